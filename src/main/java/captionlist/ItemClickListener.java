/*
 * One click handler class serves three list adapters, and kind records which constructor was used:
 * 0 for caption rows, 1 for VTT file rows, 2 for SRT file rows. A caption click removes a line
 * from the hosting editor and then asks the editor to refresh. A file click opens a Viewer screen,
 * passing the file's path and format as extras. Only the adapter field that matches kind is set;
 * the other two stay null.
 */
package captionlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import srtlist.SrtAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public SrtAdapter srtAdapter;

    public CaptionAdapter captionAdapter;
    public final int position;
    public VttAdapter vttAdapter;

    /**
     * Selects the branch in onClick and is fixed by the constructor, so a listener never changes
     * behaviour.
     */
    public final int kind;

    public ItemClickListener(VttAdapter adapter, int position) {
        this.vttAdapter = adapter;
        this.kind = 1;
        this.position = position;
    }
    public ItemClickListener(SrtAdapter adapter, int position) {
        this.srtAdapter = adapter;
        this.kind = 2;
        this.position = position;
    }
    public ItemClickListener(CaptionAdapter adapter, int position) {
        this.captionAdapter = adapter;
        this.kind = 0;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CaptionAdapter captionAdapter=
                        this.captionAdapter;
                int position = this.position;

                // The type check chooses the editor class, and if the context is not that class
                // the click does nothing. The line is removed from the editor's lines list before
                // refreshLineList is called, so the refresh runs after the list is shortened.
                if(captionAdapter.type.equals("vtt")){
                    Context context = captionAdapter.context;
                    if (context instanceof com.torrirex.srtvttsubtitlecreation.ui.VttCreate){
                        com.torrirex.srtvttsubtitlecreation.ui.VttCreate editor = (com.torrirex.srtvttsubtitlecreation.ui.VttCreate)context;
                        editor.lines.remove(position);
                        editor.refreshLineList();
                    }
                }else {
                    Context context = captionAdapter.context;
                    if (context instanceof com.torrirex.srtvttsubtitlecreation.ui.SrtCreate){
                        com.torrirex.srtvttsubtitlecreation.ui.SrtCreate editor = (com.torrirex.srtvttsubtitlecreation.ui.SrtCreate)context;
                        editor.lines.remove(position);
                        editor.refreshLineList();
                    }
                }
                return;
            }
            case 1: {
                VttAdapter vttAdapter = this.vttAdapter;
                int position = this.position;

                // Viewer receives the extras "path" and "type", with "vtt" here and "srt" in the
                // default branch. The path is read from the adapter's list at click time, not at
                // bind time.
                Intent intent =new Intent(vttAdapter.context, com.torrirex.srtvttsubtitlecreation.ui.Viewer.class);
                intent.putExtra("path",vttAdapter.files.get(position).path);
                intent.putExtra("type","vtt");
                vttAdapter.context.startActivity(intent);
                return;
            }
            // Handles kind 2, the SRT file list. No other value can reach this branch, since the
            // constructors set only 0, 1 or 2.
            default: {
                SrtAdapter srtAdapter = this.srtAdapter;
                int position = this.position;

                Intent intent =new Intent(srtAdapter.context, com.torrirex.srtvttsubtitlecreation.ui.Viewer.class);
                intent.putExtra("path",srtAdapter.files.get(position).path);
                intent.putExtra("type","srt");
                srtAdapter.context.startActivity(intent);
                return;
            }
        }
    }
}
