/*
 * Looks up the six dialog views in an inflated layout and stores them in a DialogViewHolder's
 * fields, then clears those fields on unbind. The constructor does the binding and unbind()
 * releases it, so a binding object serves exactly one bind and one release.
 */
package com.fsn.nykaa.views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MaterialDialogBuilder$DialogViewHolder_ViewBinding implements Unbinder {
  private MaterialDialogBuilder.DialogViewHolder target;

  @UiThread
  public MaterialDialogBuilder$DialogViewHolder_ViewBinding(MaterialDialogBuilder.DialogViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.dialog_description, "field 'tvDescription'", TextView.class);
    target.notifyCheck = Utils.findRequiredViewAsType(source, R.id.check_oos, "field 'notifyCheck'", CheckBox.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    MaterialDialogBuilder.DialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() fail the null check above and throw
    // instead of running twice.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.notifyCheck = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}
