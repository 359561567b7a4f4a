/*
 * Binds the cart health widget layout without any binding variables. The static table maps five
 * view ids to slots 1 to 5, and mapBindings fills a six-slot array in which slot 0 is the root.
 * The constructor casts those slots into the superclass fields. Binding state is a single
 * dirty-flag word: invalidateAll sets it and asks for a rebind, and executeBindings only clears it
 * because this class evaluates no expressions.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class CartHealthLayoutBindingImpl extends CartHealthWidgetBinding {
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
    sViewsWithIds.put(R.id.cl_cart_health_layout, 1);
    sViewsWithIds.put(R.id.tv_cart_health_title, 2);
    sViewsWithIds.put(R.id.tv_cart_health, 3);
    sViewsWithIds.put(R.id.fl_fragment_cart_progress, 4);
    sViewsWithIds.put(R.id.tv_improve_cart_health, 5);
  }

  public CartHealthLayoutBindingImpl(
      DataBindingComponent bindingComponent,
      View root) {
    // The count 6 covers the root at index 0 plus the five ids listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
  }

  private CartHealthLayoutBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tag the inflated layout carried on this view, and setRootTag then attaches this
    // binding to the root, so that the binding can later be found from its view.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x1 is the only flag this class uses, so setting it alone is enough to mark everything
    // as needing a rebind.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from invalidateAll until the next executeBindings call sets the flags back to
    // 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variableId but stores nothing, since this class has no variable fields.
    boolean variableSet = true;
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
   * The initializer runs before the private constructor's body, so flags start with all bits set;
   * invalidateAll then narrows them to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
