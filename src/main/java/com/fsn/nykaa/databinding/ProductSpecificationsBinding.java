/*
 * Base binding for the product_specifications layout with two sets of view fields. Five are passed
 * in by a subclass through the constructor, and five more are found by the constructor itself, by
 * id, under the root. The inflate methods create the binding with no parent, so the caller
 * attaches the returned root view where it belongs.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class ProductSpecificationsBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final RecyclerView specList;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView valueText;

    // Views the code reads, looked up by id in the inflated layout.
    @NonNull
    public final android.widget.LinearLayout specificationContainer;

    @NonNull
    public final android.widget.TextView tvSpecificationTitle;

    @NonNull
    public final android.widget.TextView tvViewMore;

    @NonNull
    public final android.widget.ImageView ivExpand;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSpecifications;

    protected ProductSpecificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, RecyclerView specList, ConstraintLayout container, TextView titleText, TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.specList = specList;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        // Each lookup searches the root and its descendants and takes the first view with that id.
        // The result is cast to the field's type at assignment, so a view of another class under
        // that id throws ClassCastException during construction.
        this.specificationContainer = _root.findViewById(com.fsn.nykaa.superstore.R.id.specificationContainer);
        this.tvSpecificationTitle = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvSpecificationTitle);
        this.tvViewMore = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvViewMore);
        this.ivExpand = _root.findViewById(com.fsn.nykaa.superstore.R.id.ivExpand);
        this.rvSpecifications = _root.findViewById(com.fsn.nykaa.superstore.R.id.rvSpecifications);
    }
    public static ProductSpecificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ProductSpecificationsBinding inflate(LayoutInflater inflater,
                                                       Object bindingComponent) {
        // A null parent with attachToRoot false means the root's layout parameters are not
        // resolved against any parent and the new tree is attached to nothing.
        return (ProductSpecificationsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.product_specifications, null, false, bindingComponent);
    }
}
