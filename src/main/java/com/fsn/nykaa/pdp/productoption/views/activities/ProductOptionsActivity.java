/*
 * Shows the shade or size picker for a product. The intent's boolean extra productoptiontype (true
 * means shade) chooses the toolbar title. When a viewed_from extra is present, the same flag
 * chooses the tag sent with cart adds. The whole extras bundle becomes the arguments of the
 * ProductOptionsView fragment that fills the screen. The list and navigation callbacks this
 * activity must implement are empty, and the toolbar's home button only goes back.
 */
package com.fsn.nykaa.pdp.productoption.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.pdp.productoption.views.ProductOptionsView;
import com.fsn.nykaa.superstore.R;

public class ProductOptionsActivity extends ShoppingBaseActivity implements ProductListFragment.ProductClickListener,
        ContainerFragment.NavigationDrawerCallbacks {

    private Toolbar toolbar;
    private TextView titleView;
    private View tagsLayout;

    /**
     * Cart adds routed here through the list interface do nothing; the string-id variant below and
     * addSimpleProductToCart at the end are empty too.
     */
    @Override
    public void addConfigurableProductToCart(Product product, RelativeLayout addProgressContainer, String type) {

    }

    @Override
    public void addConfigurableProductToCart(String productId, int vendorId, String nPrice, RelativeLayout addProgressContainer, String outOfStock) {

    }

    @Override
    protected String appendExtraParamsForCart() {
        // A viewed_from string in the extras switches the cart tag to the option type:
        // productoptiontype true gives "plp:shade", and false or absent gives "plp:size"; with no
        // viewed_from the base class decides.
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().getString("viewed_from") != null) {
            return new StringBuilder()
                    .append("plp:")
                    .append(getIntent().getExtras().getBoolean("productoptiontype") ? "shade" : "size")
                    .toString();
        }
        return super.appendExtraParamsForCart();
    }

    @Override
    public void finish() {
        // The slide animation is applied after super.finish so that it replaces the default exit
        // transition for this close.
        super.finish();
        NKUtils.overrideEnterFromLeftAnimation(this);

    }
    @Override
    public void showProductPage(FilterQuery filterQuery) {

    }

    /**
     * The options page's widgets navigate nowhere from here, like its other list callbacks.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage navigationPage) {
    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductOptionsView fragment1;
        setContentView(R.layout.activity_product_option_layout);
        // The extras are read without a null check, so the activity must be started with an extras
        // bundle; a missing productoptiontype key reads as false and shows the size title.
        boolean productoptiontype= getIntent().getExtras().getBoolean("productoptiontype");
        toolbar =  findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_toolbar_title);
        tagsLayout = findViewById(R.id.tags_layout);
        setSupportActionBar(toolbar);
        // The custom title view is set up only when the action bar exists; the built-in title is
        // turned off so that only txt_toolbar_title shows, at 18sp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tagsLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            if (productoptiontype) {
                titleView.setText(getString(R.string.shade));
            } else {
                titleView.setText(getString(R.string.size));
            }
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // createFragment can be overridden, so a subclass can supply its own ProductOptionsView.
        // The fragment gets the same extras bundle as its arguments and replaces whatever is in
        // product_option_fragment.
        fragment1 = createFragment();
        Bundle bundle = getIntent().getExtras();
        fragment1.setArguments(bundle);
        fragmentTransaction.replace(R.id.product_option_fragment, fragment1);
        fragmentTransaction.commit();
    }
    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    /**
     * Of the three menu items, only the cart stays visible on this screen.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, such as the one in appendExtraParamsForCart, see
        // the newest extras; onCreate does not run again, so the title and fragment stay as first
        // built.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so no selection reaches the base class; only home acts, by
        // going back.
        return true;

    }

    @Override
    public void showProductDetailsPage(String productUrl, int vendorId, FilterQuery filterQuery) {

    }

    protected ProductOptionsView createFragment() {
        return new ProductOptionsView();
    }

    @Override
    public void showOfferProductList(Offer offer, FilterQuery.FilterSource source) {

    }

    @Override
    public void showSwipeProductDetailsPage(Product productList, String type, FilterQuery filterQuery) {

    }

    @Override
    public void showProductDetailsPage(String productUrl,FilterQuery filterQuery) {

    }

    @Override
    public void addSimpleProductToCart(String productId, String outOfStock, String nPrice, RelativeLayout module) {

    }

}
