/*
 * Shows the signed-in user's wishlist as a paged product list that the user can switch between
 * grid and list layouts, with empty-state, network-error and offer-banner views. onActivityCreated
 * builds the adapter and two endless-scroll listeners, and each listener calls loadWishlist for
 * the next page. loadWishlist posts the current pageNo and appends the returned products. It keeps
 * the stored set of wishlist ids in step with those products and marks the last page when a
 * response comes back empty. The fields pageNo, isLoading and isLastPage gate every request. Local
 * broadcasts registered in onStart run syncWishlist, which either drops products that are no
 * longer wishlisted or restarts loading from page 1. The empty-state texts and the offer banner
 * are read back from JSON that each response saves into user preferences.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click sink for the product adapter, the offer banner, navigation and guest login.
 * The host activity must implement ProductListFragment.ProductClickListener, because onAttach
 * rethrows the failed cast.
 */
public class WishlistFragment extends Fragment implements View.OnClickListener, ProductListAdapter.ProductClickListener, OfferBannerAdapter.OfferListener, ContainerFragment.NavigationDrawerCallbacks, ProductListFragment.OnGuestLoginClickListener{
    NykaaRestClient apiManager;
    private ProductListFooterAdapter productAdapter;
    private LinearLayoutManager listLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView productList;
    private GridSpacingItemDecoration gridDecoration;
    private ListSpacingItemDecoration listDecoration;
    private EndlessRecyclerViewScrollListener listScrollListener, gridScrollListener;
    View emptyWishlistView, toggleButtonLayout;
    TextView toggleTextView, offerTextView;
    private TextView emptyWishlistText;
    ImageView toggleImageView;
    private Button goShoppingButton;

    private ProductListAdapter.ProductClickListener productListener;
    ProductListFragment.ProductClickListener activityListener;
    /**
     * Holds the next page to request. onCreateView sets it to 1, each non-empty response
     * increments it, and syncWishlist resets it to 1 when a full reload is needed.
     */
    int pageNo;
    /**
     * isLoading blocks a second request while one is in flight. isLastPage stops further paging
     * after an empty page; updateActivityTitle and syncWishlist clear it again.
     */
    boolean isLoading = false, isLastPage;
    BroadcastReceiver wishlistReceiver;
    boolean isHomeActivity;
    /**
     * Holds a snapshot of the stored wishlist ids, refreshed on every syncWishlist call and
     * compared there with the ids shown in the adapter.
     */
    private Set wishlistProductIds;
    /**
     * Set by the go-shopping button and read in onDetach to decide which titles to restore.
     */
    public boolean isGoShoppingClicked = false;
    ProgressBar progressBar;
    TextView emptyWishlistIcon;
    boolean hasPendingRefresh = false;
    private String storeId;
    private Activity hostActivity;
    private View guestLoginView;
    private Product selectedProduct = new Product();
    /**
     * Set to 1 when the stored list/grid toggle preference reads "list", otherwise 2.
     */
    int listGridMode;

    private RelativeLayout internetLayout;
    WebView internetWebView;
    ImageView internetImage;
    TextView errorLabel;
    Button retryButton;

