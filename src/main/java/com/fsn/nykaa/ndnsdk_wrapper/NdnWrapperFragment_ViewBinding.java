/*
 * Binds NdnWrapperFragment's views from its layout, wires its retry and close buttons, and undoes
 * both on unbind. Every lookup here is required, so a layout missing any of these ids throws while
 * binding. The two click targets are kept in fields so unbind can remove their listeners. Each
 * listener is debounced and calls the fragment's onRetryClick or onCloseClick.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NdnWrapperFragment_ViewBinding implements Unbinder {
  private NdnWrapperFragment target;

  /**
   * Kept so unbind can detach the retry listener after the fragment's fields are cleared.
   */
  private View viewRetryHome;

  private View viewButtonClose;

  @UiThread
  public NdnWrapperFragment_ViewBinding(final NdnWrapperFragment target, View source) {
    this.target = target;

    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", EditText.class);
    // searchBarLayout and layoutNoInternet are bound as plain Views, with no type check.
    target.searchBarLayout = Utils.findRequiredView(source, R.id.search_bar_layout, "field 'searchBarLayout'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.home_parent_Layout, "field 'parentLayout'", RelativeLayout.class);
    target.layoutNoInternet = Utils.findRequiredView(source, R.id.internetLayout, "field 'layoutNoInternet'");
    target.llInternetLayout = Utils.findRequiredViewAsType(source, R.id.llInternetLayout, "field 'llInternetLayout'", LinearLayout.class);
    // The progress bar id is taken from another library's R class, com.razorpay.R, not the app's.
    target.progressBar = Utils.findRequiredViewAsType(source, com.razorpay.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutStrip = Utils.findRequiredViewAsType(source, R.id.layoutstrip, "field 'layoutStrip'", LinearLayout.class);
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.internetIV, "field 'imageViewError'", ImageView.class);
    target.webViewInternetLayout = Utils.findRequiredViewAsType(source, R.id.webViewInternerLayout, "field 'webViewInternetLayout'", WebView.class);
    target.textViewStripMessage = Utils.findRequiredViewAsType(source, R.id.strip_message, "field 'textViewStripMessage'", TextView.class);
    target.layoutHomeContents = Utils.findRequiredViewAsType(source, R.id.layout_home_contents, "field 'layoutHomeContents'", LinearLayout.class);
    target.layoutSearchParent = Utils.findRequiredViewAsType(source, R.id.search_parent_layout, "field 'layoutSearchParent'", RelativeLayout.class);
    target.impersonationLayout = Utils.findRequiredViewAsType(source, R.id.impersonation_parent_Layout, "field 'impersonationLayout'", LinearLayout.class);
    target.txtImpersonatedUser = Utils.findRequiredViewAsType(source, R.id.txt_impersonated_user, "field 'txtImpersonatedUser'", TextView.class);
    // The description names the target method rather than a field, so the error for a missing view
    // points at onRetryClick.
    viewRetryHome = Utils.findRequiredView(source, R.id.retry_home, "method 'onRetryClick'");
    // Clicks are debounced, so a quick double tap calls onRetryClick once.
    viewRetryHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryClick();
      }
    });
    // Bound in the same way as the retry view, with a debounced listener calling onCloseClick.
    viewButtonClose = Utils.findRequiredView(source, R.id.buttonClose, "method 'onCloseClick'");
    viewButtonClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    NdnWrapperFragment target = this.target;
    // Calling unbind twice throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.searchBarLayout = null;
    target.parentLayout = null;
    target.layoutNoInternet = null;
    target.llInternetLayout = null;
    target.progressBar = null;
    target.layoutStrip = null;
    target.imageViewError = null;
    target.webViewInternetLayout = null;
    target.textViewStripMessage = null;
    target.layoutHomeContents = null;
    target.layoutSearchParent = null;
    target.impersonationLayout = null;
    target.txtImpersonatedUser = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment.
    viewRetryHome.setOnClickListener(null);
    viewRetryHome = null;
    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
  }
}
