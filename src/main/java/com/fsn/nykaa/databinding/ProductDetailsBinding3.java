/*
 * Finds the views of a product detail layout and passes them to its superclass constructor: a
 * product image and tag list, a best-price progress section, trade-scheme and offer groups, and
 * recycler lists. The public constructor walks the inflated tree once with mapBindings into a
 * 52-slot array, using the static id-to-slot table. The private constructor then casts each slot
 * to its view type. The layout has no variables, so the only binding state is one dirty-flag word.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductDetailsBinding3 extends com.fsn.nykaa.databinding.BestPriceSheetBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and fills slots only from
     * the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // indexes run from 1 to 51, which is why mapBindings is sized 52. Each index appears once;
        // reusing an index would make two views compete for one slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupDetails, 1);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.viewSeparator, 2);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.llProductDetails, 3);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.imgProduct, 4);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rvPdtTags, 5);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvProductName, 6);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvPackSize, 7);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.dot, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvMoq, 9);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rvSizeOption, 10);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.detailsSeparator, 11);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.clBestPriceProgress, 12);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupBpProgress, 13);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.llCurrentPriceToolTipMoveAbleWindow, 14);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.llCurrentPriceToolTip, 15);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvCurrentPriceLabel, 16);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvCurrentPrice, 17);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.llCurrentPricePointerMoveAbleWindow, 18);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivCurrentPricePointer, 19);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.contentProgress, 20);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivProgressIndicator, 21);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvMrp, 22);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvMrpLabel, 23);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestPrice, 24);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestPriceLabel, 25);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.barrierTop, 26);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.clOfferDetails, 27);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBpLabel, 28);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivBpAchieved, 29);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupBestTS, 30);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivBestTradeScheme, 31);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestTsMsg, 32);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestTsProfitMargin, 33);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvAddTsCount, 34);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.verticalSeparator, 35);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupBestOffer, 36);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivBestOffer, 37);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestOfferMsg, 38);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvBestProfitMargin, 39);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvRedirectToPLP, 40);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvOtherOffer, 41);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvSchemeBrandOffer, 42);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rvOtherTs, 43);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvCartOffers, 44);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rvCartOffers, 45);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.clNoBestOffer, 46);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ivNoOffers, 47);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.tvNoTsMessage, 48);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupOtherTSOffer, 49);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.groupCartOffer, 50);
        // This id comes from a dependency's R class, not the app's own. A view using that id still
        // lands in slot 51 and is passed to the superclass as a ProgressBar.
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 51);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    /**
     * This constructor binds an already inflated root. mapBindings scans the tree once and returns
     * the views by slot, with the root at index 0.
     */
    public ProductDetailsBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument reads a fixed slot, so every cast and its position must agree with both
     * sViewsWithIds and the superclass parameter order. For example, slot 26 (barrierTop) goes
     * first as a Barrier, and slot 12 (clBestPriceProgress) follows as a ConstraintLayout. The 0
     * before them is the local field count, because nothing here is observed.
     */
    private ProductDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[20]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[50]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[49]
            , (com.fsn.nykaa.widget.DynamicImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (com.fsn.imageloader.lottie.NykaaLottieAnimationLoader) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[2]
            );
        // The root NestedScrollView, held in slot 0, is kept only in this class rather than passed
        // to the superclass.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried for binding lookup, which frees the view's tag for other
        // uses once it is bound.
        this.scrollView.setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding(root)
        // finds it later.
        setRootTag(root);
        // This runs only after every field is assigned, because the rebind it schedules calls
        // executeBindings on this instance. It also replaces the all-ones starting value of
        // mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout has. Setting it is enough to make
                // hasPendingBindings return true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations in a row end in one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock as the writers, so it sees flags that invalidateAll set on
        // another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored: nothing is stored, and the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and a change notification never
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire binding pass. No expressions are evaluated, so the
        // views keep whatever state callers have set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
