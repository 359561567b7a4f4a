/*
 * Abstract binding for R.layout.fragment_split_discount. Eight public fields expose an action
 * button, a discount image, the root layout, an items list, title and subtitle texts, a divider
 * view and a background view. The class declares no variables, so the fields are its whole
 * interface. The two static inflate methods create it: the three-argument form supplies
 * DataBindingUtil's default component, and both pass root and attachToRoot through to
 * inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class SplitDiscountBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatImageView discountImage;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (button, image, root, list, title, subtitle, divider, background)
     * differs from the field declaration order. A caller that passes views by position must follow
     * this signature.
     */
    protected SplitDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, AppCompatImageView discountImage, ConstraintLayout rootLayout,
        RecyclerView itemsList, TextView titleText, TextView subtitleText, View dividerView,
        View backgroundView) {
        // The base class keeps the root and the local field count. The fields below only copy the
        // view references.
        super( _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.discountImage = discountImage;
        this.rootLayout = rootLayout;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.backgroundView = backgroundView;
    }
    @NonNull
    public static SplitDiscountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any adapters configured there apply here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplitDiscountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only to build layout params, and the caller must
        // add getRoot() itself.
        return ViewDataBinding.<SplitDiscountBinding>inflateInternal(inflater, R.layout.fragment_split_discount, root, attachToRoot, component);
    }
}
