/*
 * Wires NykaaTVFeaturedVideoView to its inflated layout. ButterKnife.bind locates this class by
 * name and calls the constructor. The constructor finds each child by id, checks its type and
 * stores it in the card's package-private fields; Utils throws if a required view is missing or
 * has the wrong type. Clicks on the title and description call openVideo, and clicks on the share
 * button call shareVideo. unbind reverses all of this exactly once.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.FixedAspectLayout;

public class NykaaTVFeaturedVideoView_ViewBinding implements Unbinder {
    private NykaaTVFeaturedVideoView target;

    /**
     * These references to the clickable views let unbind remove their listeners after the target's
     * fields have been nulled.
     */
    private View titleView;
    private View shareVideoView;
    private View descriptionView;

    @UiThread
    public NykaaTVFeaturedVideoView_ViewBinding(final NykaaTVFeaturedVideoView target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
        // The view is found first and cast separately because the same view receives both the
        // field and a click listener. The quoted text goes into the error message if the view is
        // missing.
        View view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mTitle' and method 'openVideo'");
        target.mTitle = Utils.castView(view, R.id.tv_video_title, "field 'mTitle'", TextView.class);
        titleView = view;
        // Through the debouncing listener, a burst of rapid taps triggers openVideo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openVideo();
            }
        });
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mDuration'", TextView.class);
        target.mTotalView = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'mTotalView'", TextView.class);
        target.mLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'mLikes'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_video_desc, "field 'mDescription' and method 'openVideo'");
        target.mDescription = Utils.castView(view2, R.id.tv_video_desc, "field 'mDescription'", ExpandableTextView.class);
        descriptionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openVideo();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.share_video, "field 'mShareVideo' and method 'shareVideo'");
        target.mShareVideo = Utils.castView(view3, R.id.share_video, "field 'mShareVideo'", Button.class);
        shareVideoView = view3;
        // The share button alone routes to shareVideo.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareVideo();
            }
        });
        target.mFixedAspectLayout = Utils.findRequiredViewAsType(source, R.id.my_video_layout, "field 'mFixedAspectLayout'", FixedAspectLayout.class);
        target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
        target.mThumbContainer = Utils.findRequiredView(source, R.id.thumb_container, "field 'mThumbContainer'");
        target.mIconPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'mIconPlay'");
        target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", TextView.class);
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", NykaaTVPlayerView.class);
    }

    @Override
    public void unbind() {
        NykaaTVFeaturedVideoView target = this.target;
        // A second unbind fails fast because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first lets the card be garbage-collected even if this binder is
        // kept.
        this.target = null;

        target.mImageView = null;
        target.mTitle = null;
        target.mDuration = null;
        target.mTotalView = null;
        target.mLikes = null;
        target.mDescription = null;
        target.mShareVideo = null;
        target.mFixedAspectLayout = null;
        target.mImageContainer = null;
        target.mThumbContainer = null;
        target.mIconPlay = null;
        target.mLiveIndicator = null;
        target.mPlayerView = null;

        // Listeners are removed so the views no longer call back into the unbound card.
        titleView.setOnClickListener(null);
        titleView = null;
        descriptionView.setOnClickListener(null);
        descriptionView = null;
        shareVideoView.setOnClickListener(null);
        shareVideoView = null;
    }
}
