/*
 * Presents a "view all" product list. It either parses a JSON product array or fetches
 * recommendations on an io thread, then hands the result to the view on the main thread. Cart,
 * wishlist and shade-option actions go to ProductActionHandler with a page name built from the
 * filter query and source id that applyFilters stored. resume registers a wishlist broadcast
 * receiver and pause unregisters it. refreshView detaches the view and disposes both
 * subscriptions, after which each entry point guarded by a null view returns early.
 */
package com.fsn.nykaa.plp.allproductsview.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.pdp.viewspresenter.ProductNetworkUtils;
import com.fsn.nykaa.plp.allproductsview.presenter.contracts.ProductListPresenter;
import com.fsn.nykaa.plp.allproductsview.view.contracts.AllProductsView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductListWishlistPresenter extends ProductActionHandler implements ProductListPresenter {
    private AllProductsView view;
    private Context context;
    private FilterQuery filterQuery;
    private String sourceId;
    private String sourceType;
    /**
     * Holds the loadByQuery subscriptions; once refreshView disposes it, anything later added to
     * it is disposed at once.
     */
    private CompositeDisposable disposables;

    public ProductListWishlistPresenter(Context context, AllProductsView allProductsView) {
        super(context, allProductsView);
        this.context = context;
        this.view = allProductsView;
        disposables = new CompositeDisposable();
    }

    /**
     * Returns the analytics page name and may also set sourceType, which openShadeOptions reads
     * later. With a null query the passed-in name comes back unchanged, and a non-null query must
     * have a non-null title. Example: category "Lipstick", sourceId "s1", product id 42 at
     * position 0 gives "App:ProductListPage:Lipstick:ViewAll:s1:42:1", while the title "U2P" gives
     * "App:ProductListPage:ViewAll:Lipstick".
     */
    private String buildPageName(FilterQuery filterQuery, Product prod, int position, String addTocartPageName) {
        if (filterQuery != null) {
            if (filterQuery.getTitle().equalsIgnoreCase("U2P"))
                addTocartPageName = "App:ProductListPage:ViewAll:" + filterQuery.getCategory().getName();
            else
                addTocartPageName = "App:ProductListPage:" + filterQuery.getCategory().getName() + ":ViewAll:" + sourceId + ":" + prod.id + ":" + (position + 1);
            // Overrides the name chosen above for category queries titled CustomerAlsoBought or
            // CustomerAlsoViewed, putting the title where the category name was.
            if (filterQuery.getQueryType() == FilterQuery.FilterType.Category && (filterQuery.getTitle().equalsIgnoreCase("CustomerAlsoBought") || filterQuery.getTitle().equalsIgnoreCase("CustomerAlsoViewed"))) {
                addTocartPageName = "App:ProductListPage:" + filterQuery.getTitle() + ":ViewAll:" + sourceId + ":" + prod.id + ":" + (position + 1);
                sourceType = filterQuery.getTitle();
            }

            // Checked last, so this fixed name wins over every earlier choice.
            if (filterQuery.getTitle().equalsIgnoreCase("CrmRecommendationPage")) {
                sourceType = "CrmRecommendationPage";
                addTocartPageName = "App:CrmRecommendationPage";
            }
        }
        return addTocartPageName;
    }

    @Override
    public void openShadeOptions(Product prod) {
        if (view == null) return;
        Intent intent = new Intent(context, ProductOptionsActivity.class);
        Bundle inputBundleForFeature = new Bundle();
        inputBundleForFeature.putParcelable("product", prod);
        intent.putExtra("pdpproductdata", inputBundleForFeature);
        // sourceType is set only by buildPageName; until that has run, the product's own type is
        // sent.
        if (!TextUtils.isEmpty(sourceType))
            intent.putExtra("source_type", sourceType);
        else
            intent.putExtra("source_type", prod.type);

        intent.putExtra("screenType", "view_all_screen");
        intent.putExtra("product_clicked_from_id", sourceId);
        // Sends true only when the product's option type is shades.
        intent.putExtra("productoptiontype", ProductModelHelper.getInstance(context).getOptionType(prod) == VariantOption.ShadesOption);
        intent.putExtra("selected_option_position", ProductModelHelper.getInstance(context).getSelectedPosition(prod));
        // The options screen's result comes back under request code 1020.
        view.launchForResult(intent, 1020);
        NKUtils.overrideEnterFromRightAnimation(context);
    }

    @Override
    public void openProductDetailFromList(Product prod, String addTocartPageNamet, FilterQuery filterQuery, Integer position) {
        // Adds the product to the cart with source "plp_apis" and tracks the add, rather than
        // opening a detail screen. It ignores the passed page name and query and uses the stored
        // filterQuery and a name built from an empty default.
        String buildPg = buildPageName(this.filterQuery, prod, position, "");
        addToCart(prod, "plp_apis", this.filterQuery, position, buildPg);
        trackAddToCart(prod, buildPg, this.filterQuery);
    }

    @Override
    public void loadByQuery(String productsJson) {
        if (view == null) return;
        // Parsing runs on an io thread, and the result is delivered on the main thread.
        disposables.add(Observable.just(productsJson)
                .map(new Function<String, ArrayList<Product>>() {
                    @Override
                    public ArrayList<Product> apply(String s) {
                        ArrayList<Product> products = new ArrayList<>();
                        Product product;
                        JSONArray jsonArray;
                        // A JSONException stops the loop and returns the products parsed so far,
                        // so a malformed string yields an empty list.
                        try {
                            jsonArray = new JSONArray(s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                product = new Product();
                                product.parseProduct(jsonArray.optJSONObject(i));
                                products.add(product);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return products;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ArrayList<Product>>() {
                    @Override
                    public void onNext(ArrayList<Product> products) {
                        handleProducts(products);
                    }

                    private void handleProducts(ArrayList<Product> products) {
                        if (view == null) return;

                        // An empty result leaves the view's current list as it is.
                        if (products != null && products.size() > 0) {
                            view.showProducts(products);
                        }
                    }

                    // Errors are dropped without any change to the view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The current recommendations request, kept so that a new loadProducts or refreshView can
     * cancel it.
     */
    private Disposable disposable;

    /**
     * On each wishlist-change broadcast, reloads the inherited wishlist ids from storage and asks
     * an attached view to redraw its products.
     */
    private BroadcastReceiver wishlistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            wishlistProductIds = User.getAllWishlistProducts(context);
            wishlistProductIds = User.getAllWishlistProducts(context);
            if (view != null)
                view.refreshProducts();
        }
    };

    @Override
    public void handleWishlistAction(Boolean isAddtoWishlist, Product prod, String addTocartPageNamet, FilterQuery filterQuery) {
        // Always passes true and the stored filterQuery, whatever flag and query the caller gave.
        super.handleWishlistAction(Boolean.TRUE, prod, addTocartPageNamet, this.filterQuery);
    }

    @Override
    public void addProductToCart(Product product, boolean confirm, String wishlistItemId, String productDeleteId, String isDirectBuy, String addTocartPageName, Integer position, FilterQuery source) {
        // The page name comes from the stored filterQuery, and only falls back to the caller's
        // addTocartPageName when that query is null. The wishlist, delete and direct-buy strings
        // are replaced with fixed labels.
        String buildPg = buildPageName(filterQuery, product, position, addTocartPageName);
        super.addProductToCart(product, confirm, "plp_add_to_wishlist", "plp_remove_to_wishlist", "App:productlistingpage", buildPg, position, filterQuery);
    }

    @Override
    public void loadProducts() {
        if (view == null) return;
        // Cancels any earlier request so that only the latest result reaches the view.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        view.setProgressVisible(true);
        // The emitter is handed to fetchRecommendations under the key "user_recommended_products",
        // and the list or error arrives through it.
        Single.<ArrayList<Product>>create(emitter -> requestRecommendations(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArrayList<Product>>() {

                    @Override
                    public void onSubscribe(Disposable didSubscribe) {
                        // Kept so that a later loadProducts or refreshView can dispose this
                        // request.
                        disposable = didSubscribe;
                    }

                    @Override
                    public void onSuccess(ArrayList<Product> products) {
                        handleProducts(products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load closes the screen as well as hiding the progress
                        // indicator.
                        if (view != null) {
                            view.finishScreen();
                            view.setProgressVisible(false);
                        }
                    }

                    private void handleProducts(ArrayList<Product> products) {
                        if (view != null) {
                            // Unlike loadByQuery, an empty list is still shown here.
                            view.showProducts(products);
                            view.setProgressVisible(false);
                        }
                    }
                });
    }

    private void requestRecommendations(SingleEmitter<ArrayList<Product>> emitter) {
        ProductNetworkUtils.getInstance(context).fetchRecommendations("user_recommended_products", emitter);
    }

    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.ViewAllProducts;
    }

    @Override
    public void pause() {
        // Pairs with resume; broadcasts sent while paused are missed, and the list is not
        // refreshed for them.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wishlistReceiver);
    }

    @Override
    public void resume() {
        LocalBroadcastManager.getInstance(context).registerReceiver(wishlistReceiver,
                new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void applyFilters(String sourceId, FilterQuery filterQuery) {
        // Both values feed buildPageName and openShadeOptions, so this should run before any cart,
        // wishlist or shade action.
        this.sourceId = sourceId;
        this.filterQuery = filterQuery;
    }

    @Override
    public void refreshView() {
        // After this the view is null, so every later callback that checks it does nothing.
        super.refreshView();
        view = null;
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // Disposes the composite itself, not just its contents, so this presenter cannot start new
        // parse jobs.
        disposables.dispose();
    }

    @Override
    public void onResponse(Object response, String url) {
        // Responses arriving after detach are dropped before the base handler sees them.
        if (view == null) return;
        super.onResponse(response, url);
    }

    @Override
    public void loadRecommendations() {
    }
}
