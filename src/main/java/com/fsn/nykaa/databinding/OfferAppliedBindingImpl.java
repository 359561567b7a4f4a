/*
 * Binds an offer-applied layout that has one image and three text views, and has no binding
 * variables. The static table maps four view ids to slots 1 to 4, and mapBindings fills a
 * five-slot array with the root ConstraintLayout in slot 0. The image and text slots go to the
 * IconTextBinding superclass, and this class keeps the root for itself. A single dirty-flag word
 * tracks rebinds, and executeBindings only clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class OfferAppliedBindingImpl extends IconTextBinding {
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
    sViewsWithIds.put(R.id.img_applied, 1);
    sViewsWithIds.put(R.id.txt_offer_applied, 2);
    sViewsWithIds.put(R.id.txt_offers, 3);
    sViewsWithIds.put(R.id.txt_saved, 4);
  }

  public OfferAppliedBindingImpl(
      DataBindingComponent bindingComponent,
      View root) {
    // The count 5 covers the root at index 0 plus the four ids listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
  }

  private OfferAppliedBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root view; it is kept privately because the superclass constructor takes no
    // root layout field.
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag the inflated root carried, and setRootTag then attaches this binding to the
    // root view.
    this.rootLayout.setTag(null);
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
    // Reports every variableId as accepted while storing nothing, since this class has no variable
    // fields.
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
   * Starts with all bits set; the constructor's invalidateAll call then narrows it to 0x1, and
   * executeBindings resets it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  private final ConstraintLayout rootLayout;
}
