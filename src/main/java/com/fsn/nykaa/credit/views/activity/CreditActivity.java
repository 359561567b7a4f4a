/*
 * Drives a credit onboarding screen from one details request made on every resume, with the
 * answers arriving in onSuccess or onError and routed by the tag string each request was sent
 * with. For the "credit_ups" details response, the page screen name is matched against the ordered
 * step labels to pick the current step. That builds a 3 to 5 step stepper with an NDN landing
 * fragment, or a simpler step list when the page name is empty. When the page name equals the
 * my_transactions string, a second dues request is made instead, and its statement URL is opened
 * in the embedded WebView. The buttons open the register flow with the partner stored from the
 * last details response, and failures show a dialog whose cancel button closes the screen.
 */
package com.fsn.nykaa.credit.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.networking.callback.model.Error;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.credit.models.controller.CreditNetworkUtils;
import com.fsn.nykaa.credit.models.data.Data;
import com.fsn.nykaa.credit.models.data.GetAllDetailsResponse;
import com.fsn.nykaa.credit.models.data.OrderedStepsMap;
import com.fsn.nykaa.credit.models.data.Repayment;
import com.fsn.nykaa.credit.stepper.bean.StepBean;
import com.fsn.nykaa.credit.views.StepsSizeListener;
import com.fsn.nykaa.databinding.CreditStepBinding;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.fragments.OfferProductCallback;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.mixpanel.helper.CreditEventTracker;
import com.fsn.nykaa.model.objects.ExploreMore;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.ndnsdk_wrapper.NdnLandingFragment;
import com.fsn.nykaa.payment.webview.WebViewPaymentActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;
import com.fsn.payments.infrastructure.util.MessageDialog;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.config.Store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*  Credit onboarding screen: shows the user's onboarding steps, or the statement webview
*   once the user has reached the transactions screen*/
public class CreditActivity extends ShoppingBaseActivity implements ProductListFragment.ProductClickListener, ContainerFragment.NavigationDrawerCallbacks, OfferProductCallback, ApiResponseListener, NdnSDK.UrlVerifier{
    /**
     * Set from each details response in onSuccess and read by redirectUserToCCT and by the dues
     * branch; it holds null until the first details response arrives.
     */
    private String creditPartner;
    /**
     * Built in onCreate with this activity, which implements ApiResponseListener; the tag passed
     * with each request comes back as endPointTag in onSuccess.
     */
    private CreditNetworkUtils creditNetworkUtils;
    /**
     * Binding for R.layout.activity_credit, assigned in onCreate; every view access in this class
     * goes through it, so no view method may run before onCreate.
     */
    private CreditStepBinding binder;
    /**
     * Compared case-insensitively with the message argument of onError, which that method also
     * returns as the error code.
     */
    private final String CREDIT_REJECTED = "4023";
    /**
     * False from onPause until onPostResume and true otherwise; this class only writes it.
     */
    public boolean isTransactionSafe = true;
    /**
     * Points at binder.stepView after onCreate; onSuccess passes it the step count before the step
     * texts are set on the same view.
     */
    private StepsSizeListener stepsSizeListener;

    public void setStepsSizeListener(StepsSizeListener stepsSizeListener) {
        this.stepsSizeListener = stepsSizeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because the network helper and both click listeners
        // below reach views through binder.
        binder = DataBindingUtil.setContentView(this, R.layout.activity_credit);
        creditNetworkUtils = new CreditNetworkUtils(this, this);
        setStepsSizeListener(binder.stepView);
        // Both buttons log their current label and then open the register flow; the primary
        // button's label is the current step title set by setStepperUI.
        binder.primaryButton.setOnClickListener(view -> {
            CreditEventTracker.trackCreditButtonClicked(binder.primaryButton.getText().toString(), this);
            redirectUserToCCT();
        });
        // The secondary button also logs a separate get-credit-now event before the same redirect.
        binder.secondaryButton.setOnClickListener(view -> {
                    CreditEventTracker.trackCreditButtonClicked(binder.secondaryButton.getText().toString(), this);
                    CreditEventTracker.trackGetCreditNow(this);
                    redirectUserToCCT();

                }
        );
    }

