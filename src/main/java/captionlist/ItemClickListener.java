package captionlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import srtlist.SrtAdapter;

/**
 * Click handler for all three list adapters. kind picks the branch: 0 deletes a caption, 1 opens a
 * VTT file, and any other value opens an SRT file. Only the adapter field that matches kind is
 * set; the other two stay null.
 */
public final class ItemClickListener implements View.OnClickListener {
    public SrtAdapter adapter;

    public CaptionAdapter capAdapter;
    public final int position;
    public VttAdapter vadapter;

    public final int kind;

    public ItemClickListener(VttAdapter adapter, int position) {
        this.vadapter = (VttAdapter) adapter;
        this.kind = 1;
        this.position = position;
    }
    public ItemClickListener(SrtAdapter adapter, int position) {
        this.adapter = (SrtAdapter) adapter;
        this.kind = 2;
        this.position = position;
    }
    public ItemClickListener(CaptionAdapter adapter, int position) {
        this.capAdapter = (CaptionAdapter) adapter;
        this.kind = 0;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CaptionAdapter capAdapter=
                        this.capAdapter;
                int position = this.position;

                // Any type other than "vtt" is handled as SRT. A null type throws here.
                if(capAdapter.type.equals("vtt")){
                    Context context = capAdapter.context;
                    // If the context is not the matching editor screen, the click does nothing.
                    if (context instanceof com.torrirex.srtvttsubtitlecreation.ui.VttCreate){
                        com.torrirex.srtvttsubtitlecreation.ui.VttCreate create = (com.torrirex.srtvttsubtitlecreation.ui.VttCreate)context;
                        // This is the position captured when the row was bound.
                        create.lines.remove(position);
                        create.refreshLineList();
                    }
                }else {
                    Context context = capAdapter.context;
                    if (context instanceof com.torrirex.srtvttsubtitlecreation.ui.SrtCreate){
                        com.torrirex.srtvttsubtitlecreation.ui.SrtCreate create = (com.torrirex.srtvttsubtitlecreation.ui.SrtCreate)context;
                        create.lines.remove(position);
                        create.refreshLineList();
                    }
                }
                return;
            }
            case 1: {
                VttAdapter v = this.vadapter;
                int p = this.position;

                // Viewer receives the file path and the format "vtt"; the default branch sends
                // "srt" instead.
                Intent i =new Intent(v.context, com.torrirex.srtvttsubtitlecreation.ui.Viewer.class);
                i.putExtra("path",v.files.get(p).path);
                i.putExtra("type","vtt");
                v.context.startActivity(i);
                return;
            }
            default: {
                SrtAdapter adapter = this.adapter;
                int p = this.position;

                Intent i =new Intent(adapter.context, com.torrirex.srtvttsubtitlecreation.ui.Viewer.class);
                i.putExtra("path",adapter.files.get(p).path);
                i.putExtra("type","srt");
                adapter.context.startActivity(i);
                return;
            }
        }
    }
}
