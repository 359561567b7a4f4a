package com.fsn.nykaa.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.events.MessageEvent;
import com.fsn.nykaa.superstore.R;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;

/**
 * The controls drawn over a video: back arrow and title on top, previous / fullscreen / next at
 * the bottom, and a retry button shown after a playback error. Each control posts its action as a
 * {@link MessageEvent} on the EventBus (the action names are the custom_exo_* strings; "retry"
 * for the retry button), which the video screens subscribe to. It also follows the player's
 * position and reports each interval mark the playback reaches.
 */
public class VideoControlView extends FrameLayout {

    /** Told when the playback reaches one of the interval marks (its time in milliseconds). */
    public interface OnIntervalListener {
        void onIntervalReached(long index);
    }

    private static final long POSITION_CHECK_MS = 500;

    private final TextView titleView;
    private final ImageButton fullscreenButton;
    private final ImageButton previousButton;
    private final ImageButton nextButton;
    private final Button retryButton;

    private Player player;
    private long[] intervals = new long[0];
    private OnIntervalListener intervalListener;
    private long lastPosition = -1;

    private final Runnable positionCheck = new Runnable() {
        @Override
        public void run() {
            checkIntervals();
            postDelayed(this, POSITION_CHECK_MS);
        }
    };

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton backButton = button(android.R.drawable.ic_media_rew, R.string.custom_exo_back_arrow);
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER);
        previousButton = button(android.R.drawable.ic_media_previous, R.string.custom_exo_previous);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, R.string.custom_exo_fullscreen);
        nextButton = button(android.R.drawable.ic_media_next, R.string.custom_exo_next);
        bottom.addView(previousButton);
        bottom.addView(fullscreenButton);
        bottom.addView(nextButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        retryButton = new Button(context);
        retryButton.setText(R.string.retry);
        retryButton.setVisibility(GONE);
        retryButton.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("retry")));
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private ImageButton button(int icon, int action) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription(getContext().getString(action));
        button.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(getContext().getString(action))));
        return button;
    }

    public void setPlayer(Player player) {
        this.player = player;
        lastPosition = -1;
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    /** Shows whether the video fills the screen (the fullscreen button then means "exit"). */
    public void setIsFullScreen(boolean fullScreen) {
        fullscreenButton.setSelected(fullScreen);
    }

    public void setRetryView(boolean visible) {
        retryButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNavigationEnabled(boolean nextEnabled, boolean previousEnabled) {
        nextButton.setEnabled(nextEnabled);
        previousButton.setEnabled(previousEnabled);
    }

    public void setNavigationVisible(boolean nextVisible, boolean previousVisible) {
        nextButton.setVisibility(nextVisible ? VISIBLE : GONE);
        previousButton.setVisibility(previousVisible ? VISIBLE : GONE);
    }

    /** The interval marks, in milliseconds of playback. */
    public void setIntervals(long[] intervals) {
        this.intervals = intervals != null ? intervals : new long[0];
    }

    public void setOnIntervalListener(OnIntervalListener intervalListener) {
        this.intervalListener = intervalListener;
    }

    /** Reports each mark passed since the last check while the video plays forward. */
    private void checkIntervals() {
        if (player == null || intervalListener == null) return;
        long position = player.getCurrentPosition();
        for (long mark : intervals) {
            boolean reached = lastPosition < 0 ? position >= mark && position - mark < POSITION_CHECK_MS
                    : lastPosition < mark && position >= mark;
            if (reached) {
                intervalListener.onIntervalReached(mark);
            }
        }
        lastPosition = position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(positionCheck);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(positionCheck);
        super.onDetachedFromWindow();
    }
}
