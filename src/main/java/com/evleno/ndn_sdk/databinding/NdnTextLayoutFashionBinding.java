/*
 * Binds the views of the ndn_text_layout_fashion layout, which has the same set of IDs and view
 * types as the beauty variant. inflate builds the tree and passes its root to bind. bind finds
 * nine required children, uses the root as layoutWidgetItemText, and passes all of them to the
 * private constructor. If any child is absent, bind throws instead of returning a partial binding.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTextLayoutFashionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also stored in layoutWidgetItemText.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  /**
   * Holds the root itself rather than a looked-up child, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout layoutWidgetItemText;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLikesCount;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtViewsCount;

  @NonNull
  public final LinearLayout youtubeLikeLayout;

  @NonNull
  public final LinearLayout youtubeLikesAndViews;

  @NonNull
  public final LinearLayout youtubeViewLayout;

  /**
   * Private, so the only way to get an instance is through bind, which checks every child first.
   */
  private NdnTextLayoutFashionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike,
      @NonNull LinearLayout layoutWidgetItemText, @NonNull TextView txtDescription,
      @NonNull TextView txtLikesCount, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtViewsCount, @NonNull LinearLayout youtubeLikeLayout,
      @NonNull LinearLayout youtubeLikesAndViews, @NonNull LinearLayout youtubeViewLayout) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.layoutWidgetItemText = layoutWidgetItemText;
    this.txtDescription = txtDescription;
    this.txtLikesCount = txtLikesCount;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtViewsCount = txtViewsCount;
    this.youtubeLikeLayout = youtubeLikeLayout;
    this.youtubeLikesAndViews = youtubeLikesAndViews;
    this.youtubeViewLayout = youtubeViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextLayoutFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextLayoutFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done separately below, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_text_layout_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextLayoutFashionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return and carries the ID in id. If youtube_like_layout
    // is the first view missing, id is R.id.youtube_like_layout when the exception is built.
    missingId: {
      id = R.id.iv_like;
      // The cast to the assigned type happens here, so a view of another type under this ID throws
      // ClassCastException rather than counting as missing.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      LinearLayout layoutWidgetItemText = (LinearLayout) rootView;

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_likes_count;
      TextView txtLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLikesCount == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_views_count;
      TextView txtViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtViewsCount == null) {
        break missingId;
      }

      id = R.id.youtube_like_layout;
      LinearLayout youtubeLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLikeLayout == null) {
        break missingId;
      }

      id = R.id.youtube_likes_and_views;
      LinearLayout youtubeLikesAndViews = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLikesAndViews == null) {
        break missingId;
      }

      id = R.id.youtube_view_layout;
      LinearLayout youtubeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (youtubeViewLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Five are TextViews, so
      // swapping two would still compile but wire the wrong fields.
      return new NdnTextLayoutFashionBinding((LinearLayout) rootView, ivLike, layoutWidgetItemText,
          txtDescription, txtLikesCount, txtSubTitle, txtTitle, txtViewsCount, youtubeLikeLayout,
          youtubeLikesAndViews, youtubeViewLayout);
    }
    // Only breaks reach this point; the resource name makes the message readable instead of
    // showing a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
