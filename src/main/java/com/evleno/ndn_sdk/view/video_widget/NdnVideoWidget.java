/*
 * Shows one video advert tile inside a scrolling feed. It binds server widget data to a thumbnail,
 * an ExoPlayer instance and overlay controls, and reports playback and click events to listeners
 * supplied by the host. playVideo configures the views and prepares the media; the player's state
 * callbacks then swap the thumbnail for the video surface and send start impressions. A polling
 * loop in updateSeekBar feeds the post timer, whose ticks update the countdown label, the progress
 * bar and loop detection. Play and pause go through callPlayPause, which adds the widget to a
 * static list in NdnUtils so stopAll can pause every other playing widget first.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.impression_tracking.NdnVideoImpressionModel;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.services.VideoCache;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as its own lifecycle observer, player listener and time-bar scrub listener, so playback
 * state lives in the fields below. View clicks, lifecycle callbacks, player callbacks and timer
 * ticks all change it. Most methods expect playVideo to have bound an item first, because the
 * impression senders and several click handlers read widgetDataItemParams directly.
 */
public class NdnVideoWidget extends FrameLayout implements
        MyLifecycleObserver, NdnVideoWidgetControlInterface, LifecycleOwner, TimeBar.OnScrubListener, Player.Listener ,View.OnTouchListener{

    /**
     * Lower bound in milliseconds for the next progress poll; a computed delay below this is
     * pushed out by one full PLAYBACK_DURATION_POLL.
     */
    private static final long PLAYBACK_MIN_DURATION_POLL = 2;
    /**
     * Poll period in milliseconds for updateSeekBar; while playing, polls are aligned to multiples
     * of this value of the playback position.
     */
    private static final long PLAYBACK_DURATION_POLL = 10;
    private Context context;
    private ProgressBar progressBar;
    private RelativeLayout videoContainer;
    public LinearLayout video_time;
    public TextView videoPlayedTime;
    private ImageView videoThumbnailImage;
    View itemView;
    private View viewHolderParent;
    private Handler mainHandler;
    private ImageView playPauseIcon;
    private ImageView playMidScreenIcon;
    private ImageView volumeControl;
    private LinearLayout playPauseLayout;
    private RelativeLayout top_lay;
    private RelativeLayout bottomControllerLayout;
    private WidgetToRender widgetToRender;
    private SectionResult sectionResult;
    /**
     * Full-screen Dialog built by fullVideoDialog. While it is showing, icon updates are mirrored
     * into it and impressions report play mode full_screen instead of thumbnail.
     */
    private Dialog dialog;
    public TextView tile_sub_title, title, sub_title, watch_full_video_text, tile_title, shop_now_text;
    public LinearLayout onImageLayout;
    public LinearLayout banner_overlay_layout;
    public LinearLayout watch_full_video_layout, shop_now_layout;
    private String thumbNailUrl;
    private SimpleExoPlayer videoPlayer;
    private PlayerView videoSurfaceView;
    private int placeHolder;
    /**
     * Set by onStart when playback resumes after the host returns to the foreground, so the next
     * start impression is labelled foreground_resume; callPlayPause clears it.
     */
    private boolean isForegroundResume;
    /**
     * When true, the next STATE_READY with a known duration sends an ad_video_start impression.
     * Every play request sets it. onStop, onPausePlayer and releasePlayer clear it, but a plain
     * pause through callPlayPause does not.
     */
    boolean isSendStartEvent;
    /**
     * Starts true, so the first tap or play-control click is treated as a request to play.
     */
    boolean isPaused=true;
    /**
     * Loop detection latch for updateVideoSeekBarProgress: set on the first tick whose elapsed
     * time equals the duration, cleared once the wrap back to the start has been reported.
     */
    boolean isVideoLoopedAgain;
    /**
     * Set when playback ends without repeat; callPlayPause then saves an elapsed time of 0 so a
     * rebind starts from the beginning.
     */
    boolean isPausedAtVideoEnd;
    boolean isLoopedVideo;
    /**
     * Duration in milliseconds, read on the first STATE_READY after the surface is attached; the
     * countdown labels subtract the elapsed time from it.
     */
    long videoDuration;
    /**
     * Playback position in milliseconds as last reported by the post timer. It is saved into
     * widgetDataItemParams on pause and restored by playVideo, and impressions use it as view
     * progress.
     */
    private long elapsedTimeForCurrentItem;
    /**
     * Elapsed time captured when the last start impression was sent; viewed impressions measure
     * time spent from here.
     */
    private long videoStartPos;
    private boolean isSeekScrubbingEnable;
    private ImageSource imageSource;
    private WidgetDataItemParams widgetDataItemParams;
    private Gson gson;
    /**
     * tile, banner or none, derived in playVideo from the text-area position; only banner shows
     * the on-image overlay.
     */
    private String videoType, videoUrl;
    /**
     * True while videoSurfaceView sits in a container; taps on the tile, the expand icon and the
     * dialog controls are ignored while it is false.
     */
    private boolean showControl, showTimer, autoPlay, isVideoViewAdded;
    /**
     * True from watchFullVideo until 200 ms after the UpdateVideo broadcast is handled. Meanwhile
     * onStart and onStop do nothing, and impressions name the full video URL as the current one.
     */
    private boolean isExpandIconClicked;
    private ImageView full_video_icon;
    /**
     * Timer fed by updateSeekBar with the player's duration and position. Its flowable emits the
     * timer itself, and each emission drives the tile's progress and, while the dialog is open,
     * the dialog's progress too.
     */
    private NdnPostTimer postTimer;
    String timePlayed = "";
    /**
     * Holds VolumeState.ON or OFF once setVolumeControl has run; its initial 0 matches neither, so
     * toggleVolume changes nothing before playVideo.
     */
    private int volumeState;
    public LinearLayout tile_text_layout;
    private String transactionId;
    private int itemPositionInSection;
    /**
     * Kept so addVideoView can reattach the tile click handler after removeVideoView has cleared
     * it.
     */
    private View.OnClickListener viewClickListener;

    /**
     * All four constructors defer to init, so every instance inflates its layout and builds its
     * player at construction time.
     */
    public NdnVideoWidget(Context context) {
        super(context);
        init(context);
    }

    public NdnVideoWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnVideoWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnVideoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Places the shared PlayerView into the tile container and hides the thumbnail image. It also
     * restores the tile click listener, which removeVideoView clears, so the tile reacts to taps
     * only while a video surface is present. A View can have only one parent, so every call site
     * first checks that isVideoViewAdded is false, which holds after resetVideoView or
     * removeVideoView has detached the surface.
     */
    private void addVideoView() {
        videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        viewHolderParent.setOnClickListener(viewClickListener);
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        videoThumbnailImage.setVisibility(View.GONE);
    }

    /**
     * Picks an ExoPlayer media source from the URL's file extension, or from overrideExtension
     * when that is non-empty (a leading dot is added). Every call site passes null, so the last
     * path segment decides: a segment ending in .m3u8 gives HLS, .mpd gives DASH, and a plain .mp4
     * falls to TYPE_OTHER and a progressive source.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension,
                                         DataSource.Factory mediaDataSourceFactory) {
        @C.ContentType int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension)
                ? "." + overrideExtension : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_DASH:
                return new DashMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setExtractorFactory(new DefaultHlsExtractorFactory())
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));

            // Any other content type raises an IllegalStateException, which propagates out of
            // playVideo uncaught.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Central play/pause toggle. Pausing stops the player, swaps both play icons, saves the resume
     * position into the item params and sends an ad_video_viewed impression ending in scrolled or
     * paused. Playing arms the start impression, resumes the player and joins the shared playing
     * list. Callers pass isPaused as play, so one call flips the current state.
     */
    public void callPlayPause(boolean play, boolean isScrolledPauseEvent) {
        // Because this flag is cleared first, the impressions sent below label the start event
        // manual_play or autoplay, never foreground_resume.
        if (isForegroundResume)
            isForegroundResume = false;
        if (!play) {
            if (videoPlayer != null)
                videoPlayer.setPlayWhenReady(false);
            playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
            if (dialog != null && dialog.isShowing()) {
                ImageView full_imageView = dialog.findViewById(R.id.play_pause__icon);
                full_imageView.setBackgroundResource(R.drawable.ndn_icon_play_video);
            }
            this.isPaused = true;
            // Saving 0 after a natural end means the next playVideo seeks to the start; otherwise
            // playback resumes where the user paused, for example at 12400 ms.
            if(widgetDataItemParams!=null){
                widgetDataItemParams.setVideoElapsedTime(isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
            }
            if(dialog!=null && dialog.isShowing()){
                sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", isScrolledPauseEvent? "scrolled": "paused");
            }else {
                sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "thumbnail", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", isScrolledPauseEvent? "scrolled": "paused");
            }
        } else {
            // the mid-screen play icon blocks playback unless the full screen dialog is open
            if (playMidScreenIcon.getVisibility() == View.VISIBLE && (dialog == null || !dialog.isShowing()))
                return;
            // Arms onPlayerStateChanged to send the start impression on the next STATE_READY.
            isSendStartEvent = true;
            if (isPausedAtVideoEnd)
                isPausedAtVideoEnd = false;
            if (videoPlayer != null)
                videoPlayer.setPlayWhenReady(true);
            // Joining the shared list lets another widget's stopAll pause this one before that
            // widget starts playing; the contains check keeps duplicates out.
            if (NdnUtils.playingVideoWidgetList != null && !NdnUtils.playingVideoWidgetList.contains(this)) {
                NdnUtils.playingVideoWidgetList.add(this);
            }
            playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
            if (dialog != null && dialog.isShowing()) {
                ImageView full_imageView = dialog.findViewById(R.id.play_pause__icon);
                full_imageView.setBackgroundResource(R.drawable.ndn_icon_pause_video);
            }
            this.isPaused = false;
        }
    }

    /**
     * Walks the ContextWrapper chain, for example from a themed wrapper down to its Activity, and
     * returns null when no Activity is found. watchFullVideo needs the Activity for its
     * shared-element transition.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    /**
     * Delegates unchanged to FrameLayout, as do getVisibility, getWindowVisibleDisplayFrame and
     * onMeasure below.
     */
    @Override
    public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Builds the ExoPlayer only on the first call, with adaptive track selection, a bandwidth
     * meter and custom buffer sizes; later calls return the same instance. The HTTP and default
     * data source factories are rebuilt on every call. The cache path in playVideo reads
     * httpDataSourceFactory, so this method must have run before playVideo.
     */
    public SimpleExoPlayer getVideoPlayer(Context context) {
        if (videoPlayer == null) {
            AdaptiveTrackSelection.Factory mTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, mTrackSelectionFactory);
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            // Minimum buffer 15 s and maximum 50 s. Only 10 ms must be buffered before first
            // playback starts, but 5 s after a rebuffer, so playback begins almost at once yet
            // resumes more cautiously after a stall.
            loadControlBuilder.setBufferDurationsMs(15000, 50000, 10, 5000);
            DefaultLoadControl loadControl = loadControlBuilder.build();
            Clock bandWidthMeter = Clock.DEFAULT;
            videoPlayer = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(defaultBandwidthMeter)
                    .build();
        }
        // Each request carries a user agent built from the application context and the fixed name
        // passed here.
        httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp"));
        defaultDataSourceFactory = new DefaultDataSourceFactory(context, httpDataSourceFactory);
        return videoPlayer;
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
    }

    /**
     * Construction sequence. initializeView assigns exo_progress, so it must run before that field
     * is used right after the player is built. The player is attached to a PlayerView without a
     * built-in controller, and this widget becomes the player's listener, so state changes reach
     * onPlayerStateChanged from the start.
     */
    private void init(Context context) {
        this.context = context;
        postTimer = NdnPostTimer.initialiseForVideo(0);
        // Registers this instance with WidgetViewAdapter through a static setter, so the adapter
        // can reach NdnVideoWidgetControlInterface methods such as stopAll.
        WidgetViewAdapter.setVideoWidgetIndexInterfaceListener(this);
        // Passing this as root attaches the inflated layout to this FrameLayout, and the returned
        // view is this widget itself, so viewHolderParent is the whole tile.
        View view = View.inflate(getContext(), R.layout.ndn_video_widget_layout, this);
        this.viewHolderParent = view;
        // Tile tap handler, active only while the video surface is attached. Without
        // tap-to-click-through it toggles playback and sends a full_screen_click impression; with
        // it, it reports a click to the host app instead of toggling.
        viewHolderParent.setOnClickListener(viewClickListener = v -> {
            if (isVideoViewAdded) {
                if (!widgetDataItemParams.isTap_to_click_through()) {
                    // If the video is about to start, every other playing widget is paused first.
                    // If it is about to pause, the play is marked manual so later impressions say
                    // manual_play.
                    if (isPaused)
                        stopAll();
                    else if (widgetDataItemParams != null) {
                        widgetDataItemParams.setIsManualPlay(true);
                    }
                    callPlayPause(isPaused, false);
                    sendVideoUIImpression("full_screen_click", "", "thumbnail");
                } else {
                    if (isPaused)
                        stopAll();
                    // A hero_auto_play item that autoplays and loops is reported as a plain Widget
                    // click; any other item is reported as a VideoWidget click. Neither path
                    // starts playback here.
                    if(widgetDataItemParams.getVideoAdType().equals("hero_auto_play") && widgetDataItemParams.isVideo_auto_play() && widgetDataItemParams.isVideo_loop()) {
                        sendClickedDataToClientApp(widgetToRender, sectionResult, itemPositionInSection, ClickedWidgetData.ViewElementType.Widget, widgetDataItemParams);
                    }else {
                        sendClickedDataToClientApp(widgetToRender, sectionResult, itemPositionInSection, ClickedWidgetData.ViewElementType.VideoWidget, widgetDataItemParams);

                    }
                }
            }
        });
        initializeView(viewHolderParent);
        // Handler bound to the constructing thread's looper; updateSeekBar posts its polls on it.
        mainHandler = new Handler();
        videoSurfaceView = new PlayerView(getContext());
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        videoPlayer = getVideoPlayer(context);
        // The PlayerView's own controller is disabled; the layout's own play/pause, volume and
        // time-bar views are used instead.
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setControllerAutoShow(true);
        videoSurfaceView.setControllerHideOnTouch(false);
        videoSurfaceView.setControllerShowTimeoutMs(0);
        videoSurfaceView.setPlayer(videoPlayer);
        videoSurfaceView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Keeps the last frame on screen when the player is reset; the shutter behind it is
        // transparent.
        videoSurfaceView.setKeepContentOnPlayerReset(true);
        PlayerControlView controlView = new PlayerControlView(context);
        controlView.setPlayer(videoPlayer);
        exo_progress.setDuration(videoPlayer.getDuration());
        videoPlayer.addListener(this);
        // Each timer emission updates the tile countdown and progress bar through
        // updateVideoSeekBarProgress.
        postTimer.getFlowable().subscribe(timer -> {
            NdnPostTimer postTimer = (NdnPostTimer) timer;
            updateVideoSeekBarProgress(postTimer);
        });
    }

    /**
     * Looks up each child view of the tile layout and wires the expand, shop-now,
     * watch-full-video, volume, play/pause and mid-screen play controls. It must run before any
     * code that touches these fields.
     */
    private void initializeView(View view) {
        full_video_icon = view.findViewById(R.id.full_video_icon);//full dialog
        // Expanding opens the in-place dialog. If the video is running, it first gets a start
        // impression labelled full_screen.
        full_video_icon.setOnClickListener(v -> {
            if (isVideoViewAdded) {
                sendVideoExpandCollapseImpression("preview_video_expand", elapsedTimeForCurrentItem);
                if(!isPaused)
                    sendVideoStartImpression(elapsedTimeForCurrentItem, "full_screen", isManuallyChanged() ? "manual_play" : "autoplay");
                fullVideoDialog();
            }
        });
        onImageLayout = view.findViewById(R.id.onImageLayout);
        banner_overlay_layout = view.findViewById(R.id.banner_overlay_layout);
        tile_text_layout = view.findViewById(R.id.tile_text_layout);
        tile_sub_title = view.findViewById(R.id.tile_sub_title);
        tile_title = view.findViewById(R.id.tile_title);
        playMidScreenIcon = view.findViewById(R.id.play_mid_screen_icon);
        top_lay = view.findViewById(R.id.top_lay);
        bottomControllerLayout = view.findViewById(R.id.bottom_controller_layout);
        videoContainer = view.findViewById(R.id.video_container);
        shop_now_layout = view.findViewById(R.id.shop_now_layout);
        // Shop-now clicks go straight to the host click listener as a VideoWidgetShopNow element,
        // with no playback change.
        shop_now_layout.setOnClickListener(v -> {
            sendClickedDataToClientApp(widgetToRender, sectionResult, itemPositionInSection, ClickedWidgetData.ViewElementType.VideoWidgetShopNow, widgetDataItemParams);
        });
        watch_full_video_layout = view.findViewById(R.id.watch_full_video_layout);
        // Opens the separate full-video activity; the UI impression is sent before watchFullVideo
        // pauses playback.
        watch_full_video_layout.setOnClickListener(v -> {
            sendVideoUIImpression("full_video_click", "", "thumbnail");
            watchFullVideo();
        });
        title = view.findViewById(R.id.title);
        sub_title = view.findViewById(R.id.sub_title);
        watch_full_video_text = view.findViewById(R.id.watch_full_video_text);
        shop_now_text = view.findViewById(R.id.shop_now_text);
        video_time = view.findViewById(R.id.video_time);
        videoPlayedTime = view.findViewById(R.id.video_played_time);
        videoThumbnailImage = view.findViewById(R.id.video_thumbnail_image);
        progressBar = view.findViewById(R.id.progressBar);
        volumeControl = view.findViewById(R.id.volume_control);
        volumeControl.setOnClickListener(volumeClickListener);
        playPauseIcon = view.findViewById(R.id.play_pause__icon);
        exo_progress = view.findViewById(R.id.exo_progress);
        playPauseLayout = view.findViewById(R.id.play_pause_layout);
        playPauseLayout.setOnClickListener(playPauseClickListener);
        // Tapping the mid-screen icon hides it first, because callPlayPause refuses to play while
        // it is visible outside the dialog. It then pauses other widgets and toggles this one.
        playMidScreenIcon.setOnClickListener(v -> {
            if (playMidScreenIcon != null && playMidScreenIcon.getVisibility() == View.VISIBLE)
                playMidScreenIcon.setVisibility(View.GONE);
            if (isPaused)
                stopAll();
            callPlayPause(isPaused, false);
        });
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Reads the manual-play flag stored on the item params, or false when no item is bound;
     * impressions use it to choose between manual_play and autoplay.
     */
    public boolean isManuallyChanged() {
        boolean isManuallyChanged = false;
        if (widgetDataItemParams != null)
            isManuallyChanged = widgetDataItemParams.isManualPlay();
        return isManuallyChanged;
    }

    /**
     * Returns the mid-screen icon's visibility constant, or View.GONE when the icon is missing.
     */
    public int isPlayMidScreenIconVisible() {
        int returnValue = View.GONE;
        if (playMidScreenIcon != null)
            returnValue = playMidScreenIcon.getVisibility();
        return returnValue;
    }

    public boolean isPlaying() {
        return !isPaused;
    }

    /**
     * Listens for UpdateVideo local broadcasts only while attached. onDetachedFromWindow
     * unregisters the same receiver, so a recycled view registers again on each attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("UpdateVideo");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Restores the tile after the full-video handover. Broadcasts are ignored unless
     * watchFullVideo has set isExpandIconClicked and the intent carries elapsedTimeForCurrentItem.
     * The collapse impression uses that extra, falling back to the saved elapsed time.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("UpdateVideo".equals(action) && isExpandIconClicked) {
                if (intent.hasExtra("elapsedTimeForCurrentItem")) {
                    sendVideoExpandCollapseImpression("full_video_collapse", intent.getLongExtra("elapsedTimeForCurrentItem", widgetDataItemParams.getVideoElapsedTime()));
                    if (videoPlayer != null) {
                        // Resumes only if the video was playing when the full video opened;
                        // otherwise callPlayPause(false) pauses again, which also sends a viewed
                        // impression.
                        boolean isPlay = widgetDataItemParams != null ? widgetDataItemParams.wasCurrentVideoPlaying()  : false;
                        callPlayPause(isPlay, false);
                        // The expand flag stays set for another 200 ms, during which onStart and
                        // onStop still skip their work, so lifecycle callbacks arriving in that
                        // window do not toggle playback again.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> isExpandIconClicked = false, 200);
                    }
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Hands playback over to VideoDialogActivity. The order matters: the playing state is captured
     * before callPlayPause pauses, so the isPlaying extra and the later restore reflect the state
     * the user saw. The activity receives the full and preview URLs, the thumbnail, size, volume,
     * texts and visit listener, and starts with a shared-element transition on the video
     * container.
     */
    private void watchFullVideo() {
        isExpandIconClicked = true;
        if (widgetDataItemParams != null) {
            if (isPaused) {
                widgetDataItemParams.setWasCurrentVideoPlaying(false);
            } else {
                widgetDataItemParams.setWasCurrentVideoPlaying(true);
            }
            widgetDataItemParams.setVideoElapsedTime(elapsedTimeForCurrentItem);
        }
        // Width is the full screen width in pixels. The height comes from NdnImageLoader for the
        // thumbnail's height-to-width ratio, or for 0.5 when no image source is bound.
        float heightToWidthAspectRatio = imageSource != null ? imageSource.getHeightToWidthAspectRatio() : 0.5F;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = NdnImageLoader.getViewHeight(width, heightToWidthAspectRatio);
        callPlayPause(false, false);
        Intent intent = new Intent(context, VideoDialogActivity.class);
        intent.putExtra("fullVideoUrl", widgetDataItemParams.getFull_video_url());
        intent.putExtra("imageThumbnail", imageSource != null ? imageSource.getImageUrl() : "");
        // The activity is always told to start at 0 rather than at the preview's position.
        intent.putExtra("elapseTime", 0);
        intent.putExtra("placeHolder", placeHolder);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("volume", videoPlayer.getVolume());
        boolean isPlaying = widgetDataItemParams != null ? widgetDataItemParams.wasCurrentVideoPlaying() : false;
        intent.putExtra("isPlaying", isPlaying);
        intent.putExtra("title", widgetDataItemParams.getTitle());
        intent.putExtra("subtitle", widgetDataItemParams.getSubTitle());
        intent.putExtra("transactionId", transactionId!=null? transactionId:"");
        intent.putExtra("visitListener",visitListener);
        intent.putExtra("Video_ad_type",widgetDataItemParams.getVideoAdType());
        intent.putExtra("videoUrl", widgetDataItemParams.getVideo_url());
        // Sent after the expand flag is set, so it names the full video URL as the current one.
        sendVideoExpandCollapseImpression("full_video_expand", elapsedTimeForCurrentItem);
        Activity activity = getActivity();
        // Throws NullPointerException when the widget is not hosted in an Activity context.
        Objects.requireNonNull(activity);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, videoContainer, "video");
        context.startActivity(intent, optionsCompat.toBundle());
    }

    /**
     * Lifecycle callbacks arrive through MyLifecycleObserver; onPause and onResume simply forward
     * to onStop and onStart.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onPause() {
        onStop();
    }

    @Override
    public void onResume() {
        onStart();
    }

    /**
     * Resumes a video that onStop paused, but only when data is bound, the surface is attached, no
     * full-video handover is pending and the params say it was playing. It mirrors the play branch
     * of callPlayPause but skips the mid-screen icon check and sends no impression itself; the
     * start impression follows on STATE_READY.
     */
    public void onStart() {
      if(widgetToRender!=null && isVideoViewAdded && !isExpandIconClicked){
            if(widgetDataItemParams!=null &&  widgetDataItemParams.wasCurrentVideoPlaying()){
                // Makes the following start impression carry foreground_resume as its start event.
                isForegroundResume = true;
                isSendStartEvent = true;
                if(isPausedAtVideoEnd)
                    isPausedAtVideoEnd = false;
                if(videoPlayer!=null)
                    videoPlayer.setPlayWhenReady(true);
                if(!NdnUtils.playingVideoWidgetList.contains(this))
                    NdnUtils.playingVideoWidgetList.add(this);
                playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
                if (dialog != null && dialog.isShowing()) {
                    ImageView full_imageView = dialog.findViewById(R.id.play_pause__icon);
                    full_imageView.setBackgroundResource(R.drawable.ndn_icon_pause_video);
                }
                this.isPaused = false;
            }

       }
    }

    /**
     * When the host goes to the background, records for onStart whether the video was playing,
     * pauses it and sends a viewed impression ending in background. The whole method is skipped
     * while the full-video handover is pending, because watchFullVideo has already paused playback
     * and saved the playing state.
     */
    public void onStop() {
       if(!isExpandIconClicked){
            if (!isPaused) {
                if(widgetDataItemParams!=null){
                    widgetDataItemParams.setWasCurrentVideoPlaying(true);
                }
                this.isPaused = true;
                isSendStartEvent = false;
                if (videoPlayer != null)
                    videoPlayer.setPlayWhenReady(false);
                playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
                if (dialog != null && dialog.isShowing()) {
                    ImageView full_imageView = dialog.findViewById(R.id.play_pause__icon);
                    full_imageView.setBackgroundResource(R.drawable.ndn_icon_play_video);
                }
                if (dialog != null && dialog.isShowing()) {
                    sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "background");
                }else {
                    sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "thumbnail", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "background");
                }
            }else{
                // Clearing the flag here stops onStart from resuming a video the user had paused.
                if(widgetDataItemParams!=null){
                    widgetDataItemParams.setWasCurrentVideoPlaying(false);
                }
            }
       }
    }

    /**
     * Stops loading and drops the media items; destroy follows this with releasePlayer.
     */
    public void onStopPlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.clearMediaItems();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Binds one feed item to the tile and prepares its video. Item params, transaction id and URLs
     * come from widgetDataItems when given, otherwise from widgetToRender. The surface is
     * detached, the thumbnail shown, and the player prepared at the saved elapsed time; the
     * surface returns on the next STATE_READY. A null sectionResult keeps the previously bound
     * one.
     */
    public void playVideo(WidgetToRender widgetToRender, WidgetDataItems widgetDataItems,
                          ImageSource imageSource, int placeHolder, int width, int height, SectionResult sectionResult, int itemPositionInSection) {
        if (widgetToRender == null)
            return;
        this.itemPositionInSection = itemPositionInSection;
        if(sectionResult!=null){
            this.sectionResult=sectionResult;
        }
        this.widgetToRender = widgetToRender;
        transactionId = widgetDataItems!=null? widgetDataItems.getTransactionId():widgetToRender.getTransactionId();
        widgetDataItemParams =   widgetDataItems!=null?  widgetDataItems.getWidgetDataItemParams(): widgetToRender.getWidgetDataItemParam();
        this.imageSource = imageSource;
        this.placeHolder = placeHolder;
        // Seek dragging is a string flag: only the exact text true enables it, and an empty value
        // leaves the previous setting.
        if (!TextUtils.isEmpty(widgetDataItemParams.iSeekDragEnable())) {
            this.isSeekScrubbingEnable = widgetDataItemParams.iSeekDragEnable().equals("true");
        }
        // When the first item is a video child, the image source's image URL is the video itself
        // and its thumbnail URL is the poster. Otherwise the video URL comes from the params and
        // the image URL is the poster. imageSource must be non-null on both paths.
        if(widgetDataItems!=null &&widgetDataItems.getItems().size()>0 && ((WidgetItemImage) widgetDataItems.getItems().get(0)).getChildrenWidgetType()!=null
                && "video".equalsIgnoreCase(((WidgetItemImage) widgetDataItems.getItems().get(0)).getChildrenWidgetType())){
            this.videoUrl = imageSource.getImageUrl();
            thumbNailUrl = imageSource.getThumbNailUrl();
        }else{
            this.videoUrl = widgetDataItemParams.getVideo_url();
            thumbNailUrl = imageSource.getImageUrl();
        }
        String text_align_in_grid = widgetToRender.getWidgetDataParameters().getTextAreaPositionInGrid();
        // For example, a text area of below_image gives tile, on_image gives banner, and anything
        // else, including null, gives none.
        videoType = ("below_image".equalsIgnoreCase(text_align_in_grid)) ? "tile" : ("on_image".equalsIgnoreCase(text_align_in_grid)  ? "banner" : "none");
        showControl = widgetDataItemParams.isShow_video_controls();
        boolean isShowPlayControl = widgetDataItemParams.isShow_play_control();
        showTimer = widgetDataItemParams.isShow_timer_label();
        boolean isShowFullScreenIcon = widgetDataItemParams.isShow_full_screen_icon();
        String soundControl = widgetDataItemParams.getSound_control();
        autoPlay = widgetDataItemParams.isVideo_auto_play();
        isLoopedVideo = widgetDataItemParams.isVideo_loop();
        String title_text = widgetDataItemParams.getTitle();
        String subtitleText = widgetDataItemParams.getSubTitle();
        String ctaText = widgetDataItemParams.getPrimary_cta_text();
        String secondaryCtaText = widgetDataItemParams.getSecondary_cta_label();
        // Without autoplay the mid-screen icon stays visible, which also blocks callPlayPause from
        // playing until the icon is tapped.
        if (autoPlay) {
            playMidScreenIcon.setVisibility(View.GONE);
        } else {
            playMidScreenIcon.setVisibility(View.VISIBLE);
        }
        if (!showControl) {
            bottomControllerLayout.setVisibility(View.GONE);
        }
        if ("tile".equalsIgnoreCase(videoType)) {
            onImageLayout.setVisibility(View.GONE);
          tile_text_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title_text) && !"".equalsIgnoreCase(title_text.trim()))
                tile_title.setText(title_text);
            else
                tile_title.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(subtitleText) && !"".equalsIgnoreCase(subtitleText.trim())) {
                tile_sub_title.setText(subtitleText);
            } else
                tile_sub_title.setVisibility(View.GONE);
            String content_alignment = widgetToRender.getWidgetDataParameters().getContentAlignment();
            if ("right".equals(content_alignment)) {
                tile_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                tile_sub_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(content_alignment)) {
                tile_title.setGravity(Gravity.CENTER);
                tile_sub_title.setGravity(Gravity.CENTER);
            } else {
                tile_title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                tile_sub_title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

        } else if ("banner".equalsIgnoreCase(videoType)) {
            onImageLayout.setVisibility(View.VISIBLE);
            // 0 is View.VISIBLE, so the banner overlay shows only when the mid-screen play icon is
            // hidden; onPlayerStateChanged applies the same rule on ready and on end.
            banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility()!=0?View.VISIBLE:View.GONE);
            tile_text_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title_text) && !"".equalsIgnoreCase(title_text.trim()))
                title.setText(title_text);
            else
                title.setVisibility(View.GONE);
            // The primary CTA is checked only for emptiness, so whitespace-only text still shows
            // the button.
            if (!TextUtils.isEmpty(ctaText)) {
                shop_now_text.setText(ctaText);
            } else {
                shop_now_layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(secondaryCtaText) && !"".equalsIgnoreCase(secondaryCtaText.trim())) {
                watch_full_video_text.setText(secondaryCtaText);
            } else {
                watch_full_video_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subtitleText) && !"".equalsIgnoreCase(subtitleText.trim()))
                sub_title.setText(subtitleText);
            else
                sub_title.setVisibility(View.GONE);
        } else {
            onImageLayout.setVisibility(View.GONE);
            tile_text_layout.setVisibility(View.GONE);
        }
        if (!isShowPlayControl) {
            playPauseLayout.setVisibility(View.GONE);
            exo_progress.setVisibility(View.GONE);
        } else {
            playPauseLayout.setVisibility(View.VISIBLE);
            exo_progress.setVisibility(View.VISIBLE);
        }
        playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
        if (showTimer) {
            video_time.setVisibility(View.VISIBLE);
        } else {
            video_time.setVisibility(View.GONE);
        }
        if (isShowFullScreenIcon) {
            full_video_icon.setVisibility(View.VISIBLE);
        } else {
            full_video_icon.setVisibility(View.GONE);
        }
        // The sound icon shows only when sound_control is on or off, in any letter case. Any other
        // value hides it, and the player then starts muted because setVolumeControl below treats
        // everything but on as OFF.
        volumeControl.setVisibility(("on".equalsIgnoreCase(soundControl) || "off".equalsIgnoreCase(soundControl)) ? View.VISIBLE : View.GONE);
        if (videoSurfaceView == null) {
            return;
        }
        // Fixes the tile's top container to the size passed in, so the thumbnail and the video
        // share the same box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        top_lay.setLayoutParams(layoutParams);
        // Detaches the surface and shows the thumbnail; the first STATE_READY after preparation
        // attaches the surface again through addVideoView.
        resetVideoView();
        if (videoThumbnailImage != null)
            NdnImageLoader.getInstance().clear(videoThumbnailImage);
        NdnImageLoader.getInstance().load(videoThumbnailImage, width, height, thumbNailUrl != null ? thumbNailUrl : "", placeHolder, placeHolder);
        setVideoSurfaceCliping(widgetToRender);
        videoSurfaceView.setPlayer(videoPlayer);
        // A looping video repeats inside the player; otherwise STATE_ENDED rewinds and pauses it
        // in onPlayerStateChanged.
        videoPlayer.setRepeatMode(isLoopedVideo ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        setVolumeControl("on".equalsIgnoreCase(soundControl)? VolumeState.ON :VolumeState.OFF);
        // With scrubbing off, the time bar is disabled and its thumb made transparent. With it on,
        // this widget listens to the bar so onScrubStop can seek.
        if (!isSeekScrubbingEnable) {
            exo_progress.setEnabled(false);
            exo_progress.setScrubberColor(getResources().getColor(R.color.ndn_transparent));
        } else {
            exo_progress.addListener(this);
        }
        // Chooses the data source. When the shared preference enabled is true, reads go through
        // the VideoCache instance with httpDataSourceFactory upstream; otherwise a plain default
        // factory is used.
        if(context != null) {
            SharedPreferences sharedPreferences = NdnUtils.getSharePrefObj(context);
            boolean playerCache = false;
            if (sharedPreferences != null)
                playerCache = sharedPreferences.getBoolean("enabled", false);
            if (playerCache) {
                dataSourceFactory = new DefaultDataSourceFactory(context.getApplicationContext(), Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp"));
                dataSourceFactory = new CacheDataSource.Factory().setCache(VideoCache.getInstance(context)).setUpstreamDataSourceFactory(httpDataSourceFactory);
            } else {
                dataSourceFactory = new DefaultDataSourceFactory(context.getApplicationContext(), Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp"));
            }
        }
        // Only a URL with non-whitespace text is prepared; an empty one leaves the player idle and
        // the thumbnail showing.
        if (!TextUtils.isEmpty(videoUrl) && !"".equalsIgnoreCase(videoUrl.trim())) {
            MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl), null, dataSourceFactory);
            // prepare resets the position, then seekTo restores the saved elapsed time. For
            // example, a tile scrolled away at 8 s resumes at 8000 ms when it is bound again.
            videoPlayer.prepare(videoSource, true, false);
            elapsedTimeForCurrentItem = widgetDataItemParams.getVideoElapsedTime();
            videoPlayer.seekTo(elapsedTimeForCurrentItem);
            exo_progress.setPosition(elapsedTimeForCurrentItem);
        }
        // For these V2 and list layouts the tile text under the video is always hidden, overriding
        // the tile branch above.
        if (widgetToRender.getWidgetType() != null) {
            switch (widgetToRender.getWidgetType()) {
                case Grid_V2:
                case CAROUSEL_V2:
                case SLIDING_WIDGET_V2:
                case Tabbed_Grid_V2:
                case PRODUCT_WIDGET_V2:
                case LIST_VIEW_WIDGET:
                    tile_text_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Detaches the PlayerView from whichever container holds it, the tile or the dialog, and
     * disables the tile click handler until addVideoView runs. It does nothing when the view has
     * no parent.
     */
    private void removeVideoView(PlayerView videoSurfaceView) {
        ViewGroup parent = (ViewGroup) videoSurfaceView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(videoSurfaceView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            viewHolderParent.setOnClickListener(null);
        }
    }

    /**
     * Marks the widget paused and the render item unprepared, then releases the player's
     * resources.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            this.isPaused = true;
            isSendStartEvent = false;
            if (widgetToRender != null) {
                widgetToRender.setPrepared(false);
            }
            videoPlayer.release();
        }
    }

    /**
     * Shows the thumbnail in place of the video; used before rebinding and when moving the surface
     * between the tile and the dialog.
     */
    private void resetVideoView() {
        removeVideoView(videoSurfaceView);
        videoSurfaceView.setVisibility(View.INVISIBLE);
        videoThumbnailImage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a ClickedWidgetData record from the widget, section and item and hands it to the
     * host's WidgetClickListener. It then reports an adplatform:clicks event to the visit listener
     * with the item's ids, categories and tracking params, and the video length and watched time
     * in whole seconds.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender,
                                           SectionResult currentSectionDataStructure,
                                           int elementPositionInSection,
                                           ClickedWidgetData.ViewElementType viewElementType, WidgetDataItemParams widgetItemParam) {
        if (widgetClickListener != null) {

            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();

            int sectionPositionOfApiData = widgetToRender.getSectionPositionOfApiData();
            JsonObject clickDataFromApi = null;
            WidgetDataItems clickedWidgetDataItem=null;
            // The section result, when present, overrides the widget's own section position and
            // supplies the section JSON.
            if (currentSectionDataStructure != null) {
                sectionPositionOfApiData = currentSectionDataStructure.getSectionPosition();
                clickedWidgetData.setSectionJson(currentSectionDataStructure.getJsonObject());

                if (currentSectionDataStructure.getWidgetData() != null) {
                    // The clicked item's JSON is looked up only when the position lies inside the
                    // section's item list; otherwise the click data JSON stays null.
                    if (elementPositionInSection >= 0) {
                        if (currentSectionDataStructure.getWidgetData().getWidgetDataItems() != null && currentSectionDataStructure.getWidgetData().getWidgetDataItems().size() > elementPositionInSection) {
                            clickDataFromApi = ((WidgetDataItems) currentSectionDataStructure.getWidgetData().getWidgetDataItems().get(elementPositionInSection)).getWidgetDataItemJson();
                            clickedWidgetDataItem=(WidgetDataItems) currentSectionDataStructure.getWidgetData().getWidgetDataItems().get(elementPositionInSection);
                        }
                    }
                }
            }
            clickedWidgetData.setInventoryId(widgetToRender.getInventoryId());
            clickedWidgetData.setInventoryName(widgetToRender.getInventoryName());
            clickedWidgetData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(widgetToRender.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(widgetToRender.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widgetToRender.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());

            if (widgetToRender.getWidgetDataParameters() != null) {
                clickedWidgetData.setWidgetParams(widgetToRender.getWidgetDataParameters());
                clickedWidgetData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
            }
            clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
            // Converts to a zero-based index while keeping 0 as 0: a section position of 3 becomes
            // 2, and 0 stays 0.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionOfApiData > 0 ? sectionPositionOfApiData - 1 : sectionPositionOfApiData);
            // For CustomHeader widgets the item fields are skipped, and neither the host listener
            // nor the visit listener is called.
            if (widgetToRender.getWidgetType() != WidgetType.CustomHeader) {
                clickedWidgetData.setItemInSectionPosition(widgetToRender.getItemPositionInaSection());

                // Item params come from the widget when it has them, otherwise from the params
                // passed in; in that case widgetItemParam must not be null.
                if (widgetToRender.getWidgetDataItemParam() != null) {
                    clickedWidgetData.setWidgetItemParams(widgetToRender.getWidgetDataItemParam());
                    clickedWidgetData.setWidgetItemParamsJson(widgetToRender.getWidgetDataItemParam().getJsonObject());
                } else {
                    clickedWidgetData.setWidgetItemParams(widgetItemParam);
                    clickedWidgetData.setWidgetItemParamsJson(widgetItemParam.getJsonObject());
                }
                clickedWidgetData.setTransactionId(transactionId!=null ? transactionId: "");
                clickedWidgetData.setViewElementType(viewElementType);
                clickedWidgetData.setClickedPosition(elementPositionInSection);
                clickedWidgetData.setClickDataJson(clickDataFromApi);
                clickedWidgetData.setChildItemType(widgetToRender.getChildrenWidgetType());
                widgetClickListener.didClickOnWidget(clickedWidgetData);
                if(visitListener!=null){
                    // Both values are whole seconds or -1: a 30400 ms video gives 30.0, and an
                    // unplayed one gives -1.
                    double videoActualSeen = videoDuration();
                    double videoViwedDuration = videoViewedDuration();
                    String id="";
                    String tileId="";
                    JSONObject tackingParam=new JSONObject();
                    if(clickedWidgetDataItem!=null){
                        id = clickedWidgetDataItem.getId();
                        if(clickedWidgetDataItem.getWidgetDataItemParams()!=null)
                             tileId=clickedWidgetDataItem.getWidgetDataItemParams().getTileId();
                        tackingParam=clickedWidgetDataItem.getTrackingParam();
                    }

                    String categories="";
                    if(clickedWidgetDataItem!=null && clickedWidgetDataItem.getWidgetDataItemParams()!=null)
                         categories=clickedWidgetDataItem.getWidgetDataItemParams().getCategories();
                    visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, id, tileId, widgetToRender.getSectionPosition(), elementPositionInSection, transactionId,categories,tackingParam,clickedWidgetDataItem, null, videoActualSeen, videoViwedDuration));

                }
            }
        } else {
            // With no click listener set, the click is only logged as a stack trace and nothing is
            // sent.
            Exception e = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            e.printStackTrace();
        }
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    NdnSDK.WidgetClickListener widgetClickListener;

    /**
     * Rounds the video surface's corners to match the banner style. A side counts as rounded only
     * when both of its corners share one radius. When the top and bottom radii come out equal,
     * including both 0, the method returns and the surface is left unclipped. Radii are given in
     * dp and converted to pixels inside the outline provider.
     */
    private void setVideoSurfaceCliping(WidgetToRender widgetToRender) {
        JSONObject bannerStyleJson = widgetToRender.getWidgetDataParameters().getBannerStyleJson();
        Map<String, Integer> finalOutLineStyle = bannerStyleJson != null ? NdnUtils.getBannerStyle(bannerStyleJson) : new HashMap<>();
        if (finalOutLineStyle.size() > 0) {
            // For example, topLeft 12 and topRight 12 give a top radius of 12, while 12 and 8 give
            // 0.
            int topRadius = finalOutLineStyle.get("topLeft") == finalOutLineStyle.get("topRight") ? (int) finalOutLineStyle.get("topLeft") : 0;
            int bottomRadius = finalOutLineStyle.get("bottomLeft") == finalOutLineStyle.get("bottomRight") ? (int) finalOutLineStyle.get("bottomLeft") : 0;
            if (topRadius==bottomRadius)
                return;
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    if (finalOutLineStyle.get("topLeft") == finalOutLineStyle.get("topRight") && (int) finalOutLineStyle.get("topLeft") > 0) {
                        int radius_value = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) finalOutLineStyle.get("topLeft"), view.getResources().getDisplayMetrics()));
                        // Extending the rectangle one radius below the view pushes the lower
                        // rounded corners out of sight, so only the top corners look round; 8 dp
                        // at density 2.0 is 16 pixels.
                        outline.setRoundRect(0, 0, width, height + radius_value, radius_value);
                    }
                    if (finalOutLineStyle.get("bottomLeft") == finalOutLineStyle.get("bottomRight") && (int) finalOutLineStyle.get("bottomLeft") > 0) {
                        int radius_value = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) finalOutLineStyle.get("bottomLeft"), view.getResources().getDisplayMetrics()));
                        // Likewise, starting one radius above the view hides the upper corners, so
                        // only the bottom ones look round.
                        outline.setRoundRect(0, 0 - radius_value, width, height, radius_value);
                    }
                    // When both sides match, this last call wins and rounds all four corners with
                    // the top radius: with top 12 and bottom 6, every corner becomes 12 dp.
                    if (finalOutLineStyle.get("topLeft") == finalOutLineStyle.get("topRight") && finalOutLineStyle.get("bottomLeft") == finalOutLineStyle.get("bottomRight") && (int) finalOutLineStyle.get("topLeft") > 0) {
                        outline.setRoundRect(0, 0, width, height, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) finalOutLineStyle.get("topLeft"), view.getResources().getDisplayMetrics())));
                    }
                }
            };
            // Clipping to the outline applies the shape above to the video frames themselves.
            videoSurfaceView.setOutlineProvider(viewOutlineProvider);
            videoSurfaceView.setClipToOutline(true);
        }
    }

    /**
     * Stores the state and applies it: ON plays at full volume with the unmute icon, and OFF sets
     * volume 0 with the mute icon. Other values only update the field.
     */
    private void setVolumeControl(int volumeStateInit) {
        volumeState = volumeStateInit;
        switch (volumeState) {
            case VolumeState.ON:
                videoPlayer.setVolume(1.0f);
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_unmute);
                break;
            case VolumeState.OFF:
                videoPlayer.setVolume(0f);
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_mute_video);
                break;
        }
    }

    private View.OnClickListener volumeClickListener = v -> {
        toggleVolume("thumbnail");
    };

    /**
     * Flips between ON and OFF, sending the sound_toggle impression with the new state before
     * applying it; playMode tells whether the toggle came from the tile or the dialog.
     */
    private void toggleVolume(String playMode) {
        if (videoPlayer != null) {
            switch (volumeState) {
                case VolumeState.ON:
                    sendVideoUIImpression("sound_toggle", "off", playMode);
                    setVolumeControl(VolumeState.OFF);
                    break;
                case VolumeState.OFF:
                    sendVideoUIImpression("sound_toggle", "on", playMode);
                    setVolumeControl(VolumeState.ON);
                    break;
            }
        }
    }


    /**
     * The callbacks below are empty or defer to the interface defaults; among the player callbacks
     * only onPlayerStateChanged drives the widget.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    public void onTracksChanged(TrackGroupArray trackGroups,
                                TrackSelectionArray trackSelections) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlayPause) {
        Player.Listener.super.onIsPlayingChanged(isPlayPause);
    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * Returns false, so touches are never consumed here.
     */
    @Override
    public boolean onTouch (View v, MotionEvent event) {
        return false;
    }

    /**
     * Reacts to player state changes. ENDED without repeat rewinds to 0, pauses, shows the
     * mid-screen icon and reports a completed view. BUFFERING shows the spinner. READY hides it,
     * shows the controls, attaches the surface the first time and sends the armed start
     * impression. Every call ends by rescheduling the progress poll.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_ENDED:
                // The repeat mode set in playVideo decides; REPEAT_MODE_ONE rewinds to 0 so the
                // loop continues.
                switch (this.videoPlayer.getRepeatMode()) {
                    case Player.REPEAT_MODE_OFF:
                        isPaused = true;
                        isPausedAtVideoEnd = true;
                        if (!isLoopedVideo) {
                            playMidScreenIcon.setVisibility(View.VISIBLE);
                            bottomControllerLayout.setVisibility(View.GONE);
                            if("banner".equalsIgnoreCase(videoType))
                                banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility() != View.VISIBLE?View.VISIBLE:View.GONE);
                        }
                        playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);

                        if (dialog != null && dialog.isShowing()) {
                            ImageView full_imageView = dialog.findViewById(R.id.play_pause__icon);
                            full_imageView.setBackgroundResource(R.drawable.ndn_icon_play_video);
                        }

                        if (videoPlayer != null) {
                            // Rewinding and pausing means the next play starts over, and saving 0
                            // in the params makes a rebind start over too.
                            videoPlayer.seekTo(0);
                            videoPlayer.setPlayWhenReady(false);
                            videoPlayer.getPlaybackState();
                        }

                        if (widgetDataItemParams != null)
                            widgetDataItemParams.setVideoElapsedTime(0);
                        if (dialog != null && dialog.isShowing()) {
                                sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "completed");
                        } else {
                                sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "thumbnail", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "completed");
                        }
                        break;
                    case Player.REPEAT_MODE_ONE:
                        this.videoPlayer.seekTo(0);
                        break;
                }
                break;
            case Player.STATE_BUFFERING:
                // The spinner is never shown over the mid-screen play icon.
                if (progressBar != null && !(playMidScreenIcon.getVisibility() == View.VISIBLE)) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Before the surface is attached, the controls stay hidden.
                if (!isVideoViewAdded) {
                        bottomControllerLayout.setVisibility(View.GONE);
                }
                break;
            case Player.STATE_READY:
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Controls appear only when enabled in the params and the mid-screen icon is not
                // covering the tile.
                if (!(playMidScreenIcon.getVisibility() == View.VISIBLE) && showControl) {
                    if (bottomControllerLayout.getVisibility() != View.VISIBLE)
                        bottomControllerLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomControllerLayout.setVisibility(View.GONE);
                }
                if("banner".equalsIgnoreCase(videoType))
                    banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility() != View.VISIBLE?View.VISIBLE:View.GONE);

                // First READY after preparation: swap the thumbnail for the video surface and
                // record the duration used by the countdown labels and the time bar.
                if (!isVideoViewAdded) {
                    addVideoView();
                    long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
                    long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
                    if (duration >= 0 && position >= 0) {
                        exo_progress.setDuration(duration);
                    }
                    videoDuration = duration;
                }
                // Sends the start impression only once the duration is known, and stamps
                // videoStartPos so the matching viewed impression can measure time spent. Only
                // onStop, onPausePlayer and releasePlayer clear the flag, so a later READY while
                // playing, for example after rebuffering, sends another start impression.
                if (isSendStartEvent) {
                    if (videoPlayer != null && videoPlayer.getDuration() > 0) {

                        videoStartPos = elapsedTimeForCurrentItem;
                        if (dialog != null && dialog.isShowing()) {
                            sendVideoStartImpression(elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay");
                        } else {
                            sendVideoStartImpression(elapsedTimeForCurrentItem, "thumbnail", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay");
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every state, so the poll is restarted, or left unscheduled in IDLE and ENDED.
        updateSeekBar();
    }

    /**
     * Tile play/pause button: pauses other widgets before playing, always marks the action as
     * manual, and flips the state.
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPaused)
                stopAll();
            if (widgetDataItemParams != null)
                widgetDataItemParams.setIsManualPlay(true);
            callPlayPause(isPaused, false);
        }
    };


    /**
     * Shows the tile's video in a full-screen Dialog without recreating the player. The single
     * PlayerView moves from the tile into the dialog's container, and a second subscription to the
     * post timer drives the dialog's countdown and progress. Each of the three close paths (back,
     * close, collapse) moves the surface back, disposes that subscription and reports the
     * collapse.
     */
    void fullVideoDialog() {
        dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ndn_full_video);
        RelativeLayout video_container = dialog.findViewById(R.id.video_container);
        LinearLayout top_layout = dialog.findViewById(R.id.top_layout);
        LinearLayout closeVideo = dialog.findViewById(R.id.closeVideo);
        LinearLayout collapseVideo = dialog.findViewById(R.id.collapseVideo);
        RelativeLayout bottom_controller_layout = dialog.findViewById(R.id.bottom_controller_layout);
        LinearLayout video_time_layout = dialog.findViewById(R.id.video_time_layout);
        TextView videoPlayedTimeFull = dialog.findViewById(R.id.video_played_time);
        TextView tile_sub_title_sub_title = dialog.findViewById(R.id.tile_sub_title);//subTitle
        TextView tile_sub_title_title = dialog.findViewById(R.id.tile_title); //title
        ImageView videoThumbnailImage_image = dialog.findViewById(R.id.video_thumbnail_image);
        RelativeLayout video_parent_view = dialog.findViewById(R.id.video_parent_view);
        DefaultTimeBar video_progress = dialog.findViewById(R.id.exo_progress);
        ImageView volume_control_v = dialog.findViewById(R.id.volume_control);
        LinearLayout play_pause_layout_full = dialog.findViewById(R.id.play_pause_layout);
        ImageView playPauseIcon_v = dialog.findViewById(R.id.play_pause__icon);
        // The dialog shows a time label only when the tile shows one.
        if(video_time!=null && video_time.getVisibility() == View.VISIBLE) {
            video_time_layout.setVisibility(View.VISIBLE);
        } else {
            video_time_layout.setVisibility(View.GONE);
        }

        // A one-element array lets the touch lambda flip this flag, since captured locals must be
        // effectively final; true means the next touch shows the overlays.
        final boolean[]  topBottomView = {true};
        bottom_controller_layout.setVisibility(View.INVISIBLE);
        top_layout.setVisibility(View.INVISIBLE);
        // A touch on the video area toggles the top and bottom overlays, and the controller
        // appears only while the surface is attached. Returning false lets the touch go on to
        // other handlers.
        video_parent_view.setOnTouchListener((view, event) -> {
            int id = view.getId();
            if (id == R.id.video_parent_view) {
                if (!topBottomView[0]) {
                    bottom_controller_layout.setVisibility(View.INVISIBLE);
                    top_layout.setVisibility(View.INVISIBLE);
                } else {
                    if (isVideoViewAdded)
                        bottom_controller_layout.setVisibility(View.VISIBLE);
                    top_layout.setVisibility(View.VISIBLE);
                }
                topBottomView[0] = !topBottomView[0];
            }
            return false;
        });

        // The dialog's time bar starts from the player's duration and the tile's current position,
        // and follows the same scrubbing rule as the tile.
        video_progress.setDuration(videoPlayer.getDuration());
        video_progress.setPosition(elapsedTimeForCurrentItem);
        if (!isSeekScrubbingEnable) {
            video_progress.setEnabled(false);
            video_progress.setScrubberColor(getResources().getColor(R.color.ndn_transparent));
        } else {
            video_progress.addListener(this);
        }
        // The icon follows the actual player volume rather than volumeState, and is refreshed
        // after each toggle.
        if (videoPlayer.getVolume() == 0) {
            volume_control_v.setBackgroundResource(R.drawable.ndn_icon_mute_video);
        } else {
            volume_control_v.setBackgroundResource(R.drawable.ndn_icon_unmute);
        }
        volume_control_v.setOnClickListener(v -> {
            toggleVolume("full_screen");
            if (videoPlayer.getVolume() == 0) {
                volume_control_v.setBackgroundResource(R.drawable.ndn_icon_mute_video);
            } else {
                volume_control_v.setBackgroundResource(R.drawable.ndn_icon_unmute);
            }
        });
        // A null, empty or whitespace-only title or subtitle hides its view.
        String titl = widgetDataItemParams.getTitle();
        if (TextUtils.isEmpty(titl) || "".equalsIgnoreCase(titl.trim())) {
            tile_sub_title_title.setVisibility(GONE);
        } else {
            tile_sub_title_title.setText(titl);
        }
        String subtitl = widgetDataItemParams.getSubTitle();
        if (TextUtils.isEmpty(subtitl) || "".equalsIgnoreCase(subtitl.trim())) {
            tile_sub_title_sub_title.setVisibility(GONE);
        } else {
            tile_sub_title_sub_title.setText(subtitl);
        }
        if (isPaused)
            playPauseIcon_v.setBackgroundResource(R.drawable.ndn_icon_play_video);
        else
            playPauseIcon_v.setBackgroundResource(R.drawable.ndn_icon_pause_video);
        // Dialog play/pause works like the tile button but also hides the mid-screen icon;
        // callPlayPause allows playback here anyway because the dialog is showing.
        play_pause_layout_full.setOnClickListener(v -> {
            if (isPaused)
                stopAll();
            if (widgetDataItemParams != null)
                widgetDataItemParams.setIsManualPlay(true);
            if (isPlayMidScreenIconVisible() == View.VISIBLE)
                playMidScreenIcon.setVisibility(View.GONE);
            callPlayPause(isPaused, false);
        });
        // Sizes the dialog's video box as watchFullVideo does: full screen width, height from the
        // thumbnail ratio, centred.
        float heightToWidthAspectRatio = imageSource != null ? imageSource.getHeightToWidthAspectRatio() : 0.5F;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = NdnImageLoader.getViewHeight(width, heightToWidthAspectRatio);
        // The view must leave the tile before it can join the dialog container. isVideoViewAdded
        // is then set directly, so the tile click listener stays cleared while the dialog is open.
        resetVideoView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,  RelativeLayout.TRUE);
        video_container.setLayoutParams(params);
        NdnImageLoader.getInstance().load(videoThumbnailImage_image, width, height, imageSource != null ? imageSource.getImageUrl() : "", placeHolder, placeHolder);
        video_container.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        // Initial remaining time: a duration of 95000 ms with 20000 ms elapsed gives 75 s, shown
        // as 01:15.
        long remainDur = videoDuration - elapsedTimeForCurrentItem;
        timePlayed = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainDur), TimeUnit.MILLISECONDS.toSeconds(remainDur) % TimeUnit.MINUTES.toSeconds(1));
        videoPlayedTimeFull.setText(timePlayed);
        video_progress.setPosition(elapsedTimeForCurrentItem);
        // Runs alongside the tile's subscription from init, and both update
        // elapsedTimeForCurrentItem from the same timer while playing.
        Disposable postTimerDisposable = postTimer.getFlowable().subscribe(timer -> {
            NdnPostTimer postTimer = (NdnPostTimer) timer;
            if (!isPaused) {
                elapsedTimeForCurrentItem = postTimer.getTimeElapsedForCurrentItem();
                long r_duration = videoDuration - elapsedTimeForCurrentItem;
                timePlayed = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(r_duration), TimeUnit.MILLISECONDS.toSeconds(r_duration) % TimeUnit.MINUTES.toSeconds(1));
                videoPlayedTimeFull.setText(timePlayed);
                video_progress.setPosition(elapsedTimeForCurrentItem);
            }
        });

        // Back or cancel restores the surface to the tile and stops listening to the dialog's time
        // bar. It reports preview_video_collapse and, if still playing, a new thumbnail start
        // impression, then drops the dialog's timer subscription.
        dialog.setOnCancelListener(dialogInterface ->  {
            resetVideoView();
            if(!isVideoViewAdded)
                addVideoView();
            video_progress.removeListener(this);
            sendVideoExpandCollapseImpression("preview_video_collapse",elapsedTimeForCurrentItem);
            if(!isPaused)
                sendVideoStartImpression(elapsedTimeForCurrentItem, "thumbnail", isManuallyChanged() ? "manual_play" : "autoplay");
            postTimerDisposable.dispose();
            dialog.dismiss();

        });
        // The close button takes the same steps as cancelling.
        closeVideo.setOnClickListener(v -> {
            resetVideoView();
            if (!isVideoViewAdded)
                addVideoView();
            video_progress.removeListener(this);
            sendVideoExpandCollapseImpression("preview_video_collapse", elapsedTimeForCurrentItem);
            if(!isPaused)
                sendVideoStartImpression(elapsedTimeForCurrentItem, "thumbnail", isManuallyChanged() ? "manual_play" : "autoplay");
            postTimerDisposable.dispose();
            dialog.dismiss();
        });
        // The collapse button takes the same steps again, so all three paths leave identical
        // state.
        collapseVideo.setOnClickListener(v -> {
            resetVideoView();
            if (!isVideoViewAdded)
                addVideoView();
            video_progress.removeListener(this);
            sendVideoExpandCollapseImpression("preview_video_collapse", elapsedTimeForCurrentItem);
            if(!isPaused)
                sendVideoStartImpression(elapsedTimeForCurrentItem, "thumbnail", isManuallyChanged() ? "manual_play" : "autoplay");
            postTimerDisposable.dispose();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Progress poll. It pushes the player's duration and position into the post timer when either
     * has changed, then reschedules itself on mainHandler unless the player is idle or ended. The
     * timer's emissions, not this method, update the labels.
     */
    private void updateSeekBar() {
        // position holds the player's duration and bufferedPosition its current playback position,
        // both in milliseconds.
        long position = videoPlayer == null ? 0 : videoPlayer.getDuration();
        long bufferedPosition = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();

        // && binds tighter than ||, so the timer is updated when the duration is non-negative and
        // differs, or when the position is non-negative and differs.
        if (position >= 0 && position != postTimer.getCurrentItemDuration() ||  bufferedPosition >= 0 && bufferedPosition != postTimer.getCurrentItemPosition()) {
            postTimer.setDuration(0, position);
            postTimer.seekToTime(bufferedPosition);
        }
        // Remove scheduled updates.
        mainHandler.removeCallbacks(updateProgressAction);
        // Schedule an update if necessary.
        int playbackState = videoPlayer == null ? Player.STATE_IDLE : videoPlayer.getPlaybackState();
        // No poll is scheduled in IDLE or ENDED; the next state change restarts it through
        // onPlayerStateChanged.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs = PLAYBACK_DURATION_POLL;
            // While actually playing, the next poll is aligned to the next 10 ms boundary of the
            // playback position. Position 1238 gives a delay of 2 ms; 1239 would give 1 ms, which
            // is under the 2 ms minimum and becomes 11 ms. Otherwise the delay is a flat 10 ms.
            if (videoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                delayMs = PLAYBACK_DURATION_POLL - (bufferedPosition % PLAYBACK_DURATION_POLL);
                if (delayMs < PLAYBACK_MIN_DURATION_POLL) {
                    delayMs += PLAYBACK_DURATION_POLL;
                }
            }
            mainHandler.postDelayed(updateProgressAction, delayMs);
        }

    }

    /**
     * Kept as one Runnable instance so removeCallbacks can cancel the pending poll.
     */
    private final Runnable updateProgressAction = this::updateSeekBar;

    /**
     * Handles a timer tick for the tile. While playing, it copies the elapsed time, updates the
     * countdown and time bar, and detects loop restarts to send completed and loop impressions.
     */
    private void updateVideoSeekBarProgress(NdnPostTimer timer) {
        if (!isPaused) {
            elapsedTimeForCurrentItem = timer.getTimeElapsedForCurrentItem();
            // Remaining time as mm:ss: 95000 - 20000 = 75000 ms gives 01:15. Minutes are not
            // capped, so 125 s gives 02:05.
            long reminingDurtion = videoDuration - elapsedTimeForCurrentItem;
            timePlayed = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(reminingDurtion), TimeUnit.MILLISECONDS.toSeconds(reminingDurtion) % TimeUnit.MINUTES.toSeconds(1));
            videoPlayedTime.setText(timePlayed);
            exo_progress.setPosition(elapsedTimeForCurrentItem);
            // Loop detection needs two ticks. The first tick whose elapsed time equals the
            // duration sets the latch. A later tick at the same elapsed time, once the player
            // position has moved on, reports the completed view and a new start at 0 labelled
            // loop, then clears the latch.
            if(!isVideoLoopedAgain && elapsedTimeForCurrentItem == videoPlayer.getDuration()) {
                isVideoLoopedAgain = true;
            }else if(isVideoLoopedAgain && elapsedTimeForCurrentItem == videoPlayer.getDuration() && elapsedTimeForCurrentItem != videoPlayer.getCurrentPosition()){
                if(!isPaused) {
                    if (dialog != null && dialog.isShowing()) {
                        sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "completed");
                        sendVideoStartImpression(0, "full_screen", "loop");
                    } else {
                        sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "thumbnail", isForegroundResume ? "foreground_resume" : isManuallyChanged() ? "manual_play" : "autoplay", "completed");
                        sendVideoStartImpression(0, "thumbnail", "loop");
                    }
                }
                isVideoLoopedAgain = false;
            }
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {

    }

    /**
     * After a scrub the player seeks to the dropped position; if playing, a start impression with
     * start event seek is sent from that position.
     */
    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        videoPlayer.seekTo(position);
        if(!isPaused) {
            if (dialog != null && dialog.isShowing()) {
                sendVideoStartImpression(position, "full_screen", "seek");
            } else {
                sendVideoStartImpression(position, "thumbnail", "seek");
            }
        }
    }

    /**
     * Integer constants for volumeState; setVolumeControl and toggleVolume switch on these two
     * values.
     */
    public interface VolumeState {
        int ON = 1;
        int OFF = 2;

        @Retention(RetentionPolicy.SOURCE)
        @interface VideoVolume {
        }
    }
    /**
     * Created lazily on the first call and reused afterwards.
     */
    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        if (lifecycleRegistry == null)
            lifecycleRegistry = new LifecycleRegistry(this);
        return lifecycleRegistry;
    }

    private LifecycleRegistry lifecycleRegistry;

    /**
     * Subscribes this widget to the owner's lifecycle, so the host's pause and resume reach onStop
     * and onStart.
     */
    public void setLifeCycle(LifecycleOwner lifeCycle) {
        registerLifecycle(lifeCycle.getLifecycle());
    }

    /**
     * No-op implementations of the control interface; destroy is the one that acts.
     */
    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    /**
     * Stops and clears the media, then releases the player; call this when the widget is
     * discarded.
     */
    @Override
    public void destroy() {
        onStopPlayer();
        releasePlayer();
    }

    /**
     * The tile's time bar, assigned in initializeView and shown or hidden together with the play
     * control.
     */
    DefaultTimeBar exo_progress;


    /**
     * Pauses every widget in the shared playing list, which may include this one, and then empties
     * the list. The click handlers here run it while this widget is paused, before toggling it to
     * play, so only one video plays at a time. Unlike callPlayPause, this pause sends no viewed
     * impression and saves no elapsed time.
     */
    @Override
    public void stopAll() {
        if (NdnUtils.playingVideoWidgetList != null && NdnUtils.playingVideoWidgetList.size() > 0) {
            for (NdnVideoWidget widget : NdnUtils.playingVideoWidgetList) {
                onPausePlayer(widget);
            }
            NdnUtils.playingVideoWidgetList.clear();
        }
    }

    /**
     * Pauses the given widget, not necessarily this one, and only when it has a player, is playing
     * and has bound data; it updates that widget's own icons and dialog.
     */
    public void onPausePlayer(NdnVideoWidget widget) {
        if (widget.videoPlayer != null && !widget.isPaused) {
            if (widget.widgetToRender != null) {
                widget.isPaused = true;
                widget.isSendStartEvent = false;
                widget.videoPlayer.setPlayWhenReady(false);
                widget.playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
                if (widget.dialog != null && widget.dialog.isShowing()) {
                    ImageView full_imageView = widget.dialog.findViewById(R.id.play_pause__icon);
                    full_imageView.setBackgroundResource(R.drawable.ndn_icon_play_video);
                }
            }
        }
    }


    public void setGson(Gson gson){
        this.gson = gson;
    }


    /**
     * Set by getVideoPlayer; the cache branch of playVideo uses it as its upstream.
     */
    private  HttpDataSource.Factory  httpDataSourceFactory= null;
    private DefaultDataSourceFactory defaultDataSourceFactory= null;
    /**
     * The factory that playVideo chooses and passes to buildMediaSource.
     */
    DataSource.Factory dataSourceFactory = null;
    private NdnRecyclerVisitListener  visitListener;

    public void setVisitorListener(NdnRecyclerVisitListener visitListener){
        this.visitListener = visitListener;
    }

    /**
     * Reports ad_video_start with the starting point and total duration in seconds to two
     * decimals, plus the play mode and start event. Nothing is sent without a visit listener, or
     * while the duration is still unknown, which ExoPlayer reports as a negative value.
     */
    public void sendVideoStartImpression(long video_staring_point,String playMode,String videoStartEvent){
        if(visitListener==null){
            return;
        }

        if(videoPlayer.getDuration()<0){
            return;
        }
        NdnVideoImpressionModel videoImpressionModel =new NdnVideoImpressionModel();
        videoImpressionModel.setVideo_events("ad_video_start");
        videoImpressionModel.setVideo_playmode(playMode);
        videoImpressionModel.setVideo_start_event(videoStartEvent);
        double totalDurationInSeconds=videoPlayer.getDuration()/1000.0;

        // Milliseconds become seconds, so 12340 gives 12.34; String.format uses the default
        // locale, so the decimal separator follows the device.
        videoImpressionModel.setVideo_starting_point(String.format("%.2f", video_staring_point/1000.0));
        videoImpressionModel.setVideo_total_duration(String.format("%.2f",totalDurationInSeconds));
        videoImpressionModel.setTransaction_id(transactionId!=null ? transactionId: "");
        videoImpressionModel.setVideo_url(widgetDataItemParams.getVideo_url());
        videoImpressionModel.setFull_video_url(widgetDataItemParams.getFull_video_url());
        // While the full-video handover is pending, the current URL is the full video; otherwise
        // it is the preview URL. Each impression sender below applies the same rule.
        if(isExpandIconClicked){
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getFull_video_url());
        }else{
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getVideo_url());

        }
        videoImpressionModel.setVideo_ad_type(widgetDataItemParams.getVideoAdType());
        visitListener.videoImpression("adplatform:video",videoImpressionModel);

    }

    /**
     * Reports a UI interaction such as full_screen_click, full_video_click or sound_toggle; only
     * sound_toggle carries a sound state. The view progress is the current elapsed time in
     * seconds.
     */
    public void sendVideoUIImpression(String videoEvent,String videoSoundSate,String videoPlayMode){
        if(visitListener==null){
            return;
        }
        NdnVideoImpressionModel videoImpressionModel =new NdnVideoImpressionModel();
        if("sound_toggle".equalsIgnoreCase(videoEvent)) {
            videoImpressionModel.setVideo_events("sound_toggle");
            videoImpressionModel.setVideo_sound_state(videoSoundSate);
        }else{
            videoImpressionModel.setVideo_events(videoEvent);

        }
        videoImpressionModel.setVideo_playmode(videoPlayMode);
        videoImpressionModel.setUser_view_progress(String.format("%.2f", elapsedTimeForCurrentItem/1000.0));
        videoImpressionModel.setTransaction_id(transactionId!=null ? transactionId: "");
        videoImpressionModel.setVideo_url(widgetDataItemParams.getVideo_url());
        videoImpressionModel.setFull_video_url(widgetDataItemParams.getFull_video_url());
        if(isExpandIconClicked){
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getFull_video_url());
        }else{
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getVideo_url());

        }
        videoImpressionModel.setVideo_ad_type(widgetDataItemParams.getVideoAdType());
        visitListener.videoImpression("adplatform:video",videoImpressionModel);

    }
    /**
     * Reports ad_video_viewed for the stretch from video_staring_point to user_view_progress, both
     * in milliseconds, with the end reason in videoViewedEvent. It is skipped without a listener
     * or while the duration is unknown.
     */
    public void sendVideoViewedImpression(long video_staring_point,long user_view_progress,String playMode,String videoStartEvent,String videoViewedEvent){
        if(visitListener==null){
            return;
        }
        if(videoPlayer.getDuration()<0){
            return;
        }
        NdnVideoImpressionModel videoImpressionModel =new NdnVideoImpressionModel();
        videoImpressionModel.setVideo_events("ad_video_viewed");
        videoImpressionModel.setVideo_playmode(playMode);
        videoImpressionModel.setVideo_start_event(videoStartEvent);
        double videoStartingPointInSeconds=video_staring_point/1000.0;
        double totalDurationInSeconds=videoPlayer.getDuration()/1000.0;
        double videoPlayedDuration=user_view_progress/1000.0;
        videoImpressionModel.setVideo_starting_point(String.format("%.2f", videoStartingPointInSeconds));
        videoImpressionModel.setVideo_total_duration(String.format("%.2f",totalDurationInSeconds));
        videoImpressionModel.setUser_view_progress(String.format("%.2f", videoPlayedDuration));
        // Time spent is the plain difference when progress is ahead of the start. Otherwise the
        // video counts as having wrapped, so the rest of the first pass is added: start 8 s,
        // progress 3 s and total 10 s give 3 + (10 - 8) = 5 s. Equal values take the second branch
        // and give the whole duration.
        double videoTimeSpentInSeconds= 0;
        if(videoPlayedDuration>videoStartingPointInSeconds)
           videoTimeSpentInSeconds=videoPlayedDuration- videoStartingPointInSeconds;
        else {
            videoTimeSpentInSeconds= videoPlayedDuration+ (totalDurationInSeconds - videoStartingPointInSeconds);

        }
        videoImpressionModel.setVideo_view_duration(String.format("%.2f",videoTimeSpentInSeconds));
        videoImpressionModel.setVideo_viewed_event(videoViewedEvent);
        videoImpressionModel.setTransaction_id(transactionId!=null ? transactionId: "");
        videoImpressionModel.setVideo_url(widgetDataItemParams.getVideo_url());
        videoImpressionModel.setFull_video_url(widgetDataItemParams.getFull_video_url());
        if(isExpandIconClicked){
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getFull_video_url());
        }else{
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getVideo_url());

        }
        videoImpressionModel.setVideo_ad_type(widgetDataItemParams.getVideoAdType());
        visitListener.videoImpression("adplatform:video",videoImpressionModel);

    }

    /**
     * Reports an expand or collapse event with the progress at that moment in seconds.
     */
    public void sendVideoExpandCollapseImpression(String videoEvent,long user_view_progress){
        if(visitListener==null){
            return;
        }
        NdnVideoImpressionModel videoImpressionModel =new NdnVideoImpressionModel();
        videoImpressionModel.setVideo_events(videoEvent);
        videoImpressionModel.setUser_view_progress(String.format("%.2f", user_view_progress/1000.0));
        videoImpressionModel.setTransaction_id(transactionId!=null ? transactionId: "");
        videoImpressionModel.setVideo_url(widgetDataItemParams.getVideo_url());
        videoImpressionModel.setFull_video_url(widgetDataItemParams.getFull_video_url());
        if(isExpandIconClicked){
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getFull_video_url());
        }else{
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getVideo_url());

        }
        videoImpressionModel.setVideo_ad_type(widgetDataItemParams.getVideoAdType());
        visitListener.videoImpression("adplatform:video",videoImpressionModel);

    }
    /**
     * Sends a thumbnail sound_toggle event directly. Unlike sendVideoUIImpression, the progress
     * here is raw milliseconds, for example 12340 rather than 12.34.
     */
    public void sendVideoSoundImpression(String videoSoundState){
        if(visitListener==null){
            return;
        }
        NdnVideoImpressionModel videoImpressionModel =new NdnVideoImpressionModel();
        videoImpressionModel.setVideo_events("sound_toggle");
        videoImpressionModel.setVideo_sound_state(videoSoundState);
        videoImpressionModel.setVideo_playmode("thumbnail");
        videoImpressionModel.setUser_view_progress(String.valueOf(elapsedTimeForCurrentItem));
        videoImpressionModel.setTransaction_id(transactionId!=null ? transactionId: "");
        videoImpressionModel.setVideo_url(widgetDataItemParams.getVideo_url());
        videoImpressionModel.setFull_video_url(widgetDataItemParams.getFull_video_url());
        if(isExpandIconClicked){
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getFull_video_url());
        }else{
            videoImpressionModel.setCurrent_video_url(widgetDataItemParams.getVideo_url());

        }
        videoImpressionModel.setVideo_ad_type(widgetDataItemParams.getVideoAdType());
        visitListener.videoImpression("adplatform:video",videoImpressionModel);

    }

    /**
     * Watched time for click tracking in whole seconds, because the long is divided before
     * widening: 2500 ms gives 2.0. Returns -1 when nothing has played.
     */
    public double videoViewedDuration(){
        if(elapsedTimeForCurrentItem>0){
            return elapsedTimeForCurrentItem/1000;
        }else{
            return -1;
        }
    }

    /**
     * Video length in whole seconds by the same integer division: 95400 ms gives 95.0. Returns -1
     * when there is no player or the duration is not yet known.
     */
    public double videoDuration(){
        if(videoPlayer!=null && videoPlayer.getDuration()>0)
            return videoPlayer.getDuration()/1000;
        else
            return -1;
    }
}
