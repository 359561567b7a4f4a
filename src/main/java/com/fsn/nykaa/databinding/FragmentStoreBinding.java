/*
 * Abstract binding for the store availability fragment layout. It holds eleven views that show
 * size and shade availability, a found-in-store message and a control to show stores.
 * ShadeStoreAvailabilityBinding in this document is a concrete subclass that maps these views from
 * a LinearLayout root and fills every field through the constructor. The static inflate pair
 * builds an instance from fragment_store without a parent view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentStoreBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout shadeFrame;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView shadeImage;
    @NonNull
    public final android.widget.LinearLayout storeView;
    @NonNull
    public final android.widget.RelativeLayout shadeAvailable;
    @NonNull
    public final android.widget.RelativeLayout showStoresLayout;
    @NonNull
    public final android.widget.RelativeLayout sizeAvailable;
    @NonNull
    public final android.widget.TextView foundInStore;
    @NonNull
    public final android.widget.TextView foundText;
    @NonNull
    public final android.widget.TextView shadeName;
    @NonNull
    public final android.widget.TextView showStoresText;
    @NonNull
    public final android.widget.TextView sizeText;

    /**
     * Parameter order fixes which view lands in which field, so a subclass must pass its mapped
     * views in exactly this order.
     */
    protected FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout shadeFrame, androidx.appcompat.widget.AppCompatImageView shadeImage, android.widget.LinearLayout storeView, android.widget.RelativeLayout shadeAvailable, android.widget.RelativeLayout showStoresLayout, android.widget.RelativeLayout sizeAvailable, android.widget.TextView foundInStore, android.widget.TextView foundText, android.widget.TextView shadeName, android.widget.TextView showStoresText, android.widget.TextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadeFrame = shadeFrame;
        this.shadeImage = shadeImage;
        this.storeView = storeView;
        this.shadeAvailable = shadeAvailable;
        this.showStoresLayout = showStoresLayout;
        this.sizeAvailable = sizeAvailable;
        this.foundInStore = foundInStore;
        this.foundText = foundText;
        this.shadeName = shadeName;
        this.showStoresText = showStoresText;
        this.sizeText = sizeText;
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one was installed.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container.
        return (FragmentStoreBinding) ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.fragment_store, null, false, component);
    }
}
