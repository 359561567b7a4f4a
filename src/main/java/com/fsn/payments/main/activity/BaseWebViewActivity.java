/*
 * Hosts a WebView under a toolbar and progress bar for payment pages. onCreate inflates the layout
 * and binds the views; after that, setToolbarTitle and either loadWebView overload may be called.
 * Each overload configures the WebView, installs PaymentWebViewClient and loads a URL or inline
 * HTML. The client keeps navigation inside this WebView and hides the progress bar when a page
 * finishes.
 */
package com.fsn.payments.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.PaymentUtils;

public abstract class BaseWebViewActivity extends AppCompatActivity {
   protected WebView webView;
   private ProgressBar progressBar;
   private Toolbar toolbar;
   private TextView titleView;

   private void bindViews() {
      webView = findViewById(ViewIds.nykaa_store_wv);
      progressBar = findViewById(ViewIds.paymentProgressBar);
      progressBar.setVisibility(View.VISIBLE);
      toolbar = findViewById(ViewIds.toolbar);
      titleView = findViewById(ViewIds.textViewToolbarTitle);
      toolbar.setVisibility(View.VISIBLE);
   }

   private void enableHardwareLayer() {
      webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
   }

   // Back key navigates within the WebView history while possible
   private void setBackKeyListener() {
      if (webView != null) {
         webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
               // Only ACTION_DOWN is handled, so one press steps back one page; returning false
               // when there is no history lets the activity's normal back handling close the
               // screen.
               if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                  WebView webView = (WebView) v;

                  if (webView.canGoBack()) {
                     webView.goBack();
                     return true;
                  }
               }

               return false;
            }
         });
      }
   }

   /**
    * Needs onCreate to have bound toolbar and titleView. The toolbar becomes the action bar so the
    * Up arrow reaches onOptionsItemSelected; its own title is hidden and the text goes into the
    * custom title view.
    */
   public void setToolbarTitle(final String title) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      titleView.setText(title);
   }

   @JavascriptInterface
   public void loadWebView(String url) {
      PaymentUtils.configureWebSettings(webView, true);
      webView.setWebViewClient(new PaymentWebViewClient());
      enableHardwareLayer();
      setBackKeyListener();
      webView.loadUrl(url);
   }

   @JavascriptInterface
   public void loadWebView(String baseUrl, String endUrl) {
      PaymentUtils.configureWebSettings(webView, true);
      webView.setWebViewClient(new PaymentWebViewClient());
      enableHardwareLayer();
      setBackKeyListener();
      // A non-empty endUrl is treated as an HTML document, not a URL, and rendered with an empty
      // base URL; baseUrl is loaded only when endUrl is null or empty.
      if (!TextUtils.isEmpty(endUrl)) {
         webView.loadDataWithBaseURL("", endUrl, "text/html", null, "");
      } else {
         webView.loadUrl(baseUrl);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(LayoutRes.activity_payment_base_webview);
      bindViews();
   }

   public class PaymentWebViewClient extends WebViewClient {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // Every link opens in this same WebView rather than another app; returning true tells the
         // WebView the navigation was handled here.
         view.loadUrl(url);
         return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
         progressBar.setVisibility(View.GONE);
      }

      @SuppressWarnings("deprecation")
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         Toast.makeText(BaseWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The Up arrow closes the screen; true is returned for every item, so no item reaches the
      // superclass.
      switch (item.getItemId()) {
         case android.R.id.home:
            finish();
            break;
      }
      return true;
   }

}
