/*
 * Hosts a landing page served by NdnSDK as a child fragment and wraps it with a search bar, an
 * app-update strip, an impersonation banner and an error layout. onCreateView reads the page type,
 * page data and store code from the arguments and builds an NdnRealEstateConfig from user prefs,
 * device info and remote config flags. It then registers this fragment as the SDK fragment's
 * click, status, remote-config, impression and web-interface source. SDK status callbacks drive
 * the progress bar and the error layout. Widget clicks are turned into component, item and product
 * objects and handed to the ActionHandler created in onCreate. After a successful widget list
 * fetch, algorithm params from NdnWidgetSubAdapter trigger a second POST whose result goes back
 * into that adapter, and a Firebase Performance trace started in onAttach stops at the first ready
 * frame.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.ActionHandler;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.NativeLandingPageActivity;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.model.Product;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser;
import com.fsn.nykaa.dynamichomepage.wrapper.ProductWrapper2;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.fragments.BaseSearchFragment;
import com.fsn.nykaa.fragments.OfferProductCallback;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.fragments.RecentlyViewedFragment2;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.security.SecurityTokenStore;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.tracker.ImpressionTracker;
import com.fsn.nykaa.tracker.performance.FirstDrawDetector;
import com.fsn.nykaa.tracker.performance.PerformanceEvents;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.util.Typewriter;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.tracker.retina.utils.RetinaUtil;

import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener both for the SDK fragment's callbacks and for the sub adapter's component,
 * item, guest-login and product clicks. onAttach requires the host context to implement the
 * navigation and offer callbacks.
 */
