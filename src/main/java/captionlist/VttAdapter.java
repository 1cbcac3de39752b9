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

/**
 * Lists VTT files by name, path and size; tapping a row opens that file in Viewer.
 */
public final class VttAdapter extends RecyclerView.Adapter {
    public ArrayList<VttFileItem> files;

    public Context context;

    public VttAdapter(ArrayList<VttFileItem> mylist, Context context) {

        this.files = mylist;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's. attachToRoot is false because
        // RecyclerView attaches the row.
        View row = LayoutInflater.from(context).inflate(R.layout.vttadapter,
                parent, false);
        return new VttViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VttViewHolder myViewHolder = (VttViewHolder) holder;
        myViewHolder.name.setText(files.get(position).name);
        myViewHolder.path.setText(files.get(position).path);
        // setText with an int would look the value up as a resource id, so size is expected as
        // text.
        myViewHolder.size.setText(files.get(position).size);
        // The listener keeps the position bound here.
        myViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public static final class VttViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView path;
        public TextView size;

        public VttViewHolder( View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById( R.id.name);
            this.name = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.path);
            this.path = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById( R.id.size);
            this.size = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById( R.id.icon);
            ImageView icon = (ImageView) findViewById4;
        }
    }

}
