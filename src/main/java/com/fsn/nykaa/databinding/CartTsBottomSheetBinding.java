/*
 * Abstract binding base for the item_cart_ts_bottom_sheet layout, holding two image views and two
 * text views as public final fields set once in the constructor. Both static factories end in
 * ViewDataBinding.inflateInternal and cast its result, so the binding produced for that layout has
 * to be a subclass of this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class CartTsBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView offerIcon;

    @NonNull
    public final ImageView offerAppliedIcon;

    @NonNull
    public final TextView tradeSchemeText;

    @NonNull
    public final TextView addMoreText;

    /**
     * Subclasses pass views already taken from their mapBindings array; localFieldCount is handed
     * to ViewDataBinding unchanged.
     */
    protected CartTsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
                                           ImageView offerIcon,
                                           ImageView offerAppliedIcon,
                                           TextView tradeSchemeText,
                                           TextView addMoreText) {
        super(bindingComponent, root, localFieldCount);
        this.offerIcon = offerIcon;
        this.offerAppliedIcon = offerAppliedIcon;
        this.tradeSchemeText = tradeSchemeText;
        this.addMoreText = addMoreText;
    }

    @NonNull
    public static CartTsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartTsBottomSheetBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot, Object component) {
        // attachToRoot keeps its LayoutInflater meaning: when true the inflated view is added to
        // root.
        return (CartTsBottomSheetBinding) inflateInternal(inflater, R.layout.item_cart_ts_bottom_sheet, root,
                                                              attachToRoot, component
        );
    }

}
