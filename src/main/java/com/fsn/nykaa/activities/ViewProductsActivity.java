/*
 * Shows a product list screen. onCreate binds its views, installs the toolbar as the action bar
 * with an up arrow and its own title TextView. Unless launched from deals, it then builds a
 * ViewProductsFragment from the products string, filter query, clicked-from id and store id. The
 * base-class hooks name the fragment container, analytics screen and parent layout, and cart,
 * search and notification menu items are hidden. The view bindings made in onCreate are released
 * in onDestroy.
 */
package com.fsn.nykaa.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.analytics.AnalyticsTracker.ScreenName;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ViewProductsFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class ViewProductsActivity extends ProductBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.activity_view_products)
    RelativeLayout mParentLayout;

    private FilterQuery filterQuery;
    private String productsString, clickedFromId;
    private Unbinder unbinder;

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected ScreenName getAnalyticsPage() {
        return ScreenName.ProductList;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return mParentLayout;
    }

    @Override
    protected ScreenName getViewedFrom() {
        return ScreenName.ViewAllProducts;
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_products);
        // Binding must come before the toolbar and title lines, since it fills the fields they
        // use.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title's colours are saved before the text style is applied and restored afterwards,
        // so the style changes only typography and the layout's colour stays.
        ColorStateList titleColor = txtToolbarTitle.getTextColors();
        TextStyler.Companion.applyTextStyle(txtToolbarTitle,this,TypographyResolver.TextStyle2.SubtitleMedium);
        txtToolbarTitle.setTextColor(titleColor);
        if (getIntent().hasExtra("activity_title")) {
            txtToolbarTitle.setText(getIntent().getStringExtra("activity_title"));
        }else
            txtToolbarTitle.setText("");

        boolean isFromDeals = getIntent().getBooleanExtra("is_from_deals", false);

        // When is_from_deals is true, no fragment is added here.
        if (!isFromDeals){
            productsString = getIntent().getStringExtra("products_string");
            filterQuery = getIntent().getParcelableExtra("FILTER_QUERY");
            // clickedFromId stays null when the extra is absent, and null is passed on to the
            // fragment.
            if(getIntent().hasExtra("product_clicked_from_id")){
                clickedFromId = getIntent().getStringExtra("product_clicked_from_id");
            }

            ViewProductsFragment f = ViewProductsFragment.newInstance(productsString, filterQuery, clickedFromId, getStoreId());
            addFragment(f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields and throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, so no selection reaches the base-class menu handling.
        return true;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }
}
