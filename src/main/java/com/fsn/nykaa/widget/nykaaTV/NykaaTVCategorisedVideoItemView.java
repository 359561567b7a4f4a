/*
 * Shows one video in a category list with thumbnail, title, duration, view and like counts and
 * live marker, and reports taps on the title or thumbnail to a VideoSelectionListener. bind stores
 * the video and listener and has NykaaTVVideoBinder fill the views through the VideoPlayerView
 * getters. While attached, the view subscribes to the default EventBus and rebinds when an updated
 * NykaaTVVideo with the same id arrives. Unlike the carousel item, it reports playing and
 * fullscreen as true with LOW quality, and it leaves the video's source tag unchanged.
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

public class NykaaTVCategorisedVideoItemView extends FrameLayout implements VideoPlayerView {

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

  /**
   * The video currently shown; a matching EventBus update replaces it.
   */
  private NykaaTVVideo video;
  private VideoSelectionListener listener;

  public NykaaTVCategorisedVideoItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View view = inflate(getContext(), R.layout.nykaa_tv_categorised_video_item_view, this);
    // Wraps content in both directions, while the carousel view fills the width.
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Binding must come before the styling calls, which read the bound fields.
    ButterKnife.bind(this, view);
    applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleMedium);
    applyTextStyle(mTotalView, TypographyResolver.TextStyle2.SubtitleMedium);
    applyTextStyle(mLikes, TypographyResolver.TextStyle2.SubtitleMedium);
    // The title and the two counts use SubtitleMedium; the duration and live label use BodyMedium.
    applyTextStyle(mDuration, TypographyResolver.TextStyle2.BodyMedium);
    applyTextStyle(mLiveIndicator, TypographyResolver.TextStyle2.BodyMedium);
  }

  // Applies the typography while keeping the view's own text colors.
  private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
    // A missing view is skipped, so styling does nothing for it.
    if (textView == null) {
      return;
    }
    ColorStateList colors = textView.getTextColors();
    TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle2);
    textView.setTextColor(colors);
  }

  @Override
  public boolean isPlaying() {
    // A constant, like isFullscreen and getQuality; none of the three reflects any actual
    // playback.
    return true;
  }

  @Override
  public boolean isFullscreen() {
    return true;
  }

  @Override
  public VideoPlayerView.ContentQuality getQuality() {
    return VideoPlayerView.ContentQuality.LOW;
  }

  public void bind(NykaaTVVideo video, VideoSelectionListener listener) {
    this.video = video;
    this.listener = listener;
    // A new binder is built on each bind, so nothing carries over from an earlier video.
    new NykaaTVVideoBinder(getContext(), this.video).bind(this);
  }

  @Override
  public TextView getCategoryView() {
    // Returns null because this layout has no category field; the description getter below does
    // the same.
    return null;
  }

  @Override
  public TextView getDescriptionView() {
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
    // The isRegistered guard keeps a reattached view from registering twice, which the default
    // EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregistering on detach stops updates from reaching a view that is off screen.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe
  public void onVideoDataChanges(NykaaTVVideo event) {
    // Only an event with the same video id applies; the event object then becomes the stored video
    // and is bound again.
    if (event != null && video != null && event.getVideoId().equals(video.getVideoId())) {
      video = event;
      new NykaaTVVideoBinder(getContext(), video).bind(this);
    }
  }

  /**
   * Both the title and the thumbnail container open the video; taps before bind, when no listener
   * is set, are ignored.
   */
  @OnClick({R.id.tv_video_title, R.id.thumb_container})
  public void openVideo() {
    if (listener != null) {
      listener.onVideoSelected(video);
    }
  }
}
