/*
 * Shows the free samples the cart can claim and lets the user add or remove them one at a time.
 * onCreate binds the views, builds the list with this activity as the adapter's listener, and asks
 * CartController for samples under the tag "get_free_sample_v2". A tap on an item comes back
 * through onFreeProductSelected, which sends an add or remove request. The reply to a fetch, add
 * or remove is a MultipleFreeSampleData that onSuccess uses to redraw the list, title and Done
 * button. The isProcessing flag and the single progressDialog field are shared across these
 * requests, so only one add or remove runs at a time.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.checkout_v2.models.data.FreeProductData;
import com.fsn.nykaa.checkout_v2.models.data.MultipleFreeSampleData;
import com.fsn.nykaa.checkout_v2.utils.listeners.FreeProductListener;
import com.fsn.nykaa.checkout_v2.views.adapters.MultipleFreeSamplesAdapter;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MultipleFreeSamplePickerActivity extends NykaaBaseActivity implements FreeProductListener,
        ApiResponseListener {
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.txt_toolbar_title)
    protected TextView mTvToolbarTitle;
    @BindView(R.id.rlViewContainer)
    protected RelativeLayout mRlViewContainer;
    @BindView(R.id.rvMultipleFreeSamples)
    protected RecyclerView mRvMultipleFreeSamples;
    @BindView(R.id.tvDone)
    protected TextView mTvDone;
    @BindView(R.id.noInternetLayout)
    protected RelativeLayout mNoInternetLayout;
    @BindView(R.id.webViewInternerLayout)
    protected WebView mWvInternetLayout;
    @BindView(R.id.internetIV)
    protected ImageView mIvNoInternet;

    private MultipleFreeSamplesAdapter adapter;
    private ProgressDialog progressDialog;
    // true while no add/remove request is in flight
    private boolean isProcessing = true;
    /**
     * Holds product ids from add requests; a remove request deletes the first matching id, and an
     * id that was never added is simply not found.
     */
    private List pendingProductIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_multiple_free_sample_picker_activity);
        ButterKnife.bind(this);
        // The title starts with placeholder counts 0 of 0 until the first response replaces it in
        // showFreeSamples.
        setUpToolbar(mToolbar,
                getString(R.string.pick_free_products, 0, 0));
        setupRecyclerView();
        fetchFreeSamples();
        // Restyles the title view after the toolbar is set up so that long server messages fit on
        // one line.
        configureToolbarTitle();
    }

    /**
     * Records the id, sends the add request, then shows a progress dialog that onSuccess or
     * onError dismisses. The dialog reference overwrites any earlier one, which is safe only
     * because the isProcessing gate allows one request at a time.
     */
    private void addFreeSampleToBag(String productId, int ruleId) {
        if(pendingProductIds != null) {
            pendingProductIds.add(productId);
        }
        CartController controller = new CartController(this, this);
        controller.addSample(productId, ruleId, "add_free_sample_v2");
        progressDialog = NKUtils.createProgressDialogNoDim(this, getString(R.string.adding_to_back));
        progressDialog.show();
    }

    /**
     * Reports add or remove failures in a dialog and keeps the current list on screen. Status 1003
     * passes the server's code, message and title through unchanged. An unknown-host error gets
     * the fixed connection text. Anything else gets generic fallbacks when the message or title is
     * empty.
     */
    private void showErrorDialog(String statusCode, String message, String alertTitle, ApiError2 apiError2) {
        if(1003 == NKUtils.stringToInt(statusCode))
        {
            NKUtils.showErrorDialog(this, statusCode, message, alertTitle, null);
        }
        else if (ErrorPageLoader.isUnknownHostError(NKUtils.stringToInt(statusCode), apiError2)) {
            NKUtils.showErrorDialog(this, "", getString(R.string.connect_to_internet), getString(R.string.connection_error), null);
        } else {
            String mgs = TextUtils.isEmpty(message) ? getString(R.string.message_something_wrong) : message;
            alertTitle = TextUtils.isEmpty(alertTitle) ? getString(R.string.error_dialog) : alertTitle;
            NKUtils.showErrorDialog(this, "", mgs, alertTitle, null);
        }
    }

    /**
     * Reports fetch failures. Apart from status 1003, which only shows a dialog, it swaps the list
     * for the error layout: a no-internet image for unknown-host errors, otherwise an error page
     * loaded into the web view.
     */
    private void showLoadError(String statusCode, String message, String alertTitle, ApiError2 apiError2) {
        if(1003 == NKUtils.stringToInt(statusCode)) {
            NKUtils.showErrorDialog(this, statusCode, message, alertTitle, null);
            return;
        }

        mRlViewContainer.setVisibility(View.GONE);
        mNoInternetLayout.setVisibility(View.VISIBLE);

        if (ErrorPageLoader.isUnknownHostError(NKUtils.stringToInt(statusCode), apiError2)) {
            mWvInternetLayout.setVisibility(View.GONE);
            mIvNoInternet.setVisibility(View.VISIBLE);
        } else {
            mWvInternetLayout.setVisibility(View.VISIBLE);
            ErrorPageLoader.loadErrorPage(this, mWvInternetLayout, apiError2);
            mIvNoInternet.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen from a server reply. The Done button appears only when the claimed count
     * equals the eligible count. For example, eligible 3 and claimed 2 keeps Done hidden and gives
     * the title counts 2 and 3, while claimed 3 shows Done. A non-empty server message replaces
     * the count title.
     */
    private void showFreeSamples(MultipleFreeSampleData sampleData) {
        mRlViewContainer.setVisibility(View.VISIBLE);
        mNoInternetLayout.setVisibility(View.GONE);
        int totalFreeSample = sampleData.getEligibleFreeSamplesCount();
        int selectedCount = sampleData.getClaimedFreeSamplesCount();
        if (adapter != null)
            adapter.replaceSamples(sampleData.getFreeSamplesList());
        if(!TextUtils.isEmpty(sampleData.getFreeSampleMessage())) {
            mTvToolbarTitle.setText(sampleData.getFreeSampleMessage());
        } else {
            mTvToolbarTitle.setText(getString(R.string.pick_free_products, selectedCount, totalFreeSample));
        }
        if(totalFreeSample == selectedCount) {
            mTvDone.setVisibility(View.VISIBLE);
        } else {
            mTvDone.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        mRvMultipleFreeSamples.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(this);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_color_light_grey));
        mRvMultipleFreeSamples.addItemDecoration(itemDecoration);
        adapter = new MultipleFreeSamplesAdapter();
        adapter.setListener(this);
        mRvMultipleFreeSamples.setAdapter(adapter);
    }

    /**
     * When online, hides both the list and the error layout while loading, so neither stale
     * content nor an old error shows. When offline, it shows the error layout without sending a
     * request and leaves the web view and image visibility as they were last set.
     */
    private void fetchFreeSamples() {
        if (NKUtils.isNetworkConnected(this)) {
            mRlViewContainer.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.GONE);
            CartController controller = new CartController(this, this);
            controller.listSamples("get_free_sample_v2");
            progressDialog = NKUtils.createProgressDialogNoDim(this, getString(R.string.fetching_free_samples));
            progressDialog.show();
        } else {
            mRlViewContainer.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The size check skips the removal on an empty list; the remove request is still sent.
     */
    private void removeFreeSampleFromBag(String productId, int ruleId) {
        if(pendingProductIds != null && pendingProductIds.size() > 0) {
            pendingProductIds.remove(productId);
        }
        CartController controller = new CartController(this, this);
        controller.removeSample(productId, ruleId, "remove_free_sample_v2");
        progressDialog = NKUtils.createProgressDialogNoDim(this, getString(R.string.removing_from_bag));
        progressDialog.show();
    }

    private void configureToolbarTitle() {
        mTvToolbarTitle.setMaxLines(1);
        mTvToolbarTitle.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvToolbarTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Converts 20dp to pixels for the current screen density, so a density of 2.0 gives 40.
        // The cast below truncates any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        layoutParams.rightMargin = (int) px;
        mTvToolbarTitle.setLayoutParams(layoutParams);
    }

    /**
     * Taps that arrive while a request is in flight are dropped, not queued. Offline taps only
     * show a connection dialog and do not close the gate.
     */
    @Override
    public void onFreeProductSelected(int position, FreeProductData data) {
        if (NKUtils.isNetworkConnected(this)) {
            if (isProcessing) {
                isProcessing = false;
                switch (data.getFreeSampleStatus()) {
                    case Remove:
                        removeFreeSampleFromBag(data.getProductId(), data.getRuleId());
                        break;
                    case AddToBag:
                        addFreeSampleToBag(data.getProductId(), data.getRuleId());
                        break;
                    // No request was sent for other statuses, so the gate is reopened here.
                    // Without this, no callback would ever reset it and every later tap would be
                    // ignored.
                    default:
                        isProcessing = true;
                        break;
                }
            }
        } else {
            NKUtils.showErrorDialog(this, "", getString(R.string.connect_to_internet), getString(R.string.connection_error), null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true for every item, so no menu selection is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @OnClick(R.id.tvDone)
    protected void onDoneClicked() {
        finish();
    }

    @OnClick(R.id.retry_home)
    protected void onTryAgainClicked() {
        fetchFreeSamples();
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // The gate is reopened before the isFinishing check, so a reply that arrives while the
        // activity is closing still reopens it.
        isProcessing = true;
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (tag) {
                case "add_free_sample_v2":
                case "remove_free_sample_v2":
                case "get_free_sample_v2":
                    if (response instanceof MultipleFreeSampleData) {
                        MultipleFreeSampleData sampleData = (MultipleFreeSampleData) response;
                        showFreeSamples(sampleData);
                    } else {
                        // A reply of an unexpected type falls through to showErrorDialog's generic
                        // message and title.
                        showErrorDialog("", "", "", null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, JSONObject params, String tag, String errorMessageTitle, ApiError2 apiError2) {
        // A fetch failure goes to showLoadError and replaces the content, while an add or remove
        // failure only shows a dialog. Any other tag is ignored after the progress dialog is
        // dismissed.
        isProcessing = true;
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (tag) {
                case "add_free_sample_v2":
                case "remove_free_sample_v2":
                    showErrorDialog(errorCode, errorMessage, errorMessageTitle, apiError2);
                    break;
                case "get_free_sample_v2":
                    showLoadError(errorCode, errorMessage, errorMessageTitle, apiError2);
                    break;
            }
        }
    }
}
