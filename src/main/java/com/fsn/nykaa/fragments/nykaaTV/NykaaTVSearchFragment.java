/*
 * Runs the video search screen: each keystroke in the search view is URL-encoded into a
 * "/search?q=...&page_size=12" URL stored in currentUrl and requested from the REST client.
 * Responses are dropped if the text has changed since the request was sent. Results, or popular
 * videos when nothing matches, fill one SearchAdapter; an empty query shows recent videos instead.
 * Both lists come from data held statically on NykaaTVActivity. Touching anywhere outside a text
 * field hides the keyboard. Picking a video opens its detail screen, and picking a tag opens a tag
 * screen on top of this one.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.adapter.nykaaTV.SearchAdapter;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.SearchResult;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.nykaaTV.CustomSearchView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVSearchTagView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Search screen related stuff
 */
public class NykaaTVSearchFragment extends Fragment implements
        SearchView.OnQueryTextListener,
        VideoSelectionListener,
        NykaaTVSearchTagView.TagClickListener {

    /**
     * Screen reported with every analytics event and screen view sent from this fragment.
     */
    private static final NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVSearch;

    /**
     * The view fields below stay null until ButterKnife.bind runs in onViewCreated, and unbinding
     * sets them back to null.
     */
    @BindView(R.id.search_view)
    CustomSearchView mSearchView;
    @BindView(R.id.parent)
    View mParent;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.no_data_view)
    View mNoResultFound;
    @BindView(R.id.tv_no_result)
    TextView mNoResult;
    @BindView(R.id.tv_check_spelling)
    TextView mCheckSpelling;
    @BindView(R.id.tv_result_header)
    TextView mResultHeader;
    @BindView(R.id.tv_error)
    TextView mErrorTextView;
    @BindView(R.id.btn_retry_search)
    Button mRetrySearch;
    @BindView(R.id.rv_search_result)
    RecyclerView mRVResult;
    @BindView(R.id.search_progress)
    View mSearchProgress;
    @BindView(R.id.header_view_container)
    View mHeaderContainer;
    /**
     * Single adapter shared by search results, popular and recent lists; it is created in
     * setupRecyclerView, so everything that touches it must run after that.
     */
    private SearchAdapter adapter;
    /**
     * Starts at 1 and is only read, in the error path.
     */
    private int pageNumber = 1;
    /**
     * URL of the latest search, or "" when the box is empty; it is also the key that marks older
     * responses as stale.
     */
    private String currentUrl = "";

    /**
     * Passes the same tag that performSearch gives getNykaaTv, so it targets this screen's search
     * request.
     */
    private void cancelSearchRequest() {
        NykaaRestClient.getInstance(getContext()).invalidateCache(" SearchRequest");
    }

    private void trackVideoClick(NykaaTVVideo video) {
        NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.VideoClicked, video.getVideoTitle(), video.getTrackingParams());
    }

    /**
     * Resets the view to a loading state before issuing the request. The URL and the decoded q
     * value are captured now, so the callback can compare them against later typing.
     */
    private void performSearch() {
        mNoResultFound.setVisibility(View.GONE);
        mSearchProgress.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        cancelSearchRequest();
        Logger.logInfo("API", currentUrl);
        final String query = Uri.parse(currentUrl).getQueryParameter("q");
        final String requestUrl = currentUrl;

        NykaaRestClient.getInstance(getContext()).getNykaaTv(currentUrl, null, new NykaaTvResponseHandler() {

            // A response is stale if the view is gone or another query was typed meanwhile, e.g. a
            // reply for "/search?q=li&page_size=12" arriving after currentUrl became
            // "/search?q=lip&page_size=12" is ignored.
            private boolean isStale() {
                return getView() == null || !requestUrl.equals(currentUrl);
            }

            private void showErrorState() {
                mSearchProgress.setVisibility(View.GONE);
                mHeaderContainer.setVisibility(View.GONE);
                // When pageNumber is above 1, the last adapter item is removed and the adapter's
                // loading flag is reset before the error view shows.
                if (pageNumber > 1) {
                    adapter.removeItemAt(adapter.getItemCount() - 1);
                    adapter.resetLoading();
                }
                mRVResult.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object responseObject) {
                onSuccess((JSONObject) responseObject);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                if (isStale()) {
                    return;
                }
                showErrorState();
            }

            public void onSuccess(JSONObject responseObject) {
                if (isStale()) {
                    return;
                }
                mSearchProgress.setVisibility(View.GONE);
                // Clears the adapter first so results replace, rather than append to, the previous
                // list.
                adapter.clear();
                // Update contents
                if (responseObject != null) {

                    Gson gson = new Gson();
                    SearchResult searchResult = gson.fromJson(responseObject.toString(), SearchResult.class);
                    //tracking search results
                    trackSearchResults(query, searchResult.getTotalCount(), searchResult);

                    adapter.addAll(searchResult.getVideos());
                    // The tag block is added as one extra item after the videos, and only when it
                    // holds at least one tag.
                    if (searchResult.getTags().getTags().size() > 0) {
                        adapter.addItem(searchResult.getTags());
                    }

                }


                adapter.notifyDataSetChanged();
                // With no items, the no-result message quotes the query as shown in the search
                // view, and popular videos are then listed beneath it.
                if (adapter.getItemCount() == 0) {
                    mNoResult.setText(getResources().getString(R.string.no_search_result_template, mSearchView.getQuery()));
                } else {
                    mHeaderContainer.setVisibility(View.VISIBLE);
                    mResultHeader.setText(R.string.label_search_results);
                }
                mNoResultFound.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                mRVResult.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                if (adapter.getItemCount() == 0) {
                    showPopularSearches();
                } else {
                    scrollToTop();
                }

            }
        }, " SearchRequest");
    }

    /**
     * Receives the already URL-encoded text. An empty string cancels any pending search, clears
     * the list and falls back to recent searches; any other text starts a new search.
     */
    private void updateSearchQuery(String query) {
        if (query.length() > 0) {
            currentUrl = String.format("/search?q=%s&page_size=12", query);
            performSearch();
        } else {
            cancelSearchRequest();
            currentUrl = "";
            mSearchProgress.setVisibility(View.GONE);
            mNoResultFound.setVisibility(View.GONE);
            mRVResult.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            showRecentSearches();
        }
    }

    private static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * The layout's text colours are saved before styling and restored afterwards, so the
     * typography style changes only font attributes and not colour.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        ColorStateList colorStateList = textView.getTextColors();
        com.fsn.nykaa.TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);
        textView.setTextColor(colorStateList);
    }

    private void setupRecyclerView() {
        LinearLayoutManager rvLayout = new LinearLayoutManager(getContext());
        mRVResult.setLayoutManager(rvLayout);
        adapter = new SearchAdapter(getContext());
        adapter.setVideoListener(this);
        adapter.setSearchTagListener(this);
        mRVResult.setAdapter(adapter);

    }

    /**
     * Walks the view tree recursively and attaches a listener to every view except EditTexts, so a
     * touch outside the search field hides the keyboard and drops focus. Returning false leaves
     * the touch for the view's own handling. The clear button is skipped so tapping it does not
     * take focus away.
     */
    private void setupTouchToHide(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() != R.id.search_close_btn) {
                        hideKeyboard(getActivity());
                        mSearchView.clearFocus();
                    }
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchToHide(innerView);

            }
        }
    }

    /**
     * The searchResult argument is not read; only the query and total count are sent.
     */
    private void trackSearchResults(String query, long totalVideos, SearchResult searchResult) {
        SparseArray<String> customDimension = new SparseArray<>();
        customDimension.put(NykaaTvAnalytics.CustomDimension.TOTAL_VIDEOS.getValue(), String.valueOf(totalVideos));
        NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.SearchResultsAvailable, query, customDimension);
    }

    /**
     * Appends popular videos without clearing, so callers must clear the adapter first. The header
     * stays hidden unless the list is present and non-empty.
     */
    private void showPopularSearches() {

        mHeaderContainer.setVisibility(View.GONE);


        if (NykaaTVActivity.recentSearchData != null && NykaaTVActivity.recentSearchData.getPopularVideos() != null && !NykaaTVActivity.recentSearchData.getPopularVideos().isEmpty()) {
            mResultHeader.setText(R.string.label_popular_searches);
            mHeaderContainer.setVisibility(View.VISIBLE);
            adapter.addAll(NykaaTVActivity.recentSearchData.getPopularVideos());
            adapter.notifyDataSetChanged();
            mRVResult.setVisibility(View.VISIBLE);
            scrollToTop();
        }
    }

    /**
     * Same pattern as showPopularSearches but with recent videos; it relies on the adapter having
     * been cleared or newly created.
     */
    private void showRecentSearches() {

        mHeaderContainer.setVisibility(View.GONE);

        if (NykaaTVActivity.recentSearchData != null && NykaaTVActivity.recentSearchData.getRecentVideos() != null && !NykaaTVActivity.recentSearchData.getRecentVideos().isEmpty()) {
            mResultHeader.setText(R.string.label_recent_searches);
            mHeaderContainer.setVisibility(View.VISIBLE);
            adapter.addAll(NykaaTVActivity.recentSearchData.getRecentVideos());
            adapter.notifyDataSetChanged();
            mRVResult.setVisibility(View.VISIBLE);
            scrollToTop();
        }
    }

    /**
     * The scroll is posted to the RecyclerView so it runs after the current UI-thread work, once
     * the adapter change has been handled.
     */
    private void scrollToTop() {
        if (adapter.getItemCount() > 0) {
            mRVResult.post(new Runnable() {
                @Override
                public void run() {
                    mRVResult.scrollToPosition(0);
                }
            });

        }
    }

    /**
     * Marks the video as coming from search and adds a fromSearch marker to its endpoint: "/v/5"
     * becomes "/v/5?fromSearch", while "/v/5?a=1" becomes "/v/5?a=1&fromSearch". An endpoint
     * already ending in either marker is left alone, so selecting it again does not add a second
     * marker.
     */
    @Override
    public void onVideoSelected(NykaaTVVideo video) {
        video.setVideoSource(NykaaTVVideo.VideoSource.SEARCH);
        trackVideoClick(video);
        if (!video.getApiEndPoint().endsWith("?fromSearch") && !video.getApiEndPoint().endsWith("&fromSearch")) {
            video.setApiEndPoint(video.getApiEndPoint().concat(video.getApiEndPoint().contains("?") ? "&fromSearch" : "?fromSearch"));
        }
        startActivity(NykaaTVVideoDetailActivity.newIntentWithVideo(getContext(), video, analyticsScreen));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick
    @SuppressWarnings("unused")
    public void onBackPressed() {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nykaa_tvsearch, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSearchRequest();
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, since searches already
     * run on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Encodes with UTF-8, e.g. "red lip" becomes "red+lip", before building the URL. Returning
     * true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            updateSearchQuery(URLEncoder.encode(newText, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen views are tracked only while the fragment is visible.
        if (isVisible()) {
            NykaaTvAnalytics.trackScreen(analyticsScreen);
        }
    }

    @OnClick
    @SuppressWarnings("unused")
    public void onRetrySearch() {
        performSearch();
    }

    /**
     * Binding must come first, because all view fields are null before it. The adapter must be set
     * up before showRecentSearches, which adds to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        ButterKnife.bind(this, view);

        applyTextStyle(mNoResult, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mErrorTextView, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mCheckSpelling, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(mResultHeader, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mRetrySearch, TypographyResolver.TextStyle2.ButtonMedium);

        mSearchView.setOnQueryTextListener(this);
        setupTouchToHide(mParent);
        setupRecyclerView();
        showRecentSearches();
    }

    /**
     * Hides the keyboard, then adds the tag screen over this one with a back-stack entry, so
     * returning keeps this fragment's query and results. The tag and the current query are both
     * passed on.
     */
    @Override
    public void onTagClick(String query) {
        hideKeyboard(getActivity());
        mSearchView.clearFocus();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment fragment = NykaaTVSearchTagFragment.newInstance(query, mSearchView.getQuery().toString());
            fm.beginTransaction().
                    setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right).
                    add(R.id.fl_nykaa_tv_container, fragment, "SearchTagScreen").
                    addToBackStack("SearchTagScreen").
                    commit();
        }
    }
}
