/*
 * Binds the subscription widget layout. Seventeen views with ids get slots 1 to 17 of an 18-slot
 * array and are passed with the root to BaseSubscribeBinding. They cover the title, learn-more and
 * description texts, the minus and plus controls for quantity and interval with their value texts,
 * a price-discount view and the subscribe button. The root LinearLayout in slot 0 is passed up
 * rather than kept in a field here, and its tag is cleared on the inherited rootLayout. The dirty
 * flag only records whether a binding pass is pending.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class SubscribeBinding extends BaseSubscribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Quantity ids take slots 7 to 10 and interval ids slots 11 to 14, each in label, minus,
        // value, plus order; the constructor below reads them by these numbers.
        sViewsWithIds.put(R.id.layout_subscribe, 1);
        sViewsWithIds.put(R.id.text_view_subscription_title, 2);
        sViewsWithIds.put(R.id.layout_opened_subscription, 3);
        sViewsWithIds.put(R.id.text_view_learn_more, 4);
        sViewsWithIds.put(R.id.text_view_description_1, 5);
        sViewsWithIds.put(R.id.text_view_description_2, 6);
        sViewsWithIds.put(R.id.text_view_label_quantity, 7);
        sViewsWithIds.put(R.id.image_view_minus_quantity, 8);
        sViewsWithIds.put(R.id.text_view_value_quantity, 9);
        sViewsWithIds.put(R.id.image_view_plus_quantity, 10);
        sViewsWithIds.put(R.id.text_view_label_interval, 11);
        sViewsWithIds.put(R.id.image_view_minus_interval, 12);
        sViewsWithIds.put(R.id.text_view_value_interval, 13);
        sViewsWithIds.put(R.id.image_view_plus_interval, 14);
        sViewsWithIds.put(R.id.layout_price_discount_view, 15);
        sViewsWithIds.put(R.id.btn_subscribe, 16);
        sViewsWithIds.put(R.id.text_view_subscribe_now, 17);
    }

    /**
     * -1 until invalidateAll sets it to 1, then 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public SubscribeBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        18,
                        INCLUDES,
                        sViewsWithIds));

    }

    private SubscribeBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The superclass order differs from slot order: slot 16 (btn_subscribe) comes first as a
        // LinearLayout, and the interval minus and plus images in slots 12 and 14 come before the
        // quantity ones in 8 and 10. Slot 0, the root, is the ninth argument.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[16]
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (ImageView) bindings[14]
                , (ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (com.fsn.nykaa.pdp.widgets.NykaaPriceDiscountView) bindings[15]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
        );
        // rootLayout is a superclass field; its tag is cleared after mapBindings has read it and
        // before setRootTag stores the binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any variable id without keeping the value, so no variable ever reaches
        // the views.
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
            // Clearing the flags is the whole pass; hasPendingBindings is false afterwards until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
