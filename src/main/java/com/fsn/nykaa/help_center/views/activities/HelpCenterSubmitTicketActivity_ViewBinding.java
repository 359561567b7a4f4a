/*
 * Connects the submit-ticket activity's annotated fields to views in the inflated layout and later
 * disconnects them. The constructor, which ButterKnife.bind invokes, looks up each id in source
 * and assigns the result to the matching field, and unbind clears those same fields. Any @BindView
 * field in the activity without an assignment here would stay null.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the activity until unbind; null afterwards marks the binding as cleared.
 */
public class HelpCenterSubmitTicketActivity_ViewBinding implements Unbinder {
  private HelpCenterSubmitTicketActivity target;

  @UiThread
  public HelpCenterSubmitTicketActivity_ViewBinding(HelpCenterSubmitTicketActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so layout mistakes surface at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted; the same holds
    // for the subject underline.
    target.mViewDesc = Utils.findRequiredView(source, R.id.viewDesc, "field 'mViewDesc'");
    target.mTvDummyDesc = Utils.findRequiredViewAsType(source, R.id.tvDummyDesc, "field 'mTvDummyDesc'", TextView.class);
    target.mTvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'mTvErrorDesc'", TextView.class);
    target.mIvErrorDesc = Utils.findRequiredViewAsType(source, R.id.iv_error_desc, "field 'mIvErrorDesc'", ImageView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mViewUnderlineSubject = Utils.findRequiredView(source, R.id.viewUnderLineSubject, "field 'mViewUnderlineSubject'");
    target.mIvErrorSubject = Utils.findRequiredViewAsType(source, R.id.iv_error_subject, "field 'mIvErrorSubject'", ImageView.class);
    target.mTvErrorSubject = Utils.findRequiredViewAsType(source, R.id.tv_error_subject, "field 'mTvErrorSubject'", TextView.class);
    target.mEtSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'mEtSubject'", EditText.class);
    target.mFlProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progress_bar, "field 'mFlProgressBar'", FrameLayout.class);
    target.mTvSubmitTicket = Utils.findRequiredViewAsType(source, R.id.tv_submit_ticket, "field 'mTvSubmitTicket'", TextView.class);
    target.mTextInputSubject = Utils.findRequiredViewAsType(source, R.id.textInput_subject, "field 'mTextInputSubject'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    HelpCenterSubmitTicketActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.mToolbar = null;
    target.mRvAttachment = null;
    target.mViewDesc = null;
    target.mTvDummyDesc = null;
    target.mTvErrorDesc = null;
    target.mIvErrorDesc = null;
    target.mEtDesc = null;
    target.mViewUnderlineSubject = null;
    target.mIvErrorSubject = null;
    target.mTvErrorSubject = null;
    target.mEtSubject = null;
    target.mFlProgressBar = null;
    target.mTvSubmitTicket = null;
    target.mTextInputSubject = null;
  }
}
