/*
 * Hosts the tabbed home screen. onCreate binds the toolbar and bottom navigation views, builds the
 * tab navigation graph in code, starts the badge collectors and runs start-up work such as
 * analytics, payments and a catalogue sync. Bottom navigation taps go through onTabSelected, which
 * either opens the cart screen or calls navigateToTab. setSelectedTab and onNewIntent reuse that
 * same path. Tab fragments drive the toolbar through the public show, hide and set methods, and
 * read shared view models and state through the getters. Search results come back through
 * onActivityResult under request code 5.
 */
package com.fsn.nykaa.hometabs.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.evleno.ndn_sdk.NdnSDK;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.BrandsFragment;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.BrandsListFragment;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.HomeFragment;
import com.fsn.nykaa.hometabs.presentation.ui.util.HomeTabsUtilsKtKt;
import com.fsn.nykaa.model.BasicHomeDetails;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.recommendation.brand.presentation.SearchInputSource;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.utils.CommonExtensionsKtKt;
import com.fsn.nykaa.wallet.presentation.WalletViewModel;
import com.fsn.nykaa.wallet.presentation.ui.WalletActivity;
import com.fsn.nykaa.wallet.presentation.ui.WalletInfoFragment;
import com.fsn.nykaa.wallet.presentation.ui.WalletTransactionsFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The tabbed home screen: a toolbar with the search bar and action buttons, the tab pages (home,
 * brands, wallet) in a navigation host, and the bottom navigation whose cart item opens the cart.
 * The tab fragments configure the toolbar through the show/hide methods here.
 */
