/*
 * Binds the landing fragment's view fields to views found in the inflated root and sends clicks on
 * the retry view to onRetryClick. The parent binding runs first, then the fields are assigned,
 * then the listener is attached. unbind reverses this: it nulls the fields, detaches the listener
 * and then calls the parent's unbind. A second unbind throws, because the target has already been
 * cleared.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NdnLandingFragment_ViewBinding extends NdnWrapperFragment_ViewBinding {
  private NdnLandingFragment target;

  private View retryHomeView;

  @UiThread
  public NdnLandingFragment_ViewBinding(final NdnLandingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted name
    // is used in that error message.
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", EditText.class);
    target.search_bar_layout = Utils.findRequiredView(source, R.id.search_bar_layout, "field 'search_bar_layout'");
    target.layoutNoInternet = Utils.findRequiredView(source, R.id.internetLayout, "field 'layoutNoInternet'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutStrip = Utils.findRequiredViewAsType(source, R.id.layoutstrip, "field 'layoutStrip'", LinearLayout.class);
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.internetIV, "field 'imageViewError'", ImageView.class);
    target.webViewInternetLayout = Utils.findRequiredViewAsType(source, R.id.webViewInternerLayout, "field 'webViewInternetLayout'", WebView.class);
    target.textViewStripMessage = Utils.findRequiredViewAsType(source, R.id.strip_message, "field 'textViewStripMessage'", TextView.class);
    target.layoutHomeContents = Utils.findRequiredViewAsType(source, R.id.layout_home_contents, "field 'layoutHomeContents'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetryClick'");
    retryHomeView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    NdnLandingFragment target = this.target;
    // Guards against a second unbind, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.search_bar_layout = null;
    target.layoutNoInternet = null;
    target.progressBar = null;
    target.layoutStrip = null;
    target.imageViewError = null;
    target.webViewInternetLayout = null;
    target.textViewStripMessage = null;
    target.layoutHomeContents = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    retryHomeView.setOnClickListener(null);
    retryHomeView = null;

    super.unbind();
  }
}
