/*
 * Binds a layout whose root is a NestedScrollView that wraps a RecyclerView, with no binding
 * variables. mapBindings fills a two-slot array: slot 0 holds the scroll view root and slot 1
 * holds the list found by its id. The list goes to the OptionsViewPagerBinding superclass and the
 * scroll view stays private here. Dirty flags only mark that a rebind is pending, because
 * executeBindings evaluates nothing.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class ProductShadesListBindingImpl extends OptionsViewPagerBinding {
  /**
   * The included layouts.
   */
  private static final IncludedLayouts includedLayouts;

  /**
   * The view items with ids.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    includedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.product_shades_list, 1);
  }

  public ProductShadesListBindingImpl(
      DataBindingComponent bindingComponent,
      View root) {
    // The count 2 covers the root plus the single id registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
  }

  private ProductShadesListBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The root is cast to NestedScrollView, so the layout's root must be that type or the cast
    // fails at construction.
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Returns true for any id without storing anything, because this class holds no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set until invalidateAll in the constructor narrows the flags to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  private final NestedScrollView scrollView;
}
