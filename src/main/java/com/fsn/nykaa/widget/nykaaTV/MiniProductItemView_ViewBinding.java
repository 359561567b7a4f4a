/*
 * Binds the image and price views of a MiniProductItemView from its inflated layout and clears
 * them again on unbind. The constructor finds each view by id and casts it, and it fails if a view
 * is missing or has the wrong type. unbind works only once, because a second call finds the target
 * already cleared and throws.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MiniProductItemView_ViewBinding implements Unbinder {
  private MiniProductItemView target;

  @UiThread
  public MiniProductItemView_ViewBinding(MiniProductItemView target, View source) {
    this.target = target;

    target.mImageView = ((AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", AppCompatImageView.class));
    target.mPrice = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class));
  }

  @Override
  public void unbind() {
    MiniProductItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPrice = null;
  }
}
