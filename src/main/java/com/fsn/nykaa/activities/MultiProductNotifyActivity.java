/*
 * Shows recently viewed products in a screen opened from notifications. In onCreate, the product
 * id and filter query from the intent extras go to RecentlyViewedFragment, which is placed in the
 * ProductBaseActivity container. The overrides below answer the base class's hooks: the analytics
 * screen, the parent layout and which menu items are visible. Both back navigation and the
 * action-bar home button end in onBackPressed, which plays a slide-out transition.
 */
package com.fsn.nykaa.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.RecentlyViewedFragment;
import com.fsn.nykaa.superstore.R;

public class MultiProductNotifyActivity extends ProductBaseActivity {

    private FilterQuery filterQuery;
    private String        productId;
    private RelativeLayout parentLayout;

    @Override
    protected int getContainerId () {
        // The container id comes from the com.evleno.ndn_sdk resources, not from this app's R
        // class.
        return com.evleno.ndn_sdk.R.id.container;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.Notifications;
    }

    @Override
    protected RelativeLayout getParentLayout () {
        return parentLayout;
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.Notifications;
    }

    @Override
    protected boolean shouldOpenDetailsActivity () {
        return true;
    }

    @Override
    protected boolean shouldAddToBackStack () {
        return true;
    }

    /**
     * Shows an up arrow and the app logo with no title or custom view. getSupportActionBar is read
     * without a check, so this needs a theme that supplies an action bar.
     */
    public void setupActionBar () {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_action_bar_home_logo));
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the left-to-right slide replaces the default exit
		// animation.
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_container);
        setupActionBar();
        // parentLayout stays null until this line runs, so getParentLayout returns null before
        // onCreate reaches here.
        parentLayout = (RelativeLayout)findViewById(R.id.activity_parent_container);
        Bundle args = getIntent().getExtras();
        // Without extras no fragment is added and the container stays empty; a missing
        // "product_id" or "FILTER_QUERY" key is passed on as null.
        if(args != null ){
            productId = args.getString("product_id");
            this.filterQuery = args.getParcelable("FILTER_QUERY");
            addFragment(RecentlyViewedFragment.newInstance(productId,this.filterQuery));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        // The home arrow goes through onBackPressed so that it gets the same slide transition. Any
        // other item is ignored, yet true is still returned, which consumes it.
        if(id==android.R.id.home){
            onBackPressed();
        }
        return true;
    }


    @Override
    protected boolean getCartMenuItemVisibility () {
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
