/*
 * Shows a store locator web page inside the web activity base and exposes two native actions to it
 * through a bridge named AndroidFunction: scanning a QR code and opening map directions. A scan
 * that returns result code 101 is passed on as a deep link, and this activity closes. The back key
 * and the toolbar home button both step back through web history before leaving.
 */
package com.fsn.nykaa.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

public class NykaaStoreActivity extends NykaaStoreWebActivity {

    private final String scanButtonLabel = "Scan Now";

    public class StoreJsBridge {
        private final Context context;

        public StoreJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void scanQRCode() {
            Intent qrCodeIntent = new Intent(NykaaStoreActivity.this, QrCodeScanActivity.class);
            startActivityForResult(qrCodeIntent, 102);
        }

        @JavascriptInterface
        public void executeViewDirection(String lat, String lng, String storeCode, String storeName) {
            AnalyticsTracker.trackFourStringEvent(context, lng, lat, storeCode, storeName);
            // For example, lat 19.1, lng 72.8 and name Store give
            // geo:19.1,72.8?q=19.1,72.8(Store), where the query part adds a labelled pin. The
            // intent is limited to the maps app package.
            Intent viewDirectionsIntent = new Intent(
                    Intent.ACTION_VIEW,
                    // geo:<lat>,<lng>?q=<lat>,<lng>(name)
                    Uri.parse("geo:" + lat + "," +
                            lng + "?q=" + lat + "," +
                            lng + "("+ storeName +")")
            );
            viewDirectionsIntent.setPackage("com.google.android.apps.maps");
            startActivity(viewDirectionsIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned data URI is set on the deep-link activity's intent, and this screen finishes
        // so back does not return to it.
        if(requestCode==102 && resultCode ==101){
            Intent intent = new Intent(this,DeeplinkNotificationActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getString(R.string.title_activity_nykaa_store));
        bindJsInterface(new StoreJsBridge(this), "AndroidFunction");
        Uri uri = Uri.parse("https://www.stores.example/app-api/index.php");
        // Only the host of the parsed address is kept; a fixed path is then appended over https.
        loadWebView("https://" + uri.getHost() + "/nykaa-stores-and-events-app");

        if(webView!=null){
            webView.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    // Acts only on key down, so one press steps back once. It returns false when
                    // there is no history, which leaves the default back handling to close the
                    // screen.
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;

                        switch(keyCode)
                        {
                            case KeyEvent.KEYCODE_BACK:
                                if(webView.canGoBack())
                                {
                                    webView.goBack();
                                    return true;
                                }
                                break;
                        }
                    }

                    return false;
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back one page when it can; otherwise it hides the keyboard and runs the normal
        // back handling. The event is consumed either way.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    NKUtils.hideKeyboard(this, getCurrentFocus());
                    onBackPressed();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
