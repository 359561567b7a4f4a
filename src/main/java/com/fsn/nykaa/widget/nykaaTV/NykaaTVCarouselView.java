/*
 * Pages through carousel videos in a ViewPager with a looping page indicator and moves forward one
 * page every three seconds. autoScrollTask posts itself again after each step, wrapping from the
 * last page to the first. bindData stops the task, swaps in the new listener and items, and starts
 * it again, so only one task is pending.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.superstore.R;

public class NykaaTVCarouselView extends RelativeLayout {

  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.indicator)
  LoopingCirclePageIndicator mPageIndicator;
  private NykaaTVCarouselAdapter adapter;
  private Runnable autoScrollTask;
  /**
   * Delay between page changes, in milliseconds.
   */
  private final long autoScrollDelayMs = 3000;

  public NykaaTVCarouselView(Context context) {
    super(context);
    initViews();
  }

  private void createAutoScrollTask() {
    autoScrollTask = new Runnable() {
      public void run() {
        int count = adapter.getCount();
        if (count > 0) {
          int currentPage = mViewPager.getCurrentItem();
          // The modulo wraps around: with 4 pages, page 3 goes to page 0.
          int nextPage = (currentPage + 1) % count;
          mViewPager.setCurrentItem(nextPage, true);
        }
        // The task is posted again even with no pages, so scrolling goes on once items arrive.
        mViewPager.postDelayed(autoScrollTask, autoScrollDelayMs);
      }
    };
  }

  private void initViews() {
    View view = inflate(getContext(), R.layout.nykaa_tv_carousel_view, this);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this, view);
    setupPager();
  }

  private void setupPager() {
    adapter = new NykaaTVCarouselAdapter();
    mViewPager.setAdapter(adapter);
    mPageIndicator.setViewPager(mViewPager);
  }

  public void bindData(NykaaTVData data, VideoSelectionListener listener) {
    stopAutoScroll();
    adapter.setListener(listener);
    if (data != null) {
      // Null data keeps the previous items, but the new listener still takes effect.
      adapter.setItems(data.getChilds());
    }
    startAutoScroll();
  }

  public void startAutoScroll() {
    if (autoScrollTask == null) {
      createAutoScrollTask();
    }
    // Removing first leaves at most one pending post, so repeated calls never speed up the
    // carousel.
    mViewPager.removeCallbacks(autoScrollTask);
    mViewPager.postDelayed(autoScrollTask, autoScrollDelayMs);
  }

  public void stopAutoScroll() {
    mViewPager.removeCallbacks(autoScrollTask);
    // Nulling the task makes the next startAutoScroll build a fresh runnable.
    autoScrollTask = null;
  }
}