public class NdnWrapperFragment extends BaseSearchFragment implements
        NdnSDK.WidgetClickListener,
        NdnSDK.ApiStatusListener,
        NdnSDK.NKRemoteConfigListener, MultiComponentRecyclerViewAdapter.ComponentClickListener,
        ProductListFragment.OnGuestLoginClickListener, NdnSDK.NdnImpression, NdnSDK.NdnErrorLogger,
        ProductListFragment.ProductClickListener {

    /**
     * Bundle keys that newInstance writes and onCreateView reads back. When the boolean stored
     * under DISABLE_SEARCH is true, the search field is set up; when it is false or absent, the
     * search bar is hidden.
     */
    private static final String ARG_HOME = "pageType";
    private static final String DISABLE_SEARCH = "showSearchView";
    private static final String PAGE_DATA = "pageData";
    private static final String ARG_STORE = "store";

    /**
     * ButterKnife fills these fields only in onCreateView. Some SDK callbacks null-check
     * progressBar, and showNoInternetLayout treats a null progressBar as a sign that the views are
     * not bound.
     */
    @BindView(R.id.internetLayout)
    protected View layoutNoInternet;

    @BindView(R.id.webViewInternerLayout)
    protected WebView webViewInternetLayout;

    @BindView(R.id.home_parent_Layout)
    protected RelativeLayout parentLayout;

    @BindView(R.id.layout_home_contents)
    protected LinearLayout layoutHomeContents;

    @BindView(com.razorpay.R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.llInternetLayout)
    protected LinearLayout llInternetLayout;

    @BindView(R.id.internetIV)
    protected ImageView imageViewError;

    @BindView(R.id.search_parent_layout)
    protected RelativeLayout layoutSearchParent;

    @BindView(R.id.layoutstrip)
    protected LinearLayout layoutStrip;

    @BindView(R.id.strip_message)
    protected TextView textViewStripMessage;

    @BindView(R.id.impersonation_parent_Layout)
    protected LinearLayout impersonationLayout;

    @BindView(R.id.txt_impersonated_user)
    protected TextView txtImpersonatedUser;

    @BindView(R.id.search_field)
    protected EditText searchField;

    @BindView(R.id.search_bar_layout)
    protected View searchBarLayout;

    /**
     * Both listeners are cast from the host context in onAttach. The ActionHandler reads them
     * through getNavigator and getListFragment at click time, not when it is created.
     */
    protected ContainerFragment.NavigationDrawerCallbacks navigationCallbacks;
    private OfferProductCallback offerListener;

    /**
     * Created in onCreateView from realEstateConfig and placed into ndn_fragment_container.
     * onRetryClick forwards to it only while it is added.
     */
    private NdnRealEstateFragment landingFragment;
    private NdnRealEstateConfig realEstateConfig;
    private ActionHandler widgetActionHandler;
    /**
     * These stay empty unless the matching argument is present and non-null. An empty pageData
     * makes buildNdnConfig skip setPageData.
     */
    private String pageType = "";
    private String pageData = "";
    protected String storeCode = "";
    /**
     * Remembered by onGuestLoginClick so that onActivityResult can replay the click after a guest
     * login.
     */
    private View guestLoginView;
    /**
     * Created once in onCreate and passed to ImpressionTracker with every banner impression.
     */
    private io.reactivex.subjects.PublishSubject impressionSubject;
    private NdnWidgetSubAdapter widgetSubAdapter;

    /**
     * Passed as-is to handleAction with every item click in didClickOnWidget.
     */
    protected String storeName;
    /**
     * Started in onAttach and stopped by stopLoadTrace once FirstDrawDetector reports a ready
     * frame.
     */
    private Trace loadTrace;

    /**
     * Reads versionName for this app's own package. It returns null when the package lookup throws
     * NameNotFoundException, and it needs an attached context because it calls getContext.
     */
    private String getAppVersionName() {
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionName : null;
    }

    /**
     * Sends the widget JSON as one string under the "widgets" form key, tagged "fetch_list_data".
     * Only a JSONObject result reaches the sub adapter, and errors are dropped, so the widgets
     * keep whatever they showed before.
     */
    private void fetchListData(JSONObject widget) {
        HashMap<String, String> params = new HashMap<>();
        params.put("widgets", widget.toString());
        NykaaRestClient.getInstance(getActivity()).postWidget(params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The result must be a JSONObject and the adapter must exist. An adapter created
                // in onCreateView can be missing if the fragment has no view yet.
                if (result instanceof JSONObject && widgetSubAdapter != null)
                    widgetSubAdapter.loadProducts((JSONObject) result);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {

            }
        }, "fetch_list_data");
    }

    /**
     * pageData is stored only when it is non-empty, so an empty or null value leaves the field at
     * "". showSearchOption goes under DISABLE_SEARCH, and true means the search bar is shown.
     */
    public static NdnWrapperFragment newInstance(String pageType, String storeCode, String pageData, boolean showSearchOption) {
        NdnWrapperFragment fragment = new NdnWrapperFragment();

        Bundle args = new Bundle();
        args.putString(ARG_HOME, pageType);
        args.putBoolean(DISABLE_SEARCH, showSearchOption);
        if (!TextUtils.isEmpty(pageData)) {
            args.putString(PAGE_DATA, pageData);
        }
        args.putString(ARG_STORE, storeCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A title matching the localized recently-viewed string, ignoring case, opens
     * RecentlyViewedFragment2 through HomeActivity. Any other title logs a heading-click event
     * with the title and opens the product page for the component's category id. The title must be
     * non-null.
     */
    private void onWidgetHeadingClicked(ComponentModel componentModel, int position) {
        String title = componentModel.getTitle();
        if (title.equalsIgnoreCase(getActivity().getResources().getString(R.string.recently_viewed))) {
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.RecentlyViewedWidgetClicked);
            // The parser is built with a null first argument only to read the recently-viewed
            // limit from this widget. The component must be a Widget and the activity a
            // HomeActivity, or the casts throw ClassCastException.
            HomePageWidgetParser parser = new HomePageWidgetParser(null, getActivity());
            parser.setRecentlyViewedWidget((Widget) componentModel);

            ((HomeActivity) getActivity()).addFragment(RecentlyViewedFragment2.newInstance(parser.getRecentlyViewedLimit(), new FilterQuery(Category.generateCategory(componentModel.getCategoryId(), componentModel.getTitle()), FilterQuery.FilterSource.HomePageBanners), getStoreId()));

        } else {
            // A failure while building the params is only printed, so the analytics call still
            // runs, possibly with an empty object.
            JSONObject params = new JSONObject();
            try {
                params.put("widget", title);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Home, AnalyticsTracker.UiAction.WidgetHeadingClicked, params);

            navigationCallbacks.showProductPage(new FilterQuery(Category.generateCategory(componentModel.getCategoryId(), title),
                    FilterQuery.FilterSource.HomePageBanners));
        }
    }

    /**
     * The hint list comes from the "typewriter_hint" remote config key, field hintList, and the
     * same key is parsed again for the prefix, which defaults to "Search". The Typewriter is bound
     * to this fragment's lifecycle. An empty list, or any parse error, leaves the search field
     * without the animation.
     */
    private void setupTypewriterHint() {
        List<String> hints = NKUtils.getRemoteConfigList("typewriter_hint", "hintList");
        if (!hints.isEmpty()) {
            try {
                String configString = com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager.getStringValue("typewriter_hint");
                JSONObject config = new JSONObject(configString);
                String prefix = config.optString("prefix", "Search");
                Typewriter typewriter = new Typewriter(getLifecycle(), searchField);
                typewriter.startTyping(prefix, hints);
            } catch (Exception e) {
                // Ignore errors
            }
        }
    }

    /**
     * Any exception from stopping the trace is swallowed so that the first-frame callback cannot
     * fail.
     */
    private void stopLoadTrace() {
        try {
            loadTrace.stop();
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * The field is cleared even when no activity is attached. Hiding the keyboard and navigating
     * both need the activity, and the product page opens with a FilterQuery built from the raw
     * query string.
     */
    @Override
    protected void onSearchSubmitted(String string) {
        searchField.setText("", TextView.BufferType.EDITABLE);

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

            navigationCallbacks.showProductPage(new FilterQuery(string));
        }
    }

    /**
     * Chooses one of three paths by component type. ProductList opens the heading target.
     * FetchProductList backed by ProductWrapper2 opens ViewProductsActivity with the products
     * inline. Any other type goes to the action handler's top-right action. A null component is
     * ignored.
     */
    @Override
    public void onComponentClick(ComponentModel componentModel, int position) {
        if(componentModel == null){
            return;
        }
        if(componentModel.getComponentType() == ComponentModel.ComponentType.ProductList){
            onWidgetHeadingClicked(componentModel, position);
        }else if(componentModel.getComponentType() == ComponentModel.ComponentType.FetchProductList &&
                componentModel instanceof ProductWrapper2
        ){
            // The category id and title set here are fixed values that ViewProductsActivity
            // receives through the "FILTER_QUERY" extra.
            FilterQuery filterQuery = new FilterQuery(Category.generateCategory(400, componentModel.getTitle()), FilterQuery.FilterSource.HomePageBanners);
            filterQuery.setTitle("U2P");
            Intent intent = new Intent(getActivity(), ViewProductsActivity.class);
            List<Object> productPayloads = new ArrayList<>();
            // Collects each product's raw payload and serializes the list into one JSON array
            // string. For example, two products give a two-element array under "products_string".
            for(Product product: (List<Product>) ((ProductWrapper2) componentModel).getProducts()){
                productPayloads.add(product.getProduct());
            }
            intent.putExtra("products_string", (new JSONArray(productPayloads).toString()));
            intent.putExtra("FILTER_QUERY", filterQuery);
            intent.putExtra("activity_title", componentModel.getTitle());
            startActivity(intent);
        }else {
            widgetActionHandler.handleTopRightAction(componentModel, position);
        }
    }

    /**
     * Casts the dynamic-widgets Item and Component to ActionableItem and ComponentModel. Any other
     * runtime type throws ClassCastException before dispatch.
     */
    @Override
    public void onItemClick(Item item, int position, Component component, int clickedComponentPosition) {
        dispatchWidgetClick((ActionableItem) item, position, (ComponentModel) component, clickedComponentPosition);
    }

    /**
     * Shows the update strip only when the enable flag is "1" and the advertised version, the
     * strip text and the URL all differ from their "0" default. It then consults the stored
     * dismissal: "1" comes from onCloseClick and "2" from opening the strip link, each saved
     * together with the advertised current_version.
     */
    void applyUpdateStrip() {
        if (getActivity() == null || !AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.updateAndroidAppEnabled", "0", getActivity().getApplication()).equals("1") || AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).equals("0")
                || AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.strip_text", "0", getActivity().getApplication()).equals("0")
                || AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.url", "0", getActivity().getApplication()).equals("0")) {
            layoutStrip.setVisibility(View.GONE);
        } else {
            String closeUpdateValue = AppPreferences.getStripMessageField("com.fsn.nykaa.model.objects.closeupdate_value", "0", getActivity().getApplication());
            String closeUpdateVersion = AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.closeupdate_version", "0", getActivity().getApplication());
            String currentAppVersion = getAppVersionName();


            // Version strings become ints by removing the dots before parsing. For example,
            // "3.9.0" gives 390 and "3.8.5" gives 385.
            int cuV = NKUtils.parseInt(closeUpdateVersion.replace(".", ""));
            int cV = NKUtils.parseInt(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).replace(".", ""));
            int cAV = NKUtils.parseInt(currentAppVersion.replace(".", ""));

            // The strip is hidden first when the advertised version equals the installed
            // versionName exactly as a string.
            if (AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).equals(getAppVersionName())) {
                layoutStrip.setVisibility(View.GONE);
            } else if (closeUpdateValue.equals("1") && cV <= cuV) {
                layoutStrip.setVisibility(View.GONE);
            } else if (closeUpdateValue.equals("2") && cV <= cAV) {
                layoutStrip.setVisibility(View.GONE);
            } else {
                textViewStripMessage.setText(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.strip_text", "", getActivity().getApplication()));
                // The click opens the stored URL with ACTION_VIEW, records dismissal "2" with the
                // advertised version and hides the strip. A URL of "0" or "" does nothing, and any
                // exception, such as having no activity to open the URL, is swallowed.
                textViewStripMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                String url = AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.url", "0", getActivity().getApplication());
                                if (!url.equals("0") && !url.equals("")) {
                                    Uri intentUri = Uri.parse(url);
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                                    startActivity(intent);
                                    AppPreferences.saveStripCloseUpdate(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()), "2", getActivity().getApplication());
                                    layoutStrip.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                layoutStrip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs from onResume so that changes made on other screens show up. The name comes from the
     * impersonation prefs with "" as its default, and requireContext throws if the fragment is not
     * attached.
     */
    public void refreshImpersonationBanner() {
        SharedPreferences prefs = NKUtils.getImpersonationPrefs(requireContext());
        if (prefs.getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
            impersonationLayout.setVisibility(View.VISIBLE);
            txtImpersonatedUser.setText("Shopping for "+ prefs.getString("com.fsn.nykaa.user.impersonated.customer.name",""));
        } else {
            impersonationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addConfigurableProductToCart(com.fsn.nykaa.model.objects.Product product, RelativeLayout layout, String source) {

    }

    /**
     * Both casts must succeed before the load trace starts. Either failing cast is rethrown as a
     * ClassCastException that carries a descriptive message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.navigationCallbacks = (ContainerFragment.NavigationDrawerCallbacks) context;
            this.offerListener = (OfferProductCallback) context;
            loadTrace = FirebasePerformance.startTrace("NdnWrapperFragment-LoadTime");
        } catch (ClassCastException exception) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks, ProductClickListener and OnSingleOfferInteractionListener.");
        }
    }

    /**
     * Hides the strip and stores dismissal "1" against the currently advertised version, which
     * applyUpdateStrip later compares with newer adverts.
     */
    @OnClick
    void onCloseClick() {
        layoutStrip.setVisibility(View.GONE);
        if (getActivity() != null) {
            AppPreferences.saveStripCloseUpdate(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()), "1", getActivity().getApplication());
        }
    }

    /**
     * The action handler is created here because createWidgetActionHandler calls requireActivity,
     * which needs the fragment attached. The subject must exist before any impression callback
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetActionHandler = createWidgetActionHandler();
        impressionSubject = io.reactivex.subjects.PublishSubject.create();
    }

    /**
     * The order matters. The arguments are read into pageType, pageData and storeCode before
     * buildNdnConfig runs, because it uses them, and every listener and the sub adapter are set on
     * the SDK fragment before it is committed into the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ndn_wrapper_frag_layout, container, false);
        ButterKnife.bind(this, view);

        User user = User.getInstance(getActivity());
        // The search parent is shown only for a user whose registration status is APPROVED. A null
        // user hides it.
        if (user != null && User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            layoutSearchParent.setVisibility(View.VISIBLE);
        } else {
            layoutSearchParent.setVisibility(View.GONE);
        }

        applyUpdateStrip();
        // Preloads a fixed error page into the error WebView. When a failure comes with a server
        // message, ErrorPageLoader later replaces it.
        webViewInternetLayout.loadUrl("https://appimghost.store.example/media/ErrorLanding/errorlandingpage.html");

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(DISABLE_SEARCH) && bundle.getBoolean(DISABLE_SEARCH)) {
            setupSearchField(view);
        } else {
            searchBarLayout.setVisibility(View.GONE);
        }

        // Checking the stored value for null as well as the key keeps an explicit null argument
        // from replacing the "" default.
        if (bundle != null && bundle.containsKey(ARG_HOME) && bundle.get(ARG_HOME) != null) {
            pageType = bundle.getString(ARG_HOME);
        }

        if (bundle != null && bundle.containsKey(PAGE_DATA) && bundle.get(PAGE_DATA) != null) {
            pageData = bundle.getString(PAGE_DATA);
        }

        if (bundle != null && bundle.containsKey(ARG_STORE) && bundle.get(ARG_STORE) != null) {
            storeCode = bundle.getString(ARG_STORE);
        }
        realEstateConfig = buildNdnConfig(this.getActivity(), pageType, storeCode);
        landingFragment = NdnSDK.getInstance().getLandingFragment(realEstateConfig);
        landingFragment.setWidgetClickListener(this);
        landingFragment.setApiProgressDialogStatusListener(this);
        landingFragment.setNkRemoteConfigListener(this);
        landingFragment.setNdnImpressionListener(this);

        // The same fragment fills four listener roles of the adapter, and the store id passed here
        // was read from the arguments just above.
        widgetSubAdapter = new NdnWidgetSubAdapter(getActivity(), parentLayout, getStoreId(), this, this, this, this);
        landingFragment.setWidgetSubAdapter(widgetSubAdapter);

        // The bridge is built once with empty strings and null, and the SDK receives this same
        // instance every time it asks for the web interface.
        LandingPageBridge javascriptInterface = new LandingPageBridge(getActivity(), parentLayout, "", "", storeCode, null);
        javascriptInterface.setProductNavigator(navigationCallbacks);
        landingFragment.setWebInterfaceListener(new NdnSDK.WebInterfaceListener() {
            @Override
            public Object getWebInterface() {
                return javascriptInterface;
            }
        });

        // commitAllowingStateLoss lets the child transaction proceed even after the state was
        // saved, in which case the placement is not restored with saved state.
        getChildFragmentManager().beginTransaction().replace(R.id.ndn_fragment_container, landingFragment).commitAllowingStateLoss();

        setupTypewriterHint();
        return view;

    }

    /**
     * Detaching the clients and loading about:blank stops the error WebView's work and drops its
     * callbacks into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webViewInternetLayout != null) {
            webViewInternetLayout.setWebViewClient(null);
            webViewInternetLayout.setWebChromeClient(null);
            webViewInternetLayout.loadUrl("about:blank");
        }

    }

    /**
     * Only a NykaaBaseActivity that is not finishing and reports isTransactionSafe is touched.
     * Each of the four fragments found by container id in the activity's manager is removed in its
     * own commit.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof NykaaBaseActivity) {
            NykaaBaseActivity activity = (NykaaBaseActivity) getActivity();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            Fragment loyaltyFragment = manager.findFragmentById(R.id.fragment_loyalty);

            if (loyaltyFragment != null && activity.isTransactionSafe) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(loyaltyFragment);
                transaction.commit();
            }

            Fragment earningFragment = manager.findFragmentById(R.id.nav_host_fragment_earning);
            if (earningFragment != null && activity.isTransactionSafe) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (earningFragment != null) {
                    transaction.remove(earningFragment);
                }
                transaction.commit();
            }
            Fragment productWidgetFragment = manager.findFragmentById(R.id.fragment_product_widget);
            if (productWidgetFragment != null && activity.isTransactionSafe) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(productWidgetFragment);
                transaction.commit();
            }
            Fragment mustSellWidgetFragment = manager.findFragmentById(R.id.fragment_must_sell_product_widget);
            if (mustSellWidgetFragment != null && activity.isTransactionSafe) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(mustSellWidgetFragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshImpersonationBanner();
    }

    /**
     * Retrying only makes sense while the SDK fragment is added. A successful reload then reaches
     * didWidgetListFetchedSuccessFul, which hides the error layout.
     */
    @OnClick
    void onRetryClick() {

        if (landingFragment != null && landingFragment.isAdded()) {
            landingFragment.retry();
        }
    }

    /**
     * Only the frame-ready callback is used, and it ends the load trace started in onAttach.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FirstDrawDetector.create(view, new FirstDrawDetector.DrawCallback() {
            @Override
            public void onDrawStarted() {

            }

            @Override
            public void onFrameReady() {
                stopLoadTrace();
            }
        });
    }

    /**
     * Builds a product that carries only its id. It serves as the fallback when a click has no
     * JSON payload or the payload fails to parse.
     */
    protected com.fsn.nykaa.pdp.models.Product createProductFromId(String id) {
        com.fsn.nykaa.pdp.models.Product product = new com.fsn.nykaa.pdp.models.Product();
        product.id = id;
        return product;
    }


    /* #region ProductClickListener */

    @Override
    public void showProductDetailsPage(String url, FilterQuery filterQuery) {

    }

    @Override
    public void showProductDetailsPage(String productId, int indexOfProduct, FilterQuery filterQuery) {

    }

    @Override
    public void showSwipeProductDetailsPage(com.fsn.nykaa.model.objects.Product product, String productId, FilterQuery filterQuery) {

    }


    /* #endregion ProductClickListener */

    @Override
    public void didAdapterGetNotified() {

    }

    @Override
    public void didWebViewFunctionCalled(Map map) {

    }


    /**
     * A header click runs the top-right action with the section position. Any other click runs
     * handleAction with the item position, the section position, the parsed product, the page data
     * and storeName. A null click is ignored.
     */
    @Override
    public void didClickOnWidget(ClickedWidgetData clickedWidgetData) {

        if (clickedWidgetData == null) return;

        ClickedWidgetComponent componentData = new ClickedWidgetComponent(clickedWidgetData);
        ClickedWidgetItem itemData = new ClickedWidgetItem(clickedWidgetData);
        com.fsn.nykaa.pdp.models.Product product;

        int sectionPos = clickedWidgetData.getSectionPosition();
        int pos = clickedWidgetData.getClickedPosition();
        try {
            if (clickedWidgetData.getClickDataJson() != null) {
                // Gson turns the SDK's click payload into a JSON string so that org.json can parse
                // it. A JSONException switches to the id fallback, which reads the item's app link
                // data.
                product = new com.fsn.nykaa.pdp.models.Product().parseProduct(new JSONObject(new Gson().toJson(clickedWidgetData.getClickDataJson())));
            } else {
                product = createProductFromId(clickedWidgetData.getWidgetItemParams().getAppLinkData());
            }
        } catch (JSONException e) {
            product = createProductFromId(clickedWidgetData.getWidgetItemParams().getAppLinkData());
            e.printStackTrace();
        }


        if (clickedWidgetData.getViewElementType() == ClickedWidgetData.ViewElementType.header) {
            widgetActionHandler.handleTopRightAction(componentData, sectionPos);
        } else {

            widgetActionHandler.handleAction(itemData, pos, componentData, sectionPos, product, getPageData(), storeName);
        }

    }

    /**
     * The spinner is shown at the start of each fetch and hidden by the success, render or
     * personalize-failure callbacks.
     */
    @Override
    public void didWidgetListFetchBegin() {

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void didWidgetListFetchedSuccessFul() {
        progressBar.setVisibility(View.GONE);
        // A load after a failed one (retry) takes the error layout away again.
        showNoInternetLayout(null, false);
        // The second request runs only for a non-empty algo params object. A null adapter or an
        // empty object skips it.
        JSONObject algoParams = widgetSubAdapter != null ? widgetSubAdapter.getAlgoParams() : null;
        if (algoParams != null && algoParams.length() != 0) {
            fetchListData(algoParams);
        }
    }

    @Override
    public void didWidgetListFetchFailed(ApiFailureType apiFailureType, String errorMessage) {
        // The SDK reports failures through the Throwable overload only.
    }

    /**
     * When the exception is a VPException with a response body, its message becomes the
     * description, followed by a newline, "RefId: " and the CRC32 hex of the referrer, and its
     * title is read too. A Failure records the exception, loads a non-empty description into the
     * error WebView with status 200, and shows the error layout. A PersonalizeFailure only hides
     * the spinner, and the content stays.
     */
    @Override
    public void didWidgetListFetchFailed(ApiFailureType failureType, Throwable e) {
        JSONObject errResponse = null;
        String errDesc = null;
        String errTitle = null;
        if (e instanceof VPException) {
            VPException vpException = (VPException) e;
            errResponse = vpException.response();
            if (errResponse != null) {
                String erfId = NKUtils.crc32Hex(AppConfig.referrer);
                errDesc = errResponse.optString("message") + "\nRefId: " + erfId;
                errTitle = errResponse.optString("title");
            }

        }
        if (failureType == ApiFailureType.Failure) {
            CrashlyticsLogger.recordException(e);
            String message = e.getMessage();
            if (!TextUtils.isEmpty(errDesc)) {
                ApiError2 error = new ApiError2(200, errDesc, errTitle, null);
                message = errDesc;
                ErrorPageLoader.loadErrorPage(getContext(), webViewInternetLayout, error);
            }
            // When a server description exists it is the message, so the WebView is shown.
            // Otherwise the exception's own message decides between the image and the WebView in
            // showNoInternetLayout.
            showNoInternetLayout(message, true);
        } else if (failureType == ApiFailureType.PersonalizeFailure) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
        // Whenever there was an error response, its description is logged and the exception is
        // recorded, whatever the failure type.
        if (errResponse != null) {
            CrashlyticsLogger.log(errDesc);
            CrashlyticsLogger.recordException(e);
        }
    }

    /**
     * Hides the spinner and posts true to the shared screen-trace LiveData each time the SDK
     * reports a render.
     */
    @Override
    public void didWidgetRendered() {


        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        PerformanceEvents.getScreenTraceEvents().postValue(true);
    }

    /**
     * Returns null when reading the stored id throws, after logging the exception message through
     * SecurityTokenStore.
     */
    public String getMarketingCloudId(Context context) {
        String adobeMarketingCloudId = null;
        try {
            adobeMarketingCloudId = AppPreferences.getAdobeMarketingId(context);
        } catch (Exception e) {
            SecurityTokenStore.logTokenEvent("NdnWrapperFragment MrktId " + " - Exception " + " Visitor.getMarketingCloudId() " + e.getMessage());
        }
        return adobeMarketingCloudId;
    }

    /**
     * Never returns null. An empty key or a missing remote value both give "".
     */
    @Override
    public String getConfigValue(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            return "";
        }
        String value = RemoteConfigManager.getStringValue(keyName);
        return value == null ? "" : value;
    }

    /**
     * Forwards every banner impression to ImpressionTracker together with the shared subject, the
     * page data and this fragment's name.
     */
    @Override
    public void getNdnBannerImpression(String componentType, NdnImpressionTrackingData ndnImpressionTrackingData, String sectionTitle, String sectionType) {
        ImpressionTracker.trackImpression(componentType, ndnImpressionTrackingData, sectionTitle, sectionType, impressionSubject, getPageData(), pageData, "NdnWrapperFragment");
    }


    /**
     * Records the full URL, built as base URL plus endpoint, with the headers, body, query params,
     * status, response message and request id. Missing headers or params become null and a missing
     * status becomes 0. Nothing is recorded while detached.
     */
    @Override
    public void ndnApiFailure(NdnNetworkCallFailure ndnNetworkCallFailure) {
        if (getContext() != null) {
            String queryParmsStr = ndnNetworkCallFailure.getNetworkQueryParams() != null ? ndnNetworkCallFailure.getNetworkQueryParams().toString() : null;
            String headerStr = ndnNetworkCallFailure.getNetworkHeaders() != null ? ndnNetworkCallFailure.getNetworkHeaders().toString() : null;
            int httpStatus = ndnNetworkCallFailure.getHttpStatus() != null ? ndnNetworkCallFailure.getHttpStatus() : 0;
            FirestoreManager.getInstance(getContext())
                    .recordApiHealth(ndnNetworkCallFailure.getNetworkBaseUrl() + ndnNetworkCallFailure.getNetworkEndPoint(),
                            headerStr,
                            ndnNetworkCallFailure.getNetworkRequestBody(),
                            queryParmsStr,
                            httpStatus,
                            ndnNetworkCallFailure.getResponseMsg(),
                            ndnNetworkCallFailure.getRequestId(),
                            null);
        }
    }

    /**
     * A null throwable is ignored. A non-null message is logged at ERROR level under
     * "API_ERROR_MSG", and every non-null throwable is recorded.
     */
    @Override
    public void ndnErrorLog(Throwable throwable) {
        if (throwable != null) {
            if (throwable.getMessage() != null) {
                CrashlyticsLogger.logWithPriority(Log.ERROR, "API_ERROR_MSG", throwable.getMessage());
            }
            CrashlyticsLogger.recordException(throwable);
        }
    }


    /**
     * Holds "" until onCreateView reads the store argument.
     */
    public String getStoreId() {
        return storeCode;
    }

    String getPageData() {
        return pageData;
    }


    /**
     * Collects the auth token from user prefs, with "" as default, along with the session,
     * customer, marketing and device ids, the OS details, a fixed app version string and the
     * section "*". Domain, customer type and store segment params reach the builder only when the
     * "user_segments" flag is on. Personalization settings are added only when
     * "home_personalization" is on.
     */
    NdnRealEstateConfig buildNdnConfig(Context context, String pageType, String storeType) {
        String accessToken = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.authToken", "");
        String userId = "";
        NdnRealEstateConfig.RealEstateConfigBuilder realEstateConfigBuilder = new NdnRealEstateConfig.RealEstateConfigBuilder(pageType);
        if (!TextUtils.isEmpty(getPageData())) {
            realEstateConfigBuilder.setPageData(getPageData());
        }
        realEstateConfigBuilder.setPageSection("*");
        String version = "3.8.3";
        realEstateConfigBuilder.setAppVersion(version);
        String sessionId = AppPreferences.getAdobeSessionId(context);
        String marketingCloudId = getMarketingCloudId(context);
        // A missing user gives an empty customer id.
        String customerId = User.getInstance(context) != null ? User.getInstance(context).getCustomerId() : userId;
        realEstateConfigBuilder.setSessionId(sessionId);
        realEstateConfigBuilder.setCustomerId(customerId);
        realEstateConfigBuilder.setMcId(marketingCloudId);
        realEstateConfigBuilder.setStoreType(storeType);
        // The device id is the advertising id stored in AppPreferences.
        String deviceId = AppPreferences.getGoogleAdvId(getContext());
        String deviceManufacturer = Build.MANUFACTURER;
        String osName;
        try {
            osName = RetinaUtil.getOsName();
        } catch (IllegalStateException e) {
            // An OS level newer than this SDK's version codes has no name.
            osName = "";
        }
        String osVersion = Build.VERSION.RELEASE;
        realEstateConfigBuilder.setDeviceId(deviceId);
        realEstateConfigBuilder.setDeviceManufacturer(deviceManufacturer);
        realEstateConfigBuilder.setOsName(osName);
        realEstateConfigBuilder.setOsVersion(osVersion);
        String appDomain = "storeD";
        HashMap<String, String> segmentParams = new HashMap();
        if (TextUtils.isEmpty(appDomain)) {
            appDomain = "";
        } else {
            segmentParams.put("domain", appDomain);
            segmentParams.put("customer_type", AppConfig.appType);
            segmentParams.put("store", AppConfig.appType);
        }
        if (RemoteConfigHelper.isEnabled("user_segments")) {
            addUserSegmentParams(segmentParams);
            realEstateConfigBuilder.setSegmentParams(segmentParams);
        }
        if (RemoteConfigHelper.isEnabled("home_personalization")) {
            realEstateConfigBuilder.setPersonalizationBaseUrl(NdnServer.baseUrl(context));
            // The token is sent with a "token " prefix, so an empty access token becomes just
            // "token ".
            realEstateConfigBuilder.setToken("token " + accessToken);
            JSONObject paginationJson = RemoteConfigHelper.parseJson("NdnPagination");
            // Pagination is turned on only when paginationEnabled is true. For example,
            // {"paginationEnabled":true,"pageLimit":10,"bufferSize":3} gives a limit of 10 and a
            // buffer of 3, and a missing number becomes 0.
            if (paginationJson != null && paginationJson.optBoolean("paginationEnabled")) {
                realEstateConfigBuilder.setIsPaginationEnabled(true);
                realEstateConfigBuilder.setPageLimit(paginationJson.optInt("pageLimit", 0));
                realEstateConfigBuilder.setBufferSize(paginationJson.optInt("bufferSize", 0));
            }
        }


        return realEstateConfigBuilder.build();
    }

    /**
     * Copies into params only those user segment keys that the remote config "valid_segments"
     * array also lists, with their values as strings. For example, segments
     * {"tier":"gold","city":"x"} with the allowed list ["tier"] add only tier=gold. A key such as
     * "domain" overwrites the existing entry. Any JSON error leaves params as filled so far.
     */
    void addUserSegmentParams(HashMap<String, String> params) {

        String userSegmentsStr = NKUtils.getUserSegments(getActivity());
        try {
            if (!TextUtils.isEmpty(userSegmentsStr)) {
                JSONObject segmentsJson = new JSONObject(userSegmentsStr);
                Iterator<String> segmentKeyIterator = segmentsJson.keys();
                String allowedSegmentsV2JsonStr = RemoteConfigManager.getStringValue("user_segments");
                JSONObject allowedSegmentsV2Json = new JSONObject(allowedSegmentsV2JsonStr);
                JSONArray allowedSegmentsJsonArray = allowedSegmentsV2Json.optJSONArray("valid_segments");
                List<String> allowedSegments = new ArrayList<>();
                if (allowedSegmentsJsonArray != null) {
                    for (int i = 0; i < allowedSegmentsJsonArray.length(); i++) {
                        allowedSegments.add(allowedSegmentsJsonArray.getString(i));
                    }
                    while (segmentKeyIterator.hasNext()) {
                        String segmentKey = segmentKeyIterator.next();
                        if (allowedSegments.contains(segmentKey)) {
                            params.put(segmentKey, segmentsJson.optString(segmentKey, ""));
                        }
                    }
                }
            }
        } catch (JSONException e) {

        }


    }

    /**
     * Does nothing while the views are unbound or the fragment is not added. Both branches hide
     * layoutHomeContents and the spinner, and isError only decides whether the error container is
     * visible.
     */
    void showNoInternetLayout(String errMsg, boolean isError) {
        if (progressBar == null || !isAdded()) {
            return;
        }
        layoutHomeContents.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (isError) {
            // Inside NativeLandingPageActivity, an error also asks the activity to open the offer
            // landing.
            if (getActivity() instanceof NativeLandingPageActivity) {
                NativeLandingPageActivity activity = (NativeLandingPageActivity) getActivity();
                activity.openOfferLanding();
            }
            llInternetLayout.setVisibility(View.VISIBLE);
            // Only the message "Connection Error", ignoring case, shows the static image. Any
            // other message, including null, shows the error WebView.
            if ("Connection Error".equalsIgnoreCase(errMsg)) {
                webViewInternetLayout.setVisibility(View.GONE);
                imageViewError.setVisibility(View.VISIBLE);
            } else {
                webViewInternetLayout.setVisibility(View.VISIBLE);
                imageViewError.setVisibility(View.GONE);
            }
        } else {
            llInternetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The anonymous handler reads navigationCallbacks and offerListener each time it needs them,
     * so it sees the values set in onAttach. requireActivity throws if the fragment is not
     * attached yet.
     */
    ActionHandler createWidgetActionHandler() {
        return new ActionHandler(requireActivity(), this) {
            @Override
            protected ContainerFragment.NavigationDrawerCallbacks getNavigator() {
                return navigationCallbacks;
            }

            @Override
            protected OfferProductCallback getListFragment() {
                return offerListener;
            }
        };
    }

    @Override
    public void addSimpleProductToCart(String sku, String productName, String status, RelativeLayout layout) {
    }

    @Override
    public void showProductPage(FilterQuery filterQuery) {

    }

    @Override
    public void showOfferProductList(Offer offer, FilterQuery.FilterSource filterSource) {

    }

    /**
     * A null item or component is ignored. Otherwise the tile action runs with the item and
     * section positions and a true flag.
     */
    public void dispatchWidgetClick(ActionableItem item, int pos, ComponentModel componentModel, int clickedComponentPosition) {
        if (item == null || componentModel == null) return;
        widgetActionHandler.handleTileAction(item, pos, componentModel, clickedComponentPosition, true);
    }

    /**
     * Replays the remembered click only for request 105 with result 106, a logged-in user and
     * "from_where" equal to "as_guest", which matches what onGuestLoginClick passes to login.
     * guestLoginView is kept afterwards, so a later matching result replays the same view again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 105) {
            if (resultCode == 106 && User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn && data != null && "as_guest".equals(data.getStringExtra("from_where"))) {

                // Replay the click that required the guest login
                if (guestLoginView != null)
                    guestLoginView.performClick();
            }
        }
    }

    /**
     * Stores the clicked view first, then starts login with this fragment as the caller so that
     * the result comes back to onActivityResult.
     */
    @Override
    public void onGuestLoginClick(View view) {
        guestLoginView = view;
        NKUtils.startLogin("as_guest", "App:Homepage", getActivity(), this);
    }

    @Override
    public void addConfigurableProductToCart(String url, int position, String sku, RelativeLayout layout, String fromDetailsPage) {

    }
}
