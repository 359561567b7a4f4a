/*
 * Wires the search fragment's views by id: it assigns each view field, attaches debounced click
 * listeners for retry and back, and undoes all of this in unbind. Lookups fail if a required id is
 * missing from the layout.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.CustomSearchView;

public class NykaaTVSearchFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears it. A second unbind therefore throws.
     */
    private NykaaTVSearchFragment target;

    /**
     * Views whose click listeners were set here; they are kept so unbind can remove those
     * listeners.
     */
    private View retrySearchView;
    private View backButtonView;

    @UiThread
    public NykaaTVSearchFragment_ViewBinding(final NykaaTVSearchFragment target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CustomSearchView.class);
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mNoResultFound = Utils.findRequiredView(source, R.id.no_data_view, "field 'mNoResultFound'");
        target.mNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mNoResult'", TextView.class);
        target.mCheckSpelling = Utils.findRequiredViewAsType(source, R.id.tv_check_spelling, "field 'mCheckSpelling'", TextView.class);
        target.mResultHeader = Utils.findRequiredViewAsType(source, R.id.tv_result_header, "field 'mResultHeader'", TextView.class);
        target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorTextView'", TextView.class);

        // A single lookup serves both the mRetrySearch field and the onRetrySearch click handler.
        View view = Utils.findRequiredView(source, R.id.btn_retry_search, "field 'mRetrySearch' and method 'onRetrySearch'");
        target.mRetrySearch = Utils.castView(view, R.id.btn_retry_search, "field 'mRetrySearch'", Button.class);
        retrySearchView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRetrySearch();
            }
        });

        target.mRVResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRVResult'", RecyclerView.class);
        target.mSearchProgress = Utils.findRequiredView(source, R.id.search_progress, "field 'mSearchProgress'");
        target.mHeaderContainer = Utils.findRequiredView(source, R.id.header_view_container, "field 'mHeaderContainer'");

        // The back button has no field; it is looked up only to route clicks to onBackPressed.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBackPressed();
            }
        });
    }

    /**
     * Nulls every field and listener set in the constructor, so the fragment holds no views after
     * its own view is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        NykaaTVSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mParent = null;
        target.mErrorView = null;
        target.mNoResultFound = null;
        target.mNoResult = null;
        target.mCheckSpelling = null;
        target.mResultHeader = null;
        target.mErrorTextView = null;
        target.mRetrySearch = null;
        target.mRVResult = null;
        target.mSearchProgress = null;
        target.mHeaderContainer = null;

        retrySearchView.setOnClickListener(null);
        retrySearchView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