    /**
     * The cart callbacks from the product list listener have empty bodies, so add-to-cart requests
     * reaching this screen change nothing.
     */
    @Override
    public void addConfigurableProductToCart(Product product, RelativeLayout mView, String sourceType) {

    }

    @Override
    public void addConfigurableProductToCart(String productClickedFromId, int position, String productId, RelativeLayout mView, String sourceType) {

    }

    @Override
    public void addSimpleProductToCart(String productId, String listType, String source, RelativeLayout mView) {

    }

    /**
     * The cart menu item is shown on this screen, while pink sale, search and notification items
     * are hidden.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    protected boolean getPinkSaleMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    /**
     * Explore-more, offer-list and product-page callbacks below all have empty bodies, so
     * navigation requests from fragments are ignored here.
     */
    public void onExploreMoreClicked(int position, ExploreMore exploreMore) {

    }

    public void showOfferProductList(Offer offer) {

    }

    @Override
    public void showOfferProductList(Offer offer, FilterQuery.FilterSource sourceType) {

    }

    @Override
    public void showOfferProductList(Offer offer, String sourceType) {

    }

    @Override
    public void showOfferProductListWithTitle(Offer offer, String title) {

    }

    @Override
    public void showProductDetailsPage(String productId, int position, FilterQuery filterQuery) {

    }

    @Override
    public void showProductDetailsPage(String productId, FilterQuery filterQuery) {

    }

    @Override
    public void showSwipeProductDetailsPage(Product selectedProduct, String SelectedProductIndex, FilterQuery filterQuery) {

    }

