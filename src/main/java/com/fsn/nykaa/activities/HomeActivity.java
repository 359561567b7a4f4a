/*
 * Runs the app's main screen: it stacks the home page and other pages as back-stacked fragments in
 * one container, wires a navigation drawer, and builds an action-bar menu with cart, wallet and an
 * overflow popup whose rows open other screens. onCreate prepares the load trace, view models and
 * EventBus registration, then initHomeScreen sets the layout, adds the home fragment and starts
 * the catalogue sync, user-details and cart fetches. Their answers come back through
 * createCatalogueCallback, the listener inside fetchUserDetails, and onSuccess, which routes by
 * API tag. Screens started for a result report back through onActivityResult, keyed by the same
 * request codes used when they were launched. Local broadcasts are handled only between onStart
 * and onStop and become bottom strips or a timed tooltip on the cart icon. Shared fields such as
 * currentTitle, hasBackNavigation, superCashBalance and the static update flag link menu rebuilds,
 * title changes and back navigation.
 */
package com.fsn.nykaa.activities;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.mixpanel.MixPanelCommonEventProperties;
import com.fsn.mixpanel.MixPanelSuperProperties;
import com.fsn.mixpanel.MixpanelUserProperties;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.NykaaApplication;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVActivity;
import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.FirebaseEventTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.app_update.AppUpdateHelper;
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory;
import com.fsn.nykaa.authentication.mobile_mapping.viewmodel.MobileMappingViewModel;
import com.fsn.nykaa.authentication.utils.SessionCheckScheduler;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.clevertap.CleverTapEvent;
import com.fsn.nykaa.clevertap.CleverTapEvents;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.credit.models.controller.CreditNetworkUtils;
import com.fsn.nykaa.credit.models.data.CreditStatusResponse;
import com.fsn.nykaa.credit.views.activity.CreditActivity;
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreMappingModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.fragments.PrivacyPolicyFragment;
import com.fsn.nykaa.fragments.TermsAndConditionsFragment;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.mixpanel.constants.GeneralEvent;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.AccountEventTracker;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.helper.IdentityEventTracker;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.BasicHomeDetails;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.navigation.HomeMenuFragment;
import com.fsn.nykaa.ndnsdk_wrapper.NdnWrapperFragment;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.offernudges.presentation.ui.fragment.OfferNudgesFragment;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;
import com.fsn.nykaa.push.DeeplinkBaseActivity;
import com.fsn.nykaa.push.PushSnackbarHandler;
import com.fsn.nykaa.registration.ContactUsBdeSheet;
import com.fsn.nykaa.registration.KycBottomSheet;
import com.fsn.nykaa.registration.data.DocumentRepositoryImpl;
import com.fsn.nykaa.registration.network.RetailerDetailsApi;
import com.fsn.nykaa.registration.vm.BdeInfoViewModel;
import com.fsn.nykaa.registration.vm.BdeViewModelFactory;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.tracker.performance.PerformanceEvents;
import com.fsn.nykaa.tracker.performance.ScreenTracer;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.JsonParser;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.RemoteConfig;
import com.fsn.nykaa.utils.UtilsKt;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel;
import com.fsn.nykaa.widget.ActionBarBadgeButton;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.CustomSnackBar;
import com.fsn.nykaa.widget.snackbar.NotificationSnackbar;
import com.fsn.nykaa.widget.tiptool.TipTool;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.config.Store;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

/**
 * Serves as the drawer's navigation callback target and the offer listener. It also receives API
 * results from CartController and CreditNetworkUtils, which onSuccess routes by tag, and it is the
 * URL verifier handed to NdnSDK in initHomeScreen.
 */
