/*
 * Plays an HLS video in an ExoPlayer view and, as playback reaches timed marks, overlays the
 * product tied to each mark, while a grid below lists the products linked to the video. The
 * arguments carry product ids, the stream link, titles and a JSON map from second offsets to
 * product ids. parseTimerMap turns that map into sorted times, which initPlayer hands to the view
 * as interval marks, and findProductIdAt maps each reached mark back to a product that
 * loadProducts put in the adapter. Video entries read from the checkout cache form a playlist;
 * next and previous EventBus messages step through it, and loadCurrentVideo swaps in that entry's
 * fields and restarts the player. Lifecycle callbacks release and rebuild the player, saving the
 * position in between, and a retrying flag allows one automatic rebuild after a playback error
 * before a retry view appears.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.VideoStreamActivity;
import com.fsn.nykaa.adapter.ProductItemPresenter;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.manager.CheckoutCacheManager;
import com.fsn.nykaa.events.MessageEvent;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.views.BasicProductView;
import com.fsn.nykaa.views.SimpleExoPlayerView;
import com.fsn.nykaa.views.VideoControlView;
import com.fsn.nykaa.widget.FixedAspectLayout;
import com.fsn.nykaa.widget.GridInnerSpacingItemDecoration;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays video streams together with the products linked to them.
 */
public class VideoStreamFragment extends Fragment implements VideoStreamActivity.BackPressHandler, View.OnClickListener, ProductListFragment.OnGuestLoginClickListener {
    private final Object lock = new Object();
    /**
     * The stream that is actually played. It changes only when a link containing m3u8 turns up, so
     * otherwise the previous value, initially empty, stays; it is also used to find the current
     * entry in the cached video list.
     */
    public String videoUrl = "";
    /**
     * These four fields and timerJson describe the current video: onCreate fills them from the
     * arguments, and loadCurrentVideo overwrites them from a cached entry's JSON description.
     */
    String productIds = "";
    String youtubeLink = "";
    String title = "";
    String subTitle = "";
    private FixedAspectLayout videoLayout;
    private SimpleExoPlayer player;
    /**
     * Set when a playback error triggers one automatic rebuild of the player and cleared once
     * playback reaches STATE_READY. While it is set, onPause and onResume leave the player alone
     * and a second error shows the retry view.
     */
    private boolean retrying;
    private SimpleExoPlayerView playerView;
    /**
     * Saved by savePlaybackPosition before each release and used by initPlayer to seek back.
     * resetPlaybackPosition sets them to the unset markers so the next player starts at the
     * stream's default position; before the first save they hold the field defaults 0 and 0.
     */
    private int currentWindow;
    private long currentPosition;
    private RecyclerView productList;
    private ProductListFooterAdapter productAdapter;
    /**
     * Holds the cached video entries (CheckoutItemEntity) that form the playlist, not the linked
     * products, which go straight into productAdapter. currentIndex points into this list.
     */
    private ArrayList products = new ArrayList();
    private Boolean fullScreen = false;
    /**
     * Maps a second offset within the video to a product id, both parsed from the timer JSON.
     */
    private LongSparseArray timerMap = new LongSparseArray();
    private String timerJson = null;
    /**
     * The timerMap keys sorted ascending, in seconds. findProductIdAt scans them in order, and
     * initPlayer converts them to milliseconds for the view's interval marks.
     */
    private Long[] productTimes;
    private String storeId;
    private BroadcastReceiver refreshReceiver;
    /**
     * Product id of the last reached mark, or -1 when there is none, so repeated callbacks for the
     * same product do not rebind the overlay.
     */
    private long lastIntervalId = -1;
    /**
     * True once a product overlay has been bound for the current video. loadCurrentVideo resets
     * it, and it is checked at playback end to switch to the checkout button.
     */
    private boolean productShown = false;
    /**
     * Position of the playing video in products; it stays -1 until findCurrentIndex matches
     * videoUrl or the user steps with next or previous.
     */
    private int currentIndex = -1;
    private Button checkoutButton;
    private BasicProductView basicProductView;
    private RelativeLayout parentLayout;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private View productContainer;
    private View guestClickView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static VideoStreamFragment newInstance(String products_id,
                                                  String youtube_link,
                                                  String title,
                                                  String sub_title,
                                                  String timer,
                                                  String storeId) {
        // The bundle keys written here are the ones onCreate reads back; the timer string is the
        // JSON that parseTimerMap consumes.
        VideoStreamFragment fragment = new VideoStreamFragment();
        Bundle args = new Bundle();
        args.putString("products_id", products_id);
        args.putString("youtube_link", youtube_link);
        args.putString("title", title);
        args.putString("sub_title", sub_title);
        args.putString("videos_product_timer", timer);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the product list in the background.
     */
    private void loadProducts() {
        // The callback may arrive after the screen is gone, so only a weak reference is held, and
        // both branches return early when the activity is null or finishing, leaving the views
        // untouched.
        final WeakReference<Activity> activityRef = new WeakReference<>(getActivity());
        HashMap parameters = buildProductParams();
        // Sent through the caching getter with the tag video_product_request and the current
        // productIds as the only parameter.
        NykaaRestClient.getInstance(getActivity()).getWithCache("/products/livestream_product", parameters, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The listener hands over a plain Object; it is cast to JSONObject and passed to
                // the overload below, which does the work.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject obj) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }
                // A missing product_list array yields an empty list from parseProducts, which
                // hides the grid.
                JSONArray jObj = obj.optJSONArray("product_list");
                ArrayList products = parseProducts(jObj);
                if (products.size() > 0) {
                    productList.setVisibility(View.VISIBLE);
                    // Products are appended, not replaced; when switching videos, loadCurrentVideo
                    // clears the adapter first.
                    productAdapter.appendProducts(products);
                } else {
                    productList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiError2 error) {
                if ((activityRef.get() == null || activityRef.get().isFinishing())) {
                    return;
                }
                productList.setVisibility(View.GONE);
            }
        }, "video_product_request");
    }

