/*
 * Binds a search screen layout to SearchBindingBase, with two nested bindings for the included
 * history and shimmer layouts. The constructor gathers sixteen slots, registers both nested
 * bindings as contained, and marks itself dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both nested bindings, so they rebind
 * along with this one. A change reported by either nested binding sets its own dirty bit through
 * onFieldChange.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchBinding extends SearchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // The view in slot 1 holds both includes. The history layout's binding lands in slot 2 and
        // the shimmer layout's in slot 3, matching the ListSectionBinding and ShimmerLayoutBinding
        // casts below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(1, 
            new String[] {"layout_search_history", "layout_search_shimmer"},
            new int[] {2, 3},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_search_history,
            com.fsn.nykaa.superstore.R.layout.layout_search_shimmer});
        // The ids here take slots 4 to 15. With the root at 0 and the includes at 1 to 3, that
        // fills slots 0 to 15, hence the size 16.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.search_bar_layout, 4);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.goBackBtn, 5);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.search_field, 6);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.search_progress_loader, 7);
        viewIdMap.put(com.razorpay.R.id.scrollView, 8);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.layout_container_top_suggestions, 9);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.component_top_auto_suggestion, 10);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.component_top_products_suggestion, 11);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.rv_recent_suggestion_new, 12);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.flFragmentBrandRecommendations, 13);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.ll_personalised_parent, 14);
        viewIdMap.put(com.fsn.nykaa.superstore.R.id.rv_personalized_search, 15);
    }

    public SearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per nested binding: onFieldChange casts field 0 to
        // ListSectionBinding and field 1 to ShimmerLayoutBinding.
        super(bindingComponent, root, 2
            , (com.fsn.nykaa.widget.AutoSuggestionTopComponent) bindings[10]
            , (com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (ListSectionBinding) bindings[2]
            , (ShimmerLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.fsn.nykaa.widget.CustomScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            );
        // Links each nested binding to this one as its container; executeBindings below then runs
        // their bindings inside its own pass.
        setContainedBinding(this.lstSearchResults);
        setContainedBinding(this.shimmerLayout);
        this.loadingLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two per-field bits (0x1 and 0x2) and marks a full
                // rebind. The nested bindings are invalidated too, so they rebind with this one.
                mDirtyFlags = 0x4L;
        }
        lstSearchResults.invalidateAll();
        shimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flags are clear.
        if (lstSearchResults.hasPendingBindings()) {
            return true;
        }
        if (shimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both nested bindings follow the same lifecycle as this one.
        lstSearchResults.setLifecycleOwner(lifecycleOwner);
        shimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ListSectionBinding) object, fieldId);
            case 1 :
                return onChangeHistoryModel((ShimmerLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Acts only on fieldId 0 (any property): it sets bit 0x1 and returns true so a rebind is
     * requested. Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(ListSectionBinding ViewModel, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works the same way for the shimmer binding, on bit 0x2. For example, flags of 0x1 after a
     * history change become 0x3 after a shimmer change.
     */
    private boolean onChangeHistoryModel(ShimmerLayoutBinding HistoryModel, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run. A change that arrives during their
            // run sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lstSearchResults);
        executeBindingsOn(shimmerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
