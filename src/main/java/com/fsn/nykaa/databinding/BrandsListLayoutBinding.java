/*
 * Holds typed references to the two RecyclerViews and the no-result TextView of the
 * fragment_brands_list layout, and inflates that layout into a binding through the data binding
 * library. A subclass looks up the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class BrandsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAlphabets;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final TextView tvNoSearchResult;

  protected BrandsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAlphabets, RecyclerView rvBrands, TextView tvNoSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAlphabets = rvAlphabets;
    this.rvBrands = rvBrands;
    this.tvNoSearchResult = tvNoSearchResult;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; with
   * attachToRoot false, a non-null parent only supplies layout parameters.
   */
  @NonNull
  public static BrandsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BrandsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrandsListLayoutBinding>inflateInternal(inflater, R.layout.fragment_brands_list, root, attachToRoot, component);
  }
}
