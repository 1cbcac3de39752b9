/*
 * Feeds a RecyclerView from a list of SrtItem rows. onCreateViewHolder inflates the srtadapter
 * layout into an SrtViewHolder that caches its three TextViews. onBindViewHolder copies one item's
 * name, path and size into that holder and attaches an ItemClickListener carrying this adapter and
 * the row position. getItemCount sizes the list from the same ArrayList.
 */
package srtlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.srtvttsubtitlecreation.R;

import java.util.ArrayList;

import captionlist.ItemClickListener;
import model.SrtItem;

/**
 * Lists SRT files by name, path and size; tapping a row opens that file in Viewer.
 */
public final class SrtAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; changes the caller makes to the list show only after the
     * RecyclerView is notified.
     */
    public ArrayList<SrtItem> files;
    public Context context;

    public SrtAdapter(ArrayList<SrtItem> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        return new SrtViewHolder(LayoutInflater.from(context).inflate(R.layout.srtadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SrtViewHolder row = (SrtViewHolder) holder;
        row.name.setText(files.get(position).name);
        row.path.setText(files.get(position).path);
        row.size.setText(files.get(position).size);
        // A new listener is made on every bind, so when a holder is recycled its listener holds
        // the position of the row it now shows.
        row.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    /**
     * Looks its three views up once, so binding does not search the row again each time.
     */
    public static final class SrtViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView path;
        public TextView size;

        public SrtViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.path = itemView.findViewById(R.id.path);
            this.size = itemView.findViewById(R.id.size);
        }
    }
}
