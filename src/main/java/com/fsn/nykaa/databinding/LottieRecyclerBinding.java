/*
 * Declares the fields and factory methods for the offer nudges layout: an animation view, a pager
 * LinearLayout, the nudges RecyclerView and a page text view. Each inflate and bind overload
 * funnels into the framework's inflate or bind for fragment_layout_offer_nudges, with the default
 * component when none is given.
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
 * Binding for fragment_layout_offer_nudges: its views by id, named after their ids.
 */
public abstract class LottieRecyclerBinding extends ViewDataBinding {

    /**
     * Typed by the image loader's animation view class rather than a plain ImageView.
     */
    @NonNull
    public final com.fsn.imageloader.lottie.NykaaLottieAnimationLoader ivAnimPopup;

    @NonNull
    public final android.widget.LinearLayout llOfferPager;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOfferNudges;

    @NonNull
    public final android.widget.TextView txtOfferPage;

    /**
     * The subclass passes the views in the declared field order.
     */
    protected LottieRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fsn.imageloader.lottie.NykaaLottieAnimationLoader ivAnimPopup
        , android.widget.LinearLayout llOfferPager
        , androidx.recyclerview.widget.RecyclerView rvOfferNudges
        , android.widget.TextView txtOfferPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnimPopup = ivAnimPopup;
        this.llOfferPager = llOfferPager;
        this.rvOfferNudges = rvOfferNudges;
        this.txtOfferPage = txtOfferPage;
    }

    @NonNull
    public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, root receives the view; the binding still wraps the inflated
        // layout.
        return ViewDataBinding.<LottieRecyclerBinding>inflateInternal(inflater, R.layout.fragment_layout_offer_nudges, root, attachToRoot, component);
    }

    @NonNull
    public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached.
        return ViewDataBinding.<LottieRecyclerBinding>inflateInternal(inflater, R.layout.fragment_layout_offer_nudges, null, false, component);
    }

    public static LottieRecyclerBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_layout_offer_nudges.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LottieRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the framework creating the subclass registered for this layout id.
        return (LottieRecyclerBinding) bind(component, view, R.layout.fragment_layout_offer_nudges);
    }
}
