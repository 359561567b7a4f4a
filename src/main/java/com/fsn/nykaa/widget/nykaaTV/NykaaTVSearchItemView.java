/*
 * A search-result row in a FrameLayout that implements VideoPlayerView. It gives
 * NykaaTVVideoBinder its title, category, duration, views, live indicator and image, and returns
 * null for likes and description. It follows the same flow as NykaaTVListItemView: bindVideo
 * stores the video and listener and runs the binder. The row is registered on the default EventBus
 * only while it is attached, and it rebinds when a NykaaTVVideo with a matching id is posted.
 * openVideo hands the current video to the listener.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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

public class NykaaTVSearchItemView extends FrameLayout implements VideoPlayerView {
    private VideoSelectionListener listener;
    private NykaaTVVideo video;
    @BindView(R.id.image_view)
    AppCompatImageView mImageView;
    @BindView(R.id.tv_video_title)
    TextView mTitle;
    @BindView(R.id.tv_video_category)
    TextView mCategory;
    @BindView(R.id.tv_video_duration)
    TextView mDuration;
    @BindView(R.id.tv_views)
    TextView mViews;
    @BindView(R.id.live_indicator)
    TextView mLiveIndicator;

    public NykaaTVSearchItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.nykaa_tv_search_item_view, this);
        // As the root, this frame gets the layout attached, so these params make the row wrap its
        // content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes first because the styling below uses the bound fields.
        ButterKnife.bind(this, view);
        applyTextStyle(mTitle, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mCategory, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mDuration, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(mViews, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(mLiveIndicator, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * Null views are skipped. The colours saved before styling are put back afterwards, so the
     * layout colours survive.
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
     * Fixed answers that do not depend on the bound video.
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
        // A fresh binder fills this row's views from the stored video on each bind.
        new NykaaTVVideoBinder(getContext(), this.video).bind(this);
    }

    @Override
    public TextView getCategoryView() {
        return mCategory;
    }

    @Override
    public TextView getDescriptionView() {
        //No description to show here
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
    public TextView getLikesView() {
        return null;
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
        return mViews;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only when absent avoids the exception EventBus throws on a duplicate
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops updates from reaching a row that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onVideoDataChanges(NykaaTVVideo newVideoData) {
        // Ignores updates for other video ids. A match replaces the stored video, so openVideo
        // then passes the new data.
        if (newVideoData != null && video != null && newVideoData.getVideoId().equals(video.getVideoId())) {
            this.video = newVideoData;
            new NykaaTVVideoBinder(getContext(), this.video).bind(this);
        }
    }

    @OnClick
    public void openVideo() {
        // Nothing happens until bindVideo supplies a listener.
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }
}
