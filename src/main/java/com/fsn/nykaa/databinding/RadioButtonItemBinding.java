/*
 * Gives typed access to a single RadioButton supplied by a subclass constructor; the binding
 * declares no variables.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  protected RadioButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }
}
