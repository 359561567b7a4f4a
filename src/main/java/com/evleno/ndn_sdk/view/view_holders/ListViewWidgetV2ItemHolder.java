/*
 * Finds the banner widget of a list row and gives it the lifecycle owner and error logger at
 * creation, so binds do not repeat that setup.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

/**
 * A row of a list widget (v2).
 */
public class ListViewWidgetV2ItemHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2Widget bannerV2Widget;

    public ListViewWidgetV2ItemHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        bannerV2Widget = itemView.findViewById(R.id.banner_v2_widget);
        // Null when the inflated layout lacks this id. Then nothing is configured, and bind code
        // must check the field.
        if (bannerV2Widget != null) {
            bannerV2Widget.setLifeCycle(lifecycle);
            bannerV2Widget.setErrorLogListener(errorLogListener);
        }
    }
}
