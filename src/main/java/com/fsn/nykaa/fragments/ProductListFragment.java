/*
 * Shows a paged product list for a search, brand or category query, with a layout/sort/filter bar,
 * a horizontal strip of guided-search chips and a banner widget area above the list. The
 * FilterQuery from the arguments drives the page. resetAndReload clears counters and adapters and
 * calls showLoadingState, which checks hasMoreProducts and then calls fetchProductPage. The JSON
 * reply goes through handleSearchResponse to handleProductResponse, which parses products on a
 * background AsyncTask and appends them on the main thread. Endless scroll listeners call
 * showLoadingState again; pageNumber, loadedProductCount, totalProductCount, isLoading and
 * stopFurtherCall decide whether another page is requested. Filter changes come as EventBus events
 * or chip taps, rewrite the query and restart the sequence; banners come from requestProducts for
 * search queries and from the first page's top_offers otherwise.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.ActionHandler;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.ProductListActivity;
import com.fsn.nykaa.activities.SortByActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.adapter.GuidedSearchAdapter;
import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.api.search.SearchHistoryManager;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser;
import com.fsn.nykaa.events.DataEvent;
import com.fsn.nykaa.events.EmptyEvent;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.plp.model.GuidedSearchItem;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.ExploreMore;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.plp.filters.model.FilterHelper;
import com.fsn.nykaa.plp.filters.view.DynamicFiltersActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.MultiValueMap;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;
import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement ProductClickListener and NavigationDrawerCallbacks, which
 * onAttach checks. The fragment is also the click callback for its own banner widget adapter and
 * the navigator handed to its presenter.
 */
