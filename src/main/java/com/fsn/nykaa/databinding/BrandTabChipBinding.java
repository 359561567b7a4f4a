/*
 * Concrete binding that copies the name of a bound category into the chip's text view.
 * setCategory, or setVariable with id 17, stores the category, raises dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the object lock and writes the
 * name. The constructor's invalidateAll sets bit 0x2, so the first pass writes the text even
 * before any category is set.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse;

/**
 * Data binding for the Brand Tab Filter Chip item.
 */
public class BrandTabChipBinding extends ItemFilterChipBrandTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new category and bit 0x2 marks a full invalidation; any nonzero value means
     * a bind is pending.
     */
    private long mDirtyFlags = -1L;

    public BrandTabChipBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the chip root and bindings[1] the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BrandTabChipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.root.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setCategory((BrandMenuResponse.Filters.Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable BrandMenuResponse.Filters.Category Category) {
        this.category = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandMenuResponse.Filters.Category category = this.category;
        java.lang.String categoryName = null;

        // Mask 0x3 accepts either bit. After setCategory the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the name is read. A null category leaves categoryName null, and the text is
        // then set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (category != null) {
                // read category.name
                categoryName = category.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, categoryName);
        }
    }
}
