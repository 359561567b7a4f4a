/*
 * Holds the views of the category deeplink layout. One RecyclerView is passed in by the subclass
 * constructor, and a second is looked up by id under the root. Static inflate helpers build the
 * binding from that layout, using either the default component or a given one.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class CategoryDeeplinkBinding extends ViewDataBinding {
  public final RecyclerView categoryDeeplink;

  // Views the code reads, looked up by id in the inflated layout.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected CategoryDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryDeeplink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryDeeplink = categoryDeeplink;
    // The lookup runs once, during construction, so the field keeps whatever view the root tree
    // holds at that moment.
    this.recyclerView = _root.findViewById(com.fsn.nykaa.superstore.R.id.recyclerView);
  }

  public static CategoryDeeplinkBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default binding component, so both overloads
    // produce the same kind of binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryDeeplinkBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself. The cast holds only if the layout maps to this binding type.
    return (CategoryDeeplinkBinding)inflateInternal(inflater, R.layout.category_deepling_nykaa_d, null, false, component);
  }
}
