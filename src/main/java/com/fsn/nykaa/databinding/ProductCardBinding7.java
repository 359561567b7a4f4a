/*
 * Binds a recommendation product card: ten variables arrive through setVariable or their typed
 * setters, and executeBindings pushes them into the card's views through static binding adapters.
 * The best-price handler and loader animation setters only store their value. Each other setter
 * stores its value and sets its own dirty bit: cart quantity 0x1, position 0x2, max quantity 0x4,
 * product 0x8, cart action handler 0x10, cart item handler 0x20, filter query 0x80 and tracker
 * 0x100. It then notifies observers under the same id that setVariable matches and requests a
 * rebind; invalidateAll sets 0x400. executeBindings snapshots and clears the flags under the lock,
 * then runs only the adapter calls whose mask intersects the snapshot, so a change to one variable
 * rebinds only the views that depend on it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;

public class ProductCardBinding7 extends HomeRecommendationItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Id lookups fill slots 8 to 24; slots 1 to 7 come from views tagged in the layout rather
        // than from this id table.
        viewIds.put(com.fsn.nykaa.superstore.R.id.clRootLayout, 8);
        viewIds.put(com.fsn.nykaa.superstore.R.id.cl_recommendation_widget_card, 9);
        viewIds.put(com.fsn.nykaa.superstore.R.id.iv_image, 10);
        viewIds.put(com.fsn.nykaa.superstore.R.id.cl_profit_margin, 11);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_profit_margin, 12);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_variant, 13);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_mrp, 14);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tvBestPriceDropDown, 15);
        viewIds.put(com.fsn.nykaa.superstore.R.id.viewBbApplied, 16);
        viewIds.put(com.fsn.nykaa.superstore.R.id.v_arrow_down, 17);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_price, 18);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_price_per_piece, 19);
        viewIds.put(com.fsn.nykaa.superstore.R.id.sliding_shimmer, 20);
        viewIds.put(com.fsn.nykaa.superstore.R.id.iv_price_drop_icon, 21);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tv_price_drop, 22);
        viewIds.put(com.fsn.nykaa.superstore.R.id.ivInfoIcon, 23);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tvStockAlert, 24);
    }

    public ProductCardBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0, tagged views at 1 to 7 and id-mapped views at 8 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIds));
    }

    private ProductCardBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the superclass, not slot order: the CartRangeAddViewV2 comes
        // from slot 5, and the clRootLayout view from slot 8 sits fifth.
        super(bindingComponent, root, 0
                , (CartRangeAddViewV2) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[10]
                , (ImageView) bindings[23]
                , (AppCompatImageView) bindings[21]
                , (RelativeLayout) bindings[3]
                , (View) bindings[4]
                , (RecyclerView) bindings[7]
                , (View) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[24]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (View) bindings[17]
                , (View) bindings[16]
        );
        // The views whose tags are cleared here are exactly the ones executeBindings writes to:
        // cartRangeAddView, clContainer, llBuyContainer, clTopbadgeWidget, lowerLine, rvWatch and
        // tvTopbadge.
        this.cartRangeAddView.setTag(null);
        this.clContainer.setTag(null);
        this.llBuyContainer.setTag(null);
        this.clTopbadgeWidget.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lowerLine.setTag(null);
        this.rvWatch.setTag(null);
        this.tvTopbadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, leaving only the 0x400 bit, which
            // executeBindings treats as a change to every variable.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids that are not listed leave variableSet false, so the caller learns that this binding
        // has no such variable; a value of the wrong type for a listed id fails at the cast.
        boolean variableSet = true;
        if (37 == variableId) {
            setCartQuantity((java.lang.Integer) variable);
        } else if (52 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (51 == variableId) {
            setMaxQuantity((java.lang.Integer) variable);
        } else if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        } else if (10 == variableId) {
            setCartActionHandler((com.fsn.nykaa.cart2.main.presentation.CartViewModel) variable);
        } else if (9 == variableId) {
            setCartItemHandler((com.fsn.nykaa.cart2.main.presentation.CartActionListener) variable);
        } else if (5 == variableId) {
            setBestPriceHandler((com.fsn.nykaa.bestprice.presentation.BestPriceViewModel) variable);
        } else if (18 == variableId) {
            setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
        } else if (13 == variableId) {
            setClevertapTracker((com.fsn.nykaa.clevertap.PushClevertapEventViewModel) variable);
        } else if (24 == variableId) {
            setLoaderAnimation((com.fsn.imageloader.lottie.ILottieAnimationCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCartQuantity(@Nullable java.lang.Integer CartQuantity) {
        // The value is stored before the bit is set and the rebind requested, so the next
        // executeBindings reads the new value; notifyPropertyChanged uses 37, the same id that
        // setVariable routes here.
        this.mCartQuantity = CartQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setMaxQuantity(@Nullable java.lang.Integer MaxQuantity) {
        this.mMaxQuantity = MaxQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product Product) {
        this.mProduct = Product;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setCartActionHandler(@Nullable com.fsn.nykaa.cart2.main.presentation.CartViewModel CartActionHandler) {
        this.mCartActionHandler = CartActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setCartItemHandler(@Nullable com.fsn.nykaa.cart2.main.presentation.CartActionListener CartItemHandler) {
        this.mCartItemHandler = CartItemHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setBestPriceHandler(@Nullable com.fsn.nykaa.bestprice.presentation.BestPriceViewModel BestPriceHandler) {
        this.mBestPriceHandler = BestPriceHandler;
    }
    @Override
    public void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClevertapTracker(@Nullable com.fsn.nykaa.clevertap.PushClevertapEventViewModel ClevertapTracker) {
        this.mClevertapTracker = ClevertapTracker;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLoaderAnimation(@Nullable com.fsn.imageloader.lottie.ILottieAnimationCallback LoaderAnimation) {
        this.mLoaderAnimation = LoaderAnimation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and then zeroed under the lock, so setter calls made while binding
        // runs set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The unboxed copies stay 0 when their mask misses, but they are only passed on inside
        // blocks guarded by the same masks.
        int cartQuantityBoxed0 = 0;
        int maxQuantityBoxed0 = 0;
        int positionBoxed0 = 0;
        java.lang.Integer cartQuantity = mCartQuantity;
        java.lang.Integer position = mPosition;
        java.lang.Integer maxQuantity = mMaxQuantity;
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        com.fsn.nykaa.cart2.main.presentation.CartViewModel cartActionHandler = mCartActionHandler;
        com.fsn.nykaa.cart2.main.presentation.CartActionListener cartItemHandler = mCartItemHandler;
        com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
        com.fsn.nykaa.clevertap.PushClevertapEventViewModel clevertapTracker = mClevertapTracker;

        java.lang.String productProductTitle = null;

        // each mask covers the variables a binding call depends on, plus the invalidate-all bit 0x400
        if ((dirtyFlags & 0x5bbL) != 0) {
            // safeUnbox turns a null Integer into 0, so an unset cart quantity or position reaches
            // bindCartRange as 0.
            cartQuantityBoxed0 = ViewDataBinding.safeUnbox(cartQuantity);
            positionBoxed0 = ViewDataBinding.safeUnbox(position);
        }
        // 0x40c is max quantity 0x4, product 0x8 and the 0x400 bit.
        if ((dirtyFlags & 0x40cL) != 0) {
            maxQuantityBoxed0 = ViewDataBinding.safeUnbox(maxQuantity);
        }
        // Since 0x408 lies within 0x5bf, the test reduces to "product or invalidate-all changed";
        // for example, flags of 0x1 pass the first mask but fail 0x408, so the title is not read.
        if (((dirtyFlags & 0x5bfL) != 0) && ((dirtyFlags & 0x408L) != 0)) {

                // A null product leaves the title null, which setText shows as empty text.
                if (product != null) {
                    productProductTitle = product.name;
                }
        }
        // Example: a setCartQuantity call leaves the flags at 0x1; 0x1 & 0x5bb is nonzero, so
        // bindCartRange runs, while 0x1 & 0x40c and 0x1 & 0x408 are zero, so the other adapters
        // are skipped.
        if ((dirtyFlags & 0x5bbL) != 0) {
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindCartRange(this.cartRangeAddView, product, cartQuantityBoxed0, cartActionHandler, cartItemHandler, positionBoxed0, filterQuery, clevertapTracker);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindBestPriceLabel(this.clContainer, product, maxQuantityBoxed0);
        }
        // Only the product bit 0x8 or the 0x400 bit reaches these five calls, and apart from its
        // target view each one reads nothing but the product or its name.
        if ((dirtyFlags & 0x408L) != 0) {
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindStockAlert(this.llBuyContainer, product);
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindPriceDrop(this.clTopbadgeWidget, product);
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindPriceDropNudge(this.lowerLine, product);
            com.fsn.nykaa.plp2.presentation.viewholder.ProductCardViewHolder.bindPdtTags(this.rvWatch, product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopbadge, productProductTitle);
        }
    }
}
