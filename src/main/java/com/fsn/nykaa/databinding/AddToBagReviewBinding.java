/*
 * Declares the views of layout_addtobag_review and four bindable variables: position, filter
 * query, product and user. The setters are abstract, so a subclass decides how each value is
 * stored and bound. The getters read back the protected fields, which stay null until set. A
 * subclass passes the nine views positionally, and inflate creates the binding through
 * inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of layout_addtobag_review: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class AddToBagReviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final androidx.cardview.widget.CardView cvAddToBagWishlistContainer;
    @NonNull
    public final android.widget.ImageView imageProduct;
    @NonNull
    public final android.widget.ImageView imageBadge;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    @NonNull
    public final android.widget.RelativeLayout leftLayout;
    @NonNull
    public final android.widget.RelativeLayout rlWishlist;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * A boxed Integer, so position can be null, and unboxing it into an int without a check would
     * throw NullPointerException.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery mFilterQuery;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product mProduct;
    @Bindable
    protected com.fsn.nykaa.model.objects.User mUser;

    /**
     * Two ImageViews, two LinearLayouts and two RelativeLayouts are passed by position. Swapping
     * either member of a pair compiles and misassigns the views.
     */
    protected AddToBagReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button, androidx.cardview.widget.CardView cvAddToBagWishlistContainer, android.widget.ImageView imageProduct, android.widget.ImageView imageBadge, android.widget.LinearLayout leftContainer, android.widget.LinearLayout rightContainer, android.widget.RelativeLayout leftLayout, android.widget.RelativeLayout rlWishlist, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.cvAddToBagWishlistContainer = cvAddToBagWishlistContainer;
        this.imageProduct = imageProduct;
        this.imageBadge = imageBadge;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftLayout = leftLayout;
        this.rlWishlist = rlWishlist;
        this.titleText = titleText;
    }

    /**
     * Abstract like the other three setters; getPosition reads mPosition, not any value the
     * subclass keeps elsewhere.
     */
    public abstract void setPosition(@Nullable Integer mPosition);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery mFilterQuery);

    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return mFilterQuery;
    }

    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product mProduct);

    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return mProduct;
    }

    public abstract void setUser(@Nullable com.fsn.nykaa.model.objects.User mUser);

    @Nullable
    public com.fsn.nykaa.model.objects.User getUser() {
        return mUser;
    }

    @NonNull
    public static AddToBagReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Unlike sibling bindings, this class offers
        // neither a parentless inflate nor bind(View).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddToBagReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the inflated root to root when a parent is given.
        return ViewDataBinding.<AddToBagReviewBinding>inflateInternal(inflater, R.layout.layout_addtobag_review, root, attachToRoot, component);
    }
}
