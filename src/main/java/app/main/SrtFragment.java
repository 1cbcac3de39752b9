/*
 * Fragment that lists SRT items, showing a progress bar while loading and a no-file layout when
 * the list is empty. onViewCreated binds the views, wires the add button to a ClickHandler that
 * opens SrtCreate and starts an SrtLoadTask; onResume starts another, so on first display two
 * tasks run. Each task posts a PostedStep to the UI thread from its background step, then
 * onPostExecute looks only at what items holds at that moment to choose which views to show.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.srtvttsubtitlecreation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.SrtItem;
import srtlist.SrtAdapter;

public final class SrtFragment extends Fragment {
   public Context context;
   public RecyclerView recyclerView;
   public ProgressBar progressBar;
   public SrtAdapter adapter;
    public RelativeLayout noFileLayout;
   public ArrayList<SrtItem> items = new ArrayList();

   public final class SrtLoadTask extends AsyncTask {
       @Override
       public Object doInBackground(Object[] params) {
         Intrinsics.checkNotNullParameter((Void[])params, "p0");
         Activity activity = SrtFragment.this.getActivity();
         // A fragment left before the task ran has no activity, and nothing to fill.
         if (activity == null) return null;
         Intrinsics.checkNotNull(activity);
         // The step is queued on the main thread before this method returns, and so before
         // onPostExecute is delivered.
         activity.runOnUiThread(new PostedStep(SrtFragment.this));
         return null;
      }

       @Override
       public void onPostExecute(Object result) {
          // result is always null because doInBackground returns null; the cast and super call
          // just pass it along.
          ArrayList arrayList = (ArrayList) result;
         super.onPostExecute(arrayList);
          // A non-empty list hides the progress bar and empty layout, shows the RecyclerView and
          // installs a fresh vertical layout manager and SrtAdapter over items each time a task
          // finishes.
          if (SrtFragment.this.items.size() > 0){
            try {
             ProgressBar progress = SrtFragment.this.progressBar;
             Intrinsics.checkNotNull(progress);
             progress.setVisibility(View.GONE);
             ViewGroup list = SrtFragment.this.recyclerView;
             Intrinsics.checkNotNull(list);
             list.setVisibility(View.VISIBLE);
             SrtFragment.this.noFileLayout.setVisibility(View.GONE);
             Context ctx = SrtFragment.this.context;
             Intrinsics.checkNotNull(ctx);
             LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
             RecyclerView listView = SrtFragment.this.recyclerView;
             Intrinsics.checkNotNull(listView);
             listView.setLayoutManager(layoutManager);
             SrtFragment.this.adapter = new SrtAdapter(SrtFragment.this.items, ctx);
             recyclerView.setAdapter(adapter);

            }catch (Exception e){
                Log.e("dana", e.toString());
            }
         }else{
              // Empty list: the progress bar is hidden and the no-file layout shown, while the
              // RecyclerView's visibility is left as it was.
              ProgressBar progress = SrtFragment.this.progressBar;
              Intrinsics.checkNotNull(progress);
              progress.setVisibility(View.GONE);
              RelativeLayout emptyLayout = SrtFragment.this.noFileLayout;
              Intrinsics.checkNotNull(emptyLayout);
              emptyLayout.setVisibility(View.VISIBLE);
          }



      }

       @Override
       public void onPreExecute() {
         super.onPreExecute();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
       // Reloads each time the fragment resumes, including the first time, after onViewCreated has
       // already started a task.
       SrtLoadTask task = new SrtLoadTask();
       task.execute(new Void[0]);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragmentsrt, container, false);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Kept for onPostExecute, which builds the layout manager and adapter from it.
      this.context = this.getContext();
      this.recyclerView = (RecyclerView)view.findViewById(R.id.srtrecyclerview);
      this.progressBar = (ProgressBar)view.findViewById(R.id.progress);
        this.noFileLayout = (RelativeLayout)view.findViewById(R.id.nofilefoundlayout);
       ProgressBar progress = this.progressBar;
      Intrinsics.checkNotNull(progress);
      // Stays visible until onPostExecute decides between the list and the empty layout.
      progress.setVisibility(View.VISIBLE);
      ImageButton addButton = (FloatingActionButton)view.findViewById(R.id.add);
      Intrinsics.checkNotNull(addButton);
      addButton.setOnClickListener(new ClickHandler(this));
      SrtFragment.SrtLoadTask task=new SrtFragment.SrtLoadTask();
      task.execute(new Void[0]);
   }

    /**
     * Converts a byte count to a readable size in powers of 1024: 1536 gives a log base 1024 of
     * about 1.06, so one group, 1536/1024 = 1.5 and "1.5 kB"; zero or negative sizes return "0 B".
     */
    public final String formatFileSize(long size) {
        String readableSize = null;
        if (size <= 0) return "0 B";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        readableSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        return readableSize;
    }
}
