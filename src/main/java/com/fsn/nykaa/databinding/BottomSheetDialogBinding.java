/*
 * Binds a bottom-sheet layout's views to typed fields when the layout has no variables or observed
 * fields. The public constructor scans the inflated root once and stores each child found in
 * viewIds at that child's slot number. The private constructor then passes those slots to the
 * parent as buttons, images, text views and containers. The dirty-flag methods only track whether
 * a rebind is pending, and executeBindings has nothing to evaluate, so it just clears the flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class BottomSheetDialogBinding extends FragmentCommonPositiveNegativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    /**
     * Holds slot 0, the root view itself, which is not among the views passed to the parent
     * constructor.
     */
    private final ConstraintLayout rootLayout;
    static {
        // Slot numbers start at 1 because slot 0 is the root, and each number must match the index
        // read in the private constructor.
        viewIds.put(R.id.iv_cross, 1);
        viewIds.put(R.id.img_top_image, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tv_subtitle, 4);
        viewIds.put(R.id.fl_fragment_container, 5);
        viewIds.put(R.id.btn_positive, 6);
        viewIds.put(R.id.btn_negative, 7);
        viewIds.put(R.id.cl_bottom_button_container, 8);
        viewIds.put(R.id.btn_positive_1, 9);
        viewIds.put(R.id.btn_negative_1, 10);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings; any
     * nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;

    public BottomSheetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, the root plus the ten ids above; it must stay at least one more
        // than the highest slot number in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, so nothing is stored and no rebind is
        // requested.
        return true;
    }

    private BottomSheetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 is the number of observed fields. Each cast must match its view type, for example
        // bindings[8] is the bottom button container, so a changed slot number in viewIds needs
        // the same change here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root view; setRootTag then links this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }

}
