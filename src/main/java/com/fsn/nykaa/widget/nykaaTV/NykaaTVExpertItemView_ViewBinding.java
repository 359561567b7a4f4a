/*
 * Connects the expert card's fields to views found by id in its layout, where each lookup throws
 * if the id is missing or the type is wrong. unbind clears the fields and may run only once.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVExpertItemView_ViewBinding implements Unbinder {
  private NykaaTVExpertItemView target;

  @UiThread
  public NykaaTVExpertItemView_ViewBinding(NykaaTVExpertItemView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'mImageView'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_expert_title, "field 'mTitle'", TextView.class);
    target.mProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mProfession'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.expert_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    NykaaTVExpertItemView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mProfession = null;
    target.mContainer = null;
  }
}
