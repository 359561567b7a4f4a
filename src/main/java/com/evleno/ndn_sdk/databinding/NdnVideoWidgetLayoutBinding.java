/*
 * Gives typed access to the views of the video widget layout: a RelativeLayout root holding the
 * video container, thumbnail, progress bar, playback controls, an ExoPlayer DefaultTimeBar, title
 * texts, and shop-now and watch-full-video actions. inflate inflates the layout resource,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up each of the 27
 * children by ID in a fixed order inside one labelled block. The first failed lookup jumps to a
 * single error path that throws a NullPointerException naming that ID, so a binding is built only
 * when every field is non-null.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.evleno.ndn_sdk.R;

/**
 * Every public field refers to a descendant found by ID in bind; none of them is the root itself,
 * which stays private behind getRoot.
 */
public final class NdnVideoWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerOverlayLayout;

  @NonNull
  public final RelativeLayout bottomControllerLayout;

  @NonNull
  public final LinearLayout controlLayout;

  /**
   * Typed as the ExoPlayer UI time bar, so the view with ID exo_progress must be a DefaultTimeBar
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView fullVideoIcon;

  @NonNull
  public final LinearLayout hoverLayout;

  @NonNull
  public final LinearLayout onImageLayout;

  @NonNull
  public final ImageView playMidScreenIcon;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final LinearLayout playPauseLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rightIcons;

  @NonNull
  public final LinearLayout shopNowLayout;

  @NonNull
  public final TextView shopNowText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tileSubTitle;

  @NonNull
  public final LinearLayout tileTextLayout;

  @NonNull
  public final TextView tileTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final TextView videoPlayedTime;

  @NonNull
  public final ImageView videoThumbnailImage;

  @NonNull
  public final LinearLayout videoTime;

  @NonNull
  public final ImageView volumeControl;

  @NonNull
  public final LinearLayout watchFullVideoLayout;

  @NonNull
  public final TextView watchFullVideoText;

  /**
   * Private constructor whose only caller is bind, after all 27 lookups have succeeded, so the
   * NonNull annotations hold for every instance.
   */
  private NdnVideoWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerOverlayLayout,
      @NonNull RelativeLayout bottomControllerLayout, @NonNull LinearLayout controlLayout,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView fullVideoIcon,
      @NonNull LinearLayout hoverLayout, @NonNull LinearLayout onImageLayout,
      @NonNull ImageView playMidScreenIcon, @NonNull ImageView playPauseIcon,
      @NonNull LinearLayout playPauseLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rightIcons, @NonNull LinearLayout shopNowLayout,
      @NonNull TextView shopNowText, @NonNull TextView subTitle, @NonNull TextView tileSubTitle,
      @NonNull LinearLayout tileTextLayout, @NonNull TextView tileTitle, @NonNull TextView title,
      @NonNull RelativeLayout topLay, @NonNull RelativeLayout videoContainer,
      @NonNull TextView videoPlayedTime, @NonNull ImageView videoThumbnailImage,
      @NonNull LinearLayout videoTime, @NonNull ImageView volumeControl,
      @NonNull LinearLayout watchFullVideoLayout, @NonNull TextView watchFullVideoText) {
    // Each field is assigned once here and never reassigned, so references stay valid for the life
    // of this binding.
    this.rootView = rootView;
    this.bannerOverlayLayout = bannerOverlayLayout;
    this.bottomControllerLayout = bottomControllerLayout;
    this.controlLayout = controlLayout;
    this.exoProgress = exoProgress;
    this.fullVideoIcon = fullVideoIcon;
    this.hoverLayout = hoverLayout;
    this.onImageLayout = onImageLayout;
    this.playMidScreenIcon = playMidScreenIcon;
    this.playPauseIcon = playPauseIcon;
    this.playPauseLayout = playPauseLayout;
    this.progressBar = progressBar;
    this.rightIcons = rightIcons;
    this.shopNowLayout = shopNowLayout;
    this.shopNowText = shopNowText;
    this.subTitle = subTitle;
    this.tileSubTitle = tileSubTitle;
    this.tileTextLayout = tileTextLayout;
    this.tileTitle = tileTitle;
    this.title = title;
    this.topLay = topLay;
    this.videoContainer = videoContainer;
    this.videoPlayedTime = videoPlayedTime;
    this.videoThumbnailImage = videoThumbnailImage;
    this.videoTime = videoTime;
    this.volumeControl = volumeControl;
    this.watchFullVideoLayout = watchFullVideoLayout;
    this.watchFullVideoText = watchFullVideoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrower than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static NdnVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: the root is inflated detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnVideoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's RelativeLayout root rather than
    // the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.ndn_video_widget_layout, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding; a true attachToParent with a null
      // parent throws at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnVideoWidgetLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path can still read the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups search the root's descendants, and each result is checked before the next search
      // starts.
      id = R.id.banner_overlay_layout;
      LinearLayout bannerOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverlayLayout == null) {
        break missingId;
      }

      id = R.id.bottom_controller_layout;
      RelativeLayout bottomControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerLayout == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The generic lookup result is cast to the variable's type, so a view of another class under
      // this ID throws ClassCastException rather than yielding null.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.full_video_icon;
      ImageView fullVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoIcon == null) {
        break missingId;
      }

      id = R.id.hover_layout;
      LinearLayout hoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoverLayout == null) {
        break missingId;
      }

      id = R.id.onImageLayout;
      LinearLayout onImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (onImageLayout == null) {
        break missingId;
      }

      id = R.id.play_mid_screen_icon;
      ImageView playMidScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (playMidScreenIcon == null) {
        break missingId;
      }

      id = R.id.play_pause__icon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.play_pause_layout;
      LinearLayout playPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_icons;
      LinearLayout rightIcons = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons == null) {
        break missingId;
      }

      // The shop-now container and its text are separate required views; both must exist for
      // binding to succeed.
      id = R.id.shop_now_layout;
      LinearLayout shopNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopNowLayout == null) {
        break missingId;
      }

      id = R.id.shop_now_text;
      TextView shopNowText = ViewBindings.findChildViewById(rootView, id);
      if (shopNowText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tile_sub_title;
      TextView tileSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSubTitle == null) {
        break missingId;
      }

      id = R.id.tile_text_layout;
      LinearLayout tileTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tileTextLayout == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // title and tileTitle are separate views under the IDs title and tile_title; a layout
      // missing either one fails binding.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // videoContainer and topLay are both RelativeLayout children; a view of another class under
      // either ID fails the cast at assignment.
      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_played_time;
      TextView videoPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayedTime == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_image;
      ImageView videoThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImage == null) {
        break missingId;
      }

      id = R.id.video_time;
      LinearLayout videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.volume_control;
      ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      id = R.id.watch_full_video_layout;
      LinearLayout watchFullVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchFullVideoLayout == null) {
        break missingId;
      }

      // Last lookup: this ID is checked only after every earlier one has been found.
      id = R.id.watch_full_video_text;
      TextView watchFullVideoText = ViewBindings.findChildViewById(rootView, id);
      if (watchFullVideoText == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new NdnVideoWidgetLayoutBinding((RelativeLayout) rootView, bannerOverlayLayout,
          bottomControllerLayout, controlLayout, exoProgress, fullVideoIcon, hoverLayout,
          onImageLayout, playMidScreenIcon, playPauseIcon, playPauseLayout, progressBar, rightIcons,
          shopNowLayout, shopNowText, subTitle, tileSubTitle, tileTextLayout, tileTitle, title,
          topLay, videoContainer, videoPlayedTime, videoThumbnailImage, videoTime, volumeControl,
          watchFullVideoLayout, watchFullVideoText);
    }
    // Converts the numeric ID left in id into its resource name. For example, if both top_lay and
    // volume_control are absent, the message names only top_lay, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