public class HomeActivity extends DeeplinkBaseActivity implements
        ContainerFragment.NavigationDrawerCallbacks,
        OfferBannerAdapter.OfferListener,
        ApiResponseListener,
        NdnSDK.UrlVerifier {

    boolean hasSetup;
    public static boolean isInForeground;
    public ArrayList dataList = new ArrayList<>();

    private MenuItem searchMenuItem;
    private MenuItem walletMenuItem;

    /**
     * Created in initHomeScreen. onResume asks it for the credit status on every resume, and the
     * answer arrives in onSuccess under the "credit_user" tag, where it sets isNewCreditJourney.
     */
    private CreditNetworkUtils creditUtils;

    private String currentTitle;
    /**
     * True while a non-root page is shown, which happens when setPageTitle is called with
     * isRootPage false. While it is true, the action-bar home button acts as back in
     * onOptionsItemSelected. addFragment and replaceHomeFragment reset it to false.
     */
    private boolean hasBackNavigation = false;
    /**
     * When either mode is set, a home-button back press re-applies the matching fixed title right
     * after onBackPressed.
     */
    private boolean isWishlistMode = false;
    private boolean isRecentlyViewedMode = false;

    /**
     * Row layout from the last add-to-cart call. getParentLayout returns it to the inherited cart
     * code.
     */
    private RelativeLayout productLayout;
    /**
     * The most recent bottom strip. canShowSnackbar checks it, so a new strip is built only when
     * none is showing. onStart shows it again and onStop stops its auto-scroll.
     */
    NotificationSnackbar snackbar;
    /**
     * Keeps cart-abandoned tips from overlapping and marks cart-icon taps as coming from a tip. It
     * is cleared only after trackingTime elapses, which can be later than the moment the tip
     * itself is dismissed.
     */
    private boolean isCartTipShowing = false;
    /**
     * Decides whether the overflow menu's credit row shows while the menu_credit flag is on. It is
     * set from the new_journey value in the credit status rule engine.
     */
    private boolean isNewCreditJourney = false;
    /**
     * Copied from the cart-abandoned broadcast and reported when the cart icon is tapped while
     * that tip is active.
     */
    private String campaignId, campaignName;
    private TipTool tipTool;
    public ActionBarBadgeButton overflowButton;
    /**
     * Counts resumes since the last stop. Each onResume increments it and adds the new value to
     * the trace's home_activity_visible metric, so three resumes add 1, 2 and 3, a total of 6,
     * before onStop resets it.
     */
    private long visibleCounter = 0;
    private static final String TRACE_NAME="HomeActivity-LoadTime";
    private final String LOAD_TIME = "LoadTime";
    /**
     * Created in onCreate. fragmentCallbacks start recording on a fragment attach and send the
     * screen trace on the first detach.
     */
    private ScreenTracer loadTimeTracker;
    private static final String TAG = "HomeActivity";
    private ContainerFragment containerFragment;
    private FragmentManager fragmentManager;
    private PushClevertapEventViewModel clevertapViewModel;
    /**
     * Started at the top of onCreate. stopLoadTrace stops it from the performance observers,
     * onStop or onDestroy, whichever runs first.
     */
    private Trace homeTrace;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener bandwidthListener;
    /**
     * Holds the latest home-widget answer or error. Every callback rebuilds it and posts it on the
     * greenrobot EventBus.
     */
    private BasicHomeDetails homeDetails;
    /**
     * Formatted wallet balance, empty until the first wallet answer arrives. It outlives menu
     * rebuilds, so onCreateOptionsMenu can refill the new widget, and it is passed to the loyalty
     * screen.
     */
    private String superCashBalance = "";
    /**
     * Limits the wallet coach mark to one showing per activity instance, in addition to the
     * persisted count limit.
     */
    private boolean isCoachmarkPending = true;
    private boolean isWalletSeen = false;

    private boolean isLoadingHome = false;
    /**
     * Picks the branch a createCatalogueCallback listener takes. HOME_API posts BasicHomeDetails;
     * CATALOUGE_API caches the catalogue and updates the drawer menu.
     */
    public enum ApiType {
        HOME_API,
        CATALOUGE_API;

    }

    private void openMyInterest()
    {
        Intent intent = new Intent(this, MyInterestActivity.class);
        startActivity(intent);
    }

    /**
     * The tag passed here is the one onSuccess switches on to update the balance, the wallet menu
     * item and the coach mark. Runs for the home page, after an order success event, and on resume
     * when the order flag is set.
     */
    private void fetchWalletRewards() {
      new CartController(this, this).fetchWalletDetails("wallet_rewards_api");
    }

    /**
     * The flag lives in the static NykaaApplication.initialized field, so every instance shares it
     * and it outlives this activity. updateAvailable sets it, and a finished update flow (request
     * 5000 with RESULT_OK) clears it.
     */
    private boolean isAppUpdateAvailable()
    {
        return NykaaApplication.initialized;
    }


    private void setAppUpdateAvailable(boolean flag)
    {
        NykaaApplication.initialized = flag;
    }

    /**
     * Runs on each resume, so the button follows the impersonated-user preference: shown when it
     * is true, gone otherwise. findViewById returns null when the layout has no such view, which
     * the null check covers.
     */
    private void updateDishaButton() {
        final ImageView btnDisha = (ImageView) findViewById(R.id.btn_disha);
        boolean isDishaUser = NKUtils.getImpersonationPrefs(this).getBoolean("com.fsn.nykaa.user.impersonated.user", false);

        if (btnDisha != null) {
            btnDisha.setVisibility(isDishaUser ? View.VISIBLE : View.GONE);
            btnDisha.setOnClickListener(this::onDishaClick);
        }
    }

    /**
     * Syncs user attributes first for logged-in users. With the ad_platform_sdk home sub-key on,
     * it returns the NdnWrapperFragment built from the page source and store group below. The same
     * key gates NdnSDK initialisation in initHomeScreen, which runs before this method is called
     * there.
     */
    public Fragment getHomeFragment()
    {
        if(User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            NKUtils.syncUserAttributes(this);
        }
        if (RemoteConfigHelper.isSubKeyEnabled("ad_platform_sdk", "home")) {
            return NdnWrapperFragment.newInstance(getHomePageSource(), getStoreGroupName(), "default", true);
        } else {
            return NKUtils.getHomeFragment("Nykaa", true);
        }
    }

    /**
     * Tests the FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit. A relaunch from recents brings back the
     * last intent, which initHomeScreen then drops.
     */
    protected boolean isLaunchedFromHistory() {
        return getIntent() != null && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
    }

    /**
     * These three overrides return false. onCreateOptionsMenu inflates this screen's own search,
     * cart, wallet and overflow items instead.
     */
    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Needs the layout set first, because the drawer fragment is looked up by id in activity_home.
     * currentTitle starts as the activity title and is later replaced by back stack entry names.
     */
    protected void initNavigationDrawer() {
        containerFragment = ((ContainerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer));

        currentTitle = getTitle().toString();
        containerFragment.setupDrawer(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        containerFragment.loadMenu();
    }

    /**
     * HomePage refreshes the wallet and resets the container to a fresh home fragment. The legal
     * pages are stacked with their title as the back stack name, so the back stack listener shows
     * that title. The TV page opens its own activity with a slide transition.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage pageId) {
        if (pageId == ContainerFragment.NavigationPage.HomePage)
        {
            fetchWalletRewards();
            replaceHomeFragment();
        } else if (pageId == ContainerFragment.NavigationPage.OffersPage){
            openOffers(FilterQuery.FilterSource.NavigationMenu);
        } else if (pageId == ContainerFragment.NavigationPage.TermsAndConditionPage){
            addFragment(TermsAndConditionsFragment.newInstance(false),getString(R.string.tnc_title));
        }
        else if (pageId == ContainerFragment.NavigationPage.PrivacyPolicyPage)
        {
            addFragment(PrivacyPolicyFragment.newInstance(),getString(R.string.navigation_drawer_title_privacy_policy));
        } else if (pageId == ContainerFragment.NavigationPage.NykaaTVPage) {
            startActivity(NykaaTVActivity.createIntentWithSource(this, NykaaTvAnalytics.Screen.LeftEntryPoint));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Any of the five listed registration states selects the registration page. Any other state,
     * or no user, gets the default. The status constant is the receiver of equals, so a null
     * status just fails every test.
     */
    protected String getHomePageSource() {
        User user = User.getInstance(this);
        if (user != null) {
            if (  User.NykaaDRegistrationStatus.NOT_STARTED.equals(user.getNykaaDRegistrationStatus()) ||
                  User.NykaaDRegistrationStatus.INCOMPLETE.equals(user.getNykaaDRegistrationStatus()) ||
                  User.NykaaDRegistrationStatus.COMPLETED.equals(user.getNykaaDRegistrationStatus()) ||
                  User.NykaaDRegistrationStatus.REJECTED.equals(user.getNykaaDRegistrationStatus()) ||
                  User.NykaaDRegistrationStatus.DEACTIVATED.equals(user.getNykaaDRegistrationStatus())) {
                    return "registration-app";
            }
        }
        return "app-homepage";
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name and returns 0 when no
     * resource id is found. showOverflowMenu uses it to place the popup below the status bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Request code 5 ties this launch to onActivityResult, which passes a RESULT_OK answer to
     * openSearchResult.
     */
    @Override
    public void showSearchPage() {
        Intent searchIntent = null;
        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            searchIntent = new Intent(getApplicationContext(), PersonalisedSearchActivity.class);
        } else {
            searchIntent = new Intent(getApplicationContext(), SearchListingActivity.class);
        }

            startActivityForResult(searchIntent, 5);

    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filter, String title) {

    }

    @Override
    public void showProductPageWithTitle(FilterQuery filter, String title) {
        openProductListWithTitle(filter,title);
    }

    /**
     * Pops at most the top page, since popBackStackIfNeeded keeps the root entry, then shows the
     * offer landing page on top.
     */
    @Override
    public void showOfferProductList(Offer offer, String title) {
        popBackStackIfNeeded();
        showOfferLandingPage(offer, title);
    }

    /**
     * The registration states here are the same as in getHomePageSource and give the fixed nykaad
     * group. Otherwise the user's group id is matched, ignoring case, against custGroupId in the
     * store mapping of the nykaad_config remote value, and the first match's ndnStoreId wins.
     * Example: group "7" with mappings {custGroupId "3"} and {custGroupId "7", ndnStoreId "s2"}
     * returns "s2". No match, no config or no user returns the default store.
     */
    public String getStoreGroupName() {
        User user = User.getInstance(this);
        if (user != null) {
            if (User.NykaaDRegistrationStatus.NOT_STARTED.equals(user.getNykaaDRegistrationStatus()) ||
                    User.NykaaDRegistrationStatus.INCOMPLETE.equals(user.getNykaaDRegistrationStatus()) ||
                    User.NykaaDRegistrationStatus.COMPLETED.equals(user.getNykaaDRegistrationStatus()) ||
                    User.NykaaDRegistrationStatus.REJECTED.equals(user.getNykaaDRegistrationStatus()) ||
                    User.NykaaDRegistrationStatus.DEACTIVATED.equals(user.getNykaaDRegistrationStatus())) {
                return "nykaad";
            } else {
                if (user != null) {
                    String userGroup = user.getGroupId();
                    String rawJson = RemoteConfigManager.getStringValue("nykaad_config");
                    // A null parse result and an empty or null mapping list both fall through to
                    // the default store.
                    NykaaDConfig nykaaDConfig = JsonParser.INSTANCE.getClassFromJson(rawJson, NykaaDConfig.class);
                    if (nykaaDConfig != null) {
                        List<StoreMappingModel> storeMapping = nykaaDConfig.getStoreMapping();
                        if (storeMapping != null && !storeMapping.isEmpty()) {
                            for (StoreMappingModel model : storeMapping) {
                                if (model.getCustGroupId() != null && model.getCustGroupId().equalsIgnoreCase(userGroup)) {
                                    return model.getNdnStoreId();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "store-beauty-centres";
    }

    public String getSuperCashBalance() {
        return superCashBalance;
    }

    /**
     * Pops only when more than one entry exists, so the root entry added by initHomeScreen stays.
     * Popping the root would leave zero entries, and the back stack listener would then finish the
     * activity. popBackStack throws IllegalStateException once state is saved; that case is
     * ignored here.
     */
    public void popBackStackIfNeeded() {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null && supportFragmentManager.getBackStackEntryCount() > 1) {
                supportFragmentManager.popBackStack();
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * A null name makes the two-argument addFragment use the app name string as the back stack
     * entry name.
     */
    @Override
    public void addFragment(Fragment fragment) {
        addFragment(fragment, null);
    }

    /**
     * The order of steps matters. The layout must exist before the drawer and container lookups,
     * and NdnSDK must be initialised before getHomeFragment can return its wrapper. addFragment
     * assigns fragmentManager, which the callback registration at the end relies on.
     */
    void initHomeScreen() {
        setContentView(getLayoutId());
        AnalyticsTracker.initializeAnalytics(getApplication(),this);

        creditUtils = new CreditNetworkUtils(this, this);

        // Stores the app type as the "store" config value. fetchUserDetails reads it back with
        // getApiConfigString when it tracks registration.
        NKUtils.saveConfigString(this, "store", AppConfig.appType);

        // Uses the same key that getHomeFragment checks, so the SDK is configured before the
        // wrapper fragment is created. This activity is the SDK's URL verifier through verify().
        if (RemoteConfigHelper.isSubKeyEnabled("ad_platform_sdk", "home")) {
            NdnClientAppConfig appConfig = new NdnClientAppConfig(
                    NdnEnvironmentConfig.Prod,
                    Store.NYKAA
            );
            appConfig.setIsWebPFormatEnable(RemoteConfigHelper.isEnabled("ndn_webP_enable"));
            appConfig.setUrlVerifier(this);
            appConfig.setBaseUrl(com.fsn.nykaa.ndnsdk_wrapper.NdnServer.baseUrl(this));

            NdnSDK.getInstance().init(appConfig);
        }

        // The first container entry. Its back stack entry is the root that popBackStackIfNeeded
        // and replaceHomeFragment keep.
        this.addFragment(this.getHomeFragment());

        initNavigationDrawer();

        // After this, later getIntent() calls return null instead of the intent brought back from
        // recents.
        if (isLaunchedFromHistory()) {
            setIntent(null);
        }

        hasSetup = false;

        fetchAppLinks();

        // true evicts the cached catalogue and fetches it fresh; see syncCatalogue.
        syncCatalogue(true);

        // For logged-in or guest users, sets the analytics user tags. The internal-user tag comes
        // from a fixed suffix on the lowercased, trimmed email. The loyal-user tag is set when
        // getIsLoyalUser is 1, the pro-user tag when getProCustomer is "1", and the session id
        // when there is one.
        if ((User.UserStatus.LoggedIn == User.getUserStatus(getApplicationContext())) || (User.getUserStatus(getApplicationContext()) == User.UserStatus.LoggedInAsGuest)) {
            AnalyticsTracker.resetTracking(this);
            if (User.getInstance(this).getEmailAddress().toLowerCase().trim().endsWith("@corp.example")) {
                FirebaseEventTracker.getInstance(this).setNykaaUser(true);
            } else {
                FirebaseEventTracker.getInstance(this).setNykaaUser(false);
            }
            if (User.getInstance(this).getIsLoyalUser() == 1) {
                FirebaseEventTracker.getInstance(this).setPriveUser(true);
            } else {
                FirebaseEventTracker.getInstance(this).setPriveUser(false);
            }
            if (null != AnalyticsTracker.getSessionId(this)) {
                FirebaseEventTracker.getInstance(this).setClevertapId(AnalyticsTracker.getSessionId(this));
            }
            if ("1".equals(User.getInstance(this).getProCustomer())) {
                FirebaseEventTracker.getInstance(this).setProUser(true);
            } else {
                FirebaseEventTracker.getInstance(this).setProUser(false);
            }
        }
        String ipAddress = NKUtils.getIpAddress(this);
        if (!TextUtils.isEmpty(ipAddress)) {
            FirebaseEventTracker.getInstance(this).setIpAddress(ipAddress);
        }

        AnalyticsTracker.trackUserRegistration(this, User.getInstance(this), "", false, getStoreId(), true);
        AnalyticsTracker.trackSearchQuery(this, getStoreId());

        // Only for impersonated sessions with the transactional notification flag on: reports the
        // store type and the KYC status as two events. clevertapViewModel is created in onCreate
        // before this runs.
        if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            CleverTapEvents.Companion events = CleverTapEvents.Companion;
            HashMap storeSelectedData = events.storeSelected(getStoreId());
            clevertapViewModel.trackEvent(CleverTapEvent.STORE_TYPE.getEventString(), storeSelectedData);
            HashMap kycStatus = events.kycStatus(this);
            clevertapViewModel.trackEvent(CleverTapEvent.KYC_STATUS.getEventString(), kycStatus);
        }
        AnalyticsTracker.trackStartup(this);

        // For a logged-in user with an invalid session, this clears the invalid flag, so the
        // dialog shows only once. It then shows the expiry dialog with code 1003 and cancels the
        // periodic session check. Otherwise the scheduled check is refreshed.
        SessionCheckScheduler sessionCheckScheduler = new SessionCheckScheduler();
        if (NKUtils.isSessionInvalid(this) && (User.getUserStatus(this) == User.UserStatus.LoggedIn)) {
            NKUtils.setSessionInvalid(this, false);
            NykaaNetworkRequest.ApiError2 apiError = new NykaaNetworkRequest.ApiError2("Your session has expired. Please re-login", 1003);
            NKUtils.showDialogWithIcon(this, apiError.getTitle(), apiError.getMessage2(), apiError.getCode());
            sessionCheckScheduler.cancelWork(this);
            Logger.logDebug(SessionCheckScheduler.class.getSimpleName(), "Session invalid true, showing logout dialog");
        } else {
            Logger.logDebug(SessionCheckScheduler.class.getSimpleName(), "Session invalid false, checking session workmanager");
            sessionCheckScheduler.refreshWork(this);
        }

        User user = User.getInstance(this);

        // A user not yet APPROVED gets fresh details first, with showErrorDialog true. The success
        // callback then decides about the KYC sheet using the refreshed status.
        if (user != null && !User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            fetchUserDetails(true);
        } else {
            showRegistrationIfNeeded();
        }
        // Both branches also fetch details with showErrorDialog false; that call's success updates
        // the cart count. fetchCurrentCart and the remaining steps run without waiting for either
        // answer.
        fetchUserDetails(false);
        fetchCurrentCart();
        initPayments();

        refreshUserSettings();
        // Passing true also reports child fragments. fragmentManager was assigned by addFragment
        // above.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
    }

    private BdeInfoViewModel registrationViewModel;

    /**
     * Shows the KYC sheet only for a user who has a mobile number and whose status is not
     * APPROVED.
     */
    private void showRegistrationIfNeeded() {
        User user = User.getInstance(this);

        if(user != null) {
            final String mobileNumber = user.getMobileNumber();
            if(!TextUtils.isEmpty(mobileNumber) && !User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
                KycBottomSheet.showIfNotFinishing(
                        this,
                        getSupportFragmentManager(),
                        mobileNumber
                );
            }
        }
    }

    public void refreshUserSettings() {
        NKUtils.setEnabledFlag(true);
    }

    @Override
    public String getStoreId() {
        return AppConfig.appType;
    }

    /**
     * initHomeScreen depends on steps taken before it: the trace, clevertapViewModel (used for
     * impersonated-session events) and EventBus registration. The back stack listener and the load
     * tracker are set up after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeTrace = FirebasePerformance.startTrace(TRACE_NAME);
        clevertapViewModel = new ViewModelProvider(this).get(PushClevertapEventViewModel.class);

        // For a logged-in user who is not impersonated, identifies the user as non-assisted and
        // removes the agent id and agent name super properties.
        if ((User.getUserStatus(this) == User.UserStatus.LoggedIn) &&(!NKUtils.getImpersonationPrefs(this).getBoolean("com.fsn.nykaa.user.impersonated.user", false))) {
            IdentityEventTracker.identifyUser("", "", "non-assisted", this, "");
            MixPanelSuperProperties.unregisterAgentId();
            MixPanelSuperProperties.unregisterAgentName();
        }

        // The isRegistered check avoids the exception greenrobot EventBus throws when a subscriber
        // registers twice. onDestroy unregisters.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // ViewModelProvider scopes the view model to this activity, so a configuration change gets
        // the same instance. fetchBdeInfo starts the BDE info load.
        final RetailerDetailsApi retailerDetailsApi = createRegistrationApi(NKUtils.getApiBaseUrl());
        registrationViewModel = new ViewModelProvider(this, new BdeViewModelFactory(new DocumentRepositoryImpl(retailerDetailsApi, Dispatchers.getIO()))).get(BdeInfoViewModel.class);
        registrationViewModel.fetchBdeInfo();


        initHomeScreen();

        // An empty back stack finishes the activity, so popping the root home entry closes the
        // screen. Otherwise the top entry's name, set by addFragment, becomes the title. Unnamed
        // entries leave the title unchanged.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
                    if (backStackEntry != null && backStackEntry.getName()!=null) {
                        setCurrentTitle(backStackEntry.getName());
                        updateActionBar();
                    }
                }

            }
        });
        loadTimeTracker = new ScreenTracer(this, LOAD_TIME);
        // Both observers stop the load trace. Whichever fires first ends it, and stopLoadTrace
        // swallows any exception from later stop calls.
        PerformanceEvents.getScreenTraceEvents().observe(this, it -> onTrackerStateA((Boolean) it));
        PerformanceEvents.getFrameEvents().observe(this, it -> onTrackerStateB((Boolean) it));


        // The order flag set here makes the next onResume fetch wallet rewards once and clear the
        // flag. The NativeLandingPageActivity subclass skips this.
        if (!(this instanceof NativeLandingPageActivity)) {
            NKUtils.setOrderPlacedCancelled(this, true);
        }

        NKUtils.setBpPlpShown(this,true);
        NKUtils.setBpBottomSheetShown(this,true);
        NKUtils.setPlpBulkViewShown(this,true);
        NKUtils.setCartCoachMarkShown(this,true);

        requestNotificationPermission();

    }

    /**
     * Builds a Moshi Retrofit client from the application context and user prefs, then creates the
     * RetailerDetailsApi service from it. The activity context is not used.
     */
    private RetailerDetailsApi createRegistrationApi(String baseUrl) {
        return (RetailerDetailsApi) RetrofitFactory.createMoshiRetrofit((Application) NykaaApplication.getAppContext(), baseUrl,
                NKUtils.getUserPrefs((Application) NykaaApplication.getAppContext())).create(RetailerDetailsApi.class);
    }

    /**
     * Called from both performance observers, onStop and onDestroy, so the trace can be stopped
     * several times. Any exception is swallowed.
     */
    private void stopLoadTrace() {
        try {
            homeTrace.stop();
        }catch (Exception ex){

        }
    }

    private void onTrackerStateA(Boolean it) {
        stopLoadTrace();
    }

    private void onTrackerStateB(Boolean it) {
        stopLoadTrace();
    }


    public void setCurrentTitle(String title) {
        currentTitle = title;
    }

    public void setPageTitle(String title) {
        setPageTitle(title, true);
    }

    /**
     * A root page (the default) clears back navigation. A non-root page turns it on and locks the
     * drawer closed, so the home button goes back instead of opening the drawer.
     */
    public void setPageTitle(String title, boolean isRootPage) {
        setCurrentTitle(title);
        updateActionBar();
        if (containerFragment != null) {
            if (isRootPage) {
                hasBackNavigation = false;
            } else {
                hasBackNavigation = true;
                containerFragment.lockDrawerClosed();
            }
        }
    }

    /**
     * Reapplies the whole action bar state on every call: standard navigation, currentTitle styled
     * by the Inter medium helper, and the home logo as icon. Title display is turned off, so the
     * logo is what shows while the styled title is still set.
     */
    public void updateActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(TextStyleUtils.interMediumText(this, currentTitle));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_action_bar_home_logo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Handles results from the notifications screen. Result 3 opens an offer list, 4 or 5 a
        // product list, and 6 a product page, each after popBackStackIfNeeded. Result 66 opens the
        // multi-product view only when the runtime class is exactly HomeActivity, so subclasses
        // skip it.
        if (requestCode == 3) {
            if(resultCode == 3){
                popBackStackIfNeeded();
                showOfferProductList((Offer) resultIntent.getExtras().getParcelable("com.fsn.nykaa.activities.NotificationsActivity.filterKey"));
            }else if(resultCode == 4 || resultCode == 5) {
                popBackStackIfNeeded();
                showProductPage((FilterQuery) resultIntent.getExtras().getParcelable("com.fsn.nykaa.activities.NotificationsActivity.filterKey"));

            }
            else if(resultCode == 6) {
                popBackStackIfNeeded();
                showProductDetailsPage(resultIntent.getExtras().getString("com.fsn.nykaa.activities.NotificationsActivity.filterKey"), null);
            }else if (resultCode == 66) {
                Bundle b = resultIntent.getExtras();
                try {
                    if (getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
                        openMultiProductNotify(b.getString("com.fsn.nykaa.activities.NotificationsActivity.filterKey"), null);
                    }
                }
                catch (ClassCastException e) {

                }
            }

        } else if (requestCode == 4) {
            // Result 2 fetches user details again with showErrorDialog false, which updates the
            // cart count.
            if (resultCode == 2) {

                fetchUserDetails(false);
            } else if (resultCode == 11) {
                popBackStackIfNeeded();
                showProductDetailsPage(resultIntent.getExtras().getString("com.fsn.nykaa.activities.CartActivity.filterKey"), null);

            } else if (resultCode == 3){
                Offer offer = (Offer) resultIntent.getExtras().getParcelable("offerFilterKey");
                if (offer != null) {
                    popBackStackIfNeeded();
                    showOfferProductList(offer);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                openSearchResult(resultIntent);
            }

        }
        else if (requestCode == 105 && resultCode == 106)
        {
            // Only for a logged-in user. The from_where extra names the action that needed login,
            // and the matching screen opens; unknown values do nothing. "my_account" and
            // "track_order" are the sources the overflow rows pass to openWelcomeLoginScreen.
            if(User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                if (resultIntent != null) {
                    String from = resultIntent.getStringExtra("from_where");
                    switch (from) {
                        case "user_img":
                            openMyAccount();
                            break;
                        case "my_interest":
                            openMyInterest();
                            break;
                        case "crm_recommendation":
                            openViewAllProducts(resultIntent);
                            break;
                        case "my_account":
                            PageMixpanelTracker.trackAccountPageLoaded(this);
                            AnalyticsTracker.trackRawName(getStoreId());
                            openMyAccount();
                            break;
                        case "track_order":
                            openMyOrders();
                            break;
                        default:
                            break;
                    }

                }
            }
        }
        else if(requestCode == 5000) {
            if (resultCode == RESULT_OK) {
                setAppUpdateAvailable(false);
                invalidateOptionsMenu();
            }
        }

    }

    /**
     * The home button acts as back only while hasBackNavigation is true; otherwise the base class
     * handles it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home && hasBackNavigation) {
            onBackPressed();

            if (isWishlistMode) {
                currentTitle = getString(R.string.title_activity_wish_list);
                updateActionBar();
            }

            if (isRecentlyViewedMode) {
                currentTitle = getString(R.string.title_recently_viewed);
                updateActionBar();
            }

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds the menu only while the drawer is closed; an open drawer gets the base menu.
     * invalidateOptionsMenu reruns this, so each run replaces the cart icon, the wallet text and
     * widget, and the overflow button references.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        if (containerFragment != null && !containerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.home, menu);

            searchMenuItem = menu.findItem(R.id.action_search);
            searchMenuItem.setVisible(false);

            new TooltipClickListener(searchMenuItem.getActionView(), "Search") {

                @Override
                public void onClick(final View view) {
                    showSearchPage();
                }
            };

            // cartIcon anchors the cart-abandoned tooltip, and updateCartCount fills its badge.
            cartIcon = (ActionBarBadgeButton) menu.findItem(R.id.action_shopping_cart).getActionView();
            updateCartCount();
            // Disha transaction notification
            if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
                sendCartCountEvent();
            }
            // A tap while the cart tip is active reports the campaign from that broadcast before
            // opening the cart.
            new TooltipClickListener(cartIcon, "View bag") {

                @Override
                public void onClick(final View view) {
                    if(isCartTipShowing) {
                        AnalyticsTracker.trackFlaggedEvent(HomeActivity.this, campaignName, campaignId, true);
                    }
                    showShoppingCartPage(PageLocation.HOMEPAGE.getPage());
                }
            };

            //Wallet
            walletMenuItem = menu.findItem(R.id.action_wallet_supercash);
            tvSuperCash = (AppCompatTextView) walletMenuItem.getActionView().findViewById(R.id.tv_superCash_amount);
            clSuperCashWidget = (ConstraintLayout) walletMenuItem.getActionView().findViewById(R.id.cl_action_bar_wallet_button);
   			clSuperCashWidget.setOnClickListener(this::onSuperCashWidgetClick);
            // The wallet item shows only when ss_wallet_home is on and the user is APPROVED.
            if(User.getInstance(this) != null) {
                walletMenuItem.setVisible(RemoteConfigHelper.isEnabled("ss_wallet_home") && (User.getInstance(this).getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.APPROVED));
            }

            // Puts a balance fetched earlier back into the freshly inflated text view.
            if(!superCashBalance.isEmpty())
                tvSuperCash.setText(superCashBalance);

            final MenuItem overflowMenuItem = menu.findItem(R.id.menu_overflow);
            // The static update flag picks which overflow layout is inflated. updateAvailable and
            // the 5000 result change the flag and call invalidateOptionsMenu so this runs again.
            if(isAppUpdateAvailable())
                overflowMenuItem.setActionView(R.layout.action_bar_app_update);
            else
                overflowMenuItem.setActionView(R.layout.action_bar_overflow_icon);
            overflowButton = (ActionBarBadgeButton) overflowMenuItem.getActionView();
            overflowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverflowMenu(view);
                    PageMixpanelTracker.trackMoreOptionIconClick(HomeActivity.this);
                }
            });

            updateActionBar();

            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    /**
     * Restyles every item title across its full length: regular Inter font, back-button colour and
     * 0.9 relative size. The notifications item gets its count appended, so with count 3 a title
     * "T" becomes "T (3)"; a count of 0 adds nothing.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Sets custom font and text size
        for (int i = 0; i < menu.size(); i++) {

            MenuItem item = menu.getItem(i);

            String title = item.getTitle().toString();

            if (item.getItemId() == R.id.action_notifications) {
                title += (NKUtils.getNotificationCount(this) > 0) ? " (" + NKUtils.getNotificationCount(this) + ")" : "";
            }

            SpannableString spannedString = new SpannableString(title);

            int start = 0;
            int end = spannedString.length();

            spannedString.setSpan(new CustomFontSpan(this, R.font.inter_regular), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.back_button_text_color)), start, spannedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannedString.setSpan(new RelativeSizeSpan(0.9f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(spannedString);

        }
        return true;
    }

    private void openMyAccount(){
        openMyAccountScreen(this);
    }

    /**
     * Takes the title from the login_extra_data_bundle extra when it is present, otherwise uses an
     * empty title. Then opens the all-products list with is_from_deals false.
     */
    private void openViewAllProducts(Intent resultIntent)
    {
        String bundleTitle = "";
        if(resultIntent != null && resultIntent.getExtras() != null && resultIntent.getBundleExtra("login_extra_data_bundle") != null) {
            bundleTitle = resultIntent.getBundleExtra("login_extra_data_bundle").getString("activity_title", "");
        }

        Intent intent = new Intent(this, NykaaViewAllProductsActivity.class);
        intent.putExtra("is_from_deals", false);
        intent.putExtra("activity_title",bundleTitle);
        startActivity(intent);
    }

    /**
     * Turning the mode on sets and shows the given title. Turning it off only clears the flag and
     * leaves the title unchanged.
     */
    public void setRecentlyViewedMode(final String title, final boolean isRecentlyViewedMode) {
        this.isRecentlyViewedMode = isRecentlyViewedMode;
        if (isRecentlyViewedMode) {
            currentTitle = title;
            updateActionBar();
        }
    }

    /**
     * Same pattern as setRecentlyViewedMode, for the wishlist mode.
     */
    public void setWishlistMode(final String title, final boolean wishListMode) {
        this.isWishlistMode = wishListMode;
        if (isWishlistMode) {
            currentTitle = title;
            updateActionBar();
        }
    }

    /**
     * A SOFT update starts the update flow (request 5000) only while the flag is still clear. It
     * then falls through into NORMAL, so both types set the flag and rebuild the menu to show the
     * update layout. Other types change nothing.
     */
    @Override
    public void updateAvailable() {
        super.updateAvailable();
        switch (AppUpdateHelper.getInstance().resolveUpdateType(this, 18534)){
            case SOFT:
                if (!isAppUpdateAvailable()) {
                    AppUpdateHelper.getInstance().startUpdateFlow(this, 5000);
                }
            case NORMAL:
                setAppUpdateAvailable(true);
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateNotificationCount() {

    }

    /**
     * NdnSDK calls this through the verifier set in initHomeScreen. The answer comes from
     * NKUtils.getFireStoreBlockResponse for the given URL.
     */
    @Override
    public JSONObject verify(String url) {
        return NKUtils.getFireStoreBlockResponse(this,url);
    }

    /**
     * Sends no request. It builds the URL the path would have with these params and clears the
     * stored pincode, plus the loyalty flag when interests are not being updated. It then evicts
     * that URL from the client cache, so the next fetch goes to the network. Example: interests
     * [4, 9] add interested_in[0]=4 and interested_in[1]=9.
     */
    public void fetchBasicData(final String path, boolean isUpdateUserInterest) {
        HashMap params = new HashMap<>();
        User user = User.getInstance(this);
        if (user != null && isUpdateUserInterest) {
            int[] interestedInCategories = user.getInterestedInCategories();
            if (interestedInCategories.length > 0) {
                for (int i = 0; i < interestedInCategories.length; i++) {
                    params.put("interested_in[" + i + "]", Integer.toString(interestedInCategories[i]));
                }
            }
        }

        NykaaRestClient restClient = NykaaRestClient.getInstance(this);
        String apiUrl = NykaaRestClient.getInstance(this).buildUrl(path, params);

        AppPreferences.clearPincode(this);

        if (!isUpdateUserInterest) {
            AppPreferences.clearLoyaltyUser(this);
        }
        restClient.removeFromCache(apiUrl);
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.noOpHook();

        super.onPause();
    }

    /**
     * Page tracking runs only when the home container is what the user sees: drawer closed and not
     * in the search flow. isInSearchFlow is cleared after that check, so returning from search
     * skips tracking once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateHelper.getInstance().checkInstallStatus(this);
        if (isContainerVisible()) {
            AnalyticsTracker.trackSearchResult(this, getStoreId());
            identifyMixpanelUser();
            PageMixpanelTracker.trackHomePageLoaded(this, false);
            AnalyticsTracker.trackStringOnly(getStoreId());
            AnalyticsTracker.trackPipelineString(this, getStoreId());
        }

        // onCreate sets the order flag (except in NativeLandingPageActivity), so the first resume
        // fetches wallet rewards and clears the flag.
        if (NKUtils.isOrderPlacedCancelled(this)) {
            NKUtils.setOrderPlacedCancelled(this, false);
            fetchWalletRewards();
        }

        // Credit status is checked again on every resume; the answer updates isNewCreditJourney
        // for the next overflow menu.
        if (creditUtils != null && User.getInstance(this) != null) {
            creditUtils.checkUserCreditStatus("credit_user", User.getInstance(this).getCustomerId());
        }
        isInSearchFlow = false;
        ++visibleCounter;
        homeTrace.incrementMetric("home_activity_visible",visibleCounter);
        updateDishaButton();
    }

    /**
     * Identifies the analytics person by customer id and copies the id, email and mobile number
     * into user properties.
     */
    private void identifyMixpanelUser() {
        User user = User.getInstance(this);
        if (user != null) {
            MixPanelSuperProperties.setCustomerId(user.getCustomerId());
            MixpanelUserProperties.identifyPerson(user.getCustomerId());
            MixpanelUserProperties.setCustomerId(user.getCustomerId());
            MixpanelUserProperties.setClevertapUserId(user.getCustomerId());
            MixpanelUserProperties.setEmail(user.getEmailAddress());
            MixpanelUserProperties.setMobileNumber(user.getMobileNumber());
            MixPanelCommonEventProperties.getInstance().setNykaaStore(AppConfig.appType);
        }
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fsn.nykaa.updateWishlistChoice")) {
                updateAppShortcuts();
            } else if (intent.getAction().equals("com.fsn.nykaa.cart.reset")) {
                updateAppShortcuts();
            } else if (intent.getAction().equals("com.fsn.nykaa.activities.cart.reset")) {
                updateAppShortcuts();
            } else if (intent.getAction().equals("com.fsn.nykaa.shortcuts.update")) {
                updateAppShortcuts();
            }
        }
    };

    /**
     * Registered in onStart and unregistered in onStop, so these broadcasts are handled only while
     * the screen is visible. Each strip type is built only when canShowSnackbar finds no strip
     * showing; the dismiss action hides the current strip.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent == null || intent.getAction() == null)
                return;
            if (intent.getAction().equals("broadcast_cart_abandoned")) {
                showCartAbandonedTip(intent);
            } else if (intent.getAction().equals("broadcast_bottom_strip")) {
                if (canShowSnackbar(snackbar)) {
                    snackbar = new PushSnackbarHandler().createPushSnackbar(HomeActivity.this, intent, findViewById(R.id.drawer_layout), PushSnackbarHandler.StripType.BOTTOMSTRIP, null, null);
                }
            } else if (intent.getAction().equals("broadcast_notification_setting")) {
                if (canShowSnackbar(snackbar)) {
                    snackbar = new PushSnackbarHandler().createPushSnackbar(HomeActivity.this, intent, findViewById(R.id.drawer_layout), PushSnackbarHandler.StripType.NOTIFICATION_SETTING, null, null);
                }
            } else if (intent.getAction().equals("verifyMobile")) {
                // Old observers are removed before observing again, so repeated verifyMobile
                // broadcasts leave a single observer. Loading the suggested number afterwards
                // drives it, and a strip shows only when the status blocks the action.
                MobileMappingViewModel mobileMappingViewModel = ViewModelHelper.getInstance().getMobileMappingViewModel(HomeActivity.this);
                if (mobileMappingViewModel != null) {
                    mobileMappingViewModel.getMappingStatus().removeObservers(HomeActivity.this);
                    mobileMappingViewModel.getMappingStatus().observe(HomeActivity.this, suggestedNumberStatus -> {
                        if (mobileMappingViewModel.isActionToBeBlocked(suggestedNumberStatus)) {
                            if (canShowSnackbar(snackbar)) {
                                snackbar = new PushSnackbarHandler().createPushSnackbar(HomeActivity.this, intent, findViewById(R.id.drawer_layout), PushSnackbarHandler.StripType.VERIFYMOBILE, mobileMappingViewModel.getMappingResponse(), AnalyticsTracker.ScreenName.Home.name());
                            }
                        }
                    });
                    mobileMappingViewModel.loadSuggestedMobileNumber(HomeActivity.this);
                }
            } else if (intent.getAction().equals("offerPopup")) {
                if (canShowSnackbar(snackbar)) {
                    snackbar = new PushSnackbarHandler().createPushSnackbar(HomeActivity.this, intent, findViewById(R.id.drawer_layout), PushSnackbarHandler.StripType.HTMLSTRIP , null, null);
                }
            } else if (intent.getAction().equals("broadcast_bottom_strip_dismiss")) {
                if (null != snackbar) {
                    snackbar.dismiss();
                }
            }
        }
    };

    /**
     * True when no strip was ever made or the last one is no longer showing.
     */
    private boolean canShowSnackbar(NotificationSnackbar snackbar) {
        return snackbar == null || !snackbar.isShowing();
    }

    /**
     * Needs both the title and the time extras. A tip that is already active or a null intent
     * makes it return at once. Times arrive in seconds, are converted to milliseconds and floored
     * at 0. Example: time "5" with tracking_time "3" dismisses the tip after 5000 ms and frees
     * isCartTipShowing after 8000 ms; without tracking_time both happen at 5000 ms.
     */
    private void showCartAbandonedTip(Intent intent) {
        if (isCartTipShowing || intent == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String timeInString = intent.getStringExtra("time");
        if (!hasTrackingParams(title,timeInString)){
            return;
        }
        int time = 0;
        int trackingTime = 0;
        int fontSize = 10;
        utmSource = intent.getStringExtra("utm_source");
        utmMedium = intent.getStringExtra("utm_medium");
        utmCampaign = intent.getStringExtra("utm_campaign");
        campaignId = intent.getStringExtra("campaign_id");
        campaignName = intent.getStringExtra("campaign_name");
        // A missing font size gives 10, and a negative parsed value is also replaced by 10, so
        // "-2" shows at size 10.
        fontSize = TextUtils.isEmpty(intent.getStringExtra("font_size")) ? 10 : NKUtils.stringToInt(intent.getStringExtra("font_size"));
        fontSize = fontSize >= 0 ? fontSize : 10;
        time = Math.max(NKUtils.stringToInt(intent.getStringExtra("time")) * 1000, 0);

        trackingTime = TextUtils.isEmpty(intent.getStringExtra("tracking_time")) ? time : Math.max(NKUtils.stringToInt(intent.getStringExtra("tracking_time")) * 1000, 0) + time;

        Handler autoDismissHandler = new Handler();

        // Set before the tooltip is built. Even when cartIcon is null because the menu is not
        // built yet, new tips are refused until trackingTime passes.
        isCartTipShowing = true;

        if (cartIcon != null) {
            // Anchored to the icon inside the cart badge button. Touches do not dismiss it; only
            // the timed runnable below does.
            tipTool = new TipTool.Builder(getApplicationContext())
                    .anchorView(cartIcon.getIcon())
                    .text(title)
                    .textSize(fontSize)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.nykaa_pink))
                    .arrowColor(getResources().getColor(R.color.nykaa_pink))
                    .gravity(80)
                    .dismissOnOutsideTouch(false)
                    .dismissOnInsideTouch(false)
                    .build();

            tipTool.show();
        }

        // Checks isFinishing and isShowing, because the activity may be closing or the tip already
        // gone when the delay ends.
        autoDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if ((tipTool != null) && (!isFinishing()) && tipTool.isShowing()) {
                    tipTool.dismiss();
                }
            }
        }, (long) time);

        autoDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCartTipShowing = false;
            }
        }, (long) trackingTime);
    }

    private boolean hasTrackingParams(String title, String time) {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(time);
    }


    /**
     * Popup width is 60% of the display width, so 1080 px gives 648 px; the height is then reset
     * to wrap content. The popup sits at the top end, pushed down by the action bar height plus
     * the status bar height so it opens below the action bar.
     */
    private void showOverflowMenu(View anchorView) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        final View popupView = inflater.inflate(R.layout.home_menu_popup, null, false);

        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // actionBarHeight stays 0 when the theme does not resolve the attribute.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        PopupWindow popupWindow = new PopupWindow(popupView, width * 60 / 100, height);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tvAppVersion = popupView.findViewById(R.id.tv_app_version);
        // Fills the version template with a fixed version name and the same build number that is
        // passed to resolveUpdateType.
        tvAppVersion.setText(String.format(getString(R.string.app_version), "3.8.3", 18534));

        final LinearLayout llAppUpdateRow = popupView.findViewById(R.id.llAppUpdateRow);
        final LinearLayout llMyAccountRow = popupView.findViewById(R.id.llMyAccountRow);
        final LinearLayout llNotificationRow = popupView.findViewById(R.id.llNotificationRow);
        final TextView notification = popupView.findViewById(R.id.action_notifications);
        final LinearLayout llMyOrderRow = popupView.findViewById(R.id.llMyOrderRow);
        final LinearLayout llLoyaltyRow = popupView.findViewById(R.id.llLoyaltyRow);
        final TextView currentOrders = popupView.findViewById(R.id.action_current_orders);
        final LinearLayout llMyWalletRow = popupView.findViewById(R.id.llMyWalletRow);
        final LinearLayout llCreditRow = popupView.findViewById(R.id.ll_credit);
        final LinearLayout llHelpCenterRow = popupView.findViewById(R.id.llHelpCenterRow);
        final LinearLayout llPrivacyPolicyRow = popupView.findViewById(R.id.llPrivacyPolicyRow);
        final View viewPrivacyPolicyRow = popupView.findViewById(R.id.view_privacy_policy_divider);

        // The credit row needs both the menu_credit flag and the new-journey value from the last
        // credit status answer.
        if (RemoteConfigHelper.isEnabled("menu_credit")) {
            if (isNewCreditJourney) {
                llCreditRow.setVisibility(View.VISIBLE);
            } else {
                llCreditRow.setVisibility(View.GONE);
            }
        } else {
            llCreditRow.setVisibility(View.GONE);
        }
        // Wallet and loyalty rows need a logged-in, APPROVED user and their own flags.
        // Impersonated sessions hide the account and orders rows.
        setupWalletRow(llMyWalletRow , popupWindow);

        updateMenuRowVisibility(llMyAccountRow, llMyOrderRow);

        String notificationText = notification.getText().toString();
        // Appends the unread count in the same form as onPrepareOptionsMenu, for example " (2)".
        notification.setText(notificationText + ((NKUtils.getNotificationCount(this) > 0) ? " (" + NKUtils.getNotificationCount(this) + ")" : ""));

        final View.OnClickListener orderListener = createAccountRowListener(popupWindow);

        llMyAccountRow.setOnClickListener(orderListener);
        llNotificationRow.setOnClickListener((View view) -> onNotificationsClick(popupWindow, view));
        llHelpCenterRow.setOnClickListener((View view) -> onHelpSupportClick(popupWindow, view));
        llAppUpdateRow.setVisibility(isAppUpdateAvailable() ? View.VISIBLE : View.GONE);
        llAppUpdateRow.setOnClickListener((View view) -> onAppUpdateClick(popupWindow, view));

        setupLoyaltyRow(llLoyaltyRow, popupWindow);

        llMyOrderRow.setOnClickListener((View view) -> onTrackOrderClick(popupWindow, view));
        llPrivacyPolicyRow.setOnClickListener((View view) -> onPrivacyPolicyClick(popupWindow, view));
        llCreditRow.setOnClickListener((View view) -> onCreditClick(popupWindow, view));

        // Users not yet APPROVED see the current-orders label greyed out; tapping it shows the KYC
        // sheet instead (see onTrackOrderClick).
        User user = User.getInstance(this);
        if (user != null && !User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            TextStyleUtils.grayOut(
                    this,
                    null,
                    currentOrders
            );
        }

        llNotificationRow.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(anchorView, Gravity.END | Gravity.TOP, 0, actionBarHeight + getStatusBarHeight());
    }

    /**
     * Checks connectivity first and keeps the popup open when offline. For a logged-in user, the
     * account row also records the account page load before opening the account. Otherwise login
     * opens with the "my_account" source, which onActivityResult maps back to the account page for
     * request 105.
     */
    private View.OnClickListener createAccountRowListener(final PopupWindow popupWindow) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NKUtils.isNetworkConnected(HomeActivity.this)) {
                    Toast.makeText(HomeActivity.this, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
                    return;
                }
                if (User.getUserStatus(HomeActivity.this) == User.UserStatus.LoggedIn) {
                    if (view.getId() == R.id.llMyAccountRow) {
                        AnalyticsTracker.trackRawName(getStoreId());
                        PageMixpanelTracker.trackAccountPageLoaded(HomeActivity.this);
                    }
                    openMyAccount();
                } else {
                    openWelcomeLoginScreen("my_account", "App:Homepage", HomeActivity.this, null);
                }
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        };
    }

    /**
     * APPROVED users open the credit screen; others get the KYC sheet. The popup closes in both
     * cases but stays open when offline.
     */
    private void onCreditClick(PopupWindow popupWindow, View view) {
        if (!NKUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
        } else {
            User user = User.getInstance(this);
            if (User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
                startActivity(new Intent(this, CreditActivity.class));
            } else {
                showRegistrationIfNeeded();
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Opens the policy page through OfferLandingActivity, which takes the page address in the
     * offer_url extra.
     */
    private void onPrivacyPolicyClick(PopupWindow popupWindow, View view) {
        if (!NKUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("offer_url", "https://web.example/privacy.html");

            Intent intent = new Intent(this, OfferLandingActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
            popupWindow.dismiss();
        }
    }

    /**
     * A user who is not APPROVED gets the KYC sheet, and the popup stays open. Anyone not logged
     * in goes to login with the "track_order" source, which onActivityResult handles.
     */
    private void onTrackOrderClick(PopupWindow popupWindow, View view) {
        if (!NKUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
            return;
        }
        User user = User.getInstance(this);
        if(user != null && !User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            showRegistrationIfNeeded();
            return;
        }
        if(User.getUserStatus(this) == User.UserStatus.LoggedIn)
            openMyOrders();
        else
            openWelcomeLoginScreen("track_order", "App:Homepage", this, null);
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void onNotificationsClick(PopupWindow popupWindow, View view) {
        AnalyticsTracker.trackPipelineNamed(getApplicationContext(), getStoreId());
        AccountEventTracker.trackNotificationCenterLoad("Home", this);
        Intent intent = new Intent(this, NotificationsActivity.class);
        // Request code 3 sends the notifications screen's choice back through onActivityResult.
        startActivityForResult(intent, 3);

        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void onHelpSupportClick(PopupWindow popupWindow, View view) {
        AppEventTracker.trackEvent(GeneralEvent.HELP_SUPPORT_CLICK.getEventString(), new JSONObject(), this);

        ContactUsBdeSheet.show(getSupportFragmentManager());

        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void onAppUpdateClick(PopupWindow popupWindow, View view) {
        // 5000 is the request code onActivityResult watches in order to clear the update flag.
        AppUpdateHelper.getInstance().startUpdateFlow(this, 5000);
        popupWindow.dismiss();
    }

    /**
     * Installs the downloaded update and closes the restart strip. It is static because it needs
     * only the snackbar passed in.
     */
    private static void onRestartNowClick(CustomSnackBar snackbar, View view) {
        AppUpdateHelper.getInstance().installUpdate();
        snackbar.dismiss();
    }

    /**
     * False when there is no drawer fragment, while the drawer is open, or during the search flow.
     */
    private boolean isContainerVisible() {
        return containerFragment != null && !containerFragment.isDrawerOpen() && !isInSearchFlow;
    }

    /**
     * Visible only for a logged-in, APPROVED user with ss_wallet on. A tap opens the wallet page
     * and closes the popup.
     */
    private void setupWalletRow(final LinearLayout llMyWalletRow , final PopupWindow popupWindow) {
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn && (User.getInstance(this).getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.APPROVED) && RemoteConfigHelper.isEnabled("ss_wallet") ) {
            llMyWalletRow.setVisibility(View.VISIBLE);
            llMyWalletRow.setOnClickListener((view) -> onOverflowWalletClick(popupWindow, view));
        } else {
            llMyWalletRow.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the last fetched balance, empty if none has arrived yet, and marks the launch as
     * coming from the option menu.
     */
    private void onSuperCashMenuClick(PopupWindow p , View view) {
         Intent intent = NKUtils.getLoyaltyIntent(this);
         intent.putExtra("SUPER_CASH_BALANCE", superCashBalance);
         intent.putExtra("isClickedFromOptionMenu",true);
         startActivity(intent);
         if(p != null)
         p.dismiss();
    }

    /**
     * Same rule as the wallet row, gated by ss_loyalty; a tap opens the loyalty screen with the
     * current balance.
     */
    private void setupLoyaltyRow(LinearLayout llLoyaltyRow, PopupWindow popupWindow) {
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn && (User.getInstance(this).getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.APPROVED) && RemoteConfigHelper.isEnabled("ss_loyalty")) {
            llLoyaltyRow.setVisibility(View.VISIBLE);
            llLoyaltyRow.setOnClickListener((view) -> onSuperCashMenuClick(popupWindow, view));
        } else {
            llLoyaltyRow.setVisibility(View.GONE);
        }
    }

   private void onOverflowWalletClick(PopupWindow p, View view)
    {
        MixPanelEventHelper.trackWalletPageLoad("overflowMenu",this);
        Intent walletIntent = NKUtils.getWalletIntent(this);
        startActivity(walletIntent);
        if(p != null)
            p.dismiss();
    }

    private void onSuperCashWidgetClick(View view) {
        MixPanelEventHelper.trackWalletPageLoad("homePageWidget", this);
        startActivity(NKUtils.getWalletIntent(this));
    }

    /**
     * The impersonated-user preference hides both rows; otherwise both show.
     */
    private void updateMenuRowVisibility(LinearLayout llMyAccountRow, LinearLayout llMyOrderRow) {
        if (NKUtils.getImpersonationPrefs(this).getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
            llMyAccountRow.setVisibility(View.GONE);
            llMyOrderRow.setVisibility(View.GONE);
        } else {
            llMyAccountRow.setVisibility(View.VISIBLE);
            llMyOrderRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Object overload casts to JSONObject and hands off to the typed onSuccess below. A
     * CATALOUGE_API error ends the drawer menu's progress and shows its empty-state error. A
     * HOME_API error is posted as BasicHomeDetails carrying the error.
     */
    private NykaaResponseListener createCatalogueCallback(ApiType type)
    {
        return new NykaaResponseListener() {
            @Override
            public void onSuccess(final Object response) {
                onSuccess((JSONObject) response);

            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apierror) {
                switch (type) {
                    case CATALOUGE_API:
                        if (containerFragment != null && containerFragment.isAdded()) {
                            // The drawer menu fragment is found by its "SavedOption" tag in the
                            // container's child manager. When it is absent, nothing is tracked or
                            // updated.
                            HomeMenuFragment fragment = (HomeMenuFragment) containerFragment.getChildFragmentManager().findFragmentByTag("SavedOption");
                            if (fragment != null) {
                                AppEventTracker.trackErrorPageLoad(apierror.getErrorCode(), apierror.getMessage(), "Home", HomeActivity.this);
                                fragment.hideProgress();
                                fragment.showErrorIfEmpty();
                            }
                        }
                        break;
                    case HOME_API:
                        homeDetails = new BasicHomeDetails(null, apierror);
                        AppEventTracker.trackErrorPageLoad(apierror.getErrorCode(), apierror.getMessage(), "Home", HomeActivity.this);
                        org.greenrobot.eventbus.EventBus.getDefault().post(homeDetails);
                        break;

                }

            }

            // Catalogue data is cached off the main thread and its category depth map saved; home
            // data is wrapped and posted on the EventBus.
            public void onSuccess(JSONObject jsonObject) {
                switch (type) {
                    case CATALOUGE_API:
                        syncBasicDataAsync(jsonObject);
                        NKUtils.saveCategoryDepthMapAsync(getApplicationContext(), jsonObject);
                        break;
                    case HOME_API:
                        homeDetails = new BasicHomeDetails(jsonObject, null);
                        org.greenrobot.eventbus.EventBus.getDefault().post(homeDetails);
                        break;
                }

            }
        };

    }

    /**
     * Requests the home page's widgets again (the retry of the home fragment); the answer reaches
     * it as BasicHomeDetails. With reload set the response is not cached.
     */
    public void refreshHomeData(boolean reload) {
        NykaaRestClient.getInstance(getApplicationContext()).getWidgets("/inventory/data/json/", new HashMap(),
                createCatalogueCallback(ApiType.HOME_API), "com.fsn.nykaa.activities.HomeActivity.home",
                getHomePageSource(), getStoreGroupName(), !reload);
    }

    /**
     * Puts the drawer menu into its loading state first; the completion in syncBasicDataAsync
     * hides it again. With useCache true, fetchBasicData evicts the cached /basic/all entry and
     * the request goes out uncached; with false, a cached answer may be reused. Both paths use the
     * same request tag.
     */
    public void syncCatalogue(boolean useCache) {
        if (containerFragment != null && containerFragment.isAdded()) {
            HomeMenuFragment fragment = (HomeMenuFragment) containerFragment.getChildFragmentManager().findFragmentByTag("SavedOption");
            if (fragment != null) {
                fragment.setPageSource(getStoreId());
                fragment.showProgress();
                fragment.refresh();
            }
        }
        HashMap params = new HashMap<>();
        params.put("store", getStoreId());

        if (useCache) {
            fetchBasicData("/basic/all", false);
            NykaaRestClient.getInstance(getApplicationContext()).getWithoutCache("/basic/all", params, createCatalogueCallback(ApiType.CATALOUGE_API), "com.fsn.nykaa.SplashScreenActivity.first_sync");
        } else {
            NykaaRestClient.getInstance(getApplicationContext()).getWithCache("/basic/all", params, createCatalogueCallback(ApiType.CATALOUGE_API), "com.fsn.nykaa.SplashScreenActivity.first_sync");
        }
    }

    // Caches the catalogue response off the main thread, then refreshes the menu and notifies the data pull service
    private void syncBasicDataAsync(final JSONObject response) {
        io.reactivex.Completable.fromAction(() -> cacheJsonData(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.CompletableObserver() {
                    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {}

                    // The menu reload and the broadcast happen only here, on the main thread,
                    // after the cache write has finished.
                    @Override public void onComplete() {
                        if (containerFragment != null && containerFragment.isAdded()) {
                            HomeMenuFragment fragment = (HomeMenuFragment) containerFragment.getChildFragmentManager().findFragmentByTag("SavedOption");
                            if(fragment != null) {
                                fragment.reloadData();
                                fragment.setPageSource(getStoreId());
                                fragment.hideProgress();
                                fragment.refresh();
                            }
                        }
                            // The local broadcast sends the data pull service's periodic sync
                            // action.
                            Intent intent = new Intent("com.fsn.nykaa.api.NKBasicDataPullService.syncData.periodically");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {}

                });
    }

    /**
     * Undoes the registrations from onCreate and the base class: the notification and cart-update
     * receivers, the install listener and the EventBus subscriber. It also dismisses a visible tip
     * so its window does not outlive the activity, and stops the trace.
     */
    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCartUpdatedMessageReceiver);
        AppUpdateHelper.getInstance().registerInstallListener(false);
        if ((tipTool != null) && tipTool.isShowing()) {
            tipTool.dismiss();
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if(bandwidthListener != null){
            com.facebook.network.connectionclass.ConnectionClassManager.getInstance().remove(bandwidthListener);
            bandwidthListener = null;
        }
        stopLoadTrace();
        visibleCounter = 0;
        super.onDestroy();
    }

    /**
     * Registers localReceiver for the six strip and tip actions. A strip created before the last
     * stop is shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_cart_abandoned");
        filter.addAction("broadcast_bottom_strip");
        filter.addAction("broadcast_notification_setting");
        filter.addAction("verifyMobile");
        filter.addAction("offerPopup");
        filter.addAction("broadcast_bottom_strip_dismiss");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
        if (null != snackbar) {
            snackbar.show();
        }

    }

    /**
     * Unregisters the receiver before super.onStop, so no strip is built while stopping. Also
     * stops bandwidth sampling, the strip's auto-scroll and the load trace, and resets
     * visibleCounter.
     */
    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        super.onStop();
        if (com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance() != null) {
            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().stopSampling();
        }
        if (null != snackbar) {
            snackbar.stopAutoScroll();
        }
        // reset visible counter
        visibleCounter = 0;
        stopLoadTrace();
    }

    /**
     * Each fragment is added on top in the container, not replaced, and goes to the back stack.
     * The back stack listener turns the entry name into the action-bar title.
     * commitAllowingStateLoss lets this run after state is saved, and the transaction is then not
     * kept if the activity is restored.
     */
    public void addFragment(Fragment fragment, String name) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hasBackNavigation = false;
        ft.add(com.evleno.ndn_sdk.R.id.container, fragment);
        if (null  == name) {
            ft.addToBackStack(getString(com.razorpay.R.string.app_name));
        } else {
            ft.addToBackStack(name);
        }
        ft.commitAllowingStateLoss();
    }
    public void replaceHomeFragment()
    {
        // Pops the pages above the home entry; popping that entry too would finish the activity.
        // A back press during the menu's closing delay may have popped that entry already.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
        }
        Fragment fragment = getHomeFragment();

        // The replace is not added to the back stack, so only the kept root entry remains under
        // the new home fragment.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hasBackNavigation = false;
        ft.replace(com.evleno.ndn_sdk.R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Both add-to-cart overrides remember the product layout before delegating, so getParentLayout
     * returns the row of the most recent add.
     */
    @Override
    public void addConfigurableProductToCart(String productId, int qty, String note, RelativeLayout layout, String configurableProductId) {
        productLayout=layout;
        super.addConfigurableProductToCart(productId, qty, note, layout, configurableProductId);
    }

    // Method to Add single product directly to cart
    @Override
    public void addSimpleProductToCart(String productId, String qty, String notes, RelativeLayout layout) {
        productLayout=layout;
        super.addSimpleProductToCart(productId, qty, notes, layout);
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return productLayout;
    }

    /**
     * Rebuilds the dynamic shortcuts on API 25+ (N_MR1); each opens a deep link on the host of the
     * fixed API address. Offers always appear. Cart appears only with a non-zero count, which its
     * label shows. Wishlist always appears, with its count when non-zero. Coupons appear only
     * while the list is still under the per-activity maximum. Example: a logged-in user with 2
     * cart items and a maximum of 4 gets offers, the cart label with " (2)", wishlist and coupons.
     */
    private void updateAppShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            Uri apiUrl = Uri.parse("https://www.store.example/app-api/index.php");

            ShortcutInfo shortcutOffer =
                    new ShortcutInfo.Builder(this, "shortcut_offer")
                            .setShortLabel(getString(R.string.offers_shortcut))
                            .setLongLabel(getString(R.string.offers_shortcut))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_offers_shortcut))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + apiUrl.getHost() + "/?dl_type=abc&offerpage=1&shortcut=" + getString(R.string.offers_shortcut))))
                            .build();

            int cartCount = 0;
            int wishlistCount = 0;

            // Counts come from the stored user and wishlist only when logged in. Guests get no
            // cart shortcut and a plain wishlist label.
            if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                User user = User.getInstance(this);
                cartCount = user.getItemQuantity();

                wishlistCount = User.getAllWishlistProducts(this).size();
            }

            String wishlistLabel;
            ShortcutInfo shortcutCart = null;

            if (cartCount != 0) // Cart Shortcut
            {
                String cartLabel = getString(R.string.cart_shortcut) + " (" + cartCount + ")";

                shortcutCart = new ShortcutInfo.Builder(this, "shortcut_cart")
                        .setShortLabel(cartLabel)
                        .setLongLabel(cartLabel)
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_cart_shortcut))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + apiUrl.getHost() + "/?dl_type=cart&shortcut=" + getString(R.string.cart_shortcut))))
                        .build();
            }


            wishlistLabel = getString(R.string.wishlist_shortcut);

            if (wishlistCount != 0) // Wishlist Shortcut
            {
                wishlistLabel += " (" + wishlistCount + ")";
            }

            ShortcutInfo shortcutWishlist =
                    new ShortcutInfo.Builder(this, "shortcut_wishlist")
                            .setShortLabel(wishlistLabel)
                            .setLongLabel(wishlistLabel)
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_wishlist_shortcut))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + apiUrl.getHost() + "/?dl_type=wishlist&shortcut=" + getString(R.string.wishlist_shortcut))))
                            .build();

            ShortcutInfo shortcutCoupons =
                    new ShortcutInfo.Builder(this, "shortcut_coupons")
                            .setShortLabel(getString(R.string.my_coupons_shortcut))
                            .setLongLabel(getString(R.string.my_coupons_shortcut))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_myaccount_shortcut))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + apiUrl.getHost() + "/?dl_type=coupon&shortcut=" + getString(R.string.my_coupons_shortcut))))
                            .build();

            if (shortcutManager != null) {
                List<ShortcutInfo> list = new ArrayList<ShortcutInfo>();

                list.add(shortcutOffer);

                if (shortcutCart != null) {
                    list.add(shortcutCart);
                }

                list.add(shortcutWishlist);

                if (list.size() < shortcutManager.getMaxShortcutCountPerActivity()) {
                    list.add(shortcutCoupons);
                }

                // setDynamicShortcuts can throw IllegalStateException, for example while the user
                // is locked; the shortcuts are then left unchanged.
                try {
                    shortcutManager.setDynamicShortcuts(list);
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    /**
     * setIntent makes getIntent return the new intent for later handling. Deferred app links are
     * then fetched again.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        fetchAppLinks();
    }

    /**
     * Asks the Facebook SDK for a deferred app link. Any exception from starting the fetch is
     * ignored.
     */
    private void fetchAppLinks() {
        try{
            com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> onAppLinkReceived(appLinkData));
        }
        catch (Exception ex) {

        }
    }

    /**
     * The result callback may run off the main thread, so handling is posted to the UI thread.
     */
    private void onAppLinkReceived(final com.facebook.applinks.AppLinkData appLinkData) {
        runOnUiThread(() -> handleDeepLink(appLinkData));
    }

    /**
     * Only a link with a target URI is handled. It becomes the data of an empty intent and goes to
     * handleIntentData like an incoming deep link.
     */
    private void handleDeepLink(com.facebook.applinks.AppLinkData appLinkData) {
        if (appLinkData != null && appLinkData.getTargetUri() != null) {

            Uri deepLinkUri = appLinkData.getTargetUri();

            Intent intent = new Intent();
            intent.setData(deepLinkUri);

            handleIntentData(intent, "");
        }
    }

    /**
     * Posts customer_id to the authenticated user-details endpoint, leaving it out when there is
     * no user. In an impersonated session the stored user is kept rather than overwritten by the
     * response.
     */
    private void fetchUserDetails(final boolean showErrorDialog) {
        HashMap params = new HashMap<>();
        User user = User.getInstance(this);
        if (user != null)
            params.put("customer_id", user.getCustomerId());

        NykaaRestClient.getInstance(getApplicationContext()).postAuthenticated("/user/user_details", params, new NykaaResponseListener() {
            public void onSuccess(JSONObject response) {
                User user;

                if (!NKUtils.getImpersonationPrefs(HomeActivity.this).getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
                    user = User.updateInstance(getApplicationContext(), response);
                } else {
                    user = User.getInstance(HomeActivity.this);
                }
                AnalyticsTracker.trackUserRegistration(HomeActivity.this, user, "", false, NKUtils.getApiConfigString(HomeActivity.this, "store"), true);

                // true, used when the status is not APPROVED, makes the KYC sheet decision with
                // the refreshed user. false refreshes the cart badge and, for impersonated
                // sessions, sends the cart-count event.
                if (showErrorDialog) {
                    showRegistrationIfNeeded();
                } else {
                    updateCartCount();
                    // Disha transaction notification
                    sendCartCountEvent();
                }
            }

            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);

            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {
                // Only code 1003, the same code the session-expiry dialog uses, shows a dialog;
                // other errors are silent.
                if (apiError.getErrorCode() == 1003) {
                    NKUtils.showDialogWithIcon(HomeActivity.this, apiError.getTitle(), apiError.getMessage(), apiError.getErrorCode());
                }

            }

            @Override
            public void onCompletion() {

            }
        }, "com.fsn.nykaa.activities.HomeActivity." + "update");
    }

    private void onDishaClick(View view) {
       UtilsKt.openDishaApp(this, this);
    }

    /**
     * Reports the stored cart quantity only for impersonated sessions with the transactional
     * notification flag on, so callers can call it without checking.
     */
    private void sendCartCountEvent() {
        // Disha transaction notification
        if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            User user = User.getInstance(this);
            HashMap cartCountData =  CleverTapEvents.Companion.cartCount(user.getItemQuantity());
            clevertapViewModel.trackEvent(CleverTapEvent.PROFILE_CART_COUNT.getEventString(), cartCountData);
        }
    }

    /**
     * Shows an indefinite strip whose restart action installs the update. If the custom strip
     * cannot be built, a toast asks for a restart instead. Other exceptions are ignored.
     */
    @Override
    public void onDownloadComplete() {
        try {
            CustomSnackBar snackBar = CustomSnackBar.create(this)
                    .setCustomLayout(R.layout.layout_snackbar_notification_bottom_strip)
                    .setDuration(CustomSnackBar.Duration.INDEFINITE).build(findViewById(R.id.drawer_layout));
            snackBar.show();
            TextView tvMessage = snackBar.getCustomView().findViewById(R.id.tv_snackbar_title);
            TextView tvRestartNow = snackBar.getCustomView().findViewById(R.id.tv_check_now);
            tvMessage.setText(getResources().getString(R.string.download_complete));
            tvRestartNow.setText(getResources().getString(R.string.restart_app));
            tvRestartNow.setOnClickListener((view) -> onRestartNowClick(snackBar, view));
        } catch (CustomSnackBar.CustomSnackbarException e) {
            Toast.makeText(this, getResources().getString(R.string.download_complete_restart_app), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {

        }
    }

    /**
     * Runs on the IO scheduler from syncBasicDataAsync and applies the catalogue response to
     * RemoteConfig.
     */
    private void cacheJsonData(final JSONObject responseJson) {
        Context context = this;
        RemoteConfig.apply(context, responseJson);
    }

    /**
     * After a successful order, the cart and the wallet balance are fetched again. Null or
     * unsuccessful events are ignored.
     */
    @Subscribe
    public void OnOrderSuccessEvent(OrderSuccessEvent event) {
        if(event != null && event.isSuccess()) {
            fetchCurrentCart();
            fetchWalletRewards();
        }
    }

    /**
     * Receives every JSONObject posted on the greenrobot EventBus. Unless the activity is
     * finishing, it opens the object as a deep link with the NykaaPrive filter source.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onLoyaltyImageClick(JSONObject jsonObject) {
        if (!isFinishing()) {
            handleDeeplink(jsonObject, false, FilterQuery.FilterSource.NykaaPrive);
        }
    }

    /**
     * Runs only for guests or logged-in users with APPROVED status. The cart arrives in onSuccess
     * under "cart_current_api", and the impersonation state is passed along with the request.
     */
    private void fetchCurrentCart() {
        User user = User.getInstance(this);
        if ((User.getUserStatus(this) == User.UserStatus.LoggedInAsGuest || User.getUserStatus(this) == User.UserStatus.LoggedIn)
                && User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            CartController cartController = new CartController(this, this);
            cartController.refreshCart("cart_current_api",true, NKUtils.isImpersonatedUser(this));
        }
    }

    /**
     * Shared answer handler for CartController and CreditNetworkUtils calls, routed by the tag
     * each call passed. Null data is ignored.
     */
    @Override
    public void onSuccess(Object data, String apiTag) {
        if(data != null) {
            switch (apiTag) {
                case "cart_current_api":
                    Cart cart = (Cart) data;
                    OfferNudgesFragment offerNudgesFragment = (OfferNudgesFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_offer_nudges);
                    if (offerNudgesFragment != null) {
                        // Tells the offer nudges fragment whether the cart is empty; a quantity of
                        // 0 or below counts as empty.
                        offerNudgesFragment.setCartEmpty(cart.getItemQuantity() <= 0);
                    }
                    User.setCartItem(cart, HomeActivity.this, true);
                    break;

                case "wallet_rewards_api":
                    WalletDetailsModel walletDetailsModel = (WalletDetailsModel) data;
                    // Ignored until the menu is built, because the text view and menu item come
                    // from onCreateOptionsMenu; until then the balance is not stored either.
                    if(walletDetailsModel.getUserDetailsDTO() != null && walletDetailsModel.getUserDetailsDTO().getTotalBalance() != null && tvSuperCash != null && walletMenuItem != null)
                    {
                        User user = User.getInstance(this);
                        // The balance is cut to an int with intValue, dropping any fraction,
                        // before formatting.
                        superCashBalance = TextStyleUtils.formatAmountTrimmed(walletDetailsModel.getUserDetailsDTO().getTotalBalance().intValue());
                        walletMenuItem.setVisible(RemoteConfigHelper.isEnabled("ss_wallet_home") && (user != null && user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.APPROVED));
                        tvSuperCash.setText(superCashBalance);
                        // Shows at most one tip per answer, in this order: coach mark, then the
                        // expiring-amount tooltip, then the zero-balance tooltip. The coach mark
                        // needs a visible item, none shown yet in this instance, and a stored
                        // count under the limit (default 5). Example: count 4 shows it and raises
                        // the count to 5, after which the check fails.
                        int homeCoachMarkLimit = RemoteConfigHelper.getIntConfig("ss_coachmark_shown_limit", "data", 5);
                  	    if(walletMenuItem.isVisible() && isCoachmarkPending && NKUtils.getCoachmarkOpenCount(this) < homeCoachMarkLimit) {
                            if (clSuperCashWidget != null && !isFinishing() && !isDestroyed()) {
                                UtilsKt.showCoachMark(clSuperCashWidget, getString(R.string.introducing_wallet), getString(R.string.introducing_wallet_desc));
                                isCoachmarkPending = false;
                                NKUtils.incrementCoachmarkCount(this);
                              }
                        }else if(walletDetailsModel.getUserDetailsDTO().getExpiringAmountMessage()!= null && !walletDetailsModel.getUserDetailsDTO().getExpiringAmountMessage().isEmpty() && walletMenuItem.isVisible()) {
                                  UtilsKt.buildTooltip(this,clSuperCashWidget,walletDetailsModel.getUserDetailsDTO().getExpiringAmountMessage(), 80, 1).show();
                        }else if(walletMenuItem.isVisible() && walletDetailsModel.getUserDetailsDTO().getTotalBalance().doubleValue() == 0.0){
                                  UtilsKt.buildTooltip(this, clSuperCashWidget, getString(R.string.supercash_bal_zero), 80, 1).show();
                        }
                        if(!isWalletSeen)
                          isWalletSeen = true;
                        }

                    break;

                // Only "1", in any letter case, marks the new credit journey. Any other non-empty
                // value clears it, and an empty value leaves the previous setting.
                case "credit_user":
                    if (data instanceof CreditStatusResponse) {
                        CreditStatusResponse creditStatusResponse = (CreditStatusResponse) data;
                        if (creditStatusResponse.getRuleengine() != null) {
                            String newJourney = creditStatusResponse.getRuleengine().getNew_journey();
                            if (!TextUtils.isEmpty(newJourney)) {
                                isNewCreditJourney = newJourney.equalsIgnoreCase("1");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onError(String message, String errorCode, JSONObject response, String apiTag, String errorTitle,
            ApiError2 errorDetails) {

    }

    /**
     * On Android 13+ (TIRAMISU), when the stored requested flag is false and notifications are
     * off, asks for POST_NOTIFICATIONS with request code 11. A true flag is only reset to false
     * here, so the request waits for a later launch.
     */
    private void requestNotificationPermission() {
        Boolean requested = AppPreferences.isPushNotificationRequested(this);
        if (!requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //tiramisu
            if(!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 11);
            }
        }
        if (requested) {
            AppPreferences.setPushNotificationRequested(this, false);

        }
    }

    /**
     * Records load time from a fragment attach to the next detach when the tracer supports it. On
     * the first detach the trace is sent and the callbacks unregister themselves, so later
     * fragments are not timed.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
            super.onFragmentAttached(fm, f, context);
            Logger.logDebug(TAG, "onFragmentAttached(): "+f);
            if(loadTimeTracker.getSupported())
                loadTimeTracker.startRecording();
        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment f) {
            super.onFragmentDetached(fm, f);
            Logger.logDebug(TAG, "onFragmentDetached(): "+f);
            if(loadTimeTracker.getSupported())
                loadTimeTracker.sendScreenTrace();
            fm.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    };

}