    @Override
    public void showProductPage(FilterQuery filterQuery) {

    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String title) {

    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String title) {

    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {

    }

    /**
     * Re-initialises the SDK on each call and then replaces, rather than adds, the landing
     * fragment. Because each resume can lead here again, replace keeps a single fragment in the
     * container.
     */
    private void addNdnFragment() {
        initialiseNDNSdk();
        NdnLandingFragment ndnLandingFragment = NdnLandingFragment.newInstance("nykaad-credit", "", null, Boolean.TRUE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(com.evleno.ndn_sdk.R.id.container, ndnLandingFragment);
        // Allows the commit even if the response arrives after the state was saved; the
        // transaction is then not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    private void fetchGetAllDetails() {
        // The "credit_ups" tag must match the first branch of onSuccess, and the customer id comes
        // from the User singleton.
        creditNetworkUtils.getAllDetails("credit_ups", User.getInstance(this).getCustomerId());
    }

    private void fetchUserCreditData() {
        // This tag must equal the string checked in the dues branch of onSuccess; the app version
        // name is sent as the second argument.
        creditNetworkUtils.fetchUserCreditDues("CREDIT_CURRENT_DUES_REQ_TAG" ,NKUtils.getAppVersionName(this));
    }

    /**
     * Loads the statement URL in the layout's WebView with JavaScript and DOM storage on.
     * Compatibility mode lets an https page load some http sub-resources.
     */
    private void initWebViewSettings(String url) {
        binder.webView.getSettings().setJavaScriptEnabled(true);
        binder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binder.webView.getSettings().setDomStorageEnabled(true);
        binder.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // fragmentContainer acts as the loader overlay; it is hidden after every finished
                // page load, redirects included.
                binder.fragmentContainer.setVisibility(View.GONE); // Hide loader
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any HTTP error response, for the page or a sub-resource, shows its reason phrase
                // as a toast.
                NKUtils.showShortToast(CreditActivity.this, errorResponse.getReasonPhrase());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView, and returning true keeps the
                // system from handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
       binder.webView.loadUrl(url);
    }

    private void initialiseNDNSdk() {
        // Uses the production environment and the store enum for this app. The WebP flag is read
        // from remote config on each init, and this activity is set as URL verifier, so SDK URL
        // checks arrive at verify().
        NdnClientAppConfig ndnClientAppConfig = new NdnClientAppConfig(NdnEnvironmentConfig.Prod, Store.NYKAA);
        ndnClientAppConfig.setIsWebPFormatEnable(RemoteConfigHelper.isEnabled("ndn_webP_enable"));
        ndnClientAppConfig.setUrlVerifier(this);
        NdnSDK.getInstance().init(ndnClientAppConfig);
    }

    @Override
    public void onError(String message, String errorMsg, JSONObject errorInfo, String endpoint, String failureUri, ApiError2 errorHandler) {
        PaymentUtils.showError(this, new Error() {
            @Override
            public String getCode() {
                return message;
            }

            @Override
            public String getMessage() {
                // The same CREDIT_REJECTED check is repeated in getTitle so that body and title
                // always come from the same branch.
                if (message.equalsIgnoreCase(CREDIT_REJECTED)) {
                    return CreditActivity.this.getString(R.string.credit_rejected_description);
                }
                return errorMsg;
            }

            @Override
            public String getTitle() {
                // A rejected credit shows the server message as title
                if (message.equalsIgnoreCase(CREDIT_REJECTED)) {
                    // The landing-page event is logged inside getTitle, so it fires once for every
                    // time the dialog code asks for the title.
                    CreditEventTracker.trackCreditLandingPageLoaded(errorMsg, CreditActivity.this);
                    return errorMsg;
                } else {
                    CreditEventTracker.trackCreditLandingPageLoaded(CreditActivity.this.getString(R.string.error_dialog), CreditActivity.this);
                    return CreditActivity.this.getString(R.string.error_dialog);
                }
            }
        }, new MessageDialog.ButtonCallback() {
            @Override
            public void onCancelButtonClicked(TextView textView) {
               // Cancel closes the screen; OK does nothing and leaves the user on the screen with
               // the loader hidden.
               CreditActivity.this.finish();
            }

            @Override
            public void onOkButtonClicked(TextView textView) {

            }
        });
        // Runs right after the dialog is requested, whichever button is later pressed.
        binder.fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fragment transactions after this point could hit saved state, so the flag is cleared
        // first.
        isTransactionSafe = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs after fragments have resumed, so the flag is true again only once
        // transactions can commit normally.
        isTransactionSafe = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loader and refetches on every resume, so returning from the register flow or a
        // payment page refreshes the current step.
        NKUtils.setViewVisible(binder.fragmentContainer, true);
        fetchGetAllDetails();
    }

    @Override
    public void onSuccess(Object response, String endPointTag) {
        if (response != null) {
            if ("credit_ups".equals(endPointTag)) {
                if (response instanceof GetAllDetailsResponse) {
                    GetAllDetailsResponse userOnBoardingResponse = (GetAllDetailsResponse) response;
                    //fetching screen Status
                    String cureentStatusScreen = userOnBoardingResponse.getPageScreen();
                    // The page screen name is logged, and it later picks both the current step and
                    // the transactions case.
                    CreditEventTracker.trackCreditLandingPageLoaded(cureentStatusScreen, CreditActivity.this);
                    creditPartner = userOnBoardingResponse.getCreditPartner();
                    //fetching step labels and stepsMap object
                    List<OrderedStepsMap> stepsMapObject = userOnBoardingResponse.getOrderedStepsMapObject();
                    // Only lists of 3, 4 or 5 entries are handled; any other size, including null
                    // or empty, skips the whole branch and leaves the loader visible.
                    if (stepsMapObject != null && !stepsMapObject.isEmpty() && (stepsMapObject.size() > 2 && stepsMapObject.size() < 6)) {
                        int stepSize = stepsMapObject.size();
                        // Told before any labels are set, so the step view can size itself for
                        // this count.
                        stepsSizeListener.setStepsSize(stepSize);
                        // Initialize labels in STEP1 --> STEP5 formats and label descriptions (3 step by default)
                        String label1 = "", desc1 = "", imgUrl1 = "";
                        String label2 = "", desc2 = "", imgUrl2 = "";
                        String label3 = "", desc3 = "", imgUrl3 = "";
                        String label4 = "", desc4 = "", imgUrl4 = "";
                        String label5 = "", desc5 = "", imgUrl5 = "";
                        if (stepsMapObject.get(0) != null && stepsMapObject.get(0).getLabel() != null && stepsMapObject.get(0).getDesc() != null && stepsMapObject.get(0).getImageURL() != null) {
                            label1 = stepsMapObject.get(0).getLabel();
                            desc1 = stepsMapObject.get(0).getDesc();
                            imgUrl1 = stepsMapObject.get(0).getImageURL();
                        }
                        if (stepsMapObject.get(1) != null && stepsMapObject.get(1).getLabel() != null && stepsMapObject.get(1).getDesc() != null && stepsMapObject.get(1).getImageURL() != null) {
                            label2 = stepsMapObject.get(1).getLabel();
                            desc2 = stepsMapObject.get(1).getDesc();
                            imgUrl2 = stepsMapObject.get(1).getImageURL();
                        }
                        if (stepsMapObject.get(2) != null && stepsMapObject.get(2).getLabel() != null && stepsMapObject.get(2).getDesc() != null && stepsMapObject.get(2).getImageURL() != null) {
                            label3 = stepsMapObject.get(2).getLabel();
                            desc3 = stepsMapObject.get(2).getDesc();
                            imgUrl3 = stepsMapObject.get(2).getImageURL();
                        }
                        // Indexes 3 and 4 are read only when stepSize allows them, so get() never
                        // reaches past the end of the list.
                        if ((stepSize == 4 || stepSize == 5) && stepsMapObject.get(3) != null && stepsMapObject.get(3).getLabel() != null && stepsMapObject.get(3).getDesc() != null && stepsMapObject.get(3).getImageURL() != null) {
                            label4 = stepsMapObject.get(3).getLabel();
                            desc4 = stepsMapObject.get(3).getDesc();
                            imgUrl4 = stepsMapObject.get(3).getImageURL();
                        }
                        if (stepSize == 5 && stepsMapObject.get(4) != null && stepsMapObject.get(4).getLabel() != null && stepsMapObject.get(4).getDesc() != null && stepsMapObject.get(4).getImageURL() != null) {
                            label5 = stepsMapObject.get(4).getLabel();
                            desc5 = stepsMapObject.get(4).getDesc();
                            imgUrl5 = stepsMapObject.get(4).getImageURL();
                        }

                        // With an empty or null page name, no current step can be chosen, and the
                        // else branch shows the simpler step list instead.
                        if (cureentStatusScreen != null && !cureentStatusScreen.isEmpty()) {
                            // position is the first index whose label equals the page name
                            // ignoring case, and it stays 0 when none matches. Example: labels [A,
                            // B, C] with page "b" gives position 1, so A is completed, B is
                            // current and C is pending.
                            int position = 0;
                            for (int i = 0; i < stepsMapObject.size(); i++) {
                                if (stepsMapObject.get(i) != null && cureentStatusScreen.equalsIgnoreCase(stepsMapObject.get(i).getLabel())) {
                                    position = i;
                                    break;
                                }

                            }
                            // Initialize Step Titles and Icons respectively (1 = completed, 0 = current, -1 = pending)
                            StepBean stepBean0 = null, stepBean1 = null, stepBean2 = null, stepBean3 = null, stepBean4 = null;
                            List<StepBean> stepList = new ArrayList<>();
                            // The transactions page hides the stepper scroll view and requests
                            // dues; the WebView is set up later, when that response reaches the
                            // dues branch.
                            if (cureentStatusScreen.equalsIgnoreCase(getResources().getString(R.string.my_transactions))) {
                                binder.scrollView.setVisibility(View.GONE);
                                fetchUserCreditData();
                            } else {
                                // Both groups used by showNewJourney are hidden so they do not
                                // show under the stepper.
                                binder.upperGroup.setVisibility(View.GONE);
                                binder.lowerGroup.setVisibility(View.GONE);
                                // The steps before the current one are drawn completed and the
                                // ones after it pending.
                                if (stepSize == 3) {
                                    if (position == 0) {
                                        setStepperUI(label1, desc1, imgUrl1);
                                        stepBean0 = new StepBean(label1, 0);
                                        stepBean1 = new StepBean(label2, -1);
                                        stepBean2 = new StepBean(label3, -1);

                                    } else if (position == 1) {
                                        setStepperUI(label2, desc2, imgUrl2);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 0);
                                        stepBean2 = new StepBean(label3, -1);
                                    } else if (position == 2) {
                                        setStepperUI(label3, desc3, imgUrl3);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 0);
                                    }
                                } else if (stepSize == 4) {
                                    if (position == 0) {
                                        setStepperUI(label1, desc1, imgUrl1);
                                        stepBean0 = new StepBean(label1, 0);
                                        stepBean1 = new StepBean(label2, -1);
                                        stepBean2 = new StepBean(label3, -1);
                                        stepBean3 = new StepBean(label4, -1);
                                    } else if (position == 1) {
                                        setStepperUI(label2, desc2, imgUrl2);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 0);
                                        stepBean2 = new StepBean(label3, -1);
                                        stepBean3 = new StepBean(label4, -1);
                                    } else if (position == 2) {
                                        setStepperUI(label3, desc3, imgUrl3);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 0);
                                        stepBean3 = new StepBean(label4, -1);
                                    } else if (position == 3) {
                                        setStepperUI(label4, desc4, imgUrl4);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 1);
                                        stepBean3 = new StepBean(label4, 0);
                                    }
                                } else {
                                    if (position == 0) {
                                        setStepperUI(label1, desc1, imgUrl1);
                                        stepBean0 = new StepBean(label1, 0);
                                        stepBean1 = new StepBean(label2, -1);
                                        stepBean2 = new StepBean(label3, -1);
                                        stepBean3 = new StepBean(label4, -1);
                                        stepBean4 = new StepBean(label5, -1);
                                    } else if (position == 1) {
                                        setStepperUI(label2, desc2, imgUrl2);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 0);
                                        stepBean2 = new StepBean(label3, -1);
                                        stepBean3 = new StepBean(label4, -1);
                                        stepBean4 = new StepBean(label5, -1);
                                    } else if (position == 2) {
                                        setStepperUI(label3, desc3, imgUrl3);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 0);
                                        stepBean3 = new StepBean(label4, -1);
                                        stepBean4 = new StepBean(label5, -1);
                                    } else if (position == 3) {
                                        setStepperUI(label4, desc4, imgUrl4);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 1);
                                        stepBean3 = new StepBean(label4, 0);
                                        stepBean4 = new StepBean(label5, -1);
                                    } else if (position == 4) {
                                        setStepperUI(label5, desc5, imgUrl5);
                                        stepBean0 = new StepBean(label1, 1);
                                        stepBean1 = new StepBean(label2, 1);
                                        stepBean2 = new StepBean(label3, 1);
                                        stepBean3 = new StepBean(label4, 1);
                                        stepBean4 = new StepBean(label5, 0);
                                    }
                                }
                                // position is always below stepSize, so every branch sets a bean
                                // for each step it has. Beans 3 and 4 are added only when set,
                                // which makes the list length equal stepSize.
                                stepList.add(stepBean0);
                                stepList.add(stepBean1);
                                stepList.add(stepBean2);
                                if (stepBean3 != null) {
                                    stepList.add(stepBean3);
                                }
                                if (stepBean4 != null) {
                                    stepList.add(stepBean4);
                                }

                                // Line and text colours are white in both states. Three icons are
                                // supplied, one each for the complete, default and attention
                                // states of the indicator.
                                binder.stepView
                                        .setStepViewTexts(stepList)//总步骤
                                        .setTextSize(10)
                                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(CreditActivity.this, android.R.color.white))
                                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(CreditActivity.this, R.color.white))
                                        .setStepViewComplectedTextColor(ContextCompat.getColor(CreditActivity.this, android.R.color.white))
                                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(CreditActivity.this, R.color.white))
                                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(CreditActivity.this, R.drawable.ic_credit_complete_tick))
                                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(CreditActivity.this, R.drawable.ic_stepper_default))
                                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(CreditActivity.this, R.drawable.ic_stepper_current));
                                // The loader is hidden before the landing fragment is attached
                                // below the stepper.
                                binder.fragmentContainer.setVisibility(View.GONE);
                                addNdnFragment();
                            }
                        } else {
                            // The first four step labels are passed as the texts; for five steps
                            // showNewJourney shows lowerGroup and does not use them.
                            showNewJourney(stepSize, label1, label2, label3, label4);
                        }
                    }

                }
            } else if(endPointTag.equals("CREDIT_CURRENT_DUES_REQ_TAG")){
                if (response instanceof Data) {
                    Data data = (Data) response;
                    // The dues response can arrive after the activity has been destroyed, so no
                    // views are touched in that case.
                    if (!isDestroyed()) {
                        // The statement page opens only when the stored partner matches this
                        // string resource ignoring case and the statement URL is non-empty;
                        // otherwise a toast is shown and the screen finishes.
                        if (getResources().getString(R.string.rupifi).equalsIgnoreCase(creditPartner) && data.getSoaUrl() != null && !data.getSoaUrl().isEmpty()) {
                            binder.scrollView.setVisibility(View.GONE);
                            binder.webView.setVisibility(View.VISIBLE);
                            initWebViewSettings(data.getSoaUrl());
                        } else {
                            NKUtils.showShortToast(CreditActivity.this, CreditActivity.this.getString(R.string.error_something_wrong));
                            binder.fragmentContainer.setVisibility(View.GONE);
                            finish();
                        }
                    }
                }
            } else if("credit_repayment".equals(endPointTag)){
                // The repayment response's URL is handed straight to the payment WebView screen.
                if (response instanceof Repayment) {
                    Repayment repayment = (Repayment) response;
                    redirectToRepaymentURL(repayment.getUrl());
                }
            }
        }
    }

    private void redirectToRepaymentURL(String backendResponse) {
        // Opens the payment WebView with the URL and back-press flag extras, and its result
        // returns under request code 400.
        Intent intent = new Intent(this, WebViewPaymentActivity.class);
        intent.putExtra("webview_payments_load_url", backendResponse);
        intent.putExtra("webview_payments_back_press", false);
        startActivityForResult(intent, 400);

    }

    private void redirectUserToCCT() {
        // Uses "MYPROFILE" as the source and passes the partner from the latest details response,
        // which is null before the first one arrives.
        startActivity(NavigationFlowHolder.getFlowInstance().getNykaaCreditRegisterIntent(CreditActivity.this, "MYPROFILE", creditPartner));
    }


    /**
     * Switches to the stepper layout by showing bottomLayout and hiding contentLayout. The step
     * title is used both as the heading and as the primary button's label.
     */
    private void setStepperUI(String stepTitle, String stepDescription, String imgUrl) {
        binder.bottomLayout.setVisibility(View.VISIBLE);
        binder.contentLayout.setVisibility(View.GONE);
        this.binder.label11.setText(stepTitle);
        this.binder.label12.setText(stepDescription);
        binder.primaryButton.setText(stepTitle);
        // The image is loaded only while the activity is alive, since the response can arrive
        // while it is finishing.
        if (!isFinishing() && !isDestroyed()) {
            ImageLoader2.getInstance().loadImage(binder.icon3, imgUrl, ImageScaleType.None);
        }
    }

    /**
     * For 3 steps, the upper group shows three texts and hides the fourth row's divider, icon,
     * text and label. For 4 steps, the same group also shows the fourth row. Any other count shows
     * only the lower group and sets no texts, and each case hides the loader and then attaches the
     * landing fragment.
     */
    private void showNewJourney(int stepSize, String desc01, String desc02, String desc03, String desc04) {
        binder.bottomLayout.setVisibility(View.GONE);
        binder.contentLayout.setVisibility(View.VISIBLE);
        binder.fragmentContainer.setVisibility(View.GONE);
        if (stepSize == 3) {
            binder.upperGroup.setVisibility(View.VISIBLE);
            binder.lowerGroup.setVisibility(View.GONE);
            binder.text1.setText(desc01);
            binder.text2.setText(desc02);
            binder.text3.setText(desc03);
            binder.divider6.setVisibility(View.GONE);
            binder.icon9.setVisibility(View.GONE);
            binder.text4.setVisibility(View.GONE);
            binder.label13.setVisibility(View.GONE);
        } else if (stepSize == 4) {
            binder.upperGroup.setVisibility(View.VISIBLE);
            binder.lowerGroup.setVisibility(View.GONE);
            binder.text1.setText(desc01);
            binder.text2.setText(desc02);
            binder.text3.setText(desc03);
            binder.text4.setText(desc04);
            binder.divider6.setVisibility(View.VISIBLE);
            binder.icon9.setVisibility(View.VISIBLE);
            binder.text4.setVisibility(View.VISIBLE);
            binder.label13.setVisibility(View.VISIBLE);
        }else {
            binder.upperGroup.setVisibility(View.GONE);
            binder.lowerGroup.setVisibility(View.VISIBLE);
        }
        addNdnFragment();
    }
    @Nullable
    @Override
    public JSONObject verify(String offerUrl) {
        return NKUtils.getFireStoreBlockResponse(this,offerUrl);
    }

}
