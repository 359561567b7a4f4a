/*
 * Abstract data-binding base for layout_edd, holding one text view and one image view. Every
 * inflate overload ends in inflateInternal with that layout, while the bind overloads instead wrap
 * a view already inflated from it. Each overload that takes no component argument fills in
 * DataBindingUtil's default component before delegating.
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
 * Binding for layout_edd: its views by id, named after their ids.
 */
public abstract class TitleIconBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView eddMsg;

    @NonNull
    public final android.widget.ImageView imageView9;

    protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView eddMsg
        , android.widget.ImageView imageView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eddMsg = eddMsg;
        this.imageView9 = imageView9;
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<TitleIconBinding>inflateInternal(inflater, R.layout.layout_edd, root, attachToRoot, component);
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root is null and attachToRoot false, so the view comes back detached and without parent
        // layout parameters; the caller must add binding.getRoot() to a container.
        return ViewDataBinding.<TitleIconBinding>inflateInternal(inflater, R.layout.layout_edd, null, false, component);
    }

    public static TitleIconBinding bind(@NonNull View view) {
        // Delegates with the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TitleIconBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id; the cast requires that the
        // view was inflated from layout_edd.
        return (TitleIconBinding) bind(component, view, R.layout.layout_edd);
    }
}
