/*
 * Delays for eight seconds on a worker thread and then hands control back to the Viewer on its UI
 * thread through a ViewerTask that carries a selector (0, 1 or 2) for the outcome. populateList is
 * the static step that swaps the loading bar for the caption list and attaches an adapter built
 * from the viewer's captions. It only touches views, so it belongs on the UI thread.
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.SubtitleItem;

import app.handlers.ViewerTask;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import captionlist.ViewerAdapter;

public final class ViewerDelayThread extends Thread {
    public final Viewer viewer;

    @Override
    public void run() {
        try {
            // 8000 ms is eight seconds. A normal wake-up falls through to post selector 0.
            // Interruption posts selector 1 and ends the thread quietly. Any other throwable posts
            // selector 2 before being rethrown.
            Thread.sleep(8000L);
        } catch (InterruptedException e) {
            viewer.runOnUiThread(new ViewerTask(viewer, 1));
            return;
        } catch (Throwable e) {
            viewer.runOnUiThread(new ViewerTask(viewer, 2));
            throw e;
        }

        viewer.runOnUiThread(new ViewerTask(viewer, 0));
    }

    /**
     * Order matters: the bar is hidden and the list shown before the list gets a fixed size, a
     * vertical non-reversed layout manager and a new ViewerAdapter. viewer.captions must already
     * be filled, and each checkNotNull throws if a view or the caption list is null.
     */
    public static void populateList(Viewer viewer) {
        Intrinsics.checkNotNullParameter(viewer, "viewer");
        ProgressBar loadingBar = viewer.loadingBar;
        Intrinsics.checkNotNull(loadingBar);
        loadingBar.setVisibility(View.GONE);

        View listView = viewer.captionsList;
        Intrinsics.checkNotNull(listView);
        listView.setVisibility(View.VISIBLE);

        RecyclerView captionsList = viewer.captionsList;
        Intrinsics.checkNotNull(captionsList);
        captionsList.setHasFixedSize(true);
        captionsList = viewer.captionsList;
        Intrinsics.checkNotNull(captionsList);
        captionsList.setLayoutManager(new LinearLayoutManager(viewer, LinearLayoutManager.VERTICAL, false));
        ArrayList<SubtitleItem> captions = viewer.captions;
        Intrinsics.checkNotNull(captions);
        // The adapter is stored on the viewer as well as set on the list, so the viewer keeps a
        // handle to the adapter that is being displayed.
        viewer.captionAdapter = new ViewerAdapter(captions, viewer);
        captionsList = viewer.captionsList;
        Intrinsics.checkNotNull(captionsList);
        captionsList.setAdapter(viewer.captionAdapter);
    }

    public ViewerDelayThread(Viewer viewer) {
        super();
        this.viewer = viewer;
    }
}
