/*
 * Drives a product detail screen on top of the inherited product action handler. It sends named
 * API requests to network helpers and routes their success and error callbacks back to the view by
 * the same tag string, so the case labels in sendApiRequest, onResponse and onError must stay in
 * step. It also handles wishlist, cart, reorder, share and section-ordering work. view2 is the
 * shared view reference: the response and error callbacks check it for null, and refreshView
 * disposes pending Rx work and clears it. Sharing downloads the product image on an IO thread,
 * writes it to a PNG and opens a share chooser.
 */
package com.fsn.nykaa.pdp.viewspresenter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.OutOfStock;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaabase.product.ProductApi;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.ComboDto;
import com.fsn.nykaa.pdp.models.OfferDTO;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.pdp.views.contracts.ComboProductView;
import com.fsn.nykaa.pdp.viewspresenter.contracts.PdpViewsContract;
import com.fsn.nykaa.plp.tradescheme.NykaaPLPFragmentTSContract;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailPresenter extends ProductActionHandler implements PdpViewsContract {
    /**
     * Used for network helper singletons, intents, resources and local broadcasts.
     */
    Context context;
    /**
     * Same object as the view handed to the superclass, kept here with its ComboProductView type;
     * refreshView sets it to null.
     */
    ComboProductView view2;
    String productId;
    String parentProductId;
    /**
     * Title of the last CustomerAlsoBought or CustomerAlsoViewed query seen by buildTrackingTag;
     * openShadeOptions passes it to the view, and it stays null until such a query arrives.
     */
    private String queryName;
    private Set seenIds = new HashSet<>();
    /**
     * Set by openProductDetailFromList and copied into the shade product by openShadeOptions.
     */
    public int currentPosition;
    /**
     * Holds the share-image subscription so refreshView can cancel it.
     */
    CompositeDisposable disposables;
    private Disposable cavDisposable;
    private Disposable shareDisposable;
    private Disposable comboDisposable;
    private Boolean wishlistFlag = true;
    /**
     * Filled only by restoreState and passed along with trade-scheme offer responses.
     */
    private FilterQuery filterQuery;
    /**
     * Built in the constructor and registered or unregistered by hideLoading and showLoading.
     */
    private BroadcastReceiver wishlistReceiver;
    /**
     * Set only by the three-argument constructor and used only when a pdp_ts_offer_list_api
     * response arrives.
     */
    NykaaPLPFragmentTSContract tradeSchemeContract;

    /**
     * Same as the two-argument form, except that it also keeps the trade-scheme contract that
     * receives offer-list responses.
     */
    public ProductDetailPresenter(Context context, ComboProductView view, NykaaPLPFragmentTSContract contract) {
        super(context, view);
        this.context = context;
        tradeSchemeContract = contract;
        view2 = view;
        disposables = new CompositeDisposable();
        // On each wishlist broadcast, the receiver reloads the stored wishlist ids into the
        // inherited list and hides any progress indicator if a view is still attached.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The context parameter here shadows the field; either one reaches the same stored
                // user data.
                wishlistProductIds = User.getAllWishlistProducts(context);
                if (view2 != null) {
                    view2.hideProgress();
                }
            }
        };
    }

    public ProductDetailPresenter(Context context, ComboProductView view) {
        super(context, view);
        this.context = context;
        view2 = view;
        disposables = new CompositeDisposable();
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wishlistProductIds = User.getAllWishlistProducts(context);
                if (view2 != null) {
                    view2.hideProgress();
                }
            }
        };
    }

    /**
     * fromBuyButton true opens the cart screen. Otherwise the response must be a JSONObject or
     * null, because it is cast before the null check.
     */
    private void handleAddToCartResponse(Object response, String tag, Boolean fromBuyButton) {
        if (view2 == null) {
            return;
        }
        if (fromBuyButton) {
            Intent cartIntent = new Intent(context, V2CartActivity.class);
            view2.launchIntent(cartIntent);
        } else {
            JSONObject responseS = (JSONObject) response;
            if (responseS != null) {
                // Uses the trimmed displayMessage and falls back to success_message; if both are
                // empty, the next line supplies the default text.
                String formedMessage = JsonUtils.getTrimmedString(responseS, "displayMessage", responseS.optString("success_message"));
                String message = !TextUtils.isEmpty(formedMessage) ? formedMessage : "Added To Cart";
                view2.showSnackbar(message, "snackbar.opencart", tag);
            }
        }
    }

    /**
     * The snackbarTag, filter, addToCart and tag arguments are replaced by fixed screen strings
     * and by the tracking tag built from the filter query.
     */
    @Override
    public void addProductToCart(Product product, boolean addingToCart, String snackbarTag, String filter, String addToCart, String tag, Integer position, FilterQuery filterQuery) {
        String formedTag = buildTrackingTag(filterQuery, product, position);
        super.addProductToCart(product, addingToCart, "pdp_add_to_wishlist", "pdp_remove_to_wishlist", "App:productdetailpage", formedTag, position, filterQuery);
    }

    /**
     * Returns an empty string unless the query is a Category query titled CustomerAlsoBought or
     * CustomerAlsoViewed (any case). For example, title CustomerAlsoViewed, productId 123,
     * product.id 456 and position 0 give App:ProductDetailPage:CustomerAlsoViewed:123:456:1.
     * position is unboxed in that branch, so it must be non-null there.
     */
    private String buildTrackingTag(FilterQuery filterQuery, Product product, Integer position) {
        String tag = "";
        if (filterQuery != null) {
            if ((filterQuery.getQueryType() == FilterQuery.FilterType.Category) && (filterQuery.getTitle().equalsIgnoreCase("CustomerAlsoBought") || filterQuery.getTitle().equalsIgnoreCase("CustomerAlsoViewed"))) {
                tag = "App:ProductDetailPage:" + filterQuery.getTitle() + ":" + productId + ":" + product.id + ":" + (position + 1);
                // Side effect: later shade-option views are labelled with this title.
                queryName = filterQuery.getTitle();
            }
        }
        return tag;
    }

    @Override
    public void handleWishlistAction(Boolean isAdding, Product product, String wishlistTag, FilterQuery filterQuery) {
        // Screen id for the superclass: the product id, replaced by the parent product id when
        // restoreState loaded a non-empty one.
        String fromScreen = productId;
        if (!TextUtils.isEmpty(parentProductId))
            fromScreen = parentProductId;
        // Always forwards Boolean.TRUE, and the parent id when set, whatever isAdding and wishlistTag hold.
        super.handleWishlistAction(Boolean.TRUE, product, fromScreen, filterQuery);
    }

    /**
     * Error code 1003 gets a warning dialog, wallet codes get a snackbar with no type, and every
     * other code gets a failure snackbar.
     */
    private void showErrorMessage(NykaaNetworkRequest.ApiError2 apiError2, String requestName) {
        if (view2 == null) {
            return;
        }
        if (apiError2.getCode() == 1003) {
            view2.showErrorDialog(true, apiError2.getTitle(), apiError2.getMessage2(), apiError2.getCode(), "dialog.warning");

        } else if (NKUtils.isWalletRequest(apiError2.getCode())) {
            view2.showSnackbar(apiError2.getMessage2(), "", requestName);
        } else {
            view2.showSnackbar(apiError2.getMessage2(), "snackbar.failure", requestName);
        }
    }

    @Override
    public void sendApiRequest(HashMap requestParams, String requestName) {
        // Cases not listed fall through to the superclass. The offer, reorder-add and combo-offer
        // cases show progress first, and onResponse or onError hides it for the same tag.
        switch (requestName) {

            case "com.fsn.nykaa.PDPFragment.xquantityavailablerequest":
                ProductNetworkUtils.getInstance(context).fetchStockMessage(requestParams, requestName, this);
                break;

            case "com.fsn.nykaa.PDPFragment.checkstockrequest":
                ProductNetworkUtils.getInstance(context).checkReorderStock(requestParams, requestName, this);
                break;

            case "com.fsn.nykaa.PDPFragment.cavrequest":
                // Only slug and is_lux are forwarded, copied into a fresh map; the casts throw if
                // either value is not a String.
                HashMap cavParams = new HashMap();
                cavParams.put("slug", (String) requestParams.get("slug"));
                cavParams.put("is_lux", (String) requestParams.get("is_lux"));
                ProductNetworkUtils.getInstance(context).fetchJsonFromPath("/products/customer_also_viewed_barilliance", cavParams, requestName, this);
                break;

            case "store_locator":
                ProductNetworkUtils.getInstance(context).fetchStoresList(requestParams, requestName, this);
                break;

            case "pdp_ts_offer_list_api":
                ProductNetworkUtils.getInstance(context).fetchAllProducts(requestParams, requestName, this);
                break;
            case "pdppullproductoffer":
                view2.showProgress(true, "", requestName);
                ProductNetworkUtils.getInstance(context).fetchProductOffer(requestParams, requestName, this);
                break;

            case "addToBagfromReorder":
                // Progress uses the adding-to-bag string while the items are sent to the cart API.
                view2.showProgress(true, context.getString(R.string.adding_to_back), requestName);
                ProductApi.getInstance(context).addToCart(requestParams, requestName, this);
                break;

            case "pdpcombooffer":
                view2.showProgress(true, "", requestName);
                ProductNetworkUtils.getInstance(context).fetchRelatedBundles(requestParams, requestName, this);
                break;

            case "com.fsn.nykaa.PDPFragment.comboproductrequest":
                ProductNetworkUtils.getInstance(context).fetchDynamicCombo(requestParams, requestName, this);
                break;

            default:
                super.sendApiRequest(requestParams, requestName);
                break;
        }
    }

    @Override
    public boolean isViewSelected(View view) {
        // Counts as selected only when the view exists, is shown, is neither GONE nor INVISIBLE,
        // and its on-screen rectangle overlaps the display.
        if (view == null) {

            return false;
        }

        if (!view.isShown()) {
            return false;
        }

        if (view.getVisibility()== View.GONE || view.getVisibility()== View.INVISIBLE){
            return false;
        }

        Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        // The bounds come from the system display metrics, so they cover the whole display and not
        // the app window. A view lying fully below a 1920-pixel-high display does not intersect
        // them and returns false.
        Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        return actualPosition.intersect(screen);
    }

    @Override
    public ArrayList getSelectedItems() {
        // Starts from the 15 default section keys, then lets remote config move some of them to
        // the front.
        ArrayList selectedItems = new ArrayList<>();
        selectedItems = addDefaultSections(selectedItems);
        applyDynamicSections(selectedItems);
        return selectedItems;
    }

    @Override
    public void openProductDetailFromList(Product product, String filter, FilterQuery filterQuery, Integer position) {
        // Saved so a later shade selection can carry the same list position.
        currentPosition = position;
        // Built before the super call so that queryName is already updated, and reused for the
        // add-to-cart tracking call.
        String tag = buildTrackingTag(filterQuery, product, position);
        super.openProductDetailFromList(product, "pdp_apis", filterQuery, position);
        trackAddToCart(product, tag, filterQuery);
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A null bundle leaves all fields unchanged. A missing FILTER_QUERY keeps the current
        // filterQuery instead of clearing it.
        if (savedState != null) {
            productId = savedState.getString("product_id");
            parentProductId = savedState.getString("parent_product_id");

            if (savedState.getParcelable("FILTER_QUERY") != null) {
                filterQuery = savedState.getParcelable("FILTER_QUERY");
            }
        }
    }

    @Override
    public void showLoading() {
        // The receiver hears wishlist broadcasts only between a hideLoading call and the next
        // showLoading.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wishlistReceiver);
    }

    @Override
    public void hideLoading() {
        // Registers for the local updateWishlistChoice broadcast, which the receiver answers by
        // reloading wishlist ids.
        LocalBroadcastManager.getInstance(context).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void refreshView() {
        // After dispose, the composite cannot run new work. shareProduct stays safe because view2
        // is null from here on and it returns early.
        if (disposables != null && !disposables.isDisposed()) {
            // Cancels any share-image download still running, so its observer never reaches the
            // view.
            disposables.dispose();
        }
        if (cavDisposable != null && !cavDisposable.isDisposed()) {
            cavDisposable.dispose();
        }
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
        if (comboDisposable != null && !comboDisposable.isDisposed()) {
            comboDisposable.dispose();
        }
        view2 = null;
    }

    @Override
    public void shareProduct(String image, String name, String id) {
        // A detached presenter does nothing. A malformed image URL is only logged, with no
        // progress shown and no message.
        if (view2 == null) {
            return;
        }

        URL url = null;
        try {
            url = new URL(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != url) {
            final URL finalUrl = url;
            // The bitmap is loaded on an IO thread and delivered on the main thread. The
            // subscription is held in disposables so refreshView can cancel it.
            disposables.add(Observable
                    .just(finalUrl)
                    .map(new Function<URL, Bitmap>() {
                        @Override
                        public Bitmap apply(URL url) {
                            // If loadBitmap returns null, RxJava 2's map signals a
                            // NullPointerException, so onError shows the internet-error snackbar.
                            return loadBitmap(url);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view2.showProgress(true, "Loading..", "Share Product");
                        }
                    })
                    .subscribeWith(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            // The view may have been cleared by refreshView between the load and
                            // this delivery.
                            if (view2 == null) {
                                return;
                            }

                            try {
                                if (bitmap != null) {
                                    shareProductImage(bitmap, name, id);
                                    view2.showProgress(false, "Loading..", "Share Product");
                                } else {
                                    view2.showProgress(false, "Loading..", "Share Product");
                                    String message = context.getResources().getString(R.string.internet_error);
                                    view2.showSnackbar(message, "snackbar.close", "Share Product");
                                }


                            } catch (Exception e) {
                                view2.showProgress(false, "Loading..", "Share Product");
                                Logger.logInfo("TAG", "Could not load Bitmap from: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view2 == null) {
                                return;
                            }
                            view2.showProgress(false, "Loading..", "Share Product");
                            String message = context.getResources().getString(R.string.internet_error);
                            view2.showSnackbar(message, "snackbar.close", "Share Product");
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.ProductDetailPage;
    }

    /**
     * Builds share text ending in an https link whose path is /P_ followed by the id. It writes
     * the bitmap as a PNG into the app's external Downloads folder and wraps it in a URI. It then
     * collects matching send targets into a chooser. Any exception is printed and the chooser is
     * not shown.
     */
    private void shareProductImage(Bitmap bitmap, String name, String id) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .encodedAuthority("nykaa.ly")
                .encodedPath("/P_" + id);
        String url = "Check out " + name + " on Nykaa\n" + builder.toString();

        try {
            // The millisecond timestamp gives each share its own file name.
            File exportDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Nykaa_product_" + System.currentTimeMillis() + ".png");
            exportDirectory.getParentFile().mkdirs();

            FileOutputStream fileOutputStream = new FileOutputStream(exportDirectory);
            try {
                // Quality 100 is ignored for PNG, which is lossless; the finally block closes the
                // stream even if compression throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
            Uri uri;
            // From API 24 (N) on, file URIs cannot be shared with other apps, so a FileProvider
            // content URI is used. Its authority, package name plus .provider, must match the
            // provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", exportDirectory);
            } else {
                uri = Uri.fromFile(exportDirectory);
            }


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Look what I found on Nykaa!");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("image/*");
            PackageManager pm = context.getPackageManager();
            // Lists the activities that accept ACTION_SEND with an image type; only those whose
            // package name contains one of the substrings below are kept.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);

            List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
            for (int i = 0; i < resInfo.size(); i++) {
                // Repackage each supported share target as a LabeledIntent
                ResolveInfo ri = resInfo.get(i);
                String packageName = ri.activityInfo.packageName;
                String processName = ri.activityInfo.processName;
                String className = ri.activityInfo.name;
                // Two entries need a second match: docs only for its clipboard process and talk
                // only for a hangouts activity class.
                if (packageName.contains("android.email") || packageName.contains("mms") || packageName.contains("twitter") ||
                        packageName.contains("whatsapp") || packageName.contains("messaging") ||
                        packageName.contains("android.gm") || packageName.contains("com.google.android.apps.plus") ||
                        (packageName.contains("apps.docs") && processName.contains("android.apps.docs:Clipboard")) ||
                        (packageName.contains("android.talk") && className.contains("hangouts"))) {
                    // The branches are checked in order, so a package containing several
                    // substrings, such as both mms and messaging, takes the first branch that
                    // matches.
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    if (packageName.contains("android.email")) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Look what I found on Nykaa!");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("twitter")) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Look what I found on Nykaa!");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("mms")) {
                        // Text-only targets get text/plain and the link text, but no image stream
                        // extra is added here.
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("whatsapp")) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("messaging")) {
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("com.google.android.apps.plus")) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setPackage(packageName);
                    } else if (packageName.contains("android.talk")) {
                        if (className.contains("hangouts")) {
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_TEXT, url);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setPackage(packageName);
                        }
                    } else if (packageName.contains("apps.docs")) {
                        if (processName.contains("android.apps.docs:Clipboard")) {
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, url);
                            intent.setPackage(packageName);
                        }
                    } else if (packageName.contains("android.gm")) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Look what I found on Nykaa!");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setPackage(packageName);
                    } else {
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                    }
                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                }
            }
            // With more than one labelled target, the last is dropped from the initial list. The
            // chooser's base intent is the same object, last configured for that final target.
            // With one or none, the list is used as is.
            if (intentList.size() > 1) {
                intentList.remove(intentList.size() - 1);
            }
            Intent chooserIntent = Intent.createChooser(intent, "Share Via");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocking download, so it must run off the main thread, as shareProduct does. The connection
     * is wrapped by Firebase Performance for network monitoring. It returns null on any exception
     * or when the stream cannot be decoded.
     */
    public Bitmap loadBitmap(URL url) {
        Bitmap bm = null;
        try {
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream inputStream = conn.getInputStream();
            try {
                bm = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo("TAG", "Could not load Bitmap from: " + url);
        }
        return bm;
    }

    /**
     * Product ids and quantities are passed through as the stock-check response returned them; the
     * customer id comes from the stored user.
     */
    private HashMap buildReorderParams(Context context, String productIds, String qty) {
        HashMap params = new HashMap();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", productIds);
        params.put("qty", qty);
        return params;
    }


    /**
     * Remote config is expected to hold {"enabled": true, "sections": [...]}. Walking the list
     * from last to first and moving each listed key to the front leaves the listed keys first, in
     * config order, followed by the rest in default order. Keys not already present are ignored.
     */
    private void applyDynamicSections(ArrayList selectedSections) {
        try {
            JSONObject pdpSections = new JSONObject(RemoteConfigManager.getStringValue("dynamic_pdp_sections"));
            if (pdpSections.optBoolean("enabled", false)) {
                JSONArray sectionsList = pdpSections.optJSONArray("sections");
                if (sectionsList != null && sectionsList.length() > 0) {
                    // Example: sections ["cav","offer"]. i=1 moves offer to the front, then i=0
                    // moves cav ahead of it, giving cav, offer, pdpBanners, mainInfo, and so on.
                    for (int i = sectionsList.length() - 1; i >= 0; i--) {
                        if (selectedSections != null && selectedSections.size() > 0) {
                            if (selectedSections.remove(sectionsList.getString(i))) {
                                selectedSections.add(0, sectionsList.getString(i));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or read failure, even partway through the loop, throws away partial
            // reordering and restores the plain default order.
            selectedSections.clear();
            // add default sections
            addDefaultSections(selectedSections);
        }

    }

    /**
     * Appends to the given list and returns it, so callers must pass an empty list to avoid
     * duplicate keys, as getSelectedItems and the catch path both do.
     */
    private ArrayList addDefaultSections(ArrayList selectedSections) {

        selectedSections.add("pdpBanners");
        selectedSections.add("mainInfo");
        selectedSections.add("comboOffers");
        selectedSections.add("authenticity");
        selectedSections.add("offer");
        selectedSections.add("description");
        selectedSections.add("ratingReview");
        selectedSections.add("deliveryOption");
        selectedSections.add("addToBag");
        selectedSections.add("subscribtion");
        selectedSections.add("fbt");
        selectedSections.add("cab");
        selectedSections.add("cav");
        selectedSections.add("welcomeOffer");
        selectedSections.add("adPlatformBottomBanner");
        return selectedSections;
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        if (view2 == null) {
            return;
        }
        // Progress is hidden for every tag before dispatching, which matches the
        // showProgress(true) calls made in sendApiRequest.
        view2.showProgress(false, "", requestTag);
        switch (requestTag) {
            case "pullproductrequest":
                view2.handleApiError(apiError2, requestTag);
                break;
            case "com.fsn.nykaa.PDPFragment.comboproductrequest":
                view2.handleApiError(apiError2, requestTag);
                break;
            case "pdppullproductoffer":
                // A failed offer load is shown as an empty image list instead of an error.
                view2.showImages(new ArrayList<>());
                break;
            // Failures for the pin box and for customer-also-viewed are ignored once progress is
            // hidden.
            case "pdp_add_product_to_pin_box":
                break;
            case "com.fsn.nykaa.PDPFragment.cavrequest":
                break;
            case "store_locator":
                view2.handleApiError(apiError2, requestTag);
                break;
            case "com.fsn.nykaa.PDPFragment.checkstockrequest":
                showErrorMessage(apiError2, requestTag);
                break;
            case "pdp_ts_offer_list_api":
                view2.handleApiError(apiError2, requestTag);
                break;
            case "com.fsn.nykaa.PDPFragment.xquantityavailablerequest":
                view2.handleApiError(apiError2, requestTag);
                break;
            case "pdpcombooffer":
                // A failed combo-offer load passes null so the view can hide the combo section.
                view2.showCombo(null);
                break;

            case "com.fsn.nykaa.PDPFragment.pincodecheckrequest":
                view2.handleApiError(apiError2, requestTag);
                break;
            default:
                super.onError(apiError2, requestTag);
                break;
        }
    }

    /**
     * addedProductCount reads total_product_passed and totalProductCount reads
     * total_product_added. Passed above 0 with none added shows error_message and logs an
     * analytics event. Fewer added than passed opens the out-of-stock screen, or re-sends the add
     * when the products array is empty. Equal counts re-send the add. More added than passed does
     * nothing.
     */
    private void handleReorderResponse(JSONObject response, String tag) {
        if (view2 == null) {
            return;
        }

        int addedProductCount = response.optInt("total_product_passed");
        int totalProductCount = response.optInt("total_product_added");

        // Example: passed 2 and added 0 take this branch. Passed 0 and added 0 skip it and reach
        // the equal-count branch.
        if (addedProductCount > 0 && totalProductCount == 0) {
            JSONObject errorMsgValueMap = new JSONObject();
            try {
                errorMsgValueMap.put("Message", response.optString("error_message"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            NykaaAnalytics.getInstance(context).trackEvent(AnalyticsManager.ScreenName.Alertviewpopup, AnalyticsManager.UiEvent.GoToBagClicked, errorMsgValueMap);
            view2.showSnackbar(response.optString("error_message"), "", tag);
        } else if (totalProductCount < addedProductCount) {
            JSONArray productsArray = response.optJSONArray("products");
            if (productsArray.length() > 0) {
                Intent outOfStockIntent = new Intent(context, OutOfStock.class);
                String productIds = response.optString("new_product_ids");
                String qty = response.optString("new_product_qtys");
                outOfStockIntent.putExtra("ProductsIDs", productIds);
                outOfStockIntent.putExtra("ProductsQTYs", qty);
                // The array travels as its JSON text, since the intent extra is a String.
                outOfStockIntent.putExtra("ProductsArray", "" + productsArray);
                if (response.has("popup_message")) {
                    outOfStockIntent.putExtra("popup", response.optString("popup_message"));
                }
                view2.launchIntent(outOfStockIntent);
            } else {
                String productIds = response.optString("new_product_ids");
                String qty = response.optString("new_product_qtys");
                // The resulting addToBagfromReorder response comes back through onResponse, which
                // shows the added-to-cart snackbar.
                sendApiRequest(buildReorderParams(context, productIds, qty), "addToBagfromReorder");
            }
        } else if (totalProductCount == addedProductCount) {
            String productIds = response.optString("new_product_ids");
            String qty = response.optString("new_product_qtys");
            sendApiRequest(buildReorderParams(context, productIds, qty), "addToBagfromReorder");
        }
    }

    @Override
    public void onResponse(Object response, String requestTag) {
        if (view2 == null) {
            return;
        }
        // Clears the progress for this tag before dispatching, even for tags that need no other
        // handling.
        view2.showProgress(false, "", requestTag);
        switch (requestTag) {
            case "pullproductrequest":
                view2.showReviews(response);
                break;
            case "com.fsn.nykaa.PDPFragment.comboproductrequest":
                // A dynamic combo response only hides progress here; nothing else is done with it.
                break;
            case "com.fsn.nykaa.PDPFragment.xquantityavailablerequest":
                view2.showOptions(response);
                break;

            case "pdp_ts_offer_list_api":
                // tradeSchemeContract is null when the two-argument constructor was used, so this
                // tag depends on the three-argument constructor.
                tradeSchemeContract.handleTradeSchemeOffersResponse(response, filterQuery, requestTag);
                break;
            case "store_locator":
                view2.showStoreList(response);
                break;
            case "addToBagfromReorder":
                // Lets the superclass handle the cart update first, then shows the snackbar with
                // the server message.
                super.onResponse(response, requestTag);
                handleAddToCartResponse(response, requestTag, false);
                break;

            case "pdppullproductoffer":
                // The casts here and for pdpcombooffer assume the network helper delivers OfferDTO
                // and ComboDto for these tags.
                OfferDTO offerResponse = (OfferDTO) response;
                view2.showImages(offerResponse.getOffers());
                break;
            case "com.fsn.nykaa.PDPFragment.checkstockrequest":
                // The view receives every stock-check response; the reorder flow runs only when
                // the response is a JSONObject.
                view2.onStockChecked(response);
                if (response instanceof JSONObject)
                    handleReorderResponse((JSONObject) response, requestTag);
                break;
            case "pdpcombooffer":
                ComboDto comboBundle = (ComboDto) response;
                view2.showCombo(comboBundle);
                break;
            default:
                super.onResponse(response, requestTag);
                break;
        }

    }

    @Override
    public void openShadeOptions(Product shadeOptProduct) {
        // Gives the shade product the list position recorded by openProductDetailFromList and
        // shows it labelled with the last also-bought or also-viewed title, which may still be
        // null.
        shadeOptProduct.positionInList = currentPosition;
        view2.showProduct(shadeOptProduct, queryName);
    }
}