    /**
     * Loads the list of YouTube items.
     */
    private void loadYoutubeItems() {
        // Reads the items stored under the youtube key in the checkout cache and delivers them on
        // the main thread, since the handlers change fields that UI code reads.
        new CheckoutCacheManager(getActivity())
                .findItems("youtube")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableMaybeObserver() {
                    public void cacheProducts(List items) {
                        // The playlist is replaced as a whole on each load, so onStart reading it
                        // again after onCreate adds no duplicates.
                        products.clear();
                        products.addAll(items);
                    }

                    @Override
                    public void onSuccess(Object value) {
                        cacheProducts((List<CheckoutItemEntity>) value);
                        // With the list in place, the playing video's position in it is looked up
                        // so that next and previous step from the right entry.
                        findCurrentIndex();
                    }

                    // Errors are dropped, leaving the previous playlist and currentIndex as they
                    // were.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // An empty Maybe completes without a value; the lookup still runs against
                        // whatever the list already holds.
                        findCurrentIndex();
                    }
                });
    }

    /**
     * Finds the product id at the given time index.
     */
    private long findProductIdAt(long index) {
        // k trails i by one, so each step tests whether index lies between the previous and the
        // current mark, inclusive, and returns the product of the upper mark; the first mark also
        // covers everything below it. With marks at 10, 30 and 60 seconds, index 5 gives the
        // product at 10, index 25 the one at 30, and index 70 matches no mark and yields -1. The
        // search relies on productTimes being sorted ascending.
        int k = -1;

        for (int i = 0; i < productTimes.length; i++) {
            if (k == -1 &&
                    (index <= productTimes[i])) {
                return (long) timerMap.get(productTimes[i]);
            } else if ((k != -1) &&
                    (index >= productTimes[k]) &&
                    (index <= productTimes[i])) {
                return (long) timerMap.get(productTimes[i]);
            }
            k = i;
        }

        return -1;
    }

    /**
     * Builds the product parameters
     */
    private HashMap buildProductParams() {
        // The single parameter, product_ids, carries the productIds string unchanged.
        HashMap result = new HashMap();
        result.put("product_ids", productIds);
        return result;
    }

    /**
     * Gets the YouTube link for the given for video.
     */
    private String getYoutubeLink(CheckoutItemEntity checkoutItemEntity) {
        // The item's description holds the video's JSON. An unparseable description returns null,
        // while a missing key gives the empty string from optString.
        JSONObject obj = NKUtils.parseJsonSafe(checkoutItemEntity.getDescription(), null);

        if (obj != null) {
            return obj.optString("youtube_link");
        }

        return null;
    }

    private void hideProductContainer() {
        productContainer.startAnimation(fadeOutAnimation);
        productContainer.setVisibility(View.GONE);
        showProductContainer();
    }

    private void loadAnimations() {
        // Loaded once in onCreate and reused for every show and hide of the product container.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vidstr_product_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vidstr_product_fade_out);
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors can carry a BehindLiveWindowException; for those, the cause chain is
        // walked until one is found or the chain runs out.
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

    private boolean isFirstVideo(String videoUrl) {
        // True only when videoUrl is non-null, the playlist is non-empty and its first entry's
        // link equals videoUrl exactly; the result feeds the second flag of setNavigationEnabled.
        return videoUrl != null
                && products.size() > 0
                && videoUrl.equals(getYoutubeLink((CheckoutItemEntity) products.get(0)));
    }

    private void loadCurrentVideo() {
        // Callers keep currentIndex at -1 or within the list. The range check stops the
        // empty-list case, where next sets 0 and previous -1 on zero items. If the description is
        // not JSON, the previous video's fields stay in place.
        if (currentIndex >= 0 && currentIndex < products.size()) {
            JSONObject videoObj = NKUtils.parseJsonSafe(((CheckoutItemEntity) products.get(currentIndex)).getDescription(), null);
            if (videoObj != null) {
                productIds = videoObj.optString("products_id");
                youtubeLink = videoObj.optString("youtube_link");
                title = videoObj.optString("title");
                subTitle = videoObj.optString("sub_title");
                timerJson = videoObj.optString("videos_product_timer");
            }

            if (TextUtils.isEmpty(subTitle)) {
                subTitle = getString(R.string.recommended_products);
            }

            // Clears the overlay state so that the new video's first mark shows its product.
            productShown = false;
            lastIntervalId = -1;

            if (productContainer != null) {
                productContainer.setVisibility(View.GONE);
            }

            if (productAdapter != null) {
                productAdapter.getProducts().clear();
                productAdapter.setTitle(subTitle);
                productAdapter.setSearchQuery(title);
                productAdapter.notifyDataSetChanged();
            }

            // parseTimerMap must run before initPlayer, which reads productTimes; the old player
            // is released and the position reset so the new stream starts from its default
            // position.
            parseTimerMap();
            releasePlayer();
            resetPlaybackPosition();

            if (youtubeLink != null && youtubeLink.contains("m3u8")) {
                videoUrl = youtubeLink;
            }

            initPlayer();
            loadProducts();
        }
    }

    private void releasePlayer() {
        // Saves the position before stopping so a later initPlayer can resume there. Without a
        // player it does nothing, so repeated calls have no effect.
        if (player != null) {
            savePlaybackPosition();
            player.stop();
            player.release();
            player = null;
        }
    }

    private void setOrientation(boolean portrait, boolean reset) {
        if (getActivity() != null) {
            // reset hands orientation back to the sensor and takes precedence over portrait;
            // otherwise portrait or landscape is forced. Nothing happens once the fragment is
            // detached from the activity.
            if (reset) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else if (portrait) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Used at playback end: swaps the single-product view for the checkout button inside the
     * product container.
     */
    private void showCheckoutButton() {
        toggleProductContainer();
        basicProductView.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.VISIBLE);
    }

    private void showProductContainer() {
        productContainer.setVisibility(View.VISIBLE);
        productContainer.startAnimation(fadeInAnimation);
    }

    private void toggleProductContainer() {
        if (productContainer.getVisibility() == View.GONE) {
            showProductContainer();
        } else {
            hideProductContainer();
        }
    }

    /**
     * Used for each reached mark: shows the single-product view and hides the checkout button.
     */
    private void showBasicProduct() {
        toggleProductContainer();
        basicProductView.setVisibility(View.VISIBLE);
        checkoutButton.setVisibility(View.GONE);
    }

    private void findCurrentIndex() {
        // Compares case-insensitively against each entry's link and takes the first hit; with no
        // match, currentIndex keeps its previous value. An entry whose description is not JSON
        // gives null and never matches.
        for (int i = 0; i < products.size(); i++) {
            if (videoUrl.equalsIgnoreCase(getYoutubeLink((CheckoutItemEntity) products.get(i)))) {
                currentIndex = i;
                break;
            }
        }
    }

    private void savePlaybackPosition() {
        // A stream that is not seekable stores TIME_UNSET so the next player starts at the default
        // position rather than at a stale offset; negative positions are clamped to 0.
        VideoStreamFragment.this.currentWindow = player.getCurrentWindowIndex();
        VideoStreamFragment.this.currentPosition = player.isCurrentWindowSeekable()
                ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    private void refreshProductAdapter() {
        if (productAdapter != null) {
            // Called from onResume and from the wishlist-update broadcast receiver.
            productAdapter.refreshPending();
        }
    }

    private void parseTimerMap() {
        // Cleared first so that a video without a timer keeps no marks from the previous one.
        timerMap.clear();
        if (!TextUtils.isEmpty(timerJson)) {
            try {
                JSONObject timerObject = new JSONObject(timerJson);

                for (Iterator<String> iter = timerObject.keys(); iter.hasNext(); ) {
                    // Keys and values are trimmed before parsing, so {" 15":" 1234"} becomes 15 ->
                    // 1234. A JSONException ends the loop and keeps the pairs already added.
                    String key = iter.next().trim();
                    timerMap.put(Long.parseLong(key), Long.parseLong(timerObject.getString(key).trim()));
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Built after parsing whether or not the JSON parsed, so an empty or invalid timer yields
        // an empty array.
        productTimes = new Long[timerMap.size()];

        for (int i = 0; i < productTimes.length; i++) {
            productTimes[i] = timerMap.keyAt(i);
        }

        // findProductIdAt depends on this ascending order.
        Arrays.sort(productTimes);
    }

    private void resetPlaybackPosition() {
        // Marks the position as unknown, so initPlayer skips the seek and prepare resets to the
        // default position.
        currentWindow = C.INDEX_UNSET;
        currentPosition = C.TIME_UNSET;
    }

    /**
     * Initializes the video player.
     */
    public void initPlayer() {
        // Needs playerView from onCreateView and productTimes from parseTimerMap. Every call
        // builds a new player and overwrites the field.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.getContext(), trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        player = new SimpleExoPlayer.Builder(this.getContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        playerView.setUseController(true);
        playerView.requestFocus();

        if (title != null) {
            playerView.setVideoTitle(title);
        }

        // Bind the player to the view.
        playerView.setPlayer(player);

        // The mark listener is attached only when the timer has entries; without it, no product
        // overlay appears.
        if (productTimes.length > 0) {
            playerView.setOnIntervalListener(new VideoControlView.OnIntervalListener() {
                @Override
                public void onIntervalReached(long index) {
                    // Each reached mark re-enables navigation, based on the current video's place
                    // in the playlist.
                    playerView.setNavigationEnabled(true, !isFirstVideo(videoUrl));
                    // The view reports the mark in milliseconds while the timer map is keyed in
                    // seconds, so 15000 becomes 15 before the lookup.
                    long sec = TimeUnit.MILLISECONDS.toSeconds(index);
                    long id = findProductIdAt(sec);

                    // Rebinds only when the mark maps to a different product or nothing has been
                    // shown yet. If the product is not in the adapter yet, productShown stays
                    // false and the next mark tries again.
                    if (lastIntervalId != id || !productShown) {
                        lastIntervalId = id;
                        Product product = productAdapter.findProductById(id);
                        if (basicProductView != null && product != null && getContext() != null) {
                            productShown = true;
                            showBasicProduct();
                            ProductItemPresenter presenter = new ProductItemPresenter(getActivity(), (ProductListFragment.ProductClickListener) getActivity(), null, parentLayout, ProductListAdapter.ProductViewType.List, product, false, null, title, "");
                            presenter.bindView(basicProductView, 0);
                        }
                    }
                }

            });
        }

        // Marks go to the view in milliseconds, so a 15-second mark becomes 15000.
        long[] times = new long[productTimes.length];

        for (int i = 0; i < times.length; i++) {
            times[i] = TimeUnit.SECONDS.toMillis(productTimes[i]);
        }

        playerView.setIntervals(times);
        playerView.setNavigationEnabled(true, !isFirstVideo(videoUrl));
        Uri uri = Uri.parse(videoUrl);
        DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this.getContext());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), "Exoplayer"), defaultBandwidthMeter);
        HlsMediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

        // A start position exists unless resetPlaybackPosition has run since the last save; in
        // that case the player seeks to it and prepare keeps that position instead of resetting
        // it.
        boolean haveStartPosition = this.currentWindow != C.INDEX_UNSET;

        if (haveStartPosition) {
            player.seekTo(currentWindow, currentPosition);
        }

        // Prepare the player with the media source.
        player.prepare(videoSource, !haveStartPosition, false);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);

        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onTimelineChanged...");
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onTracksChanged...");
            }


            @Override
            public void onLoadingChanged(boolean isLoading) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onLoadingChanged...");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onPlayerStateChanged..." + playbackState);
                // Reaching READY after a retry ends the retry. An ending while not retrying
                // re-enables navigation when the playlist has more than one video and, if a
                // product was shown, switches the overlay to the checkout button.
                if (retrying && playbackState == Player.STATE_READY) {
                    retrying = false;
                } else if (!retrying && playbackState == Player.STATE_ENDED) {
                    if (products.size() > 1) {
                        playerView.setNavigationEnabled(true, !isFirstVideo(videoUrl));
                    }
                    if (productShown) {
                        showCheckoutButton();
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Logger.logEvent("AkamaiStreamFragment", "Listener-onPlayerError...");
                // Falling behind the live window drops the saved position and rebuilds, so
                // playback restarts at the default position. Any other error gets one rebuild from
                // the saved position with retrying set; a further error while still retrying shows
                // the retry view.
                if (error instanceof ExoPlaybackException && isBehindLiveWindow((ExoPlaybackException) error)) {
                    releasePlayer();
                    resetPlaybackPosition();
                    initPlayer();
                } else if (!retrying) {
                    releasePlayer();
                    retrying = true;
                    initPlayer();
                } else {
                    playerView.setRetryView(true);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }
        });
        // Playback starts as soon as the player is ready.
        player.setPlayWhenReady(true);
    }

    /**
     * Builds one Product per array slot; null or empty input gives an empty list.
     */
    protected ArrayList parseProducts(JSONArray data) {
        ArrayList products;
        if ((data == null) || (data.length() == 0)) {
            return new ArrayList();
        } else {
            products = new ArrayList();
            for (int i = 0; i < data.length(); i++) {
                Product product = new Product(data.optJSONObject(i));
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Enters full screen mode.
     */
    public void enterFullScreen() {
        // The layout drops its fixed aspect ratio and the system bars are hidden in sticky
        // immersive mode; all of this is skipped when the fragment is detached.
        if (getActivity() != null) {
            fullScreen = true;
            playerView.setIsFullScreen(true);
            videoLayout.setIgnoreAspectRatio(true);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Exits full screen mode.
     */
    public void exitFullScreen() {
        if (getActivity() != null) {
            fullScreen = false;
            playerView.setIsFullScreen(false);
            // Clearing every flag brings the system bars back before the layout returns to its
            // fixed aspect ratio.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            videoLayout.setIgnoreAspectRatio(false);
        }
    }

    /**
     * The on back pressed handler.
     */
    @Override
    public void goBackInPlayer() {
        // In fullscreen, back forces portrait, leaves fullscreen and then hands orientation back
        // to the sensor after a delay; otherwise the activity's own back handling runs.
        if (fullScreen) {
            setOrientation(true, false);
            exitFullScreen();
            restoreOrientationLater();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean canGoBackInPlayer() {
        // Returns true only in fullscreen.
        return fullScreen ? true : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 106 and the result must come from a guest login; the view stored by
        // onGuestLoginClick is then clicked again, repeating the click that started the login.
        if (requestCode == 106 && resultCode == 106) {
            String from = data.getStringExtra("from_where");
            if ("as_guest".equals(from)) {
                if (guestClickView != null) {
                    guestClickView.performClick();
                }
            }
        }
    }

    /**
     * Registers this fragment as the host activity's stream listener; the cast requires the host
     * to be a VideoStreamActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((VideoStreamActivity) getActivity()).setStreamListener(this);
    }

    @Override
    public void onClick(View v) {
        // A checkout-button click logs a cart-click analytics event before opening the linked
        // page.
        if (v.getId() == R.id.btn_checkout) {
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.VideoStreamPage, AnalyticsTracker.UiAction.CartClicked);
            NKUtils.openLinkedPage(getActivity(), "");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotating to landscape enters fullscreen and rotating to portrait leaves it; other
        // orientations change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the keys that newInstance writes. The timer is parsed here so productTimes exists
        // before onCreateView calls initPlayer, and an empty subtitle falls back to the
        // recommended-products string.
        if (getArguments() != null) {
            productIds = getArguments().getString("products_id");
            youtubeLink = getArguments().getString("youtube_link");
            title = getArguments().getString("title");
            subTitle = getArguments().getString("sub_title");
            timerJson = getArguments().getString("videos_product_timer");
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = getString(R.string.recommended_products);
            }
            storeId = getArguments().getString("storeId");
            parseTimerMap();
        }

        // Hides the action bar; the cast requires an AppCompatActivity host.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        // The guard avoids registering twice, since onStart registers as well.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadAnimations();
        // Starts the asynchronous playlist load; onStart loads it again.
        loadYoutubeItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_video_stream, container, false);
        videoLayout = rootView.findViewById(R.id.my_video_layout);
        parentLayout = rootView.findViewById(R.id.parent_layout);
        basicProductView = rootView.findViewById(R.id.basic_product_view);
        checkoutButton = rootView.findViewById(R.id.btn_checkout);
        productContainer = rootView.findViewById(R.id.fl_dynamic_product_container);
        playerView = new SimpleExoPlayerView(this.getContext());
        playerView = rootView.findViewById(R.id.video_view);
        productList = rootView.findViewById(R.id.r_product_list);
        // The adapter gets the storeId from the arguments and this fragment as its guest-login
        // listener.
        productAdapter = new ProductListFooterAdapter(getActivity(), (ProductListFragment.ProductClickListener) getActivity(), null, parentLayout, ProductListAdapter.ProductViewType.Grid, this, storeId);
        productAdapter.setHasStableIds(true);
        productAdapter.setHeaderCount(1);
        GridInnerSpacingItemDecoration gridItemDecorationLR = new GridInnerSpacingItemDecoration(getActivity(), 10, 2);
        productList.addItemDecoration(gridItemDecorationLR);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (productAdapter != null) {
                    // View types 1 and 3 span both columns; every other row takes one column.
                    if ((productAdapter.getItemViewType(position) == 1) || (productAdapter.getItemViewType(position) == 3)) {
                        return 2;
                    }
                }
                return 1;
            }
        });
        productAdapter.setTitle(subTitle);
        productAdapter.setSearchQuery(title);
        productList.setAdapter(productAdapter);

        // Registered in onStart for the wishlist-update broadcast and removed in onStop; each
        // broadcast refreshes the grid.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshProductAdapter();
            }
        };

        // Only links containing m3u8 are played, since the player is built with an HLS source;
        // other links leave videoUrl unchanged.
        if (youtubeLink != null && youtubeLink.contains("m3u8")) {
            videoUrl = youtubeLink;
        }

        // The player is built and products are requested as soon as the view exists; onResume then
        // rebuilds the player.
        initPlayer();
        loadProducts();

        if (checkoutButton != null) {
            checkoutButton.setOnClickListener(this);
        }
        TextStyleUtils.applyFontToAll(getContext(), new TextView[]{checkoutButton}, R.font.inter_semibold);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and unregisters from the EventBus.
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }

    // Event bus subscriber.
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Fullscreen and back-arrow messages toggle or leave fullscreen with the matching forced
        // orientation, which is released to the sensor after 10 seconds.
        if (event.getMessage().equals(getString(R.string.custom_exo_fullscreen))) {
            if (fullScreen) {
                fullScreen = false;
                setOrientation(true, false);
                exitFullScreen();
                restoreOrientationLater();
            } else {
                fullScreen = true;
                setOrientation(false, false);
                enterFullScreen();
                restoreOrientationLater();
            }
        } else if (event.getMessage().equals(getString(R.string.custom_exo_back_arrow))) {
            if (fullScreen) {
                fullScreen = false;
                setOrientation(true, false);
                exitFullScreen();
                restoreOrientationLater();
            } else {
                getActivity().onBackPressed();
            }
        } else if (event.getMessage().equals(getString(R.string.custom_exo_next))) {
            // Next wraps around: -1 or the last index goes to 0, otherwise it steps forward one,
            // so with three videos 2 becomes 0.
            Logger.logInfo("ControlAction: ", "Next");
            if (currentIndex == -1) {
                this.currentIndex = 0;
            } else if (currentIndex == products.size() - 1) {
                this.currentIndex = 0;
            } else {
                currentIndex++;
            }
            loadCurrentVideo();
        } else if (event.getMessage().equals(getString(R.string.custom_exo_previous))) {
            // Previous wraps the other way: -1 or 0 goes to the last index, so with three videos 0
            // becomes 2.
            Logger.logInfo("ControlAction: ", "Previous");
            if (currentIndex == -1) {
                this.currentIndex = products.size() - 1;
            } else if (currentIndex == 0) {
                this.currentIndex = products.size() - 1;
            } else {
                currentIndex--;
            }
            loadCurrentVideo();
        } else {
            // Any other message is treated as a retry request: the retry view is hidden and the
            // player is rebuilt from the saved position.
            playerView.setRetryView(false);
            releasePlayer();
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // During a retry, the rebuilt player is kept running.
        if (!retrying) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume restarts playback from the position saved at pause; this is skipped
        // while a retry is in progress.
        if (!retrying) {
            releasePlayer();
            initPlayer();
        }
        refreshProductAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver refreshes the product grid when a wishlist choice changes.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads the playlist each time the fragment starts, picking up changes to the cache.
        loadYoutubeItems();
    }

    @Override
    public void onStop() {
        // Undoes the receiver and EventBus registrations made in onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the sensor decide the screen orientation again after 10 seconds.
     */
    public void restoreOrientationLater() {
        // The handler posts to the calling thread's looper; after 10000 ms, setOrientation(false,
        // true) returns orientation control to the sensor.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setOrientation(false, true);
            }
        }, 10000);
    }

    @Override
    public void onGuestLoginClick(View view) {
        // The tapped view is kept so that onActivityResult can click it again after a guest login
        // started with the as_guest source.
        guestClickView = view;
        NKUtils.startLogin("as_guest", "App:Videostream", getActivity(), this);
    }

}
