/*
 * Binds the all-products fragment layout to an AllProductsFragment so that a tap on the list-type
 * toggle reaches the fragment's onLayoutToggled. Setting the fragment marks a dirty bit and
 * schedules a rebind. executeBindings then consumes the dirty flags and attaches one ClickCallback
 * to the toggle button, and that callback routes back through _internalCallbackOnClicked.
 * mDirtyFlags is read and written only under the instance lock, since setters and the rebind pass
 * can touch it at different times.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class AllProductsViewBindingImpl extends FragmentViewAllProductsBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1, the root and the toggle
        // button, are absent because they are found by their binding tags, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_product_list, 2);
        sViewsWithIds.put(com.razorpay.R.id.progressBar, 3);
        sViewsWithIds.put(R.id.iv_toggle_list_type, 4);
        sViewsWithIds.put(R.id.tv_toggle_list_type, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public AllProductsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array whose indices must match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AllProductsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched. The casts map slots to parent fields: slot 4
        // becomes toggleIcon, slot 1 toggleListButton, slot 3 the progress bar, slot 0 the
        // container, slot 2 the list and slot 5 the label.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the lookup tags used by mapBindings so the view tags are free for other use.
        this.toggleListButton.setTag(null);
        this.productListContainer.setTag(null);
        setRootTag(root);
        // The 1 comes back as sourceId on each click. This is the only callback, so the handler
        // ignores it.
        mCallback1 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        // Forces an initial pass so the click listener is attached on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the listener bit. Bit 0x1 belongs to the fragment variable, and
                // executeBindings never tests it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id of allProductsView. Any other id returns false, telling the caller that the
        // variable is not part of this layout.
        if (30 == variableId) {
            setAllProductsView((com.fsn.nykaa.plp.allproductsview.view.AllProductsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllProductsView(@Nullable com.fsn.nykaa.plp.allproductsview.view.AllProductsFragment AllProductsView) {
        // The field is written before the dirty bit, so a click that arrives after this call
        // already sees the new fragment.
        this.mAllProductsView = AllProductsView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on the invalidateAll pass. A later setAllProductsView sets
        // only 0x1 and does not re-attach it, which is enough because the callback reads
        // mAllProductsView at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.toggleListButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fsn.nykaa.plp.allproductsview.view.AllProductsFragment allProductsView = mAllProductsView;


        // A click before a fragment is set, or after it is set to null, does nothing.
        if (allProductsView != null) {




            allProductsView.onLayoutToggled(callbackArg_0);
        }
    }
}
