/*
 * Binds the views of NykaaTVVideoStreamFragment for ButterKnife: the player, title, counts,
 * description, similar videos, product and comment lists, and status views. Five views also get
 * debouncing click listeners that call the fragment's like, share, refresh-products, add-comment
 * and retry methods. A view that is both a field and a click target is looked up once, cast to the
 * field's type, and kept in a private field so that unbind can remove its listener. unbind clears
 * target, nulls each bound field and then detaches the five listeners; calling it twice throws.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.FixedAspectLayout;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCategorisedVideoView;
import com.fsn.nykaa.widget.nykaaTV.player.SimpleExoPlayerView;

public class NykaaTVVideoStreamFragment_ViewBinding implements Unbinder {
  private NykaaTVVideoStreamFragment target;

  /**
   * References to the five clickable views, held only so that unbind can clear their listeners.
   */
  private View likesView;
  private View shareView;
  private View refreshMiniProductsView;
  private View addCommentView;
  private View retryView;

  @UiThread
  public NykaaTVVideoStreamFragment_ViewBinding(final NykaaTVVideoStreamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, so a layout that has a
    // different widget under this id fails at bind time.
    target.fixedAspectLayout = Utils.findRequiredViewAsType(source, R.id.video_stream, "field 'fixedAspectLayout'", FixedAspectLayout.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total_views, "field 'mTotalView'", TextView.class);
    // The description names both the field and the click method, so an error for a missing
    // tv_likes mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_likes, "field 'mLikes' and method 'onLikeVideo'");
    // castView reuses the view found above instead of doing a second lookup.
    target.mLikes = Utils.castView(view, R.id.tv_likes, "field 'mLikes'", TextView.class);
    likesView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls
    // onLikeVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeVideo();
      }
    });
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescription'", ExpandableTextView.class);
    // bt_share is a field and a click target, and it must be a Button.
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'mShareVideo' and method 'shareVideo'");
    target.mShareVideo = Utils.castView(view, R.id.bt_share, "field 'mShareVideo'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareVideo();
      }
    });
    target.mSimilarVideosView = Utils.findRequiredViewAsType(source, R.id.categorised_video_view, "field 'mSimilarVideosView'", NykaaTVCategorisedVideoView.class);
    target.mVideoProductsContainer = Utils.findRequiredViewAsType(source, R.id.video_products_container, "field 'mVideoProductsContainer'", CardView.class);
    target.mVideoDescContainer = Utils.findRequiredViewAsType(source, R.id.video_desc_container, "field 'mVideoDescContainer'", CardView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mMiniProductsProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_miniproduct, "field 'mMiniProductsProgressBar'", ProgressBar.class);
    target.mRVMiniProducts = Utils.findRequiredViewAsType(source, R.id.rv_miniproducts, "field 'mRVMiniProducts'", RecyclerView.class);
    target.mInternetLayout = Utils.findRequiredView(source, R.id.internetlayout, "field 'mInternetLayout'");
    target.mErrorLabel = Utils.findRequiredView(source, R.id.error_label, "field 'mErrorLabel'");
    target.mInternetIV = Utils.findRequiredView(source, R.id.internet_connection, "field 'mInternetIV'");
    target.mStatusContainer = Utils.findRequiredView(source, R.id.stream_holder, "field 'mStatusContainer'");
    target.mCommentsContainer = Utils.findRequiredView(source, R.id.container_comments, "field 'mCommentsContainer'");
    // mRefreshMiniProducts is declared as a plain View, so this click target needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_refresh_mini_products, "field 'mRefreshMiniProducts' and method 'refreshMiniProducts'");
    target.mRefreshMiniProducts = view;
    refreshMiniProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshMiniProducts();
      }
    });
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", NestedScrollView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    target.mTotalCommentsView = Utils.findRequiredViewAsType(source, R.id.rv_comments_count, "field 'mTotalCommentsView'", TextView.class);
    target.mRVComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRVComments'", RecyclerView.class);
    // add_comment_hint is a field and a click target; retry has a click handler only.
    view = Utils.findRequiredView(source, R.id.add_comment_hint, "field 'mAddCommentHint' and method 'onAddComment'");
    target.mAddCommentHint = Utils.castView(view, R.id.add_comment_hint, "field 'mAddCommentHint'", TextView.class);
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NykaaTVVideoStreamFragment target = this.target;
    // The null check makes a second unbind fail immediately instead of touching a fragment the
    // binding no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.fixedAspectLayout = null;
    target.simpleExoPlayerView = null;
    target.mTitle = null;
    target.mTotalView = null;
    target.mLikes = null;
    target.mDescription = null;
    target.mShareVideo = null;
    target.mSimilarVideosView = null;
    target.mVideoProductsContainer = null;
    target.mVideoDescContainer = null;
    target.mProgressBar = null;
    target.mMiniProductsProgressBar = null;
    target.mRVMiniProducts = null;
    target.mInternetLayout = null;
    target.mErrorLabel = null;
    target.mInternetIV = null;
    target.mStatusContainer = null;
    target.mCommentsContainer = null;
    target.mRefreshMiniProducts = null;
    target.mScrollContainer = null;
    target.mParentLayout = null;
    target.mTotalCommentsView = null;
    target.mAddCommentHint = null;
    target.mRVComments = null;

    // The anonymous listeners capture target, so detaching them from the saved views removes the
    // last links from these views back to the fragment.
    likesView.setOnClickListener(null);
    likesView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    refreshMiniProductsView.setOnClickListener(null);
    refreshMiniProductsView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
