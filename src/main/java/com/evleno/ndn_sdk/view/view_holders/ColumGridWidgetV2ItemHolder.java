/*
 * Holds a grid tile whose content is one banner widget, and gives that widget the lifecycle owner
 * and error logger once, when the holder is created.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.os.CountDownTimer;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

/**
 * A grid (v2) tile drawn by a banner widget; timer is the tile's running countdown, if any.
 */
public class ColumGridWidgetV2ItemHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular bannerV2Widget;
    /**
     * Mutable and null at first; this holder itself never starts, cancels or replaces it.
     */
    public CountDownTimer timer;

    public ColumGridWidgetV2ItemHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        bannerV2Widget = itemView.findViewById(R.id.banner_v2_widget);
        // findViewById gives null when the layout lacks this id; then no setup runs.
        if (bannerV2Widget != null) {
            bannerV2Widget.setLifeCycle(lifecycle);
            bannerV2Widget.setErrorLogListener(errorLogListener);
        }
    }
}
