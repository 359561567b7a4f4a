/*
 * ButterKnife binder for AddressView. The constructor finds each of the five text views by id
 * under the source view and stores it in the matching field of the target. unbind drops the target
 * and sets those fields back to null.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fsn.nykaa.superstore.R;

public class AddressView_ViewBinding implements Unbinder {
  private AddressView target;

  @UiThread
  public AddressView_ViewBinding(AddressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the error message.
    target.txtAddressType = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_address_type, "field 'txtAddressType'", TextView.class);
    target.txtIsDefaultAddress = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_is_default_address, "field 'txtIsDefaultAddress'", TextView.class);
    target.txtUserName = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserAddress = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'txtUserAddress'", TextView.class);
    target.txtUserContactNo = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_user_contact_no, "field 'txtUserContactNo'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressView target = this.target;
    // A second unbind fails fast, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressType = null;
    target.txtIsDefaultAddress = null;
    target.txtUserName = null;
    target.txtUserAddress = null;
    target.txtUserContactNo = null;
  }
}
