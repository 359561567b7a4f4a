/*
 * Binds the views of a home fragment's layout to that fragment's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each required view by id in
 * the given root view, casts it and stores it on the fragment. The two clickable views are also
 * kept in this object so their listeners can be removed later. unbind may run only once: it nulls
 * the fragment's view fields and the listeners, and a second call throws because target is already
 * null.
 */
package com.fsn.nykaa.dynamichomepage.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class DynamicNewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private DynamicNewHomeFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View retryHomeView;

    private View buttonCloseView;

    @UiThread
    public DynamicNewHomeFragment_ViewBinding(DynamicNewHomeFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType fails with an error naming the field in the description string if
        // the id is missing or the view has another type, so a layout change breaks here rather
        // than later inside the fragment.
        View foundRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.recyclerView = (RecyclerView) foundRecyclerView;
        View foundParentLayout = Utils.findRequiredViewAsType(view, R.id.home_parent_Layout, "field 'parentLayout'", RelativeLayout.class);
        fragment.parentLayout = (RelativeLayout) foundParentLayout;
        View foundSearchField = Utils.findRequiredViewAsType(view, R.id.search_field, "field 'searchField'", EditText.class);
        fragment.searchField = (EditText) foundSearchField;
        View foundHomeContents = Utils.findRequiredViewAsType(view, R.id.layout_home_contents, "field 'layoutHomeContents'", RelativeLayout.class);
        fragment.layoutHomeContents = (RelativeLayout) foundHomeContents;
        View foundProgressBar = Utils.findRequiredViewAsType(view, com.razorpay.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.progressBar = (ProgressBar) foundProgressBar;
        // Plain findRequiredView with no cast, because this fragment field is typed as View.
        fragment.layoutNoInternet = Utils.findRequiredView(view, R.id.internetLayout, "field 'layoutNoInternet'");
        View foundWebView = Utils.findRequiredViewAsType(view, R.id.webViewInternerLayout, "field 'webViewInternetLayout'", WebView.class);
        fragment.webViewInternetLayout = (WebView) foundWebView;
        View foundErrorImage = Utils.findRequiredViewAsType(view, R.id.internetIV, "field 'imageViewError'", ImageView.class);
        fragment.imageViewError = (ImageView) foundErrorImage;
        View foundStrip = Utils.findRequiredViewAsType(view, R.id.layoutstrip, "field 'layoutStrip'", LinearLayout.class);
        fragment.layoutStrip = (LinearLayout) foundStrip;
        View foundStripMessage = Utils.findRequiredViewAsType(view, R.id.strip_message, "field 'textViewStripMessage'", TextView.class);
        fragment.textViewStripMessage = (TextView) foundStripMessage;
        fragment.searchBarLayout = Utils.findRequiredView(view, R.id.search_bar_layout, "field 'searchBarLayout'");
        View retryHome = Utils.findRequiredView(view, R.id.retry_home, "method 'onRetryClick'");
        this.retryHomeView = retryHome;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // re-enables clicks, so a quick double tap runs onRetryClick once.
        retryHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onRetryClick();
            }
        });
        View buttonClose = Utils.findRequiredView(view, R.id.buttonClose, "method 'onCloseClick'");
        this.buttonCloseView = buttonClose;
        buttonClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        DynamicNewHomeFragment fragment = this.target;
        if (fragment == null) {
            // A second unbind ends here, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.recyclerView = null;
        fragment.parentLayout = null;
        fragment.searchField = null;
        fragment.layoutHomeContents = null;
        fragment.progressBar = null;
        fragment.layoutNoInternet = null;
        fragment.webViewInternetLayout = null;
        fragment.imageViewError = null;
        fragment.layoutStrip = null;
        fragment.textViewStripMessage = null;
        fragment.searchBarLayout = null;
        // Removing the listener stops the view from holding the anonymous listener, which
        // references the fragment.
        this.retryHomeView.setOnClickListener(null);
        this.retryHomeView = null;
        this.buttonCloseView.setOnClickListener(null);
        this.buttonCloseView = null;
    }
}
