/*
 * Styles one page-indicator segment at creation with its colours and size, and binds it to a
 * lifecycle owner when one is given.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnProgressIndicatorV2;

/**
 * One segment of the v2 page indicator.
 */
public class NdnIndicatorViewHolderV2 extends RecyclerView.ViewHolder {

    public final NdnProgressIndicatorV2 ndnProgressIndicatorV2;

    public NdnIndicatorViewHolderV2(View itemView, LifecycleOwner lifecycleOwner, String progressColor, String backgroundColor, int width, int height) {
        super(itemView);
        ndnProgressIndicatorV2 = itemView.findViewById(R.id.ndn_progress_indicator);
        // Only the lifecycle owner is optional. The indicator itself is not null-checked, so the
        // layout must contain this id.
        if (lifecycleOwner != null) ndnProgressIndicatorV2.setLifeCycle(lifecycleOwner);
        ndnProgressIndicatorV2.setBkgAndProgressColor(backgroundColor, progressColor, width, height);
    }
}
