package com.evleno.ndn_sdk.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;

/**
 * The page's grid. When the page list changes under a running layout, RecyclerView throws
 * IndexOutOfBoundsException; that layout pass is dropped and the error goes to the client's
 * error logger instead of crashing the app.
 */
public class NdnGridLayoutManagerWrapper extends GridLayoutManager {

    private final NdnSDK.NdnErrorLogger errorLogListener;

    public NdnGridLayoutManagerWrapper(Context context, int spanCount, NdnSDK.NdnErrorLogger errorLogListener) {
        super(context, spanCount);
        this.errorLogListener = errorLogListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (errorLogListener != null) errorLogListener.ndnErrorLog(e);
        }
    }
}
