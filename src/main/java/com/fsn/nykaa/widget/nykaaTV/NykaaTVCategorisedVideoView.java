/*
 * Shows one category of videos as a card: a title, an optional "view all" link, an optional
 * featured video on top, and a horizontal strip of the other videos. Construction inflates the
 * layout, binds the child views by id and attaches the strip's adapter. bindData then fills these
 * views from the widget data and stores the listeners. Clicking the link sends the stored widget
 * data to the detail listener, so bindData has to run before any click.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class NykaaTVCategorisedVideoView extends CardView {
  @BindView(R.id.tv_category_title)
  TextView mCategoryTitle;
  @BindView(R.id.tv_view_all)
  TextView mViewAll;
  @BindView(R.id.indicator)
  View mIndicator;
  @BindView(R.id.header)
  View mHeader;
  @BindView(R.id.recycler_view_videos)
  RecyclerView mVideoRecyclerView;
  @BindView(R.id.featured_video_view)
  NykaaTVFeaturedVideoView mFeaturedVideoView;

  /**
   * Set only by the two-argument constructor, before setupViews reads it. The attribute-set
   * constructor leaves it false, so the featured view keeps its play icon.
   */
  private boolean     featuredEnabled;
  private NykaaTVCategorisedVideoAdapter videoAdapter;
  private NykaaTVWidgetData widgetData;

  private WidgetDataListener detailListener;

  public NykaaTVCategorisedVideoView(Context context, boolean isV3Enabled) {
    super(context);
    this.featuredEnabled = isV3Enabled;
    setupViews();
    }


    public NykaaTVCategorisedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

  /**
   * Binding has to come before the featured-view reset, the text styling and the strip setup,
   * because each of them uses the bound fields.
   */
  private void setupViews() {
    View view = View.inflate(getContext(), R.layout.nykaa_tv_categorised_video_view, this);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setRadius(0);
    setUseCompatPadding(false);
    setPreventCornerOverlap(true);
    setBackground(null);
    ButterKnife.bind(this, view);
    mFeaturedVideoView.resetBackground();
    if (featuredEnabled) {
      mFeaturedVideoView.hidePlayIcon();
    }
    applyTextStyle(mCategoryTitle, TypographyResolver.TextStyle2.SubtitleMedium);
    applyTextStyle(mViewAll, TypographyResolver.TextStyle2.SubtitleMedium);
    setupRecyclerView();
  }

  // Applies the typography style while keeping the view's current text colours.
  private void applyTextStyle(TextView mTitle, TypographyResolver.TextStyle2 mediumStyle) {
    if (mTitle == null) return;
    ColorStateList colorStateList = mTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mTitle, getContext(), mediumStyle);
    mTitle.setTextColor(colorStateList);
  }

  private void setupRecyclerView() {
    // The strip is a horizontal list whose layout manager reports that it cannot scroll
    // vertically.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mVideoRecyclerView.setLayoutManager(layoutManager);

    videoAdapter = new NykaaTVCategorisedVideoAdapter();
    mVideoRecyclerView.setAdapter(videoAdapter);
  }

  public void bindData(NykaaTVWidgetData widgetData, WidgetDataListener detailListener, VideoSelectionListener videoSelectionListener, ShareVideoCallback shareVideoCallback) {
    this.widgetData = widgetData;
    NykaaTVData nykaaTVData = widgetData.getData();
    this.detailListener = detailListener;
    videoAdapter.setListener(videoSelectionListener);
    // Hidden first, so a null total count leaves the link hidden instead of keeping the state from
    // an earlier binding.
    mViewAll.setVisibility(View.GONE);

    if (null != nykaaTVData) {
      if (!TextUtils.isEmpty(nykaaTVData.getTitle())) {
        mCategoryTitle.setText(nykaaTVData.getTitle());
      }

      if (null != nykaaTVData.getTotalCount()) {
        mViewAll.setText(getContext().getString(R.string.view_all_template, nykaaTVData.getTotalCount()));
        // The link shows only when there are more videos than were sent: a total of 12 with 5
        // children shows it, and a total of 5 with 5 children hides it.
        mViewAll.setVisibility(nykaaTVData.getTotalCount() > nykaaTVData.getChilds().size() ? View.VISIBLE : View.GONE);
      }

      int margin6dp = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6dp);
      // A featured first child moves into the featured view, and the strip gets children 1 onward,
      // so 4 children leave 3 in the strip. The strip then has no top padding because the featured
      // view sits above it.
      if (nykaaTVData.getChilds().size() > 0
        && nykaaTVData.getChilds().get(0).isFeatured()) {
        mFeaturedVideoView.setVisibility(View.VISIBLE);
        mFeaturedVideoView.bindVideo(nykaaTVData.getChilds().get(0), videoSelectionListener, shareVideoCallback);
        videoAdapter.setItems(nykaaTVData.getChilds().subList(1, nykaaTVData.getChilds().size()));
        mVideoRecyclerView.setPadding(margin6dp, 0, margin6dp, margin6dp);
      }
      else {
        mFeaturedVideoView.setVisibility(View.GONE);
        mVideoRecyclerView.setPadding(margin6dp, margin6dp, margin6dp, margin6dp);
        videoAdapter.setItems(nykaaTVData.getChilds());
      }

      // Returns the strip to its start, because a reused card may still be scrolled from its
      // previous data.
      if (videoAdapter.getItemCount() > 0)
        mVideoRecyclerView.smoothScrollToPosition(0);
    }

  }

  public NykaaTVFeaturedVideoView getFeaturedVideoView() {
    return mFeaturedVideoView;
  }

  /**
   * The binding class wires this to the view-all link. With a null listener or null data, the
   * click does nothing.
   */
  @OnClick
  public void showDetail() {
    if (null != detailListener && null != widgetData.getData()) {
      detailListener.onWidgetDataLoaded(widgetData);
    }
  }
}
