/*
 * Shows the videos that match a search query and a tag, and fetches them page by page from the
 * NykaaTV search endpoint. newInstance stores the tag and query as arguments. onViewCreated then
 * binds the views, builds a title-cased heading from the tag, URL-encodes both values, builds the
 * first page URL and calls loadSearchResults. Each successful response replaces or extends the
 * adapter's list, updates hasMore and rewrites apiUrl for the next page, so currentPage, hasMore
 * and apiUrl must change together. The adapter requests later pages through onLoadMore, and a
 * failed first page swaps the list for a retry layout that calls loadSearchResults again.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.adapter.nykaaTV.SearchAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.SearchResult;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as its adapter's video click listener and load-more listener, so item taps and scroll
 * paging both come back to this fragment.
 */
public class NykaaTVSearchTagFragment extends Fragment implements VideoSelectionListener,
    SearchAdapter.OnLoadMoreListener {

  /**
   * Screen passed to each analytics call made here and to the video detail activity.
   */
  private static final NykaaTvAnalytics.Screen analyticsPage = NykaaTvAnalytics.Screen.NykaaTVTagDetail;
  private String searchTag;
  private String searchQuery;
  /**
   * 1-based number of the next page to request. A value above 1 means the list already holds
   * results, so loading shows a footer row instead of the full-screen progress bar.
   */
  private int currentPage = 1;
  /**
   * Cleared once a response reports no further pages. After that, loadSearchResults only resets
   * the adapter's loading state.
   */
  private boolean hasMore = true;
  /**
   * Relative URL of the next page. It stays empty until onViewCreated builds it, and it advances
   * only when a response says more pages exist.
   */
  private String apiUrl = "";
  private SearchAdapter resultsAdapter;
  @BindView(R.id.tv_no_videos_found)
  View mNoResultFound;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.progress_bar)
  View mProgressBar;
  @BindView(R.id.rv_search_result)
  RecyclerView mRVResult;
  @BindView(R.id.internetLayout)
  View mInternetLayout;
  @BindView(R.id.error_label)
  View mErrorLabel;
  @BindView(R.id.internetIV)
  View mInternetIV;

  private void trackVideoClicked(NykaaTVVideo video) {

    NykaaTvAnalytics.trackEventWithDimensions(analyticsPage,
          NykaaTvAnalytics.EventType.VideoClicked,
          video.getVideoTitle(),
          video.getTrackingParams());

  }

  /**
   * Stores the tag and query under the keys that onViewCreated reads, so a recreated fragment gets
   * them back from its arguments.
   */
  public static NykaaTVSearchTagFragment newInstance(final String tag, final String query) {
    Bundle args = new Bundle();
    args.putString("query", query);
    args.putString("tag", tag);
    NykaaTVSearchTagFragment fragment = new NykaaTVSearchTagFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must run after ButterKnife.bind because it uses mRVResult. attachLoadMore gives the adapter
   * this fragment as the listener it calls for further pages.
   */
  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRVResult.setLayoutManager(layoutManager);
    resultsAdapter = new SearchAdapter(getContext());
    resultsAdapter.setVideoListener(this);
    resultsAdapter.attachLoadMore(mRVResult, this);
    mRVResult.setAdapter(resultsAdapter);
  }

  /**
   * Sends the total result count and the tag as custom dimensions, with the query as the event
   * label. Both strings are the URL-encoded forms set in onViewCreated, so a tag "lip care" is
   * sent as "lip+care".
   */
  private void trackSearchTagClicked(final long totalCount) {

    SparseArray<String> dimesnionVals = new SparseArray<String>();
    dimesnionVals.put(NykaaTvAnalytics.CustomDimension.TOTAL_VIDEOS.getValue(), String.valueOf(totalCount));
    dimesnionVals.put(NykaaTvAnalytics.CustomDimension.SEARCH_TAG.getValue(), searchTag);
    NykaaTvAnalytics.trackEventWithDimensions(analyticsPage,
          NykaaTvAnalytics.EventType.SearchTagClicked,
          searchQuery,
          dimesnionVals);
  }

  @Override
  public void onLoadMore() {
    loadSearchResults();
  }

  /**
   * Requests apiUrl only while hasMore is true. For the first page it hides the list and error
   * views and shows the progress bar. For later pages it appends a "LOAD_MORE" placeholder as the
   * last row, which the success and error handlers remove again.
   */
  public void loadSearchResults() {
    mNoResultFound.setVisibility(View.GONE);
    if (hasMore) {
      if (currentPage > 1) {
        resultsAdapter.addItem("LOAD_MORE");
        resultsAdapter.notifyItemInserted(resultsAdapter.getItemCount() - 1);
      } else {
        // Showing progress bar only for first page.
        mProgressBar.setVisibility(View.VISIBLE);
        mRVResult.setVisibility(View.GONE);
        mNoResultFound.setVisibility(View.GONE);
        mInternetLayout.setVisibility(View.GONE);
      }
      Logger.logInfo("API", apiUrl);
      // The tag "SearchRequestForTags" names this request so that onDestroy can invalidate its
      // cache entry.
      NykaaRestClient.getInstance(getContext()).getNykaaTv(apiUrl, null, new NykaaTvResponseHandler() {
            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
              handleError(error);
            }

            @Override
            public void onSuccess(Object result) {
                // Casts the generic result and routes it to the JSONObject overload below.
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
              mProgressBar.setVisibility(View.GONE);
              // For a later page this drops the placeholder footer. For the first page it clears
              // any earlier rows, for example after a retry.
              if (currentPage > 1) {
                resultsAdapter.removeItemAt(resultsAdapter.getItemCount() - 1);
                // After the removal, the count equals the index just removed: with 13 rows the
                // footer sits at 12, and afterwards the count is 12.
                resultsAdapter.notifyItemRemoved(resultsAdapter.getItemCount());
              } else {
                resultsAdapter.clear();
              }
              if (response != null) {
                SearchResult searchResult = new Gson().fromJson(response.toString(), SearchResult.class);
                // This flag decides both whether a next URL is built and whether a later
                // onLoadMore fetches anything.
                hasMore = searchResult.isHasMore();
                if (hasMore) {
                  currentPage += 1;
                  // Same pattern as in onViewCreated with the incremented page, for example
                  // page_start=2 after the first response. searchQuery and searchTag are already
                  // encoded.
                  apiUrl = String.format(Locale.getDefault(), "/search?q=%s&tag=%s&page_start=%d&page_size=12",
                      searchQuery, searchTag, currentPage);
                }
                resultsAdapter.addAll(searchResult.getVideos());
                resultsAdapter.notifyDataSetChanged();
                // Runs on each successful non-null page, not only the first, and reports the total
                // count from that response.
                trackSearchTagClicked(searchResult.getTotalCount());
              }
              // Clears the adapter's loading state so that scrolling can ask for the next page.
              resultsAdapter.resetLoading();
              // The empty-state view appears only when the adapter holds no rows at all after this
              // response.
              mNoResultFound.setVisibility(resultsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
              mRVResult.setVisibility(resultsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            }

            // A failure on a later page keeps the loaded list and removes only the footer. A
            // first-page failure replaces the screen with the retry layout and shows the
            // no-connection image or the generic error label, depending on the error title.
            private void handleError(NykaaResponseListener.ApiError2 error) {
              if (currentPage > 1) {
                resultsAdapter.removeItemAt(resultsAdapter.getItemCount() - 1);
                resultsAdapter.notifyItemRemoved(resultsAdapter.getItemCount());
                // The loading reset waits 100 ms on the list's message queue, so the next page can
                // only be requested after that delay.
                mRVResult.postDelayed(new Runnable() {
                  public void run() {
                    resultsAdapter.resetLoading();
                  }
                }, 100);
                // Only the "Connection Error" title raises a toast; other later-page errors just
                // remove the footer.
                if (error.getTitle().equals("Connection Error")) {
                  NKUtils.showToast(getContext(), "No connection.");
                }
              } else {
                // Show NO Internet.
                mProgressBar.setVisibility(View.GONE);
                mRVResult.setVisibility(View.GONE);
                mInternetLayout.setVisibility(View.VISIBLE);
                if (error.getTitle().equals("Connection Error")) {
                  mErrorLabel.setVisibility(View.GONE);
                  mInternetIV.setVisibility(View.VISIBLE);
                } else {
                  // Show Error.
                  mErrorLabel.setVisibility(View.VISIBLE);
                  mInternetIV.setVisibility(View.GONE);
                }
              }
            }
          }, "SearchRequestForTags");
    } else {
      // No further pages exist, so nothing is requested, but the loading state is still cleared
      // just as a finished request would clear it.
      resultsAdapter.resetLoading();
    }
  }

  /* --- Listener Callbacks --- */

  @Override
  public void onVideoSelected(NykaaTVVideo video) {
    /* After clicking video it call detail page */
    video.setVideoSource(NykaaTVVideo.VideoSource.SEARCH);
    trackVideoClicked(video);
    // Adds a fromSearch flag to the endpoint at most once. It is appended with & when a query
    // string already exists and with ? otherwise, so "/v/5" becomes "/v/5?fromSearch" and
    // "/v/5?a=1" becomes "/v/5?a=1&fromSearch".
    String endPoint = video.getApiEndPoint();
    if (!endPoint.contains("?fromSearch") && !endPoint.contains("&fromSearch")) {
      video.setApiEndPoint(endPoint.concat(endPoint.contains("?") ? "&fromSearch" : "?fromSearch"));
    }
    startActivity(NykaaTVVideoDetailActivity.newIntentWithVideo(getContext(), video, analyticsPage));
    // Slides the detail screen in from the right while the current one exits to the left.
    getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
  }

  /* --- Life Cycle --- */

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nykaa_tvsearch_tag, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ButterKnife.bind(this, view);

    // The text style may set its own colour, so the colours read here are restored afterwards,
    // which keeps the layout's colour with the new typography.
    ColorStateList prevColors = mTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mTitle, getContext(), TypographyResolver.TextStyle2.SubtitleLarge);
    mTitle.setTextColor(prevColors);

    setupRecyclerView();
    String label = "";
    if (getArguments().containsKey("tag")) {
      label = getArguments().getString("tag");
      // searchTag holds the raw tag for now; it is URL-encoded a few lines below.
      searchTag = label;
      if (label != null) {
        // Title-cases each space-separated word of the trimmed tag and leaves a trailing space.
        // For example, "  lip  care" splits into "lip", "" and "care" and gives "Lip Care ".
        StringBuilder builder = new StringBuilder(label.trim().length());
        for (String word : label.trim().split(" ")) {
          // Skip empty pieces from repeated spaces or an empty tag.
          if (word.isEmpty()) {
            continue;
          }
          builder.append(Character.toUpperCase(word.charAt(0)));
          builder.append(word.substring(1));
          builder.append(" ");
        }
        mTitle.setText(builder.toString());
      }
    }
    if (getArguments().containsKey("query")) {
      searchQuery = getArguments().getString("query");
    }
    try {
      // Both values are encoded before going into the query string, so "a&b" becomes "a%26b" and
      // cannot split the q or tag parameter.
      searchTag = URLEncoder.encode(searchTag, "UTF-8");
      searchQuery = URLEncoder.encode(searchQuery, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // Builds the first page URL. loadSearchResults is called last because it reads apiUrl,
    // currentPage and the bound views.
    apiUrl = String.format(Locale.getDefault(), "/search?q=%s&tag=%s&page_start=%d&page_size=12",
        searchQuery, searchTag, currentPage);
    loadSearchResults();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen view is tracked only while the fragment is visible.
    if (isVisible()) {
      NykaaTvAnalytics.trackScreen(analyticsPage);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the cached response stored under this fragment's request tag when a context is still
    // available.
    if (getContext() != null) {
      NykaaRestClient.getInstance(getContext()).invalidateCache("SearchRequestForTags");
    }
  }

  /* --- User interaction --- */

  @OnClick
  public void onRetry() {
    loadSearchResults();
  }

  @OnClick
  public void onBackPressed() {
    getActivity().onBackPressed();
  }
}
