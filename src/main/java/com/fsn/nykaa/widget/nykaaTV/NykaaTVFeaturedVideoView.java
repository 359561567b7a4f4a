/*
 * A card that shows one featured video and routes taps on it to its owner. It inflates its layout
 * into itself, binds the child views with ButterKnife and restyles their text while keeping the
 * original colors. NykaaTVVideoBinder then fills those views through the VideoPlayerView getters.
 * bindData or bindVideo stores the video, the selection listener and the share callback.
 * Thumbnail, title and description taps and read-more collapses all call openVideo, which hands
 * the video to the listener. While attached, the card is registered on the default EventBus and
 * rebinds whenever a posted NykaaTVVideo carries the shown video's id; as a playback session it
 * plays the video URL in the embedded player view.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.nykaaTV.NykaaTVVideoBinder;
import com.fsn.nykaa.listeners.VideoPlayerView;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.FixedAspectLayout;
import com.fsn.nykaa.widget.nykaaTV.player.VideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NykaaTVFeaturedVideoView extends CardView implements VideoPlayerView,
        ExpandableTextView.ReadMoreClickListener, VideoPlayer.PlaybackSession, View.OnClickListener, NykaaTVPlayerView.PlaybackCallback {


    @BindView(R.id.image_view)
    AppCompatImageView mImageView;
    @BindView(R.id.tv_video_title)
    TextView mTitle;
    @BindView(R.id.tv_video_duration)
    TextView mDuration;
    @BindView(R.id.tv_views)
    TextView mTotalView;
    @BindView(R.id.tv_likes)
    TextView mLikes;
    @BindView(R.id.tv_video_desc)
    ExpandableTextView mDescription;
    @BindView(R.id.share_video)
    Button mShareVideo;
    @BindView(R.id.my_video_layout)
    FixedAspectLayout mFixedAspectLayout;
    @BindView(R.id.image_container)
    View mImageContainer;
    @BindView(R.id.thumb_container)
    View mThumbContainer;
    @BindView(R.id.iv_play)
    View mIconPlay;
    @BindView(R.id.live_indicator)
    TextView mLiveIndicator;
    @BindView(R.id.player_view)
    NykaaTVPlayerView mPlayerView;
    /**
     * Set by bindVideo; until it is set, openVideo does nothing.
     */
    private VideoSelectionListener listener;
    private ShareVideoCallback shareCallback;
    /**
     * The video on display. bindVideo and matching EventBus posts replace it, and the play, share,
     * open and URL/title getters all read it.
     */
    private NykaaTVVideo video;

    @Override
    public AppCompatImageView getImageView() {
        return mImageView;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public TextView getDurationView() {
        return mDuration;
    }

    @Override
    public TextView getViewsView() {
        return mTotalView;
    }

    @Override
    public TextView getLikesView() {
        return mLikes;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getCategoryView() {
        return null;
    }

    public FixedAspectLayout getFixedAspectLayout() {
        return mFixedAspectLayout;
    }

    @Override
    public View getLiveIndicator() {
        return mLiveIndicator;
    }

    /**
     * Returns the thumbnail image, the same view as getImageView, not the player view.
     */
    public View getVideoView() {
        return mImageView;
    }

    @Override
    public void onReadMoreClick(boolean isCollapse) {
        // Only a collapse event opens the video; an expand event (false) is ignored.
        if (isCollapse) {
            openVideo();
        }
    }

    public NykaaTVFeaturedVideoView(Context context) {
        super(context);

        initView();
    }

    public NykaaTVFeaturedVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // With a non-null root the inflated layout is attached to this card and the card itself is
        // returned, so the next call sets this card's own layout params to full width and wrapped
        // height.
        View inflate = inflate(getContext(), R.layout.nykaa_tv_featured_video_view, this);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setRadius(0);
        setUseCompatPadding(false);
        setPreventCornerOverlap(true);
        // Binding must come before the styling and listener calls below. Before it the fields are
        // null, so applyTextStyle would silently skip every view and setOnClickListener would
        // throw.
        ButterKnife.bind(this, inflate);

        setBackground(null);
        applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mTotalView, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mLikes, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mShareVideo, TypographyResolver.TextStyle2.SubtitleLarge);

        applyTextStyle(mDuration, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mDescription, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mLiveIndicator, TypographyResolver.TextStyle2.BodyLarge);
        // Thumbnail taps reach openVideo through onClick; hidePlayIcon removes this listener
        // again.
        mThumbContainer.setOnClickListener(this);
        // Makes the player view report play/stop changes to onPlaybackChanged.
        mPlayerView.setCallback(this);
    }

    // Applies the typography style while keeping the view's original text colors.
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        // A missing view is skipped rather than crashing the whole init.
        if (textView == null) return;

        // The color list is captured before styling in case the style sets its own color;
        // restoring it afterwards keeps the layout's colors, including state-dependent ones.
        final ColorStateList textColors = textView.getTextColors();

        TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);

        textView.setTextColor(textColors);
    }


    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public ContentQuality getQuality() {
        return ContentQuality.MEDIUM;
    }

    @Override
    public void onPlaybackChanged(boolean playing) {
        // Any stop resets the player view; a change to playing leaves it alone.
        if (!playing) {
            mPlayerView.reset();
        }
    }

    @Override
    public void onSessionStarted(VideoPlayer videoPlayer) {
        // Expects bindVideo to have run first. A null or empty URL plays nothing; otherwise the
        // URL is parsed and played in the embedded player view with the given player.
        if (!TextUtils.isEmpty(video.getVideoUrl())) {
            final Uri uri = Uri.parse(video.getVideoUrl());
            mPlayerView.play(videoPlayer, uri);
        }
    }

    @Override
    public void onPlaybackEnded() {
        // Reports the finished video to the owner set through setPlayerCallback, if any.
        if (playerCallback != null) {
            playerCallback.onVideoTapped(video);
        }
    }


    public void resetBackground() {
        setBackground(null);
        // First drops any background drawable, then paints a plain transparent color in its place.
        setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), android.R.color.transparent, null));
    }

    public void bindData(NykaaTVData channelRails, VideoSelectionListener listener, ShareVideoCallback shareVideoCallback) {
        // Only the first child of the rail is shown. Null data or an empty child list leaves the
        // earlier binding untouched.
        if (channelRails != null && channelRails.getChilds().size() > 0) {
            bindVideo((NykaaTVVideo) channelRails.getChilds().get(0), listener, shareVideoCallback);
        }
    }

    public void bindVideo(NykaaTVVideo video, VideoSelectionListener listener, ShareVideoCallback shareVideoCallback) {
        this.listener = listener;
        shareCallback = shareVideoCallback;
        this.video = video;
        // A null video still clears the stored video, so open and share do nothing, but the views
        // keep whatever was bound before.
        if (this.video != null) {
            // The source is marked FEATURED before the binder runs, so the bound object records
            // where it was shown.
            this.video.setVideoSource(NykaaTVVideo.VideoSource.FEATURED);
            final NykaaTVVideoBinder nykaaTVVideoBinder = new NykaaTVVideoBinder(getContext(), this.video);
            nykaaTVVideoBinder.bind(this);
        }
    }


    public void hidePlayIcon() {
        mIconPlay.setVisibility(GONE);
        // Removing the listener stops thumbnail taps from opening the video; title and description
        // taps still do.
        mThumbContainer.setOnClickListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mDescription != null) {
            mDescription.setReadMoreClickListener(this);


        }
        // EventBus throws when a subscriber registers twice, so registration is checked first;
        // repeated attach calls stay harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onClick(View v) {
        openVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mDescription != null) {
            // Detaching clears the read-more listener so a detached card no longer receives
            // callbacks.
            mDescription.setReadMoreClickListener(null);
        }

        // Pairs with the registration in onAttachedToWindow so posts stop reaching a detached
        // card.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Rebinds the view when an update for the currently shown video is posted.
    @Subscribe
    public void onVideoDataChanges(NykaaTVVideo video) {
        // Only a post for the shown video is used. If the card shows id "42" and a video with id
        // "42" is posted, that object replaces the stored one and the views are rebound; posts for
        // other ids are ignored.
        if (video != null && this.video != null && video.getVideoId().equals(this.video.getVideoId())) {
            this.video = video;
            final NykaaTVVideoBinder nykaaTVVideoBinder = new NykaaTVVideoBinder(getContext(), this.video);
            nykaaTVVideoBinder.bind(this);
        }
    }


    @OnClick
    public void openVideo() {
        if (listener != null && video != null) {
            listener.onVideoSelected(video);
        }
    }

    /**
     * Receives onPlaybackEnded; null until setPlayerCallback is called.
     */
    private FeaturedVideoCallback playerCallback;

    public void setPlayerCallback(FeaturedVideoCallback mPlayerCallback) {
        playerCallback = mPlayerCallback;
    }

    @OnClick
    public void shareVideo() {
        // Does nothing until both a video and a share callback are bound.
        if (video != null && shareCallback != null) {
            shareCallback.shareVideo(video);
        }
    }

    public String getVideoUrl() {
        // Null while no video is bound, as is getVideoTitle.
        return video != null ? video.getVideoUrl() : null;
    }

    public String getVideoTitle() {
        return video != null ? video.getVideoTitle() : null;
    }

    public interface FeaturedVideoCallback {
        public void onVideoTapped(NykaaTVVideo chilliVideo);
    }
}
