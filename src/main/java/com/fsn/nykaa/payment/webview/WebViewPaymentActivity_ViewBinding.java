/*
 * ButterKnife binding that fills the activity's webView and layoutLoader fields from the inflated
 * layout and nulls them again on unbind.
 */
package com.fsn.nykaa.payment.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class WebViewPaymentActivity_ViewBinding implements Unbinder {
  private WebViewPaymentActivity target;

  @UiThread
  public WebViewPaymentActivity_ViewBinding(WebViewPaymentActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id, naming the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.layoutLoader = Utils.findRequiredView(source, R.id.layout_loader, "field 'layoutLoader'");
  }

  @Override
  public void unbind() {
    WebViewPaymentActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.layoutLoader = null;
  }
}
