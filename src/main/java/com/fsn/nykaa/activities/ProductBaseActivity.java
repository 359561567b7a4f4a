package com.fsn.nykaa.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductApi;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.pdp.views.fragments.NykaaPDPFragment;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base of the shopping screens that show their content in one fragment container (home, offers,
 * offer landing, product lists, web pages): adds or replaces the hosted fragment, opens product
 * lists, product pages and offer landings, adds products to the bag, and keeps the search that
 * led to a list so the next screen can report it.
 */
public abstract class ProductBaseActivity extends ShoppingBaseActivity implements ProductListFragment.ProductClickListener {

    /** Set while a search result is being opened, so the returning screen can skip its page view. */
    protected boolean isInSearchFlow;

    private SearchTracker searchTracker;

    /** The view id of the container the screen's fragments go into. */
    protected abstract int getContainerId();

    /** The layout the screen's snackbars are shown in (may be null). */
    protected abstract RelativeLayout getParentLayout();

    /** Whether a replaced fragment goes onto the back stack. */
    protected abstract boolean shouldAddToBackStack();

    /** Whether a product opens in the product page activity rather than in this screen's container. */
    protected abstract boolean shouldOpenDetailsActivity();

    /** The screen a product page opened from here reports as its source. */
    protected abstract AnalyticsTracker.ScreenName getViewedFrom();

    /** The screen name this screen's analytics report. */
    protected abstract AnalyticsTracker.ScreenName getAnalyticsPage();

    public SearchTracker getSearchTracker() {
        return searchTracker;
    }

    public void setSearchTracker(SearchTracker searchTracker) {
        this.searchTracker = searchTracker;
    }

    /** Adds the screen's first fragment to the container. */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(getContainerId(), fragment)
                .commitAllowingStateLoss();
    }

    /** Replaces the container's fragment, on the back stack when the screen asks for it. */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment);
        if (shouldAddToBackStack()) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows the given fragment as the screen's content, dropping what was stacked on top. */
    public void setSelectedOption(Fragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showProductPage(FilterQuery filterQuery) {
        openProductListWithTitle(filterQuery, "");
    }

    /** Opens the product list of the query, with the search that led to it. */
    public void openProductListWithTitle(FilterQuery filterQuery, String title) {
        Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        intent.putExtra("FILTER_QUERY", filterQuery);
        intent.putExtra("LIST_TITLE", title);
        if (searchTracker != null) {
            intent.putExtra("search-tracker", searchTracker);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /** Opens the offer's landing page (it shows the offer page's own title). */
    public void showOfferLandingPage(Offer offer, String title) {
        Intent intent = new Intent(this, OfferLandingActivity.class);
        intent.putExtra("offer_object", offer);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /** Opens the landing page at the URL (for the offer, when there is one). */
    public void openLandingPage(Offer offer, String url) {
        Intent intent = new Intent(this, OfferLandingActivity.class);
        intent.putExtra("offer_object", offer);
        intent.putExtra("offer_url", url);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /** Opens the product page of the product, as an activity or in this screen's container. */
    @Override
    public void showProductDetailsPage(String productId, FilterQuery filterQuery) {
        if (TextUtils.isEmpty(productId)) return;
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putParcelable("FILTER_QUERY", filterQuery);
        args.putSerializable("viewed_from", getViewedFrom());
        if (shouldOpenDetailsActivity()) {
            Intent intent = NKUtils.getPdpIntent(this);
            intent.putExtras(args);
            startActivity(intent);
            NKUtils.overrideEnterFromRightAnimation(this);
        } else {
            NykaaPDPFragment fragment = new NykaaPDPFragment();
            fragment.setArguments(args);
            replaceFragment(fragment);
        }
    }

    /** A product with options opens its product page, where an option is chosen before it goes to the bag. */
    @Override
    public void addConfigurableProductToCart(String productId, int quantity, String note, RelativeLayout layout, String configurableProductId) {
        showProductDetailsPage(productId, null);
    }

    @Override
    public void showProductDetailsPage(String productId, int productCount, FilterQuery productQuery) {
        showProductDetailsPage(productId, productQuery);
    }

    @Override
    public void showSwipeProductDetailsPage(Product selectedProduct, String productId, FilterQuery query) {
        showProductDetailsPage(selectedProduct != null ? selectedProduct.getId() : productId, query);
    }

    /** An offer opens its landing page, its single product, or the list of its products. */
    @Override
    public void showOfferProductList(Offer offer, FilterQuery.FilterSource filterSource) {
        if (offer.hasLandingPage()) {
            showOfferLandingPage(offer, null);
        } else if (offer.getOfferProductDetails() == 1) {
            showProductDetailsPage(offer.getOfferProductId(), null);
        } else {
            openProductListWithTitle(new FilterQuery(offer, filterSource), offer.getTitle());
        }
    }

    /** A product with options opens its product page, where the option is chosen. */
    @Override
    public void addConfigurableProductToCart(Product selectedProduct, RelativeLayout parent, String productName) {
        showProductDetailsPage(selectedProduct.getId(), null);
    }

    /** Adds the product in the given quantity to the bag and shows the result in the layout. */
    @Override
    public void addSimpleProductToCart(String productId, String quantity, String note, RelativeLayout layout) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("qty", TextUtils.isEmpty(quantity) ? "1" : quantity);
        final ProgressDialog progressDialog = NKUtils.createProgressDialog(this, R.string.adding_to_cart);
        progressDialog.show();
        ProductApi.getInstance(this).addToCart(params, note, new ResponseCallback() {
            @Override
            public void onResponse(Object response, String tag) {
                dismiss(progressDialog);
                if (response instanceof JSONObject) {
                    User.getInstance(ProductBaseActivity.this).updateCart(ProductBaseActivity.this, ((JSONObject) response).optInt("quantity", 0));
                }
                LocalBroadcastManager.getInstance(ProductBaseActivity.this).sendBroadcast(new Intent("com.fsn.nykaa.cart.reset"));
                if (layout != null) {
                    NKUtils.showAddedToBagSnackBar(ProductBaseActivity.this, layout, null);
                }
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError, String tag) {
                dismiss(progressDialog);
                if (layout != null && apiError != null) {
                    NKUtils.showErrorSnackBar(ProductBaseActivity.this, layout, apiError.getMessage2());
                }
            }
        });
    }

    private void dismiss(ProgressDialog progressDialog) {
        if (progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
