/*
 * Connects each @BindView field of HelpCenterCommentsActivity to its view, and clears those
 * references again. The constructor looks up every field's view by resource id in the given root
 * and casts it to the field's type. ButterKnife.bind in the activity's onCreate must run before
 * any field is used. unbind nulls the same fields and can run only once.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class HelpCenterCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private HelpCenterCommentsActivity target;

  /**
   * Each lookup throws when the id is missing from the layout or the view has another type, so
   * layout_comments must contain every id listed. The quoted text is used only in that error
   * message. Ids pair with fields as written: tv_ticket_subject feeds mTvTicketId, and
   * tv_ticket_number feeds mTvCreatedDate.
   */
  @UiThread
  public HelpCenterCommentsActivity_ViewBinding(HelpCenterCommentsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTicketId = Utils.findRequiredViewAsType(source, R.id.tv_ticket_subject, "field 'mTvTicketId'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'mTvStatus'", TextView.class);
    target.mTvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'mTvCreatedDate'", TextView.class);
    target.mTvUpdatedDate = Utils.findRequiredViewAsType(source, R.id.tv_ticket_date, "field 'mTvUpdatedDate'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_ticket_main_subject, "field 'mTvSubject'", TextView.class);
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
    target.llFollowUp = Utils.findRequiredViewAsType(source, R.id.ll_follow_up, "field 'llFollowUp'", LinearLayout.class);
    target.tvFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_follow_up, "field 'tvFollowUp'", TextView.class);
    target.mRlCommentsBtn = Utils.findRequiredViewAsType(source, R.id.rl_comment_btn, "field 'mRlCommentsBtn'", RelativeLayout.class);
    target.mLlAddCommentsDummy = Utils.findRequiredViewAsType(source, R.id.ll_add_comments, "field 'mLlAddCommentsDummy'", LinearLayout.class);
    target.mEtAddCommentDummy = Utils.findRequiredViewAsType(source, R.id.et_add_comment_dummy, "field 'mEtAddCommentDummy'", EditText.class);
    target.mIvUserBtm = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUserBtm'", ImageView.class);
    target.mRlAddComments = Utils.findRequiredViewAsType(source, R.id.rl_add_comments, "field 'mRlAddComments'", RelativeLayout.class);
    target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mLlFooter'", LinearLayout.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'mIvUser'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtAddComment = Utils.findRequiredViewAsType(source, R.id.et_add_comment, "field 'mEtAddComment'", EditText.class);
    target.mTvTicketSolved = Utils.findRequiredViewAsType(source, R.id.tv_ticket_resolved, "field 'mTvTicketSolved'", TextView.class);
    target.mTvSubmitTicket = Utils.findRequiredViewAsType(source, R.id.tv_submit_ticket, "field 'mTvSubmitTicket'", TextView.class);
    target.mPbComments = Utils.findRequiredViewAsType(source, R.id.progress_bar_comments, "field 'mPbComments'", ProgressBar.class);
    target.mIvAttachment = Utils.findRequiredViewAsType(source, R.id.iv_attachment, "field 'mIvAttachment'", ImageView.class);
    target.mLlImageLinks = Utils.findRequiredViewAsType(source, R.id.ll_image_links, "field 'mLlImageLinks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpCenterCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTicketId = null;
    target.mTvStatus = null;
    target.mTvCreatedDate = null;
    target.mTvUpdatedDate = null;
    target.mTvSubject = null;
    target.mRvComments = null;
    target.llFollowUp = null;
    target.tvFollowUp = null;
    target.mRlCommentsBtn = null;
    target.mLlAddCommentsDummy = null;
    target.mEtAddCommentDummy = null;
    target.mIvUserBtm = null;
    target.mRlAddComments = null;
    target.mLlFooter = null;
    target.mIvUser = null;
    target.mTvUserName = null;
    target.mEtAddComment = null;
    target.mTvTicketSolved = null;
    target.mTvSubmitTicket = null;
    target.mPbComments = null;
    target.mIvAttachment = null;
    target.mLlImageLinks = null;
  }
}
