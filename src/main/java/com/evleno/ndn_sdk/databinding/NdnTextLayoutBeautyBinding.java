/*
 * Binds the views of the ndn_text_layout_beauty layout to typed final fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up nine required children,
 * takes the root itself as layoutWidgetItemText, and hands all of them to the private constructor.
 * The instance holds only these references, all into one tree. If a child is missing, bind throws
 * before any binding is created.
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

public final class NdnTextLayoutBeautyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also stored in
   * layoutWidgetItemText.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same
   * LinearLayout that getRoot returns.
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
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private NdnTextLayoutBeautyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike,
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
  public static NdnTextLayoutBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextLayoutBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching happens below. The parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ndn_text_layout_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextLayoutBeautyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the latest lookup, so a break names the view that came back null.
    // For example, if txt_title is absent, id is R.id.txt_title when the message is built.
    missingId: {
      id = R.id.iv_like;
      // findChildViewById is generic, so a view with this ID that is not an ImageView fails at
      // this assignment with ClassCastException rather than returning null.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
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

      return new NdnTextLayoutBeautyBinding((LinearLayout) rootView, ivLike, layoutWidgetItemText,
          txtDescription, txtLikesCount, txtSubTitle, txtTitle, txtViewsCount, youtubeLikeLayout,
          youtubeLikesAndViews, youtubeViewLayout);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // string, such as ...:id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
