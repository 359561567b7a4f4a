/*
 * Holds the product page's pincode views and inflates layout_delivery_options without a parent.
 * The constructor looks up each view by id inside the root when it runs. Subclasses call that
 * constructor with the root after inflation or mapping. The fields are final and set once, so for
 * the binding's whole life they point at the views of that one root.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base for the product page's pincode check (R.layout.layout_delivery_options): the pincode input
 * and check button, the checked pincode's details and delivery lines, and the messages.
 */
public abstract class DeliveryOptionsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView preMessageText;

  @NonNull
  public final LinearLayout pincodeInputLayout;

  @NonNull
  public final EditText pincodeEditText;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final LinearLayout pincodeDetailsLayout;

  @NonNull
  public final TextView checkForPincodeText;

  @NonNull
  public final TextView changePincodeButton;

  @NonNull
  public final LinearLayout pincodeDeliveryInfo;

  protected DeliveryOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // These lookups run after super and search from _root downward. findViewById also matches
    // _root itself, so rootLayout can be the root view.
    this.rootLayout = _root.findViewById(R.id.rootLayout);
    this.titleText = _root.findViewById(R.id.titleText);
    this.titleDivider = _root.findViewById(R.id.titleDivider);
    this.preMessageText = _root.findViewById(R.id.preMessageText);
    this.pincodeInputLayout = _root.findViewById(R.id.pincodeInputLayout);
    this.pincodeEditText = _root.findViewById(R.id.pincodeEditText);
    this.checkButton = _root.findViewById(R.id.checkButton);
    this.errorMessageText = _root.findViewById(R.id.errorMessageText);
    this.pincodeDetailsLayout = _root.findViewById(R.id.pincodeDetailsLayout);
    this.checkForPincodeText = _root.findViewById(R.id.checkForPincodeText);
    this.changePincodeButton = _root.findViewById(R.id.changePincodeButton);
    this.pincodeDeliveryInfo = _root.findViewById(R.id.pincodeDeliveryInfo);
  }

  @NonNull
  public static DeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back unattached and gets
    // no layout params from a parent. The default binding component is used.
    return ViewDataBinding.<DeliveryOptionsBinding>inflateInternal(inflater, R.layout.layout_delivery_options, null, false, DataBindingUtil.getDefaultComponent());
  }
}
