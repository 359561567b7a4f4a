/*
 * Looks up the tile's banner widget once, when the holder is created, and hands it the lifecycle
 * owner and error logger passed in by the adapter.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

/**
 * A recommended product shown as a grid tile.
 */
public class RecommendationV2AsGridItemHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2Widget bannerV2Widget;

    public RecommendationV2AsGridItemHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        bannerV2Widget = itemView.findViewById(R.id.banner_v2_widget);
        // A layout without this id leaves the field null, so both setters are skipped and readers
        // of the field must allow for null.
        if (bannerV2Widget != null) {
            bannerV2Widget.setLifeCycle(lifecycle);
            bannerV2Widget.setErrorLogListener(errorLogListener);
        }
    }
}
