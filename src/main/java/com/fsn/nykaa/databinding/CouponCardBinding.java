/*
 * Binds a coupon card: a coupon data object fills three text views, while a view model and an item
 * position are only stored. setCouponData and invalidateAll set bits in a dirty mask under the
 * object lock and request a rebind. executeBindings later reads and clears that mask, and rewrites
 * the texts only when bit 0x1 or 0x8 is set.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public class CouponCardBinding extends CouponItemBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 8 come from these ids; slots 0 to 3 are the views whose tags the constructor
   * clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_widget_card, 4);
    sViewsWithIds.put(R.id.iv_coupon, 5);
    sViewsWithIds.put(R.id.rl_coupon_code, 6);
    sViewsWithIds.put(R.id.cl_bottom_content, 7);
    sViewsWithIds.put(R.id.tv_apply_and_save, 8);
  }

  /**
   * Bit 0x1 marks a new coupon and 0x8 a full invalidation; -1 sets every bit until invalidateAll
   * narrows it to 8.
   */
  private long mDirtyFlags = -1L;

  public CouponCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CouponCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.actionsLayout.setTag(null);
    this.codeText.setTag(null);
    this.descriptionText.setTag(null);
    this.expiryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 is bit 0x8, which falls inside the 0x9 mask in executeBindings, so a full invalidation
        // rewrites all three texts even before a coupon is set.
        mDirtyFlags = 8;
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
    boolean variableSet = true;
    // Ids 15, 37 and 16 route to the matching setters; any other id returns false, and a value of
    // the wrong type throws ClassCastException at the cast.
    if (15 == variableId) {
      setCouponData((com.fsn.nykaa.checkout_v2.models.data.CouponData) variable);
    }
    else if (37 == variableId) {
      setItemPosition((java.lang.Integer) variable);
    }
    else if (16 == variableId) {
      setViewModel((com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCouponData(@Nullable CouponData couponData) {
    this.mCouponData = couponData;
    synchronized(this) {
      // Setting the bit under the lock keeps it from being lost to a binding pass that is clearing
      // the mask at the same time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CouponsViewModel viewModel) {
    // Stored only: neither this value nor the item position is read by executeBindings, so no
    // dirty bit or rebind is needed.
    this.mViewModel = viewModel;
  }

  @Override
  public void setItemPosition(@Nullable Integer itemPosition) {
    this.mItemPosition = itemPosition;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing in one locked step means a setter that fires mid-pass leaves a fresh bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CouponData couponData = mCouponData;
    java.lang.String couponDataCouponSubTitle = null;
    java.lang.String couponDataCouponTitle = null;
    java.lang.String couponDataCouponCode = null;

    if ((dirtyFlags & 0x9L) != 0) {

        // A null coupon leaves all three strings null, and the three texts are then set to null.
        if (couponData != null) {
          // read couponData.couponSubTitle
          couponDataCouponSubTitle = couponData.getCouponSubTitle();
          // read couponData.couponTitle
          couponDataCouponTitle = couponData.getCouponTitle();
          // read couponData.couponCode
          couponDataCouponCode = couponData.getCouponCode();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, couponDataCouponCode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, couponDataCouponSubTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, couponDataCouponTitle);
    }
  }
}
