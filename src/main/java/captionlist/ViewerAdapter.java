/*
 * Read-only list of subtitle lines for the viewer screen: one row per SubtitleItem showing its
 * text, start time and end time, with no click handling. The text is parsed as HTML before
 * display, so markup in a caption renders as styling rather than as visible tags. The list passed
 * in is used directly, so its size at query time sets the row count.
 */
package captionlist;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.srtvttsubtitlecreation.R;

import java.util.ArrayList;

import model.SubtitleItem;

public final class ViewerAdapter extends RecyclerView.Adapter {
    public ArrayList<SubtitleItem> items;

    public ViewerAdapter(ArrayList<SubtitleItem> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vieweradapter,
                parent, false);
        return new ViewerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewerViewHolder captionViewHolder = (ViewerViewHolder) holder;
        // Html.fromHtml turns tags into spans, so "<i>Hi</i>" shows Hi in italics. Newlines in the
        // text count as HTML whitespace, so a visible line break needs <br>.
        captionViewHolder.text.setText(Html.fromHtml(items.get(position).text));
        captionViewHolder.startTime.setText(items.get(position).startTime);
        captionViewHolder.endTime.setText(items.get(position).endTime);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public static final class ViewerViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView startTime;
        public TextView endTime;

        /**
         * The generic findViewById infers TextView from the field type, so no explicit cast is
         * needed.
         */
        public ViewerViewHolder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.txt);
            this.startTime = itemView.findViewById(R.id.stime);
            this.endTime = itemView.findViewById(R.id.etime);
        }
    }
}
