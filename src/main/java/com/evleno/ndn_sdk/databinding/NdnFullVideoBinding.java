/*
 * Wraps the view tree inflated from R.layout.ndn_full_video in an object whose final fields hold
 * the root RelativeLayout and twenty of its descendant views, so callers reach them without
 * repeated findViewById calls. Both inflate overloads end in bind, and bind is the only place
 * instances are built; bind can also be called on a tree that was inflated elsewhere. The views
 * are resolved once, at binding time, so each field keeps pointing at that exact object for the
 * life of the binding. If any required id is absent, no binding is returned and an exception names
 * the id.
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

public final class NdnFullVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * RelativeLayout, so a root of any other class fails in bind with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControllerLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout closeVideo;

  @NonNull
  public final LinearLayout collapseVideo;

  @NonNull
  public final ImageView collapseVideoIcon;

  /**
   * Typed as the ExoPlayer UI DefaultTimeBar rather than a plain View, so the view under
   * exo_progress must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final LinearLayout playPauseLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rightIcons;

  @NonNull
  public final TextView tileSubTitle;

  @NonNull
  public final LinearLayout tileTextLayout;

  @NonNull
  public final TextView tileTitle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final RelativeLayout videoParentView;

  @NonNull
  public final TextView videoPlayedTime;

  @NonNull
  public final ImageView videoThumbnailImage;

  @NonNull
  public final LinearLayout videoTimeLayout;

  @NonNull
  public final ImageView volumeControl;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view under the root; the argument order must match both the field list and the call
   * in bind.
   */
  private NdnFullVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControllerLayout, @NonNull ImageView close,
      @NonNull LinearLayout closeVideo, @NonNull LinearLayout collapseVideo,
      @NonNull ImageView collapseVideoIcon, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView playPauseIcon, @NonNull LinearLayout playPauseLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rightIcons,
      @NonNull TextView tileSubTitle, @NonNull LinearLayout tileTextLayout,
      @NonNull TextView tileTitle, @NonNull LinearLayout topLayout,
      @NonNull RelativeLayout videoContainer, @NonNull RelativeLayout videoParentView,
      @NonNull TextView videoPlayedTime, @NonNull ImageView videoThumbnailImage,
      @NonNull LinearLayout videoTimeLayout, @NonNull ImageView volumeControl) {
    this.rootView = rootView;
    this.bottomControllerLayout = bottomControllerLayout;
    this.close = close;
    this.closeVideo = closeVideo;
    this.collapseVideo = collapseVideo;
    this.collapseVideoIcon = collapseVideoIcon;
    this.exoProgress = exoProgress;
    this.playPauseIcon = playPauseIcon;
    this.playPauseLayout = playPauseLayout;
    this.progressBar = progressBar;
    this.rightIcons = rightIcons;
    this.tileSubTitle = tileSubTitle;
    this.tileTextLayout = tileTextLayout;
    this.tileTitle = tileTitle;
    this.topLayout = topLayout;
    this.videoContainer = videoContainer;
    this.videoParentView = videoParentView;
    this.videoPlayedTime = videoPlayedTime;
    this.videoThumbnailImage = videoThumbnailImage;
    this.videoTimeLayout = videoTimeLayout;
    this.volumeControl = volumeControl;
  }

  /**
   * Returns the top-level view, which the caller must add to a container itself when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent to be
   * resolved against, and nothing is attached.
   */
  @NonNull
  public static NdnFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static NdnFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while parent, if given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.ndn_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFullVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break jumps past the return to the code after this labeled block, with id still holding
    // the id that failed. For example, if bottom_controller_layout is found but close is not, id
    // equals R.id.close when the break runs, none of the later ids are tried, and the message
    // names close.
    missingId: {
      id = R.id.bottom_controller_layout;
      // ViewBindings.findChildViewById searches only below the root and returns null when nothing
      // matches; the result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      RelativeLayout bottomControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeVideo;
      LinearLayout closeVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeVideo == null) {
        break missingId;
      }

      id = R.id.collapseVideo;
      LinearLayout collapseVideo = ViewBindings.findChildViewById(rootView, id);
      if (collapseVideo == null) {
        break missingId;
      }

      id = R.id.collapse_video_icon;
      ImageView collapseVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseVideoIcon == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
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

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_parent_view;
      RelativeLayout videoParentView = ViewBindings.findChildViewById(rootView, id);
      if (videoParentView == null) {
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

      id = R.id.video_time_layout;
      LinearLayout videoTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLayout == null) {
        break missingId;
      }

      id = R.id.volume_control;
      ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every constructor argument is non-null,
      // matching the @NonNull fields.
      return new NdnFullVideoBinding((RelativeLayout) rootView, bottomControllerLayout, close,
          closeVideo, collapseVideo, collapseVideoIcon, exoProgress, playPauseIcon,
          playPauseLayout, progressBar, rightIcons, tileSubTitle, tileTextLayout, tileTitle,
          topLayout, videoContainer, videoParentView, videoPlayedTime, videoThumbnailImage,
          videoTimeLayout, volumeControl);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means that callers of bind and of both inflate
    // overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