public class ProductListFragment extends BaseSearchFragment
        implements View.OnClickListener, ContainerFragment.NavigationDrawerCallbacks,
        OfferBannerAdapter.OfferListener, MultiComponentRecyclerViewAdapter.ComponentClickListener {
    /**
     * Screen name shared by the UI-action and screen-view logs this fragment sends.
     */
    private static AnalyticsTracker.ScreenName analyticsPage = AnalyticsTracker.ScreenName.ProductList;
    LinearLayout scrollLayout;

    Activity hostActivity;

    boolean resumed;
    private LinearLayoutManager listLayoutManager;
    private ListSpacingItemDecoration listDecoration;
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration gridDecoration;
    ProgressBar footerProgress;
    TextView footerText;
    TextView headerText;
    TextView filterTextView;
    TextView sortTextView;
    TextView filterValueText;
    ImageView filterCheckmark;
    TextView sortValueText;
    ImageView filterImage;
    ImageView sortImage;
    ImageView toggleImage;
    private ImageView noProductImage;
    WebView internetWebView;
    private TextView errorLabel;
    View filterBarLayout;
    private RecyclerView productRecycler;
    private RecyclerView guidedSearchRecycler;
    private Button retryButton;
    EditText searchField2;
    private RelativeLayout internetLayout;
    LinearLayout guidedSearchContainer;
    private RelativeLayout internetErrorLayout;
    private RelativeLayout productParentLayout;
    ImageView internetImage;
    private ProgressBar mainProgressBar;
    private View rootView;
    GuidedSearchAdapter guidedSearchAdapter;

    private RecyclerView bannerRecycler;
    private RelativeLayout widgetLayout;
    private ProgressBar widgetProgressBar;
    private MultiComponentRecyclerViewAdapter widgetAdapter;

    private TextView categoryNameText;
    private TextView totalCountText;
    private TextView loadingCountText;
    private View categoryOverlay;
    /**
     * Records which way the scroll listener last animated the bar, so animateFilterBar runs once
     * per change of direction and not on every scroll event.
     */
    private boolean isFilterBarHidden = false;
    private LinearLayoutManager guidedSearchLayoutManager;
    View noProductDivider;
    private TextView noResultsHeader;
    private TextView noResultsDesc;

    BroadcastReceiver wishlistReceiver;
    /**
     * All its callbacks and pendingRunnable are removed in onDestroy, so nothing posted here runs
     * after the fragment is gone.
     */
    Handler mainHandler = new Handler();
    /**
     * Chips shown in the guided-search strip; rebuilt only while the first page of a load is
     * parsed.
     */
    ArrayList guidedItems;
    Runnable pendingRunnable;
    /**
     * True while the error snackbar from showSnackbarError is up. showLoadError reads it so a
     * second page failure does not stack another snackbar, and the Close action clears it.
     */
    private boolean isErrorShown = false;
    /**
     * Set from setUserVisibleHint; onResume refreshes the activity title only while it is true.
     */
    private boolean isUserVisible = false;

    // Product list view
    ArrayList productItems;
    private String listTitle = "";
    /**
     * Vertical scroll in pixels summed in the current direction; reset to 0 each time the bar
     * animates.
     */
    private int scrollDelta = 0;
    /**
     * Explore-more cards from the latest response, handed to the adapter together with
     * stopFurtherCall.
     */
    private List exploreMoreItems = new ArrayList<>();
    /**
     * True from showLoadingState until a page is appended or the request fails. hasMoreProducts
     * returns false while it is set, so scroll events cannot start a second overlapping request.
     */
    boolean isLoading;
    /**
     * Products with a non-empty id appended since the last reset; compared with totalProductCount
     * to tell when the list is complete.
     */
    int loadedProductCount;
    int pageProductCount;
    /**
     * 1 for list and 2 for grid, written only in initProductList; later toggles in onClick leave
     * it unchanged.
     */
    int layoutType;
    private EndlessRecyclerViewScrollListener listScrollListener;
    private EndlessRecyclerViewScrollListener gridScrollListener;
    /**
     * Filter definitions parsed from the first page of a load; the filter button opens
     * DynamicFiltersActivity only once this is non-null.
     */
    ArrayList filterMenu;
    private ProductListFooterAdapter productAdapter;

    ProductClickListener productClickListener;
    // Search & navigation
    FilterQuery filterQuery;
    /**
     * Cart-list analytics fire for the first non-empty page and then this turns false;
     * resetAndReload does not set it back.
     */
    boolean shouldTrackFirstPage = true;

    NykaaRestClient apiClient;
    private ContainerFragment.NavigationDrawerCallbacks containerListener;
    /**
     * Number of selected chips. After the first page the strip scrolls so that the last selected
     * chip sits near its start.
     */
    private int guidedSearchCount = 0;

    public String pendingQuery = "";
    private String suggestionType = "";
    /**
     * Copied from "stop_further_call" on every page. A value of 1 ends paging; hasMoreProducts
     * consumes it by resetting it to 0 while it shows the no-more-products text.
     */
    public int stopFurtherCall = 0;
    private String suggestionWord = "";
    /**
     * View whose click needed a login; onActivityResult clicks it again once guest login returns.
     */
    public View pendingView;
    private String pendingSortValue = "";
    /**
     * Filled from SortOrder.getValues in onCreate; sortIndex and the server's "app_sorting" value
     * both index into it.
     */
    FilterQuery.SortOrder[] sortOptions;
    String pendingTitle = "";
    private String approximateMessage = "";
    /**
     * Index into sortOptions for the server-preferred sort sent to SortByActivity. It starts at 1
     * and is rewritten on every first page.
     */
    int sortIndex = 1;

    private int suggestionTotal = 0;
    private View filterDivider;

    private ActionHandler presenter;
    private RecentHistory recentHistory;

    /**
     * Implemented by the host activity and handed to the product and widget adapters, so product
     * taps and add-to-cart actions go straight to the activity.
     */
    public interface ProductClickListener {
        void showProductDetailsPage(String position, FilterQuery productQuery);

        void showProductDetailsPage(String productId, int productCount, FilterQuery productQuery);

        void showSwipeProductDetailsPage(Product selectedProduct, String productId, FilterQuery query);

        void showOfferProductList(Offer offer, FilterQuery.FilterSource filterSource);

        void addConfigurableProductToCart(String productId, int quantity, String activityCreatorTag, RelativeLayout parent, String productName);

        void addConfigurableProductToCart(Product selectedProduct, RelativeLayout parent, String productName);

        void addSimpleProductToCart(String productId, String activityCreatorTag, String productName, RelativeLayout parent);

        void showProductPage(FilterQuery query);
    }

    /**
     * 1-based page to request next. onPostExecute advances it after any page with items, and also
     * after an empty page while the stop flag is 0.
     */
    int pageNumber = 1;
    /**
     * "total_found" from the latest response that had filters; 0 means not known yet or no
     * results.
     */
    public int totalProductCount;
    private int pendingCount = 0;

    // Filter state
    private boolean hasAppliedFilters = false;
    /**
     * Maps each filter key to its list of selected value ids. The guided chips, the filters screen
     * (through the intent) and collectFilterParams all use it, and applyFilter replaces it with
     * the map carried by the event.
     */
    private MultiValueMap filterSelection = new MultiValueMap();
    /**
     * Chips currently switched on. parseGuidedItems keeps them at the front of the strip, and
     * pruneGuidedSelections checks them against filterSelection on each first page.
     */
    ArrayList selectedGuidedItems;


    /**
     * isGridOnly returns false, so search sources always get the grid; other sources follow the
     * saved list/grid preference.
     */
    private boolean shouldUseListLayout() {
        if (isSearchQuery()) {
            return isGridOnly();
        }
        return isListPreferred();
    }

    private boolean isListPreferred() {
        // The preference is read with "list" as its default, so when no value is stored a
        // non-search page opens as a list.
        String stringToggleValue = AppPreferences.getToggleFlagValue("com.fsn.nykaa.model.objects.listgrid", "list", getActivity());
        return stringToggleValue.equals("list");
    }

    private boolean isGridOnly() {
        return false;
    }

    private boolean isSearchQuery() {
        // A null query counts as not being a search source.
        return filterQuery != null && filterQuery.getSource() == FilterQuery.FilterSource.Search;
    }

    // Widgets configuration
    private boolean isNonSearchList(String brandOrCategoryId) {
        // Checks the query type, unlike isSearchQuery, which checks the source; the id passed in
        // plays no part in the result.
        return filterQuery.getQueryType() != FilterQuery.FilterType.Search;
    }

    /**
     * Fetches the banner widgets for the current brand or category id. Non-search query types
     * return here without a request, because their banners come from "top_offers" in the product
     * response.
     */
    private void requestProducts() {
        if (isNonSearchList(getBrandOrCategoryId())) {
            return;
        }
        // The widget area is made visible with its spinner before the request, so the space is
        // taken while banners load.
        showProgressOnly();

        NykaaResponseListener responseListener = new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The untyped callback casts the response and forwards it to the JSONObject
                // overload below.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {
                renderBanners(response);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                setWidgetVisible(false);
            }
        };
        HashMap parameters = new HashMap<>();

        // The page type "app-category-listing" matches the inventory_page_type that
        // convertBannersToWidgets writes, so both banner paths give renderBanners the same shape
        // of JSON.
        apiClient.getWidgets("/inventory/data/json/", parameters, responseListener, "app-category-listing", getBrandOrCategoryId(), "com.fsn.nykaa.fragments.ProductListFragment.banner", false);
    }

    // Instance factory methods
    public static ProductListFragment newInstance(FilterQuery searchQuery) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.fsn.nykaa.fragments.ProductListFragment.search", searchQuery);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProductListFragment newInstanceWithTracker(FilterQuery searchQuery, SearchTracker searchTracker) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.fsn.nykaa.fragments.ProductListFragment.search", searchQuery);
        bundle.putSerializable("search-tracker", searchTracker);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The tracker is stored only when it is non-null; otherwise onCreate reads back null for
     * "search-tracker".
     */
    public static ProductListFragment newInstanceWithTitle(FilterQuery searchQuery, String title, SearchTracker searchTracker) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.fsn.nykaa.fragments.ProductListFragment.search", searchQuery);
        bundle.putString("com.fsn.nykaa.fragments.ProductListFragment.listTitle", title);
        if (searchTracker != null) {
            bundle.putSerializable("search-tracker", searchTracker);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private SearchTracker searchTracker;

    /**
     * Handles a failed page request. With products already on screen it only reports the error;
     * with none it replaces the list with a full-page error and a retry button.
     */
    private void showLoadError(NykaaResponseListener.ApiError2 error) {
        // These views exist only after onCreateView. When nothing has loaded yet, the filter bar
        // and its divider are hidden because there is nothing to sort or filter.
        if (mainProgressBar != null && productParentLayout != null) {
            mainProgressBar.setVisibility(View.GONE);
            productParentLayout.setVisibility(View.VISIBLE);
            if (totalProductCount == 0) {
                filterBarLayout.setVisibility(View.GONE);
                filterDivider.setVisibility(View.GONE);
            }
        }
        // Everything below needs the attached activity and string resources, so it is skipped once
        // the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // Clears both loading flags so that a retry or a later scroll can request the page again.
        setLoadingIndicators(false);
        isLoading = false;
        // First failure with products shown: a snackbar appears and isErrorShown is set. A second
        // failure while it is still up only hides the footer and clears the flag, so the third
        // failure shows a snackbar again.
        if (totalProductCount > 0) {
            if (isErrorShown) {
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
                isErrorShown = false;
            } else {
                showSnackbarError(error.getMessage());
            }
        } else {
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            productRecycler.setVisibility(View.GONE);
            retryButton.setText("Try Again");
            retryButton.setVisibility(View.VISIBLE);
            noProductImage.setImageResource(R.drawable.internet_connection_error);
            internetLayout.setVisibility(View.VISIBLE);
            noResultsHeader.setVisibility(View.GONE);
            noResultsDesc.setVisibility(View.GONE);
            noProductDivider.setVisibility(View.GONE);
            // An unknown-host error shows the static image; any other error loads an error page
            // for its handler into the web view.
            if (ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())) {
                internetWebView.setVisibility(View.GONE);
                internetImage.setVisibility(View.VISIBLE);
            } else {
                internetWebView.setVisibility(View.VISIBLE);
                ErrorPageLoader.loadErrorPage(hostActivity, internetWebView, error.getErrorHandler());
                internetImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A page has arrived, so any snackbar left from an earlier failed page is dismissed. The
     * response is dropped if the activity is gone or finishing.
     */
    private void handleSearchResponse(JSONObject response) {
        if (SnackbarManager.getCurrentSnackbar() != null) {
            SnackbarManager.getCurrentSnackbar().hide();
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        handleProductResponse(response);
    }

    /**
     * Decides whether a next page may be requested. It returns false while a request is running or
     * right after the server set the stop flag, and otherwise compares the counts.
     */
    public boolean hasMoreProducts() {
        if (isLoading) {
            return false;
        }
        // The stop flag is used up here. The first call after the server sends 1 shows "no more
        // products", resets the flag to 0 and refuses; later calls go on to the count check.
        if (stopFurtherCall == 1) {
            stopFurtherCall = 0;
            footerProgress.setVisibility(View.GONE);
            footerText.setText(getActivity().getString(R.string.no_more_products));
            return false;
        }
        // Example: total 0 before the first page gives true; total 120 with 100 loaded gives true;
        // 120 loaded gives false.
        return totalProductCount == 0 || loadedProductCount < totalProductCount;
    }

    /**
     * Single entry point for requesting a product page, used by resetAndReload, both endless
     * scroll listeners, the retry handlers and the empty-page skip in onPostExecute.
     */
    private void showLoadingState() {
        if (!hasMoreProducts()) {
            return;
        }
        productRecycler.setVisibility(View.VISIBLE);
        internetLayout.setVisibility(View.GONE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        // The flags are set before fetchProductPage so that scroll events arriving during the
        // request are ignored.
        setLoadingIndicators(true);
        isLoading = true;
        // With a known total the footer shows progress such as "100 of 120". On the first page the
        // filter checkmark is hidden instead.
        if (totalProductCount > 0) {
            footerText.setText(getString(R.string.loading_product_count, loadedProductCount, totalProductCount));
        } else {
            hideOverlayIcon();
        }

        // The footer spinner stays indeterminate until the request's onCompletion turns it off.
        footerProgress.setIndeterminate(true);
        fetchProductPage();
    }

    /**
     * Acts only once both endless listeners exist, which happens after both layouts have been
     * built at least once.
     */
    private void setLoadingIndicators(boolean loading) {
        if (listScrollListener != null && gridScrollListener != null) {
            listScrollListener.setLoading(loading);
            gridScrollListener.setLoading(loading);
        }
    }

    /**
     * Replaces the container's content without adding to the back stack. commitAllowingStateLoss
     * lets the commit go through even after the activity has saved its state.
     */
    private void replaceFragment(Fragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(com.evleno.ndn_sdk.R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets the app name as the title on HomeActivity or WishListActivity hosts, matched by simple
     * class name; other hosts are left alone. A NullPointerException, for example when the
     * fragment is detached, is caught and logged with the query title.
     */
    private void updateActivityTitle() {
        try {
            if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
                ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(com.razorpay.R.string.app_name));
            } else if (getActivity().getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
                ((WishListActivity) getActivity()).setPageTitle(getActivity().getString(com.razorpay.R.string.app_name));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Logger.logDebug("CRASH_LOG", filterQuery.getDisplayName() == null ? "Title is null" : filterQuery.getDisplayName());
            Logger.logDebug("CRASH_LOG", (HomeActivity) getActivity() == null ? "Activity Is Null" : getActivity().toString());
        }
    }

    /**
     * Builds a fresh two-column grid manager and endless listener on every call, then swaps
     * decorations, listeners and the adapter's view type.
     */
    private void switchToGridLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Grid layout manager with span size lookup
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Adapter view types 1 and 3 span both columns; every other item takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // View types 1 and 3 take the full row
                if (productAdapter != null
                        && (productAdapter.getItemViewType(pos) == 1 || productAdapter.getItemViewType(pos) == 3)) {
                    return 2;
                }
                return 1;
            }
        });
        // Assign listener
        gridScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onPositionChanged(int firstVisibleItem) {
                // The overlay counter shows the first visible position over the total, such as
                // "12" and "/120".
                loadingCountText.setText(String.valueOf(firstVisibleItem));
                totalCountText.setText("/" + String.valueOf(totalProductCount));
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // showLoadingState repeats the hasMoreProducts check, so a scroll callback cannot
                // force an extra request.
                showLoadingState();
            }

            @Override
            public void setVisibilityState(int state) {
                categoryOverlay.setVisibility(state);
            }

        };
        // Switch option state
        toggleImage.setImageResource(R.drawable.ic_list_btn);
        // Replace decorator
        productRecycler.removeItemDecoration(listDecoration);
        productRecycler.addItemDecoration(gridDecoration);
        // Set layout manager
        productRecycler.setLayoutManager(gridLayoutManager);
        // Remove listener
        if (listScrollListener != null) {
            productRecycler.removeOnScrollListener(listScrollListener);
        }
        // Update layout type
        productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
        productRecycler.addOnScrollListener(gridScrollListener);
    }

    /**
     * Builds the "Did you mean X?" header with X as a tappable SpellCheckSpan. While
     * totalProductCount is 0 the text stays empty.
     */
    private void showDidYouMean(String dymTitle, int dymTotal) {
        String searchQuery = filterQuery.toString();
        String dymTitleTemp, dymTitleNew = "";
        if (totalProductCount > 0) {
            dymTitleTemp = "Showing " + dymTotal + " products for '" + searchQuery + "'. Did you mean " + dymTitle + "?";
            dymTitleNew = dymTitleTemp;
        }
        // The text ends with the suggestion and then "?", so the word starts one position before
        // start. Example: a 60-character text ending in "lipstick?" gives start 52, and the span
        // covers 51 to 59.
        int start = dymTitleNew.length() - (dymTitle.length());
        // LinkMovementMethod lets taps on the header reach the clickable span.
        headerText.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlights the "N products" part of the text in red.
        Spannable spanDymTitle = TextStyleUtils.colorMatch(getActivity(), dymTitleNew, R.color.red_normal, dymTotal + " products");
        headerText.setText(spanDymTitle, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) headerText.getText();
        spans.setSpan(new SpellCheckSpan(this, dymTitle), start - 1, dymTitleNew.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The title comes from listTitle if non-empty, else from the query text, else from
     * defaultTitle, else "Product List". With 120 products the header becomes "Serums (120
     * Products)", and the count part is styled separately.
     */
    private void updateHeaderTitle(String defaultTitle) {
        String title = TextUtils.isEmpty(listTitle) ? ((filterQuery == null || TextUtils.isEmpty(filterQuery.toString()))
                ? (TextUtils.isEmpty(defaultTitle) ? "Product List" : defaultTitle)
                : filterQuery.toString()) : listTitle;
        categoryNameText.setText(title);
        String subTitle = "";
        if (totalProductCount > 0) {
            subTitle = " (" + totalProductCount + " Products)";
            title = title + subTitle;
        }
        updateActivityTitle();
        // Only the " (N Products)" suffix gets the red-pink color and medium font; with a zero
        // total the suffix is empty.
        Spannable smallerSubtitle = TextStyleUtils.highlightMatch(getActivity(), title, subTitle, R.color.red_pink, R.font.inter_medium);
        headerText.setText(smallerSubtitle);
    }

    private void setHeaderText(String title) {
        headerText.setText(title);
    }

    /**
     * Shows "Showing N products for 'suggestion'. No results found for 'query'." with the count
     * highlighted; unlike the did-you-mean header, nothing in it is clickable. Example: total 30,
     * suggestion "serum" and query "serumm".
     */
    private void showSuggestionHeader(String suggestionTitle, int total) {
        String searchQuery = filterQuery.toString();
        String suggestionTitleTemp, suggestionTitleNew = "";
        if (totalProductCount > 0) {
            suggestionTitleTemp = "Showing " + total + " products for '" + suggestionTitle + "'. No results found for '" + searchQuery + "'.";
            suggestionTitleNew = suggestionTitleTemp;
        }
        Spannable spanSuggestionTitle = TextStyleUtils.colorMatch(getActivity(), suggestionTitleNew, R.color.red_normal, total + " products");
        headerText.setText(spanSuggestionTitle, TextView.BufferType.SPANNABLE);
    }

    /**
     * Mirror of switchToGridLayout for the single-column list. It creates a new manager and
     * listener each time, and the toggle icon then offers the grid.
     */
    private void switchToListLayout() {
        // Linear layout manager
        listLayoutManager = new LinearLayoutManager(getActivity());
        listScrollListener = new EndlessRecyclerViewScrollListener(listLayoutManager) {
            @Override
            public void onPositionChanged(int firstVisibleItem) {
                loadingCountText.setText(String.valueOf(firstVisibleItem));
                totalCountText.setText("/" + String.valueOf(totalProductCount));
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                showLoadingState();
            }

            @Override
            public void setVisibilityState(int state) {
                categoryOverlay.setVisibility(state);
            }

        };
        // Switch option state
        toggleImage.setImageResource(R.drawable.ic_grid_btn);
        // Replace decorator
        productRecycler.removeItemDecoration(gridDecoration);
        productRecycler.addItemDecoration(listDecoration);
        // Set layout manager
        productRecycler.setLayoutManager(listLayoutManager);
        // Remove Grid scroll listener
        if (gridScrollListener != null) {
            productRecycler.removeOnScrollListener(gridScrollListener);
        }
        // Update layout type
        productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
        productRecycler.addOnScrollListener(listScrollListener);
    }

    // Filter
    private void updateSortLabel() {
        if (filterQuery.getSortOrder() == null) {
            return;
        }
        if (hostActivity == null || hostActivity.isFinishing() || !isAdded()) {
            return;
        }
        sortValueText.setVisibility(View.VISIBLE);
        sortValueText.setText(getString(filterQuery.getSortOrder().getResourceId()));
    }

    /**
     * The presenter calls this only when a tile needs it, so a host that does not implement
     * OfferProductCallback fails only at that point.
     */
    private OfferProductCallback getInteractionListener() {
        if (getActivity() instanceof OfferProductCallback) {
            return ((OfferProductCallback) getActivity());
        } else {
            throw new ClassCastException("Activity must implement SingleOfferFragment.OnSingleOfferInteractionListener!");
        }
    }

    /**
     * The first brand wins over the category. Example: brands [Brand 123] gives "123"; no brands
     * and category 45 gives "45"; neither gives "".
     */
    private String getBrandOrCategoryId() {
        if (filterQuery != null) {
            ArrayList brands = filterQuery.getBrands();
            String brandId = (brands != null && brands.size() > 0 && brands.get(0) != null)
                    ? String.valueOf(((Brand) brands.get(0)).getBrandId())
                    : (filterQuery.getCategory() != null ? String.valueOf(filterQuery.getCategory().getCategoryId()) : "");
            if (!TextUtils.isEmpty(brandId)) {
                return brandId;
            }
        }
        return "";
    }

    // Product request
    private HashMap collectFilterParams() {
        HashMap params = new HashMap<>();
        for (String key : (Set<String>) filterSelection.keySet()) {
            params.put(key, TextUtils.join(",", filterSelection.get(key)));
        }
        return params;
    }

    /**
     * Parses the remote-config JSON; any parse failure returns null, and the caller then falls
     * back to the default search service.
     */
    private JSONObject loadGludoConfig() {
        try {
            return new JSONObject(RemoteConfigManager.getStringValue("gludoSearchResults"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Search queries go to searchList with paging and service parameters added; all others go to
     * /products/list/v2 with the query's own parameters. Both use the request tag that
     * resetAndReload invalidates, and both send results to handleSearchResponse and errors to
     * showLoadError.
     */
    private void fetchProductPage() {
        if (filterQuery.getQueryType() == FilterQuery.FilterType.Search) {
            // Lets onPostExecute read "guides" from search responses.
            isGuidedSearchActive = true;
            HashMap params = filterQuery.toParams(pageNumber, false);
            // The offset counts 20 products per earlier page once the adapter exists. Example:
            // pageNumber 3 gives from = 2 × 20 = 40; pageNumber 1 gives 0.
            int offset = pageNumber - 1;
            int filter = productAdapter == null ? 0 : 20;
            offset = offset * filter;
            params.put("from", Integer.toString(offset));
            // The "service" value is "gludo" only when the config has enabled=true; it is "unbxd"
            // when the config is off, missing or unreadable. "algo" is sent only when the config
            // gives a non-empty value.
            JSONObject gludoConfig = loadGludoConfig();
            if (gludoConfig != null) {
                try {
                    boolean enabled = gludoConfig.optBoolean("enabled", false);
                    params.put("service", enabled ? "gludo" : "unbxd");
                } catch (Exception e) {
                    params.put("service", "unbxd");
                }
                if (!TextUtils.isEmpty(gludoConfig.optString("algo"))) {
                    params.put("algo", gludoConfig.optString("algo"));
                }
            } else {
                params.put("service", "unbxd");
            }
            apiClient.searchList(params, new NykaaResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    onSuccess((JSONObject) response);
                }

                public void onSuccess(JSONObject response) {
                    handleSearchResponse(response);
                }

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    showLoadError(error);
                }

                @Override
                public void onCompletion() {
                    // Stops the indeterminate footer animation once the request has finished.
                    footerProgress.setIndeterminate(false);
                }
            }, "com.fsn.nykaa.fragments.ProductListFragment.searchRequest");
        } else {

            apiClient.getWithoutCache("/products/list/v2", filterQuery.toParams(pageNumber, false),
                    new NykaaResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            onSuccess((JSONObject) response);
                        }

                        public void onSuccess(JSONObject response) {
                            handleSearchResponse(response);
                        }

                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            showLoadError(error);
                        }

                        @Override
                        public void onCompletion() {
                            footerProgress.setIndeterminate(false);
                        }
                    }, "com.fsn.nykaa.fragments.ProductListFragment.searchRequest");
        }
    }


    /**
     * Sorts the reply into three cases: a "products_url" redirect to an offer landing page, a
     * normal page with "filters", or an empty-state page. Before that, the first page of a
     * non-search query can fill the banner area from "top_offers".
     */
    private void handleProductResponse(JSONObject response) {
        if (response.has("top_offers")) {
            JSONArray topOffersBanner = response.optJSONArray("top_offers");
            // Banners from top_offers are used only on the first page of non-search queries;
            // search queries get theirs from requestProducts.
            if (isNonSearchList(getBrandOrCategoryId()) && pageNumber == 1) {
                showProgressOnly();
                if (topOffersBanner.length() > 0) {
                    try {
                        // When the first entry already has inventory_page_type, it is wrapped
                        // alone as {"result": [entry]} for renderBanners and the other entries are
                        // not used. Otherwise, or on a JSON error, the whole array is converted
                        // from the older banner format.
                        if (topOffersBanner.get(0) instanceof JSONObject && ((JSONObject) topOffersBanner.get(0)).has("inventory_page_type")) {
                            JSONObject jsonObject = (JSONObject) topOffersBanner.get(0);
                            JSONObject finalResult = new JSONObject();
                            JSONArray resultArray = new JSONArray();
                            resultArray.put(jsonObject);
                            finalResult.put("result", resultArray);
                            renderBanners(finalResult);
                        } else {
                            convertBannersToWidgets(topOffersBanner);
                        }
                    } catch (JSONException e) {
                        convertBannersToWidgets(topOffersBanner);
                        e.printStackTrace();
                    }
                } else {
                    setWidgetVisible(false);
                }
            }
        }
        // A redirect pops one back-stack entry, if there is one, and then replaces this fragment
        // with the offer landing page for the URL.
        if (response.has("products_url")) {
            String url = response.optString("products_url", "");
            if (!(getActivity() == null || getActivity().getSupportFragmentManager() == null)) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                replaceFragment(OfferLandingFragment.newInstance(null, url, ""));
            }
        } else if (response.has("filters")) {
            totalProductCount = response.optInt("total_found", 0);
            String title = response.optString("title", "");
            setTotalAndTitle(totalProductCount, title);
            if (totalProductCount > 0) {
                productRecycler.setVisibility(View.VISIBLE);
                filterBarLayout.setVisibility(View.VISIBLE);
                filterDivider.setVisibility(View.VISIBLE);
                // A weak reference keeps the background task from holding the activity alive; it
                // is checked before any view is touched.
                WeakReference activityRef = new WeakReference<>(getActivity());
                // The task is kept in parseTask so that resetAndReload can cancel it; a cancelled
                // AsyncTask does not run onPostExecute, so a stale page is never appended.
                parseTask = new AsyncTask<JSONObject, Void, ArrayList>() {

                    @Override
                    protected ArrayList doInBackground(JSONObject... params) {
                        JSONObject response = params[0];
                        JSONArray productArr = response.optJSONArray("products");
                        final ArrayList items = new ArrayList<>(productArr.length());

                        // Product objects are built off the main thread; only onPostExecute
                        // touches views and fields.
                        for (int i = 0; i < productArr.length(); i++) {
                            Product product = new Product(productArr.optJSONObject(i));
                            items.add(product);
                        }
                        return items;
                    }

                    @Override
                    protected void onPostExecute(ArrayList result) {
                        // Work done only on the first page of a load: the filter menu, the sort
                        // index and the guided chips.
                        if (loadedProductCount == 0) {
                            FilterHelper helper = new FilterHelper();
                            filterMenu = helper.parseFiltersFromProductResponse(response);
                            // Example: sortIndex 1 with "app_sorting" "3" sets it to 3; a later
                            // first page with "3" again sets it to 0; a missing value also sets it
                            // to 0.
                            if (response.optString("app_sorting") != "" && response.optString("app_sorting") != null && !response.optString("app_sorting").isEmpty()) {
                                if (sortIndex == 0 || response.optString("app_sorting").equals(String.valueOf(sortIndex))) {
                                    sortIndex = 0;
                                } else {
                                    sortIndex = Integer.parseInt(response.optString("app_sorting"));
                                }
                            } else {
                                sortIndex = 0;
                            }
                            // Selected chips no longer in filterSelection are dropped before the
                            // strip is rebuilt.
                            pruneGuidedSelections();
                            // Chips come from "guides" only for search responses; otherwise the
                            // strip holds just the chips already selected.
                            if (supportsGuidedSearch() && isGuidedSearchActive && response.has("guides")) {
                                JSONArray optJSONArray = response.optJSONArray("guides");
                                guidedItems = parseGuidedItems(optJSONArray);
                            } else {
                                guidedItems = new ArrayList();
                                guidedItems.addAll(selectedGuidedItems);
                            }
                        }
                        // Read on every page, so the last page received decides whether paging
                        // stops.
                        stopFurtherCall = response.optInt("stop_further_call", 0);
                        // When explore-more cards are present, both spacing decorations switch to
                        // edge spacing.
                        if (response.has("explore_more")) {
                            exploreMoreItems = new ArrayList<>();
                            JSONArray exploreMoreArray = response.optJSONArray("explore_more");
                            if (exploreMoreArray != null) {
                                int length = exploreMoreArray.length();
                                if (gridDecoration != null)
                                    gridDecoration.setIncludeEdge(true);
                                if (listDecoration != null)
                                    listDecoration.setIncludeEdge(true);
                                for (int i = 0; i < length; i++) {
                                    if (exploreMoreArray.optJSONObject(i) != null) {
                                        exploreMoreItems.add(new ExploreMore(exploreMoreArray.optJSONObject(i)));
                                    }
                                }
                            }
                        }
                        // An empty page without the stop flag is skipped: pageNumber advances and
                        // the next page is requested at once. Example: page 3 returns no items, so
                        // page 4 is fetched. The rest of this method still runs for the empty
                        // result.
                        if (result.size() == 0 && stopFurtherCall == 0) {
                            pageNumber++;
                            isLoading = false;
                            setLoadingIndicators(false);
                            showLoadingState();
                        }
                        if (result.size() > 0) {
                            pageNumber++;
                        }

                        // Only products with a non-empty id count as loaded. Example: 20 items of
                        // which 2 have a blank id give pageProductCount 18.
                        int productIdCount = 0;
                        for (Object item : result) {
                            if (!((Product) item).getProductID().equalsIgnoreCase("")) {
                                productIdCount++;
                            }
                        }

                        pageProductCount = productIdCount;
                        loadedProductCount += pageProductCount;
                        // pageNumber 2 here means the first page has just been received.
                        if (pageNumber == 2 && "SearchList".equals(filterQuery.getTitle())) {
                            AnalyticsTracker.trackListEvent(
                                    hostActivity.getApplicationContext(),
                                    filterQuery.getSearchQuery(), result);
                        }
                        if (result.size() > 0 && shouldTrackFirstPage) {
                            AnalyticsTracker.trackCartList(
                                    hostActivity.getApplicationContext(), result);
                            shouldTrackFirstPage = false;
                        }
                        // "suggestions" takes precedence over "did_you_mean"; the
                        // approximate-results flag below overrides both for the header.
                        if (response.has("suggestions")) {

                            JSONObject jsonObject = response.optJSONObject("suggestions");
                            suggestionWord = jsonObject.optString("suggestion_word");
                            suggestionTotal = jsonObject.optInt("suggestion_total");
                            suggestionType = "Suggestion";

                        } else if (response.has("did_you_mean")) {

                            JSONObject jsonObject = response.optJSONObject("did_you_mean");
                            suggestionWord = jsonObject.optString("dym_word");
                            suggestionTotal = jsonObject.optInt("dym_total");
                            suggestionType = "Didyoumean";

                        }

                        if (response.has("no_results_found__showing_approximate_results")) {
                            boolean showingApproximateResults = response.optBoolean("no_results_found__showing_approximate_results");
                            if (showingApproximateResults) {
                                approximateMessage = response.optString("ui_message");
                                suggestionType = "no_results_found__showing_approximate_results";
                            }

                        }

                        // If the activity is gone, the UI update is dropped, but the counters
                        // above have already changed.
                        if (activityRef.get() == null || ((FragmentActivity) activityRef.get()).isFinishing()) {
                            return;
                        }
                        mainProgressBar.setVisibility(View.GONE);
                        productParentLayout.setVisibility(View.VISIBLE);
                        // The adapter gets the page and the total, then the explore-more cards
                        // shown according to the stop flag.
                        productAdapter.appendPage(result, totalProductCount);
                        productAdapter.setExploreMore(stopFurtherCall, exploreMoreItems);
                        // The list is complete when the server sets the stop flag or the loaded
                        // count reaches the total.
                        if (stopFurtherCall == 1 || loadedProductCount == totalProductCount) {
                            try {
                                footerProgress.setVisibility(View.GONE);
                                if (getActivity() != null) {
                                    footerText.setText(getActivity().getString(R.string.no_more_products));
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // The chip strip is filled only after the first page; it scrolls to the
                        // last selected chip with a fixed offset, or to the start when none is
                        // selected.
                        if (pageNumber == 2) {
                            if (guidedItems != null && !guidedItems.isEmpty()) {
                                guidedSearchAdapter.setItems(guidedItems);
                                if (guidedSearchCount > 0) {
                                    guidedSearchLayoutManager.scrollToPositionWithOffset(guidedSearchCount - 1, 90);
                                } else {
                                    guidedSearchLayoutManager.scrollToPosition(0);
                                }
                            }
                        }

                        // Chooses the header: the suggestion text, the clickable did-you-mean
                        // text, or the server's approximate-results message, which also marks an
                        // untracked search as an alternate result.
                        if (suggestionType.equals("Suggestion")) {
                            showSuggestionHeader(suggestionWord, totalProductCount);
                        } else if (suggestionType.equals("Didyoumean")) {
                            showDidYouMean(suggestionWord, totalProductCount);
                        } else if (suggestionType.equalsIgnoreCase("no_results_found__showing_approximate_results")) {
                            setHeaderText(approximateMessage);
                            if (searchTracker != null) {
                                if (!searchTracker.isTracked()) {
                                    searchTracker.setAlternateResult(true);
                                }
                            }

                        }

                        // Loading flags are cleared only after the page is appended, so the next
                        // scroll can load.
                        setLoadingIndicators(false);
                        isLoading = false;
                        updateFilterCheckmark();

                        // The sort is taken from the server only for the first response the
                        // fragment gets. "app_sorting" "2" selects sortOptions[2]; without it
                        // sortOptions[0] is used.
                        if (!initialSortApplied) {
                            // Apply sort order from API response
                            if (!TextUtils.isEmpty(response.optString("app_sorting"))) {
                                String appSort = response.optString("app_sorting");
                                filterQuery.setSortOrder(FilterQuery.SortOrder.valueOf(String.valueOf(sortOptions[Integer.parseInt(appSort)])));
                            } else {
                                filterQuery.setSortOrder(FilterQuery.SortOrder.valueOf(String.valueOf(sortOptions[0])));
                            }
                            updateSortLabel();
                            initialSortApplied = true;
                        }

                        // Guided search counts as available only for search responses with a
                        // non-empty "guides" array.
                        final boolean guidedAvailable = isGuidedSearchActive && response.has("guides")
                                && response.optJSONArray("guides").length() > 0;

                        // A search tracker not yet tracked sends the result count, spelling term,
                        // guide flag and impressions for this page; trackEvents presumably marks
                        // it as tracked.
                        if (searchTracker != null) {
                            if (!searchTracker.isTracked()) {
                                searchTracker.setSearchResultCount(totalProductCount)
                                        .setSpellcheckTerm(suggestionWord)
                                        .setGuidedSearchAvailable(guidedAvailable)
                                        .setProductImpressions(result)
                                        .trackEvents(getActivity(), AppConfig.appType);
                            }
                        }
                    }
                }.execute(response);
            } else {
                // Zero results: the bar, list and footer are hidden and the no-products layout is
                // shown without a retry button. Search queries also get a "No results found for
                // "query"" header and the empty-search image.
                try {
                    mainProgressBar.setVisibility(View.GONE);
                    productParentLayout.setVisibility(View.VISIBLE);
                    filterBarLayout.setVisibility(View.GONE);
                    filterDivider.setVisibility(View.GONE);
                    footerProgress.setVisibility(View.GONE);
                    productRecycler.setVisibility(View.GONE);
                    footerText.setText(getActivity().getString(R.string.no_products));
                    footerText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                    noResultsHeader.setVisibility(View.GONE);
                    noResultsDesc.setVisibility(View.GONE);
                    noProductDivider.setVisibility(View.GONE);
                    if (filterQuery.getQueryType().name().equals("Search")) {
                        if (searchTracker != null && searchTracker.getSearchType() != null) {
                            searchTracker.getSearchType().getValue();
                        }
                        noResultsHeader.setVisibility(View.VISIBLE);
                        noResultsDesc.setVisibility(View.VISIBLE);
                        noResultsHeader.setText("No results found for " + "\"" + filterQuery.getSearchQuery() + "\"");
                        noProductDivider.setVisibility(View.VISIBLE);
                        noProductImage.setImageResource(R.drawable.emptysearch);
                    } else {
                        noProductImage.setImageResource(R.drawable.no_product_availabe);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A response with neither "products_url" nor "filters" gets the generic no-products
            // layout.
            try {
                mainProgressBar.setVisibility(View.GONE);
                productParentLayout.setVisibility(View.VISIBLE);
                filterBarLayout.setVisibility(View.GONE);
                filterDivider.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                productRecycler.setVisibility(View.GONE);
                footerText.setText(getActivity().getString(R.string.no_products));
                footerText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                internetLayout.setVisibility(View.VISIBLE);
                noProductImage.setImageResource(R.drawable.no_product_availabe);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // A stored search query is reported with the result count.
        if (AppPreferences.hasSearchQuery(getActivity())) {
            AnalyticsTracker.trackPendingSearch(getActivity(), totalProductCount, "");
        }

    }

    /**
     * Both checks end with the filter checkmark hidden; it stays hidden until
     * updateFilterCheckmark runs after the page is parsed.
     */
    private void hideOverlayIcon() {
        if (getActivity() != null && isAdded()) {
            if (filterCheckmark.getVisibility() == View.VISIBLE) {
                filterCheckmark.setVisibility(View.GONE);
            }
            if (filterBarLayout.getVisibility() == View.VISIBLE) {
                filterCheckmark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The anonymous ActionHandler reads the fragment's fields on every call, so later changes to
     * filterQuery or containerListener are seen by widget clicks.
     */
    private ActionHandler createPresenter() {
        return new ActionHandler(getActivity(), this) {
            @Override
            protected FilterQuery getFilterQuery() {
                return filterQuery;
            }

            @Override
            protected ContainerFragment.NavigationDrawerCallbacks getNavigator() {
                return containerListener;
            }

            @Override
            protected OfferProductCallback getListFragment() {
                return getInteractionListener();
            }

            @Override
            protected FilterQuery.FilterSource getPageSource() {
                return FilterQuery.FilterSource.ListingPageBanners;
            }
        };
    }

    /**
     * Inflates the footer with no parent and keeps only its progress bar and text as fields; the
     * view itself is not attached here.
     */
    private void inflateFooter() {
        // Footer view
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.product_list_footer, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        footerProgress = footerView.findViewById(com.razorpay.R.id.progressBar);
        footerText = footerView.findViewById(R.id.footerText);
        applyTextStyle(footerText, TypographyResolver.TextStyle2.BodyLarge);
    }

    /**
     * Applies the typography style but puts the original color list back, so styling changes only
     * the font and size and not the layout's colors. A null view is ignored.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) {
            return;
        }

        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);
        textView.setTextColor(originalColors);
    }

    /**
     * Stores the total before updating the header, because updateHeaderTitle reads
     * totalProductCount for its " (N Products)" suffix.
     */
    private void setTotalAndTitle(int total, String title) {
        totalProductCount = total;
        updateHeaderTitle(title);
    }

    /**
     * Sets up the horizontal chip strip. A chip tap toggles the chip and its filter value, then
     * reloads the list with the new filter parameters.
     */
    private void initGuidedSearch(View rootView) {
        guidedSearchRecycler = rootView.findViewById(R.id.rv_guided_search_list);
        guidedSearchLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        guidedSearchRecycler.setLayoutManager(guidedSearchLayoutManager);
        guidedSearchAdapter = new GuidedSearchAdapter(new ResultListener() {
            @Override
            public void onResult(int Code, Object object) {
                if (object instanceof GuidedSearchItem) {
                    GuidedSearchItem item = (GuidedSearchItem) object;
                    // Tapping a selected chip removes it; otherwise it is marked selected and
                    // added. contains and remove compare items with equals.
                    if (selectedGuidedItems.contains(item)) {
                        selectedGuidedItems.remove(item);
                    } else {
                        item.setSelected(true);
                        selectedGuidedItems.add(item);
                        item.getKey();
                        item.getStringId();
                        item.getName();
                    }
                    // The id is toggled under the chip's key, and a key left with no ids is
                    // removed so collectFilterParams never sends an empty value.
                    filterSelection.toggle(item.getKey(), item.getId());
                    if (filterSelection.get(item.getKey()).isEmpty()) {
                        filterSelection.removeKey(item.getKey());
                    }

                    HashMap filterParams = collectFilterParams();
                    // Calls applyFilter directly rather than posting an event; filterSelection is
                    // replaced by the same map and the list reloads from page 1.
                    applyFilter(new DataEvent(filterParams, filterSelection, filterSelection.size()));
                }
            }
        });
        guidedSearchRecycler.setAdapter(guidedSearchAdapter);
        // pruneGuidedSelections and parseGuidedItems both iterate this list, so this method must
        // run before the first page is parsed, as onCreateView arranges.
        selectedGuidedItems = new ArrayList<GuidedSearchItem>();
    }

    private void setWidgetVisible(boolean toShow) {
        widgetLayout.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    /**
     * categoryOverlay and the count text views must already be found before this runs;
     * onCreateView looks them up before initProductList.
     */
    private void initHeader(View rootView) {
        View mHeaderView = rootView.findViewById(R.id.layout_product_list_header);
        headerText = mHeaderView.findViewById(R.id.header_text);
        filterDivider = mHeaderView.findViewById(R.id.view_divider_filter);
        categoryOverlay.setOnClickListener(this);
        applyTextStyle(headerText, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(loadingCountText, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(categoryNameText, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(totalCountText, TypographyResolver.TextStyle2.BodySmall);
    }

    /**
     * Creates the product adapter and decorations, the scroll listener that shows or hides the
     * guided-search strip, and the initial list or grid layout.
     */
    private void initProductList(View rootView) {
        productRecycler = rootView.findViewById(R.id.r_product_list);
        productRecycler.setHasFixedSize(true);
        productAdapter = new ProductListFooterAdapter(
                getActivity(), productClickListener,
                filterQuery, productParentLayout, ProductListAdapter.ProductViewType.List, loginListener, "");
        // Stable ids let the recycler keep item views attached to the same products across
        // notifications.
        productAdapter.setHasStableIds(true);
        // Create item decorations
        listDecoration = new ListSpacingItemDecoration(getActivity(), 10);
        gridDecoration = new GridSpacingItemDecoration(getActivity(), 10, 2);
        // Set adapter
        productRecycler.setAdapter(productAdapter);
        // This listener only drives the strip animation; the endless listeners added by the switch
        // methods run alongside it.
        productRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down by 5, 6 and 7 px gives a delta of 18, so the next event
                // animates, resets the delta and flips the flag.
                if (!isFilterBarHidden && scrollDelta > 15) {
                    animateFilterBar(true);
                    scrollDelta = 0;
                    isFilterBarHidden = true;
                } else if (isFilterBarHidden && scrollDelta < -15) {
                    animateFilterBar(false);
                    scrollDelta = 0;
                    isFilterBarHidden = false;
                }
                // Only movement in the direction that would change the state is summed, so small
                // back-and-forth scrolls do not trigger the animation.
                if ((!isFilterBarHidden && dy > 0) || (isFilterBarHidden && dy < 0)) {
                    scrollDelta = scrollDelta + dy;
                }

            }
        });

        initHeader(rootView);
        inflateFooter();

        // The initial layout needs toggleImage from initFilterBar and the adapter created above.
        if (shouldUseListLayout()) {
            layoutType = 1;
            switchToListLayout();
        } else {
            layoutType = 2;
            switchToGridLayout();
        }

        productRecycler.setAdapter(productAdapter);

        // Header and footer are set up a second time, so footerProgress and footerText now refer
        // to the views from this inflation.
        initHeader(rootView);
        inflateFooter();
        // Retry click
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh product list content
                if (NKUtils.isNetworkConnected(getActivity())) {
                    showLoadingState();
                    requestProducts();
                }
            }
        });
    }

    /**
     * Attach and detach callbacks resume and pause each banner view, so only carousels currently
     * on screen run.
     */
    private void initBanner(View rootView) {
        bannerRecycler = rootView.findViewById(R.id.r_banner);
        widgetLayout = rootView.findViewById(R.id.widget_layout);
        widgetProgressBar = rootView.findViewById(R.id.progress_bar_for_widgets);
        bannerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        widgetAdapter = new MultiComponentRecyclerViewAdapter(getActivity(), new ArrayList<>(), this, widgetLayout, productClickListener, loginListener);
        bannerRecycler.setAdapter(widgetAdapter);
        bannerRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                widgetAdapter.resumeBanner(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                widgetAdapter.pauseBanner(view);
            }
        });
    }

    /**
     * Parses the widget JSON and fills the widget adapter. An empty parse keeps the old items; the
     * area is hidden whenever the adapter ends up with no items.
     */
    private void renderBanners(JSONObject response) {
        showBannerRecycler();
        HomePageWidgetParser widgetParser = new HomePageWidgetParser(response, getActivity());
        widgetParser.parseWidgets();
        List childrenList = new ArrayList<>();
        childrenList.addAll(widgetParser.getDisplayWidgets());
        if (widgetAdapter != null && childrenList.size() > 0) {
            widgetAdapter.setItems(childrenList);
        }
        if (widgetAdapter != null && widgetAdapter.getItemCount() <= 0) {
            setWidgetVisible(false);
        }
    }

    /**
     * Swaps the widget spinner for the banner list.
     */
    private void showBannerRecycler() {
        widgetProgressBar.setVisibility(View.GONE);
        bannerRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the widget area with its spinner and hides the banner list until renderBanners runs.
     */
    private void showProgressOnly() {
        setWidgetVisible(true);
        widgetProgressBar.setVisibility(View.VISIBLE);
        bannerRecycler.setVisibility(View.GONE);
    }

    // Interfaces
    @Override
    public void onAttach(Activity activity) {
        // The host must implement both ProductClickListener and ContainerFragment.NavigationDrawerCallbacks,
        // or attaching throws ClassCastException.
        super.onAttach(activity);
        try {
            productClickListener = (ProductClickListener) activity;
            containerListener = (ContainerFragment.NavigationDrawerCallbacks) activity;
            hostActivity = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
    }

    /**
     * The listeners are cleared so the detached fragment holds no activity callbacks; hostActivity
     * is kept.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        productClickListener = null;
        containerListener = null;
    }

    // Click
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toggle_btn_layout) {
            // Toggle layout
            if (productRecycler.getVisibility() == View.VISIBLE) {
                // The first fully visible position is saved from the current manager before the
                // layout is switched.
                int firstVisibleItem;
                // Switch layout
                if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.List) {
                    // Save first visible item
                    firstVisibleItem = listLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Swap layout
                    switchToGridLayout();
                    AnalyticsTracker.logUiAction(analyticsPage, AnalyticsTracker.UiAction.ToggleToGrid);
                } else {
                    // Save first visible item
                    firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Swap layout
                    switchToListLayout();
                    AnalyticsTracker.logUiAction(analyticsPage, AnalyticsTracker.UiAction.ToggleToList);
                }
                // Swap product adapter
                productRecycler.setAdapter(productAdapter);
                productRecycler.scrollToPosition(firstVisibleItem);
            } else {
                NKUtils.showErrorSnackBar(getActivity(), productParentLayout, getString(R.string.no_products));
            }

        } else if (view.getId() == R.id.filter_btn_layout) {
            // Open filters screen
            if (filterMenu != null && productRecycler.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(getActivity(), DynamicFiltersActivity.class);
                intent.putExtra("FILTERS_MENU_V2", filterMenu);
                intent.putExtra("FILTER_QUERY", filterQuery);
                intent.putExtra("SELECTED_FILTER_LIST", filterSelection);
                startActivity(intent);
                AnalyticsTracker.logUiAction(analyticsPage, AnalyticsTracker.UiAction.FilterSelected);
            } else {
                NKUtils.showErrorSnackBar(getActivity(), productParentLayout, getString(R.string.no_products));
            }

        } else if (view.getId() == R.id.sort_btn_layout) {
            if (productRecycler.getVisibility() == View.VISIBLE) {
                // Start activity for sorting
                Intent sortIntent = new Intent(getActivity(), SortByActivity.class);
                // Search results cannot be sorted by popularity, and other lists cannot be sorted
                // by relevance.
                FilterQuery.FilterType queryType = filterQuery.getQueryType();
                sortIntent.putExtra("com.fsn.nykaa.activities.SortByActivity.disable_sort_by_popularity",
                        queryType == FilterQuery.FilterType.Search);
                sortIntent.putExtra("com.fsn.nykaa.activities.SortByActivity.disable_sort_by_relevance",
                        queryType != FilterQuery.FilterType.Search);
                // Without a sort order, sortOptions[1] is assumed before the sort screen opens.
                if (filterQuery.getSortOrder() == null) {
                    filterQuery.setSortOrder(FilterQuery.SortOrder.valueOf(String.valueOf(sortOptions[1])));
                }
                sortIntent.putExtra("com.fsn.nykaa.activities.SortByActivity.filter_field", filterQuery.getSortOrder().name() == null
                        ? "" : filterQuery.getSortOrder().name());
                sortIntent.putExtra("com.fsn.nykaa.activities.SortByActivity.brand_count", 0);
                // Passes the server-preferred option through sortIndex, which is 0 unless the last
                // first page chose another index.
                sortIntent.putExtra("com.fsn.nykaa.activities.SortByActivity.filter_field_app", sortOptions[sortIndex].name());
                // Request code 90 is the one onActivityResult checks to apply the chosen sort.
                startActivityForResult(sortIntent, 90);
                NKUtils.overrideSlideInUpAnimation(getActivity());
            } else {
                NKUtils.showErrorSnackBar(getActivity(), productParentLayout, getString(R.string.no_products));
            }

        } else if (view.getId() == R.id.retry_layout) {
            // Hides the retry layout and reloads both the page and the banners.
            setRetryVisibility(false);
            showLoadingState();
            requestProducts();
        } else if (view.getId() == R.id.layout_category_overlay) {
            // Tapping the category overlay scrolls the list back to the top.
            productRecycler.smoothScrollToPosition(0);
        }

    }

    /**
     * Relies on hostActivity set in onAttach. Search queries are added to search history once,
     * when the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recentHistory = new RecentHistory(hostActivity.getApplicationContext());
        sortOptions = FilterQuery.SortOrder.getValues();
        Bundle arguments = getArguments();
        filterQuery = arguments.getParcelable("com.fsn.nykaa.fragments.ProductListFragment.search");
        if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.Search) {
            SearchHistoryManager.getInstance(hostActivity.getApplicationContext())
                    .addToHistory(filterQuery, AppConfig.appType);
        }
        apiClient = NykaaRestClient.getInstance(hostActivity.getApplicationContext());

        if (arguments.containsKey("com.fsn.nykaa.fragments.ProductListFragment.listTitle")) {
            listTitle = arguments.getString("com.fsn.nykaa.fragments.ProductListFragment.listTitle", "");
        }
        searchTracker = (SearchTracker) arguments.getSerializable("search-tracker");
        // The presenter is created last so that it sees the parsed filterQuery.
        presenter = createPresenter();
    }

    /**
     * On create view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views in dependency order and then starts the first load through
        // resetAndReload.
        rootView = inflater.inflate(R.layout.fragment_product_list_new, container, false);
        // The guard avoids registering twice when the view is recreated; the registration is
        // removed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        productParentLayout = rootView.findViewById(R.id.product_parentLayout);
        productParentLayout.setVisibility(View.GONE);
        scrollLayout = rootView.findViewById(R.id.scrollid);
        searchField2 = rootView.findViewById(R.id.search_field);

        mainProgressBar = rootView.findViewById(R.id.progressBarMain);
        internetLayout = rootView.findViewById(R.id.internetLayout);
        internetWebView = internetLayout.findViewById(R.id.webViewInternerLayout);
        internetImage = internetLayout.findViewById(R.id.internetIV);
        noProductImage = rootView.findViewById(R.id.internetIV);
        errorLabel = internetLayout.findViewById(R.id.error_label);
        retryButton = internetLayout.findViewById(R.id.retry_home);
        noResultsHeader = internetLayout.findViewById(R.id.header_text_noproduct);
        noResultsDesc = internetLayout.findViewById(R.id.header_desc_noproduct);
        noProductDivider = internetLayout.findViewById(R.id.divider2);

        guidedSearchContainer = rootView.findViewById(R.id.guided_search);
        categoryNameText = rootView.findViewById(R.id.txt_category_name_overlay);
        categoryOverlay = rootView.findViewById(R.id.layout_category_overlay);
        totalCountText = rootView.findViewById(R.id.txt_total_product_count);
        loadingCountText = rootView.findViewById(R.id.txt_loading_product_count);

        // Order matters: initFilterBar finds toggleImage, which the layout switch in
        // initProductList needs. resetAndReload below needs the product adapter, footer and guided
        // adapter built by these calls.
        initFilterBar(rootView);
        initProductList(rootView);
        initGuidedSearch(rootView);

        setupSearchField(rootView);

        initBanner(rootView);

        // A wishlist broadcast refreshes the product adapter; the receiver is registered in
        // onStart and unregistered in onStop.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshProductAdapter();
            }
        };
        // Initialize product list
        productItems = new ArrayList();

        // Search request
        resetAndReload();

        // Marks the wishlist tutorial as shown the first time this screen is created.
        if (!NKUtils.isTutorialShown(getActivity(), "com.fsn.nykaa.wish_list_tutorial")) {
            NKUtils.setTutorialFlag(getActivity(), "com.fsn.nykaa.wish_list_tutorial", true);
        }
        return rootView;
    }

    /**
     * Unregisters from EventBus and drops all pending handler work; onDestroyView only clears the
     * root view reference.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (rootView != null) {
            rootView = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
    }

    /**
     * Handles the sort result and the result of the guest login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 90) {
            if (resultCode == Activity.RESULT_OK) {
                // Set sort option
                String sortValue = data.getExtras().getString("com.fsn.nykaa.activities.SortByActivity.filter_field");
                filterQuery.setSortOrder(FilterQuery.SortOrder.valueOf(sortValue));
                updateSortLabel();

                if (filterQuery != null) {
                    String brandName = filterQuery.getBrands() == null ? "" : filterQuery.getBrands().toString();
                    AnalyticsTracker.trackDetailedEvent(getActivity(),
                            filterQuery.getTitle(), "", filterQuery.getSearchQuery(),
                            filterQuery.getCategory() == null ? "" : filterQuery.getCategory().getName(),
                            brandName, sortValue);
                }
                // Force a complete product list refresh
                resetAndReload();
            }

        } else if (requestCode == 105) {
            // Result code 106 with from_where "as_guest" replays the click that needed the login,
            // such as an add-to-cart.
            if (resultCode == 106) {
                String strData = data.getStringExtra("from_where");
                if (strData.equals("as_guest")) {
                    if (pendingView != null) {
                        pendingView.performClick();
                    }
                }
            }
        }
    }

    /**
     * Handed to both adapters. It saves the clicked view and opens login, so onActivityResult can
     * replay that click afterwards.
     */
    public OnGuestLoginClickListener loginListener = new OnGuestLoginClickListener() {
        @Override
        public void onGuestLoginClick(View clickView) {
            pendingView = clickView;
            openLoginForResult("as_guest", hostActivity);
        }
    };

    /**
     * Opens the login screen with request code 105, which onActivityResult matches, and a slide-up
     * transition.
     */
    protected void openLoginForResult(String callingFrom, Context ctx) {
        Intent intent = new Intent(ctx, WelcomeLoginActivity.class);
        intent.putExtra("from_where", callingFrom);
        intent.putExtra("screen_name", "App:" + "productlistingpage");
        startActivityForResult(intent, 105);
        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
    }

    public interface OnGuestLoginClickListener {
        void onGuestLoginClick(View clickView);
    }

    /**
     * The framework passes true when the fragment becomes hidden, so a true value is logged as off
     * screen.
     */
    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        if (isVisible) {
            Logger.logDebug("OFFscreen", this.getClass().getSimpleName() + " is NOT on screen");
        } else {
            Logger.logDebug("OnScreen", this.getClass().getSimpleName() + " is on screen");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A stored deep-link source is logged once with the product-list event and then removed from
     * preferences; without one a plain screen view is logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            updateActivityTitle();
        }
        resumed = true;
        try {
            SharedPreferences userPref = NKUtils.getUserPrefs(hostActivity.getApplicationContext());
            if (userPref.getString("deeplink_Source", "").length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Source", userPref.getString("deeplink_Source", ""));
                userPref.edit().remove("deeplink_Source").apply();
                AnalyticsTracker.logUiActionJson(analyticsPage,
                        AnalyticsTracker.UiAction.ProductListViewed, jsonObject);
            } else {
                AnalyticsTracker.logScreenView(analyticsPage);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Refreshes the adapter so that changes made on other screens, such as wishlist state,
        // show on return.
        refreshProductAdapter();
    }


    /**
     * Registration here pairs with the unregister call in onStop, so broadcasts are received only
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver,
                new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    private void refreshProductAdapter() {
        if (productAdapter != null) {
            productAdapter.refreshPending();
        }
    }

    /**
     * A new search key from the search field replaces the query's key and restarts the list.
     */
    @Override
    protected void onSearchSubmitted(final String searchKey) {
        filterQuery.setSearchKey(searchKey);
        resetAndReload();

    }

    /**
     * Clears all paging state and starts a fresh load; every filter, sort and search change goes
     * through here.
     */
    public void resetAndReload() {
        // Invalidates the cached product responses for the shared request tag, so page 1 is
        // fetched again.
        apiClient.invalidateCache("com.fsn.nykaa.fragments.ProductListFragment.searchRequest");
        // Cancelling the parse task keeps a page from the previous query from being appended after
        // the reset.
        if (parseTask != null) {
            parseTask.cancel(false);
        }
        loadedProductCount = 0;
        pageNumber = 1;
        // Setting the total to 0 lets hasMoreProducts allow the first request and clears the count
        // from the header.
        setTotalAndTitle(0, "");
        // isLoading must be false before showLoadingState, which would otherwise refuse to request
        // anything.
        isLoading = false;
        setLoadingIndicators(false);
        productAdapter.clearProducts();
        guidedSearchAdapter.clearItems();
        footerText.setText(getActivity().getString(R.string.loading_more));
        footerProgress.setVisibility(View.VISIBLE);
        showLoadingState();
        // The banners are requested together with page 1.
        requestProducts();
    }

    /**
     * Prefills the search field with the current query's search text.
     */
    @Override
    protected void setupSearchField(View rootView) {
        super.setupSearchField(rootView);
        if (filterQuery.getSearchQuery() != null)
            searchField.setText(filterQuery.getSearchQuery(), TextView.BufferType.EDITABLE);
    }

    /**
     * Receives filters applied on the filters screen through EventBus; guided chip taps call it
     * directly. The event's map becomes filterSelection and its params become the query's selected
     * filters.
     */
    @Subscribe
    public void applyFilter(DataEvent event) {
        filterSelection = event.getHelper();
        hasAppliedFilters = event.getCount() > 0;
        filterQuery.setSelectedFilters(event.getParams());
        resetAndReload();
    }

    /**
     * Empties the selection in place and strips the filters from the query before reloading.
     */
    @Subscribe
    public void clearFilter(EmptyEvent event) {
        hasAppliedFilters = false;
        filterSelection.clear();
        filterQuery.clearFilters();
        resetAndReload();
    }

    /**
     * Looks up the bar views, routes the toggle, sort and filter buttons to onClick, and styles
     * the labels.
     */
    public void initFilterBar(View rootView) {
        filterBarLayout = rootView.findViewById(R.id.filter_bar_layout);
        toggleImage = rootView.findViewById(R.id.toggle_image_view);
        sortImage = rootView.findViewById(R.id.sort_image_view);
        filterImage = rootView.findViewById(R.id.filter_image_view);
        filterCheckmark = rootView.findViewById(R.id.filter_image_view_checkmark);
        sortTextView = rootView.findViewById(R.id.sort_text_view);
        sortValueText = rootView.findViewById(R.id.txt_sort_value);
        filterTextView = rootView.findViewById(R.id.filter_text_view);
        filterValueText = rootView.findViewById(R.id.txt_filter_value);
        internetErrorLayout = rootView.findViewById(R.id.internet_error_layout);
        internetErrorLayout.setVisibility(View.GONE);
        // Product view toggle
        View toggleLayout = rootView.findViewById(R.id.toggle_btn_layout);
        // Sort layout
        View sortLayout = rootView.findViewById(R.id.sort_btn_layout);
        // Filter layout
        View filterLayout = rootView.findViewById(R.id.filter_btn_layout);
        // Set click listeners
        toggleLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        applyTextStyle(filterTextView, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(sortTextView, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(sortValueText, TypographyResolver.TextStyle2.BodyXSmall);
        applyTextStyle(filterValueText, TypographyResolver.TextStyle2.BodyXSmall);
    }

    /**
     * Adds the fragment over this one and puts the transaction on the back stack, so Back returns
     * here; unlike replaceFragment, this fragment stays.
     */
    public void pushFragment(Fragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(com.evleno.ndn_sdk.R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only records the flag, which onResume uses to decide whether to refresh the title.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;

    }

    /**
     * Opens another product list for the query on top of this one.
     */
    @Override
    public void showProductPage(FilterQuery query) {
        pushFragment(ProductListFragment.newInstance(query));
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery query, String title) {

    }

    @Override
    public void showProductPageWithTitle(FilterQuery query, String title) {

    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {

    }

    /**
     * Casts the host to ProductListActivity and opens the offer list with the Default source.
     */
    @Override
    public void showOfferProductList(Offer offerObj) {
        if (getActivity() != null)
            ((ProductListActivity) this.getActivity()).showOfferProductList(offerObj, FilterQuery.FilterSource.Default);
    }

    @Override
    public void showOfferProductList(Offer offerObj, String title) {

    }

    @Override
    public void onComponentClick(ComponentModel tilesModel, int childTilePosition) {
        // DO NOTHING
    }

    /**
     * Casts the widget types to the app's models and passes the click to the presenter.
     */
    @Override
    public void onItemClick(Item tileObj, int rowItemPosition, Component component, int offsetPosition) {
        onProductWidgetClick((ActionableItem) tileObj, rowItemPosition, (ComponentModel) component, offsetPosition);
    }

    public void onProductWidgetClick(ActionableItem tilesModelObj, int position, ComponentModel widgetModel, int rowOffset) {
        presenter.handleTileAction(tilesModelObj, position, widgetModel, rowOffset, true);
    }

    /**
     * Shows the checkmark and "applied filters" label when filters are active, otherwise hides the
     * checkmark and shows the apply-filters prompt.
     */
    private void updateFilterCheckmark() {
        if (hasAppliedFilters) {
            filterCheckmark.setVisibility(View.VISIBLE);
            // Update label when filters are applied
            if (getActivity() != null) {
                filterValueText.setText(getString(R.string.applied_filters));
            }
        } else {
            filterCheckmark.setVisibility(View.GONE);
            if (getActivity() != null) {
                filterValueText.setText(getString(R.string.apply_filters_title));
            }
        }
    }


    /**
     * Drops chips whose key and id are no longer in filterSelection, for example after the filters
     * screen cleared them, then resets guidedSearchCount to the number left.
     */
    private void pruneGuidedSelections() {
        Iterator<GuidedSearchItem> iterator = selectedGuidedItems.iterator();
        while (iterator.hasNext()) {
            GuidedSearchItem item = iterator.next();
            if (!isGuidedItemSelected(item.getKey(), item.getId())) {
                iterator.remove();
            }
        }
        // Update the count based on remaining selected items
        guidedSearchCount = selectedGuidedItems.size();
    }

    /**
     * Example: filterSelection {brand → ["12", "34"]} with key "brand" and id "34" returns true;
     * an unknown key returns false.
     */
    private boolean isGuidedItemSelected(String categoryKey, String itemId) {
        if (filterSelection.containsKey(categoryKey)) {
            ArrayList currentSelection = filterSelection.get(categoryKey);
            for (int i = 0; i < currentSelection.size(); i++) {
                if (Objects.equals(itemId, currentSelection.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Hides the footer and shows an error snackbar that stays until Close is tapped; Close also
     * clears isErrorShown.
     */
    private void showSnackbarError(String message) {
        // Check if the activity context is available
        if (getActivity() != null) {
            isErrorShown = true;
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            // Snackbar status color
            int snackbarErrorColor = getActivity().getResources().getColor(R.color.snackbar_error);

            Typeface cachedFont = TextStyleUtils.getCachedFont(getActivity(), R.font.inter_semibold);

            // Error snackbar.
            Snackbar snackView = Snackbar.with(getActivity())
                    .text(message)
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel("Close")
                    .textTypeface(cachedFont)
                    .actionLabelTypeface(cachedFont)
                    .color(snackbarErrorColor)
                    .swipeToDismiss(false)
                    .actionListener(new ActionClickListener() {
                        @Override
                        public void onActionClicked(Snackbar snackbarView) {
                            snackbarView.dismiss();
                            isErrorShown = false;
                        }
                    }).duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
            SnackbarManager.show(snackView, productParentLayout, true);
        }
    }

    /**
     * Turns the "guides" array into chips. Selected chips move into selectedGuidedItems and
     * unselected ones are listed in order, so the result starts with every selected chip. Example:
     * guides A, B, C with B selected gives [B, A, C].
     */
    public ArrayList parseGuidedItems(JSONArray guidedArr) {
        ArrayList items = new ArrayList<GuidedSearchItem>();
        if (guidedArr != null) {

            for (int i = 0; i < guidedArr.length(); i++) {
                GuidedSearchItem item = new GuidedSearchItem();
                item.setKey(guidedArr.optJSONObject(i).optString("type"));
                item.setName(guidedArr.optJSONObject(i).optString("name"));
                item.setStringId(guidedArr.optJSONObject(i).optString("id"));
                item.setId(guidedArr.optJSONObject(i).optString("id"));
                boolean isSeleted = isGuidedItemSelected(item.getKey(), item.getId());
                item.setSelected(isSeleted);
                if (isSeleted) {
                    // An already selected chip is not added again, so guidedSearchCount rises only
                    // for chips newly found selected.
                    if (!selectedGuidedItems.contains(item)) {
                        selectedGuidedItems.add(item);
                        guidedSearchCount++;
                    }
                } else {
                    items.add(item);
                }
            }
        }
        items.addAll(0, selectedGuidedItems);
        return items;
    }

    private boolean supportsGuidedSearch() {
        return true;
    }

    /**
     * true makes the guided-search strip visible and slides it to its resting position with a
     * decelerating motion; false slides it down by its own height with an accelerating motion.
     */
    private void animateFilterBar(boolean shouldHide) {
        if (shouldHide) {
            guidedSearchContainer.setVisibility(View.VISIBLE);
            guidedSearchContainer.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .start();
        } else {
            guidedSearchContainer.animate()
                    .translationY(guidedSearchContainer.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2.f))
                    .start();
        }
    }

    /**
     * The retry layout and the footer are shown alternately.
     */
    private void setRetryVisibility(boolean show) {
        if (show) {
            internetErrorLayout.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
        } else {
            internetErrorLayout.setVisibility(View.GONE);
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites the older top_offers list as the widget JSON that renderBanners parses: one
     * CAROUSEL holding a CAROUSEL_CHILD for each offer, each wrapping a single IMAGE widget, under
     * result[0].widget_data.
     */
    private void convertBannersToWidgets(JSONArray topOffers) {
        if (topOffers != null) {
            JSONObject banner = new JSONObject();
            JSONObject bannerChild;
            JSONObject children;
            JSONArray results = new JSONArray();
            try {
                JSONArray carouseChildren = new JSONArray();
                for (int i = 0, size = topOffers.length(); i < size; i++) {
                    JSONObject currentBanner = topOffers.optJSONObject(i);
                    bannerChild = new JSONObject();
                    children = new JSONObject();
                    bannerChild.put("Web", currentBanner.optString("image_url", ""));
                    if (currentBanner.has("aspect_ratio")) {
                        String at = currentBanner.optString("aspect_ratio");
                        bannerChild.put("Web_aspect_ratio", NKUtils.parseFloat(at));
                    } else {
                        // This fixed ratio is used for any banner that sends no aspect_ratio.
                        bannerChild.put("Web_aspect_ratio", 1.9148999452590942f);
                    }
                    children.put("source", bannerChild);
                    JSONObject obj = new JSONObject();
                    obj.put("alt-text", "");
                    obj.put("title", "");

                    JSONObject linkedObject = new JSONObject();
                    String deep_link_value = "";
                    String deep_link_type = "";
                    // Links are chosen by precedence: product_id, then offer_id, brand_id,
                    // category_id, offerpage_url. Every type except product_id also copies the
                    // title; a banner with none of these keys gets no link data.
                    if (currentBanner.has("product_id")) {
                        deep_link_value = currentBanner.optString("product_id");
                        deep_link_type = "product_id";
                        linkedObject.put("app_link_data", deep_link_value);
                        linkedObject.put("app_link_type", deep_link_type);
                    } else if (currentBanner.has("offer_id")) {
                        deep_link_value = currentBanner.optString("offer_id");
                        deep_link_type = "offer_id";
                        obj.put("title", currentBanner.optString("title"));
                        linkedObject.put("app_link_data", deep_link_value);
                        linkedObject.put("app_link_type", deep_link_type);
                    } else if (currentBanner.has("brand_id")) {
                        deep_link_value = currentBanner.optString("brand_id");
                        deep_link_type = "brand";
                        obj.put("title", currentBanner.optString("title"));
                        linkedObject.put("app_link_data", deep_link_value);
                        linkedObject.put("app_link_type", deep_link_type);
                    } else if (currentBanner.has("category_id")) {
                        deep_link_value = currentBanner.optString("category_id");
                        deep_link_type = "category";
                        obj.put("title", currentBanner.optString("title"));
                        linkedObject.put("app_link_data", deep_link_value);
                        linkedObject.put("app_link_type", deep_link_type);
                    } else if (currentBanner.has("offerpage_url")) {
                        String title = currentBanner.optString("title");
                        deep_link_value = currentBanner.optString("offerpage_url");
                        deep_link_type = "landing_page";
                        obj.put("title", title);
                        linkedObject.put("app_link_data", deep_link_value);
                        linkedObject.put("app_link_type", deep_link_type);
                    }
                    children.put("parameters", obj);
                    children.put("wtype", "IMAGE");
                    JSONArray buttons = new JSONArray();
                    buttons.put(children);
                    linkedObject.put("delay_timer", "");
                    linkedObject.put("randomize", "no");
                    linkedObject.put("section", "primary");
                    linkedObject.put("tile_id", "");
                    linkedObject.put("tracking_parameters", "");
                    JSONObject carouseChild = new JSONObject();
                    carouseChild.put("children", buttons);
                    carouseChild.put("parameters", linkedObject);
                    carouseChild.put("wtype", "CAROUSEL_CHILD");
                    carouseChildren.put(carouseChild);
                }
                // The single carousel is wrapped as one "banner" section of the
                // "app-category-listing" page, the same page type requestProducts asks for.
                JSONObject carousel = new JSONObject();
                carousel.put("children", carouseChildren);
                carousel.put("parameters", new JSONObject());
                carousel.put("wtype", "CAROUSEL");
                JSONObject bannerObject = new JSONObject();
                bannerObject.put("widget_data", carousel);
                bannerObject.put("inventory_page_section", "banner");
                bannerObject.put("inventory_page_type", "app-category-listing");
                results.put(bannerObject);
                banner.put("result", results);
                renderBanners(banner);
            } catch (JSONException e) {
                setWidgetVisible(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Set to true in fetchProductPage for search queries and not cleared anywhere in this class;
     * guide parsing in onPostExecute depends on it.
     */
    private boolean isGuidedSearchActive;
    /**
     * Makes the server's "app_sorting" apply only to the first response this fragment receives;
     * later reloads keep the sort the user chose.
     */
    private boolean initialSortApplied = false;
    /**
     * The running parse task, cancelled by resetAndReload.
     */
    private AsyncTask<JSONObject, Void, ArrayList> parseTask;
}
