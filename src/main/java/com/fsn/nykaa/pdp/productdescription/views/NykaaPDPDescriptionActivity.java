/*
 * Hosts the product description screen. onCreate inflates the layout, sets up the toolbar, finds
 * the tab strip and pager, then asks the presenter to load the intent extras, and the presenter
 * calls back into showDescription. showDescription builds the tab list from whichever text fields
 * are non-empty, attaches the pager adapter and links the tab strip to the pager. The views must
 * be found before loadState runs, because the callback uses them at once.
 */
package com.fsn.nykaa.pdp.productdescription.views;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productdescription.adapter.ProductDescriptionPagerAdapter;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.pdp.productdescription.presenter.ProductDescriptionPresenter;
import com.fsn.nykaa.pdp.productdescription.views.contracts.ProductDescriptionCallback;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NykaaPDPDescriptionActivity extends ShoppingBaseActivity implements ProductDescriptionCallback {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProductDescriptionPagerAdapter pagerAdapter;
    private ProductDescriptionPresenter presenter;


    /**
     * Hides the default action bar title, shows a custom toolbar title at 18sp and enables the up
     * arrow; all of this is skipped when no support action bar is set.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            TextView txtTitle = findViewById(R.id.txt_toolbar_title);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(TextStyleUtils.interMediumText(this, getString(R.string.title_activity_product_description)));
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    public void showDescription(Product product, ProductInfoTab selectedTab) {

        // Tabs follow the fixed order description, ingredients, how to use, each added only when
        // its text is non-null and non-empty, so positions vary per product. For example, with no
        // ingredients HOWTOUSE sits at position 1.
        ArrayList tabs = new ArrayList();
        if (product.description != null && product.description.length() > 0) {
            tabs.add(ProductInfoTab.DESCRIPTION);
        }
        if (product.ingredients != null && product.ingredients.length() > 0) {
            tabs.add(ProductInfoTab.INGREDIENTS);
        }
        if (product.use != null && product.use.length() > 0) {
            tabs.add(ProductInfoTab.HOWTOUSE);
        }
        product.setSelectedPosition(product.selectedPosition);
        pagerAdapter = new ProductDescriptionPagerAdapter(this, getSupportFragmentManager(), tabs, product);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom title views and the requested tab apply only when there are two or more tabs;
        // with one or none the tab strip is hidden and the single page shows alone.
        if (tabLayout.getTabCount() > 1) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(pagerAdapter.createTabView(i, this));
            }

            // Moves to the requested tab's position. If the requested tab is null or absent for
            // this product, the pager stays on the first page.
            for (int i = 0; i <tabs.size(); i++) {
                if(tabs.get(i).equals(selectedTab)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }


        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pdp_activity_product_description);
        setupToolbar();
        tabLayout = findViewById(R.id.p_info_tabs);
        viewPager = findViewById(R.id.viewpager);
        presenter = new ProductDescriptionPresenter(this);
        presenter.loadState(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed activity.
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen with a left-to-right slide transition; other items go to
        // the base activity.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu visibility hooks for the base activity: the cart icon is shown, while the notification
     * and search icons are hidden.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }
}
