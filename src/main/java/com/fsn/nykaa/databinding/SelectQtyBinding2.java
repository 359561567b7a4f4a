/*
 * Binds a quantity selector layout: a root frame layout holding a constraint layout, two buttons
 * and an animation loader, with no variables. The parent receives the four inner views while the
 * root is kept locally, and a binding pass only clears the dirty mask.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nykaa.superstore.R;

public class SelectQtyBinding2 extends SelectQtyBindingBase  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 come from these ids; the root fills slot 0.
    sViewsWithIds.put(R.id.clSelectQty, 1);
    sViewsWithIds.put(R.id.btnQtyDropDown, 2);
    sViewsWithIds.put(R.id.btn_plus_icon, 3);
    sViewsWithIds.put(R.id.lottieAnimationLoader, 4);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SelectQtyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SelectQtyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed before slot 2, following the parent constructor's parameter order rather
    // than array order.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (NykaaLottieAnimationLoader) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit keeps hasPendingBindings true until the next binding pass.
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
    // Clearing the mask is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
