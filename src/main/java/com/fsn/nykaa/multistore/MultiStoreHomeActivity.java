/*
 * Home screen for a single store, built on HomeActivity. onCreate reads the StoreModel extra
 * before super, so getStoreId, the action-bar logo and the onward intents all see the store.
 * getStoreId returns the model's id, or the literal "pro" when no model arrived. Remote config
 * flags choose between a dynamic and a static home fragment, and between personalised and plain
 * search. The offers and search intents forward the same StoreModel under the "StoreModel" key.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.imageloader.ImageLoadListener;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.multistore.search.MultiStorePersonalisedSearchActivity;
import com.fsn.nykaa.multistore.search.MultiStoreSearchListingActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;

public class MultiStoreHomeActivity extends HomeActivity {

    /**
     * Tag for the debug messages written by getStoreId.
     */
    private static String TAG = "MultiStoreHomeActivity";

    private StoreModel storeModel;

    @Override
    public Fragment getHomeFragment() {
        Logger.logEvent("app_tag", "multistore");

        // The "home" sub-key of "ad_platform_sdk" picks the fragment; the static fallback always
        // gets the fixed label "MultiStore".
        if (RemoteConfigHelper.isSubKeyEnabled("ad_platform_sdk", "home")) {
            return MultiStoreDynamicHomeFragment.Companion.newInstance(getHomePageSource(), getStoreGroupName());
        } else {
            return MultiStoreHomeFragment.newInstance("MultiStore");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_multistore;
    }

    @Override
    public void openOffers(FilterQuery.FilterSource source) {
        // Passes the StoreModel so the offers screen stays in this store; the transition after
        // startActivity slides the new screen in from the right.
        Intent intent = new Intent(getApplicationContext(), MultiStoreOffersActivity.class);
        intent.putExtra("StoreModel", storeModel);
        // "landing" carries the filter source the caller supplied.
        intent.putExtra("landing", source);
        startActivity(intent);
        this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Builds the listing intent with the filter query and title, plus the search tracker when
     * there is one; this method does not attach the StoreModel.
     */
    public void openListing(FilterQuery filterQuery, String title) {
        Bundle data = new Bundle();
        data.putParcelable("FILTER_QUERY", filterQuery);
        data.putString("LIST_TITLE", title);

        // The "search-tracker" key appears in the bundle only when a tracker exists.
        if (getSearchTracker() != null) {
            data.putSerializable("search-tracker", getSearchTracker());
        }

        Intent intent = NKUtils.getPlpIntent(getApplicationContext());
        intent.putExtras(data);
        startActivity(intent);
        this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public String getStoreId() {
        // A model with id "x" returns "x"; with no model the method returns "pro" and logs EMPTY.
        if (storeModel != null) {
            Logger.logDebug(TAG, "getStoreId - " + storeModel.getStoreId());
            return storeModel.getStoreId();
        } else {
            Logger.logDebug(TAG, "getStoreId - EMPTY");
            return "pro";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeModel = getIntent().getExtras().getParcelable("StoreModel");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateActionBar() {
        // The base class updates the action bar first, then the icon is overwritten with the
        // store's logo.
        super.updateActionBar();
        if (getSupportActionBar() != null) {
            String logoUrl = "";
            if (storeModel != null) {
                logoUrl = storeModel.getRegion();
            }

            // A null or empty region skips the network load and sets the bundled logo directly.
            if (!TextUtils.isEmpty(logoUrl)) {
                // Requests the logo at 73 by 25 dp in pixels, with the bundled home logo as
                // placeholder.
                ImageLoader2.getInstance().loadImage(this, logoUrl, R.drawable.ic_action_bar_home_logo, true, (int) NKUtils.dpToPx(this, 73), (int) NKUtils.dpToPx(this, 25), new ImageLoadListener() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        applyIcon((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the bundled home logo replaces whatever placeholder was
                        // showing.
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setIcon(ContextCompat.getDrawable(MultiStoreHomeActivity.this, R.drawable.ic_action_bar_home_logo));
                        }
                    }

                    public void applyIcon(Drawable resource, Transition<? super Drawable> transition) {
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setIcon(resource);
                        }
                    }
                });
            } else {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_bar_home_logo));
                }
            }
        }
    }

    @Override
    public void showSearchPage() {
        Intent intent;
        // The "api_enabled" sub-key of "search_personalization" picks the search screen; both
        // variants receive the StoreModel.
        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            intent = new Intent(getApplicationContext(), MultiStorePersonalisedSearchActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), MultiStoreSearchListingActivity.class);
        }
        intent.putExtra("StoreModel", storeModel);
        // Request code 5 identifies this search launch when its result returns.
        startActivityForResult(intent, 5);
    }
}
