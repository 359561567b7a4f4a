/*
 * Shows one category's videos in a two-column grid loaded page by page, with a filter bar that
 * opens a filter screen. loadVideos requests page currentPage with the current filters and appends
 * the results to VideoListAdapter; the adapter asks for more through onLoadMore, and each
 * response's hasMore flag decides whether paging continues. The first page uses a full-screen
 * spinner and error layout, while later pages use a placeholder row at the end of the list.
 * onViewCreated must run first to bind views and create the adapter; onActivityCreated then either
 * restores paging state and videos from the saved bundle or loads page one, and a filter result
 * resets paging and reloads.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVFiltersActivity;
import com.fsn.nykaa.adapter.nykaaTV.VideoListAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.model.objects.nykaaTV.CategoryRequest;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVCategoryDetail;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterBar;
import com.fsn.nykaa.widget.nykaaTV.SpacingItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Category fragment to show category contents.
 */
public class NykaaTVCategoryFragment extends BaseNykaaTVFragment implements NykaaTVFilterBar.FilterListener,
        VideoListAdapter.OnLoadMoreListener {

    /**
     * Screen reported to analytics on resume and passed to the filter screen.
     */
    private static final NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVCategoryListing;
    /**
     * Created in onActivityCreated; loadVideos writes the page and filters into it before each
     * call.
     */
    private CategoryRequest categoryRequest;
    private VideoListAdapter videoAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a response that says more pages
     * exist.
     */
    private long currentPage = 1;
    /**
     * Starts true so the first loadVideos call goes out; afterwards it mirrors the last response's
     * hasMore flag.
     */
    private boolean hasMoreData = true;
    /**
     * Saved and restored with the instance state, as is currentVideoCount, which holds the
     * adapter's item count after each page.
     */
    private long totalVideoCount = 0;
    private long currentVideoCount = 0;
    /**
     * Raw map of the selected filters; it is replaced by the filter screen's result, sent with
     * each request and saved in the bundle, and it can become null if either source holds none.
     */
    private HashMap filters = new HashMap();
    private FragmentManager childFragmentManager;

    @BindView(R.id.filter_view)
    NykaaTVFilterBar mFilterBar;
    @BindView(R.id.rv_category_videos)
    RecyclerView mRVCategoryVideos;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    @BindView(R.id.parent_layout)
    FrameLayout mParentLayout;
    @BindView(R.id.tv_no_videos_found)
    TextView mNoVideosFound;

    private boolean hasMore() {
        return hasMoreData;
    }

    private void popChildBackStack() {
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
        }
    }

    /**
     * Load videos of category.
     */
    private void loadVideos() {

        // Check if there is more to load.
        if (hasMore()) {
            Logger.logInfo("API call", "Call for data");
            // Page one hides the list behind the full spinner; a later page instead appends a null
            // entry as a trailing placeholder row, which both response paths remove again as the
            // last item.
            if (currentPage == 1) {
                mRVCategoryVideos.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                videoAdapter.addVideo(null);
            }

            categoryRequest.setPageStart(currentPage);
            categoryRequest.setFilters(filters);
            mInternetLayout.setVisibility(View.GONE);
            mNoVideosFound.setVisibility(View.GONE);
            // The last argument is a request tag; onActivityResult invalidates the cache under the
            // same string after the filters change.
            NykaaRestClient.getInstance(getContext()).getNykaaTv(getApiEndpoint(), categoryRequest.getFilterParams(), new NykaaTvResponseHandler() {

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    onRequestError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    onSuccess((JSONObject) result);
                }

                public void onSuccess(JSONObject response) {

                    mProgressBar.setVisibility(View.GONE);

                    // Check if its page no 1 then clear existing one.
                    if (currentPage > 1) {
                        videoAdapter.removeVideo(videoAdapter.getItemCount() - 1);
                    } else {
                        videoAdapter.clearVideos();
                    }

                    // A null response leaves the paging state untouched; the list is still shown,
                    // so a null first page ends with the no-videos label.
                    if (response != null) {

                        Gson gson = new Gson();
                        NykaaTVCategoryDetail content = gson.fromJson(response.toString(), NykaaTVCategoryDetail.class);

                        // Update paging state and total count.
                        hasMoreData = content.isHasMore();
                        totalVideoCount = content.getTotalCount();

                        // Update page number.
                        if (hasMoreData) {
                            currentPage++;
                        }

                        videoAdapter.addVideos(content.getVideos());
                        currentVideoCount = videoAdapter.getItemCount();
                    }

                    videoAdapter.resetLoading();

                    mRVCategoryVideos.setVisibility(View.VISIBLE);
                    // Show/hide no data available update.
                    mNoVideosFound.setVisibility(videoAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }

                private void onRequestError(NykaaResponseListener.ApiError2 error) {
                    // An error on a later page keeps the loaded videos: the placeholder row is
                    // dropped, the adapter's loading state is reset 100 ms later through the
                    // list's message queue, and only a connection error gets a toast. On page one
                    // the list area is replaced by the error layout, showing the offline image for
                    // a "Connection Error" title and the generic label otherwise.
                    if (currentPage > 1) {
                        videoAdapter.removeVideo(videoAdapter.getItemCount() - 1);
                        mRVCategoryVideos.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.resetLoading();
                            }
                        }, 100);

                        if (error.getTitle().equals("Connection Error")) {
                            NKUtils.showToast(getContext(), "No connection.");
                        }

                    } else {
                        // Show error screen.
                        mProgressBar.setVisibility(View.GONE);
                        mRVCategoryVideos.setVisibility(View.GONE);
                        mInternetLayout.setVisibility(View.VISIBLE);
                        if (error.getTitle().equals("Connection Error")) {
                            mErrorLabel.setVisibility(View.GONE);
                            mInternetIV.setVisibility(View.VISIBLE);
                        } else {
                            mErrorLabel.setVisibility(View.VISIBLE);
                            mInternetIV.setVisibility(View.GONE);
                        }
                    }
                }

            }, "com.fsn.nykaa.fragments.nykaaTV.NykaaTVCategoryFragment.request");
        } else {
            videoAdapter.resetLoading();
        }
    }

    /**
     * Setup video recycler view.
     */
    private void setupRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Rows of view type 2 or 3 take the full span of 2 columns; every other row takes
                // one column, so ordinary videos sit two to a row.
                if (videoAdapter.getItemViewType(position) == 2) {
                    return layoutManager.getSpanCount();
                } else if (videoAdapter.getItemViewType(position) == 3) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRVCategoryVideos.setLayoutManager(layoutManager);
        mRVCategoryVideos.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_3dp), 2));

        // The fragment itself receives video taps, load-more requests and share actions from the
        // adapter.
        videoAdapter = new VideoListAdapter(mRVCategoryVideos);
        videoAdapter.setVideoListener(this);
        videoAdapter.setLoadMoreListener(this);
        videoAdapter.setShareVideoCallback(this);
        mRVCategoryVideos.setAdapter(videoAdapter);
    }

    @Override
    public boolean canLoadMore() {
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    @Override
    public void onLoadMore() {
        loadVideos();
    }

    @Override
    protected NykaaTvAnalytics.Screen getAnalyticsScreen() {
        return analyticsScreen;
    }

    @Override
    public void onFilterClicked() {
        // Request code 1101 is the one onActivityResult checks; the current filters go along so
        // the filter screen can start from them.
        Intent intent = NykaaTVFiltersActivity.newIntent(getContext(), getCategoryId(), filters, getAnalyticsScreen());
        startActivityForResult(intent, 1101);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "hasData" flag written by onSaveInstanceState selects restoring over a fresh load;
        // with no bundle or no flag, page one is fetched from scratch. Restored filters can be
        // null, hence the guard before the filter bar is updated.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasData", false)) {
            // Retrieve data.
            hasMoreData = savedInstanceState.getBoolean("hasMoreData", true);
            currentPage = savedInstanceState.getLong("currentPage", 1);
            totalVideoCount = savedInstanceState.getLong("mTotalVideoCount", 0);
            currentVideoCount = savedInstanceState.getLong("mCurrentVideoCount", 0);
            filters = (HashMap) savedInstanceState.getSerializable("filters");
            categoryRequest = new CategoryRequest();
            categoryRequest.setPageStart(currentPage);

            // Retrieve video list and pass to adapter.
            ArrayList videos = savedInstanceState.getParcelableArrayList("data");
            // Drop a loading row saved while a later page was pending; that request is not resumed.
            if (videos != null) {
                videos.remove(null);
            }
            videoAdapter.addVideos(videos);

            if (filters != null) {
                mFilterBar.setSelectedIndicatorVisible(!filters.isEmpty());
            }

            // An empty restored list triggers a load that uses the restored page number and paging
            // flag.
            if (videoAdapter.getItemCount() == 0) {
                loadVideos();
            }
        } else {
            categoryRequest = new CategoryRequest();
            categoryRequest.setPageStart(currentPage);
            loadVideos();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {

                // A reply without extras is ignored and the current results stay. Otherwise paging
                // goes back to first-page values and the list is cleared, so the next load shows
                // the full spinner for page one.
                filters = (HashMap) data.getExtras().getSerializable("prev_filter");

                currentPage = 1;
                hasMoreData = true;
                totalVideoCount = 0;
                currentVideoCount = 0;
                if (videoAdapter != null) {
                    videoAdapter.clearVideos();
                }
                if (filters != null) {
                    mFilterBar.setSelectedIndicatorVisible(!filters.isEmpty());
                }
                // Drops any cached response under the loadVideos tag, so the new filters are not
                // answered with results fetched for the old ones.
                NykaaRestClient.getInstance(getContext()).invalidateCache("com.fsn.nykaa.fragments.nykaaTV.NykaaTVCategoryFragment.request");
                loadVideos();
                Logger.logInfo("Filter result", new Gson().toJson(filters));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nykaa_tv_category, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen tracking runs only while the fragment is visible, and it attaches the category id
        // as a custom dimension.
        if (isVisible()) {
            SparseArray<String> dimensions = new SparseArray<>();
            dimensions.put(NykaaTvAnalytics.CustomDimension.CATEGORY_ID.getValue(), getCategoryId());
            NykaaTvAnalytics.trackScreenWithDimensions(analyticsScreen, dimensions);
        }
    }

    @OnClick(R.id.retry_home)
    public void onRetry() {
        loadVideos();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is saved when there are rows or the filter button is showing; the saved rows can
        // include the null placeholder, which onActivityCreated removes.
        if (videoAdapter.getItemCount() > 0 || mFilterBar.isFilterButtonVisible()) {
            // Save data.
            outState.putBoolean("hasData", true);
            outState.putBoolean("hasMoreData", hasMoreData);
            outState.putLong("currentPage", currentPage);
            outState.putLong("mTotalVideoCount", totalVideoCount);
            outState.putLong("mCurrentVideoCount", currentVideoCount);
            outState.putParcelableArrayList("data", videoAdapter.getVideos());
            outState.putSerializable("filters", filters);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here rather than in onCreateView, so every bound field used below and in
        // onActivityCreated is available from this point.
        ButterKnife.bind(this, view);

        childFragmentManager = getChildFragmentManager();
        mFilterBar.setFilterTitle(getCategoryTitle());
        mFilterBar.setListener(this);
        mFilterBar.setFilterButtonVisible(hasFilters());

        // Reads the text colors before BodyMedium is applied and restores them afterwards, so only
        // the typography of the label changes.
        ColorStateList textColor = mNoVideosFound.getTextColors();
        TextStyler.Companion.applyTextStyle(mNoVideosFound, getContext(), TypographyResolver.TextStyle2.BodyMedium);
        mNoVideosFound.setTextColor(textColor);

        // Remove any page.
        popChildBackStack();

        // Initialize and setup recycler view.
        setupRecyclerView();
    }
}
