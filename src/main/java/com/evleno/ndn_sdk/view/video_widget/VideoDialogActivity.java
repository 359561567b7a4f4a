/*
 * Shows an ad video full screen with ExoPlayer, using the URL, thumbnail, size, start position and
 * impression listener passed in the launching Intent. onCreate creates the NdnPostTimer first,
 * then initView wires the views, builds the player, subscribes to the timer and calls playVideo.
 * Player state callbacks swap the thumbnail for the video surface on the first READY, send start
 * and completion impressions, and restart the updateSeekBar loop; that loop copies player duration
 * and position into the timer, whose emissions drive the remaining-time label and progress bar.
 * Leaving through back, close, collapse or swipe-down broadcasts "UpdateVideo" with elapsed time,
 * play state and volume, then releases the player.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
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
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.impression_tracking.NdnVideoImpressionModel;

import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click, touch, player and time-bar scrub listener, so all UI and playback
 * callbacks read and write the shared fields below.
 */
public class VideoDialogActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, Player.Listener,
    TimeBar.OnScrubListener {

  /**
   * Poll period in milliseconds for updateSeekBar while the player is active.
   */
  private static final long PLAYBACK_DURATION_POLL = 10;
  /**
   * Shortest gap allowed before the next poll; a shorter computed delay gets one extra period
   * added.
   */
  private static final long PLAYBACK_MIN_DURATION_POLL = 2;
  private static final int MIN_SWIPE_DISTANCE = 300;
  /**
   * Kept as one instance so mainHandler.removeCallbacks can cancel the pending poll before a new
   * one is posted.
   */
  private final Runnable updateProgressAction = () -> updateSeekBar();

  ImageView close;
  /**
   * Remaining time as "mm:ss", rebuilt on each timer emission while not paused.
   */
  String timePlayed = "";
  String videoUrl;
  /**
   * Full video.
   */
  String fullVideoUrl;

  /**
   * Video ad type.
   */
  String videoAdType;

  String transactionId;
  ImageView video_thumbnail_image;

  DefaultTimeBar exo_progress;
  ImageView collapse_video_icon;

  ImageView volumeControl;

  /**
   * 1 means sound on and 2 means muted; setVolumeControl leaves player and icon unchanged for any
   * other value.
   */
  private int volumeState;

  private int oldX;
  private int newX;

  TextView tile_sub_title;
  TextView tile_title;

  ImageView playPauseIcon;

  /**
   * True after a pause or after playback ends; while set, timer emissions do not move the label or
   * bar, and seek and loop impressions are skipped.
   */
  boolean isPaused;

  /**
   * Tracks whether the top and bottom bars are hidden; it starts true to match their initial
   * INVISIBLE state, so the first single tap shows them.
   */
  boolean isParentTabInvisible;
  LinearLayout top_layout;
  RelativeLayout bottomControllerLayout;
  RelativeLayout videoParentView;

  RelativeLayout videoContainer;
  private Handler mainHandler;
  private SimpleExoPlayer videoPlayer;
  private PlayerView videoSurfaceView;
  private NdnRecyclerVisitListener visitListener;

  /**
   * Set on the first READY callback so the surface swap and duration setup run only once.
   */
  boolean isVideoLoaded;
  /**
   * Set when the timer first reaches the full duration; the next matching emission reports a loop
   * and clears it.
   */
  boolean isVideoLoopedAgain;
  /**
   * Armed whenever playback is requested and cleared once a start impression is sent from a READY
   * callback.
   */
  boolean isSendStartEvent;
  /**
   * Captured in onStop so onStart knows whether to resume.
   */
  boolean wasCurrentVideoPlayingBeforeStop;
  /**
   * Labels impressions as "foreground_resume" after a return from the background until the next
   * stop or manual toggle.
   */
  boolean isForegroundResume;
  /**
   * Once the user taps play/pause, impressions that are not a foreground resume are labelled
   * "manual_play" instead of "autoplay".
   */
  boolean isManuallyChanged;
  private NdnPostTimer postTimer;
  /**
   * Last elapsed time in milliseconds from the timer; used as view progress in impressions and
   * broadcast on exit.
   */
  long elapsedTimeForCurrentItem;
  /**
   * Player duration captured at the first READY; the remaining-time label is computed against it.
   */
  long videoDuration;
  /**
   * Elapsed time at the last start impression; viewed impressions measure from here.
   */
  long videoStartPos;
  TextView videoPlayedTime;

  private GestureDetectorCompat gestureDetectorCompat = null;

  /**
   * 0 until the first onStart, then 1, so only later starts count as returns from the background.
   */
  int counter = 0;

  /**
   * Runs once at the first READY: attaches the surface and hides the thumbnail so the first frame
   * replaces the still image.
   */
  private void addVideoView() {
    videoContainer.addView(videoSurfaceView);
    videoSurfaceView.requestFocus();
    videoSurfaceView.setVisibility(View.VISIBLE);
    videoSurfaceView.setAlpha(1);
    video_thumbnail_image.setVisibility(View.GONE);
  }

  /**
   * Picks the source type from the override extension when it is non-blank, otherwise from the
   * URI's last path segment: "clip.m3u8" gives HLS, "clip.mpd" DASH, and a plain "clip.mp4"
   * TYPE_OTHER, which plays as a progressive file; any other inferred type throws
   * IllegalStateException.
   */
  private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension, DataSource.Factory dataSourceFactory) {
    // The only shown caller passes null, so the URL's last path segment decides the type.
    int type = TextUtils.isEmpty(overrideExtension) || "".equalsIgnoreCase(overrideExtension.trim()) ? Util.inferContentType(uri.getLastPathSegment()) :
        Util.inferContentType("." + overrideExtension);
    switch (type) {
      case C.TYPE_DASH:
        return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
      case C.TYPE_SS:
        return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
      case C.TYPE_HLS:
        return new HlsMediaSource.Factory(dataSourceFactory).setExtractorFactory(new DefaultHlsExtractorFactory()).createMediaSource(MediaItem.fromUri(uri));

      case C.TYPE_OTHER:
        return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
      default: {
        throw new IllegalStateException("Unsupported type: " + type);
      }
    }
  }


  private void initView() {
    // A no-argument Handler is bound to the looper of the thread running onCreate, so the seek-bar
    // polls run on that thread.
    mainHandler = new Handler();

    videoContainer = findViewById(R.id.video_container);
    top_layout = findViewById(R.id.top_layout);
    bottomControllerLayout = findViewById(R.id.bottom_controller_layout);
    videoPlayedTime = findViewById(R.id.video_played_time);
    tile_sub_title = findViewById(R.id.tile_sub_title);
    tile_title = findViewById(R.id.tile_title);
    collapse_video_icon = findViewById(R.id.collapse_video_icon);
    close = findViewById(R.id.close);
    video_thumbnail_image = findViewById(R.id.video_thumbnail_image);
    videoParentView = findViewById(R.id.video_parent_view);
    exo_progress = findViewById(R.id.exo_progress);
    volumeControl = findViewById(R.id.volume_control);
    playPauseIcon = findViewById(R.id.play_pause__icon);
    isParentTabInvisible = true;
    bottomControllerLayout.setVisibility(View.INVISIBLE);
    top_layout.setVisibility(View.INVISIBLE);
    playPauseIcon.setOnClickListener(VideoDialogActivity.this);
    volumeControl.setOnClickListener(VideoDialogActivity.this);
    videoParentView.setOnTouchListener(this);
    collapse_video_icon.setOnClickListener(VideoDialogActivity.this);
    close.setOnClickListener(VideoDialogActivity.this);

    // Built in code rather than taken from the layout; it joins videoContainer only at the first
    // READY.
    videoSurfaceView = new PlayerView(this);
    videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    videoPlayer = getVideoPlayer(this);
    // The built-in controller is turned off; the layout's own bars and exo_progress act as the
    // controls.
    videoSurfaceView.setUseController(false);
    videoSurfaceView.setControllerAutoShow(true);
    videoSurfaceView.setControllerHideOnTouch(false);
    videoSurfaceView.setControllerShowTimeoutMs(0);
    videoSurfaceView.setPlayer(videoPlayer);
    videoSurfaceView.setShutterBackgroundColor(Color.TRANSPARENT);
    // Keeps the last frame on screen when the player is reset instead of blanking it.
    videoSurfaceView.setKeepContentOnPlayerReset(true);

    PlayerControlView playerControlView = new PlayerControlView(this);

    playerControlView.setPlayer(videoPlayer);
    // No media is prepared yet, so this is ExoPlayer's unknown-duration value; the real duration
    // is set at the first READY.
    exo_progress.setDuration(videoPlayer.getDuration());
    videoPlayer.addListener(VideoDialogActivity.this);
    exo_progress.addListener(VideoDialogActivity.this);
    // Needs postTimer, which onCreate creates before calling initView; each emission updates the
    // time label, bar and loop tracking.
    postTimer.getFlowable().subscribe((ndnPostTimer) -> updateVideoSeekBarProgress(ndnPostTimer));

    // Each extra is optional; a missing string leaves its field null.
    if (getIntent().hasExtra("videoUrl")) {
      videoUrl = getIntent().getStringExtra("videoUrl");
    }
    if (getIntent().hasExtra("Video_ad_type")) {
      videoAdType = getIntent().getStringExtra("Video_ad_type");
    }
    if (getIntent().hasExtra("fullVideoUrl")) {
      fullVideoUrl = getIntent().getStringExtra("fullVideoUrl");
    }
    if (getIntent().hasExtra("transactionId")) {
      transactionId = getIntent().getStringExtra("transactionId");
    }
    String imageUrl = null;
    if (getIntent().hasExtra("imageThumbnail")) {
      imageUrl = getIntent().getStringExtra("imageThumbnail");
    }

    String title = "";
    if (getIntent().hasExtra("title")) {
      title = getIntent().getStringExtra("title");
    }
    String subTitle = "";
    if (getIntent().hasExtra("subtitle")) {
      subTitle = getIntent().getStringExtra("subtitle");
    }
    if (getIntent().hasExtra("visitListener")) {
      visitListener = (NdnRecyclerVisitListener) getIntent().getSerializableExtra("visitListener");
    }
    // A null, empty or whitespace-only title hides the view instead of showing blank text.
    if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
      tile_title.setText(title);
    } else {
      tile_title.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(subTitle) && !"".equalsIgnoreCase(subTitle.trim())) {
      tile_sub_title.setText(subTitle);
    } else {
      tile_sub_title.setVisibility(View.GONE);
    }

    // Missing width and height default to 0 and become the container's size in playVideo.
    int placeHolder = getIntent().getIntExtra("placeHolder", 0);
    int width = getIntent().getIntExtra("width", 0);
    int height = getIntent().getIntExtra("height", 0);
    long startPos = getIntent().getLongExtra("elapseTime", 0L);
    getIntent().getFloatExtra("volume", 0f);
    // Playback always begins with sound on and the unmute icon shown.
    setVolumeControl(1);
    // Plays fullVideoUrl from the "elapseTime" position; videoUrl only appears in impressions.
    playVideo(fullVideoUrl, imageUrl, placeHolder, width, height, startPos, true);
  }

  /**
   * Returns early once releaseVideo has cleared the surface. Otherwise it falls back to the
   * thumbnail, sizes and centres the container, and prepares and starts the media; a blank URL
   * leaves only the thumbnail shown.
   */
  private void playVideo(String mediaUrl, String imageUrl,
      int placeHolder, int adWidth, int adHeight, long assetPosition, boolean shouldLoop) {
    if (videoSurfaceView == null) {
      return;
    }
    bottomControllerLayout.setVisibility(View.INVISIBLE);
    resetVideoView();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    videoContainer.setLayoutParams(layoutParams);
    NdnImageLoader.getInstance().load(video_thumbnail_image, adWidth, adHeight, imageUrl, placeHolder, placeHolder);
    videoSurfaceView.setPlayer(videoPlayer);
    // With repeat off, the end of the media reaches the REPEAT_MODE_OFF branch in
    // onPlayerStateChanged, which pauses and reports completion.
    videoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
    DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(),
        "NDNSDKSampleApp"));
    if (!TextUtils.isEmpty(mediaUrl) && !"".equalsIgnoreCase(mediaUrl.trim())) {
      MediaSource mediaSource = buildMediaSource(Uri.parse(mediaUrl), null, mediaDataSourceFactory);

      videoPlayer.prepare(mediaSource);
      // Seeking after prepare resumes at the position handed over in the Intent.
      videoPlayer.seekTo(assetPosition);

      // Arms the start impression that the next READY callback with a known duration sends.
      isSendStartEvent = true;

      playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
      videoPlayer.setPlayWhenReady(true);
    }
  }

  /**
   * The null check makes a second call a no-op; the back path releases here and onDestroy calls it
   * again.
   */
  private void releaseVideo() {
    if (videoPlayer != null) {
      removeVideoView(videoSurfaceView);
      videoPlayer.stop();
      videoPlayer.clearMediaItems();
      videoPlayer.release();
      videoSurfaceView = null;
      videoPlayer = null;
    }
  }

  /**
   * Does nothing when the view has no parent, so it is safe to call before the first attach.
   */
  private void removeVideoView(PlayerView videoView) {
    ViewGroup parent = (ViewGroup) videoView.getParent();
    if (parent == null) {
      return;
    }
    int index = parent.indexOfChild(videoView);
    if (index >= 0) {
      parent.removeViewAt(index);
    }
  }

  private void resetVideoView() {
    removeVideoView(videoSurfaceView);
    videoSurfaceView.setVisibility(View.INVISIBLE);
    video_thumbnail_image.setVisibility(View.VISIBLE);
  }

  /**
   * Sets state, player volume and icon together so they stay in step.
   */
  private void setVolumeControl(int volume) {
    this.volumeState = volume;
    switch (volumeState) {
      case 1: {
        videoPlayer.setVolume(1f);
        volumeControl.setBackgroundResource(R.drawable.ndn_icon_unmute);
        break;
      }
      case 2:
        videoPlayer.setVolume(0f);
        volumeControl.setBackgroundResource(R.drawable.ndn_icon_mute_video);
        break;

    }
  }

  /**
   * Flips between the two states and reports the new one: muting sends "off", unmuting sends "on".
   */
  private void toggleVolume() {
    if (videoPlayer == null) {
      return;
    }
    switch (volumeState) {
      case 1: {
        setVolumeControl(2);
        sendVideoUIImpression("sound_toggle", "off", "full_screen");
        break;
      }
      case 2:
        setVolumeControl(1);
        sendVideoUIImpression("sound_toggle", "on", "full_screen");
        break;

    }
  }

  /**
   * Copies the player's duration and position into postTimer when either differs, then reschedules
   * itself. While playing and ready it aims for the next 10 ms boundary: position 1234 gives 10 -
   * 4 = 6 ms, position 1239 gives 1 ms, which is below 2, so 11 ms. Paused or buffering uses a
   * flat 10 ms, and IDLE or ENDED stops the loop until the next state callback calls it again.
   */
  private void updateSeekBar() {
    long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
    long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
    if (((duration >= 0 && duration != postTimer.getCurrentItemDuration()) || (position >= 0 && position != postTimer.getCurrentItemPosition()))) {
      postTimer.setDuration(0, duration);
      postTimer.seekToTime(position);
    }
    // Drops any pending poll so at most one loop runs, even when a state callback also calls in.
    mainHandler.removeCallbacks(updateProgressAction);
    int playbackState = videoPlayer == null ? Player.STATE_IDLE : videoPlayer.getPlaybackState();
    if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
      long delayMs;
      if (videoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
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
   * Skipped while paused, so the label and bar freeze. The label shows remaining time:
   * videoDuration 75000 and elapsed 12000 leave 63000 ms, shown as "01:03".
   */
  private void updateVideoSeekBarProgress(NdnPostTimer ndnPostTimer) {
    if (!isPaused) {
      elapsedTimeForCurrentItem = ndnPostTimer.getTimeElapsedForCurrentItem();
      long millis = videoDuration - elapsedTimeForCurrentItem;
      timePlayed = String.format("%02d:%02d",
          TimeUnit.MILLISECONDS.toMinutes(millis),
          TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
      videoPlayedTime.setText(timePlayed);
      exo_progress.setPosition(ndnPostTimer.getTimeElapsedForCurrentItem());
      // Loop detection takes two emissions: the first at full duration sets the flag, and a later
      // one still at full duration while the player's position has moved reports a completed view
      // and a new start at 0 labelled "loop".
      if (!isVideoLoopedAgain && elapsedTimeForCurrentItem == videoPlayer.getDuration()) {
        isVideoLoopedAgain = true;
      } else if (isVideoLoopedAgain && elapsedTimeForCurrentItem == videoPlayer.getDuration() && elapsedTimeForCurrentItem != videoPlayer.getCurrentPosition()) {
        if (!isPaused) {
          sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged ? "manual_play" : "autoplay", "completed");
          sendVideoStartImpression(0l, "full_screen", "loop");
        }
        isVideoLoopedAgain = false;
      }
    }
  }

  /**
   * Updates intent, player and icon together; the null checks let it run from onStop after the
   * player has been released. Resuming re-arms the start impression.
   */
  public void callPlayPause(boolean isPlay) {
    if (!isPlay) {
      isSendStartEvent = false;
      if (videoPlayer != null) {
        videoPlayer.setPlayWhenReady(false);
      }
      playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
    } else {
      isSendStartEvent = true;
      if (videoPlayer != null) {
        videoPlayer.setPlayWhenReady(true);
      }
      playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_pause_video);
    }
    isPaused = !isPlay;
  }

  /**
   * Returns false so touches on the video area are not consumed and can reach the activity's
   * onTouchEvent and gesture detector.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return false;
  }

  /**
   * Builds the player once and reuses it afterwards. Buffering keeps 15 to 50 s of media, starts
   * playback after 10 ms buffered and resumes after a rebuffer at 5 s.
   */
  public SimpleExoPlayer getVideoPlayer(Context context) {
    if (videoPlayer == null) {
      BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
      ExoTrackSelection.Factory videoTrackSelectionFactory =
          new AdaptiveTrackSelection.Factory();
      TrackSelector trackSelector =
          new DefaultTrackSelector(context, videoTrackSelectionFactory);

      LoadControl loadControl = new DefaultLoadControl.Builder()
          .setBufferDurationsMs(15000, 50000, 10, 5000)
          .build();
      videoPlayer = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeter)
                    .build();
    }
    return videoPlayer;
  }

  /**
   * Reached from back, close, collapse and swipe-down. The volume must be read before releaseVideo
   * clears the player; the broadcast lets the receiver continue from the same point.
   */
  @Override
  public void onBackPressed() {
    Intent intent = new Intent("UpdateVideo");
    intent.putExtra("elapsedTimeForCurrentItem", elapsedTimeForCurrentItem);
    intent.putExtra("isPlaying", !isPaused);
    intent.putExtra("volume", videoPlayer.getVolume());
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    releaseVideo();
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.close || id == R.id.collapse_video_icon) {
      onBackPressed();
    } else if (id == R.id.play_pause__icon) {
      // A user toggle labels the next start "manual_play" and ends any foreground-resume
      // labelling; passing isPaused flips the current state.
      isManuallyChanged = true;
      isForegroundResume = false;
      callPlayPause(isPaused);
    } else if (id == R.id.volume_control) {
      toggleVolume();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ndn_full_video);
    // Must come before initView, which subscribes to this timer.
    postTimer = NdnPostTimer.initialiseForVideo(0l);
    initView();
    DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
    // The listener gets this activity so its gestures can call sendEvent.
    gestureListener.setActivity(this);
    gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

  }

  @Override
  protected void onDestroy() {
    releaseVideo();
    super.onDestroy();
  }

  @Override
  public void onIsPlayingChanged(boolean isPlaying) {
    Player.Listener.super.onIsPlayingChanged(isPlaying);
  }


  @Override
  public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
  }



  /**
   * Runs on every state change and always ends by restarting the seek-bar poll.
   */
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int state) {
    switch (state) {
      case Player.STATE_IDLE:
        break;
      case Player.STATE_BUFFERING:

        break;
      case Player.STATE_READY:
        if (!isVideoLoaded) {
          isVideoLoaded = true;
          // The bottom bar is shown only if the user already tapped the bars visible before the
          // video was ready.
          if (!isParentTabInvisible) {
            bottomControllerLayout.setVisibility(View.VISIBLE);
          }
          addVideoView();
          long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
          long position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
          // The bar gets the duration only when both values are known; videoDuration is stored
          // either way.
          if (duration >= 0 && position >= 0) {
            exo_progress.setDuration(duration);
          }
          videoDuration = duration;
        }
        // A start impression is sent for the first READY callback while isSendStartEvent is set and
        // the duration is known. Its start point is the timer's elapsed time.
        if (isSendStartEvent && videoPlayer != null && videoPlayer.getDuration() > 0) {
          videoStartPos = elapsedTimeForCurrentItem;
          isSendStartEvent = false;
          sendVideoStartImpression(videoStartPos, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged ? "manual_play" : "autoplay");
        }

        break;
      case Player.STATE_ENDED:
        switch (videoPlayer.getRepeatMode()) {
          // Repeat is set to off in playVideo, so this branch handles the normal end: pause, park
          // at 1 ms and report a completed view from the last start point.
          case Player.REPEAT_MODE_OFF:
            isPaused = true;
            playPauseIcon.setBackgroundResource(R.drawable.ndn_icon_play_video);
            if (videoPlayer != null) {
              videoPlayer.setPlayWhenReady(false);
              videoPlayer.seekTo(1);
            }
            sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged ? "manual_play" : "autoplay", "completed");
            break;
          case Player.REPEAT_MODE_ONE:
            // With single-item repeat, playback restarts from the beginning.
            videoPlayer.seekTo(0);
            break;
        }
        break;
      default:
        break;
    }
    updateSeekBar();
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

  }

  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

  }

  @Override
  public void onLoadingChanged(boolean isLoading) {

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
  public void onTimelineChanged(Timeline timeline, int reason) {
    Player.Listener.super.onTimelineChanged(timeline, reason);
  }

  @Override
  public void onScrubStart(TimeBar timeBar, long position) {
  }

  @Override
  public void onScrubMove(TimeBar timeBar, long position) {
  }

  /**
   * Seeks to where the scrub ended; while playing this counts as a new start, reported with the
   * drop position as its starting point.
   */
  @Override
  public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
    videoPlayer.seekTo(position);
    if (!isPaused) {
      sendVideoStartImpression(position, "full_screen", "seek");
    }
  }

  public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
  }

  /**
   * The first start only sets counter to 1; later starts resume playback only if it was playing at
   * the last stop.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (counter > 0 && wasCurrentVideoPlayingBeforeStop) {
      isForegroundResume = true;
      callPlayPause(true);
    }
    if (counter == 0) {
      ++counter;
    }
  }

  /**
   * Saves the play state, pauses and reports the view so far as "background". The viewed
   * impression is skipped when the back path has already released the player.
   */
  @Override
  protected void onStop() {
    super.onStop();
    wasCurrentVideoPlayingBeforeStop = !isPaused;
    callPlayPause(false);
    if (videoPlayer != null) {
      sendVideoViewedImpression(videoStartPos, elapsedTimeForCurrentItem, "full_screen", isForegroundResume ? "foreground_resume" : isManuallyChanged ? "manual_play" : "autoplay", "background");
    }
    isForegroundResume = false;
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    // Every touch goes to the gesture detector, and the event is reported as unconsumed.
    gestureDetectorCompat.onTouchEvent(event);
    return false;
  }

  /**
   * Swipe-down exits like back. A single tap toggles both bars, but only after the video has
   * loaded.
   */
  public void sendEvent(String event) {
    if ("SwipeToDown".equalsIgnoreCase(event)) {
      onBackPressed();
    } else if ("SingleTapOccurred".equalsIgnoreCase(event)) {
      if (isVideoLoaded) {
        if (!isParentTabInvisible) {
          bottomControllerLayout.setVisibility(View.INVISIBLE);
          top_layout.setVisibility(View.INVISIBLE);
        } else {
          bottomControllerLayout.setVisibility(View.VISIBLE);
          top_layout.setVisibility(View.VISIBLE);
        }
        isParentTabInvisible = !isParentTabInvisible;
      }
    }
  }

  /**
   * Skipped without a listener or while the duration is unknown (negative). Times are sent in
   * seconds with two decimals: startTime 12340 ms becomes "12.34". Both full and current URLs
   * carry fullVideoUrl.
   */
  public void sendVideoStartImpression(long startTime, String mode, String event) {

    if (visitListener == null) {
      return;
    }
    if(videoPlayer.getDuration() < 0){
        return;
    }
    NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
    ndnVideoImpressionModel.setVideo_events("ad_video_start");
    ndnVideoImpressionModel.setVideo_playmode(mode);
    ndnVideoImpressionModel.setVideo_start_event(event);
    double totalDuration = videoPlayer.getDuration() / 1000.0;
    ndnVideoImpressionModel.setVideo_starting_point(String.format("%.2f", startTime / 1000.0));
    ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", totalDuration));
    ndnVideoImpressionModel.setTransaction_id(transactionId);
    ndnVideoImpressionModel.setVideo_url(videoUrl);
    ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
    visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);

  }

  /**
   * Only "sound_toggle" sets the sound state; any other event name is passed through. Progress is
   * the timer's elapsed time in seconds, and no duration check is made.
   */
  public void sendVideoUIImpression(String event, String state, String mode) {

    if (visitListener == null) {
      return;
    }
    NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
    if ("sound_toggle".equalsIgnoreCase(event)) {
      ndnVideoImpressionModel.setVideo_events("sound_toggle");
      ndnVideoImpressionModel.setVideo_sound_state(state);
    } else {
      ndnVideoImpressionModel.setVideo_events(event);
    }
    ndnVideoImpressionModel.setVideo_playmode(mode);
    ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", elapsedTimeForCurrentItem / 1000.0));
    ndnVideoImpressionModel.setTransaction_id(transactionId);
    ndnVideoImpressionModel.setVideo_url(videoUrl);
    ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
    visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);

  }

  /**
   * Skipped without a listener or while the duration is unknown. View duration is end minus start
   * when the end is later; otherwise it assumes one wrap: total 30 s, start 25 s, end 5 s gives 5
   * + (30 - 25) = 10 s. Equal start and end count as a full pass: start 8 s, end 8 s, total 30 s
   * gives 30 s.
   */
  public void sendVideoViewedImpression(long startTime, long upto, String mode, String event, String viewedEvent) {
    if (visitListener == null) {
      return;
    }
    if(videoPlayer.getDuration() < 0){
      return;
    }
    NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
    ndnVideoImpressionModel.setVideo_events("ad_video_viewed");
    ndnVideoImpressionModel.setVideo_playmode(mode);
    ndnVideoImpressionModel.setVideo_start_event(event);

    double startTimeinSec = startTime / 1000.0;
    ndnVideoImpressionModel.setVideo_starting_point(String.format("%.2f", startTimeinSec));
    double totalDuration = videoPlayer.getDuration() / 1000.0;
    ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", totalDuration));
    double playUpto = upto / 1000.0;
    ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", playUpto));
    double viewDuration = 0;
    if (playUpto > startTimeinSec) {
      viewDuration = playUpto - startTimeinSec;
    } else {
      viewDuration = playUpto + (totalDuration - startTimeinSec);
    }
    ndnVideoImpressionModel.setVideo_view_duration(String.format("%.2f", viewDuration));
    ndnVideoImpressionModel.setVideo_viewed_event(viewedEvent);
    ndnVideoImpressionModel.setTransaction_id(transactionId);
    ndnVideoImpressionModel.setVideo_url(videoUrl);
    ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
    ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
    visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
  }

}
