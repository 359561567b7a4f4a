/*
 * Binds a product list item. The setters store the product, listener, filter query, hidden flag
 * and position, OR in a dirty bit and request a rebind. executeBindings turns a snapshot of those
 * values into texts, visibilities, an image load and click wiring through ProductListAdapter
 * helpers. Bits 0x1, 0x2, 0x8, 0x10 and 0x20 belong to those five setters and 0x80 to
 * invalidateAll, so each group of views is rewritten only when one of its inputs changed. Clicks
 * on the thumbnail and the add button come back through _internalCallbackOnClicked, which reads
 * the current fields and forwards them to the ProductActions listener.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.superstore.R;

public class ProductItemBinding7 extends ProductItemBase implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The two guidelines have no bound expressions and are found by id
        // into slots 14 and 15; slots 0 to 13 are the root and the bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_right, 14);
        sViewsWithIds.put(R.id.guideline_left, 15);
    }
    /**
     * Starts at -1, so the item reports pending bindings before its first pass.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor. ClickCallback ids 2 and 1 come back to
     * _internalCallbackOnClicked as the source id.
     */
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback80;

    public ProductItemBinding7(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, indexes 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because there are no observable fields. The casts follow
        // ProductItemBase's parameter order, so the slot numbers are not in sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags the layout used to locate the bound views during mapBindings.
        this.addButton.setTag(null);
        this.packIcon.setTag(null);
        this.packSizeLayout.setTag(null);
        this.productThumbnail.setTag(null);
        this.ratingGroup.setTag(null);
        this.productImage.setTag(null);
        this.groupContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.discountTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.productName.setTag(null);
        this.txtPackSize.setTag(null);
        this.txtRating.setTag(null);
        this.txtRatingCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        mCallback80 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 128 is 0x80, the full-rebind bit. Every mask in executeBindings includes it, so
                // one full pass rewrites every view group.
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids must match the notifyPropertyChanged ids in the setters. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (39 == variableId) {
            setProduct((Product) variable);
        }
        else if (38 == variableId) {
            setProductListener((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
        }
        else if (47 == variableId) {
            setUser((com.fsn.nykaa.model.objects.User) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((FilterQuery) variable);
        }
        else if (25 == variableId) {
            setHidden((boolean) variable);
        }
        else if (37 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (45 == variableId) {
            setStoreModel((com.fsn.nykaa.firebase.remoteconfig.model.StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets observers of this binding see the change, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setProductListener(com.fsn.nykaa.nykaabase.product.ProductActions productListener) {
        this.mProductListener = productListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Stores the value only, with no dirty bit and no rebind. executeBindings does not read mUser,
     * so setting a user alone changes no view.
     */
    public void setUser(com.fsn.nykaa.model.objects.User user) {
        this.mUser = user;
    }
    public void setFilterQuery(com.fsn.nykaa.api.FilterQuery filterQuery) {
        this.mFilterQuery = filterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setHidden(boolean hidden) {
        this.mHidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * As with setUser, mStoreModel is stored but executeBindings does not read it.
     */
    public void setStoreModel(com.fsn.nykaa.firebase.remoteconfig.model.StoreModel storeModel) {
        this.mStoreModel = storeModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a setter running during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Product product = mProduct;
        ProductActions productListener = mProductListener;
        FilterQuery filterQuery = mFilterQuery;
        boolean hidden = mHidden;
        java.lang.Integer position = mPosition;
        java.lang.String productName = null;
        java.lang.String productPackSize = null;
        java.lang.String productImageUrl = null;
        java.lang.String discountText = null;
        java.lang.String ratingText = null;
        java.lang.String ratingCountText = null;
        int productDiscount = 0;
        double productRating = 0.0;
        int productRatingCount = 0;
        boolean ratingPositive = false;
        boolean ratingNegative = false;
        boolean packSizeEmpty = false;
        boolean hasPackSize = false;
        int discountVisibility = 0;
        int packSizeVisibility = 0;
        int ratingGroupVisibility = 0;
        int positionInt = 0;
        int addButtonVisibility = 0;
        int packIconVisibility = 0;
        int packSizeLayoutVisibility = 0;

        // 0xab is 0x80|0x20|0x8|0x2|0x1: full rebind, position, filter query, listener or product.
        // These are exactly the inputs of bindGroupClick at the end.
        if ((dirtyFlags & 0xabL) != 0) {

            // 0x81 means the product changed or a full rebind is due, and everything derived from
            // the product is recomputed only then. With a null product the defaults stay: name,
            // pack size and image null, discount 0, rating 0.0, count 0.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (product != null) {
                        productName = product.name;
                        productDiscount = product.discount;
                        productRating = product.rating;
                        productRatingCount = product.ratingCount;
                        productPackSize = product.packSize;
                        productImageUrl = product.imageUrl;
                    }

                    // Example: a discount of 25 gives "25% Off" and a visible discount view. A
                    // discount of 0 still builds "0% Off", but the view is set to GONE.
                    int roundedDiscount = Math.round(productDiscount);
                    // Both tests fail for a rating of exactly 0.0, so a zero rating hides the
                    // rating group but never counts as negative.
                    ratingPositive = productRating > 0.0;
                    ratingNegative = productRating < 0.0;
                    java.lang.String ratingValue = java.lang.String.valueOf(productRating);
                    java.lang.String ratingCountValue = java.lang.String.valueOf(productRatingCount);
                    packSizeEmpty = TextUtils.isEmpty(productPackSize);
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= ratingPositive ? 0x808000L : 0x404000L;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= ratingNegative ? 0x2000L : 0x1000L;
                }
                    discountText = roundedDiscount + "% Off";
                    ratingGroupVisibility = ratingPositive ? View.VISIBLE : View.GONE;
                    hasPackSize = !packSizeEmpty;
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= roundedDiscount > 0 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    dirtyFlags |= hasPackSize ? 0x200L : 0x100L;
                }
                    discountVisibility = roundedDiscount > 0 ? View.VISIBLE : View.GONE;
                    // Example: rating 4.2 and count 130 give "4.2/5" and "(130)". String.valueOf
                    // keeps the double's decimal form, so a rating of 4 shows as "4.0/5".
                    ratingText = ratingValue + "/" + "5";
                    ratingCountText = "(" + ratingCountValue + ")";
                    packSizeVisibility = hasPackSize ? View.VISIBLE : View.GONE;
            }
            // safeUnbox turns a null position into 0.
            positionInt = ViewDataBinding.safeUnbox(position);
        }

        // 0x90 is the hidden bit 0x10 or a full rebind. A change to hidden alone only touches the
        // add button's visibility.
        if ((dirtyFlags & 0x90L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= hidden ? 0x20000L : 0x10000L;
            }
            // When hidden is true the add button is removed from the layout with GONE, not just
            // made invisible.
            addButtonVisibility = hidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // the separator icon needs a positive rating and a pack size
            boolean showPackIcon = ratingPositive && hasPackSize;
            // The pack size row disappears only when the rating is negative and the pack size is
            // empty. Example: rating 0.0 with an empty pack size keeps the row VISIBLE, while
            // packIcon, ratingGroup and txtPackSize all go GONE.
            boolean hidePackSizeLayout = ratingNegative && packSizeEmpty;
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= hidePackSizeLayout ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= showPackIcon ? 0x800L : 0x400L;
            }
            packIconVisibility = !showPackIcon ? View.GONE : View.VISIBLE;
            packSizeLayoutVisibility = hidePackSizeLayout ? View.GONE : View.VISIBLE;
        }

        // Only the full-rebind bit attaches the listeners, so this happens on the first pass after
        // construction, not on every product change. The callbacks read the fields at click time
        // anyway.
        if ((dirtyFlags & 0x80L) != 0) {
            this.addButton.setOnClickListener(mCallback81);
            this.productThumbnail.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.addButton.setVisibility(addButtonVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The product is passed as is and may be null when none was set; the same holds for
            // productImageUrl at the image load.
            ProductListAdapter.bindAddButton(this.addButton, product);
            this.packIcon.setVisibility(packIconVisibility);
            this.packSizeLayout.setVisibility(packSizeLayoutVisibility);
            this.ratingGroup.setVisibility(ratingGroupVisibility);
            ProductListAdapter.loadPlaceholderImage(this.productImage, productImageUrl);
            TextViewBindingAdapter.setText(this.discountTextView, discountText);
            this.discountTextView.setVisibility(discountVisibility);
            // The price colour is R.color.text_hint, resolved against the price view.
            ProductListAdapter.bindPriceWithColor(this.priceTextView, product, ViewDataBinding.getColorFromResource(this.priceTextView, R.color.text_hint));
            TextViewBindingAdapter.setText(this.productName, productName);
            TextViewBindingAdapter.setText(this.txtPackSize, productPackSize);
            this.txtPackSize.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(this.txtRating, ratingText);
            TextViewBindingAdapter.setText(this.txtRatingCount, ratingCountText);
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // The second argument is always true. The position arrives as positionInt, which is 0
            // when no position was set.
            ProductListAdapter.bindGroupClick(this.groupContainer, true, positionInt, product, filterQuery, productListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        Product product = mProduct;
        ProductActions productListener = mProductListener;
        FilterQuery filterQuery = mFilterQuery;
        java.lang.Integer position = mPosition;

        // sourceId matches the id given to each ClickCallback: 1 is the thumbnail and 2 is the add
        // button.
        switch(sourceId) {
            case 1: {
                // productListener.openProductDetail(product)
                if (productListener != null) {
                    productListener.openProductDetail(product);
                }
                break;
            }
            case 2: {
                // productListener.openProductDetailFromList
                if (productListener != null) {
                    // The position is passed boxed here and may be null, unlike the unboxed value
                    // used in executeBindings. The second argument is always an empty string.
                    productListener.openProductDetailFromList(product, "", filterQuery, position
                    );
                }
                break;
            }
        }
    }
}
