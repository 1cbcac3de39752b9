/*
 * Shows an editable list of subtitle lines, one row per SubtitleItem with its text, start time,
 * end time and a delete icon. The adapter reads the caller's list directly, so the row count
 * follows whatever that list holds when RecyclerView asks. Each delete icon gets an
 * ItemClickListener tied to this adapter and the row position, and that listener uses type and
 * context to choose which editor's lines to remove from.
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

import model.SubtitleItem;

public final class CaptionAdapter extends RecyclerView.Adapter {

    public ArrayList<SubtitleItem> captions;
    /**
     * ItemClickListener compares this with "vtt": that value sends deletions to a VttCreate
     * context, and any other value sends them to an SrtCreate context.
     */
    public String type;
    /**
     * Should be the editor screen that hosts the list, because ItemClickListener acts only when
     * this is an instance of the matching editor class.
     */
    public Context context;
    public CaptionAdapter(ArrayList<SubtitleItem> captions, Context context, String type) {

        this.captions = captions;
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.captionadapter,
                parent, false);
        return new CaptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CaptionViewHolder captionViewHolder = (CaptionViewHolder) holder;
        captionViewHolder.text.setText(captions.get(position).text);
        captionViewHolder.startTime.setText(captions.get(position).startTime);
        captionViewHolder.endTime.setText(captions.get(position).endTime);

        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // a recycled row deletes the position it currently shows.
        captionViewHolder.deleteButton.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.captions.size();
    }


    public static final class CaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView startTime;
        public TextView endTime;
        public ImageView deleteButton;

        public CaptionViewHolder( View itemView) {
            super(itemView);
            View textView = itemView.findViewById( R.id.txt);
            this.text = (TextView) textView;
            View startTimeView = itemView.findViewById( R.id.stime);
            this.startTime = (TextView) startTimeView;
            View endTimeView = itemView.findViewById( R.id.etime);
            this.endTime = (TextView) endTimeView;
            View deleteView = itemView.findViewById( R.id.delete);
            this.deleteButton = (ImageView) deleteView;
        }
    }
}
