/*
 * Wires an EmailIdViewHolder's two view fields to the image and text views with ids iv_email and
 * tv_email in the row view, and sets them back to null on unbind.
 */
package com.fsn.nykaa.authentication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class EmailIdRecyclerAdapter$EmailIdViewHolder_ViewBinding implements Unbinder {
  private EmailIdRecyclerAdapter.EmailIdViewHolder target;

  @UiThread
  public EmailIdRecyclerAdapter$EmailIdViewHolder_ViewBinding(
      EmailIdRecyclerAdapter.EmailIdViewHolder target,
      View source) {
    this.target = target;

    // Stops at once if either view is missing or has another type, and names the field in the
    // message.
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailIdRecyclerAdapter.EmailIdViewHolder target = this.target;
    // The target is cleared first, so a second unbind call throws instead of quietly nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmail = null;
    target.tvEmail = null;
  }
}
