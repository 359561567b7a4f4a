/*
 * Binds a Product and a few other variables to an add-to-bag row that can switch to a wishlist
 * side. Each setter stores its value where it is kept, sets a bit in mDirtyFlags and asks for a
 * rebind; executeBindings later takes a snapshot of the bits, clears them and updates only the
 * views whose inputs changed. The product's showWishlistButton flag decides which of two
 * containers is visible, and ProductListAdapter helpers fill the button and the title text. Three
 * ClickCallback objects built once in the constructor route clicks from the badge, the button and
 * the right container to onClicked. mDirtyFlags is shared by the setters and the binding pass and
 * is only read or written under synchronized(this).
 */
package com.fsn.nykaa.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.rate_and_review_bridge.RateAndReviewBridge;
import com.fsn.nykaa.superstore.R;

/**
 * Implements ClickHandler so each ClickCallback can call back into onClicked with its own source
 * id.
 */
public class AddToBagWishlistBinding extends AddToBagReviewBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are found by resource id rather than by tag, so the constructor never
        // clears their tags.
        sViewsWithIds.put(R.id.cv_add_to_bag_wishlist_container, 8);
        sViewsWithIds.put(R.id.rl_wishlist, 9);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public AddToBagWishlistBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 view slots from the root: slot 0 holds the root, slots
        // 1 to 7 are found by tag and slots 8 and 9 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddToBagWishlistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the tagged views once they are held in fields; these calls cover
        // slots 0 to 7 but not the id-found slots 8 and 9.
        this.button.setTag(null);
        this.imageProduct.setTag(null);
        this.imageBadge.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.leftLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        mCallback5 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        mCallback6 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 3);
        // Starts with only the invalidate-all bit 0x20 set, so the first binding pass sets
        // listeners, visibilities, drawables and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x20; every mask tested
                // in executeBindings includes 0x20, so no update is skipped.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map as 37 position, 39 product, 38 rateAndReview, 47 user, 20 filterQuery.
        // A value of the wrong class fails its cast with ClassCastException; an unknown id returns
        // false and changes nothing.
        if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (39 == variableId) {
            setProduct((Product) variable);
        }
        else if (38 == variableId) {
            setRateAndReview((RateAndReviewBridge) variable);
        }
        else if (47 == variableId) {
            setUser((User) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((FilterQuery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1 under the lock, then notifies observers of
     * property 37 and schedules a rebind.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Same order as setPosition, with bit 0x10 and property id 20.
     */
    public void setFilterQuery(@Nullable FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the dirty bits in one locked step, so a setter that runs during this
        // pass sets bits that wait for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mProduct once, so every step below works on the same product even if setProduct
        // runs meanwhile.
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        boolean productShowWishlistButton = false;
        int leftContainerVisibility = 0;
        int rightContainerVisibility = 0;
        Drawable imageBadgeDrawable = null;
        Drawable imageProductDrawable = null;

        // Mask 0x26 is product (0x2), rateAndReview (0x4) or a full invalidate (0x20). After only
        // setRateAndReview, for example flags 0x4, drawables and text are reloaded while the
        // nested 0x22 test skips the visibility work.
        if ((dirtyFlags & 0x26L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                // With a null product the flag stays false, so the left container is shown and the
                // right one is hidden.
                if (product != null) {
                    // read product.showWishlistButton
                    productShowWishlistButton = product.showWishlistButton;
                }
                if (productShowWishlistButton) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
                // the wishlist side is shown instead of the left container when the product allows it
                rightContainerVisibility = productShowWishlistButton ? android.view.View.VISIBLE : android.view.View.GONE;
                // Worked case: showWishlistButton true gives right VISIBLE and left GONE; false
                // gives the reverse, so exactly one of the two containers shows.
                leftContainerVisibility = productShowWishlistButton ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            dirtyFlags |= 0x1400L;
            // Both images get the same drawable, loaded by its numeric resource id through
            // AppCompatResources against each view's own context.
            imageBadgeDrawable = AppCompatResources.getDrawable(this.imageBadge.getContext(), 2131231795);
            imageProductDrawable = AppCompatResources.getDrawable(this.imageProduct.getContext(), 2131231795);
        }
        // Listeners are set only on a full invalidate (0x20), since the callback objects are final
        // and never change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(mCallback5);
            this.imageBadge.setOnClickListener(mCallback4);
            this.rightContainer.setOnClickListener(mCallback6);
        }
        // Applied only when the product changed or on a full invalidate, so the visibility locals,
        // which default to 0 (VISIBLE), are written to views only after they were computed above.
        if ((dirtyFlags & 0x22L) != 0) {
            ProductListAdapter.setButtonBackground(this.button, product);
            ProductListAdapter.bindAddButton(this.button, product);
            this.leftContainer.setVisibility(leftContainerVisibility);
            this.rightContainer.setVisibility(rightContainerVisibility);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageProduct, imageProductDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageBadge, imageBadgeDrawable);
            // The title text is rebuilt from the product; the third argument is passed as null.
            ProductListAdapter.setWishlistText(this.titleText, product, null);
        }
    }

    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // clicks are not handled by this binding
    }
    // setters
    public void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setRateAndReview(@Nullable RateAndReviewBridge RateAndReview) {
        // only marks the binding dirty; the value is not kept
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setUser(@Nullable com.fsn.nykaa.model.objects.User User) {
        // Stores the user without setting a dirty bit or requesting a rebind, so by itself it does
        // not update any view.
        this.mUser = User;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
