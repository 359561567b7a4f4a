/*
 * Connects a search result item view to its layout. The constructor looks up six required child
 * views by id and assigns them to the target's fields, then wires the video_item_container click
 * to openVideo through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the click listener, and it may run only once per binding.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVSearchItemView_ViewBinding implements Unbinder {
  private NykaaTVSearchItemView target;

  private View videoItemContainer;

  @UiThread
  public NykaaTVSearchItemView_ViewBinding(final NykaaTVSearchItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction if an id is absent from the layout or its view
    // has another type; the quoted string names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTitle'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mDuration'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_video_category, "field 'mCategory'", TextView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'mViews'", TextView.class);
    target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.video_item_container, "method 'openVideo'");
    // Kept so unbind can detach the click listener later.
    videoItemContainer = view;
    // Debouncing drops rapid repeat clicks, so a single tap does not open the video twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVideo();
      }
    });
  }

  @Override
  public void unbind() {
    NykaaTVSearchItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above and throws.
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mDuration = null;
    target.mCategory = null;
    target.mViews = null;
    target.mLiveIndicator = null;

    videoItemContainer.setOnClickListener(null);
    videoItemContainer = null;
  }
}
