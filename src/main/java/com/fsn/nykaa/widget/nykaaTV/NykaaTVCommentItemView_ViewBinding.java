/*
 * Connects the comment row's fields to views found by id in its layout and makes the anchor call
 * showOptions when clicked. unbind clears the fields and the listener and may run only once.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CircularNetworkImageView;
import com.fsn.nykaa.widget.ExpandableTextView;

public class NykaaTVCommentItemView_ViewBinding implements Unbinder {
  private NykaaTVCommentItemView target;

  private View anchorView;

  @UiThread
  public NykaaTVCommentItemView_ViewBinding(final NykaaTVCommentItemView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'mImageView'", CircularNetworkImageView.class);
    target.mTVAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTVAuthor'", TextView.class);
    target.mTVComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTVComment'", ExpandableTextView.class);
    target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.anchor, "field 'mAnchor' and method 'showOptions'");
    target.mAnchor = view;
    anchorView = view;
    // Debounced, so quick repeat taps on the anchor do not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOptions();

      }
    });
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
  }

  @Override
  public void unbind() {
    NykaaTVCommentItemView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTVAuthor = null;
    target.mTVComment = null;
    target.mTVTime = null;
    target.mAnchor = null;
    target.mLabelName = null;

    anchorView.setOnClickListener(null);
    anchorView = null;
  }
}
