package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse;
import com.fsn.nykaa.superstore.R;

/**
 * Base: data binding generated for Brand Tab Filter Chip item.
 */
public abstract class ItemFilterChipBrandTabBinding extends ViewDataBinding {

    /**
     * Bound by subclasses during their bind pass. It may be null until setCategory is called.
     */
    @Bindable
    protected BrandMenuResponse.Filters.Category category;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView text;

    protected ItemFilterChipBrandTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.text = text;
    }

    /**
     * Inflate ItemFilterChipBrandTabBinding with the default binding component
     *
     * @param inflater     the layout inflater instance
     * @param viewGroup    the view group where the item view will be added
     * @param attachToRoot whether we want to attach to the parent or not
     * @return Instance of ItemFilterChipBrandTabBinding
     */
    @NonNull
    public static ItemFilterChipBrandTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the default component. A null viewGroup means the item is inflated
        // unattached.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater        The layout inflater to be used
     * @param viewGroup       the view group where the item view will be added
     * @param attachToRoot    whether we want to attach to the parent or not
     * @param dataBindingComp the dataBinding Component
     * @return Instance of ItemFilterChipBrandTabBinding
     */
    public static ItemFilterChipBrandTabBinding inflate(LayoutInflater inflater,
                                                        ViewGroup viewGroup,
                                                        boolean attachToRoot,
                                                        Object dataBindingComp) {
        // When attachToRoot is true, viewGroup must be non-null for the item to be added to it.
        // The cast assumes this layout binds to a subclass of this type.
        return (ItemFilterChipBrandTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_chip_brand_tab, viewGroup, attachToRoot, dataBindingComp);
    }

    /**
     * Setter for Category Binding
     *
     * @param category sets the category for binding
     */
    public abstract void setCategory(BrandMenuResponse.Filters.Category category);

    @Nullable
    public BrandMenuResponse.Filters.Category getCategory() {
        return category;
    }
}
