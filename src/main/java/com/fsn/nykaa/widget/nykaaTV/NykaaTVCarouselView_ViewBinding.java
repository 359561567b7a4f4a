/*
 * Binds the ViewPager and the looping page indicator of NykaaTVCarouselView from its layout and
 * clears both on unbind. Each view is found by id and cast, and it fails if it is missing or has
 * the wrong type. A second unbind throws because the target is already cleared.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVCarouselView_ViewBinding implements Unbinder {
  private NykaaTVCarouselView target;

  @UiThread
  public NykaaTVCarouselView_ViewBinding(NykaaTVCarouselView target, View source) {
    this.target = target;

    target.mViewPager = ((ViewPager) Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class));
    target.mPageIndicator = ((LoopingCirclePageIndicator) Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPageIndicator'", LoopingCirclePageIndicator.class));
  }

  @Override
  public void unbind() {
    NykaaTVCarouselView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
