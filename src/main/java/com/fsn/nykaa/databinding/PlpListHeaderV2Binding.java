/*
 * Declares the base binding for the listing header layout: five view fields fixed at construction,
 * a listener slot whose setter subclasses provide, and static factories. The inflate overloads go
 * through ViewDataBinding.inflateInternal with R.layout.layout_plp_list_header_v2. The bind
 * overloads use the inherited bind with the same id and cast the result. Overloads without a
 * component substitute DataBindingUtil.getDefaultComponent(). headerButton and viewHeaderDivider
 * are typed as plain View, so only View methods are available on them without a cast.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base for the layout_plp_list_header_v2 binding: the listing header's title, product count, header text and
 * button, and the divider shown in place of the search header; its listener variable is the listing screen.
 */
public abstract class PlpListHeaderV2Binding extends ViewDataBinding {

    @NonNull
    public final android.view.View headerButton;

    @NonNull
    public final android.widget.TextView tvHeaderText;

    @NonNull
    public final android.widget.TextView tvPlpTitle;

    @NonNull
    public final android.widget.TextView tvProductCount;

    @NonNull
    public final android.view.View viewHeaderDivider;

    /**
     * Protected so that a subclass's setListener can store into it; it stays null until a listener
     * is set.
     */
    @Nullable
    protected com.fsn.nykaa.plp2.presentation.ui.ProductListListener mListener;

    /**
     * Abstract, so whether setting a listener also triggers a rebind is decided by the subclass.
     */
    public abstract void setListener(@Nullable com.fsn.nykaa.plp2.presentation.ui.ProductListListener listener);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.ui.ProductListListener getListener() {
        // Returns whatever was last stored, or null if nothing has been set.
        return mListener;
    }

    /**
     * The views are in alphabetical order of their field names, and subclasses must pass them in
     * that order; _localFieldCount goes straight to ViewDataBinding.
     */
    protected PlpListHeaderV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View headerButton
        , android.widget.TextView tvHeaderText
        , android.widget.TextView tvPlpTitle
        , android.widget.TextView tvProductCount
        , android.view.View viewHeaderDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerButton = headerButton;
        this.tvHeaderText = tvHeaderText;
        this.tvPlpTitle = tvPlpTitle;
        this.tvProductCount = tvProductCount;
        this.viewHeaderDivider = viewHeaderDivider;
    }

    @NonNull
    public static PlpListHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlpListHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passes root and attachToRoot unchanged, so the header is attached only when attachToRoot
        // is true.
        return ViewDataBinding.<PlpListHeaderV2Binding>inflateInternal(inflater, R.layout.layout_plp_list_header_v2, root, attachToRoot, component);
    }

    @NonNull
    public static PlpListHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlpListHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false are passed, so the header is inflated detached, without parent
        // layout params.
        return ViewDataBinding.<PlpListHeaderV2Binding>inflateInternal(inflater, R.layout.layout_plp_list_header_v2, null, false, component);
    }

    public static PlpListHeaderV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PlpListHeaderV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_plp_list_header_v2, since the
        // inherited bind picks the binding from that id.
        return (PlpListHeaderV2Binding) bind(component, view, R.layout.layout_plp_list_header_v2);
    }
}
