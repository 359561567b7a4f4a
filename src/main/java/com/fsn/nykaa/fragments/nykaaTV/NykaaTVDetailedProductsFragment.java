/*
 * Shows a list of products as a horizontal row inside a full-height bottom sheet, and routes taps
 * from the shared product-list callbacks to detail pages, option pickers, login, wishlist,
 * notify-me and add-to-bag actions. newInstance packs the position, the products and optional
 * strings into arguments, and onViewCreated reads them back. onViewCreated also builds the
 * TitleAdapter and registers a wishlist broadcast receiver, which onDestroy removes. Adding a
 * configurable product fetches its details and opens a shade or size picker with request code 2.
 * onActivityResult then wishlists the returned product, asks for a stock notice or adds it to the
 * bag. A guest login click stores the tapped view so it can be clicked again once login returns.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.PickAShadeActivity;
import com.fsn.nykaa.activities.PickASizeActivity;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.nykaaTV.TitleAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.events.ProductViewEvent;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NykaaTVDetailedProductsFragment extends BottomSheetDialogFragment implements ProductListFragment.OnGuestLoginClickListener, ProductListFragment.ProductClickListener {

    @BindView(R.id.rv_product_list)
    RecyclerView mRVProducts;
    @BindView(R.id.parent_layout)
    RelativeLayout mParentLayout;
    @BindView(R.id.header)
    TextView mHeader;
    private Context context;
    /**
     * Starts empty, so the adapter gets an empty list when the arguments carry no products;
     * readArguments swaps in the passed list.
     */
    private ArrayList products = new ArrayList<>();
    /**
     * -1 means there is no starting item; onViewCreated scrolls only when this is set and below
     * the adapter's item count.
     */
    private int selectedPosition = -1;
    /**
     * Decides in onViewCreated whether products are appended as plain items (empty) or as a page
     * (non-empty).
     */
    private String category;
    /**
     * Created in onViewCreated and unregistered in onDestroy, so it lives for the fragment's view
     * setup through destruction.
     */
    private BroadcastReceiver wishlistReceiver;
    private TitleAdapter productAdapter;
    /**
     * The view whose guest login was tapped; onActivityResult clicks it again after a login that
     * ends logged in.
     */
    private View guestLoginView;
    private String videoId;
    private String videoCategoryId;

    /**
     * Tagged on every resume.
     */
    private static final NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVProductListing;

    /**
     * Loads the product's details without cache while a progress dialog shows. It then opens
     * PickAShadeActivity for shade options or PickASizeActivity for any other option type, with
     * request code 2 so onActivityResult handles the choice. The product is marked featured before
     * launch when isFeatured is set, and parentLayout anchors any error snack bar.
     */
    private void fetchProductAndPickOption(final String productId, final RelativeLayout parentLayout, final String sourceType, final boolean isFeatured) {
        HashMap data = new HashMap<>();
        data.put("product_id", productId);
        final ProgressDialog progressDialog = NKUtils.createProgressDialog(this.context, R.string.processing);
        progressDialog.show();
        NykaaRestClient.getInstance(getContext()).getWithoutCache("/products/details", data, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // Narrows the generic callback to the JSONObject overload below; a response of
                // another type would fail the cast.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject json) {
                final Product product = new Product(json);
                if (isFeatured) {
                    product.setProductToFeatured();
                }

                Intent intent = null;

                if (product.getOptionType() == Product.OptionType.ShadesOption) {
                    intent = new Intent(NykaaTVDetailedProductsFragment.this.context, PickAShadeActivity.class);
                } else {
                    intent = new Intent(NykaaTVDetailedProductsFragment.this.context, PickASizeActivity.class);
                }

                // Null or empty source types are left out of the extras rather than sent as empty
                // strings.
                if (!TextUtils.isEmpty(sourceType)) {
                    intent.putExtra("source_type", sourceType);
                }

                // The picker receives the product as JSON text, the same form onActivityResult
                // parses from the returned extras.
                intent.putExtra("product", product.getProduct().toString());
                intent.putExtra("option_selected_from", ProductViewEvent.ViewType.PRODUCT_LIST);

                // Request code 2 is the value matched in onActivityResult.
                startActivityForResult(intent, 2);
                NKUtils.overrideEnterFromRightAnimation(getActivity());
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {
                // No dialog or snack bar is shown once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Error code 1003 gets a dialog with an icon, wallet-request codes get a snack bar
                // with a Close action, and all other codes get a plain snack bar.
                if (apiError.getErrorCode() == 1003) {
                    NKUtils.showDialogWithIcon(getActivity(), apiError.getTitle(), apiError.getMessage(), apiError.getErrorCode());
                } else if (NKUtils.isWalletRequest(apiError.getErrorCode())) {
                    NKUtils.showActionSnackBar(apiError.getMessage(), getActivity(), parentLayout, "Close");
                } else {
                    NKUtils.showSnackBarDefault(getActivity(), parentLayout, apiError.getMessage());
                }
            }

            @Override
            public void onCompletion() {
                // Runs after either success or error; it returns without dismissing when the
                // activity is absent or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                progressDialog.dismiss();
            }
        }, "com.fsn.nykaa.activities.CartActivity.update");
    }

    /**
     * Position and products are always stored. Null or empty strings are not stored, so
     * readArguments leaves the matching fields null. The list must hold Parcelable items for
     * putParcelableArrayList.
     */
    public static NykaaTVDetailedProductsFragment newInstance(int position, ArrayList products, String category, String videoID, String categoryID) {
        final Bundle args = new Bundle();
        args.putInt("selected_mini_product_position", position);
        args.putParcelableArrayList("extra_products", products);
        if (!TextUtils.isEmpty(category)) {
            args.putString("extra_category", category);
        }
        if (!TextUtils.isEmpty(videoID)) {
            args.putString("extra_video_id", videoID);
        }
        if (!TextUtils.isEmpty(categoryID)) {
            args.putString("extra_video_category_id", categoryID);
        }
        NykaaTVDetailedProductsFragment sheetFragment = new NykaaTVDetailedProductsFragment();
        sheetFragment.setArguments(args);

        return sheetFragment;
    }

    @Override
    public void addSimpleProductToCart(String productId, String storeId, String sourceType, RelativeLayout parentLayout) {
    }

    @Override
    public void showOfferProductList(Offer offer, FilterQuery.FilterSource source) {
    }

    @Override
    public void showProductDetailsPage(String productId, int position, FilterQuery filterQuery) {


    }

    /**
     * Opens the detail page for the given product, passing productId as its parent id along with
     * the filter query; a null product does nothing.
     */
    @Override
    public void showSwipeProductDetailsPage(Product product, String productId, FilterQuery filterQuery) {
        if (product == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getProductID());
        bundle.putString("parent_product_id", productId);
        bundle.putParcelable("FILTER_QUERY", filterQuery);

        Intent intent = NKUtils.getPdpIntent(context);
        intent.putExtras(bundle);
        startActivity(intent);
        NKUtils.overrideEnterFromRightAnimation(context);
    }

    @Override
    public void onGuestLoginClick(View guestLoginView) {
        this.guestLoginView = guestLoginView;
        NKUtils.startLogin("as_guest", " App:NykaaTVProductDetailList", getActivity(), this);
    }

    @Override
    public void addConfigurableProductToCart(final Product product, final RelativeLayout parentLayout, final String sourceType) {
        if (product != null) {
            fetchProductAndPickOption(product.getProductID(), parentLayout, sourceType, product.isFeaturedProduct());
        }
    }

    @Override
    public void addConfigurableProductToCart(String parentProductId, int source, final String productId, final RelativeLayout parentLayout, final String sourceType) {
        fetchProductAndPickOption(productId, parentLayout, sourceType, false);
    }

    @Override
    public void showProductDetailsPage(String parentProductId, FilterQuery filterQuery) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", parentProductId);
        bundle.putParcelable("FILTER_QUERY", filterQuery);

        Intent intent = NKUtils.getPdpIntent(context);
        intent.putExtras(bundle);
        startActivity(intent);
        NKUtils.overrideEnterFromRightAnimation(context);
    }

    @Override
    public void showProductPage(FilterQuery filterQuery) {
    }

    /**
     * Sends a notify-me request anchored on mParentLayout and logs the confirmed configurable
     * notify-me action; null is ignored.
     */
    private void notifyWhenInStock(Product product) {

        if (product == null) {
            return;
        }

        product.notifyMe(getContext(), "notify_me_request", mParentLayout);
        AnalyticsTracker.logUiActionWithLabel(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.NotifyMe, "Configurable-Confirmed");
    }

    /**
     * Each field is overwritten only when its key is present, so absent keys keep the field
     * defaults (-1, the empty list, null).
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("selected_mini_product_position")) {
                selectedPosition = getArguments().getInt("selected_mini_product_position", -1);
            }
            if (getArguments().containsKey("extra_products")) {
                products = getArguments().getParcelableArrayList("extra_products");
            }
            if (getArguments().containsKey("extra_category")) {
                category = getArguments().getString("extra_category", null);
            }
            if (getArguments().containsKey("extra_video_id")) {
                videoId = getArguments().getString("extra_video_id", null);
            }
            if (getArguments().containsKey("extra_video_category_id")) {
                videoCategoryId = getArguments().getString("extra_video_category_id", null);
            }
        }
    }

    /**
     * Called from the wishlist broadcast; it does nothing before onViewCreated has built the
     * adapter.
     */
    private void refreshAdapter() {

        if (productAdapter != null) {
            productAdapter.refreshPending();
        }
    }

    /**
     *  Adds the product to the wishlist of the logged-in user.
     * @param product Product that user wants to save in wishlist.
     * <p>If the product is already in the wishlist, a message is shown instead.</p>
     */
    public void addToWishlist(Product product) {

        if (product == null) {
            return;
        }

        // JSON build errors are only printed; the wishlist check still runs with whichever fields
        // were set.
        JSONObject wishlistJsonObject = new JSONObject();
        try {
            wishlistJsonObject.put("Product_Id", product.getProductID());
            wishlistJsonObject.put("Product_Name", product.getName());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An id already in the stored wishlist logs an event and shows the already-added message
        // without sending a request. Otherwise add and product-open events are logged and the
        // product adds itself.
        if (User.getAllWishlistProducts(context).contains(product.getProductID())) {
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.NykaaTVVideoDetail, AnalyticsTracker.UiAction.RemovedFromWishlist, wishlistJsonObject);
            NKUtils.showErrorSnackBar(context, mParentLayout, getString(R.string.already_added_to_wishlist));
        } else {
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.AddToWishlist, wishlistJsonObject);
            AnalyticsTracker.trackProductOpen(context, product, "");
            product.addToWishList(context, "com.fsn.nykaa.adapter.addToWishList", false, mParentLayout, "1", "0");
        }
    }

    /**
     * Handles two results: request 2 from the option picker, and request 105 with result 106 from
     * login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            Product product = null;
            try {
                // A cancelled picker or empty extras ends handling before any analytics run.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data.getExtras() == null) {
                    return;
                }


                String string = data.getExtras().getString("product");
                product = new Product(new JSONObject(string));
                // The returned position picks the option that is checked for stock below.
                product.setSelectedPosition(data.getExtras().getInt("selected_option_position", -1));

                // When the product asks for a wishlist button, the choice goes to the wishlist
                // instead of the bag (for logged-in users only), and no cart analytics run.
                if (product.getshow_wishlist_button().equals("1")) {

                    if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                        addToWishlist(product);
                    }
                    return;
                }

                Product.ProductOption option = (Product.ProductOption) product.getSizeOptionList().get(product.getSelectedPosition());

                // An out-of-stock option triggers notify-me for logged-in users and nothing for
                // guests; neither case reaches the bag.
                boolean inStock = option.isInStock();
                if (!inStock) {
                    if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                        notifyWhenInStock(product);
                    }
                    return;
                }


                // Only an in-stock option without a wishlist button reaches the bag. Any exception
                // above, such as a JSON parse error, returns before the tracking block.
                product.addToBag(context, "com.fsn.nykaa.activities.CartActivity.update", mParentLayout, "App:NykaaTvPage:ViewBag");

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Tracking failures are swallowed, so they cannot undo or interrupt the add already
            // made.
            try {
                AnalyticsTracker.trackProductBrowse(context, product, "ProductListPage");
                AnalyticsTracker.trackProductAction(context, product, "");

                AnalyticsTracker.trackConversionProduct(context, getResources().getString(R.string.conversion_id),
                        AnalyticsTracker.ProductEvent.Product_Added_To_Cart, product, "");

                AnalyticsTracker.trackProductDetailView(context, product, "ProductListPage", "");
            } catch (Exception e) {

            }

        } else if (requestCode == 105 && resultCode == 106) {
            // Replays the stored click only when login left the user logged in and the result came
            // from the as_guest flow.
            if (User.getUserStatus(getContext()) == User.UserStatus.LoggedIn && data.getStringExtra("from_where").equals("as_guest")) {
                if (guestLoginView != null) {
                    guestLoginView.performClick();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that intents, snack bars, user checks and the broadcast manager all use the
        // host context.
        this.context = context;
    }

    @OnClick
    public void onClick() {
        // Tapping the blank overlay closes the sheet; this dismissal is allowed even after
        // instance state has been saved.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.fsn.nykaa.superstore.R.layout.fragment_nykaa_tvdetailed_products, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration at the end of onViewCreated.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wishlistReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen each time the sheet resumes, including on return from pickers or detail
        // pages.
        NykaaTvAnalytics.trackScreen(analyticsScreen);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();
        if (d != null) {
            // Stretches the sheet container to the full parent height.
            View bottomSheet = d.findViewById(com.evleno.ndn_sdk.R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        //Change background to transparent

        final View view = getView();
        if (view != null) {
            // Posted so the view has been measured before its height becomes the peek height,
            // which shows the whole content at once. The parent's background is also cleared so
            // the backdrop shows through.
            view.post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) view.getParent();
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                    }

                    parent.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        readArguments();

        // Get initial text color to apply style to text.
        ColorStateList oldColors = mHeader.getTextColors();
        TextStyler.Companion.applyTextStyle(mHeader, getContext(), TypographyResolver.TextStyle2.SubtitleMedium);
        // Restores the saved colors, so only the style's non-color attributes take effect.
        mHeader.setTextColor(oldColors);

        // Adapter
        productAdapter = new TitleAdapter(getActivity(), this, null, mParentLayout,
                ProductListAdapter.ProductViewType.Horizontal, this);
        productAdapter.setHasStableIds(true);
        productAdapter.setViewType(0);

        // RV configuration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off, so the row moves only horizontally.
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRVProducts.setLayoutManager(layoutManager);

        MarginItemDecoration mItemDecoration =
                new MarginItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_10dp));


        mRVProducts.addItemDecoration(mItemDecoration);

        // With no category the list is appended as plain items; with one it is appended as a page
        // whose total equals the list size.
        if (TextUtils.isEmpty(category)) {
            productAdapter.appendProducts(products);
        } else {
            productAdapter.appendPage(products, products.size());
        }

        mRVProducts.setAdapter(productAdapter);

        // Scrolls after 500 ms so the adapter has items laid out; positions at or beyond the item
        // count are ignored.
        if (selectedPosition != -1 && selectedPosition < productAdapter.getItemCount()) {
            mRVProducts.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRVProducts.scrollToPosition(selectedPosition);
                }
            }, 500);
        }

        // Any wishlist-choice broadcast refreshes the adapter's pending state.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                refreshAdapter();
            }
        };

        LocalBroadcastManager.getInstance(context).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    /** Adds padding between all the elements of a list. */
    private class MarginItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel gap added to the right of each item except the last.
         */
        private final int margin;

        MarginItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The last adapter position gets no right offset, so gaps fall only between items;
            // with 3 items, positions 0 and 1 get the margin and position 2 gets 0.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = margin;
            }

        }
    }
}
