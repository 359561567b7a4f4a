/*
 * Finds the row's web view by id and sets its click interface, web interface object and user agent
 * once, at holder creation.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnWebView;

/**
 * A web page shown inside the page list.
 */
public class WebViewWidgetViewHolder extends RecyclerView.ViewHolder {

    public final NdnWebView ndnWebView;

    public WebViewWidgetViewHolder(View itemView, NdnSDK.WidgetClickListener widgetClickListener, NdnSDK.WebInterfaceListener webInterfaceListener, String userAgent) {
        super(itemView);
        ndnWebView = itemView.findViewById(R.id.web_view);
        if (ndnWebView != null) {
            ndnWebView.setClickInterface(widgetClickListener);
            // A null webInterfaceListener passes null as the web interface object instead of
            // throwing; getWebInterface is called only when a listener exists.
            ndnWebView.setWebInterfaceObj(webInterfaceListener != null ? webInterfaceListener.getWebInterface() : null);
            ndnWebView.setUserAgent(userAgent);
        }
    }
}
