/*
 * Binds a discount dialog layout that has views but no variables. The constructor hands eight
 * located views to the parent, and a binding pass does nothing but clear the dirty mask.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class DiscountDialogBinding extends SplitDiscountBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 come from these ids; slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textView6, 1);
    sViewsWithIds.put(R.id.tv_discount_price, 2);
    sViewsWithIds.put(R.id.view2, 3);
    sViewsWithIds.put(R.id.rv_discounts, 4);
    sViewsWithIds.put(R.id.view3, 5);
    sViewsWithIds.put(R.id.btn_got_it, 6);
    sViewsWithIds.put(R.id.iv_cross, 7);
  }

  private long mDirtyFlags = -1L;

  public DiscountDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * bindings is the eight-slot array from mapBindings, cast here in the order the parent
   * constructor expects.
   */
  private DiscountDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables a single bit is enough; it keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written; clearing the mask is the only effect of a binding pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
