/*
 * Shows a progress bar that fills from zero to its maximum over a caller-chosen duration, driven
 * by one ValueAnimator whose update listener copies each animated value into the bar.
 * startUpdating runs the fill, while fillIndicator and emptyIndicator jump it to full or empty,
 * and setBkgAndProgressColor sizes the bar and tints its two drawable layers. Window attach and
 * detach, and the start and stop callbacks, resume or pause that same animator and send ON_START
 * or ON_STOP to the view's own lazily created LifecycleRegistry, so a fill interrupted off screen
 * continues where it stopped.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;

public class NdnProgressIndicatorV2 extends LinearLayout implements LifecycleOwner, MyLifecycleObserver {

  ProgressBar indicatorProgressBar;
  ValueAnimator animator;
  /**
   * Holds this view's own lifecycle state, which attach, detach, start, stop and destroy advance;
   * built on the first getLifecycle call.
   */
  private LifecycleRegistry mLifecycleRegistry;

  public NdnProgressIndicatorV2(Context context) {
    super(context);
    init(context);
  }

  public NdnProgressIndicatorV2(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NdnProgressIndicatorV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public NdnProgressIndicatorV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    View rootView = inflate(context, R.layout.ndn_progress_indicator_v2_layout, this);
    indicatorProgressBar = rootView.findViewById(R.id.indicator_progress_bar);
    // The end of the range is read from the bar's max once, here, so changing the max later does
    // not move where the animation stops.
    animator = ValueAnimator.ofInt(0,indicatorProgressBar.getMax());
    animator.addUpdateListener(animation -> {
      // Skips setProgress when the bar already shows this value, since several frames in a row can
      // round to the same integer.
      if (indicatorProgressBar.getProgress() != (int) animation.getAnimatedValue()) {
        indicatorProgressBar.setProgress((int) animation.getAnimatedValue());
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
      }
    });



  }

  /**
   * A positive duration starts the fill if it is idle. A call while a fill is running ends it
   * instead, which jumps the bar to full through the update listener rather than restarting it. A
   * zero or negative duration fills at once through fillIndicator.
   */
  public void startUpdating(int duration) {
    if (duration > 0) {
      animator.setDuration(duration);
      if (!animator.isRunning()) {
        animator.start();
      } else if (animator.isRunning()) {
        animator.end();
      }
    } else {
      fillIndicator();
    }
  }

  /**
   * Ending a running fill pushes its end value through the update listener. When nothing is
   * running, the progress is set to 100 directly.
   */
  public void fillIndicator() {
     if (animator.isRunning()) {
       animator.end();
    } else {
      indicatorProgressBar.setProgress(100);
    }

  }

  /**
   * cancel stops the animator where it is without jumping to its end value, so the reset to 0 that
   * follows is what empties the bar.
   */
  public void emptyIndicator() {
    if (animator != null && animator.isRunning())
      animator.cancel();
    indicatorProgressBar.setProgress(0);
  }

  public void clearDrawableOnRecycle() {

    if (indicatorProgressBar.getProgressDrawable() != null) {
      indicatorProgressBar.getProgressDrawable().setColorFilter(null);
    }
  }

  /**
   * parentWidth and parentHeight become the bar's own layout size, in pixels, as given. A null,
   * empty or blank colour leaves that layer's tint untouched.
   */
  public void setBkgAndProgressColor(String bkgColor,
      String progressColor,
      int parentWidth, int parentHeight) {
    ProgressBar progressBarView = indicatorProgressBar;
    // The cast requires the bar's parent in the inflated layout to be a LinearLayout.
    LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) progressBarView.getLayoutParams();
    rlp.width = parentWidth;
    rlp.height = parentHeight;
    progressBarView.setLayoutParams(rlp);
    // The progress drawable must be a LayerDrawable with the track at index 0 and the fill at
    // index 1.
    LayerDrawable progressDrawable = (LayerDrawable) progressBarView.getProgressDrawable();
    Drawable backgroundDrawable = progressDrawable.getDrawable(0);
    Drawable progressDrawable1 = progressDrawable.getDrawable(1);

    if (!TextUtils.isEmpty(bkgColor) && !TextUtils.isEmpty(bkgColor.trim())) {
      try {
        // A missing leading # is added, so "FF5722" becomes "#FF5722". SRC_IN keeps the layer's
        // shape and alpha and replaces only its colour.
        backgroundDrawable.setColorFilter(Color.parseColor(!bkgColor.startsWith("#") ? "#" + bkgColor : bkgColor),
            PorterDuff.Mode.SRC_IN);
      } catch (Exception e) {
        // Any parse failure, such as "blue1", falls back to the unselected colour resource instead
        // of keeping the old tint.
        backgroundDrawable.setColorFilter(
            ContextCompat.getColor(getContext(), R.color.ndn_progress_indicator_unselected_color),
            PorterDuff.Mode.SRC_IN);
      }

    }

    if (!TextUtils.isEmpty(progressColor) && !TextUtils.isEmpty(progressColor.trim())) {
      try {
        progressDrawable1.setColorFilter(Color.parseColor(!progressColor.startsWith("#") ? "#" + progressColor : progressColor),
            PorterDuff.Mode.SRC_IN);
      } catch (Exception e) {
        progressDrawable1.setColorFilter(
            ContextCompat.getColor(getContext(), R.color.ndn_progress_indicator_selected_color),
            PorterDuff.Mode.SRC_IN);
      }

    }

  }


  @Override
  public void onResume() {
    LifecycleDispatcher.dispatchResume(this);
  }

  @Override
  public void onPause() {
    LifecycleDispatcher.dispatchPause(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Resumes a fill that onDetachedFromWindow paused, so it continues from the same point instead
    // of restarting.
    if (animator!=null && animator.isPaused())
      animator.resume();
    getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pausing rather than ending keeps the current progress, so reattaching can resume it.
    if (animator!=null && animator.isRunning())
      animator.pause();

    getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
  }

  @Override
  public void start() {
    getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    if (animator!=null && animator.isPaused()) {
      animator.resume();
    }
  }

  @Override
  public void stop() {
    getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    if (animator!=null && animator.isRunning()) {
      animator.pause();
    }

  }

  @Override
  public void destroy() {
    getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

  }

  @NonNull
  @Override
  public LifecycleRegistry getLifecycle() {
    if (mLifecycleRegistry == null) {
      mLifecycleRegistry = new LifecycleRegistry(this);
    }

    return mLifecycleRegistry;
  }

  @Override
  public void registerLifecycle(Lifecycle lifecycle) {
    // Adds this view as an observer of another component's lifecycle. setLifeCycle does the same
    // when given the owner instead.
    lifecycle.addObserver(this);
  }

  public void setLifeCycle(LifecycleOwner lifeCycle) {
    registerLifecycle(lifeCycle.getLifecycle());
  }
}
