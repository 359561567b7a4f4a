/*
 * Hosts the SDK's landing fragment as a child fragment and reacts to its widget-list fetch
 * callbacks. newInstance stores page type, page data, store and a store-id flag as arguments.
 * onCreateView reads them, builds the SDK config and adds the child, which reports back to this
 * fragment as widget-click, progress and remote-config listener. When the fetch fails, the
 * fragment shows an error page, using the server's message when there is one, and logs to
 * Crashlytics. A retry click is passed to the child only while it is attached.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.ActionHandler;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.superstore.R;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;

import org.json.JSONObject;

/**
 * This is a wrapper fragment for the
 * NDN fragment.
 */
public class NdnLandingFragment extends NdnWrapperFragment {

    /**
     * Both stay null until onCreateView reads them from the arguments.
     */
    protected String pageType2, pageData2;
    @BindView(R.id.search_field)
    protected EditText searchField;
    @BindView(R.id.search_bar_layout)
    protected View search_bar_layout;
    @BindView(R.id.internetLayout)
    protected View layoutNoInternet;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.layoutstrip)
    protected LinearLayout layoutStrip;
    @BindView(R.id.internetIV)
    protected ImageView imageViewError;
    @BindView(R.id.webViewInternerLayout)
    protected WebView webViewInternetLayout;
    @BindView(R.id.strip_message)
    protected TextView textViewStripMessage;
    @BindView(R.id.layout_home_contents)
    protected LinearLayout layoutHomeContents;
    private ActionHandler landingHelper;
    private NdnRealEstateFragment realEstateFragment;
    private NdnRealEstateConfig config;

    /**
     * When true, the SDK config is built with a null store id instead of getStoreId().
     */
    private Boolean isSetStoreId = false;


    /**
     * The "appPage" key that onCreateView reads for storeName is not set here, so storeName is
     * left as it was unless a caller adds that key.
     */
    public static NdnLandingFragment newInstance(String pageType, String pageData, String store, Boolean isSetStoreId) {
        NdnLandingFragment fragment = new NdnLandingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", pageType);
        bundle.putString("store", store);
        bundle.putString("pageData", pageData);
        // A null isSetStoreId fails when it is unboxed for putBoolean.
        bundle.putBoolean("isSetStoreId", isSetStoreId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void didWidgetListFetchBegin() {
        // Hides this fragment's own spinner as soon as the fetch starts.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void didWidgetListFetchFailed(ApiFailureType type, Throwable error) {
        JSONObject responseData = null;
        String message = null;
        String title = null;
        // Only a VPException carries a server response, so other errors leave message and title
        // null.
        if (error instanceof VPException) {
            VPException vpException = (VPException) error;
            responseData = vpException.response();
            if (responseData != null) {
                // optString gives "" for a missing key, so message is still "\nRefId: <crc32 hex
                // of referrer>" and non-empty; that case still loads the error page.
                message = responseData.optString("message") + "\nRefId: " + NKUtils.crc32Hex(AppConfig.referrer);
                title = responseData.optString("title");
            }
        }
        // On a full failure the throwable's text is the fallback, and a server message takes its
        // place when one exists.
        if (type == ApiFailureType.Failure) {
            String errorMessage = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                errorMessage = message;
                // The server's message and title are shown in the web view that onCreateView
                // preloaded, wrapped as an ApiError2 with code 200.
                ErrorPageLoader.loadErrorPage(getContext(), webViewInternetLayout, new ApiError2(200, message, title, null));
            }
            showNoInternetLayout(errorMessage, false);
        } else if (type == ApiFailureType.PersonalizeFailure) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        // Crashlytics logging happens only when a VPException carried a server response.
        if (responseData != null) {
            CrashlyticsLogger.log(message);
            CrashlyticsLogger.recordException(error);
        }
    }

    @Override
    public void didWidgetListFetchedSuccessFul() {
        super.didWidgetListFetchedSuccessFul();

    }

    /**
     * Returns null if called before onCreateView has read the arguments.
     */
    @Override
    String getPageData() {
        return pageData2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action handler is made before any view exists, so it is ready once the child starts
        // sending widget clicks.
        landingHelper = createWidgetActionHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ndn_wrapper_frag_layout, container, false);
        ButterKnife.bind(this, root);
        search_bar_layout.setVisibility(View.GONE);
        layoutStrip.setVisibility(View.GONE);
        // The error landing page loads up front, so the web view already has content if a failure
        // occurs.
        webViewInternetLayout.loadUrl("https://assets.example/media/ErrorLanding/errorlandingpage.html");

        Bundle args = getArguments();
        if (args != null) {
            // Each argument is read only when present and non-null, so a missing key keeps the
            // field's current value.
            if (args.containsKey("pageType") && args.get("pageType") != null)
                pageType2 = args.getString("pageType");
            if (args.containsKey("isSetStoreId") && args.get("isSetStoreId") != null)
                isSetStoreId = args.getBoolean("isSetStoreId");
            if (args.containsKey("appPage") && args.get("appPage") != null)
                storeName = args.getString("appPage");
            if (args.containsKey("pageData") && args.getString("pageData") != null)
                pageData2 = args.getString("pageData");
            if (args.containsKey("store") && args.get("store") != null)
                storeCode = args.getString("store");
        }
        if(isSetStoreId){
            // Here the config is built with a null store id.
            this.config = buildNdnConfig(getActivity(), pageType2, null);
        }else{
            this.config = buildNdnConfig(getActivity(), pageType2, getStoreId());
        }

        realEstateFragment = NdnSDK.getInstance().getLandingFragment(config);
        realEstateFragment.setWidgetClickListener(this);
        realEstateFragment.setApiProgressDialogStatusListener(this);
        realEstateFragment.setNkRemoteConfigListener(this);
        // commitAllowingStateLoss lets the child be added even after state is saved, but the
        // transaction can be lost if the activity is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.ndn_fragment_container, realEstateFragment).commitAllowingStateLoss();
        return root;
    }

    @Override
    @OnClick
    void onRetryClick() {
        // Retrying is skipped when the child is missing or detached.
        if (realEstateFragment != null && realEstateFragment.isAdded())
            realEstateFragment.retry();
    }
}
