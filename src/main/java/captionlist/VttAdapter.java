/*
 * Lists VTT files, one row per VttFileItem with its name, path and size. Each row opens its file
 * in the viewer through an ItemClickListener. Rows are inflated with the adapter's own context
 * rather than the parent's. The listener uses that same context to start the viewer activity.
 */
package captionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.srtvttsubtitlecreation.R;

import java.util.ArrayList;

import model.VttFileItem;

public final class VttAdapter extends RecyclerView.Adapter {
    public ArrayList<VttFileItem> files;

    public Context context;

    public VttAdapter(ArrayList<VttFileItem> files, Context context) {

        this.files = files;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.vttadapter,
                parent, false);
        return new VttViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VttViewHolder row = (VttViewHolder) holder;
        row.name.setText(files.get(position).name);
        row.path.setText(files.get(position).path);
        row.size.setText(files.get(position).size);
        // The whole row is clickable, not a child view. The listener is replaced on every bind, so
        // a recycled row opens the file it now shows.
        row.itemView.setOnClickListener(new ItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so code that changes files must also notify the
        // adapter to keep RecyclerView consistent.
        return this.files.size();
    }

    public static final class VttViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView path;
        public TextView size;

        public VttViewHolder( View itemView) {
            super(itemView);
            View nameView = itemView.findViewById( R.id.name);
            this.name = (TextView) nameView;
            View pathView = itemView.findViewById(R.id.path);
            this.path = (TextView) pathView;
            View sizeView = itemView.findViewById( R.id.size);
            this.size = (TextView) sizeView;
            View iconView = itemView.findViewById( R.id.icon);
            ImageView icon = (ImageView) iconView;
        }
    }

}
