/*
 * Abstract binding for fragment_loyalty_list, holding an error layout, an included header binding
 * and a RecyclerView. Every static inflate overload ends in inflateInternal with that layout id.
 * The shortest overload passes a null parent without attaching, and the three-argument one
 * supplies the default binding component. bind attaches a binding to a view that is already
 * inflated, again through the default component.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for fragment_loyalty_list: its views by id, named after their ids.
 */
public abstract class LoyaltyListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLoyaltyErrorLayout;

    @NonNull
    public final com.fsn.nykaa.databinding.ListContentBinding headerBinding;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView loyaltyList;

    /**
     * The constructor only stores the three references after ViewDataBinding's setup; a subclass
     * resolves them, including the header binding.
     */
    protected LoyaltyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clLoyaltyErrorLayout
            , com.fsn.nykaa.databinding.ListContentBinding headerBinding
            , androidx.recyclerview.widget.RecyclerView loyaltyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLoyaltyErrorLayout = clLoyaltyErrorLayout;
        this.headerBinding = headerBinding;
        this.loyaltyList = loyaltyList;
    }

    @NonNull
    public static LoyaltyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding cast to this type.
        return ViewDataBinding.<LoyaltyListBinding>inflateInternal(inflater, R.layout.fragment_loyalty_list, root, attachToRoot, component);
    }

    @NonNull
    public static LoyaltyListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout is inflated detached, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static LoyaltyListBinding bind(@NonNull View view) {
        // Resolves the binding for a view that was inflated from fragment_loyalty_list, using the
        // default component.
        return (LoyaltyListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_loyalty_list);
    }
}
