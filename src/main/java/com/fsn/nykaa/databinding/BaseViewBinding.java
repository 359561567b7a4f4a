/*
 * Abstract binding with no view fields; its constructor only forwards the component, root and
 * field count to ViewDataBinding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
  protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
