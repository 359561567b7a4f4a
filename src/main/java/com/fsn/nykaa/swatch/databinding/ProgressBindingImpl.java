/*
 * Builds and maintains the progress layout binding. The public constructor has
 * ViewDataBinding.mapBindings collect the root and eight IDed children into a nine-slot array
 * using viewIdMap, then the private constructor casts each slot to its field. With no variables or
 * observed fields, a binding pass only clears dirtyFlags; invalidateAll marks it dirty and
 * requests a rebind, and hasPendingBindings reports whether that pass is still due.
 */
package com.fsn.nykaa.swatch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.swatch.IdResources;
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProgressBindingImpl extends ProgressBinding {
    /**
     * Null because this layout maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view ID to its slot in the array from mapBindings; slot 0 is left for the
     * root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, a nonzero value, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(IdResources.cl_circular_progress, 1);
        viewIdMap.put(IdResources.progress_circular, 2);
        viewIdMap.put(IdResources.tv_circular_progress_percent, 3);
        viewIdMap.put(IdResources.cl_horizontal_progress, 4);
        viewIdMap.put(IdResources.tv_horizontal_progress_text, 5);
        viewIdMap.put(IdResources.progress_horizontal, 6);
        viewIdMap.put(IdResources.cl_lottie_loader, 7);
        viewIdMap.put(IdResources.lottie_loader, 8);
    }

    public ProgressBindingImpl(DataBindingComponent component, View view) {
        // Asks for 9 slots: the root at 0 plus the eight IDs in viewIdMap at 1 through 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so running bindings only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; it is set before requestRebind so the scheduled
            // pass finds work to do.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots map as 0 root, 1 circular container, 2 circular indicator, 3 percent text, 4
        // horizontal container, 5 horizontal text, 6 horizontal indicator, 7 lottie container, 8
        // loader; the argument order follows the base constructor, not slot order. localFieldCount
        // is 0 since nothing is observed.
        super(bindingComponent, root, 0, (ConstraintLayout) objects[1], (ConstraintLayout) objects[4], (ConstraintLayout) objects[7], (LinearLayoutCompat) objects[0], (NykaaLottieAnimationLoader) objects[8], (CircularProgressIndicator) objects[2], (LinearProgressIndicator) objects[6], (AppCompatTextView) objects[3], (AppCompatTextView) objects[5]);
        // Clears the root layout's tag, which mapBindings has already read while mapping views.
        this.rootLayout.setTag((Object) null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
