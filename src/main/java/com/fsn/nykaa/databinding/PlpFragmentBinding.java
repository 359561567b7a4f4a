/*
 * Binds the product listing screen: an app bar with two header includes, a connection error
 * include, a filter bar and cart bar include, the product RecyclerView and several views found by
 * id. Three variables come from outside. plpFragment is used only by the scroll-to-top click.
 * showFilters and showTabs together choose the list's bottom padding, and together with
 * isCartBottomBarVisible they decide whether the cart bar shows. The three variable setters OR a
 * dirty bit and request a rebind. executeBindings copies and clears those bits, derives branch
 * bits, updates only the views whose inputs changed, then runs the five includes.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.superstore.R;

public class PlpFragmentBinding extends BasePlpFragmentBinding implements ClickCallback.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots in all. Slot 1 (the app bar) holds the listing header include at slot 7 and the
        // top banner include at 18, slot 2 holds the connection error include at 8, and slot 4
        // holds the filter bar and cart bar includes at 9 and 10. Slot 6 is unused.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1,
                new String[] {"layout_plp_list_header_v2", "layout_plp_list_header"},
                new int[] {7, 18},
                new int[] {R.layout.layout_plp_list_header_v2,
                        R.layout.layout_plp_list_header});
        sIncludes.setIncludes(2,
                new String[] {"layout_connection_error"},
                new int[] {8},
                new int[] {R.layout.layout_connection_error});
        sIncludes.setIncludes(4,
                new String[] {"layout_filter_bar_v2", "layout_cart_bottom_bar"},
                new int[] {9, 10},
                new int[] {R.layout.layout_filter_bar_v2,
                        R.layout.layout_cart_bottom_bar});
        // Views found by id fill slots 11 to 22, except 18, which the top banner include takes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_product_parentLayout, 11);
        sViewsWithIds.put(R.id.cl_plp, 12);
        sViewsWithIds.put(R.id.rv_guided_search_list, 13);
        sViewsWithIds.put(R.id.tv_loading_product_count, 14);
        sViewsWithIds.put(R.id.fragment_loyalty_nudge, 15);
        sViewsWithIds.put(R.id.fragment_offer_nudges, 16);
        sViewsWithIds.put(R.id.pb_incenter, 17);
        sViewsWithIds.put(R.id.filter_recycler, 19);
        sViewsWithIds.put(R.id.layout_category_overlay, 20);
        sViewsWithIds.put(R.id.snackbar_container, 21);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView04;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    // listeners
    private android.view.View.OnClickListener mCallback4;

    public PlpFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 23 slots from the inflated root; the private constructor then
        // reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlpFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields: localFieldId 0 to 4 in onFieldChange map to the five included
        // bindings.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.fsn.nykaa.databinding.CartBottomBarBinding) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (com.fsn.nykaa.databinding.SortFilterBarBinding2) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (com.fsn.nykaa.databinding.ProductDetailWebBinding) bindings[8]
            , (android.view.View) bindings[20]
            , (com.fsn.nykaa.databinding.PlpListHeaderV2Binding) bindings[7]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22]
            , (com.fsn.nykaa.databinding.LayoutPlpListHeaderBinding) bindings[18]
            , (android.widget.TextView) bindings[14]
            );
        // Views bound from the layout have their binding tags cleared once mapped. Includes are
        // linked with setContainedBinding instead, so this binding drives their rebinds.
        this.appBarLayout.setTag(null);
        setContainedBinding(this.cartBottomBar);
        setContainedBinding(this.filterBar);
        setContainedBinding(this.internetErrorLayout);
        this.scrollToTopLayout.setTag(null);
        setContainedBinding(this.listHeader);
        setContainedBinding(this.topBannerLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView04 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView04.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView1.setTag(null);
        this.rvProductList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is invalidate all. It lies inside both the 0xe0 and 0xc0 masks, so a full
                // pass recomputes the padding and the cart bar visibility as well as setting the
                // click listener; each include is invalidated too.
                mDirtyFlags = 0x80L;
        }
        listHeader.invalidateAll();
        internetErrorLayout.invalidateAll();
        filterBar.invalidateAll();
        cartBottomBar.invalidateAll();
        topBannerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any of the five includes has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listHeader.hasPendingBindings()) {
            return true;
        }
        if (internetErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (filterBar.hasPendingBindings()) {
            return true;
        }
        if (cartBottomBar.hasPendingBindings()) {
            return true;
        }
        if (topBannerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The generated ids are 30 for plpFragment, 19 for showFilters and 8 for showTabs. A Boolean
     * variable given another type throws ClassCastException, and any other id returns false with
     * nothing set. isCartBottomBarVisible has no id here and is reached only through its setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setPlpFragment((PlpFragment) variable);
        }
        else if (19 == variableId) {
            setShowFilters((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setShowTabs((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlpFragment(@Nullable PlpFragment plpFragment) {
        this.plpFragment = plpFragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setShowTabs(@Nullable java.lang.Boolean showTabs) {
        this.showTabs = showTabs;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Set by the screen from the cart's total: shows or hides the cart bar at once, whatever
     * showTabs last made of it.
     */
    @Override
    public void setIsCartBottomBarVisible(@Nullable java.lang.Boolean isCartBottomBarVisible) {
        // Applies visibility at once, with no dirty bit, and null unboxes to false and hides the
        // bar. The next pass that touches the 0xc0 mask sets the visibility again from both
        // values, so a bar shown here while showTabs is false stays only until then.
        this.isCartBottomBarVisible = isCartBottomBarVisible;
        this.cartBottomBar.getRoot().setVisibility(
                androidx.databinding.ViewDataBinding.safeUnbox(isCartBottomBarVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    @Override
    public void setShowFilters(@Nullable java.lang.Boolean showFilters) {
        // Marks 0x20, which falls only in the 0xe0 mask: a filters change recomputes the padding
        // but not the cart bar visibility.
        this.showFilters = showFilters;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 each OR one bit into the flags, 0x1, 0x2, 0x4 and 0x8 in turn, when
        // the include reports fieldId 0. They then return true so the base class schedules a
        // rebind; field 4 never does.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((com.fsn.nykaa.databinding.PlpListHeaderV2Binding) object, fieldId);
            case 1 :
                return onChangeHeader((com.fsn.nykaa.databinding.ProductDetailWebBinding) object, fieldId);
            case 2 :
                return onChangeFilterBar((com.fsn.nykaa.databinding.CartBottomBarBinding) object, fieldId);
            case 3 :
                return onChangeCartBar((com.fsn.nykaa.databinding.SortFilterBarBinding2) object, fieldId);
            case 4 :
                // The top banner binds no variables, so a change in it needs no rebind here.
                return false;
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.fsn.nykaa.databinding.PlpListHeaderV2Binding ErrorLayout, int fieldId) {
        // Only fieldId 0 dirties this binding; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.fsn.nykaa.databinding.ProductDetailWebBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterBar(com.fsn.nykaa.databinding.CartBottomBarBinding FilterBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartBar(com.fsn.nykaa.databinding.SortFilterBarBinding2 CartBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listHeader.setLifecycleOwner(lifecycleOwner);
        internetErrorLayout.setLifecycleOwner(lifecycleOwner);
        filterBar.setLifecycleOwner(lifecycleOwner);
        cartBottomBar.setLifecycleOwner(lifecycleOwner);
        topBannerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during the pass marks a
        // fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one set of values.
        java.lang.Boolean showFilters = this.showFilters;
        java.lang.Boolean showTabs = this.showTabs;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFilters = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowTabs = false;
        float androidRootLayoutResourcesGetDimensionRDimenDimen60Ba = 0f;
        int showTabsViewVISIBLEViewGONE = 0;
        float androidRootLayoutResourcesGetDimensionRDimenMarginMarginB = 0f;

        // 0xe0 covers invalidate all, showTabs and showFilters. The showFilters result sets branch
        // bit 0x200 when true or 0x100 when false, in the local copy only.
        if ((dirtyFlags & 0xe0L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showFilters)
                androidxDatabindingViewDataBindingSafeUnboxShowFilters = androidx.databinding.ViewDataBinding.safeUnbox(showFilters);
            if((dirtyFlags & 0xe0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowFilters) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0xc0 covers invalidate all and showTabs. Bit 0x100 is set only when showFilters is
        // false, which is when the tab-dependent padding is needed. The local visibility is
        // VISIBLE or GONE from showTabs.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showTabs)
                androidxDatabindingViewDataBindingSafeUnboxShowTabs = androidx.databinding.ViewDataBinding.safeUnbox(showTabs);
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowTabs) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowTabs) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(showTabs) ? View.VISIBLE : View.GONE
                showTabsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowTabs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only when showFilters is false. It unboxes showTabs again because the 0xc0 block
        // may not have run: a showFilters-only change sets just 0x20. It then picks dimen_60 or
        // dimen_0.
        if ((dirtyFlags & 0x100L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showTabs)
                androidxDatabindingViewDataBindingSafeUnboxShowTabs = androidx.databinding.ViewDataBinding.safeUnbox(showTabs);
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowTabs) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowTabs) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(showTabs) ? @dimen/dimen_60 : @dimen/dimen_0
                androidRootLayoutResourcesGetDimensionRDimenDimen60Ba = ((androidxDatabindingViewDataBindingSafeUnboxShowTabs) ? (rvProductList.getResources().getDimension(R.dimen.dimen_60)) : (rvProductList.getResources().getDimension(R.dimen.dimen_0)));
        }
        // The padding is margin_50dp when filters show, otherwise the value chosen above. Example:
        // showFilters false and showTabs true set 0x100 and give dimen_60, while showFilters true
        // gives margin_50dp whatever showTabs is.
        if ((dirtyFlags & 0xe0L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showFilters) ? @dimen/margin_50dp : (showTabs ? @dimen/dimen_60 : @dimen/dimen_0)
                androidRootLayoutResourcesGetDimensionRDimenMarginMarginB = ((androidxDatabindingViewDataBindingSafeUnboxShowFilters) ? (rvProductList.getResources().getDimension(R.dimen.margin_50dp)) : (androidRootLayoutResourcesGetDimensionRDimenDimen60Ba));
        }
        // The cart bar shows with the tabs only while the screen shows it (a bag with a total).
        if ((dirtyFlags & 0xc0L) != 0) {
            // safeUnbox turns a null isCartBottomBarVisible into false, and a null showTabs has
            // already become GONE through the same unboxing.
            this.cartBottomBar.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isCartBottomBarVisible) ? showTabsViewVISIBLEViewGONE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener is attached once per full invalidate and stays in place across later
            // passes.
            this.scrollToTopLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The dimension is in pixels, as Resources.getDimension returns it.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rvProductList, androidRootLayoutResourcesGetDimensionRDimenMarginMarginB);
        }
        // Includes run their own pending bindings last, after this binding's views are set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(listHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(internetErrorLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(filterBar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(cartBottomBar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(topBannerLayout);
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        PlpFragment plpFragment = this.plpFragment;
        // plpFragment != null
        boolean plpFragmentJavaLangObjectNull = (plpFragment) != (null);
        if (plpFragmentJavaLangObjectNull) {
            plpFragment.scrollToTop();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listHeader
        flag 1 (0x2L): internetErrorLayout
        flag 2 (0x4L): cartBottomBar
        flag 3 (0x8L): filterBar
        flag 4 (0x10L): plpFragment
        flag 5 (0x20L): showFilters
        flag 6 (0x40L): showTabs
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): showFilters is false
        flag 9 (0x200L): showFilters is true
        flag 10 (0x400L): showTabs is false
        flag 11 (0x800L): showTabs is true
        flag 12 (0x1000L): showTabs is false while showFilters is false
        flag 13 (0x2000L): showTabs is true while showFilters is false
    flag mapping end*/
}
