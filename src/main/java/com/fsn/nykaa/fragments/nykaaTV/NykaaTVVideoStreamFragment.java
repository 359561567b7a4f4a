/*
 * Drives a single video's detail screen: HLS playback through ExoPlayer, title and description, a
 * like toggle, related videos, linked products and a paged comment list. onViewCreated reads the
 * arguments, binds what is already known, builds the player and starts playback when a URL is
 * present; if full details are still needed, refreshVideo fetches them and bindVideoDetails swaps
 * in the parsed video, sets the comment counts and starts the product and comment loads.
 * totalComments, remainingComments and loadMoreItem are shared between the loading, posting and
 * deleting paths and must stay in step with the comment adapter, whose last row is a single
 * load-more footer. The player is released in onStop and rebuilt in onStart with its saved
 * position, except while an automatic error retry is pending. Fullscreen, back and retry commands
 * arrive as EventBus messages.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVListingActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.adapter.nykaaTV.NykaaTVCommentAdapter;
import com.fsn.nykaa.adapter.nykaaTV.NykaaTVVideoBinder;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.nykaatv.LikeAction;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.events.MessageEvent;
import com.fsn.nykaa.listeners.VideoPlayerView;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.model.objects.nykaaTV.AspectRatio;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVComment;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVCommentData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.FixedAspectLayout;
import com.fsn.nykaa.widget.nykaaTV.MiniProductItemView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCategorisedVideoView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCommentItemView;
import com.fsn.nykaa.widget.nykaaTV.loadMore.LoadMoreState;
import com.fsn.nykaa.widget.nykaaTV.loadMore.LoadMoreView;
import com.fsn.nykaa.widget.nykaaTV.player.PlayerMode;
import com.fsn.nykaa.widget.nykaaTV.player.SimpleExoPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class NykaaTVVideoStreamFragment extends Fragment implements NykaaTVVideoDetailActivity.BackPressListener, WidgetDataListener, VideoSelectionListener, ExpandableTextView.ReadMoreClickListener, VideoPlayerView, NykaaTVAddCommentFragment.OnCommentListener, LoadMoreView.LoadMoreListener, NykaaTVCommentItemView.DeleteListener {
    /**
     * Screen used when tracking screen views, video clicks and product clicks from this fragment.
     */
    private static final NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVVideoDetails;

    /**
     * One cookie store shared by every instance; initDataSource installs it as the process-wide
     * default handler, so stream requests that consult the default handler keep the origin's
     * cookies between playlist and segment fetches.
     */
    private static final CookieManager cookieManager = new CookieManager();
    /**
     * Each request tag carries the creation time so two instances never share a tag; the tags
     * label requests and are the keys invalidated in onDestroy.
     */
    private final String videoDetailTag = "VideoDetail:" + System.currentTimeMillis();
    private final String commentTag = "VideoComment:" + System.currentTimeMillis();
    private final String likeTag = "VideoLike:" + System.currentTimeMillis();
    private final String deleteCommentTag = "DeleteComment:" + System.currentTimeMillis();
    /**
     * Paired with resumeWindowIndex; C.TIME_UNSET means no saved position, so playback starts from
     * the default point.
     */
    private long resumePosition;

    // COMMENTS
    private long totalComments;
    /**
     * Comments not yet fetched: it starts equal to totalComments and drops by each page's size;
     * loadNextComments does nothing once it reaches zero or below.
     */
    private long remainingComments;

    static {
        // Cookies are accepted only when their domain matches the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private Context context;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory dataSourceFactory;
    private boolean playWhenReady;
    private int resumeWindowIndex;
    private Boolean isFullscreen = false;
    /**
     * Stays null until the arguments or the detail response supply a URL; bindVideoDetails only
     * fills it while still empty, so a URL passed in is never replaced.
     */
    private String videoUrl = null;
    private ArtworkLoadTask artworkTask;
    private NykaaTVVideo video;
    private boolean isPositionDiscontinuity;
    /**
     * Set after one automatic re-prepare following a player error and cleared when the player
     * reaches READY; while set, onStart and onStop leave the player alone.
     */
    private boolean playerErrorRetried = false;
    /**
     * Scroll offset saved when the description expands, restored when it collapses.
     */
    private int savedScrollY = 0;
    /**
     * Gates the detail fetch in refreshVideo; bindVideoDetails sets it false just before calling
     * refreshVideo so the response does not trigger a second fetch, and refreshVideo then sets it
     * back to true.
     */
    private boolean reloadOnStart = true;
    private NykaaTVCommentAdapter commentAdapter;
    /**
     * Action to replay once the login flow returns with a logged-in user.
     */
    private PendingAction pendingAction = PendingAction.LIKE;
    /**
     * True until the first comment page arrives; afterwards scrolling no longer loads pages and
     * further pages come only through the footer's load-more request.
     */
    private boolean canLoadCommentsOnScroll = true;
    /**
     * The one footer row kept at the end of the comment adapter; it is removed before comments are
     * inserted and rebuilt with fresh counts afterwards.
     */
    private LoadMoreState loadMoreItem = null;
    private boolean isLoadingComments = false;
    private boolean hasMoreComments = true;
    /**
     * Page 1 refreshes the whole adapter; later pages notify only the inserted range.
     */
    private long commentPage = 1;
    /**
     * First-page path; checkCommentsVisible rebuilds it with the video id and each successful page
     * replaces it with the response's next-page URL.
     */
    private String commentsUrl = "/comments?video_id=%s";
    private MiniProductAdapter miniProductAdapter;
    /**
     * Holds Product objects parsed from the product response; it is also handed to the detailed
     * products sheet.
     */
    private ArrayList miniProducts;
    @BindView(R.id.simpleExoPlayerView)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetlayout)
    View mInternetLayout;
    @BindView(R.id.stream_holder)
    View mStatusContainer;
    @BindView(R.id.categorised_video_view)
    NykaaTVCategorisedVideoView mSimilarVideosView;
    @BindView(R.id.rv_comments)
    RecyclerView mRVComments;
    @BindView(R.id.rv_miniproducts)
    RecyclerView mRVMiniProducts;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.total_views)
    TextView mTotalView;
    @BindView(R.id.tv_likes)
    TextView mLikes;
    @BindView(R.id.bt_share)
    Button mShareVideo;
    @BindView(R.id.tv_description)
    ExpandableTextView mDescription;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internet_connection)
    View mInternetIV;
    @BindView(R.id.parent_layout)
    RelativeLayout mParentLayout;
    @BindView(R.id.pb_miniproduct)
    ProgressBar mMiniProductsProgressBar;
    @BindView(R.id.video_stream)
    FixedAspectLayout fixedAspectLayout;
    @BindView(R.id.container_comments)
    View mCommentsContainer;
    @BindView(R.id.video_desc_container)
    CardView mVideoDescContainer;
    @BindView(R.id.video_products_container)
    CardView mVideoProductsContainer;
    @BindView(R.id.iv_refresh_mini_products)
    View mRefreshMiniProducts;
    @BindView(R.id.scroll_container)
    NestedScrollView mScrollContainer;
    @BindView(R.id.rv_comments_count)
    TextView mTotalCommentsView;
    @BindView(R.id.add_comment_hint)
    TextView mAddCommentHint;

    /**
     * Fetches the thumbnail bitmap on a background thread and, back on the main thread, installs
     * it as the player's default artwork.
     */
    private class ArtworkLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs off the main thread, so the blocking Glide get below is allowed here.
            return loadBitmap(strings);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showArtwork(bitmap);
        }

        protected Bitmap loadBitmap(String... artwork) {
            // Exactly one URL is expected; any other count yields null, which showArtwork ignores.
            if (artwork.length != 1) {
                return null;
            }
            Bitmap bitmap;
            try {
                // get() blocks until the bitmap is decoded or the load fails.
                bitmap = Glide.with(getActivity())
                        .asBitmap()
                        .load(artwork[0])
                        .submit(-1, -1)
                        .get();
            } catch (ExecutionException e) {
                // A failed or interrupted load is logged and reported as a null bitmap.
                Logger.logInfo("AkamaiStreamFragment", e.getMessage());
                bitmap = null;
            } catch (InterruptedException e) {
                Logger.logInfo("AkamaiStreamFragment", e.getMessage());
                bitmap = null;
            }

            return bitmap;
        }

        protected void showArtwork(Bitmap bitmap) {
            // The result may arrive after the fragment has detached or the activity has started
            // finishing, so it is dropped in those cases.
            if (bitmap == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (simpleExoPlayerView != null)
                simpleExoPlayerView.setDefaultArtwork(bitmap);
        }
    }

    /**
     * Which guarded action started the login flow.
     */
    private enum PendingAction {
        LIKE, COMMENT
    }

    public NykaaTVVideoStreamFragment() {
    }

    /**
     * The footer comes out first so the new comment can take index 0 and the footer can be rebuilt
     * at the end with the incremented total; remainingComments is unchanged because the new
     * comment is already on screen.
     */
    @Override
    public void onCommentPosted(NykaaTVComment comment) {
        removeLoadMoreItem();
        totalComments++;
        updateTotalComments();
        commentAdapter.insertItem(0, comment);
        commentAdapter.notifyItemInserted(0);
        addLoadMoreItem();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextComments();
    }

    /**
     * Null or empty input gives an empty list; otherwise each array element is wrapped in a
     * Product in order.
     */
    protected ArrayList parseProducts(JSONArray products) {
        if (products == null || products.length() == 0) {
            return new ArrayList<>();
        }
        ArrayList items = new ArrayList<>();
        List<Product> productList = items;
        for (int i = 0; i < products.length(); i++) {
            productList.add(new Product(products.optJSONObject(i)));
        }
        return items;
    }

    /**
     * Builds a footer from the current counts and appends it as the adapter's last row.
     */
    private void addLoadMoreItem() {
        loadMoreItem = new LoadMoreState(totalComments, remainingComments);
        commentAdapter.addItem(loadMoreItem);
        commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);
    }

    /**
     * Rebinds the visible fields and the like icon, then fetches full details only when
     * reloadOnStart allows it and an id exists; the flag is re-armed afterwards for the next call.
     */
    private void refreshVideo() {
        refreshVideoInfo();
        updateLikeIcon();
        if (reloadOnStart && !TextUtils.isEmpty(video.getVideoId())) {
            loadVideoDetails();
        }
        reloadOnStart = true;
    }

    /**
     * Does nothing when there is no footer or the adapter no longer holds it; otherwise removes it
     * and notifies its old index.
     */
    private void removeLoadMoreItem() {
        if (loadMoreItem == null || commentAdapter.getItemIndex(loadMoreItem) == -1) {
            return;
        }
        int itemIndex = commentAdapter.getItemIndex(loadMoreItem);
        commentAdapter.removeItemAt(itemIndex);
        commentAdapter.notifyItemRemoved(itemIndex);
    }

    /**
     * Loads the next comment page once more than 10% of the comment container's area lies inside
     * the scroll view's visible rectangle. Example: a 1000×400 container (400000 px²) overlapping
     * the visible area by 1000×60 (60000 px²) gives 15%, which triggers a load. A zero-size
     * container gives 0/0, which is NaN, and the comparison fails.
     */
    private void checkCommentsVisible(NestedScrollView scrollView) {
        if (isLoadingComments) {
            return;
        }
        // Skipped while a page is in flight so repeated scroll events do not stack requests.
        Rect containerBounds = new Rect();
        scrollView.getGlobalVisibleRect(containerBounds);
        int[] commentsLocation = new int[2];
        mCommentsContainer.getLocationOnScreen(commentsLocation);

        // Rectangle of the comments container built from its on-screen position and current size.
        Rect commentsRect = new Rect(commentsLocation[0], commentsLocation[1], commentsLocation[0] + mCommentsContainer.getWidth(), commentsLocation[1] + mCommentsContainer.getHeight());
        float totalArea = commentsRect.width() * commentsRect.height();
        // Overlap width times overlap height, each clamped at zero so disjoint rectangles give no
        // area.
        float insidePx = (float) Math.max(0, Math.min(commentsRect.right, containerBounds.right) - Math.max(commentsRect.left, containerBounds.left)) *
                Math.max(0, Math.min(commentsRect.bottom, containerBounds.bottom) - Math.max(commentsRect.top, containerBounds.top));
        float insidePercentage = insidePx / totalArea * 100;

        if (canLoadCommentsOnScroll && insidePercentage > 10) {
            // The scroll trigger always fetches from the first page of this video's comments.
            commentsUrl = String.format("/comments?video_id=%s", video.getVideoId());
            loadNextComments();
        }
    }

    /**
     * Clears the saved position so the next prepare starts from the default position, which for a
     * live stream is the live edge.
     */
    private void resetPlaybackPosition() {
        resumeWindowIndex = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }


    /**
     * Flips the liked flag and moves the count by one in the matching direction, e.g. liked with
     * 12 becomes unliked with 11; used both for the optimistic update and to roll it back.
     */
    private void toggleLikeState() {
        boolean isLiked = video.isLiked();
        video.setLiked(!isLiked);
        video.setLikeCount(isLiked ? video.getLikeCount() - 1 : video.getLikeCount() + 1);
        updateLikeIcon();
        refreshVideoInfo();
    }

    /**
     * The requested action is read before the local toggle, so a liked video sends UNLIKE; the UI
     * flips immediately and is flipped back on an error or a response without success.
     */
    private void sendLikeRequest() {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(getActivity());
        LikeAction likeAction = video.isLiked() ? LikeAction.UNLIKE : LikeAction.LIKE;
        String likeUrl = String.format("/like?videoId=%s&status=%s", video.getVideoId(), likeAction.name());

        toggleLikeState();

        NykaaRestClient.getInstance(getContext()).getNykaaTv(likeUrl, null, new NykaaTvResponseHandler() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
                handleLikeResponse(response, activityWeakReference);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                handleError(error);
            }

            private void handleError(NykaaResponseListener.ApiError2 error) {
                // Connection failures get a fixed message; any other error shows the server's
                // message.
                if (error.getTitle().equals("Connection Error")) {
                    NKUtils.showToast(getContext(), "No connection.");
                } else {
                    NKUtils.showToast(getContext(), error.getMessage());
                }
                // Reverts the optimistic toggle made before the request.
                toggleLikeState();
            }
        }, likeTag);
    }

    /**
     * Ten seconds after a fullscreen change, returns orientation control to the sensor so the
     * forced orientation does not stay locked.
     */
    private void scheduleOrientationUnlock() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOrientation(false, true);
            }
        }, 10000);
    }

    /**
     * Requests one comment page. While it runs, the footer is replaced by a loading-state footer
     * and isLoadingComments blocks further calls from scrolling or the footer.
     */
    private void loadNextComments() {
        if (isLoadingComments || remainingComments <= 0) {
            return;
        }
        isLoadingComments = true;

        removeLoadMoreItem();

        // Zero counts with the loading flag set; the footer view presumably shows progress for
        // this state.
        loadMoreItem = new LoadMoreState(0, 0, true);
        commentAdapter.addItem(loadMoreItem);
        commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);

        NykaaRestClient
                .getInstance(getContext())
                .getNykaaTv(commentsUrl, null, new NykaaTvResponseHandler() {
                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((JSONObject) result);
                    }

                    public void onSuccess(JSONObject response) {
                        // The loading footer is removed before either outcome is handled.
                        removeLoadMoreItem();
                        // A null response clears the loading flag and restores a normal footer so
                        // another load can be requested.
                        if (response == null) {
                            isLoadingComments = false;
                            addLoadMoreItem();
                        }
                        if (response != null) {
                            // From the first successful page on, scrolling no longer triggers
                            // loads.
                            canLoadCommentsOnScroll = false;
                            NykaaTVCommentData commentData = new Gson().fromJson(response.toString(), NykaaTVCommentData.class);
                            // Example: 25 total, first page of 10 leaves 15 remaining, so
                            // hasMoreComments is true, commentPage becomes 2 and the next URL
                            // comes from the response.
                            remainingComments -= commentData.getComments().size();
                            commentAdapter.addAll(commentData.getComments());
                            hasMoreComments = remainingComments > 0;
                            mTotalCommentsView.setText(getString(R.string.total_comments_template, totalComments));
                            loadMoreItem = new LoadMoreState(totalComments, remainingComments);
                            commentAdapter.addItem(loadMoreItem);
                            // On later pages the range starts at the first new comment and covers
                            // the new comments plus the footer: with 21 items after adding 10
                            // comments and the footer, it starts at 21 − 10 − 1 = 10 and spans 11
                            // rows.
                            if (commentPage == 1)
                                commentAdapter.notifyDataSetChanged();
                            else
                                commentAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - commentData.getComments().size() - 1, commentData.getComments().size() + 1);

                            // The URL and page number only advance while comments remain; on the
                            // last page they are left as they were.
                            if (hasMoreComments) {
                                commentPage++;
                                commentsUrl = commentData.getNextPageUrl();
                            }
                            isLoadingComments = false;
                        }
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        // After an error the loading flag is cleared and the loading footer
                        // removed.
                        isLoadingComments = false;
                        removeLoadMoreItem();
                        if (error.getTitle().equals("Connection Error")) {
                            NKUtils.showToast(getContext(), "No connection.");
                            // A connection error on the first page leaves no footer, but scroll
                            // loading is still enabled, so scrolling can retry; other errors get a
                            // normal footer for a manual retry.
                            if (commentPage > 1)
                                addLoadMoreItem();
                        } else {
                            addLoadMoreItem();
                        }
                    }
                }, commentTag);
    }

    /**
     * Shows the products card with only its progress bar, then requests the products for the
     * video's product ids through the cached GET.
     */
    private void loadMiniProducts() {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(getActivity());
        mMiniProductsProgressBar.setVisibility(View.VISIBLE);
        mVideoProductsContainer.setVisibility(View.VISIBLE);
        mRVMiniProducts.setVisibility(View.GONE);
        mRefreshMiniProducts.setVisibility(View.GONE);

        // Call to get product details...
        NykaaRestClient.getInstance(getActivity()).getWithCache("/products/livestream_product", buildProductIdsParams(), new NykaaResponseListener() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject responseJson) {
                // The response can outlive the activity, so views are touched only while it exists
                // and is not finishing.
                if (activityWeakReference.get() == null || activityWeakReference.get().isFinishing()) {
                    return;
                }
                mMiniProductsProgressBar.setVisibility(View.GONE);

                JSONArray products_json = responseJson.optJSONArray("product_list");
                miniProducts = parseProducts(products_json);

                // An empty or missing product_list hides the whole products card.
                if (miniProducts.size() > 0) {
                    mRVMiniProducts.setVisibility(View.VISIBLE);
                    miniProductAdapter.setProducts(miniProducts);
                } else {
                    mRVMiniProducts.setVisibility(View.GONE);
                    mVideoProductsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                if (activityWeakReference.get() == null || activityWeakReference.get().isFinishing()) {
                    return;
                }
                mMiniProductsProgressBar.setVisibility(View.GONE);
                mRVMiniProducts.setVisibility(View.GONE);
                // The refresh icon lets the user reload through refreshMiniProducts.
                mRefreshMiniProducts.setVisibility(View.VISIBLE);
            }
        }, "video_product_request");
    }

    /**
     * Hides similar videos, products and the error layout, shows the progress bar and requests
     * details from the video's own endpoint when it has one, else from the path built from its id.
     */
    private void loadVideoDetails() {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(getActivity());
        mSimilarVideosView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        mVideoProductsContainer.setVisibility(View.GONE);

        Logger.logInfo("Video Id", video.getVideoId());
        String videoDetailUri = !TextUtils.isEmpty(video.getApiEndPoint()) ? video.getApiEndPoint() : "/videos/" + video.getVideoId();
        NykaaRestClient
                .getInstance(getContext())
                .getNykaaTv(videoDetailUri, null,
                        new NykaaTvResponseHandler() {

                            @Override
                            public void onSuccess(Object result) {
                                onSuccess((JSONObject) result);
                            }

                            public void onSuccess(JSONObject response) {
                                if (activityWeakReference.get() == null || activityWeakReference.get().isFinishing()) {
                                    return;
                                }
                                bindVideoDetails(response);
                            }

                            @Override
                            public void onError(NykaaResponseListener.ApiError2 error) {
                                handleError(error);
                            }

                            // Replaces the progress bar with the error layout; connection failures
                            // show the connection image, other failures the error label, and the
                            // retry button calls onRetry.
                            private void handleError(NykaaResponseListener.ApiError2 error) {
                                mSimilarVideosView.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                mInternetLayout.setVisibility(View.VISIBLE);
                                if (error.getTitle().equals("Connection Error")) {
                                    mErrorLabel.setVisibility(View.GONE);
                                    mInternetIV.setVisibility(View.VISIBLE);
                                } else {
                                    mErrorLabel.setVisibility(View.VISIBLE);
                                    mInternetIV.setVisibility(View.GONE);
                                }
                            }
                        }, videoDetailTag);
    }

    /**
     * Sends the video's product id string as a single product_ids parameter; the log in
     * bindVideoDetails treats it as comma-separated.
     */
    private HashMap buildProductIdsParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("product_ids", video.getProductIds());
        return requestParams;
    }

    /**
     * A null response, or one whose success flag is false or absent, reverts the optimistic like
     * toggle, but only while the activity is still alive.
     */
    private void handleLikeResponse(JSONObject response, WeakReference<Activity> activityWeakReference) {
        if (response != null) {
            Boolean success = response.optBoolean("success", false);
            if (!success && activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                toggleLikeState();
            }
        } else {
            if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                toggleLikeState();
            }
        }
    }

    /**
     * Turns decoder-initialization failures into a readable toast, then recovers: falling behind a
     * live window restarts at the live edge, any other error gets one silent re-prepare, and a
     * second error in a row shows the retry view.
     */
    private void onPlaybackError(ExoPlaybackException e) {
        Logger.logEvent("AkamaiStreamFragment", "Listener-onPlayerError..." + e.getMessage());
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null decoder name means no decoder could be found; a non-null name means one
                // was found but failed to start.
                String decoderName = decoderInitializationException.codecInfo != null
                        ? decoderInitializationException.codecInfo.name : null;
                if (decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        // Clearing the saved position makes the re-prepare start from the default position instead
        // of the stale one.
        if (isBehindLiveWindow(e)) {
            resetPlaybackPosition();
            preparePlayback();
        } else {
            // playerErrorRetried is only cleared when the player reaches READY, so two failures
            // without a successful start in between end in the retry view.
            if (!playerErrorRetried) {
                playerErrorRetried = true;
                preparePlayback();
            } else
                simpleExoPlayerView.setRetryView(true);
        }
    }

    /**
     * Binds a detail response: a null response closes the screen with a toast; otherwise the
     * parsed video replaces the current one and drives similar videos, aspect ratio, playback,
     * comment counts and products.
     */
    private void bindVideoDetails(JSONObject response) {
        mProgressBar.setVisibility(View.GONE);
        if (response != null) {
            fixedAspectLayout.setVisibility(View.VISIBLE);
            mVideoDescContainer.setVisibility(View.VISIBLE);
            mStatusContainer.setVisibility(View.VISIBLE);
            // From here on every method reads this parsed instance, not the one from the
            // arguments.
            video = new Gson().fromJson(response.toString(), NykaaTVVideo.class);
            // Similar videos are shown only when the response has at least one child.
            if (video.getSimilarVideos() != null && video.getSimilarVideos().getChilds() != null && video.getSimilarVideos().getChilds().size() > 0) {
                mSimilarVideosView.setVisibility(View.VISIBLE);
                NykaaTVData widgetData = video.getSimilarVideos();
                widgetData.setCategoryId(video.getCategoryId());
                widgetData.setTitle(getResources().getString(R.string.nykaa_tv_product_title));
                mSimilarVideosView.bindData(
                        new NykaaTVWidgetData(widgetData, NykaaTVWidgetData.WidgetType.EXPERT_FEATURED.getKey()),
                        this,
                        this,
                        null
                );
            }
            applyAspectRatio();
            // Stops the refreshVideo call below from requesting these same details again.
            reloadOnStart = false;
            // Playback starts here only when the arguments gave no URL, so a player already
            // running is not re-prepared.
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = video.getVideoUrl();
                preparePlayback();
            }

            totalComments = video.getTotalComments();
            // The comment list starts over from the first page, so every comment counts as not yet
            // fetched.
            remainingComments = totalComments;
            refreshVideo();
            scrollToTop();
            if (!TextUtils.isEmpty(video.getProductIds())) {
                // Load Mini products...
                loadMiniProducts();
                Logger.logInfo("Video Detail", "Video Id:" + video.getVideoId() + ", Total products: " + video.getProductIds().split(",").length + ", Product Ids: " + video.getProductIds());
            }

            // Check comments...
            mCommentsContainer.setVisibility(View.VISIBLE);
            // With comments, the scroll listener is installed and a check runs after the next
            // layout pass in case the container is already visible; with none, a footer with zero
            // counts is added straight away.
            if (totalComments > 0) {
                setCommentsScrollListener();
                mCommentsContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        checkCommentsVisible(mScrollContainer);
                    }
                });
            } else {
                loadMoreItem = new LoadMoreState(totalComments, remainingComments);
                commentAdapter.addItem(loadMoreItem);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            NKUtils.showToast(context, "No video found.");
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().finish();
        }
    }

    /**
     * Builds the HTTP data source factory used by the HLS source, shares the app-wide bandwidth
     * meter, installs the cookie store and then creates the player.
     */
    private void initDataSource() {
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(getContext());

        dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Exoplayer"), bandwidthMeter);

        CookieHandler cookieHandler = CookieHandler.getDefault();
        // Reference comparison, so the default handler is set only when something else is
        // installed.
        if (cookieHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        initPlayer();
    }

    /**
     * True only for source errors whose cause chain contains BehindLiveWindowException, meaning
     * playback fell out of the live window.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    /**
     * Creates the player once; later calls return early while a player exists. The view is bound
     * with controller and artwork enabled and, for live videos, switched to live mode.
     */
    private void initPlayer() {
        if (player != null) {
            return;
        }
        ExoTrackSelection.Factory trackSelectionFactory;
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        TrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);

        player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();

        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setControllerVisible(true);
        if (video != null && video.isLive()) {
            simpleExoPlayerView.setPlayerMode(PlayerMode.LIVE);
        }

        simpleExoPlayerView.setPlayer(player);
        simpleExoPlayerView.setUseArtwork(true);
        simpleExoPlayerView.setOverlayVisibility(false, false);

        addPlayerListener();
    }

    /**
     * The content argument pre-fills the dialog, which lets a dismissed draft be reopened intact.
     */
    private void showAddCommentDialog(String content) {
        NykaaTVAddCommentFragment commentFragment = NykaaTVAddCommentFragment.newInstance(video.getVideoId(), content);
        commentFragment.setCommentListener(this);
        commentFragment.show(getChildFragmentManager(), "CommentBox");
    }

    /**
     * Accepts either a full video or just its id; with only an id, the player and description are
     * hidden until bindVideoDetails shows them.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments.containsKey(NykaaTVVideoDetailActivity.extraVideo)) {
            video = arguments.getParcelable(NykaaTVVideoDetailActivity.extraVideo);
            if (video != null && !TextUtils.isEmpty(video.getVideoUrl())) {
                videoUrl = video.getVideoUrl();
            }
            // Applied now so the player area has the right shape before any detail fetch.
            applyAspectRatio();
        } else if (arguments.containsKey(NykaaTVVideoDetailActivity.extraVideoId)) {
            video = new NykaaTVVideo(arguments.getString(NykaaTVVideoDetailActivity.extraVideoId));
            fixedAspectLayout.setVisibility(View.GONE);
            mVideoDescContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the player if needed and, when a URL is known, loads the thumbnail as artwork and
     * prepares an HLS source. This path reads the video's thumbnails, so a URL is only set
     * together with a video.
     */
    private void preparePlayback() {
        if (player == null) {
            initDataSource();
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            simpleExoPlayerView.setUseArtwork(true);
            loadArtwork(video.getVideoThumbnails().getMedium());

            final Uri uri = Uri.parse(videoUrl);
            MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            // A saved window index means a position saved by releasePlayer; seeking there before
            // prepare makes playback resume at that point.
            boolean haveResumePosition = resumeWindowIndex != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindowIndex, resumePosition);
            }
            // The position is reset only when there is nothing to resume; player state is kept.
            player.prepare(mediaSource, !haveResumePosition, false);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            // True from onCreate, or the value the player held when it was last released.
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * The binder fills the title, likes, views and description through this fragment's view
     * getters; the description's truncation is reset first so new text is measured afresh.
     */
    private void refreshVideoInfo() {
        if (video != null) {
            mDescription.resetTruncation();
            new NykaaTVVideoBinder(getContext(), video).bind(this);
            updateTotalComments();
        }
    }

    /**
     * Saves the play flag and position before releasing, then clears the field so the next
     * preparePlayback builds a new player.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            savePlaybackPosition();
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Reacts only when scrollY grows, i.e. when the content scrolls down toward the comments.
     */
    private void setCommentsScrollListener() {
        mScrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int dx = scrollY - oldScrollY;
                if (dx > 0) {
                    checkCommentsVisible(v);
                }
            }
        });
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode and lets the player layout
     * ignore its aspect ratio so it fills the screen.
     */
    private void enterFullscreen() {
        if (getActivity() != null) {
            isFullscreen = true;
            simpleExoPlayerView.setIsFullScreen(true);
            fixedAspectLayout.setIgnoreAspectRatio(true);
            getActivity().getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The mirrored flag takes priority and hands control to the sensor; otherwise the first flag
     * chooses portrait and its absence landscape. Callers pass (true,false) on exit, (false,false)
     * on entry and (false,true) for the delayed unlock.
     */
    private void setOrientation(boolean isDynamicFullScreenEnabled, boolean verticallyMirrored) {
        if (getActivity() != null) {
            if (verticallyMirrored)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            else if (isDynamicFullScreenEnabled)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Applies only the typography of a style: the label's colors are saved first and restored
     * afterwards, so any color the style sets is undone.
     */
    private void applyTextStyle(TextView label, TypographyResolver.TextStyle2 style) {
        if (label == null) {
            return;
        }
        ColorStateList previousColorStateList = label.getTextColors();
        TextStyler.applyTextStyle(label, getContext(), style);
        label.setTextColor(previousColorStateList);
    }

    /**
     * Clearing the UI flags brings the system bars back, and the layout returns to its fixed
     * aspect ratio.
     */
    private void exitFullscreen() {
        if (getActivity() != null) {
            isFullscreen = false;
            simpleExoPlayerView.setIsFullScreen(false);
            getActivity().getWindow().getDecorView().
                    setSystemUiVisibility(0);
            fixedAspectLayout.setIgnoreAspectRatio(false);
        }
    }

    /*
        Life cycle methods
     */

    @Override
    public void onAttach(Context context) {
        // Keeps the context for toasts and registers with the hosting activity so back presses
        // reach handleBack.
        super.onAttach(context);

        this.context = context;
        if (getActivity() != null && getActivity() instanceof NykaaTVVideoDetailActivity.BackPressListener) {
            ((NykaaTVVideoDetailActivity) getActivity()).setBackPressListener(this);
        }
    }

    /**
     * Sets up a vertical comment list; the divider decoration is added only when its drawable
     * resolves.
     */
    private void initCommentList() {
        mRVComments.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.comments_divider);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
            mRVComments.addItemDecoration(itemDecoration);
        }

        // The fragment serves as both the adapter's load-more listener and its delete listener.
        commentAdapter = new NykaaTVCommentAdapter(getContext(), this);
        commentAdapter.setCommentItemListener(this);
        mRVComments.setAdapter(commentAdapter);
    }

    /**
     * Applies typography to each labelled view while keeping its existing text colors.
     */
    private void applyTextStyles() {
        applyTextStyle(mTotalCommentsView, TypographyResolver.TextStyle2.TitleSmall);
        applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(mTotalView, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mLikes, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mShareVideo, TypographyResolver.TextStyle2.ButtonLarge);
        applyTextStyle(mDescription, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mAddCommentHint, TypographyResolver.TextStyle2.BodyLarge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before the list setup below, which uses the bound views.
        View rootView = inflater.inflate(R.layout.fragment_nykaa_tv_video_stream, container, false);

        ButterKnife.bind(this, rootView);
        mVideoDescContainer.setBackground(null);
        mVideoProductsContainer.setBackground(null);
        mCommentsContainer.setBackground(null);

        initMiniProductList();
        initCommentList();

        return rootView;
    }


    /**
     * Horizontal product strip backed by an adapter that starts empty until products load.
     */
    private void initMiniProductList() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVMiniProducts.setLayoutManager(llm);
        miniProductAdapter = new MiniProductAdapter();
        mRVMiniProducts.setAdapter(miniProductAdapter);
    }

    /**
     * Order matters: arguments supply the video before refreshVideo binds it or fetches details,
     * and the player must exist before preparePlayback uses it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTextStyles();
        readArguments();
        refreshVideo();
        initDataSource();
        preparePlayback();
    }

    /**
     * Hides the action bar, registers for control events and defaults to autoplay with no saved
     * position.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        playWhenReady = true;
        resetPlaybackPosition();
    }

    /**
     * onStop unregisters from EventBus, so registration is restored here; the like icon is redrawn
     * in case the liked state changed while away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mLikes != null)
            updateLikeIcon();
        NykaaTvAnalytics.trackScreen(analyticsScreen);
    }

    /**
     * While an error retry is pending, the player is left as it is rather than rebuilt.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!playerErrorRetried) {
            if (player == null) {
                initDataSource();
            }
            preparePlayback();
        }
    }

    /**
     * Releasing here saves the position for the next onStart, except while an error retry is
     * pending.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!playerErrorRetried) {
            releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the player and any artwork load, then drops cached responses stored under this
     * instance's tags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (artworkTask != null && !artworkTask.isCancelled()) {
            artworkTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
        NykaaRestClient.getInstance(getContext()).invalidateCache(commentTag);
        NykaaRestClient.getInstance(getContext()).invalidateCache(videoDetailTag);
        NykaaRestClient.getInstance(getContext()).invalidateCache(deleteCommentTag);
        NykaaRestClient.getInstance(getContext()).invalidateCache(likeTag);
    }

    /**
     * Retry button on the error layout repeats the detail request.
     */
    @OnClick(R.id.retry)
    protected void onRetry() {
        loadVideoDetails();
    }

    @OnClick(R.id.iv_refresh_mini_products)
    protected void refreshMiniProducts() {
        loadMiniProducts();
    }

    @OnClick(R.id.bt_share)
    protected void shareVideo() {
        video.shareVideo(getActivity());
    }

    /**
     * The getters below feed the view binder; views this screen does not have return null.
     */
    @Override
    public TextView getDescriptionView() {
        return mDescription;
    }

    @Override
    public AppCompatImageView getImageView() {
        return null;
    }

    @Override
    public TextView getDurationView() {
        return null;
    }

    @Override
    public TextView getLikesView() {
        return mLikes;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public TextView getCategoryView() {
        return null;
    }

    @Override
    public View getLiveIndicator() {
        return null;
    }

    @Override
    public TextView getViewsView() {
        return mTotalView;
    }

    /**
     * In fullscreen, forces portrait, leaves fullscreen and releases the orientation lock after a
     * delay; otherwise the activity handles back.
     */
    @Override
    public void handleBack() {
        if (isFullscreen) {
            setOrientation(true, false);
            exitFullscreen();
            scheduleOrientationUnlock();
        } else if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Back is consumed by this fragment only while fullscreen.
     */
    @Override
    public boolean canHandleBack() {
        return isFullscreen;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public VideoPlayerView.ContentQuality getQuality() {
        return null;
    }

    /**
     * Asks before dropping a draft; the dialog cannot be cancelled, "Keep Writing" reopens the
     * dialog with the same text, and "Discard" just closes it.
     */
    @Override
    public void onCommentDismissed(final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        builder.setCancelable(false);
        builder.setMessage("Discard comment?")
                .setNegativeButton("Keep Writing", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAddCommentDialog(content);
                    }
                }).setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Tracks the click and opens the chosen video in a new detail activity with a slide
     * transition.
     */
    @Override
    public void onVideoSelected(NykaaTVVideo video) {
        NykaaTvAnalytics.Screen screen = analyticsScreen;
        NykaaTvAnalytics.trackEventWithDimensions(screen, NykaaTvAnalytics.EventType.VideoClicked, video.getVideoTitle(), video.getTrackingParams());
        startActivity(NykaaTVVideoDetailActivity.newIntentWithVideo(getContext(), video, screen));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Tracks the tapped product and opens the detailed products sheet at that position with the
     * full product list.
     */
    private void openProductDetails(int position) {

        trackProductClick(miniProductAdapter.getProduct(position));
        NykaaTVDetailedProductsFragment productFragment = NykaaTVDetailedProductsFragment.newInstance(position, miniProducts, video.getProductsCategory(), video.getVideoId(), video.getCategoryId());
        productFragment.show(getFragmentManager(), "Detailed Products");
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Skips tracking when the position did not map to a product; the category dimension is added
     * only when the video has one.
     */
    private void trackProductClick(Product product) {
        if (product != null) {
            SparseArray<String> customDimensions = new SparseArray<>();
            customDimensions.put(NykaaTvAnalytics.CustomDimension.PRODUCT_ID.getValue(), product.getId());
            customDimensions.put(NykaaTvAnalytics.CustomDimension.VIDEO_ID.getValue(), video.getVideoId());
            if (!TextUtils.isEmpty(video.getCategoryId()))
                customDimensions.put(NykaaTvAnalytics.CustomDimension.CATEGORY_ID.getValue(), video.getCategoryId());
            NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.ProductThumbnailClicked, product.getName(), customDimensions);
        }
    }

    /**
     * Sends the widget's own view-all tracking dimensions with its title.
     */
    private void trackViewAllClick(NykaaTVWidgetData widgetData) {
        if (widgetData != null && widgetData.getData() != null) {
            SparseArray<String> dimensionSparseArray = widgetData.getData().getViewAllTrackingParams();
            NykaaTvAnalytics.trackEventWithDimensions(NykaaTvAnalytics.Screen.NykaaTVVideoDetails,
                    NykaaTvAnalytics.EventType.ViewAllClicked,
                    widgetData.getData().getTitle(), dimensionSparseArray);
        }
    }

    /**
     * Opens the full listing for the related-videos widget using its category, endpoint and filter
     * setting.
     */
    @Override
    public void onWidgetDataLoaded(NykaaTVWidgetData data) {
        trackViewAllClick(data);
        startActivity(NykaaTVListingActivity.newIntent(getContext(), getString(R.string.label_you_may_like), data.getData().getCategoryId(), data.getData().getApiEndPoint(), data.getData().isHasFilters()));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * When the login flow comes back with these codes, a logged-in user and the as_guest origin,
     * the comment rows are rebound and the action that required login is replayed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == 106 && User.getUserStatus(getContext()) == User.UserStatus.LoggedIn && data.getStringExtra("from_where").equals("as_guest")) {
            commentAdapter.notifyDataSetChanged();

            if (pendingAction != null) {
                switch (pendingAction) {
                    case LIKE:
                        // A simulated click goes through onLikeVideo, which now sees a logged-in
                        // user and sends the like.
                        mLikes.performClick();
                        break;
                    case COMMENT:
                        showAddCommentDialog("");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick(R.id.add_comment_hint)
    protected void onAddComment() {
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            showAddCommentDialog("");
        } else {
            pendingAction = PendingAction.COMMENT;
            NKUtils.startLogin("as_guest", " App:NykaaTVVideoDetail", getActivity(), this);
        }
    }

    @Override
    public void onReadMoreClick(boolean sate) {
        if (sate) {
            savedScrollY = mScrollContainer.getScrollY();
        } else {
            mScrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    mScrollContainer.scrollTo(0, savedScrollY);
                }
            });
        }
    }

    /**
     * Waits 500 ms so the newly bound content is laid out before scrolling back to the top.
     */
    private void scrollToTop() {
        mScrollContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.smoothScrollTo(0, 0);
            }
        }, 500);
    }

    /**
     * Sets height divided by width on the player layout, e.g. 1080/1920 = 0.5625; a missing ratio
     * or a zero side leaves the layout unchanged.
     */
    private void applyAspectRatio() {
        if (video == null || video.getAspectRatio() == null) {
            return;
        }

        AspectRatio aspectRatio = video.getAspectRatio();

        if (aspectRatio.getHeight() == 0 || aspectRatio.getWidth() == 0) {
            return;
        }
        fixedAspectLayout.setAspectRatio((float) aspectRatio.getHeight() / (float) aspectRatio.getWidth());
    }

    /**
     * Any earlier load is cancelled first so a late result cannot replace the current artwork.
     */
    private void loadArtwork(String artwork) {
        if (artworkTask != null && !artworkTask.isCancelled()) {
            artworkTask.cancel(true);
        }
        artworkTask = new ArtworkLoadTask();
        artworkTask.execute(artwork);
    }

    /**
     * Filled or outline heart depending on the liked state; nothing happens without a video.
     */
    private void updateLikeIcon() {
        if (video != null) {
            mLikes.setCompoundDrawablesWithIntrinsicBounds(video.isLiked() ? R.drawable.ic_liked : R.drawable.ic_like, 0, 0, 0);
        }
    }

    /**
     * A non-seekable window stores TIME_UNSET so the resume seek uses the default position;
     * negative positions are clamped to zero.
     */
    private void savePlaybackPosition() {
        resumeWindowIndex = player.getCurrentWindowIndex();
        resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    /**
     * Dispatches player control messages by their string: fullscreen toggle, back arrow, and
     * next/previous, which are only logged. Any other message is treated as a retry and
     * re-prepares playback with the retry view hidden.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals(getString(R.string.custom_exo_fullscreen))) {
            if (isFullscreen) {
                isFullscreen = false;
                setOrientation(true, false);
                exitFullscreen();
                scheduleOrientationUnlock();
            } else {
                isFullscreen = true;
                // Entering fullscreen forces landscape first; the sensor takes over again after
                // the delay.
                setOrientation(false, false);
                enterFullscreen();
                scheduleOrientationUnlock();
            }
        } else if (messageEvent.getMessage().equals(getString(R.string.custom_exo_back_arrow))) {
            // The back arrow leaves fullscreen in the same way as handleBack; otherwise the
            // activity handles back.
            if (isFullscreen) {
                isFullscreen = false;
                setOrientation(true, false);
                exitFullscreen();
                scheduleOrientationUnlock();
            } else {
                getActivity().onBackPressed();
            }
        } else if (messageEvent.getMessage().equals(getString(R.string.custom_exo_next))) {
            Logger.logInfo("ControlAction: ", "Next");
        } else if (messageEvent.getMessage().equals(getString(R.string.custom_exo_previous))) {
            Logger.logInfo("ControlAction: ", "Previous");
        } else {
            simpleExoPlayerView.setRetryView(false);
            preparePlayback();
        }

    }

    /**
     * Horizontal product strip; setProducts swaps in the caller's list and redraws everything.
     */
    private class MiniProductAdapter extends RecyclerView.Adapter<MiniProductAdapter.MiniProductViewHolder> {

        private List<Product> products;

        public MiniProductAdapter() {
            products = new ArrayList<>();
        }

        public void setProducts(List<Product> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        /**
         * Returns null for RecyclerView.NO_POSITION (-1) or an index past the end, which
         * trackProductClick then skips.
         */
        private Product getProduct(int position) {
            if (position == -1 || position >= products.size()) {
                return null;
            }
            return (Product) products.get(position);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @NonNull
        @Override
        public MiniProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            return new MiniProductViewHolder(new MiniProductItemView(viewGroup.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull MiniProductViewHolder miniProductViewHolder, int i) {
            bindMiniProduct(miniProductViewHolder, i);
        }

        /**
         * The click reads the holder's position at click time, not the bound index, so it stays
         * right after the list changes.
         */
        public void bindMiniProduct(final MiniProductViewHolder miniProductViewHolder, int i) {
            ((MiniProductItemView) miniProductViewHolder.itemView).setData(products.get(i));
            miniProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetails(miniProductViewHolder.getAdapterPosition());
                }

            });
        }

        class MiniProductViewHolder extends RecyclerView.ViewHolder {

            public MiniProductViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Deletes a comment on the server and, on success, removes its row and lowers the total; at
     * zero the footer is rebuilt with zero counts.
     */
    @Override
    public void onDelete(NykaaTVComment comment) {
        NykaaRestClient.getInstance(getContext()).deleteNykaaTv(String.format("/comments/%s", comment.getCommentId()), null, new NykaaTvResponseHandler() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
                if (response != null) {
                    boolean success = response.optBoolean("success");
                    if (success) {
                        // -1 means the comment is no longer in the adapter, so the counts are left
                        // alone.
                        int index = commentAdapter.removeItem(comment);
                        if (index != -1) {
                            commentAdapter.notifyItemRemoved(index);
                            // Update total counts...
                            totalComments--;
                            updateTotalComments();
                            if(totalComments == 0){
                                remainingComments = totalComments;
                                removeLoadMoreItem();
                                loadMoreItem = new LoadMoreState(totalComments, remainingComments);
                                commentAdapter.addItem(loadMoreItem);
                                commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);
                            }
                        }

                    }
                        // The toast reports the server's success flag even when the row was
                        // already gone.
                        NKUtils.showToast(getContext(), success ? "Comment deleted." : "Comment not deleted.");
                } else
                    NKUtils.showToast(getContext(), "Comment not deleted.");
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                NKUtils.showToast(getContext(), error.getMessage());
            }
        }, "DeleteComment");
    }

    /**
     * Keeps the video model's count and the header text equal to totalComments.
     */
    private void updateTotalComments() {
        video.setTotalComments(totalComments);
        mTotalCommentsView.setText(getString(R.string.total_comments_template, totalComments));
    }

    @OnClick(R.id.tv_likes)
    protected void onLikeVideo() {
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            sendLikeRequest();
        } else {
            NKUtils.startLogin("as_guest", " App:NykaaTVVideoDetail", getActivity(), this);
            pendingAction = PendingAction.LIKE;
        }
    }


    /**
     * Logs player callbacks and routes errors and state changes into the retry and end-of-playback
     * handling.
     */
    private void addPlayerListener() {
        player.addListener(new Player.Listener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onLoadingChanged...");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                isPositionDiscontinuity = true;
                Logger.logEvent("AkamaiStreamFragment", "Listener-onPositionDiscontinuity...");
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                // The player's errors are ExoPlaybackExceptions (source, renderer or unexpected).
                if (e instanceof ExoPlaybackException) {
                    onPlaybackError((ExoPlaybackException) e);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onPlayerStateChanged..." + playbackState);
                // Reaching READY after a retry clears the flag, so a later error again gets one
                // automatic retry.
                if (playerErrorRetried && playbackState == Player.STATE_READY) {
                    // Reset the flag.
                    playerErrorRetried = false;
                } else {
                    // Repeat is off, so at the end the player is moved back to the start.
                    if (playbackState == Player.STATE_ENDED) {
                        if (player != null)
                            player.seekTo(0);
                        isPositionDiscontinuity = false;
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onTimelineChanged...");
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onTracksChanged...");
            }
        });
    }
}