    private RelativeLayout parentLayout;
    /**
     * Switches the screen to its empty state by hiding the spinner, icon, list and toggle. It
     * overrides the layout's default message, button title and button tag only when a non-empty
     * saved JSON exists. onClick later routes the button by that tag. Because loadWishlist stores
     * an empty string before each request, no override is applied until a response that carries
     * "empty_wishlist" has been saved.
     */
    private void showEmptyWishlist() {
        if(progressBar!=null) {
            progressBar.setVisibility(View.GONE);
        }
        if(emptyWishlistIcon!=null) {
            emptyWishlistIcon.setVisibility(View.GONE);
        }
        emptyWishlistView.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        toggleButtonLayout.setVisibility(View.GONE);
        // Starts as an empty string so that a detached fragment skips the override block.
        String str = "";
        if(getActivity()!=null) {
            str = NKUtils.getUserPrefs(getActivity()).getString("com.fsn.nykaa.wishlist.emptywishlist", null);
        }
        if(str != null && !str.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(str);
                emptyWishlistText.setText(obj.optString("android_msg"));
                goShoppingButton.setText(obj.optString("button_title"));
                goShoppingButton.setTag(obj.optString("button_type"));
            } catch (JSONException je) {
                // keep the default empty-state texts
            }
        }
    }
    /**
     * The toggle advertises the mode the user would switch to. So the grid icon and text are shown
     * while the list layout is active, and showListToggleIcon is used while the grid is active.
     */
    private void showGridToggleIcon() {
        toggleImageView.setImageResource(R.drawable.ic_products_mode_grid);
        toggleTextView.setText(R.string.btn_title_show_grid);
    }
    private void showListToggleIcon() {
        toggleImageView.setImageResource(R.drawable.ic_products_mode_list);
        toggleTextView.setText(R.string.btn_title_show_list);
    }
    /**
     * Binds all views and builds both layout managers and decorations up front, so that the toggle
     * can swap between them without recreating anything. Both layouts use a spacing of 10, and the
     * grid uses 2 columns.
     */
    private void initViews(View view) {
        emptyWishlistView = view.findViewById(R.id.empty_wishList_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarWishlist);
        toggleImageView = (ImageView) view.findViewById(R.id.toggle_image_view);
        toggleTextView = (TextView) view.findViewById(R.id.toggle_text_view);
        toggleButtonLayout = view.findViewById(R.id.toggle_btn_layout);
        listLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productList = (RecyclerView) view.findViewById(R.id.r_product_list);
        listDecoration = new ListSpacingItemDecoration(getActivity(), 10);
        gridDecoration = new GridSpacingItemDecoration(getActivity(), 10, 2);

        offerTextView = (TextView) view.findViewById(R.id.messagebar_offer_text);
        parentLayout = (RelativeLayout) view.findViewById(R.id.wishlist_parent_layout);
        emptyWishlistText = (TextView)view.findViewById(R.id.add_product_wish_text);

        applyTextStyle(offerTextView, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(emptyWishlistText, TypographyResolver.TextStyle2.TitleSmall);

        goShoppingButton = (Button)view.findViewById(R.id.go_shopping_btn);
        applyTextStyle(goShoppingButton, TypographyResolver.TextStyle2.ButtonLarge);
        goShoppingButton.setOnClickListener(this);

        internetLayout = (RelativeLayout)view.findViewById(R.id.internetLayout);
        internetWebView = internetLayout.findViewById(R.id.webViewInternerLayout);
        internetImage = internetLayout.findViewById(R.id.internetIV);
        errorLabel = internetLayout.findViewById(R.id.error_label);
        retryButton = internetLayout.findViewById(R.id.retry_home);
        // Reads the stored list/grid preference, defaulting to "list", into listGridMode as 1 or
        // 2.
        if(AppPreferences.getToggleFlagValue("com.fsn.nykaa.model.objects.listgrid", "list", getActivity()).equals("list")){
            listGridMode = 1;
        }else {
            listGridMode = 2;
        }
        // Retrying leaves pageNo and isLastPage alone, so the page that failed is requested again.
        // onError has already cleared isLoading, which lets this call pass the guard.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppPreferences.getToggleFlagValue("com.fsn.nykaa.model.objects.listgrid", "list", getActivity()).equals("list")){
                    listGridMode = 1;
                }else {
                    listGridMode = 2;
                }
                loadWishlist();
            }
        });

        applyTextStyle(errorLabel, TypographyResolver.TextStyle2.TitleLarge);
        applyTextStyle(retryButton, TypographyResolver.TextStyle2.ButtonLarge);
    }

    /**
     * Passes storeId through fragment arguments so that it survives recreation. onCreateView reads
     * it back, and it then flows to the adapter, to OffersFragment and to banner offers.
     */
    public static WishlistFragment newInstance(String storeId){
        WishlistFragment wishlistFragment = new WishlistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        wishlistFragment.setArguments(bundle);
        return wishlistFragment;
    }

    /**
     * Loads one wishlist page and does nothing for users who are not logged in. The guard drops
     * calls while a request is running or after the last page, so repeated scroll callbacks cannot
     * cause duplicate or out-of-range requests.
     */
    private void loadWishlist() {
        if(User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
            if (isLoading || isLoading || isLastPage) {
                return;
            }
            isLoading = true;
            // Shows the full-screen spinner only for the first page; later pages load while the
            // list stays visible.
            if (pageNo == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
            productList.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            // Clears both saved messages before the request so that the empty text and banner from
            // an earlier response cannot reappear. The response saves new values only when it
            // carries them.
            NKUtils.saveEmptyWishlistMsg(getActivity(),"");
            NKUtils.saveEmptyWishlistOfferMsg(getActivity(),"");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("customer_id", User.getInstance(getActivity()).getCustomerId());
            hashMap.put("page_no", Integer.toString(pageNo));
            // The trailing string is passed along with the request as its tag.
            NykaaRestClient.getInstance(getActivity()).postAuthenticated("/products/load_wishlist", hashMap, new NykaaResponseListener() {
                @Override
                public void onCompletion() {
                    // Hides the spinner on completion. It also hides the spinner on the success
                    // path, where the empty-list case does this in showEmptyWishlist.
                    super.onCompletion();
                    if(progressBar!=null && progressBar.getVisibility()==View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(final NykaaResponseListener.ApiError2 error) {
                    if (getActivity() != null) {
                        if(error.getErrorCode() == NykaaResponseListener.AUTHENTICATION_ERROR){
                            NKUtils.showDialogWithIcon(getActivity(),error.getTitle(), error.getMessage(),error.getErrorCode());
                        }else {
                            productList.setVisibility(View.GONE);
                            internetLayout.setVisibility(View.VISIBLE);
                        }
                        if (ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())){
                            internetWebView.setVisibility(View.GONE);
                            internetImage.setVisibility(View.VISIBLE);
                        }else {
                            internetWebView.setVisibility(View.VISIBLE);
                            ErrorPageLoader.loadErrorPage(hostActivity, internetWebView, error.getErrorHandler());
                            internetImage.setVisibility(View.GONE);
                        }
                        if (error.getErrorCode() == NykaaResponseListener.API_PRIORITIZATION_ERROR_CODE){
                            NKUtils.showDialogWithIcon(getActivity(),error.getTitle(), error.getMessage(),error.getErrorCode());
                        }
                    }
                    // Clears the flag even when the fragment has detached, so that a later retry
                    // or scroll is not blocked forever.
                    isLoading = false;
                }

                @Override
                public void onSuccess(Object response) {
                    // Narrows the generic callback to the JSONObject overload below.
                    onSuccess((JSONObject) response);
                }

                public void onSuccess(JSONObject response) {
                    if (SnackbarManager.getCurrentSnackbar() != null) {
                        SnackbarManager.getCurrentSnackbar().hide();
                    }
                    JSONArray products = response.optJSONArray("products");
                    // Saves these sections for showEmptyWishlist and updateOfferBanner, which read
                    // them from preferences rather than from this response.
                    if(response.has("empty_wishlist")) {
                        JSONObject obj = response.optJSONObject("empty_wishlist");
                        NKUtils.saveEmptyWishlistMsg(getActivity(), obj.toString());
                    }
                    if(response.has("offer")) {
                        JSONObject obj1 = response.optJSONObject("offer");
                        NKUtils.saveEmptyWishlistOfferMsg(getActivity(), obj1.toString());
                    }
                    // On page 1 the stored wishlist set is first written with the still-empty
                    // local set, and the adapter is cleared, so a fresh first page does not build
                    // on ids or products from an earlier load. The stored ids are then merged with
                    // this page's ids and written back. Example: page 1 returns A and B, so the
                    // store holds {A, B}; page 2 returns C, so it holds {A, B, C}.
                    if (products.length() > 0) {
                        Set<String> products_IDs = new HashSet<>();
                        ArrayList<Product> newProduct = new ArrayList<>();
                        if (pageNo == 1) {
                            User.updateAllWishlistProducts(products_IDs, hostActivity);
                            emptyWishlistView.setVisibility(View.GONE);
                            productList.setVisibility(View.VISIBLE);
                            toggleButtonLayout.setVisibility(View.VISIBLE);
                            productAdapter.clearProducts();
                        }
                        products_IDs.addAll(User.getAllWishlistProducts(hostActivity));
                        for (int i = 0; i < products.length(); i++) {
                            Product product = new Product(products.optJSONObject(i));
                            products_IDs.add(product.getId());
                            newProduct.add(product);
                        }
                        User.updateAllWishlistProducts(products_IDs, hostActivity);
                        // Advances to the next page only after products arrived, so an error or an
                        // empty page leaves pageNo where it was.
                        pageNo++;
                        productAdapter.appendProducts(newProduct);
                    } else {
                        // An empty page ends paging. Only an empty first page means the wishlist
                        // itself is empty.
                        isLastPage = true;
                        if (pageNo == 1) {
                            showEmptyWishlist();
                        }
                    }
                    // Refreshes the banner after every successful response, whether or not it
                    // contained products.
                    updateOfferBanner();
                    isLoading = false;
                }
            }, "com.fsn.nykaa.fragments.wishlist.products");
        }

    }

    /**
     * Set the Toolbar/ActionBar title
     */
    private void updateActivityTitle() {
        // Runs from onAttach and onResume, and identifies the host by its simple class name.
        // HomeActivity is put into wishlist mode with the wishlist title, and WishListActivity
        // only gets its page title. Either branch re-enables paging, while any other host changes
        // nothing.
        if(getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
        {
            ((HomeActivity) getActivity()).setWishlistMode(getActivity().getString(R.string.title_activity_wish_list), true);
            isHomeActivity = true;
            isLastPage = false;
        } else if(getActivity().getClass().getSimpleName().equalsIgnoreCase(WishListActivity.class.getSimpleName()))
        {
            ((WishListActivity) getActivity()).setPageTitle(getActivity().getString(R.string.title_activity_wish_list));
            isHomeActivity = false;
            isLastPage = false;
        }

    }


    /**
     * Puts the adapter in grid view and swaps the decoration and layout manager. It re-sets the
     * same adapter so that items rebind with the new view type. Only the grid's endless listener
     * stays attached, because each listener tracks one layout manager and the detached manager
     * would report wrong positions.
     */
    private void showGridLayout() {
        productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
        showListToggleIcon();

        productList.removeItemDecoration(listDecoration);
        productList.addItemDecoration(gridDecoration);
        productList.setLayoutManager(gridLayoutManager);
        productList.setAdapter(productAdapter);
        if (listScrollListener != null) {
            productList.removeOnScrollListener(listScrollListener);
        }
        productList.addOnScrollListener(gridScrollListener);
    }
    /**
     * Mirror of showGridLayout for the list view, with the same listener swap.
     */
    private void showListLayout() {
        productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
        showGridToggleIcon();
        productList.removeItemDecoration(gridDecoration);
        productList.addItemDecoration(listDecoration);
        productList.setLayoutManager(listLayoutManager);
        productList.setAdapter(productAdapter);
        if (gridScrollListener != null) {
            productList.removeOnScrollListener(gridScrollListener);
        }
        productList.addOnScrollListener(listScrollListener);
    }

    /**
     * Applies the typography style but keeps the view's existing colors by reading them first and
     * setting them back afterwards. A null view is ignored, so optional views can be passed
     * safely.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) {
            return;
        }

        ColorStateList colors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);
        textView.setTextColor(colors);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wish_list, container, false);

        // Restarts paging at page 1 every time the view is created, because the adapter and list
        // are rebuilt as well.
        pageNo = 1;
        initViews(rootView);
        toggleButtonLayout.setOnClickListener(this);
        if(getArguments() != null){
            storeId = getArguments().getString("storeId");
        }
        TextStyleUtils.applyFont(getActivity(),toggleTextView, R.font.inter_regular);


        // Records whether the host is HomeActivity, compared by simple class name.
        if(getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
            isHomeActivity = true;
        else
            isHomeActivity = false;
        // The adapter starts in grid view in onActivityCreated, so the toggle initially offers the
        // list.
        showListToggleIcon();
        return rootView;
    }
    /**
     * Builds the adapter here rather than in onCreateView because it needs activityListener from
     * onAttach and storeId from onCreateView. The initial layout is always grid, whatever the
     * stored preference says.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        apiManager = NykaaRestClient.getInstance(getActivity());
        productAdapter = new ProductListFooterAdapter(getActivity(), activityListener, null,parentLayout, ProductListAdapter.ProductViewType.Grid,this, storeId);
        productList.setAdapter(productAdapter);
        productList.setLayoutManager(gridLayoutManager);
        productList.addItemDecoration(gridDecoration);
        // Both endless listeners ignore the page and count they are given; loadWishlist tracks
        // pageNo itself and guards against overlapping calls.
        listScrollListener = new EndlessRecyclerViewScrollListener(listLayoutManager) {
            @Override
            public void setVisibilityState(int rvVisibilityState){

            }
            @Override
            public void onPositionChanged(int position){

            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadWishlist();
            }
        };

        gridScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void setVisibilityState(int rvVisibilityState){

            }
            @Override
            public void onPositionChanged(int position){

            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadWishlist();
            }
        };
        // Only the grid listener is attached at first, matching the initial grid layout manager.
        productList.addOnScrollListener(gridScrollListener);

        // Created here but registered only between onStart and onStop. Any received action
        // triggers syncWishlist.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                syncWishlist();
            }
        };

        // On first start, the syncWishlist call in onStart runs while this request is in flight.
        // Its reload branch sees isLoading and does nothing, so the wishlist is not requested
        // twice.
        loadWishlist();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes HomeActivity back out of wishlist mode when this fragment is destroyed.
        if(getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
        {
            ((HomeActivity) getActivity()).setWishlistMode(getActivity().getString(R.string.title_activity_wish_list), false);
            isHomeActivity = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the app-name title. After a go-shopping click only HomeActivity is retitled;
        // otherwise WishListActivity is also retitled.
        if(isGoShoppingClicked)
        {
            if(getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
                ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(com.razorpay.R.string.app_name));
        }
        else {
            if (getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
                ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(com.razorpay.R.string.app_name));
            else if (getActivity().getClass().getSimpleName().equalsIgnoreCase(WishListActivity.class.getSimpleName()))
                ((WishListActivity) getActivity()).setPageTitle(getActivity().getString(com.razorpay.R.string.app_name));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActivityTitle();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Keeps the activity for callbacks that use it directly, such as the stored-wishlist
        // updates and the error page loader.
        hostActivity = activity;
        selectedProduct = new Product();
        try {
            // Fails attachment at once with a clear message if the host cannot receive product
            // clicks.
            activityListener = (ProductListFragment.ProductClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
        updateActivityTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the login started in onGuestLoginClick. When the result reports a
        // guest login, the click on the stored view is replayed so that the original guest action
        // continues.
        if (requestCode == 106 && resultCode == 106) {
            if(data.getStringExtra("from_where").equals("as_guest") && guestLoginView != null)
                guestLoginView.performClick();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // One receiver is registered for two actions. The single unregisterReceiver call in onStop
        // removes it from both.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.wishlist.countChange"));

        // Re-syncs on every start to catch wishlist changes that happened while the receiver was
        // unregistered.
        syncWishlist();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    /**
     * Reconciles the displayed products with the stored wishlist ids. If the two sets are equal,
     * nothing happens. If the shown ids narrowed to the stored set equal that set, the only change
     * is removals, and those products are dropped in place. Example: shown {A, B, C} with stored
     * {A, C} removes B. Otherwise, for example shown {A, B} with stored {A, B, D}, the list
     * reloads from page 1, unless a request is already running.
     */
    private void syncWishlist() {
        wishlistProductIds = User.getAllWishlistProducts(getActivity());
        // This local list is the adapter's product list, not the RecyclerView field of the same
        // name. With no adapter yet it is empty.
        ArrayList<Product> productList = productAdapter != null ? productAdapter.getProducts() : new ArrayList<Product>();
        Set<String> products_IDs = new HashSet<>();
        for (Product prod : productList) {
            products_IDs.add(prod.getProductID());
        }

        if (!products_IDs.equals(wishlistProductIds)) {
            // value changed
            products_IDs.retainAll(wishlistProductIds);
            if (products_IDs.equals(wishlistProductIds)) {
                // just remove removed products
                Iterator<Product> iterator = productList.iterator();
                while (iterator.hasNext()) {
                    Product product = iterator.next();
                    if (!products_IDs.contains(product.getProductID())) {
                        iterator.remove();
                    }
                }
                // Hands the pruned list back to the adapter, then shows the empty state if nothing
                // remains and refreshes the banner.
                productAdapter.setProducts(productList);
                if(productList.size() == 0){
                    showEmptyWishlist();
                }
                updateOfferBanner();
            } else {
                // Skips the reload while loading so that paging state is not reset under an
                // in-flight request.
                if(!isLoading) {
                    isLastPage = false;
                    pageNo = 1;
                    loadWishlist();
                }
            }
        }
    }

    @Override
    public void showOfferProductList(Offer offer) {
        if(getActivity()!=null) {
            if (getActivity() instanceof WishListActivity)
                ((WishListActivity)getActivity()).showOfferProductList(offer, FilterQuery.FilterSource.EmptyCartWishList);
        }
    }

    @Override
    public void showOfferProductList(Offer offer, String urlPath) {
        // not supported in this page
    }

    @Override
    public void showProductPage(FilterQuery query) {
        if(getActivity()!=null) {
            ((WishListActivity)getActivity()).showProductPage(query);
        }
    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {
        // not supported in this page
    }

    @Override
    public void showProductPageWithTitle(FilterQuery query, String searchString) {

    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery,String searchTitle) {

    }

    @Override
    public void onGuestLoginClick(View view) {
        guestLoginView = view;
        NKUtils.startLogin("as_guest", " App:WishlistPage",getActivity(), this);
    }

    @Override
    public void onClick(View v) {

        // Reads the first fully visible position from the manager that is currently active, before
        // the swap, and then scrolls the new layout to it. Example: if item 6 is the first
        // complete grid cell, the list opens at item 6.
        if (v.getId() == R.id.toggle_btn_layout) {
            int lastVisiblePos;
            if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.Grid) {
                // show list
                AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.WishList, AnalyticsTracker.UiAction.ListClick);
                lastVisiblePos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                showListLayout();
            } else {
                // show grid
                AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.WishList, AnalyticsTracker.UiAction.GridClick);
                lastVisiblePos = listLayoutManager.findFirstCompletelyVisibleItemPosition();
                showGridLayout();
            }
            productList.scrollToPosition(lastVisiblePos);
        }
        else if(v.getId() == R.id.go_shopping_btn){
            // The button's tag comes from "button_type" in the saved empty-wishlist JSON. "home"
            // or no tag opens the home fragment inside HomeActivity, or starts the home tabs as a
            // fresh task from any other host. "offers" opens OffersFragment for this store, and
            // "cart" starts the cart activity. Any other tag only sets the flag.
            isGoShoppingClicked = true;
            if(goShoppingButton.getTag()!=null) {
                if (goShoppingButton.getTag().equals("home")) {
                    if (getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
                        replaceFragment(NKUtils.getHomeFragment("Nykaa", true));
                    else {
                        Intent intent = NKUtils.getHomeTabsIntent(requireContext());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else if (goShoppingButton.getTag().equals("offers")) {
                    OffersFragment offersFragment = new OffersFragment();
                    offersFragment.setArguments(offersFragment.createArguments(storeId));
                    replaceFragment(offersFragment);
                } else if (goShoppingButton.getTag().equals("cart")) {
                    Intent cartIntent = new Intent();
                    NKUtils.setCartActivityClass(getActivity(),cartIntent);
                    startActivityForResult(cartIntent, 0);
                }
            } else {
                if (getActivity().getClass().getSimpleName().equalsIgnoreCase(HomeActivity.class.getSimpleName()))
                    replaceFragment(NKUtils.getHomeFragment("Nykaa", true));
                else {
                    Intent intent = NKUtils.getHomeTabsIntent(requireContext());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        }
    }
    @Override
    public void onProductBagClicked(Product product) {
        // Forwards the event to the listener set through setProductListener; without one, the
        // click is ignored.
        if (productListener != null) {
            productListener.onProductBagClicked(product);
        }

    }

    @Override
    public void onProductWishClicked(Product product) {
        if (productListener != null) {
            productListener.onProductWishClicked(product);
        }
    }

    @Override
    public void onProductOpened(Product product) {

        // Removes the product from the displayed list before forwarding, and shows the empty state
        // once nothing is left.
        productAdapter.removeProduct(product);
        if(productAdapter.getProducts().size() == 0){
            showEmptyWishlist();
        }
        updateOfferBanner();
        if (productListener != null) {
            productListener.onProductOpened(product);
        }
    }


    public void setProductListener(ProductListAdapter.ProductClickListener productListener) {
        this.productListener = productListener;
    }

    /**
     * Replaces whatever occupies the host's container and adds the change to the back stack, so
     * Back returns to the wishlist.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager;

        fragmentManager = getActivity().getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(com.evleno.ndn_sdk.R.id.container, fragment);
        transaction.addToBackStack(null);

        // commit throws once the host has saved its state. In that case the replace is still
        // performed, accepting that this transaction may be lost on restore.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

    }

    /**
     * Rebuilds the offer banner from the offer JSON saved by loadWishlist. No saved value leaves
     * the banner untouched, and a missing "offer_text" hides it. With text plus an "offer_id" or
     * an "offer_url", the banner turns pink and opens that offer on tap. Text alone is shown in
     * black and gets no new click listener. Any parse failure is caught and the banner is left as
     * it was.
     */
    public void updateOfferBanner(){
        if(getActivity()!=null) {
            String offerStr = NKUtils.getUserPrefs(getActivity()).getString("com.fsn.nykaa.wishlist.emptywishlistoffer", null);
            if(offerStr!=null) {
                try {
                    JSONObject obj = new JSONObject(offerStr);
                    if(obj.has("offer_text")) {
                        offerTextView.setVisibility(View.VISIBLE);
                        offerTextView.setText(obj.optString("offer_text"));
                        if(obj.has("offer_id") || obj.has("offer_url")){
                            offerTextView.setTextColor(getResources().getColor(R.color.nykaa_pink));
                            // The listener needs a final reference, so the offer built below is
                            // copied into offerId once it is complete.
                            final Offer offerId;
                            Offer offer = new Offer();
                            String id = obj.optString("offer_id", null);
                            String title = obj.optString("offer_title");
                            // A URL takes the URL-based offer; otherwise the offer is built from
                            // the id alone. In both cases a blank title falls back to "Offer".
                            if(obj.has("offer_url")){
                                String urlPath = obj.optString("offer_url");
                                try {
                                offer =  title.equals("")?Offer.generateOfferWithUrl(id, "Offer", urlPath):Offer.generateOfferWithUrl(id, title, urlPath);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else{
                                try {
                                    offer =  title.equals("")?Offer.generateOffer(id, "Offer"):Offer.generateOffer(id, title);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            offerId = offer;
                            // Attaches the fragment's store so that the opened offer list is
                            // scoped to the same store as the wishlist.
                            offerId.setStoreId(storeId);
                            offerTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showOfferProductList(offerId);
                                }
                            });
                        }
                        else {
                            offerTextView.setTextColor(getResources().getColor(R.color.notification_black_text));
                        }
                    }
                    else {
                        offerTextView.setVisibility(View.GONE);
                    }
                } catch (Exception je) {
                    je.printStackTrace();
                }
            }
        }

    }
}
