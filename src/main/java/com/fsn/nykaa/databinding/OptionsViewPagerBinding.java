/*
 * Holds the RecyclerView of the options pager layout and inflates that layout without a parent.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class OptionsViewPagerBinding extends ViewDataBinding {
  public final RecyclerView optionsList;

  protected OptionsViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsList = optionsList;
  }

  public static OptionsViewPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OptionsViewPagerBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the view comes back detached and without parent
    // layout params, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<OptionsViewPagerBinding>inflateInternal(inflater, R.layout.fragment_options_viewpager, null, false, component);
  }
}
