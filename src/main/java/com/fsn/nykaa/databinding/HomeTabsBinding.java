/*
 * Binds the home tabs screen. Its root ConstraintLayout contains a bottom navigation bar, a button
 * image, a host container, fragment containers and an included header layout held as a
 * SearchActivityBinding. The static tables tell mapBindings to inflate the include into slot 1 and
 * to put the id-mapped views in slots 2 to 7. Invalidation, pending checks, lifecycle and bind
 * passes are all passed on to the header, so the outer binding and the header stay in step.
 * Observed field 0 is the header, and a change reported by it sets dirty bit 0.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Includes layout_home_tabs_action_bar as the header binding.
 */
public class HomeTabsBinding extends ActivityHomeTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        // Eight matches the slot count given to mapBindings. setIncludes(0, ...) places the
        // include under the view in slot 0, the root, and puts its binding in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0
                , new String[]{"layout_home_tabs_action_bar"}
                , new int[]{1}
                , new int[]{R.layout.layout_home_tabs_action_bar});
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.clHostFragment, 2);
        idIndexMap.put(R.id.homeTabHostFragment, 3);
        idIndexMap.put(R.id.fragmentOfferNudges, 4);
        idIndexMap.put(R.id.fragment_feature_info, 5);
        idIndexMap.put(R.id.bottom_navigation, 6);
        idIndexMap.put(R.id.btn_disha, 7);
    }

    private final ConstraintLayout outSideKeyboard;

    public HomeTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, idIndexMap));
    }

    private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field that onFieldChange handles
        // as case 0, the header.
        super(bindingComponent, root, 1
                , (BottomNavigationView) bindings[6]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (FragmentContainerView) bindings[5]
                , (FragmentContainerView) bindings[4]
                , (FragmentContainerView) bindings[3]
                , (SearchActivityBinding) bindings[1]
        );
        this.outSideKeyboard = (ConstraintLayout) bindings[0];
        this.outSideKeyboard.setTag(null);
        // Ties the header to this binding so that its bind passes are driven from here.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the general bit from the flag mapping; bit 0 is kept for header changes.
            dirtyFlags = 0x2L;
        }
        // Invalidating the header as well means a full rebind also refreshes the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so anything waiting on this binding
        // also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner so that both observe under one lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's bindings after the outer flags have been cleared.
        executeBindingsOn(header);
    }

    /**
     * Marks the header as dirty when the included binding reports a change.
     */
    private boolean onIncludedBindingChanged(SearchActivityBinding viewBinding, int index) {
        // Only field id 0 from the header is handled; any other id returns false and requests no
        // rebind.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         // Local field 0 is the header counted in the constructor; other ids fall through to
         // false.
         switch(localFieldId) {
            case 0 :
               return onIncludedBindingChanged(((SearchActivityBinding) object), fieldId);
        }
        return false;
    }

    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
