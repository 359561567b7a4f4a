/*
 * Binds a layout of eight views with no data variables. The public constructor maps the views into
 * an eight-slot array, and the private one casts seven of them into the superclass fields and
 * keeps the root itself. executeBindings only clears the dirty flag, since no view is set from
 * data.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ImpersonationBinding extends AbstractImpersonationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags = -1L;

    /**
     * Slot 0, the root ConstraintLayout, is held here because the superclass constructor is passed
     * only slots 1 to 7.
     */
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.clyt_impersonation, 1);
        VIEWS_WITH_IDS.put(R.id.img_impersonation, 2);
        VIEWS_WITH_IDS.put(R.id.txt_access_to_bde, 3);
        VIEWS_WITH_IDS.put(R.id.txt_info_impersonation, 4);
        VIEWS_WITH_IDS.put(R.id.toggle_impersonation, 5);
        // The progress bar's id comes from another package's R class, while the other ids come
        // from this app's R.
        VIEWS_WITH_IDS.put(com.razorpay.R.id.progressBar, 6);
        VIEWS_WITH_IDS.put(R.id.btn_give_consent, 7);
    }

    public ImpersonationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private ImpersonationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[7], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2], (ProgressBar) bindings[6], (SwitchCompat) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll in the constructor sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }
}
