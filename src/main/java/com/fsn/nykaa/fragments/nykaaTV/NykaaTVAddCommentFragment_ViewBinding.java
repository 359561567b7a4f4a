/*
 * Connects the comment dialog to its layout. The constructor looks up the edit box, send button
 * and progress bar by id, failing if one is missing or has the wrong type, and routes taps on the
 * send button and on the blank overlay to onSendComment and onClick. unbind undoes this and may be
 * called only once.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVAddCommentFragment_ViewBinding implements Unbinder {
  private NykaaTVAddCommentFragment target;

  private View sendCommentView;

  private View blankOverlayView;

  @UiThread
  public NykaaTVAddCommentFragment_ViewBinding(final NykaaTVAddCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mETComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mETComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_send_comment, "field 'mIBSendComment' and method 'onSendComment'");
    target.mIBSendComment = Utils.castView(view, R.id.ib_send_comment, "field 'mIBSendComment'", ImageButton.class);
    sendCommentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, which helps keep a quick double tap from calling onSendComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendComment();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.blank_overlay, "method 'onClick'");
    blankOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the field references and both click listeners so the views and the fragment can be
   * released; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NykaaTVAddCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETComment = null;
    target.mIBSendComment = null;
    target.mProgressBar = null;

    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    blankOverlayView.setOnClickListener(null);
    blankOverlayView = null;
  }
}
