/*
 * Hosts a VideoStreamFragment, built from intent extras (video link, product id, titles, timer
 * text) and the store id, inside the product-detail layout. The base-class hooks point the
 * container, analytics screen and parent layout at this screen. Back presses go first to a
 * registered BackPressHandler so the player can step back internally, and the normal back runs
 * only when it declines. Tapping a product opens the product-detail page with the product id,
 * filter query, source screen and video title. Cart, search and notification menu items are
 * hidden.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker.ScreenName;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.VideoStreamFragment;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class VideoStreamActivity extends ProductBaseActivity {
    public ArrayList items = new ArrayList();
    ActionBar actionBar;
    String productId = null;
    String title = null;
    String subTitle = null;
    private String timerText = null;
    private String youtubeLink = null;
    private  RelativeLayout parentLayout;

    /**
     * canGoBackInPlayer reports whether the player has its own state to unwind, and goBackInPlayer
     * unwinds one step of it.
     */
    public interface BackPressHandler {
        boolean canGoBackInPlayer();
        void goBackInPlayer();
    }

    /**
     * Set through setStreamListener and cleared in onDestroy, so the activity stops holding the
     * handler once it is destroyed.
     */
    protected BackPressHandler streamListener;

    @Override
    protected int getContainerId() {
        return R.id.product_details_placeholder;
    }

    @Override
    protected ScreenName getAnalyticsPage() {
        return ScreenName.VideoStreamPage;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return parentLayout;
    }

    @Override
    protected ScreenName getViewedFrom() {
        return ScreenName.VideoStreamPage;
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    public void setStreamListener(BackPressHandler streamListener) {
        this.streamListener = streamListener;
    }
    @Override
    public void onBackPressed() {
        // When no handler is registered, or it reports nothing to unwind, back falls through to
        // the base class.
        if(streamListener != null && streamListener.canGoBackInPlayer())
            streamListener.goBackInPlayer();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        parentLayout = findViewById(R.id.layout_parent);

        // A null bundle or any missing key leaves that field null, and the nulls are passed to the
        // fragment unchanged.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            youtubeLink = extras.getString("youtube_link");
            productId = extras.getString("products_id");
            title = extras.getString("title");
            subTitle = extras.getString("sub_title");
            timerText = extras.getString("videos_product_timer");
        }

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);

        if (actionBar != null) {
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_browse_products)));
        }
        // getStoreId is supplied by the base class.
        VideoStreamFragment  videoStreamFragment= VideoStreamFragment.newInstance(productId, youtubeLink, title, subTitle, timerText, getStoreId());
        addFragment(videoStreamFragment);
    }

    @Override
    protected void onDestroy() {
        streamListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showSwipeProductDetailsPage(Product product, String collection_count, FilterQuery filterQuery) {
        // A null product opens nothing.
        if (product == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getProductID());
        bundle.putParcelable("FILTER_QUERY", filterQuery);
        // The screen-name enum is stored as a Serializable under viewed_from.
        bundle.putSerializable("viewed_from",getViewedFrom());
        bundle.putString("video_title", title);
        Intent intent = NKUtils.getPdpIntent(this);
        intent.putExtras(bundle);
        startActivity(intent);
        // Applies the slide-in-from-right transition for the new page.
        NKUtils.overrideEnterFromRightAnimation(this);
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
