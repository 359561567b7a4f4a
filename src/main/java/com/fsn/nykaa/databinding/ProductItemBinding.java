/*
 * Binds the product item layout. mapBindings fills nine slots: eight go to the
 * OptionsFooterBinding constructor, and slot 1, the divider's container, is kept here. That
 * container holds one include, layout_vertical_divider, whose binding (divider) is treated as a
 * child. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each handle this
 * binding's own state and then pass through to divider. A whole-binding change reported by divider
 * sets bit 0x1 of the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductItemBinding extends OptionsFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
            // Nine slots in all. The view in slot 1 holds one include, layout_vertical_divider,
            // whose binding goes into slot 2.
            includedLayouts = new ViewDataBinding.IncludedLayouts(9);
            includedLayouts.setIncludes(1,
                            new String[] {"layout_vertical_divider"},
                            new int[] {2},
                            new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
            // Plain views with ids take slots 3 to 8; slot 0 is the root.
            viewIdMap = new SparseIntArray();
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.product_view, 3);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.img_product, 4);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_product_name, 5);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.txt_product_quantity, 6);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.tv_shade_count, 7);
                        viewIdMap.put(com.fsn.nykaa.superstore.R.id.product_image_list, 8);
                }
    // views
    @NonNull
    private final LinearLayout dividerContainer;

    // ===========================================================
    // Constructors
    // ===========================================================


    public ProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the base class one observed slot, id 0, which onFieldChange uses
        // for divider. The arguments follow the parent's parameter order; for example bindings[4]
        // comes first.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.fsn.nykaa.databinding.LinearContainerBinding3) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The parent constructor has no parameter for the divider's container, so it is kept here,
        // and its tag is cleared next.
        this.dividerContainer = (android.widget.LinearLayout) bindings[1];
        this.dividerContainer.setTag(null);
        // Makes this binding the container of divider, so rebind requests from divider are passed
        // up to this one.
        setContainedBinding(this.divider);
        this.rootLayout.setTag(null);


        // Links this binding to root; invalidateAll then marks it, and divider, dirty and asks for
        // a first rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and stays apart from bit 0x1, which
                // onChangeDividerBinding sets.
                mDirtyFlags = 2;
        }
        // Divider is invalidated as well, so a full refresh also reaches the included views.
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in divider counts as pending here, even when this binding's own flags are
        // clear.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Own flags are cleared under the lock before divider runs, so a change that arrives
        // meanwhile sets a bit again and is handled on the next pass.
        synchronized(this) {
                mDirtyFlags = 0;
        }
        executeBindingsOn(divider);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives divider the same owner as this binding, so both observe on one lifecycle.
        divider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is divider; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDividerBinding((com.fsn.nykaa.databinding.LinearContainerBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDividerBinding(LinearContainerBinding3 DividerBinding, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0x1 instead of assigning, so bits already set are kept; for
                    // example 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
