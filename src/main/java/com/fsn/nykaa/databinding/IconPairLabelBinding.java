/*
 * Holds final references to two AppCompatImageView icons and a TextView label; a concrete subclass
 * passes them to this constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairLabelBinding extends ViewDataBinding {
  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final TextView labelText;

  protected IconPairLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
  }
}
