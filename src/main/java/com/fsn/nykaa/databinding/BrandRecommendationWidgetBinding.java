/*
 * Binds a brand recommendation layout to a BrandsModel.Brand. setBrand stores the brand, sets
 * dirty bit 1 and requests a rebind, and executeBindings later copies the brand name into
 * brandNameText. mDirtyFlags is the state shared by the setters, invalidateAll and
 * executeBindings, and every access to it is synchronized on this. mapBindings fills a four-slot
 * view array: 0 is the root, 1 the brand name text, and 2 and 3 are the views found by id.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.common.data.model.BrandsModel;
import com.fsn.nykaa.superstore.R;

public class BrandRecommendationWidgetBinding extends BrandRecommendationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here,
        // and the constructor clears their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_brand_recommendation_widget_icon_bg, 2);
        sViewsWithIds.put(R.id.iv_brand_image, 3);
    }

    /**
     * Starts with every bit set, so the binding reports pending work before the first pass. Bit 1
     * means the brand changed, and bit 4 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public BrandRecommendationWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only stores the position. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
    }

    public void setBrand(@Nullable BrandsModel.Brand brand) {
        this.mBrand = brand;
        // The flag update is synchronized on this so it cannot interleave with executeBindings
        // reading and clearing the flags.
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property id 6, the same id that setVariable routes to setBrand,
        // before scheduling the rebind.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step. A setBrand that lands after this
        // point sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BrandsModel.Brand _mboundBrand = this.mBrand;
        String _mboundBrandGetBrandName = null;
        // Mask 5 selects bit 1 (setBrand) or bit 4 (invalidateAll). For example, flags 4 give 4 &
        // 5 = 4, which is non-zero, so the name is re-read and set. Flags 0 skip both the read and
        // the setText.
        long _mboundBrandGetBrandNameFlag = dirtyFlags & 5;

        if (_mboundBrandGetBrandNameFlag != 0) {
            // A null brand leaves the name null, and that null still reaches setText, so clearing
            // the brand clears the text instead of keeping the old name.
            if (_mboundBrand != null) {
                _mboundBrandGetBrandName = _mboundBrand.getBrandName();
            }
        }


        if (_mboundBrandGetBrandNameFlag != 0) {
            TextViewBindingAdapter.setText(this.brandNameText, _mboundBrandGetBrandName);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 4 rather than OR-ing it. Mask 5 in executeBindings treats bit 4 as a
            // reason to refresh the name.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 and 37 are the generated ids of the brand and position variables
        boolean variableSet = true;
        // Any id other than 6 or 37 returns false, which tells the caller that this binding has no
        // such variable.
        if (6 == variableId) {
            this.setBrand((BrandsModel.Brand) variable);
        } else {
            if (37 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setPosition((Integer) variable);
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // cause a rebind.
        return false;
    }

    private BrandRecommendationWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order: root ConstraintLayout (slot 0),
        // icon background (2), brand image (3), then name text (1).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
        );

        // Clears the binding tags left on the two mapped views. setRootTag then tags the root with
        // this binding, and invalidateAll schedules the first bind.
        this.rootLayout.setTag((Object)null);
        this.brandNameText.setTag((Object)null);

        setRootTag(root);
        invalidateAll();
    }
}
