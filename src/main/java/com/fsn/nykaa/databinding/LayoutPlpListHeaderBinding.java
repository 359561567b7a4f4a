/*
 * Declares the fields and factory methods for the listing header layout: banner section, loading
 * view, widget container, banner RecyclerView and search message. Every inflate and bind overload
 * ends in the framework's inflate or bind for layout_plp_list_header, which creates the concrete
 * subclass registered for that layout and returns it as this type.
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
 * Base for the layout_plp_list_header binding: the listing's top banner section (banner list, widget container,
 * loading view) and the search improvement message.
 */
public abstract class LayoutPlpListHeaderBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so callers needing a narrower type must cast.
     */
    @NonNull
    public final android.view.View bannerSection;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.widget.FrameLayout ndnContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTopBanner;

    @NonNull
    public final android.widget.TextView tvSearchImprovement;

    /**
     * Only a subclass calls this, passing the views it found and the number of observables it
     * tracks.
     */
    protected LayoutPlpListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bannerSection
        , android.view.View loadingView
        , android.widget.FrameLayout ndnContainer
        , androidx.recyclerview.widget.RecyclerView rvTopBanner
        , android.widget.TextView tvSearchImprovement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSection = bannerSection;
        this.loadingView = loadingView;
        this.ndnContainer = ndnContainer;
        this.rvTopBanner = rvTopBanner;
        this.tvSearchImprovement = tvSearchImprovement;
    }

    @NonNull
    public static LayoutPlpListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component set with DataBindingUtil.setDefaultComponent, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPlpListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the view is added to root; the binding returned still wraps the
        // inflated layout.
        return ViewDataBinding.<LayoutPlpListHeaderBinding>inflateInternal(inflater, R.layout.layout_plp_list_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPlpListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPlpListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout's root parameters are not applied and the view stays
        // detached until the caller adds it.
        return ViewDataBinding.<LayoutPlpListHeaderBinding>inflateInternal(inflater, R.layout.layout_plp_list_header, null, false, component);
    }

    public static LayoutPlpListHeaderBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the same default component as
        // inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlpListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the framework builds the binding class registered for this layout
        // id.
        return (LayoutPlpListHeaderBinding) bind(component, view, R.layout.layout_plp_list_header);
    }
}
