/*
 * Connects the category card's fields to views found by id in its inflated layout and gives the
 * view-all link its click handler. unbind undoes both and may run only once.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVCategorisedVideoView_ViewBinding implements Unbinder {
  private NykaaTVCategorisedVideoView target;

  private View viewAllView;

  @UiThread
  public NykaaTVCategorisedVideoView_ViewBinding(final NykaaTVCategorisedVideoView target, View source) {
    this.target = target;

    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mCategoryTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'mViewAll' and method 'showDetail'");
    target.mViewAll = Utils.castView(view, R.id.tv_view_all, "field 'mViewAll'", TextView.class);
    viewAllView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not call showDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDetail();

      }
    });
    target.mIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_videos, "field 'mVideoRecyclerView'", RecyclerView.class);
    target.mFeaturedVideoView = Utils.findRequiredViewAsType(source, R.id.featured_video_view, "field 'mFeaturedVideoView'", NykaaTVFeaturedVideoView.class);
  }

  @Override
  public void unbind() {
    NykaaTVCategorisedVideoView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTitle = null;
    target.mViewAll = null;
    target.mIndicator = null;
    target.mHeader = null;
    target.mVideoRecyclerView = null;
    target.mFeaturedVideoView = null;

    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
