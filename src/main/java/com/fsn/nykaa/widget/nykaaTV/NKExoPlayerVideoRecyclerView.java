/*
 * Plays a video in whichever featured row of this list is most visible, using one shared
 * VideoPlayer. When auto play is on, each scroll event calls playMostVisibleItem. That method
 * measures every visible row with calculateVisiblePercent and hands the player to the winning row
 * through playAt, after stopCurrentPlayback ends the previous session. playPosition, playingView
 * and activePlayback record which row owns the player, and the position listener hears each change
 * of playPosition. releasePlayer and detachPlayer drop the player, and handleForcePlay or the next
 * playMostVisibleItem call fetches it again.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.adapter.nykaaTV.WidgetAdapter;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.nykaaTV.player.VideoPlayer;

public class NKExoPlayerVideoRecyclerView extends RecyclerView {

  private Context appContext;
  private final Rect visibleRect = new Rect();
  private VideoPlayer player;
  /**
   * Adapter position of the row that owns the player, or -1 when no row does.
   */
  private int playPosition = -1;
  private View playingView;
  private PositionChangedListener positionListener;
  private VideoPlayer.PlaybackSession activePlayback;
  /**
   * Set by playAt once a featured row takes the player; the detach listener checks it before
   * clearing playPosition.
   */
  private boolean surfaceAdded = false;
  /**
   * Off by default, so scrolling starts nothing until setAutoPlayEnabled(true) is called.
   */
  private boolean autoPlayEnabled = false;

  public NKExoPlayerVideoRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  private void initialize(Context context) {
    // The application context is kept so that handleForcePlay and playMostVisibleItem can fetch
    // the player again later.
    appContext = context.getApplicationContext();
    player = VideoPlayer.getInstance(appContext);
    player = VideoPlayer.getInstance(appContext);
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Logger.logInfo("Scroll change", "Dx:" + dx + ",Dy:" + dy);
        Logger.logInfo("Auto play enabled", autoPlayEnabled + "");
        // Each scroll step reruns the visibility check, so playback moves to whichever row shows
        // most at that moment.
        if (autoPlayEnabled) {
          playMostVisibleItem();
        }
      }
    });
    addOnChildAttachStateChangeListener(
        new RecyclerView.OnChildAttachStateChangeListener() {
          @Override
          public void onChildViewAttachedToWindow(View view) {
          }
          @Override
          public void onChildViewDetachedFromWindow(View view) {
            // When the playing row is detached, playPosition is reset to -1, so if the row scrolls
            // back the next visibility check sees a new target and starts it again.
            if (surfaceAdded && playingView != null && playingView.equals(view)) {
              playPosition = -1;
            }
          }
        });
  }

  // Percentage of the featured video view at the given position that lies inside this list's visible bounds.
  private float calculateVisiblePercent(int position) {
    ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
    if (viewHolder instanceof WidgetAdapter.CategoryViewHolder) {
      WidgetAdapter.CategoryViewHolder categoryViewHolder = (WidgetAdapter.CategoryViewHolder) viewHolder;
      if (categoryViewHolder.featured) {
        Rect bounds1 = new Rect();
        // bounds1 is this list's visible area from getGlobalVisibleRect, and bounds2 is the video
        // view's rectangle, built from its on-screen location and size.
        getGlobalVisibleRect(bounds1);
        int[] locationArr = new int[2];
        categoryViewHolder.getVideoView().getLocationOnScreen(locationArr);
        Rect bounds2 = new Rect(locationArr[0], locationArr[1],
            locationArr[0] + categoryViewHolder.getVideoView().getWidth(), locationArr[1] + categoryViewHolder.getVideoView()
            .getHeight());
        float actualArea = (bounds2.right - bounds2.left) * (bounds2.bottom - bounds2.top);
        // Overlap on each axis is clamped at 0, so a video fully outside the list gives no area.
        // For a 1080-wide video at y 900..1500 in a list ending at 1200, the overlap is 1080 × 300
        // against 1080 × 600, which is 50%.
        int horizontalTouch = Math.max(0, Math.min(bounds2.right, bounds1.right) - Math.max(bounds2.left, bounds1.left));
        int verticalTouch = Math
            .max(0, Math.min(bounds2.bottom, bounds1.bottom) - Math.max(bounds2.top, bounds1.top));
        float touchedArea = (float) horizontalTouch * verticalTouch;
        float visibilityPercentage = (touchedArea / actualArea) * 100;
        return visibilityPercentage;
      }
    }
    // Rows that are not featured, and positions with no bound holder, count as 0% and can never
    // win.
    return 0;
  }

  /**
   * Stops the player, tells the row holding the session that its playback ended, then forgets that
   * row; a second call only stops the player again.
   */
  private void stopCurrentPlayback() {
    player.stop();
    if (activePlayback != null) {
      activePlayback.onPlaybackChanged(false);
      activePlayback = null;
    }
  }

  /**
   * Records the position and notifies the listener before checking the row, so the listener hears
   * the position even when the row is not featured and nothing plays.
   */
  public void playAt(int position) {
    if (player == null) {
      player = VideoPlayer.getInstance(getContext());
    }
    playPosition = position;
    if (positionListener != null) {
      Logger.logDebug("Play Position", playPosition + "");
      positionListener.onPositionChanged(playPosition);
    }
    ViewHolder viewHolder = findViewHolderForAdapterPosition(playPosition);
    if (viewHolder instanceof WidgetAdapter.CategoryViewHolder) {
      WidgetAdapter.CategoryViewHolder categoryViewHolder = (WidgetAdapter.CategoryViewHolder) viewHolder;
      if (categoryViewHolder.featured) {
        categoryViewHolder.setPlaying(true);
        Logger.logDebug("Surface", "Added");
        surfaceAdded = true;
        playingView = categoryViewHolder.itemView;
        // Only a row that exposes a featured video view receives the session; otherwise the row is
        // marked playing without one.
        if (categoryViewHolder.getFeaturedVideoView() != null) {
          activePlayback = categoryViewHolder.getFeaturedVideoView();
          activePlayback.onSessionStarted(player);
        }
      }
    }
  }

  /**
   * Stops playback and drops this view's reference to the player without releasing the player
   * itself, unlike detachPlayer.
   */
  public void releasePlayer() {
    if (player != null) {
      stopCurrentPlayback();
      playPosition = -1;
      player = null;
    }
  }

  /**
   * Releases the player and clears playingView, but leaves playPosition and activePlayback as they
   * are.
   */
  public void detachPlayer() {
    if (player != null) {
      player.release();
      player = null;
    }
    playingView = null;
  }

  /**
   * With a player present, only a forced play of a real position does anything. With none, a
   * player is fetched and playPosition is reset, and then either the given position plays or the
   * most visible row is chosen.
   */
  public void handleForcePlay(boolean forcePlay, int position) {
    if (player == null) {
      playPosition = -1;
      player = VideoPlayer.getInstance(appContext);
      if (forcePlay && position != -1) {
        stopCurrentPlayback();
        playAt(position);
        Logger.logInfo("Force Play", "Player null");
      } else {
        playMostVisibleItem();
      }
    } else {
      if (forcePlay && position != -1) {
        stopCurrentPlayback();
        playAt(position);
        Logger.logInfo("Force Play", "Player not null");
      }
    }
  }

  public void playMostVisibleItem() {
    // The layout manager must be a LinearLayoutManager, or these casts throw ClassCastException.
    int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    int lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    // -1 from either call means no row is laid out, so there is nothing to measure.
    if (firstPosition < 0 || lastPosition < 0) {
      return;
    }
    float maxVisiblePercentage = 0;
    // Starting at firstPosition means that when no featured row is visible, the target stays at
    // firstPosition with 0%.
    int targetPosition = firstPosition;
    for (int i = firstPosition; i <= lastPosition; i++) {
      float visibleAreaPercentage = calculateVisiblePercent(i);
      // The comparison is strict, so on a tie the earlier position wins.
      if (visibleAreaPercentage > maxVisiblePercentage) {
        targetPosition = i;
        maxVisiblePercentage = visibleAreaPercentage;
      }
    }
    Logger.logInfo("Play Video",
        "Percentage:" + maxVisiblePercentage + ",target position:" + targetPosition + ",play position:"
            + playPosition);
    if (player == null) {
      player = VideoPlayer.getInstance(appContext);
    }
    // A video starts only when at least 40% of it is visible; below that, playback stops.
    if (targetPosition >= 0 && targetPosition != playPosition) {
      // The winner differs from the playing row, so the old session ends first. With playPosition
      // 2 and row 3 at 55%, row 3 plays; at 35% the player stays stopped and the position becomes
      // -1.
      stopCurrentPlayback();
      if (maxVisiblePercentage >= 40) {
        Logger.logDebug("Visibility percentage", maxVisiblePercentage + "");
        playAt(targetPosition);
        Logger.logInfo("Force Play", "Normal play");
      } else if (playPosition != -1) {
        playPosition = -1;
        if (positionListener != null) {
          Logger.logDebug("Play Position", playPosition + "");
          positionListener.onPositionChanged(playPosition);
        }
      }
    } else {
      // The same row still wins, so it keeps playing unless it has fallen under 40%; at 35%, for
      // example, it is stopped and the position is cleared.
      if (maxVisiblePercentage < 40) {
        stopCurrentPlayback();
        playPosition = -1;
        if (positionListener != null) {
          Logger.logDebug("Play Position", playPosition + "");
          positionListener.onPositionChanged(playPosition);
        }
      }
    }
  }

  public void setAutoPlayEnabled(boolean autoPlayEnabled) {
    this.autoPlayEnabled = autoPlayEnabled;
  }

  public void setPositionChangedListener(PositionChangedListener positionListener) {
    this.positionListener = positionListener;
  }

  /**
   * Receives every change of playPosition, including -1 when playback stops.
   */
  public interface PositionChangedListener {

    void onPositionChanged(int position);
  }
}
