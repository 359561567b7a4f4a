/*
 * A card for one video in a list that implements VideoPlayerView. It exposes its title, duration,
 * views, likes, live indicator and image so NykaaTVVideoBinder can fill them from a NykaaTVVideo,
 * and it returns null for category and description. bindVideo stores the video and listener and
 * runs the binder. While the card is attached to a window it is registered on the default
 * EventBus, and it rebinds when a NykaaTVVideo with the same video id is posted. Clicks on the
 * title or thumbnail call openVideo, which passes the current video to the VideoSelectionListener.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.nykaaTV.NykaaTVVideoBinder;
import com.fsn.nykaa.listeners.VideoPlayerView;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NykaaTVListItemView extends CardView implements VideoPlayerView {
    private VideoSelectionListener listener;
    private NykaaTVVideo video;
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
    @BindView(R.id.live_indicator)
    TextView mLiveIndicator;

    public NykaaTVListItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.nykaa_tv_list_item_view, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes before styling because applyTextStyle works on the bound fields.
        ButterKnife.bind(this, view);
        setRadius(0F);
        setUseCompatPadding(false);
        setPreventCornerOverlap(true);
        setBackground(null);
        applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(mTotalView, TypographyResolver.TextStyle2.SubtitleSmall);
        applyTextStyle(mLikes, TypographyResolver.TextStyle2.SubtitleSmall);
        applyTextStyle(mDuration, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mLiveIndicator, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Skips views that are null. The colours are saved before the style is applied and put back
     * afterwards, so each field keeps its layout colour.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        ColorStateList textColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);
        // TextStyler overrides text color always change back
        textView.setTextColor(textColor);
    }

    /**
     * These VideoPlayerView answers are constants and do not depend on the bound video.
     */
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
        return ContentQuality.LOW;
    }

    public void bindVideo(NykaaTVVideo video, VideoSelectionListener listener) {
        this.video = video;
        this.listener = listener;
        // A new binder is made on each call and is given this card as the VideoPlayerView to fill.
        new NykaaTVVideoBinder(getContext(), this.video).bind(this);
    }

    @Override
    public TextView getCategoryView() {
        //No category to show
        return null;
    }

    @Override
    public TextView getDurationView() {
        return mDuration;
    }

    @Override
    public AppCompatImageView getImageView() {
        return mImageView;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getLikesView() {
        return mLikes;
    }

    @Override
    public View getLiveIndicator() {
        return mLiveIndicator;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public TextView getViewsView() {
        return mTotalView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a repeated attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The matching unregister stops a detached card from receiving video updates.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onVideoDataChanges(NykaaTVVideo newVideoData) {
        // Applies only updates for the bound video's id. The posted object replaces the stored
        // one, so later clicks pass the updated data.
        if (newVideoData != null && video != null && newVideoData.getVideoId().equals(video.getVideoId())) {
            this.video = newVideoData;
            new NykaaTVVideoBinder(getContext(), this.video).bind(this);
        }
    }

    @OnClick
    public void openVideo() {
        // Before bindVideo the listener is null and a click does nothing.
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }
}
