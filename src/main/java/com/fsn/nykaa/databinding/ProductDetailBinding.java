/*
 * Binds the product detail screen's 25 view slots to the fields of ProductDetailBindingBase and
 * runs one included vertical-divider layout as a child binding. The constructor maps views by
 * index and keeps the child from slot 2 as mboundView1. This binding has no variables of its own.
 * Invalidation, the pending check, the bind pass and the lifecycle owner all pass through to that
 * child.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.StickyScrollView;
import com.google.android.material.appbar.AppBarLayout;

public class ProductDetailBinding extends ProductDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ContainerLinearBinding mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // The view in slot 1 hosts one include, nykaa_layout_vertical_divider, and its binding
        // object is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, new String[]{"nykaa_layout_vertical_divider"}, new int[]{2}, new int[]{R.layout.nykaa_layout_vertical_divider});
        // Slots 3 to 24 come from view ids; slots 0, 1 and 2 are the root, the include host and
        // the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_sizechart, 3);
        sViewsWithIds.put(R.id.txt_toolbar_title, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.ll_images, 6);
        sViewsWithIds.put(R.id.tv_unit_text, 7);
        sViewsWithIds.put(R.id.llunits, 8);
        sViewsWithIds.put(R.id.layout_table_divider, 9);
        sViewsWithIds.put(R.id.scrollview_contentView, 10);
        sViewsWithIds.put(R.id.tl_layout, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.tv_shadename, 13);
        sViewsWithIds.put(R.id.price_layout, 14);
        sViewsWithIds.put(R.id.product_price_text, 15);
        sViewsWithIds.put(R.id.tv_discount, 16);
        sViewsWithIds.put(R.id.add_to_bag_layout_parent_view, 17);
        sViewsWithIds.put(R.id.ll_bag, 18);
        sViewsWithIds.put(R.id.layout_wish, 19);
        sViewsWithIds.put(R.id.iv_wish_img, 20);
        sViewsWithIds.put(R.id.add_bag_btn_panel, 21);
        sViewsWithIds.put(R.id.layout_add_to_wish, 22);
        sViewsWithIds.put(R.id.img_add_to_wish, 23);
        sViewsWithIds.put(R.id.txt_add_to_wish, 24);
    }

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots cover indices 0 to 24, the highest id entry being 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes,
                sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomButton) bindings[21],
                (LinearLayout) bindings[17],
                (AppBarLayout) bindings[5],
                (CardView) bindings[12],
                (ImageView) bindings[23],
                (ImageView) bindings[20],
                (LinearLayout) bindings[22],
                (View) bindings[9], (LinearLayout) bindings[19],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[14],
                (TextView) bindings[15],
                (RelativeLayout) bindings[0],
                (StickyScrollView) bindings[10],
                (TableLayout) bindings[11],
                (Toolbar) bindings[3],
                (TextView) bindings[16],
                (TextView) bindings[13],
                (TextView) bindings[7],
                (TextView) bindings[24],
                (TextView) bindings[4]
        );
        this.dividerContainer.setTag(null);
        // Slot 2 holds the child binding declared in sIncludes, and setContainedBinding makes this
        // binding its parent.
        this.mboundView1 = (ContainerLinearBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists here; it is set here and cleared in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so its views rebind in the same pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // None of this binding's own views depend on data, so clearing the flag is its whole
            // local step. The remaining work is to run any pending bindings of the included
            // layout.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
}
