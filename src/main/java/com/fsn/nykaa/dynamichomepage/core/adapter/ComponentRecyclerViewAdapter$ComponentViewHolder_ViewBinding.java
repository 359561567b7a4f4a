/*
 * ButterKnife view binding for ComponentViewHolder. The constructor looks up each annotated view
 * in the item view and assigns it to the holder's field, and unbind nulls them all, once. Only
 * textLayout and textContainer are required; the rest may be absent from the inflated layout and
 * are then left null.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nykaa.superstore.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class ComponentRecyclerViewAdapter$ComponentViewHolder_ViewBinding implements Unbinder {
  private ComponentRecyclerViewAdapter.ComponentViewHolder target;

  @UiThread
  public ComponentRecyclerViewAdapter$ComponentViewHolder_ViewBinding(
      ComponentRecyclerViewAdapter.ComponentViewHolder target, View source) {
    this.target = target;

    // Optional lookups give null when the id is missing, which is why the adapter checks these
    // fields before use; the required lookups below throw instead.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", DynamicHeightImageView.class);
    target.dividerView = source.findViewById(R.id.bottom_divider);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", WidgetItemTextLayout.class);
    target.textContainer = Utils.findRequiredView(source, R.id.textContainer, "field 'textContainer'");
    target.youtubeLikesAndViewsLayout = source.findViewById(R.id.youtube_likes_and_views);
    target.txtViewCount = Utils.findOptionalViewAsType(source, R.id.txt_views_count, "field 'txtViewCount'", TextView.class);
    target.txtLikesCount = Utils.findOptionalViewAsType(source, R.id.txt_likes_count, "field 'txtLikesCount'", TextView.class);
    target.ivLike = Utils.findOptionalViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComponentRecyclerViewAdapter.ComponentViewHolder target = this.target;
    // The target doubles as the bound flag, so a second unbind call fails instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.dividerView = null;
    target.textLayout = null;
    target.textContainer = null;
    target.youtubeLikesAndViewsLayout = null;
    target.txtViewCount = null;
    target.txtLikesCount = null;
    target.ivLike = null;
  }
}
