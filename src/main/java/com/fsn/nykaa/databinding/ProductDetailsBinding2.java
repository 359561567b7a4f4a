/*
 * Wraps a product-details layout whose views are only located and are never filled with data. The
 * public constructor resolves 17 view slots through the id table. The private one passes them to
 * the superclass, clears the root view's tag and calls invalidateAll. The single dirty bit only
 * feeds hasPendingBindings: executeBindings clears it without touching any view, and setVariable
 * reads no value.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicImageView;
import com.google.android.material.tabs.TabLayout;

public class ProductDetailsBinding2 extends BestPriceShadeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        viewIndices.put(R.id.llDetailContainer, 1);
        viewIndices.put(R.id.viewSeparator, 2);
        viewIndices.put(R.id.llProductDetails, 3);
        viewIndices.put(R.id.imgProduct, 4);
        viewIndices.put(R.id.clProductDetails, 5);
        viewIndices.put(R.id.rvPdtTags, 6);
        viewIndices.put(R.id.tvProductName, 7);
        viewIndices.put(R.id.tvPackSize, 8);
        viewIndices.put(R.id.dot, 9);
        viewIndices.put(R.id.tvMoq, 10);
        viewIndices.put(R.id.tvProfitMargin, 11);
        viewIndices.put(R.id.tabLayout, 12);
        viewIndices.put(R.id.viewPagerConfigurableV2, 13);
        viewIndices.put(com.razorpay.R.id.progressBar, 14);
        viewIndices.put(R.id.swipe_area_bottom, 15);
        viewIndices.put(R.id.swipe_area_top, 16);
    }

    public ProductDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, slots 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
					includedLayouts, viewIndices));
	}

	private ProductDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the superclass parameter order, not slot order. For example, slot 9 is
		// passed third, as a plain View.
		super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[5], (View) bindings[9], (DynamicImageView) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (ProgressBar) bindings[14], (RecyclerView) bindings[6], (TabLayout) bindings[12],  (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11], (ViewPager2) bindings[13], (View) bindings[2], (View) bindings[15], (View) bindings[16]);
        this.rootLayout.setTag((Object) null);
		setRootTag(root);

        // Leaves bit 1 set, so the binding reports pending work until the first executeBindings
        // clears it.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no variable or view value is read or written.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, so the flag word holds exactly 1 after any call.
			this.mDirtyFlags = 1;
		}
		super.requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change; the superclass was given 0 local observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for every id and discards the value, so a caller cannot tell an unknown id
        // from a handled one.
        boolean variableSet = true;
        return variableSet;
    }
}
