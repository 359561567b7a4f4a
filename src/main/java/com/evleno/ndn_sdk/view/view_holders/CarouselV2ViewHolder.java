/*
 * Looks up the v2 banner widget of one carousel page and gives it the lifecycle, listeners and
 * error logger when the holder is created. The public timer field is left for whoever binds the
 * page to set and cancel.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.os.CountDownTimer;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;
import com.google.gson.Gson;

/**
 * A page of a banner carousel (v2); timer is the page's running countdown, if any.
 */
public class CarouselV2ViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular bannerV2Widget;
    /**
     * Starts null; a timer left running here keeps ticking until it is cancelled.
     */
    public CountDownTimer timer;

    public CarouselV2ViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, NdnSDK.NdnErrorLogger errorLogListener, Gson gson) {
        super(itemView);
        // Null if the layout lacks R.id.banner_v2_widget, and the setup below is then skipped.
        bannerV2Widget = itemView.findViewById(R.id.banner_v2_widget);
        if (bannerV2Widget != null) {
            bannerV2Widget.setLifeCycle(lifecycle);
            bannerV2Widget.setWidgetClickListener(widgetClickListener);
            bannerV2Widget.setVisitorListener(visitListener);
            bannerV2Widget.setErrorLogListener(errorLogListener);
        }
    }
}
