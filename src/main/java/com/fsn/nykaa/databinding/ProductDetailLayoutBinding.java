/*
 * Binds the product detail screen layout. One tree walk fills 86 slots, and the superclass
 * constructor receives the typed views plus eight child bindings created from included layouts; a
 * few container views are kept privately here. The children are registered as contained bindings,
 * and lifecycle owner, invalidation, pending checks and rebind passes are forwarded from this
 * binding to each of them in a fixed order. Seven children are observed local fields whose change
 * callbacks set one dirty bit each, and bit 0x80 marks a full invalidation. executeBindings clears
 * every bit and runs all children regardless of which bit was set.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ProductDetailLayoutBinding extends ProductDetailsV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the child binding for the include at slot 14 under parent slot 6. It is kept only
     * here, not in the superclass, and is not one of the seven observed local fields, so it has no
     * dirty bit. It is still invalidated, checked, given the lifecycle owner and executed with the
     * other children.
     */
    @Nullable
    private final com.fsn.nykaa.databinding.ContainerLinearBinding mboundView14;
    /**
     * Slots 4, 5 and 1 are containers without an entry in sViewsWithIds, so mapBindings finds them
     * by their layout tags. They are stored so the constructor can clear those tags. Slot 4 is the
     * parent of the includes at slots 15 and 16.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Bits 0x1 to 0x40 belong to the seven observed children in localFieldId order, and 0x80
     * belongs to a full invalidation. The value -1L starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    static {
        // 86 is the slot count. Each setIncludes call gives the parent slot, then, for every
        // included layout, its name, the slot that will hold its child binding and its layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(86);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pdp_toolbar"},
            new int[] {13},
            new int[] {R.layout.layout_pdp_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_connection_error"},
            new int[] {18},
            new int[] {R.layout.layout_connection_error});
        sIncludes.setIncludes(3, 
            new String[] {"layout_pdp_explore_more"},
            new int[] {17},
            new int[] {R.layout.layout_pdp_explore_more});
        // Slot 4 hosts two includes, filling slots 15 and 16 in the order listed.
        sIncludes.setIncludes(4, 
            new String[] {"rating_quantity_nykaa_d", "layout_pdp_trade_scheme"},
            new int[] {15, 16},
            new int[] {R.layout.rating_quantity_nykaa_d, R.layout.layout_pdp_trade_scheme});
        sIncludes.setIncludes(6, 
            new String[] {"nykaa_layout_vertical_divider"},
            new int[] {14},
            new int[] {R.layout.nykaa_layout_vertical_divider});
        sIncludes.setIncludes(7, 
            new String[] {"add_to_bag_layout"},
            new int[] {19},
            new int[] {R.layout.add_to_bag_layout});
        sIncludes.setIncludes(8, 
            new String[] {"add_to_wish_layout"},
            new int[] {20},
            new int[] {R.layout.add_to_wish_layout});
        // Id-mapped views take slots 9 to 12 and 21 to 85. That leaves 0 for the root, 1 to 8 for
        // containers found by tag (seven of them hosting includes) and 13 to 20 for the eight
        // child bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oos_divider1, 9);
        sViewsWithIds.put(R.id.oos_divider1_oos, 10);
        sViewsWithIds.put(R.id.oos_divider2_oos, 11);
        sViewsWithIds.put(R.id.oos_divider2, 12);
        // Numbering resumes at 21 because slots 13 to 20 are already taken by included layouts.
        sViewsWithIds.put(R.id.shadow_evelation, 21);
        sViewsWithIds.put(R.id.product_details_frame_layout, 22);
        sViewsWithIds.put(R.id.pb_incenter, 23);
        sViewsWithIds.put(R.id.product_layout, 24);
        sViewsWithIds.put(R.id.scrollview_contentView, 25);
        sViewsWithIds.put(R.id.pdp_top_section, 26);
        sViewsWithIds.put(R.id.pdp_image_section, 27);
        sViewsWithIds.put(R.id.multiple_image_pager, 28);
        sViewsWithIds.put(R.id.img_pro, 29);
        sViewsWithIds.put(R.id.ll_tryiton, 30);
        sViewsWithIds.put(R.id.tryiton_prd_img, 31);
        sViewsWithIds.put(R.id.tv_product_OOS, 32);
        sViewsWithIds.put(R.id.indicator_without_divider, 33);
        sViewsWithIds.put(R.id.btn_view_similar, 34);
        sViewsWithIds.put(R.id.circle_page_indicator_titles_small, 35);
        sViewsWithIds.put(R.id.oosView, 36);
        sViewsWithIds.put(R.id.indicator_view, 37);
        sViewsWithIds.put(R.id.circle_page_indicator_titles, 38);
        sViewsWithIds.put(R.id.related_offers_btn, 39);
        sViewsWithIds.put(R.id.featured_btn, 40);
        sViewsWithIds.put(R.id.product_title_text, 41);
        sViewsWithIds.put(R.id.layout_rating_review, 42);
        sViewsWithIds.put(R.id.imgsec_avg_ratings_bar, 43);
        sViewsWithIds.put(R.id.imgsec_product_ratingreview, 44);
        sViewsWithIds.put(R.id.imgsec_product_rating_count, 45);
        sViewsWithIds.put(R.id.price_layout, 46);
        sViewsWithIds.put(R.id.qty, 47);
        sViewsWithIds.put(R.id.tv_mrp, 48);
        sViewsWithIds.put(R.id.tv_product_price_text, 49);
        sViewsWithIds.put(R.id.tv_product_discount, 50);
        sViewsWithIds.put(R.id.customerOfferLayout, 51);
        sViewsWithIds.put(R.id.brand_offer_id, 52);
        sViewsWithIds.put(R.id.customer_discount, 53);
        sViewsWithIds.put(R.id.customerDiscountAmount, 54);
        sViewsWithIds.put(R.id.how, 55);
        sViewsWithIds.put(R.id.tv_price_desc, 56);
        sViewsWithIds.put(R.id.tv_xqtyavailable, 57);
        sViewsWithIds.put(R.id.dotted_line_view, 58);
        sViewsWithIds.put(R.id.rl_layout_options, 59);
        sViewsWithIds.put(R.id.shade_name_layout, 60);
        sViewsWithIds.put(R.id.tv_current_shade, 61);
        sViewsWithIds.put(R.id.tv_view_all_shades, 62);
        sViewsWithIds.put(R.id.rv_option_list, 63);
        sViewsWithIds.put(R.id.layout_price_divider, 64);
        sViewsWithIds.put(R.id.ll_sold_by, 65);
        sViewsWithIds.put(R.id.tv_sold_text, 66);
        sViewsWithIds.put(R.id.tv_sold_by, 67);
        sViewsWithIds.put(R.id.dotted_view_photo, 68);
        sViewsWithIds.put(R.id.rl_photo_desc, 69);
        sViewsWithIds.put(R.id.tv_photo_title, 70);
        sViewsWithIds.put(R.id.iv_photo_help, 71);
        sViewsWithIds.put(R.id.cv_add_to_bag_wishlist_container, 72);
        sViewsWithIds.put(R.id.nykaaDAddToCartView, 73);
        sViewsWithIds.put(R.id.llTsCurrentOffers, 74);
        sViewsWithIds.put(R.id.tvTsOfferNudge, 75);
        sViewsWithIds.put(R.id.clStockAlert, 76);
        sViewsWithIds.put(R.id.ivInfoIcon, 77);
        sViewsWithIds.put(R.id.tvStockAlert, 78);
        sViewsWithIds.put(R.id.priceDetails, 79);
        sViewsWithIds.put(R.id.margin, 80);
        sViewsWithIds.put(R.id.marginPrice, 81);
        sViewsWithIds.put(R.id.addToBagNykaaD, 82);
        sViewsWithIds.put(R.id.addToBagNykaaDSoldOut, 83);
        sViewsWithIds.put(R.id.minQtyAddedView, 84);
        sViewsWithIds.put(R.id.btn_disha, 85);
    }

    public ProductDetailLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 86 covers slots 0 to 85. mapBindings places each included layout's binding at its
        // declared slot, e.g. layout_pdp_toolbar under slot 1 ends up at slot 13, which the
        // superclass receives as a PdpToolbarBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    private ProductDetailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching the seven cases in onFieldChange.
        // Arguments follow the superclass parameter order, so slot numbers jump around, and
        // bindings[0] goes to the superclass as a CoordinatorLayout instead of being kept here.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[82]
            , (android.widget.Button) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.Button) bindings[34]
            , (com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator) bindings[38]
            , (com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[72]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[68]
            , (android.widget.Button) bindings[40]
            , (android.widget.TextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.RatingBar) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (com.fsn.nykaa.databinding.ProductDetailWebBinding) bindings[18]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[71]
            , (com.fsn.nykaa.databinding.CustomButtonRowBinding) bindings[19]
            , (com.fsn.nykaa.databinding.AddToWishBinding2) bindings[20]
            , (com.fsn.nykaa.databinding.SplitLayoutBinding) bindings[17]
            , (android.view.View) bindings[64]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView) bindings[84]
            , (com.fsn.nykaa.widget.CustomViewPager) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[73]
            , (com.fsn.nykaa.databinding.PriceSummaryBinding) bindings[15]
            , (com.fsn.nykaa.databinding.TradeOffersBinding) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[36]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.Button) bindings[39]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[63]
            , (com.fsn.nykaa.pdp.widgets.NykaaScrollViewExt) bindings[25]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.view.View) bindings[21]
            , (com.fsn.nykaa.databinding.PdpToolbarBinding) bindings[13]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[57]
            );
        // Each child binding is attached to this one as its container, so a rebind the child
        // requests is routed here and runs inside this binding's executeBindings.
        setContainedBinding(this.bindingConnectionError);
        setContainedBinding(this.linearAddToBag);
        setContainedBinding(this.linearAddToWishlist);
        setContainedBinding(this.includedExtra);
        // Container views held in superclass fields lose the tags mapBindings used to locate them,
        // which leaves their tags free.
        this.linearLayoutProdwish.setTag(null);
        this.linearLayoutWishlist.setTag(null);
        this.verticalDividerContainer.setTag(null);
        // The private containers from slots 1, 4 and 5 are read out of the array only so their
        // lookup tags can be cleared.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Slot 14's child is attached like the others, even though no superclass field refers to
        // it.
        this.mboundView14 = (com.fsn.nykaa.databinding.ContainerLinearBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.exploreMoreContainer.setTag(null);
        setContainedBinding(this.bindingRatingQuantity);
        setContainedBinding(this.bindingTradeScheme);
        this.productDetailsCoordinatorLayout.setTag(null);
        this.connectionErrorContainer.setTag(null);
        setContainedBinding(this.toolbarBind);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 sits above the seven per-child bits 0x1 to 0x40, so a full invalidation
                // stays distinguishable from any single child change.
                mDirtyFlags = 0x80L;
        }
        // Every contained child is invalidated too. The same eight children, in the same order,
        // appear in hasPendingBindings, setLifecycleOwner and executeBindings, so a new child has
        // to be added to all four to stay in step.
        toolbarBind.invalidateAll();
        mboundView14.invalidateAll();
        bindingRatingQuantity.invalidateAll();
        bindingTradeScheme.invalidateAll();
        includedExtra.invalidateAll();
        bindingConnectionError.invalidateAll();
        linearAddToBag.invalidateAll();
        linearAddToWishlist.invalidateAll();
        // Schedules one rebind of this binding; requests from the children also arrive here
        // because they are contained.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Its own flags are checked first. The children are then polled in order, and the
            // first with pending work ends the scan, so one dirty child makes this binding report
            // pending even when its own flags are 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBind.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (bindingRatingQuantity.hasPendingBindings()) {
            return true;
        }
        if (bindingTradeScheme.hasPendingBindings()) {
            return true;
        }
        if (includedExtra.hasPendingBindings()) {
            return true;
        }
        if (bindingConnectionError.hasPendingBindings()) {
            return true;
        }
        if (linearAddToBag.hasPendingBindings()) {
            return true;
        }
        if (linearAddToWishlist.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist here: any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children receive the same owner as this binding, in the same fixed order used by the
        // other forwarding methods.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBind.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        bindingRatingQuantity.setLifecycleOwner(lifecycleOwner);
        bindingTradeScheme.setLifecycleOwner(lifecycleOwner);
        includedExtra.setLifecycleOwner(lifecycleOwner);
        bindingConnectionError.setLifecycleOwner(lifecycleOwner);
        linearAddToBag.setLifecycleOwner(lifecycleOwner);
        linearAddToWishlist.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which observed child reported a change. Ids 0 to 6 follow the order
        // of the flag bits, and any other id returns false, so nothing is rebound. Example: id 3
        // casts the object to CustomButtonRowBinding and, for fieldId 0, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionErrorLayout((com.fsn.nykaa.databinding.ProductDetailWebBinding) object, fieldId);
            case 1 :
                return onChangeAddToWishLayout((com.fsn.nykaa.databinding.AddToWishBinding2) object, fieldId);
            case 2 :
                return onChangeTradeScheme((com.fsn.nykaa.databinding.TradeOffersBinding) object, fieldId);
            case 3 :
                return onChangeAddToBagLayout((com.fsn.nykaa.databinding.CustomButtonRowBinding) object, fieldId);
            case 4 :
                return onChangePdpToolbar((com.fsn.nykaa.databinding.PdpToolbarBinding) object, fieldId);
            case 5 :
                return onChangeRatingQuantity((com.fsn.nykaa.databinding.PriceSummaryBinding) object, fieldId);
            case 6 :
                return onChangePdpExploreMore((com.fsn.nykaa.databinding.SplitLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeConnectionErrorLayout(com.fsn.nykaa.databinding.ProductDetailWebBinding ConnectionErrorLayout, int fieldId) {
        // Any fieldId other than 0 leaves the flags alone and returns false, meaning this change
        // needs no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the connection error child; OR keeps the bits already set by
                    // other children or by invalidateAll.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddToWishLayout(com.fsn.nykaa.databinding.AddToWishBinding2 AddToWishLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTradeScheme(com.fsn.nykaa.databinding.TradeOffersBinding TradeScheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddToBagLayout(com.fsn.nykaa.databinding.CustomButtonRowBinding AddToBagLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePdpToolbar(com.fsn.nykaa.databinding.PdpToolbarBinding PdpToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingQuantity(com.fsn.nykaa.databinding.PriceSummaryBinding RatingQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // E.g. a fieldId 0 change on the rating quantity child while flags are 0x8
                    // leaves them at 0x28 and returns true.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePdpExploreMore(com.fsn.nykaa.databinding.SplitLayoutBinding PdpExploreMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 is the highest per-child bit; the next bit, 0x80, is reserved for
                    // invalidateAll.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets its bit again and is not wiped out.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run now, within this pass, in the same order as
        // invalidateAll. The cleared bits are never inspected, so every child runs no matter which
        // one changed.
        executeBindingsOn(toolbarBind);
        executeBindingsOn(mboundView14);
        executeBindingsOn(bindingRatingQuantity);
        executeBindingsOn(bindingTradeScheme);
        executeBindingsOn(includedExtra);
        executeBindingsOn(bindingConnectionError);
        executeBindingsOn(linearAddToBag);
        executeBindingsOn(linearAddToWishlist);
    }
    /* flag mapping
        flag 0 (0x1L): connectionErrorLayout
        flag 1 (0x2L): addToWishLayout
        flag 2 (0x4L): tradeScheme
        flag 3 (0x8L): addToBagLayout
        flag 4 (0x10L): pdpToolbar
        flag 5 (0x20L): ratingQuantity
        flag 6 (0x40L): pdpExploreMore
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