public class HomeTabsActivity extends HomeTabsBaseActivity implements NdnSDK.UrlVerifier,
        ContainerFragment.NavigationDrawerCallbacks {

    /**
     * Which call a HomeApiCallback answers.
     */
    public enum ApiType {
        HOME_API,
        /**
         * syncCatalogue tags its callback with CATALOGUE_API.
         */
        CATALOGUE_API
    }

    private BrandViewModel brandViewModel;
    private PushClevertapEventViewModel clevertapViewModel;
    /**
     * Null until a caller stores it through setBasicHomeDetails.
     */
    private BasicHomeDetails basicHomeDetails;
    /**
     * Starts as "" and is overwritten by the wallet-state collector with the whole-number balance.
     * The loyalty button reads it at click time, so the latest value is the one sent.
     */
    private String superCashBalance = "";

    private Toolbar toolbar;
    private TextView titleView;
    private TextView searchText;
    private TextView searchHint;
    private View searchBarLayout;
    private ImageView logo;
    private View loyaltyButton;
    private View walletButton;
    private TextView walletBalanceText;
    private View faqButton;
    private View myAccountButton;
    private View offerNudges;
    private BottomNavigationView bottomNavigation;
    /**
     * Assigned in setupNavigation. navigateToTab callers and pushTab rely on onCreate having run
     * first.
     */
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tabs);
        // Scoped to the activity, so fragments that call getBrandViewModel share this one
        // instance.
        brandViewModel = new ViewModelProvider(this).get(BrandViewModel.class);
        clevertapViewModel = new ViewModelProvider(this).get(PushClevertapEventViewModel.class);

        // Order matters. The views must be bound before setupActionBar uses the toolbar and
        // setupNavigation uses the bottom navigation. disableHomeUp then switches off the up arrow
        // that setupActionBar just enabled.
        bindViews();
        setupActionBar();
        disableHomeUp();
        setupNavigation();
        // The collectors run in the activity's lifecycleScope, so the badges and superCashBalance
        // track the cart and wallet states until the activity is destroyed.
        HomeTabsStateCollectionKt.collectBadgeStates(this,
                new ViewModelProvider(this).get(CartViewModel.class),
                new ViewModelProvider(this).get(WalletViewModel.class));

        HomeTabsUtilsKtKt.initNdnSdkForHome(this);
        HomeTabsUtilsKtKt.initAnalyticsForHome(this);
        initPayments();
        HomeTabsUtilsKtKt.trackUserProperties(this);
        HomeTabsUtilsKtKt.requestNotificationPermission(this);
        // A null savedInstanceState means a first creation rather than a recreation, so the
        // deferred deep link is only tried once per real launch.
        if (savedInstanceState == null && !HomeTabsUtilsKtKt.wasLaunchedFromHistory(this)) {
            HomeTabsUtilsKtKt.openFacebookDeferredDeeplink(this);
        }
        // Runs on every creation of the screen, recreations included.
        syncCatalogue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not only on first start.
        HomeTabsUtilsKtKt.checkSessionValidity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras. The graph's start page is
        // not rebuilt from it.
        setIntent(intent);
        // 0 means no tab was requested. Any other id is selected as if tapped, so it takes the
        // onTabSelected path.
        int target = intent.getIntExtra("target_fragment", 0);
        if (target != 0) {
            setSelectedTab(target);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.home_tabs_toolbar);
        titleView = findViewById(R.id.tv_toolbar_title);
        searchText = findViewById(R.id.et_home_action_bar_search);
        searchHint = findViewById(R.id.tv_home_action_bar_search_hint);
        searchBarLayout = findViewById(R.id.cl_home_action_bar_search_bar_layout);
        logo = findViewById(R.id.iv_ss_main_logo);
        loyaltyButton = findViewById(R.id.cl_action_bar_loyalty_button);
        walletButton = findViewById(R.id.cl_action_bar_wallet_button);
        walletBalanceText = findViewById(R.id.tv_action_bar_wallet_balance);
        faqButton = findViewById(R.id.cl_action_bar_faq_button);
        myAccountButton = findViewById(R.id.cl_action_bar_my_account_button);
        offerNudges = findViewById(R.id.fragmentOfferNudges);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        myAccountButton.setOnClickListener(v -> openMyAccountScreen(this));
        // The wallet button goes through the bottom navigation, so the wallet tab item is checked
        // as well.
        walletButton.setOnClickListener(v -> setSelectedTab(R.id.walletInfoFragment));
        loyaltyButton.setOnClickListener(v -> startActivity(NKUtils.getLoyaltyIntent(this).putExtra("SUPER_CASH_BALANCE", superCashBalance)));
        faqButton.setOnClickListener(v -> CommonExtensionsKtKt.openOfferLanding(this, WalletActivity.FAQ_URL, false, false));
    }

    /**
     * The tab graph is built here (home, brands with its full list, wallet with its transactions);
     * the first tab is the one the intent names under "target_fragment", home by default.
     */
    private void setupNavigation() {
        // The layout must hold a NavHostFragment under this id, otherwise the cast fails. The
        // graph is assembled in code instead of being inflated from a resource.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.homeTabHostFragment);
        navController = host.getNavController();
        FragmentNavigator fragmentNavigator = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        NavGraph graph = new NavGraph(navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        graph.setId(R.id.home_tabs_navigation);
        graph.addDestination(destination(fragmentNavigator, R.id.homeFragment, HomeFragment.class.getName()));
        FragmentNavigator.Destination brands = destination(fragmentNavigator, R.id.brandsFragment, BrandsFragment.class.getName());
        // The full brand list and the wallet transactions are reached only through these actions
        // from their parent pages, which pushTab follows.
        brands.putAction(R.id.action_brandsFragment_to_brandsListFragment, new NavAction(R.id.brandsListFragment));
        graph.addDestination(brands);
        graph.addDestination(destination(fragmentNavigator, R.id.brandsListFragment, BrandsListFragment.class.getName()));
        FragmentNavigator.Destination wallet = destination(fragmentNavigator, R.id.walletInfoFragment, WalletInfoFragment.class.getName());
        wallet.putAction(R.id.action_walletInfoFragment_to_walletTransactionsFragment, new NavAction(R.id.walletTransactionsFragment));
        graph.addDestination(wallet);
        graph.addDestination(destination(fragmentNavigator, R.id.walletTransactionsFragment, WalletTransactionsFragment.class.getName()));
        // An id the graph doesn't contain, such as the cart item or 0, makes findNode return null,
        // and the start page falls back to home.
        int target = getIntent() == null ? 0 : getIntent().getIntExtra("target_fragment", 0);
        graph.setStartDestination(graph.findNode(target) != null ? target : R.id.homeFragment);
        navController.setGraph(graph, null);

        // Runs before the listener is attached, so this initial selection does not trigger
        // onTabSelected or a second navigation.
        bottomNavigation.setSelectedItemId(graph.getStartDestinationId());
        bottomNavigation.setOnItemSelectedListener(this::onTabSelected);
    }

    private static FragmentNavigator.Destination destination(FragmentNavigator navigator, int id, String className) {
        FragmentNavigator.Destination destination = new FragmentNavigator.Destination(navigator);
        destination.setId(id);
        destination.setClassName(className);
        return destination;
    }

    private boolean onTabSelected(@NonNull MenuItem item) {
        // Returning false leaves the previously checked tab highlighted while the cart screen
        // opens on top.
        if (item.getItemId() == R.id.cartFragment) {
            // The cart is its own screen; the selected tab stays where it was.
            Intent intent = new Intent();
            intent.putExtra("openFromWhere", "BottomNav");
            NKUtils.setCartActivityClass(this, intent);
            startActivity(intent);
            return false;
        }
        // Returning true lets the bottom navigation mark the tapped item as checked.
        navigateToTab(navController, item.getItemId());
        return true;
    }

    private void syncCatalogue() {
        HashMap<String, String> params = new HashMap<>();
        // The catalogue request is sent with the current store id and is cached under the given
        // key.
        params.put("store", getStoreId());
        NykaaRestClient.getInstance(getApplicationContext()).getWithCache("/basic/all", params,
                new HomeApiCallback(ApiType.CATALOGUE_API, this), "com.fsn.nykaa.SplashScreenActivity.first_sync");
    }

    /**
     * The home page's widgets navigate through here: home selects the home tab, listings open on
     * top of the tabs.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage page) {
        // Other pages are ignored here.
        if (page == ContainerFragment.NavigationPage.HomePage) {
            setSelectedTab(R.id.homeFragment);
        }
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
        openProductListWithTitle(filterQuery, pageTitle);
    }

    @Override
    public JSONObject verify(String url) {
        return NKUtils.getFireStoreBlockResponse(this, url);
    }

    /**
     * Opens a tab page, replacing whatever was stacked above the graph's start page.
     */
    public void navigateToTab(NavController controller, int destinationId) {
        // setLaunchSingleTop stops a second copy of a page that is already on top. popUpTo the
        // start page, non-inclusive, keeps that start page. For example, home → brands → brand
        // list followed by a wallet tap pops back to home and then pushes wallet, so Back returns
        // to home.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(controller.getGraph().getStartDestinationId(), false)
                .build();
        controller.navigate(destinationId, null, options);
        // Pages with no menu item, such as the brand list, return null here, and no tab is
        // changed.
        if (bottomNavigation.getMenu().findItem(destinationId) != null) {
            bottomNavigation.getMenu().findItem(destinationId).setChecked(true);
        }
    }

    /**
     * Selects a tab as if the shopper tapped it.
     */
    public void setSelectedTab(int destinationId) {
        // This fires the item-selected listener, so the cart id opens the cart screen and any
        // other id goes through navigateToTab.
        bottomNavigation.setSelectedItemId(destinationId);
    }

    /**
     * Follows a navigation action from the current page (e.g. brands to the full brand list); the
     * page the action leads to calls it too as it opens, when there is nothing left to follow.
     */
    public void pushTab(int actionId) {
        // The guard matters because NavController.navigate throws IllegalArgumentException for an
        // action the current destination doesn't define. Without it, a repeated call on the brand
        // list would crash.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getAction(actionId) != null) {
            navController.navigate(actionId);
        }
    }

    public void updateBadgeFor(int count, int menuItemId) {
        // getOrCreateBadge creates the badge on first use. A count of 0 or below hides it rather
        // than removing it.
        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(menuItemId);
        if (count > 0) {
            badge.setNumber(count);
            badge.setVisible(true);
        } else {
            badge.setVisible(false);
        }
    }

    public void showSearchPage() {
        Intent searchIntent;
        // A remote flag picks the personalised search screen, tagged with the home-tab source;
        // otherwise the plain search listing opens.
        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            searchIntent = new Intent(getApplicationContext(), PersonalisedSearchActivity.class)
                    .putExtra("widget_source", SearchInputSource.HomeTabSearchInput.getValue());
        } else {
            searchIntent = new Intent(getApplicationContext(), SearchListingActivity.class);
        }
        startActivityForResult(searchIntent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Cancelled searches and other request codes are ignored.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            openSearchResult(resultIntent);
        }
    }

    /**
     * A home widget tile with a landing page opens it (at the tile's URL).
     */
    @Override
    public void showOfferProductList(Offer offer, String url) {
        openLandingPage(offer, url);
    }

    public void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off because titleView in the toolbar layout shows the
            // title.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void disableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void showHomeActionBar() {
        // Shows both the toolbar view and the support action bar, since either may have been
        // hidden.
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void hideHomeMain() {
        // Only the logo is hidden; the title view keeps its visibility.
        logo.setVisibility(View.GONE);
    }

    public void showLogoHideTitle() {
        logo.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
        // Shows the title but leaves the logo as it is; showLogoHideTitle does the reverse switch.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleRes(int hintRes) {
        // Sets the search bar's hint from a string resource; the toolbar title is untouched.
        searchHint.setText(hintRes);
    }

    public void showSearchBar() {
        searchBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideSearchBar() {
        searchBarLayout.setVisibility(View.GONE);
    }

    public void hideActionBarItems() {
        // The my-account button is left alone; it has its own hide method.
        loyaltyButton.setVisibility(View.GONE);
        walletButton.setVisibility(View.GONE);
        faqButton.setVisibility(View.GONE);
    }

    public void showOfferNudges() {
        offerNudges.setVisibility(View.VISIBLE);
    }

    public void hideOfferNudges() {
        offerNudges.setVisibility(View.GONE);
    }

    public void showMyAccountButton() {
        myAccountButton.setVisibility(View.VISIBLE);
    }

    public void hideMyAccountButton() {
        myAccountButton.setVisibility(View.GONE);
    }

    public void showLoyaltyButton() {
        loyaltyButton.setVisibility(View.VISIBLE);
    }

    public void hideLoyaltyButton() {
        loyaltyButton.setVisibility(View.GONE);
    }

    public void setWalletBalance(String balance) {
        walletBalanceText.setText(balance);
        // Setting a balance also makes the wallet button visible, so hideWalletButton must come
        // afterwards if it should stay hidden.
        walletButton.setVisibility(View.VISIBLE);
    }

    public void hideWalletButton() {
        walletButton.setVisibility(View.GONE);
    }

    public void showFaqButton() {
        faqButton.setVisibility(View.VISIBLE);
    }

    public void hideFaqButton() {
        faqButton.setVisibility(View.GONE);
    }

    public void showBottomNav() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    public void hideBottomNav() {
        bottomNavigation.setVisibility(View.GONE);
    }

    public View getSearchBarLayoutOf() {
        return searchBarLayout;
    }

    public View getSearchBarLayout() {
        return searchBarLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSearchText() {
        return searchText;
    }

    public BrandViewModel getBrandViewModel() {
        return brandViewModel;
    }

    public PushClevertapEventViewModel getClevertapViewModel() {
        return clevertapViewModel;
    }

    public BasicHomeDetails getBasicHomeDetails() {
        return basicHomeDetails;
    }

    public void setBasicHomeDetails(BasicHomeDetails basicHomeDetails) {
        this.basicHomeDetails = basicHomeDetails;
    }

    public String getSuperCashBalance() {
        return superCashBalance;
    }

    public void setSuperCashBalance(String superCashBalance) {
        this.superCashBalance = superCashBalance;
    }
}
