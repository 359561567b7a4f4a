/*
 * Declares the views and bound variables of a filter chip item. It has two ConstraintLayouts, an
 * icon, an image, title and subtitle texts, a GuidedSearchItem and a selected flag, and subclasses
 * set the last two. Callers create it through inflate, which inflates R.layout.item_filter_chips
 * with ViewDataBinding.inflateInternal and casts the result. They then bind data through the two
 * abstract setters.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp.model.GuidedSearchItem;
import com.fsn.nykaa.superstore.R;

public abstract class FilterChipsItemBinding extends ViewDataBinding {

    /**
     * The item currently bound to the chip. The subclass's setGuidedSearchItem sets it, and it may
     * be null.
     */
    protected GuidedSearchItem mGuidedSearchItem;


    /**
     * A boxed Boolean, so null is a possible state distinct from false.
     */
    protected Boolean mSelectedFlag;


    public final ConstraintLayout chipsRoot;
    public final ConstraintLayout chipsContainer;
    public final ImageView chipIcon;
    public final ImageView chipImage;
    
    public final TextView chipTitle;
    public final TextView chipSubtitle;
    /**
     * imageView becomes chipIcon and imageView2 becomes chipImage, so subclasses must pass the two
     * images in that order.
     */
    protected FilterChipsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout chipsRoot
            , ConstraintLayout chipsContainer
            , ImageView imageView
            , ImageView imageView2
            , TextView chipTitle
            , TextView chipSubtitle
                                 ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipsRoot = chipsRoot;
        this.chipsContainer = chipsContainer;
        this.chipIcon = imageView;
        this.chipImage = imageView2;
        this.chipTitle = chipTitle;
        this.chipSubtitle = chipSubtitle;
    }

    public abstract void setGuidedSearchItem(@Nullable GuidedSearchItem guidedSearchItem);

    /**
     * Takes a nullable Boolean. How null is shown is left to the implementing subclass.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    public static FilterChipsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterChipsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // The cast succeeds only if the binding registered for item_filter_chips extends this
        // type.
        return (FilterChipsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_chips, container, attachToParent, dataBindingComponent);
    }
}
