/*
 * Hosts the video home screen. It fetches the category list, builds one tab and pager page per
 * category, and keeps the pages told which one is visible through the VideoListActions calls. It
 * also fetches recent and popular search data and routes widget taps to a tab or a listing screen.
 * Deep-link URLs open a video detail screen. The category list and the recent search data are
 * static, so they outlive a single instance: a later onCreate reuses the categories without a
 * request. onDestroy clears only the search data and the cached category response. Back presses
 * unwind in stages: the fragment first, then the first tab, then the activity.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.nykaaTV.TabPagerAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.fragments.nykaaTV.BaseNykaaTVFragment;
import com.fsn.nykaa.fragments.nykaaTV.HasMoreItems;
import com.fsn.nykaa.fragments.nykaaTV.VideoListActions;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.nykaaTV.Category;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.model.objects.nykaaTV.SearchData;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.nykaaTV.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NykaaTVActivity extends AppCompatActivity implements WidgetDataListener {

    /**
     * Analytics source used when no "extra_source" extra was supplied.
     */
    private static final NykaaTvAnalytics.Screen defaultSource = NykaaTvAnalytics.Screen.NykaaTV;

    @BindView(R.id.nykaa_tv_sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.nykaa_tv_viewpager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_header_controls)
    View mHeaderControlsContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    @BindView(com.razorpay.R.id.action_bar_container)
    View mActionBarContainer;
    @BindView(R.id.tv_search)
    TextView mSearchTextView;

    /**
     * Static, so it survives this activity's destruction, and onCreate builds tabs from it
     * directly when it is set.
     */
    private static List categories;
    /**
     * Static and public. It is filled by loadRecentData, reset in onDestroy, and refetched in
     * onResume or after categories load whenever it is null.
     */
    public static SearchData recentSearchData;

    private NykaaTvAnalytics.Screen source;


    /**
     * Position last reported to onPageChanged, starting at the first page.
     */
    private int currentPage = 0;
    /**
     * Maps a category id to its tab position, in insertion order. It is rebuilt on every setupTabs
     * call.
     */
    private LinkedHashMap<String, Integer> categoryIndexMap = new LinkedHashMap<>();

    public static HashMap sessionCache = new HashMap<>();

    /**
     * Reads the source before the URL, so openVideoDetail sees the new source. For a URL such as
     * "a/b/42", the last path segment "42" becomes the video id. An empty URL or segment opens
     * nothing.
     */
    private void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("extra_source"))
                source = (NykaaTvAnalytics.Screen) extras.getSerializable("extra_source");
            if (extras.containsKey("extra_url")) {
                String url = extras.getString("extra_url");
                if (!TextUtils.isEmpty(url)) {
                    String videoId = Uri.parse(url).getLastPathSegment();
                    if (!TextUtils.isEmpty(videoId)) {
                        openVideoDetail(videoId);
                    }
                }
            }
        }
    }

    private ConnectionClassManager.ConnectionClassStateChangeListener connectionClassListener = new ConnectionClassManager.ConnectionClassStateChangeListener() {
        @Override
        public void onBandwidthStateChange(ConnectionQuality p0) {
            onConnectionClassChanged(p0);
        }
    };


    /**
     * The switch has only a default branch, so every quality change currently does nothing.
     */
    private void onConnectionClassChanged(ConnectionQuality pBandwidthState) {
        if (pBandwidthState != null) {
            // No connection quality currently needs any handling.
            switch (pBandwidthState) {
                default:
            }
        }
    }

    public static Intent createIntentWithSource(Context context, NykaaTvAnalytics.Screen source) {
        // Passes a null URL, so the intent carries only the source.
        return createIntentWithUrl(context, null, source);
    }

    public static Intent createIntentWithUrl(Context context, String url, NykaaTvAnalytics.Screen source) {
        Intent intent = new Intent(context, NykaaTVActivity.class);
        if (!TextUtils.isEmpty(url))
            intent.putExtra("extra_url", url);
        intent.putExtra("extra_source", source);
        return intent;
    }

    /**
     * Shows only the progress bar while loading. The final argument names the cached response,
     * which onDestroy invalidates by the same string.
     */
    private void loadCategories() {
        mHeaderControlsContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        NykaaRestClient.getInstance(getApplicationContext()).getNykaaTv("/menus", null, new NykaaTvResponseHandler() {

            @Override
            public void onSuccess(Object response) {
                onCategoriesSuccess((JSONArray) response);
            }

            public void onCategoriesSuccess(JSONArray response) {
                showCategories(response);
            }

            // Both outcomes hide the progress bar and show the header first. Then either tabs or
            // the error view take over.
            private void showCategories(JSONArray response) {
                mProgressBar.setVisibility(View.GONE);
                mHeaderControlsContainer.setVisibility(View.VISIBLE);
                if (response != null) {
                    // The TypeToken keeps the generic element type, so Gson builds Category
                    // objects rather than maps.
                    Type collectionType = new TypeToken<List<Category>>() {
                    }.getType();
                    List<Category> categories = new Gson().fromJson(response.toString(), collectionType);
                    // A fresh static copy replaces any earlier list instead of appending to it.
                    NykaaTVActivity.categories = new ArrayList<>();
                    NykaaTVActivity.categories.addAll(categories);
                    setupTabs(categories);
                } else {
                    showErrorState(new NykaaResponseListener.ApiError2("No data found."));
                }

                // Recent data is fetched only after categories arrive and only if none is held
                // yet.
                if (recentSearchData == null) {
                    loadRecentData();
                }
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                showErrorState(error);
            }

            private void showErrorState(NykaaResponseListener.ApiError2 error) {
                mHeaderControlsContainer.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mInternetLayout.setVisibility(View.VISIBLE);
                // A title of "Connection Error" shows the connectivity image. Any other title
                // shows the text label instead.
                if (error.getTitle().equals("Connection Error")) {
                    mErrorLabel.setVisibility(View.GONE);
                    mInternetIV.setVisibility(View.VISIBLE);
                } else {
                    mErrorLabel.setVisibility(View.VISIBLE);
                    mInternetIV.setVisibility(View.GONE);
                }
            }
        }, "NykaaTVCategories");
    }

    private void loadRecentData() {
        // Clearing its cache entry first makes each call go to the network rather than reuse an
        // older response.
        NykaaRestClient.getInstance(getApplicationContext()).invalidateCache("NykaaTVRecentData");
        NykaaRestClient.getInstance(getApplicationContext()).getNykaaTv("/recent_popular", null, new NykaaTvResponseHandler() {

            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {
                if (response != null) {
                    recentSearchData = new Gson().fromJson(response.toString(), SearchData.class);
                }
            }

            // Errors are ignored, which leaves recentSearchData null so the next onResume tries
            // again.
            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {

            }
        }, "NykaaTVRecentData");
    }

    /**
     * instantiateItem returns the page's fragment. The page being left gets onRetryClicked and the
     * page being shown gets onBackClicked. Reporting the current position again calls neither, but
     * still records it.
     */
    private void onPageChanged(int newPosition) {
        if (currentPage != newPosition) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, currentPage);
            if (fragment != null && fragment instanceof VideoListActions) {
                ((VideoListActions) fragment).onRetryClicked();
            }

            Fragment newFragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, newPosition);
            if (newFragment != null && newFragment instanceof VideoListActions) {
                ((VideoListActions) newFragment).onBackClicked();
            }
        }
        currentPage = newPosition;
    }

    private void openVideoDetail(String videoId) {
        // A null source falls back to defaultSource.
        startActivity(NykaaTVVideoDetailActivity.newIntentWithVideoId(NykaaTVActivity.this, videoId, source == null ? defaultSource : source));
        overridePendingTransition(com.fsn.nykaa.superstore.R.anim.enter_from_right, com.fsn.nykaa.superstore.R.anim.exit_to_left);
    }

    /**
     * For categories [A, B, C] the index map becomes {A:0, B:1, C:2}, and each page gets a
     * fragment built from that category's id, title, type and endpoint.
     */
    private void setupTabs(List categories) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        int i = 0;
        this.categoryIndexMap.clear();

        for (Object category1 : categories) {
            Category category = (Category) category1;
            categoryIndexMap.put(category.getCategoryId(), i);
            adapter.addFragment(BaseNykaaTVFragment.newInstance(category.getCategoryId(),
                    category.getCategoryTitle(), category.getType(), category.getApiEndPoint()), category.getCategoryTitle());
            i++;
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is added before the adapter, and the tab layout is linked after it so
        // tabs are created from the adapter's titles.
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The first page appears without any page change, so it gets the same onBackClicked call
        // that onPageChanged gives a newly shown page.
        if (adapter.getCount() > 0) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0);
            if (fragment != null && fragment instanceof VideoListActions) {
                ((VideoListActions) fragment).onBackClicked();
            }
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab pTab) {
            // Keeps the pager in step when the user picks a tab.
            mViewPager.setCurrentItem(pTab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab pTab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab pTab) {
            // On a repeated tap of the selected tab, canLoadMore is called on the current page's
            // fragment, and its return value is not used.
            Fragment lFragment = ((TabPagerAdapter) mViewPager.getAdapter()).getItem(mViewPager
                    .getCurrentItem());
            if ((null != lFragment) && lFragment instanceof HasMoreItems) {
                HasMoreItems lHasMoreItems = (HasMoreItems) lFragment;
                lHasMoreItems.canLoadMore();
            }
        }
    };


    private void trackScreenEnter() {
        NykaaTvAnalytics.trackEvent(NykaaTvAnalytics.Screen.NykaaTV, NykaaTvAnalytics.EventType.NykaaTVEnter, "");
    }

    @Override
    public void onWidgetDataLoaded(NykaaTVWidgetData pData) {
        // A category widget whose id has a tab selects that tab and stops there. This needs the
        // categories loaded and the id present in categoryIndexMap.
        if (pData.getType() == NykaaTVWidgetData.WidgetType.CATEGORY && pData.getData() != null
                && pData.getData().getCategoryId() != null && categories != null && categoryIndexMap.containsKey(pData.getData().getCategoryId())) {
            TabLayout.Tab tab = mTabLayout.getTabAt(categoryIndexMap.get(pData.getData().getCategoryId()));
            if (tab != null) {
                tab.select();
                return;
            }
        }
        // Otherwise any widget with data opens a listing screen using its title, category id,
        // endpoint and filter flag.
        if (pData.getData() != null) {
            startActivity(NykaaTVListingActivity.newIntent(this, pData.getData().getTitle(),
                    pData.getData().getCategoryId(), pData.getData().getApiEndPoint(),
                    pData.getData().isHasFilters()));
            overridePendingTransition(com.fsn.nykaa.superstore.R.anim.enter_from_right, com.fsn.nykaa.superstore.R.anim.exit_to_left);
        }
    }

    public void setupActionBar() {
        ActionBar lABar = getSupportActionBar();
        if (lABar != null) {
            lABar.setDisplayShowTitleEnabled(false);
            lABar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // First stage: a current fragment whose canLoadMore returns true handles the back press
        // itself.
        if (categories != null && categories.size() > 0) {
            Fragment lFragment = ((TabPagerAdapter) mViewPager.getAdapter()).getItem(mViewPager
                    .getCurrentItem());
            if ((null != lFragment) && lFragment instanceof HasMoreItems) {
                HasMoreItems lHasMoreItems = (HasMoreItems) lFragment;
                if (lHasMoreItems.canLoadMore()) {
                    return;
                }
            }
        }

        // Second stage: from any tab other than the first, back returns to the first tab.
        if (mTabLayout.getSelectedTabPosition() != 0 && mTabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = mTabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
                return;
            }
        }
        // Last stage: leave the screen with a left-to-right slide.
        finish();
        overridePendingTransition(com.fsn.nykaa.superstore.R.anim.enter_from_left, com.fsn.nykaa.superstore.R.anim.exit_to_right);
    }

    @OnClick(R.id.ib_back)
    public void onBackToNykaa() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaa_tv);
        ButterKnife.bind(this);
        mActionBarContainer.setBackground(null);
        setSupportActionBar(mToolbar);
        setupActionBar();
        // The colors are saved before the text style is applied and restored afterwards, so the
        // style changes only the typography.
        ColorStateList colorStateList = mSearchTextView.getTextColors();
        TextStyler.Companion.applyTextStyle(mSearchTextView, NykaaTVActivity.this, TypographyResolver.TextStyle2.BodyMedium);
        mSearchTextView.setTextColor(colorStateList);
        // Tabs come from the static list when present, and otherwise from the network.
        if (categories != null) {
            setupTabs(categories);
        } else {
            loadCategories();
        }

        if (getIntent() != null)
            handleIntentExtras(getIntent().getExtras());
        trackScreenEnter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static categories list is kept, while the search data and the cached category
        // response are dropped.
        recentSearchData = null;
        NykaaTvAnalytics.trackEvent(NykaaTvAnalytics.Screen.NykaaTV, NykaaTvAnalytics.EventType.NykaaTVExit, "");
        NykaaRestClient.getInstance(getApplicationContext()).invalidateCache("NykaaTVCategories");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles deep links delivered to an existing instance the same way as onCreate does.
        if (intent != null)
            handleIntentExtras(intent.getExtras());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The visible page gets onRetryClicked on pause, matching the call onPageChanged makes for
        // a page being left.
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof VideoListActions) {
                ((VideoListActions) fragment).onRetryClicked();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recent-data refetch here covers an earlier failed load.
        mViewPager.requestFocus();
        if (recentSearchData == null) {
            loadRecentData();
        }
        NykaaTvAnalytics.trackScreen(defaultSource);
        // The visible page gets onBackClicked on resume, pairing with onPause.
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof VideoListActions) {
                ((VideoListActions) fragment).onBackClicked();
            }
        }
    }

    @OnClick(R.id.retry_home)
    public void onRetry() {
        loadCategories();
    }

    @OnClick(R.id.search_container)
    protected void onSearchClick() {
        NykaaTVSearchActivity.start(this, defaultSource);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listener registration and bandwidth sampling start here and are undone in onStop in
        // reverse order.
        ConnectionClassManager.getInstance().register(connectionClassListener);
        DeviceBandwidthSampler.getInstance().startSampling();
    }

    @Override
    protected void onStop() {
        DeviceBandwidthSampler.getInstance().stopSampling();
        ConnectionClassManager.getInstance().remove((connectionClassListener));
        super.onStop();
    }
}
