/*
 * Shows a CouponData's coupon code and description in two text views. Setters store values and set
 * bits in mDirtyFlags, and executeBindings later takes those bits and refreshes the texts. Only
 * the coupon data reaches the views; position and presenter are stored without scheduling a
 * rebind.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public class CouponWidgetBinding2 extends CouponWidgetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_widget_card, 3);
        sViewsWithIds.put(R.id.iv_coupon, 4);
        sViewsWithIds.put(R.id.cl_bottom_content, 5);
        sViewsWithIds.put(R.id.tv_apply_and_save, 6);
        sViewsWithIds.put(R.id.tv_saving_amount, 7);
        sViewsWithIds.put(R.id.tv_apply, 8);
        sViewsWithIds.put(R.id.tv_applied, 9);
        sViewsWithIds.put(R.id.tv_add, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll; bit
     * 0x1 marks new coupon data and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CouponWidgetBinding2(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indices 0 to 10, the highest table entry being 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private CouponWidgetBinding2(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[0],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[1]);
        this.container.setTag(null);
        this.amountText.setTag(null);
        this.removeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves variableSet false, telling the caller this binding has no such
        // variable.
        if (15 == variableId) {
            setCouponData((CouponData) variable);
        } else if (37 == variableId) {
            setPosition((Integer) variable);
        } else if (16 == variableId) {
            setPresenter((CouponsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter running during the bind sets
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponData couponData = this.mCouponData;
        String couponDataCouponDesc = null;
        String couponDataCouponCode = null;

        // 0x9 joins the coupon-data bit 0x1 and the invalidate-all bit 0x8, so either one
        // refreshes the texts; after construction the flags are 0x8, and 0x8 & 0x9 = 0x8 is
        // non-zero.
        if ((dirtyFlags & 0x9L) != 0) {


            // With no coupon data both strings stay null, and null is passed to both text views.
            if (couponData != null) {
                // read couponData.couponDesc
                couponDataCouponDesc = couponData.getCouponDesc();
                // read couponData.couponCode
                couponDataCouponCode = couponData.getCouponCode();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The coupon code goes to amountText and the description to removeText.
            TextViewBindingAdapter.setText(this.amountText, couponDataCouponCode);
            TextViewBindingAdapter.setText(this.removeText, couponDataCouponDesc);
        }
    }

    @Override
    public void setCouponData(CouponData couponData) {
        this.mCouponData = couponData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setPresenter(CouponsViewModel presenter) {
        // Sets no dirty bit, so this call alone schedules no rebind; setPosition behaves the same.
        this.mPresenter = presenter;
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
    }
}
