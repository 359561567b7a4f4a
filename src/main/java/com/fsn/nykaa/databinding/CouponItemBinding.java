/*
 * Binds one CouponData to a coupon card: its title, subtitle and code go into the actionView,
 * termsView and codeView text views. The public constructor finds the views through the id table,
 * and the private one hands them to the superclass, clears their tags and calls invalidateAll.
 * setCouponData and invalidateAll set a dirty bit under the instance lock and request a rebind.
 * executeBindings later takes and clears the bits and rewrites the three texts. setPosition and
 * setCouponListener only store their values.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public class CouponItemBinding extends CouponCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1;

    static {
        viewIndices.put(R.id.cl_recommendation_widget_card, 4);
        viewIndices.put(R.id.iv_coupon, 5);
        viewIndices.put(R.id.rl_coupon_code, 6);
        viewIndices.put(R.id.cl_bottom_content, 7);
        viewIndices.put(R.id.tv_shop_more_contrats, 8);
        viewIndices.put(R.id.tv_saving_amount, 9);
        viewIndices.put(R.id.tv_apply, 10);
        viewIndices.put(R.id.tv_applied, 11);
        viewIndices.put(R.id.txt_add, 12);
        viewIndices.put(R.id.tv_coupon_expiry, 13);
    }

    public CouponItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, slots 0 to 13. Slots 4 to 13 come from the id
        // table; slots 0 to 3 are the views whose tags are cleared in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
					includedLayouts, viewIndices));
    }

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		// Reading and clearing in one locked step means a setter that runs after this point sets a
		// fresh bit and schedules another pass, so its change is not lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		CouponData couponToShow = this.couponData;
		String couponTitle = null;
		String couponCode = null;
		String couponDesc =null;
		// Mask 9 covers bit 1 from setCouponData and bit 8 from invalidateAll. With a null coupon
		// the three strings stay null, so all three texts are cleared.
		if ((dirtyFlags & 9L) != 0L && couponToShow != null) {
			couponTitle = couponToShow.getCouponTitle();
			couponDesc=  couponToShow.getCouponSubTitle();
			couponCode=couponToShow.getCouponCode();
		}
		if ((dirtyFlags & 9L) != 0L) {
			TextViewBindingAdapter.setText(this.codeView, couponCode);
			TextViewBindingAdapter.setText(this.termsView, couponDesc);
			TextViewBindingAdapter.setText(this.actionView, couponTitle);
		}
	}

    @Override
    public void setCouponData(@Nullable CouponData couponData) {
        this.couponData=couponData;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // 15 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

	@Override
	public void setPosition(Integer position) {
    	// Stores the value only: no dirty bit is set and no rebind is requested.
    	this.position=position;
	}

	public void setCouponListener(final CouponsViewModel presenter) {
		this.presenter=presenter;
	}

	@Override
	public boolean hasPendingBindings() {
			synchronized(this) {
				return mDirtyFlags != 0;
			}
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending bits. 8 still passes the mask 9
            // test in executeBindings, so every text is rewritten.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
        // Ids 15, 37 and 16 go to the matching setters. A value of another type makes the cast
        // throw ClassCastException, and any other id returns false.
        if(15==variableId) {
             setCouponData((CouponData) variable);
        }else if(37==variableId){
        	setPosition((Integer) variable);
		}else if(16==variableId){
        	setCouponListener((CouponsViewModel) variable);
		}
		else {
             variableSet = false;
         }
        return variableSet;
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so they must stay in
        // step with the id table and with the count of 14.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[4],
                (ImageView) bindings[5], (LinearLayout) bindings[0], (RelativeLayout) bindings[6],
                (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[12],
                (TextView) bindings[13]);
		this.couponContainer.setTag(null);
		this.codeView.setTag(null);
		this.termsView.setTag(null);
		this.actionView.setTag(null);
		setRootTag(root);
		// Runs last, so the first executeBindings, with bit 8 set, fills the texts from whatever
		// coupon has been set by then.
		invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
