/*
 * Drives the product option screen. It unpacks the launching Bundle into a root Product, records
 * where the user came from, and keeps a set of wishlisted product ids from which the view's
 * wishlist state is derived. Most actions work on the child product picked by the product's
 * selected position, resolved through ProductModelHelper at each use. Wishlist toggles, notify-me
 * and add-to-cart requests fan out to NykaaAnalytics calls before going to the inherited
 * sendApiRequest, and responses return through onResponse keyed by the same request identifiers.
 * bindArguments must run first because it sets the product and builds the broadcast receiver.
 */
package com.fsn.nykaa.pdp.productoption.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.ComboOptionPicker;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.adapters.ProductOptionPagerAdapter;
import com.fsn.nykaa.pdp.productoption.views.contracts.ProductOptionView;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOptionPresenter extends ProductActionHandler implements ProductActions {
    /**
     * Created in bindArguments; each broadcast it receives only calls refreshWishlistState.
     */
    protected BroadcastReceiver wishlistReceiver;
    // absolute root object which has all details
    Product product;

    /**
     * True when the option type is ShadesOption; switches picker screen names and analytics labels
     * between shade and size.
     */
    public boolean isShadesOption;

    /**
     * The section that opened the picker, forwarded in the ComboOptionPicker event. It is read
     * from the Bundle either as the enum itself or as its name.
     */
    public ProductSection optionSelectedFrom;
    public VariantOption optionType;
    private String productId;
    /**
     * Id of the product the user came from. It is appended to CustomerAlsoViewed and
     * CustomerAlsoBought labels and written back out by buildProductArguments.
     */
    public String productClickedFromId;

    private String sourceType;
    /**
     * Zero-based position in the originating list; analytics labels add one, so position 2 is
     * reported as 3.
     */
    public int position;
    private boolean isFromExplore;
    /**
     * Starts as an empty string rather than null, so the equalsIgnoreCase checks in trackAddToCart
     * do not throw when the Bundle has no screenType key. An empty value falls through to the
     * generic label branch.
     */
    private String screenType = "";
    private String viewedFrom;
    Context context;
    ProductOptionView view;
    /**
     * Raw Set of wishlisted product ids, reloaded from User on construction, on each toggle and in
     * refreshWishlistState. The last two replace a null result with an empty set; the constructor
     * does not.
     */
    public Set wishlistProductIds;

    public ProductOptionPresenter(Context context, ProductOptionView view) {
        super(context, view);
        this.context = context;
        this.view = view;
        this.wishlistProductIds = User.getAllWishlistProducts(this.context);
    }

    /**
     * Packs the current state into the Bundle shape that both bindArguments methods read: the
     * product sits in a nested bundle under pdpproductdata. The product's current selected
     * position becomes selected_option_position so the receiver opens on the same option. Requires
     * product to have been set by bindArguments.
     */
    public Bundle buildProductArguments() {
        Bundle bundleProduct = new Bundle();
        bundleProduct.putString("product_clicked_from_id", productClickedFromId);
        bundleProduct.putInt("position-in-list", position);
        bundleProduct.putInt("selected_option_position", product.selectedPosition);

        bundleProduct.putString("source_type", sourceType == null ? "" : sourceType);

        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundleProduct.putBundle("pdpproductdata", bundle);

        return bundleProduct;
    }

    /**
     * Used as the screen name when footer UI actions are logged.
     */
    public AnalyticsTracker.ScreenName getPickerType() {
        return isShadesOption ? AnalyticsTracker.ScreenName.PickShade : AnalyticsTracker.ScreenName.PickSize;
    }

    /**
     * Derives a source name and an event label from sourceType, viewedFrom and screenType. It then
     * sends the add-to-cart, interaction, recently-viewed, conversion and add-to-cart-source
     * analytics for the root product. Any exception is printed and swallowed, so a failure here
     * does not stop the request that called it.
     */
    private void trackAddToCart() {
        try {
            String sourceTypeVal = "";
            // An empty or null sourceType is treated as ProductListPage before the switch.
            if (!TextUtils.isEmpty(sourceType)) {
                sourceTypeVal = sourceType;
            } else {
                sourceTypeVal = "ProductListPage";
            }
            // The four named sources pass through unchanged; any other value, including the
            // ProductListPage default, is replaced by a value derived from viewedFrom. Example: an
            // empty sourceType with viewedFrom equal to the SearchActivity screen name gives
            // SearchBox.
            switch (sourceTypeVal) {
                case "CustomerAlsoBought":
                    sourceTypeVal = "CustomerAlsoBought";
                    break;
                case "CustomerAlsoViewed":
                    sourceTypeVal = "CustomerAlsoViewed";
                    break;
                case "U2P":
                    sourceTypeVal = "U2P";
                    break;
                case "CrmRecommendationPage":
                    sourceTypeVal = "CrmRecommendationPage";
                    break;
                // Review and offer screen names and the two widget names become the source
                // themselves; anything else becomes ProductListPage.
                default:
                    if (this.viewedFrom != null && this.viewedFrom.equals(AnalyticsTracker.ScreenName.SearchActivity.name())) {
                        sourceTypeVal = "SearchBox";
                    } else if (this.viewedFrom != null && (this.viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewPage.name())
                            || this.viewedFrom.equals(AnalyticsTracker.ScreenName.ProductListOfferPage.name())
                            || this.viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())
                            || this.viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewOfferPage.name()))
                            || "recently_viewed_widget".equals(viewedFrom)
                            || "wishlist_widget".equals(viewedFrom)) {
                        sourceTypeVal = this.viewedFrom;
                    } else {
                        sourceTypeVal = "ProductListPage";
                    }
                    break;
            }
            String eventLabelVal = "";
            // Label example for pdp_screen: sourceType CustomerAlsoViewed, productClickedFromId
            // 11, product id 22 and position 4 give
            // App:ProductDetailPage:CustomerAlsoViewed:11:22:5.
            if (screenType.equalsIgnoreCase("pdp_screen")) {
                if (this.viewedFrom != null && this.viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())) {
                    eventLabelVal = "App" + ":" + this.viewedFrom + ":" + "View Shade";
                } else
                    eventLabelVal = "App" + ":" + "ProductDetailPage" + ":" + sourceTypeVal;
                if (sourceTypeVal.equalsIgnoreCase("CustomerAlsoViewed")
                        || sourceTypeVal.equalsIgnoreCase("CustomerAlsoBought")) {
                    eventLabelVal = eventLabelVal + ":" + productClickedFromId + ":" + product.id + ":" + (position + 1);
                }
            } else if (screenType.equalsIgnoreCase("view_all_screen")) {
                // view_all_screen labels end with ViewAll before any id suffix, for example
                // App:ProductListPage:U2P:ViewAll.
                eventLabelVal = "App" + ":" + "ProductListPage" + ":" + sourceTypeVal + ":" + "ViewAll";
                if (sourceTypeVal.equalsIgnoreCase("CustomerAlsoViewed")
                        || sourceTypeVal.equalsIgnoreCase("CustomerAlsoBought")) {
                    eventLabelVal = eventLabelVal + ":" + productClickedFromId + ":" + product.id + ":" + (position + 1);
                }
            } else {

                if (this.viewedFrom != null && this.viewedFrom.equals(AnalyticsTracker.ScreenName.SearchActivity.name()) && this.sourceType != null) {
                    // Here the raw sourceType, not the resolved value, follows SearchBox.
                    eventLabelVal = "App" + ":" + "SearchBox" + ":" + this.sourceType;
                } else if (this.viewedFrom != null && (this.viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewPage.name())
                        || this.viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())
                        || this.viewedFrom.equals(AnalyticsTracker.ScreenName.ProductListOfferPage.name())
                        || this.viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewOfferPage.name()))) {
                    eventLabelVal = "App" + ":" + sourceTypeVal + ":" + "View Shade";
                } else if (this.viewedFrom != null && ("recently_viewed_widget".equals(viewedFrom)
                        || "wishlist_widget".equals(viewedFrom))) {
                    // Widget sources use viewedFrom alone as the label, with no App prefix.
                    eventLabelVal = this.viewedFrom;
                } else {
                    eventLabelVal = "App" + ":" + "ProductListPage" + ":" + sourceTypeVal;
                }
            }
            // Passed empty to the interaction call.
            HashMap<String, Object> parameters = new HashMap<>();

            // Runs after the branches above and overrides their label whenever the resolved source
            // is ProductListPage. A null viewedFrom gives just ProductListPage; otherwise the
            // label is ProductListPage:PLP:shade or ProductListPage:PLP:size.
            if (sourceTypeVal.equalsIgnoreCase("ProductListPage"))
                eventLabelVal = viewedFrom == null ? sourceTypeVal : sourceTypeVal + ":PLP" + (isShadesOption ? ":shade" : ":size");

            NykaaAnalytics.getInstance(context).trackAddToCart(context, product, "", getStoreId());
            NykaaAnalytics.getInstance(context).trackProductInteractionWithMap(context, product, eventLabelVal, getStoreId(),parameters);

            // The recently-viewed, conversion and sendAddToCart calls receive the application
            // context rather than the presenter's context.
            NykaaAnalytics.getInstance(context).trackRecentlyViewed(context.getApplicationContext(), product, getStoreId());

            NykaaAnalytics.getInstance(context).trackConversion(context.getApplicationContext(), context.getString(R.string.conversion_id),
                    AnalyticsManager.ProductAction.Product_Added_To_Cart, product, getStoreId());

            NykaaAnalytics.getInstance(context).sendAddToCart(context.getApplicationContext(), product, sourceTypeVal, getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides between add and remove from a freshly reloaded wishlist set, keyed by the selected
     * child's id. It logs the matching analytics, then sends the request whose identifier
     * onResponse later uses to update the view. The context parameter reaches only the
     * trackCheckout, trackProductEvent variants, trackRemoveFromCart and trackAddToWishlist calls;
     * the set lookup and the helper use the presenter's own context.
     */
    public void toggleWishlist(Context context) {

        // Reloaded here so the add or remove decision reflects wishlist changes made since the
        // last refresh.
        wishlistProductIds = User.getAllWishlistProducts(this.context);

        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet<>();
        }
        // The payload holds the selected child's id and name; a JSON failure is printed and the
        // partly filled object is still sent.
        JSONObject addProductToWishlist = new JSONObject();
        try {
            addProductToWishlist.put("Product_Id", ProductModelHelper.getInstance(this.context).getSelectedChildProduct(product).id);
            addProductToWishlist.put("Product_Name", ProductModelHelper.getInstance(this.context).getSelectedChildProduct(product).name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An id present in the set means remove; an absent id means add.
        if (wishlistProductIds.contains(ProductModelHelper.getInstance(this.context).getSelectedChildProduct(product).id)) {
            NykaaAnalytics.getInstance(this.context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.RemovedFromWishlist, addProductToWishlist);
            // The removal source defaults to ShadePickerPage; review and offer screens replace it
            // with the screen name followed by View Shade.
            String source = AnalyticsTracker.UiAction.ShadePickerPage.name();
            if (viewedFrom != null && (viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductListOfferPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewOfferPage.name())))
                source = viewedFrom + ":" + "View Shade";
            // Stock state is sent as INSTOCK or OOSTOCK.
            if (product.isInStock)
                NykaaAnalytics.getInstance(this.context).trackCheckout(context, product, source, "INSTOCK", getStoreId());
            else
                NykaaAnalytics.getInstance(this.context).trackCheckout(context, product, source, "OOSTOCK", getStoreId());
            // The request targets the selected child product with from_button 0 and coming_soon 0.
            sendApiRequest(buildTrackingParams("0"), "pdp_remove_to_wishlist");
        } else {
            HashMap<String, Object> attributes = new HashMap<>();

            NykaaAnalytics.getInstance(this.context).trackUiEventWithData(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToWishlist, addProductToWishlist);
            // The add source is prefixed with viewedFrom when it is known, so a screen name S
            // gives S:ShadePickerPage, unless a review or offer screen overrides it below.
            String source = viewedFrom == null ? "" : viewedFrom + ":";
            source += AnalyticsTracker.UiAction.ShadePickerPage.name();
            if (viewedFrom != null && (viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductListOfferPage.name())
                    || viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewOfferPage.name())))
                source = viewedFrom + ":" + "View Shade";
            // In stock uses the map variant with an empty attribute map; out of stock uses the
            // plain variant.
            if (product.isInStock)
                NykaaAnalytics.getInstance(this.context).trackProductEventWithMap(context, product, source, "INSTOCK", getStoreId(), attributes);
            else
                NykaaAnalytics.getInstance(this.context).trackProductEvent(context, product, source, "OOSTOCK", getStoreId());

            NykaaAnalytics.getInstance(this.context).trackRemoveFromCart(context, product, getStoreId());


            NykaaAnalytics.getInstance(this.context).trackAddToWishlist(context, product, getStoreId());
            sendApiRequest(buildTrackingParams("0"), "pdp_add_to_wishlist");
        }
    }

    /**
     * Builds the String-valued request map for the wishlist calls: the customer id from User, the
     * selected child's product id, the given from_button value and a fixed coming_soon of 0.
     */
    private HashMap buildTrackingParams(String wishlist) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
        params.put("from_button", wishlist);
        params.put("coming_soon", "0");
        return params;
    }

    /**
     * Delegates to the inherited handleWishlistAction with true, the root product and two null
     * arguments; it sends no analytics directly.
     */
    public void addToCart() {
        super.handleWishlistAction(true, product, null, null);
    }

    /**
     * Fills identifier-specific entries into the caller's map and sends analytics, then forwards
     * every request to the superclass. Identifiers other than the two handled cases, such as the
     * wishlist ones from toggleWishlist, reach the superclass with the map unchanged.
     */
    @Override
    public void sendApiRequest(HashMap map, String onWishList) {
        switch (onWishList) {
            case "pdp_notify_me":
                // Passed empty to trackProductActionWithMap.
                HashMap<String, Object> params = new HashMap<String, Object>();
                String source = AnalyticsManager.ScreenName.ProductDetail.name();
                if (viewedFrom != null && (viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewPage.name())
                        || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductDetailOfferPage.name())
                        || viewedFrom.equals(AnalyticsTracker.ScreenName.ProductListOfferPage.name())
                        || viewedFrom.equals(AnalyticsTracker.ScreenName.AllReviewOfferPage.name())))
                    source = viewedFrom + ":" + "View Shade";
                // Notify-me analytics use the selected child, while the product view and action
                // tracking use the root product.
                NykaaAnalytics.getInstance(context).sendNotifyMe(context, ProductModelHelper.getInstance(context).getSelectedChildProduct(product), getStoreId());
                NykaaAnalytics.getInstance(context).trackUiEventWithLabel(AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.NotifyMe, "Configurable-Confirmed");
                NykaaAnalytics.getInstance(context).trackProductView(context, product, source, getStoreId());
                NykaaAnalytics.getInstance(context).trackProductActionWithMap(context, product, source, getStoreId(),params);
                map.put("customer_id", User.getInstance(context).getCustomerId());
                map.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
                // A minOrderQty of 0 sends qty 1; otherwise the child's quantity field is sent, so
                // minOrderQty 2 with quantity 5 sends 5.
                if (ProductModelHelper.getInstance(context).getSelectedChildProduct(product).minOrderQty == 0) {
                    map.put("qty", "1");
                } else {
                    map.put("qty", "" + ProductModelHelper.getInstance(context).getSelectedChildProduct(product).quantity);
                }
                break;
            case "pdp_add_to_cart":
                map.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
                // Here a nonzero minOrderQty is itself the quantity: minOrderQty 3 sends 3, and 0
                // sends 1.
                if (ProductModelHelper.getInstance(context).getSelectedChildProduct(product).minOrderQty == 0) {
                    map.put("qty", "1");
                } else {
                    map.put("qty", "" + ProductModelHelper.getInstance(context).getSelectedChildProduct(product).minOrderQty);
                }
                // Analytics run before the request is forwarded, and trackAddToCart swallows its
                // own errors.
                trackAddToCart();
                break;
        }
        super.sendApiRequest(map, onWishList);
    }

    /**
     * The tab list starts with ALL SHADES and adds BESTSELLERS only when the product's
     * showBestseller flag is set. view.showQuantity is switched to VISIBLE or GONE to match.
     */
    public ProductOptionPagerAdapter createPagerAdapter(Context context, FragmentManager fragmentManager, Bundle bundle) {
        ArrayList<String> tabs = new ArrayList<>();

        tabs.add("ALL SHADES");
        if (product.showBestseller) {
            view.showQuantity(View.VISIBLE);
            tabs.add("BESTSELLERS");
        } else {
            view.showQuantity(View.GONE);
        }
        return new ProductOptionPagerAdapter(context, fragmentManager, tabs, product, bundle);
    }

    public void onStart() {
    }

    /**
     * Reloads the wishlist set, substituting an empty set for null, then passes the product's
     * showWishlistButton flag to view.setRefreshing. The view step is skipped when the view is
     * detached or no product is bound. Runs from bindArguments and on each wishlist broadcast.
     */
    public void refreshWishlistState() {
        wishlistProductIds = User.getAllWishlistProducts(context);
        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet<>();
        }
        if (view != null && product != null) {
            if (product.showWishlistButton) {
                view.setRefreshing(true);
            } else {
                view.setRefreshing(false);
            }
        }
    }

    /**
     * Removes the receiver that registerWishlistReceiver registered.
     */
    public void unregisterWishlistReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wishlistReceiver);
    }

    /**
     * Passes whether the selected child's id is in the wishlist set to view.showLoading; does
     * nothing once the view is detached.
     */
    public void updateWishlistButton() {
        if (view != null)
            view.showLoading(wishlistProductIds.contains(ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id));
    }

    /**
     * Same membership test, routed to view.setBuyEnabled.
     */
    public void updateWishlistIcon() {
        if (view != null)
            view.setBuyEnabled(wishlistProductIds.contains(ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id));
    }

    /**
     * Reads everything the presenter needs from the launching Bundle, shows the selected child
     * product, builds the wishlist receiver and refreshes wishlist state. Does nothing once the
     * view is detached. Any exception while reading, such as a missing pdpproductdata bundle, is
     * swallowed and the rest of the method still runs with whatever was set so far.
     */
    public void bindArguments(Bundle arguments) {
        if (view == null) return;

        // Cleared first so the header display below is skipped when no product could be read.
        product = null;
        try {
            if (arguments != null) {
                product = arguments.getBundle("pdpproductdata").getParcelable("product");
                productId = product.id;
                optionType = ProductModelHelper.getInstance(context).getOptionType(product);
                isShadesOption = optionType == VariantOption.ShadesOption;

                // A missing or negative selected_option_position selects the first option: -1
                // becomes 0, while 3 stays 3.
                int selectedPosition = arguments.getInt("selected_option_position", -1);
                int selectedShade = selectedPosition < 0 ? 0 : selectedPosition;
                product.setSelectedPosition(selectedShade);

                // A name that matches no ProductSection constant makes valueOf throw, which ends
                // the read at this point.
                if (arguments.get("option_selected_from") instanceof ProductSection) {
                    optionSelectedFrom = (ProductSection) arguments.get("option_selected_from");
                } else if (arguments.get("option_selected_from") instanceof String) {
                    optionSelectedFrom = ProductSection.valueOf(arguments.getString("option_selected_from", ""));
                }
                // viewedFrom keeps its earlier value when the key is absent.
                if(arguments.getString("viewed_from") != null){
                    viewedFrom = arguments.getString("viewed_from");
                }
                // Precedence groups this as viewedFrom being Explore (case-insensitive), or else
                // the nested bundle's is_from_explore flag.
                if (viewedFrom != null && viewedFrom.equalsIgnoreCase(AnalyticsTracker.ScreenName.Explore.name()) ||
                        arguments.getBundle("pdpproductdata").getBoolean("is_from_explore", false)) {
                    isFromExplore = true;
                } else {
                    isFromExplore = false;
                }
                this.productClickedFromId = arguments.getString("product_clicked_from_id", "");
                this.position = arguments.getInt("position-in-list", 0);

                // Combo tab and list selections are applied only when given as zero or more, so
                // the -1 defaults leave the product's own values.
                int comboTabSelectedPosition = arguments.getInt("combo_tab_position", -1);
                if (comboTabSelectedPosition >= 0)
                    product.productComboTabselection = comboTabSelectedPosition;

                int comboProductSelectedPosition = arguments.getInt("combo_list_position", -1);
                if (comboProductSelectedPosition >= 0)
                    product.productComboListselection = comboProductSelectedPosition;

                // Defaults to empty, which trackAddToCart treats as ProductListPage.
                this.sourceType = arguments.getString("source_type", "");
                if(arguments.containsKey("screenType"))
                    screenType = arguments.getString("screenType", "");
                this.view.showEmptyState(arguments.getBoolean("showFooterOnViewAllShades", true));
            }
        } catch (Exception e) {
        }

        if (product != null) {
            // The header shows the child picked by the selected position, not the root product.
            final Product selectedProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);

            view.showSelectedProduct(selectedProduct, "productDetailHeader");
        }

        // A new receiver is created on each call, replacing any earlier one in the field.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshWishlistState();
            }
        };

        // update wishlist state
        refreshWishlistState();
    }

    /**
     * Listens on LocalBroadcastManager for the wishlist-update action using the receiver built in
     * bindArguments, so bindArguments must run first.
     */
    public void registerWishlistReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void refreshView() {
        view = null;
    }

    /**
     * Routes responses by the identifier used in sendApiRequest. Notify-me shows the raw response.
     * The two wishlist identifiers let the superclass handle the response first, then set both
     * wishlist indicators to false for removal or true for addition. Anything else goes only to
     * the superclass.
     */
    @Override
    public void onResponse(Object response, String requestIdentifier) {
        if (view == null) return;

        switch (requestIdentifier) {
            case "pdp_notify_me":
                view.showResult(response);
                break;
            case "pdp_remove_to_wishlist":
                super.onResponse(response, requestIdentifier);
                view.showLoading(false);
                view.setBuyEnabled(false);
                break;
            case "pdp_add_to_wishlist":
                super.onResponse(response, requestIdentifier);
                view.showLoading(true);
                view.setBuyEnabled(true);
                break;
            default:
                super.onResponse(response, requestIdentifier);
                break;
        }
    }

    /**
     * addtobag and notifyme only log a UI action under the shade or size picker screen,
     * shadeandsize opens the combo picker, and other actions do nothing.
     */
    public void handleFooterAction(String action) {
        switch (action) {
            case "addtobag":
                AnalyticsTracker.logUiAction(getPickerType(), AnalyticsTracker.UiAction.DoneClicked);
                break;
            case "shadeandsize":
                openShadePicker();
                break;
            case "notifyme":
                AnalyticsTracker.logUiAction(getPickerType(), AnalyticsTracker.UiAction.NotifyMe);
                break;
        }
    }

    /**
     * Posts the root product on EventBus with its current selected position, its combo tab and
     * list selections, and the opening section.
     */
    public void openShadePicker() {
        EventBus.getDefault().post(new ComboOptionPicker(product, product.selectedPosition,
                product.productComboTabselection, product.productComboListselection, optionSelectedFrom));
    }
}
