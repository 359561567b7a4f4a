package com.fsn.nykaa.widget.nykaaTV.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The video screen's player view: the common player view with a live mode (a live badge, no
 * seek buttons), the video's artwork shown until it plays, and previous/next shown on demand.
 */
public class SimpleExoPlayerView extends com.fsn.nykaa.views.SimpleExoPlayerView {

    private final TextView liveBadge;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        liveBadge = new TextView(context);
        liveBadge.setText("LIVE");
        liveBadge.setTextColor(Color.WHITE);
        liveBadge.setBackgroundColor(Color.RED);
        liveBadge.setVisibility(GONE);
        addView(liveBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setPlayerMode(PlayerMode playerMode) {
        boolean live = playerMode == PlayerMode.LIVE;
        liveBadge.setVisibility(live ? VISIBLE : GONE);
        playerView.setShowFastForwardButton(!live);
        playerView.setShowRewindButton(!live);
    }

    public void setControllerVisible(boolean visible) {
        if (visible) {
            playerView.showController();
        } else {
            playerView.hideController();
        }
    }

    public void setUseArtwork(boolean useArtwork) {
        playerView.setUseArtwork(useArtwork);
    }

    public void setDefaultArtwork(Bitmap artwork) {
        playerView.setDefaultArtwork(new BitmapDrawable(getResources(), artwork));
    }

    /** Shows or hides the next and previous controls. */
    public void setOverlayVisibility(boolean nextVisible, boolean previousVisible) {
        controlView.setNavigationVisible(nextVisible, previousVisible);
    }
}
