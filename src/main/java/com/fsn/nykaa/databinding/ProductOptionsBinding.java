/*
 * Binds the product options layout through 16 slots: slot 0 is the root, 1 to 3 are containers of
 * includes, 4 to 7 are included bindings and 8 to 15 are plain views. Four included bindings act
 * as children, in the order footer, divider, header, content: this binding invalidates them,
 * checks them for pending work, runs their bindings and gives them its lifecycle owner. Three
 * includes are observed under local ids 0 to 2, and a whole-binding change in any of them sets its
 * own bit in the dirty flag. One variable, a ProductOptionsView, can be set through setVariable or
 * directly.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductOptionsBinding extends ActivityProductOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
            // The container in slot 1 holds layout_product_item, bound into slot 4.
            includedLayouts = new ViewDataBinding.IncludedLayouts(16);
            includedLayouts.setIncludes(1,
                            new String[] {"layout_product_item"},
                            new int[] {4},
                            new int[] {com.fsn.nykaa.superstore.R.layout.layout_product_item});
            // The container in slot 2 holds nykaa_layout_vertical_divider, bound into slot 5.
            includedLayouts.setIncludes(2,
                            new String[] {"nykaa_layout_vertical_divider"},
                            new int[] {5},
                            new int[] {com.fsn.nykaa.superstore.R.layout.nykaa_layout_vertical_divider});
            // Slot 3 holds two includes. The three arrays pair by position, so add_to_bag_layout
            // goes to slot 6 and layout_add_to_wish to slot 7.
            includedLayouts.setIncludes(3,
                            new String[] {"add_to_bag_layout", "layout_add_to_wish"},
                            new int[] {6, 7},
                            new int[] {com.fsn.nykaa.superstore.R.layout.add_to_bag_layout,
                                com.fsn.nykaa.superstore.R.layout.layout_add_to_wish});
            // Plain views take slots 8 to 15; for example viewpager is at 10.
            viewIdMap = new SparseIntArray();
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tab_layout_parent, 8);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.option_tabs, 9);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.viewpager, 10);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.bottom_layout, 11);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tv_shadename, 12);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.price_layout, 13);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.product_price_text, 14);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tv_discount, 15);
                }
    // views
    @NonNull
    private final com.fsn.nykaa.databinding.ContainerLinearBinding verticalDivider;
        /**
         * Slot 3, the container of both button includes. Like verticalDivider, it has no parent
         * constructor parameter, so it is held here.
         */
        @NonNull
        private final CardView actionCard;

    // ===========================================================
    // Constructors
    // ===========================================================


    public ProductOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 is the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private ProductOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 matches the three ids handled in onFieldChange. The arguments follow
        // the parent's parameter order, not slot order; for example bindings[11] is first.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.fsn.nykaa.databinding.CustomButtonRowBinding) bindings[6]
            , (com.fsn.nykaa.databinding.AddToWishBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.fsn.nykaa.databinding.OptionsFooterBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Each included binding is registered as contained, so its rebind requests are passed up
        // to this one.
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedContent);
        this.contentLayout.setTag(null);
        this.tabContainer.setTag(null);
        // Assigned from slot 5 before it is registered on the next line.
        this.verticalDivider = (com.fsn.nykaa.databinding.ContainerLinearBinding) bindings[5];
        setContainedBinding(this.verticalDivider);
        this.actionCard = (androidx.cardview.widget.CardView) bindings[3];
        this.actionCard.setTag(null);
        setContainedBinding(this.includedFooter);
        this.actionLayout.setTag(null);


        // Links this binding to root; invalidateAll then marks it and all four children dirty and
        // asks for a first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets bit 0x10, above the bits 0x1, 0x2 and 0x4 set by the
                // change handlers.
                mDirtyFlags = 16;
        }
        // Each child is invalidated too, so a full refresh reaches every included view.
        includedFooter.invalidateAll();
        verticalDivider.invalidateAll();
        includedHeader.invalidateAll();
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first child with pending work; the children after it are not
        // checked.
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (verticalDivider.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Own flags are cleared under the lock before the children run, so a change arriving
        // meanwhile sets a bit again and is handled on the next pass.
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Children run in a fixed order: footer, divider, header, content.
        executeBindingsOn(includedFooter);
        executeBindingsOn(verticalDivider);
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 30 is handled. Any other id returns false, telling the caller this variable does
        // not belong to this binding.
        switch(variableId) {
            case 30 :
                setProductOptionsView((com.fsn.nykaa.pdp.productoption.views.ProductOptionsView) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setProductOptionsView(@Nullable com.fsn.nykaa.pdp.productoption.views.ProductOptionsView ProductOptionsView) {
        // Stores the reference in mProductOptionsView; a null argument is accepted.
        this.mProductOptionsView = ProductOptionsView;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so all of them observe on this binding's lifecycle.
        includedFooter.setLifecycleOwner(lifecycleOwner);
        verticalDivider.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order given by localFieldCount: 0 is add-to-bag, 1 is add-to-wish
        // and 2 is the product item.
        switch (localFieldId) {
            case 0 :
                return onChangeAddToBag((com.fsn.nykaa.databinding.CustomButtonRowBinding) object, fieldId);
            case 1 :
                return onChangeAddToWish((com.fsn.nykaa.databinding.AddToWishBinding) object, fieldId);
            case 2 :
                return onChangeProductItem((com.fsn.nykaa.databinding.OptionsFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddToBag(CustomButtonRowBinding AddToBag, int fieldId) {
        // fieldId 0 means the whole included binding changed. For example, after executeBindings
        // has cleared the flags to 0, this sets them to 0x1, and hasPendingBindings returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddToWish(AddToWishBinding AddToWish, int fieldId) {
        // Same pattern with bit 0x2; other field ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductItem(OptionsFooterBinding ProductItem, int fieldId) {
        // Bit 0x4. If all three includes report a change after a clear, the flags become 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
