/*
 * Connects the views of an address row to an AddressViewHolder's fields and clears them again on
 * unbind. The constructor looks up each required view by id in the source view; ButterKnife fails
 * if one is missing or has the wrong type. unbind nulls the same four fields and works once only:
 * a second call finds target null and throws IllegalStateException.
 */
package com.fsn.nykaa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.AddressView;

public class AddressListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressViewHolder target;

  @UiThread
  public AddressListAdapter$AddressViewHolder_ViewBinding(AddressListAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
    target.txtShippingAddressLabel = Utils.findRequiredViewAsType(source, R.id.txt_shipping_address_label, "field 'txtShippingAddressLabel'", TextView.class);
    target.btnEditAddress = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'btnEditAddress'", Button.class);
    // btnSelectAddress is declared as a plain View, so only presence is checked here, not the
    // type.
    target.btnSelectAddress = Utils.findRequiredView(source, R.id.btn_select_address, "field 'btnSelectAddress'");
  }

  @Override
  public void unbind() {
    AddressListAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat unbind throw.
    this.target = null;

    target.addressView = null;
    target.txtShippingAddressLabel = null;
    target.btnEditAddress = null;
    target.btnSelectAddress = null;
  }
}
