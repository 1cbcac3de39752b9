/*
 * Fragment that lists VTT file items, with a progress bar while loading and a no-file layout when
 * nothing is found. onViewCreated binds the views, attaches a ClickHandler that opens VttCreate to
 * the add button and starts a VttLoadTask, and onResume starts another, so the first display runs
 * two tasks. Each task's background step only posts a PostedStep to the UI thread; onPostExecute
 * then reads the shared items list to pick between the RecyclerView and the empty layout,
 * rebuilding the adapter whenever the list has entries.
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

import captionlist.VttAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.VttFileItem;

public final class VttFragment extends Fragment {
   public Context context;
   public RecyclerView recyclerView;
   public ProgressBar progressBar;
   public VttAdapter adapter;
    public RelativeLayout noFileLayout;
   public ArrayList<VttFileItem> items = new ArrayList();

   public final class VttLoadTask extends AsyncTask {
       @Override
       public Object doInBackground(Object[] params) {
         Intrinsics.checkNotNullParameter((Void[])params, "p0");
         Activity activity = VttFragment.this.getActivity();
         // A fragment left before the task ran has no activity, and nothing to fill.
         if (activity == null) return null;
         Intrinsics.checkNotNull(activity);
         // Queued on the main thread before doInBackground returns, and so ahead of the
         // onPostExecute delivery.
         activity.runOnUiThread(new PostedStep(VttFragment.this));
         return null;
      }

       @Override
       public void onPostExecute(Object result) {
          // Always null, since doInBackground returns null; the decision below rests on items, not
          // on this result.
          ArrayList arrayList = (ArrayList) result;
         super.onPostExecute(arrayList);

          if (VttFragment.this.items.size() > 0){
            try {
                // Logs the item count that the list is about to show.
                Log.e("pathhhhhh", Intrinsics.stringPlus("", Integer.valueOf(VttFragment.this.items.size())));
                ProgressBar progress = VttFragment.this.progressBar;
                Intrinsics.checkNotNull(progress);
                progress.setVisibility(View.GONE);
                ViewGroup list = VttFragment.this.recyclerView;
                Intrinsics.checkNotNull(list);
                list.setVisibility(View.VISIBLE);
                VttFragment.this.noFileLayout.setVisibility(View.GONE);
                Context ctx = VttFragment.this.context;
                Intrinsics.checkNotNull(ctx);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                RecyclerView listView = VttFragment.this.recyclerView;
                Intrinsics.checkNotNull(listView);
                listView.setLayoutManager(layoutManager);
                // A new VttAdapter and layout manager are installed on every completed task,
                // replacing the previous ones.
                VttFragment.this.adapter = new VttAdapter(VttFragment.this.items, ctx);
                recyclerView.setAdapter(adapter);

            }catch (Exception e){
                Log.e("dana", e.toString());
            }
         }else{
              // No items: the spinner is hidden and the no-file layout shown; the RecyclerView
              // keeps whatever visibility it had.
              ProgressBar progress = VttFragment.this.progressBar;
              Intrinsics.checkNotNull(progress);
              progress.setVisibility(View.GONE);
              RelativeLayout emptyLayout = VttFragment.this.noFileLayout;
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
        // Runs on every resume, the first included, in addition to the task started in
        // onViewCreated.
        VttLoadTask vttLoadTask = new VttLoadTask();
        vttLoadTask.execute(new Void[0]);
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragmentvtt, container, false);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Saved for onPostExecute, which needs a context to build the layout manager and adapter.
      this.context = this.getContext();
      this.recyclerView = (RecyclerView)view.findViewById(R.id.vttrecyclerview);
      this.progressBar = (ProgressBar)view.findViewById(R.id.progress);
        this.noFileLayout = (RelativeLayout)view.findViewById(R.id.nofilefoundlayout);
        ProgressBar progress = this.progressBar;
      Intrinsics.checkNotNull(progress);
      // Shown here and hidden only by onPostExecute, whichever branch it takes.
      progress.setVisibility(View.VISIBLE);
      ImageButton addButton = (FloatingActionButton)view.findViewById(R.id.add);
      Intrinsics.checkNotNull(addButton);
      addButton.setOnClickListener(new ClickHandler(this));
      VttLoadTask task=new VttLoadTask();
      task.execute(new Void[0]);
   }

    /**
     * Scales bytes by powers of 1024 and keeps one decimal: 5,000,000 gives a log base 1024 of
     * about 2.21, so two groups, 5,000,000 / 1,048,576 ≈ 4.77 and "4.8 MB"; a size of zero or
     * below returns "0 B".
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
