/*
 * Shows one video widget: a thumbnail, an ExoPlayer video surface, and overlay text with
 * play/pause, mute, remaining-time and full-screen controls. init inflates the layout, builds the
 * single player, and connects the player and the time bar to this view's listeners.
 * initializeVideoView then applies a widget model's settings, sizes the views and prepares the
 * media. The surface is added to videoContainer only when the player first reports READY; the
 * expanded dialog borrows it and gives it back on close. Position flows from onPlayerStateChanged
 * through updateSeekBar into NdnPostTimer, whose flowable drives the label and the progress bar,
 * and elapsed time is saved to the model on pause, stop and release.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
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
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

/**
 * Acts as its own LifecycleOwner, scrub listener and player listener, so the constructors' shared
 * init can register this same instance with both the player and the time bars.
 */
public class NdnVideoWidgetPlugin extends FrameLayout implements LifecycleOwner,
        TimeBar.OnScrubListener
        , Player.Listener, View.OnTouchListener {

    /**
     * updateSeekBar aligns the next poll to the next 10 ms step of the playback position; if that
     * step is under 2 ms away, it waits one more full step instead.
     */
    private static final long PLAYBACK_DURATION_POLL = 10L; // Poll every 10 ms.
    private static final long PLAYBACK_MIN_DURATION_POLL = 2L; // Minimum delay before the next poll.

    /**
     * View.inflate with a non-null root attaches the layout and returns that root, so this holds
     * the plugin itself, and its click listener covers the whole widget.
     */
    private View viewHolderParent;

    /**
     * The one PlayerView, created in init; it moves between videoContainer and the full-screen
     * dialog's container, and can have only one parent at a time.
     */
    private PlayerView videoSurfaceView;
    /**
     * Built once by getVideoPlayer(Context) in init and shared by the inline controls and the
     * dialog controls.
     */
    public SimpleExoPlayer videoPlayer;
    public LinearLayout tile_text_layout, onImageLayout;
    public LinearLayout banner_overlay_layout;
    public TextView tile_title, tile_sub_title, title, sub_title, watch_full_video_text, shop_now_text;
    private DefaultTimeBar exo_progress;

    public ImageView videoThumbnailImage, volumeControl, playPauseIcon, full_video_icon, playMidScreenIcon;
    /**
     * Set by initializeVideoView; the click handlers and callPlayPause dereference it, so a widget
     * must be bound before the user can interact.
     */
    public VideoWidgetModelInterface widgetToRender;
    /**
     * isVideoViewAdded tracks whether the surface has a parent; isPausedAtVideoEnd is set when
     * playback ends without repeat and makes the reported elapsed time 0; isExpandIconClicked is
     * true from watchFullVideo until the UpdateVideo broadcast arrives.
     */
    public boolean isVideoViewAdded, isPausedAtVideoEnd, isExpandIconClicked, isLoopedVideo, autoPlay, showControl;

    private LifecycleRegistry lifecycleRegistry;
    private Context context;
    /**
     * Captured from the player at the first READY after a bind; every remaining-time label is this
     * minus elapsedTimeForCurrentItem.
     */
    public long videoDuration;
    private Handler mainHandler;

    /**
     * Position in milliseconds. The timer updates it only while playing, it is sent with every
     * interaction event, and it is stored back into the widget model.
     */
    public long elapsedTimeForCurrentItem;
    public TextView videoPlayedTime;
    /**
     * Holds the remaining time (duration minus elapsed) as "mm:ss", not the time already played.
     */
    public String timePlayed = "";
    public LinearLayout video_time;
    public RelativeLayout bottomControllerLayout, videoContainer;
    public LinearLayout shop_now_layout, watch_full_video_layout;
    /**
     * Starts true. Every play/pause handler calls callPlayPause(isPaused), so each tap asks for
     * the opposite of the current state.
     */
    public boolean isPaused = true;
    private Dialog dialog;
    public RelativeLayout top_lay;
    private ProgressBar progressBar;
    /**
     * "tile", "banner" or "none", derived from the widget's text position; it decides which text
     * overlay is shown and whether READY and ENDED adjust banner_overlay_layout.
     */
    private String videoType;
    private int placeHolder, videoWidth, videoHeight;
    private NdnPostTimer postTimer;
    public LinearLayout playPauseLayout;
    public int volumeState;

    private NdnVideoPluginEvent ndnVideoPluginEventListener;

    private OnClickListener bodyClickListener;

    /**
     * Callback contract for host code: one call for each user interaction with its code and
     * elapsed milliseconds, plus raw player state changes forwarded from onPlayerStateChanged.
     */
    public interface NdnVideoPluginEvent {
        int Interaction_Play = 1;
        int Interaction_Pause = 2;
        int Interaction_Mute = 3;
        int Interaction_UnMute = 4;
        int Interaction_Expand = 5;
        int Interaction_Collapse = 6;
        int Interaction_Watch_Full_Video = 7;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({Interaction_Play,
                Interaction_Mute,
                Interaction_Pause,
                Interaction_UnMute,
                Interaction_Collapse,
                Interaction_Expand,
               Interaction_Watch_Full_Video})
        @interface VideoInteraction{}

        /**
         * For play and pause the elapsed time is 0 when playback stopped at the end, matching what
         * is saved to the model.
         */
        void ndnVideoPluginEventListener(@VideoInteraction int Interaction, long elapsedTime);
        void ndnOnPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
    /**
     * Mute state codes; setVolumeControl maps OFF to volume 0 and ON to volume 1.
     */
    public interface VolumeState {
        int ON = 1;
        int OFF = 2;
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ON ,OFF})
        @interface Volume{}
    }

    /**
     * Every constructor delegates to init, so views built from code and from XML are wired the
     * same way.
     */
    public NdnVideoWidgetPlugin(final Context context) {
        super(context);
        init(context);
    }

    public NdnVideoWidgetPlugin(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnVideoWidgetPlugin(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnVideoWidgetPlugin(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity. It returns null when the view
     * sits in a non-Activity context, and watchFullVideo rejects that case.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * The order matters: initializeView must run before exo_progress is used below, and the player
     * must exist before the surface and the listeners are attached.
     */
    private void init(Context mContext) {
        context = mContext;
        // The timer starts at 0 ms; updateSeekBar later pushes the real duration and position into
        // it.
        postTimer = NdnPostTimer.initialiseForVideo(0L);
        View layout = inflate(getContext(), R.layout.ndn_video_widget_plugin_layout, this);
        viewHolderParent = layout;
        initializeView(viewHolderParent);

        // The listener is kept in a field because removeVideoView clears it and addVideoView puts
        // it back. It acts only while the surface is attached and the widget is not
        // tap-to-click-through.
        viewHolderParent.setOnClickListener(bodyClickListener = view -> {
            if (isVideoViewAdded && !widgetToRender.isTap_to_click_through()) {
                widgetToRender.setIsManualPlay(true);
                if (ndnVideoPluginEventListener != null) {
                    // The event is reported before toggling, so isPaused still holds the state
                    // before the tap: a tap while paused reports Play.
                    ndnVideoPluginEventListener.ndnVideoPluginEventListener(isPaused ?  NdnVideoPluginEvent.Interaction_Play : NdnVideoPluginEvent.Interaction_Pause, isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
                }
                callPlayPause(isPaused);
            }
        });

        // A Handler created here uses the creating thread's looper, normally the UI thread for
        // views, so updateSeekBar's reposted polls run on the UI thread.
        mainHandler = new Handler();
        videoSurfaceView = new PlayerView(mContext);
        // FILL stretches the video to the view's bounds and ignores the video's aspect ratio.
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        videoPlayer = getVideoPlayer(mContext);
        // The built-in ExoPlayer controller is turned off; the layout's own play, volume and
        // time-bar views drive the player instead.
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setControllerAutoShow(true);
        videoSurfaceView.setControllerHideOnTouch(false);
        videoSurfaceView.setControllerShowTimeoutMs(0);
        videoSurfaceView.setPlayer(videoPlayer); // attach videoPlayer to view
        videoSurfaceView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Keeps the last frame on screen while the player is reset or re-prepared, instead of
        // showing the shutter.
        videoSurfaceView.setKeepContentOnPlayerReset(true);
        PlayerControlView controlView = new PlayerControlView(mContext);
        controlView.setPlayer(videoPlayer);
        // Before any media is prepared the player reports C.TIME_UNSET here; the real duration is
        // set on the first READY in onPlayerStateChanged.
        exo_progress.setDuration(videoPlayer.getDuration());
        videoPlayer.addListener(this);
        exo_progress.addListener(this);
        // Each timer emission updates the inline label and progress bar;
        // updateVideoSeekBarProgress ignores emissions while paused.
        postTimer.getFlowable().subscribe(timer -> {
            updateVideoSeekBarProgress(timer);
        });
    }

    // Here the code bind controller which handle interaction on view
    private void initializeView(View view) {
        full_video_icon = view.findViewById(R.id.full_video_icon);
        // Expanding works only once the surface is attached, because fullVideoDialog moves that
        // surface into the dialog.
        full_video_icon.setOnClickListener(view1 -> {
            if (isVideoViewAdded) {
                fullVideoDialog();
                if (ndnVideoPluginEventListener != null) {
                    ndnVideoPluginEventListener.ndnVideoPluginEventListener(NdnVideoPluginEvent.Interaction_Expand, elapsedTimeForCurrentItem);
                }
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
        watch_full_video_layout = view.findViewById(R.id.watch_full_video_layout);
        // The event is reported first; watchFullVideo then pauses the inline player and opens
        // VideoDialogActivity.
        watch_full_video_layout.setOnClickListener(v -> {
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener(NdnVideoPluginEvent.Interaction_Watch_Full_Video, elapsedTimeForCurrentItem);
            }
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
        // The icon is hidden before callPlayPause on purpose: callPlayPause ignores a play request
        // while this icon is visible.
        playMidScreenIcon.setOnClickListener(v -> {
            playMidScreenIcon.setVisibility(GONE);
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener(isPaused ? NdnVideoPluginEvent.Interaction_Play :  NdnVideoPluginEvent.Interaction_Pause, isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
            }
            callPlayPause(isPaused);
        });
    }

    /**
     * The field is initialised before init runs, so the reference passed to volumeControl in
     * initializeView is not null.
     */
    private final OnClickListener volumeClickListener = view -> toggleVolume();

    /**
     * Unlike the mid-screen icon, this does not hide playMidScreenIcon, so while that icon is
     * visible, callPlayPause(true) leaves the player untouched.
     */
    private final OnClickListener playPauseClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            widgetToRender.setIsManualPlay(true);
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener(isPaused ?  NdnVideoPluginEvent.Interaction_Play :  NdnVideoPluginEvent.Interaction_Pause, isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
            }
            callPlayPause(isPaused);
        }
    };

    /**
     * Helper method to get proper videoplayer and relevent data source and
     * extractor.
     */
    @SuppressWarnings("deprecation")
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension, DataSource.Factory mediaDataSourceFactory) {
        // Picks the source type from the override extension if one is given, otherwise from the
        // URL's last path segment; for example "master.m3u8" gives HLS, "clip.mp4" gives
        // TYPE_OTHER and a progressive source, and any other type throws.
        int type = !TextUtils.isEmpty(overrideExtension) && !"".equalsIgnoreCase(overrideExtension.trim()) ? Util.inferContentType("." + overrideExtension) : Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setExtractorFactory(new DefaultHlsExtractorFactory()).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public SimpleExoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Creates the player only when the field is null, so later calls return the same instance.
     */
    public SimpleExoPlayer getVideoPlayer(Context mContext) {
        if (videoPlayer == null) {

            // Keeps at least 15000 ms and at most 50000 ms buffered, starts playback after 10 ms
            // are buffered, and resumes after a rebuffer once 5000 ms are buffered.
            LoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(15000,
                            50000,
                            10,
                            5000)
                    .build();
            // Adaptive track selection together with the bandwidth meter below lets DASH, HLS and
            // SmoothStreaming sources switch quality according to measured bandwidth.
            ExoTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext, trackSelectionFactory);

            videoPlayer = new SimpleExoPlayer.Builder(mContext, new DefaultRenderersFactory(mContext))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(new DefaultBandwidthMeter.Builder(mContext).build())
                    .build();
        }
        return videoPlayer;
    }


    public void setPlayerViewResizeMode(@AspectRatioFrameLayout.ResizeMode int RESIZE_MODE) {
        if (videoSurfaceView != null) {
            videoSurfaceView.setResizeMode(RESIZE_MODE);
        }
    }

    /**
     * Also applies to the dialog's thumbnail while the dialog is showing, so both stay consistent.
     */
    public void setThumbnailImageScaleType(ImageView.ScaleType scaleType) {
        if (videoThumbnailImage != null) {
            videoThumbnailImage.setScaleType(scaleType);
        }
        if (dialog != null && dialog.isShowing()) {
            ((ImageView) dialog.findViewById(R.id.video_thumbnail_image)).setScaleType(scaleType);
        }
    }

    /**
     * Passes an ExoPlayer scaling mode constant, such as C.VIDEO_SCALING_MODE_SCALE_TO_FIT,
     * straight to the player.
     */
    public void setVideoPlayerScaleType(int scaleType) {
        if (videoPlayer != null) {
            videoPlayer.setVideoScalingMode(scaleType);
        }
    }

    /**
     * To initialise the video link
     */
    public void initializeVideoView(VideoWidgetModelInterface widget, int placeHolder, int width,
                                    int height,  int videoWidth, int videoHeight) {

        // width and height size the outer top_lay; videoWidth and videoHeight size both the
        // container and the surface, which are centred inside it and reused by addVideoView.
        this.widgetToRender = widget;
        this.placeHolder = placeHolder;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        String video_link = widget.getVideo_url();
        String text_position = widget.getTextAreaPositionInGrid();
        // Matching ignores case: "below_image" gives "tile", "ON_IMAGE" gives "banner", and
        // anything else, including null, gives "none".
        videoType = "below_image".equalsIgnoreCase(text_position) ? "tile" : "on_image".equalsIgnoreCase(text_position) ? "banner" : "none";
        showControl = this.widgetToRender.isShow_video_controls();
        boolean play_control = widget.isShow_play_control();
        boolean time_control = widget.isShow_timer_label();
        boolean full_screen_icon = widget.isShow_full_screen_icon();

        String soundControl = widget.getSound_control();
        autoPlay = widget.isVideo_auto_play();
        isLoopedVideo = widget.isVideo_loop();
        String title = widget.getTitle();
        String subTitle = widget.getSubTitle();
        String primaryCta = widget.getPrimary_cta_text();
        String secondaryCta = widget.getSecondary_cta_label();

        // Without autoplay the mid-screen play icon stays visible; it blocks callPlayPause from
        // starting playback and hides the controls and the banner overlay until it is tapped.
        if (autoPlay) {
            playMidScreenIcon.setVisibility(GONE);
        } else {
            playMidScreenIcon.setVisibility(VISIBLE);
        }

        // This only hides the controls; when showControl is true, they are shown later, on READY.
        if (!showControl) {
            bottomControllerLayout.setVisibility(GONE);
        }
        if (videoType.equalsIgnoreCase("tile")) {

            onImageLayout.setVisibility(GONE);
            // A title that is null, empty or only spaces hides its view instead of showing blank
            // text.
            if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                tile_title.setText(title);
            } else {
                tile_title.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(subTitle) && !"".equalsIgnoreCase(subTitle.trim())) {
                tile_sub_title.setText(subTitle);
            } else {
                tile_sub_title.setVisibility(GONE);
            }
            String content_alignment = widget.getContentAlignment();
            // Only the exact lowercase values "right" and "center" are matched; any other value,
            // including null, aligns to the start.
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
            tile_text_layout.setVisibility(GONE);
            onImageLayout.setVisibility(VISIBLE);
            // The banner overlay takes the opposite visibility of the mid-screen icon, so a
            // paused, not-yet-started video shows only the icon.
            banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility()==VISIBLE? GONE : VISIBLE) ;
            if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                this.title.setText(title);
            } else {
                this.title.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(primaryCta) && !"".equalsIgnoreCase(primaryCta.trim())) {
                shop_now_text.setText(primaryCta);
            } else {
                shop_now_layout.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(secondaryCta) && !"".equalsIgnoreCase(secondaryCta.trim())) {
                watch_full_video_text.setText(secondaryCta);
            } else {
                watch_full_video_layout.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(subTitle) && !"".equalsIgnoreCase(subTitle.trim())) {
                sub_title.setText(subTitle);
            } else {
                sub_title.setVisibility(GONE);
            }
        } else {
            onImageLayout.setVisibility(GONE);
            tile_text_layout.setVisibility(GONE);
        }
        // The play control flag governs both the play/pause button and the progress bar together.
        if (!play_control) {
            playPauseLayout.setVisibility(GONE);
            exo_progress.setVisibility(GONE);
        } else {
            playPauseLayout.setVisibility(VISIBLE);
            exo_progress.setVisibility(VISIBLE);
        }
        playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
        if (time_control) {
            this.video_time.setVisibility(VISIBLE);
        } else {
            this.video_time.setVisibility(GONE);
        }
        if (full_screen_icon) {
            full_video_icon.setVisibility(VISIBLE);
        } else {
            full_video_icon.setVisibility(GONE);
        }
        // The mute button appears only for "on" or "off". Any other value hides it, and the call
        // below then mutes the player, because only "on" maps to VolumeState.ON.
        if ("on".equalsIgnoreCase(soundControl) || "off".equalsIgnoreCase(soundControl)) {
            volumeControl.setVisibility(VISIBLE);
        } else {
            volumeControl.setVisibility(GONE);
        }

        if (videoSurfaceView == null) {
            return;
        }

        // These parameters are changed in place, not replaced, so top_lay keeps its other
        // RelativeLayout rules.
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)top_lay.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        android.widget.RelativeLayout.LayoutParams videoParams = new android.widget.RelativeLayout.LayoutParams(videoWidth, videoHeight);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoParams.setMargins(0, 0, 0, 0);
        videoContainer.setLayoutParams(videoParams);

        android.widget.RelativeLayout.LayoutParams playerParam = new android.widget.RelativeLayout.LayoutParams(videoWidth, videoHeight);
        playerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerParam.setMargins(0, 0, 0, 0);
        videoSurfaceView.setLayoutParams(playerParam);

        // Detaches the surface and clears isVideoViewAdded, so the next READY state runs
        // addVideoView and sizes the surface from the new dimensions.
        resetVideoView();
        NdnImageLoader.getInstance().load(videoThumbnailImage, videoWidth, videoHeight, widget.getImageUrl(), placeHolder,placeHolder);

        videoSurfaceView.setPlayer(videoPlayer);
        // Looping uses REPEAT_MODE_ONE; with REPEAT_MODE_OFF the end of the video is handled in
        // onPlayerStateChanged's ENDED case.
        videoPlayer.setRepeatMode(isLoopedVideo ? SimpleExoPlayer.REPEAT_MODE_ONE : SimpleExoPlayer.REPEAT_MODE_OFF);
        setVolumeControl("on".equalsIgnoreCase(soundControl) ? VolumeState.ON : VolumeState.OFF);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context.getApplicationContext(), Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp"));
        // A null or blank URL skips preparation, so only the thumbnail and overlays are shown.
        if (!TextUtils.isEmpty(video_link) && !"".equalsIgnoreCase(video_link.trim())) {
            Uri videoUri = Uri.parse(video_link);
            // A null override means only the URL path decides which source type is built.
            MediaSource videoSource = buildMediaSource(videoUri, null, dataSourceFactory);

            videoPlayer.prepare(videoSource);
            // Resumes from the position saved in the model, for example after returning from the
            // full-video activity or rebinding a recycled view.
            elapsedTimeForCurrentItem = widget.getVideoElapsedTime();
            videoPlayer.seekTo(elapsedTimeForCurrentItem);
            exo_progress.setPosition(elapsedTimeForCurrentItem);
        }
    }

    @Override
    @NonNull
    public LifecycleRegistry getLifecycle() {
        // Created on first request so that every caller gets the same registry.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    /**
     * Method to add the video view to parent view
     */
    private void addVideoView() {
        // Uses the same centred videoWidth by videoHeight parameters as initializeVideoView, so
        // the surface returns to its inline size after the dialog resized it.
        android.widget.RelativeLayout.LayoutParams playerParam = new android.widget.RelativeLayout.LayoutParams(videoWidth, videoHeight);
        playerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerParam.setMargins(0, 0, 0, 0);
        videoSurfaceView.setLayoutParams(playerParam);
        videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        // Puts back the body tap handler that removeVideoView cleared.
        viewHolderParent.setOnClickListener(bodyClickListener);
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(VISIBLE);
        videoSurfaceView.setAlpha(1);
        // Once the surface is attached, the thumbnail is hidden in the inline view and, if it is
        // showing, in the dialog too.
        if (videoThumbnailImage.getVisibility() == VISIBLE) {
            videoThumbnailImage.setVisibility(GONE);
        }
        if (dialog != null && dialog.isShowing()) {
            if (dialog.findViewById(R.id.video_thumbnail_image).getVisibility() == VISIBLE) {
                (dialog.findViewById(R.id.video_thumbnail_image)).setVisibility(GONE);
            }
        }
    }

    /**
     * Removes the Playerview from parent view group
     */
    private void removeVideoView(PlayerView videoView) {
        // Doing nothing when the surface has no parent makes resetVideoView safe to call
        // repeatedly; isVideoViewAdded then keeps its value.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }
        // indexOfChild returns -1 if the parent no longer holds the view, and then nothing is
        // removed.
        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            // Until addVideoView re-attaches the surface, taps on the widget body no longer toggle
            // playback through the listener set in init.
            viewHolderParent.setOnClickListener(null);
        }
    }

    /**
     * Removes the player view from its parent
     */
    private void resetVideoView() {
        removeVideoView(videoSurfaceView);
    }



    /**
     * Plays or pauses the video player and updates UI accordingly
     */
    public void callPlayPause(boolean play) {
        // Records the state before the change. For example, if the video is playing and the user
        // taps, wasCurrentVideoPlaying becomes true and the video then pauses, which the
        // UpdateVideo receiver later uses to resume.
        if (isPaused) {
            widgetToRender.setWasCurrentVideoPlaying(false);
        } else {
            widgetToRender.setWasCurrentVideoPlaying(true);
        }
        // On pause, the elapsed time is stored in the model, or 0 if playback had reached the end.
        if (!play) {

            if (videoPlayer != null) {
                videoPlayer.setPlayWhenReady(false);
            }
            playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.play_pause__icon).setBackgroundResource(R.drawable.ndn_icon_play_video);
            }
            isPaused = true;

            if (widgetToRender != null) {
                widgetToRender.setVideoElapsedTime(isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
            }
        } else {
            // A play request is ignored while the mid-screen icon is visible, so callers that mean
            // to start playback hide that icon first.
            if (playMidScreenIcon.getVisibility() != VISIBLE) {
                if (isPausedAtVideoEnd) {
                    // Clearing the end flag makes later reports use the real elapsed time again;
                    // the player was already seeked to 1 ms at the end, so playback restarts from
                    // near the start.
                    isPausedAtVideoEnd = false;
                }
                if (videoPlayer != null) {
                    videoPlayer.setPlayWhenReady(true);
                }

                playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
                if (dialog != null && dialog.isShowing()) {
                    dialog.findViewById(R.id.play_pause__icon).setBackgroundResource(R.drawable.ndn_icon_pause_video);
                }

                isPaused = false;

            }
        }
    }

    /**
     * Update the UI based on volume state
     */
    private void setVolumeControl(@NdnVideoWidgetPlugin.VolumeState.Volume int state) {
        // Values other than ON and OFF are stored but change neither the player volume nor the
        // icon.
        volumeState = state;
        switch (volumeState) {
            case VolumeState.OFF:
                videoPlayer.setVolume(0f);
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_mute_video);
                break;
            case VolumeState.ON:
                videoPlayer.setVolume(1f);
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_unmute);
                break;
        }
    }

    /**
     * Update the volume state and uI
     */
    private void toggleVolume() {
        if (videoPlayer == null) {
            return;
        }

        // Flips between the two states and reports Mute or UnMute; if volumeState holds any other
        // value, nothing happens.
        switch (volumeState) {
            case VolumeState.OFF:
                setVolumeControl(VolumeState.ON);
                if (ndnVideoPluginEventListener != null) {
                    ndnVideoPluginEventListener.ndnVideoPluginEventListener(NdnVideoPluginEvent.Interaction_UnMute, elapsedTimeForCurrentItem);
                }
                break;
            case VolumeState.ON:
                setVolumeControl(VolumeState.OFF);
                if (ndnVideoPluginEventListener != null) {
                    ndnVideoPluginEventListener.ndnVideoPluginEventListener(NdnVideoPluginEvent.Interaction_Mute, elapsedTimeForCurrentItem);
                }
                break;
        }
    }

    /**
     * Returns a View visibility constant, not a boolean, and returns GONE when the icon view is
     * missing.
     */
    public int isPlayMidScreenIconVisible() {
        if (playMidScreenIcon != null) {
            return playMidScreenIcon.getVisibility();
        }
        return GONE;
    }

    /**
     * Show fullvideo in a dialog
     */
    void fullVideoDialog() {
        // The full-screen dialog has its own controls bound to the same player and the same state
        // fields; the shared surface is moved in here and returned by each close path below.
        dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ndn_full_video);

        RelativeLayout video_parent_layout = dialog.findViewById(R.id.video_container);
        LinearLayout top_layout = dialog.findViewById(R.id.top_layout);
        LinearLayout close = dialog.findViewById(R.id.closeVideo);
        LinearLayout collapse = dialog.findViewById(R.id.collapseVideo);
        RelativeLayout bottom_controller_layout = dialog.findViewById(R.id.bottom_controller_layout);
        TextView video_played_time = dialog.findViewById(R.id.video_played_time);
        LinearLayout video_time = dialog.findViewById(R.id.video_time_layout);
        TextView subTitle = dialog.findViewById(R.id.tile_sub_title);
        TextView title = dialog.findViewById(R.id.tile_title);
        ImageView thumbnail_image = dialog.findViewById(R.id.video_thumbnail_image);
        android.widget.RelativeLayout rl = dialog.findViewById(R.id.video_parent_view);
        DefaultTimeBar exo_progress = dialog.findViewById(R.id.exo_progress);
        ImageView volumeControl = dialog.findViewById(R.id.volume_control);
        LinearLayout play_pause_layout = dialog.findViewById(R.id.play_pause_layout);
        ImageView play_pause_icon = dialog.findViewById(R.id.play_pause__icon);

        // A one-element array lets the touch lambda flip the flag, because a captured local must
        // be effectively final.
        final boolean[] isControllerVisible = {true};

        // The controls start hidden; the flag starts true, so the first touch shows them and the
        // second hides them again.
        bottom_controller_layout.setVisibility(INVISIBLE);
        top_layout.setVisibility(INVISIBLE);

        // Returns false so the touch is not consumed and the views underneath still receive it.
        rl.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.video_parent_view) {
                if (!isControllerVisible[0]) {
                    bottom_controller_layout.setVisibility(INVISIBLE);
                    top_layout.setVisibility(INVISIBLE);
                } else {
                    // The bottom controls are shown only while the surface is attached; the top
                    // bar is shown regardless.
                    if (isVideoViewAdded) {
                        bottom_controller_layout.setVisibility(View.VISIBLE);
                    }
                    top_layout.setVisibility(View.VISIBLE);
                }

                isControllerVisible[0] = !isControllerVisible[0];
            }
            return false;
        });

        exo_progress.setDuration(videoPlayer.getDuration());
        exo_progress.setPosition(elapsedTimeForCurrentItem);
        // This view's onScrubStop seeks the shared player, so the dialog's bar controls the same
        // playback as the inline one.
        exo_progress.addListener(this);

        // The icon is chosen from the player's actual volume, since the dialog has no copy of
        // volumeState.
        if (videoPlayer.getVolume() == 0) {
            volumeControl.setBackgroundResource(R.drawable.ndn_icon_mute_video);
        } else {
            volumeControl.setBackgroundResource(R.drawable.ndn_icon_unmute);
        }

        // toggleVolume changes the player and the inline icon; the dialog icon is then refreshed
        // from the new volume.
        volumeControl.setOnClickListener(view -> {
            NdnVideoWidgetPlugin.this.toggleVolume();
            if (videoPlayer.getVolume() == 0) {
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_mute_video);
            } else {
                volumeControl.setBackgroundResource(R.drawable.ndn_icon_unmute);
            }
        });
        if (!TextUtils.isEmpty(widgetToRender.getTitle()) && !"".equalsIgnoreCase(widgetToRender.getTitle().trim())) {
            title.setText(widgetToRender.getTitle());
        } else {
            title.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(widgetToRender.getSubTitle()) && !"".equalsIgnoreCase(widgetToRender.getSubTitle().trim())) {
            subTitle.setText(widgetToRender.getSubTitle());
        } else {
            subTitle.setVisibility(GONE);
        }

        if (isPaused) {
            play_pause_icon.setBackgroundResource(R.drawable.ndn_icon_play_video);
        } else {
            play_pause_icon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
        }

        // Hides the inline mid-screen icon first so that callPlayPause is allowed to start
        // playback from the dialog.
        play_pause_layout.setOnClickListener(view -> {
            widgetToRender.setIsManualPlay(true);
            if (isPlayMidScreenIconVisible() == VISIBLE) {
                playMidScreenIcon.setVisibility(GONE);
            }
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener(isPaused ?  NdnVideoPluginEvent.Interaction_Play :  NdnVideoPluginEvent.Interaction_Pause, isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
            }
            callPlayPause(isPaused);
        });
        // For example, a duration of 95000 ms with 30000 ms elapsed leaves 65000 ms, which gives 1
        // minute and 65 % 60 = 5 seconds, shown as "01:05".
        long mSecondsLeftToPlay = (videoDuration - elapsedTimeForCurrentItem);
        timePlayed = String.format("%02d:%02d", MILLISECONDS.toMinutes(mSecondsLeftToPlay), MILLISECONDS.toSeconds(mSecondsLeftToPlay) % MINUTES.toSeconds(1));

        video_played_time.setText(timePlayed);
        exo_progress.setPosition(elapsedTimeForCurrentItem);
        // A second subscription updates the dialog's label and bar, while the one from init keeps
        // updating the inline views; this one is disposed on every close path.
        Disposable disposable = postTimer.getFlowable().subscribe(timer -> {
            if (!isPaused) {
                elapsedTimeForCurrentItem = timer.getTimeElapsedForCurrentItem();
                long mSecondsLeftToPlay1 = (videoDuration - elapsedTimeForCurrentItem);
                timePlayed = String.format("%02d:%02d", MILLISECONDS.toMinutes(mSecondsLeftToPlay1),
                        MILLISECONDS.toSeconds(mSecondsLeftToPlay1) % MINUTES.toSeconds(1));
                video_played_time.setText(timePlayed);
                exo_progress.setPosition(elapsedTimeForCurrentItem);
            }
        });

        // Fills the screen width and derives the height from the widget's height-to-width ratio.
        float height_ratio = widgetToRender.getHeightToWidthAspectRatio();
        int screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screen_height = NdnImageLoader.getViewHeight(screen_width, height_ratio);

        // Detaches the surface from the inline container first, because a view can have only one
        // parent.
        resetVideoView();
        // The surface already carries RelativeLayout parameters from initializeVideoView or
        // addVideoView, and the dialog container is also a RelativeLayout, so mutating them in
        // place fits.
        RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) videoSurfaceView.getLayoutParams();
        playerParam.width = screen_width;
        playerParam.height = screen_height;
        NdnImageLoader.getInstance().load(thumbnail_image, screen_width, screen_height, widgetToRender.getImageUrl(), placeHolder, placeHolder);
        video_parent_layout.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(VISIBLE);
        videoSurfaceView.setAlpha(1);
        thumbnail_image.setVisibility(GONE);


        // The back-press path, cancel, close and collapse all run the same steps: detach the
        // surface, re-add it inline, drop the dialog's scrub listener, end the dialog
        // subscription, dismiss, and report Collapse.
        dialog.setOnCancelListener(dialog1 -> {
            // resetVideoView clears isVideoViewAdded after detaching, so the check below is true
            // and addVideoView puts the surface back in videoContainer.
            resetVideoView();
            if (!isVideoViewAdded) {
                addVideoView();
            }
            exo_progress.removeListener(this);
            disposable.dispose();
            dialog.dismiss();
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener( NdnVideoPluginEvent.Interaction_Collapse, elapsedTimeForCurrentItem);
            }
        });
        // The close button runs the same restore sequence as cancelling the dialog.
        close.setOnClickListener(view -> {
            resetVideoView();
            if (!isVideoViewAdded) {
                addVideoView();
            }
            exo_progress.removeListener(this);
            disposable.dispose();
            dialog.dismiss();
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener( NdnVideoPluginEvent.Interaction_Collapse, elapsedTimeForCurrentItem);
            }
        });
        // The collapse button runs the same restore sequence as cancelling the dialog.
        collapse.setOnClickListener(view -> {
            resetVideoView();
            if (!isVideoViewAdded) {
                addVideoView();
            }
            exo_progress.removeListener(this);
            disposable.dispose();
            dialog.dismiss();
            if (ndnVideoPluginEventListener != null) {
                ndnVideoPluginEventListener.ndnVideoPluginEventListener( NdnVideoPluginEvent.Interaction_Collapse, elapsedTimeForCurrentItem);
            }
        });
        dialog.show();
    }


    /**
     * Set the video elapsed time
     */
    public void setVideoSeekTime(int videoSeekTime) {
        // Seeks and refreshes the inline label and bar at once, instead of waiting for the next
        // timer emission, which would not come while paused.
        elapsedTimeForCurrentItem = videoSeekTime;
        videoPlayer.seekTo(elapsedTimeForCurrentItem);
        long mSecondsLeftToPlay = (videoDuration - elapsedTimeForCurrentItem);
        timePlayed = String.format("%02d:%02d", MILLISECONDS.toMinutes(mSecondsLeftToPlay),
                MILLISECONDS.toSeconds(mSecondsLeftToPlay) % MINUTES.toSeconds(1));
        videoPlayedTime.setText(timePlayed);
        exo_progress.setPosition(elapsedTimeForCurrentItem);
    }


    /**
     * Pushes the player's duration and position into postTimer when either has changed, then
     * reschedules itself while the player is neither idle nor ended. onPlayerStateChanged starts
     * the chain after every state change.
     */
    private void updateSeekBar() {
        long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
        long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
        // A change in a non-negative duration or a non-negative position triggers a resync of both
        // values.
        if ((duration >= 0 && duration != postTimer.getCurrentItemDuration())
                || (position >= 0 && position != postTimer.getCurrentItemPosition())) {
            postTimer.setDuration(0, duration);
            postTimer.seekToTime(position);
        }
        // Removing pending callbacks first keeps a single polling chain, even though each state
        // change calls this again.
        mainHandler.removeCallbacks(updateProgressAction);
        int playbackState = videoPlayer == null ? SimpleExoPlayer.STATE_IDLE : videoPlayer.getPlaybackState();
        if (playbackState != SimpleExoPlayer.STATE_IDLE && playbackState != SimpleExoPlayer.STATE_ENDED) {
            long delayMs;
            if (videoPlayer.getPlayWhenReady() && playbackState == SimpleExoPlayer.STATE_READY) {
                // While playing, a position of 1234 ms gives a delay of 10 - 4 = 6 ms; a position
                // of 1239 ms gives 1 ms, which is below the 2 ms minimum, so the delay becomes 11
                // ms. Paused or buffering players poll every 10 ms.
                delayMs = PLAYBACK_DURATION_POLL - (position % PLAYBACK_DURATION_POLL);
                if (delayMs < PLAYBACK_MIN_DURATION_POLL) {
                    delayMs += PLAYBACK_DURATION_POLL;
                }
            } else {
                delayMs = PLAYBACK_DURATION_POLL;
            }
            mainHandler.postDelayed(updateProgressAction, delayMs);
        }
    }

    /**
     * Kept as a single field so that removeCallbacks matches the same Runnable instance that
     * postDelayed queued.
     */
    private final Runnable updateProgressAction = this::updateSeekBar;

    /**
     * Emissions while paused are ignored, so the label and bar freeze at the pause point.
     */
    private void updateVideoSeekBarProgress(NdnPostTimer timer) {
        if (!isPaused) {
            elapsedTimeForCurrentItem = timer.getTimeElapsedForCurrentItem();
            long mSecondsLeftToPlay = (videoDuration - elapsedTimeForCurrentItem);
            timePlayed = String.format("%02d:%02d", MILLISECONDS.toMinutes(mSecondsLeftToPlay),
                    MILLISECONDS.toSeconds(mSecondsLeftToPlay) % MINUTES.toSeconds(1));
            videoPlayedTime.setText(timePlayed);
            exo_progress.setPosition(elapsedTimeForCurrentItem);
        }
    }

    /**
     * Get current video playing state
     */
    public boolean getIfCurrentVideoWasPlaying() {
        // Returns false when no widget has been bound yet.
        if (widgetToRender != null) {
            return widgetToRender.wasCurrentVideoPlaying();
        }
        return false;
    }

    /**
     * Method to open the video in new activity
     */
    private void watchFullVideo() {
        // Pausing through callPlayPause records whether the video was playing; that flag travels
        // in the intent, and the UpdateVideo receiver uses it to resume.
        isExpandIconClicked = true;
        callPlayPause(false);
        widgetToRender.setVideoElapsedTime(elapsedTimeForCurrentItem);
        Intent intent = new Intent(context, VideoDialogActivity.class);
        float mHeight_ratio = widgetToRender.getHeightToWidthAspectRatio();
        int screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screen_height = NdnImageLoader.getViewHeight(screen_width, mHeight_ratio);
        intent.putExtra("videoUrl", widgetToRender.getVideo_url());
        intent.putExtra("imageThumbnail", widgetToRender.getImageUrl());
        intent.putExtra("fullVideoUrl", widgetToRender.getFull_video_url());
        // The activity receives 0 as its start time; the inline position is kept separately in the
        // widget model.
        intent.putExtra("elapseTime", 0);
        intent.putExtra("placeHolder", placeHolder);
        intent.putExtra("width", screen_width);
        intent.putExtra("height", screen_height);
        intent.putExtra("volume", videoPlayer.getVolume());
        intent.putExtra("isPlaying", widgetToRender.wasCurrentVideoPlaying());
        intent.putExtra("title", widgetToRender.getTitle());
        intent.putExtra("subtitle", widgetToRender.getSubTitle());
        Activity activity = getActivity();
        // Launching needs a real Activity for the shared-element transition and throws
        // NullPointerException when the view is hosted elsewhere.
        Objects.requireNonNull(activity);
        // videoContainer is the shared element under the name "video" for the transition into
        // VideoDialogActivity.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        videoContainer, "video");
        context.startActivity(intent, options.toBundle());
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //see if the action maches our desired action
            String action = intent.getAction();
            // The action and both extras must be present; the extras' values are not read, and
            // playback follows the flag saved in the model by watchFullVideo.
            if ("UpdateVideo".equals(action) && intent.hasExtra("elapsedTimeForCurrentItem") && intent.hasExtra("isPlaying")) {

                isExpandIconClicked = false;
                if (videoPlayer != null) {
                    boolean play = widgetToRender.wasCurrentVideoPlaying();
                    callPlayPause(play);
                }

            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered only while the view is attached, so UpdateVideo broadcasts
        // sent while it is detached are not received.
        IntentFilter intentFilter = new IntentFilter("UpdateVideo");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /***
     * Stops the video player and resets its state
     */
    public void onStopPlayer() {
        // Stops playback and removes the media items, so initializeVideoView must prepare a source
        // again before anything can play.
        if (videoPlayer != null)
            videoPlayer.stop();
            videoPlayer.clearMediaItems();
    }

    /***
     * Pauses the video player and stores the elapsed time
     */
    public void onStop() {
        // Pauses like callPlayPause(false) but leaves wasCurrentVideoPlaying unchanged, and saves
        // the position, or 0 if playback had reached the end.
        isPaused = true;
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
        widgetToRender.setVideoElapsedTime(isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
        playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.play_pause__icon).setBackgroundResource(R.drawable.ndn_icon_play_video);
        }
    }

    /**
     * Stops first and releases afterwards, so the position is saved before the player is released.
     */
    public void onDestroy() {
        onStopPlayer();
        releasePlayer();
    }

    /**
     * Dismisses the dialog and saves the elapsed time before the player is released.
     */
    public void releasePlayer() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (widgetToRender != null) {
            widgetToRender.setVideoElapsedTime(isPausedAtVideoEnd ? 0 : elapsedTimeForCurrentItem);
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener listener) {

    }



    @Override
    public void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Returning false never consumes a touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    @Override
    public void onScrubStart(TimeBar timeBar, long position) {

    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {

    }

    /**
     * The seek happens whether or not the scrub was cancelled; both the inline and the dialog time
     * bars call this.
     */
    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        videoPlayer.seekTo(position);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * The raw state is forwarded to the host first; the overlays and controls are then updated
     * according to the state.
     */
    @Override
    public void onPlayerStateChanged(final boolean playWhenReady,
                                     final int playbackState) {
        if (ndnVideoPluginEventListener != null) {
            ndnVideoPluginEventListener.ndnOnPlayerStateChanged(playWhenReady, playbackState);
        }
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // The spinner is shown only once the mid-screen icon is gone, so a video that has
                // not started shows no loading indicator.
                if (progressBar != null && playMidScreenIcon.getVisibility() != VISIBLE) {
                    progressBar.setVisibility(VISIBLE);
                }
                // The controls stay hidden until the first READY has attached the surface.
                if (!isVideoViewAdded) {
                    bottomControllerLayout.setVisibility(GONE);
                }
                break;
            case Player.STATE_IDLE:
                break;
            case Player.STATE_READY:
                if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
                    progressBar.setVisibility(GONE);
                }
                // The controls appear only when showControl is set and the user has started
                // playback, which is when the mid-screen icon is gone.
                if (playMidScreenIcon.getVisibility() != VISIBLE && showControl) {
                    if (bottomControllerLayout.getVisibility() != VISIBLE) {
                        bottomControllerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomControllerLayout.setVisibility(GONE);
                }
                if ("banner".equalsIgnoreCase(videoType)) {
                    banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility() ==  VISIBLE? GONE : VISIBLE) ;
                }
                // Only the first READY after a bind attaches the surface and records the duration;
                // later READY states, such as after a seek, skip this.
                if (!isVideoViewAdded) {
                    addVideoView();

                    long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
                    long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
                    if (duration >= 0 && position >= 0) {
                        exo_progress.setDuration(duration);
                    }
                    videoDuration = duration;

                }
                break;
            case Player.STATE_ENDED:
                // With repeat off, playback is marked as paused at the end, the play icon and the
                // mid-screen icon come back, and the player seeks to 1 ms with 1 ms stored in the
                // model, so the next play starts near the beginning.
                switch (videoPlayer.getRepeatMode()) {
                    case SimpleExoPlayer.REPEAT_MODE_OFF:
                        isPaused = true;
                        isPausedAtVideoEnd = true;
                        // Non-looping videos get the mid-screen icon back and lose their controls;
                        // the banner overlay again takes the icon's opposite visibility.
                        if (!isLoopedVideo) {
                            playMidScreenIcon.setVisibility(VISIBLE);
                            bottomControllerLayout.setVisibility(GONE);
                            if ("banner".equalsIgnoreCase(videoType)) {
                                banner_overlay_layout.setVisibility(playMidScreenIcon.getVisibility() ==  VISIBLE? GONE : VISIBLE);
                            }
                        }
                        playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.findViewById(R.id.play_pause__icon).setBackgroundResource(R.drawable.ndn_icon_play_video);
                        }
                        isPausedAtVideoEnd = true;
                        if (videoPlayer != null) {
                            videoPlayer.setPlayWhenReady(false);
                            videoPlayer.seekTo(1);
                        }
                        if(widgetToRender!=null) {
                            widgetToRender.setVideoElapsedTime(1);
                        }
                        break;
                    case SimpleExoPlayer.REPEAT_MODE_ONE:
                        // In this mode an ENDED state restarts playback from 0.
                        videoPlayer.seekTo(0);
                        break;
                }
                break;
            default:
                break;
        }
        // Restarts the polling chain after each state change; updateSeekBar stops rescheduling
        // itself once the player is idle or ended.
        updateSeekBar();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * A null value turns off every event callback, since each call site checks for null.
     */
    public void setNdnVideoPluginEventListener(NdnVideoPluginEvent ndnVideoPluginEventListener) {
        this.ndnVideoPluginEventListener = ndnVideoPluginEventListener;
    }

    public void onSeekProcessed() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
}
