/*
 * Holds the views of a card-shaped dialog with an image, title, description, small info text and a
 * done button, and binds no variables. mapBindings fills a six-slot array: slot 0 is the CardView
 * root, and slots 1 to 5 come from the ids in the static block. The dirty flag only records
 * whether a full invalidation is pending, and executeBindings clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class DialogBinding extends ActionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the constructor reads it from. The card at slot 0 is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_image, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.dialog_description, 3);
        sViewsWithIds.put(R.id.small_info, 4);
        sViewsWithIds.put(R.id.dialog_done, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1.
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports success without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Argument order follows the superclass constructor: description (3), done button (5),
        // image (1), title (2), card (0), small info (4).
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (Button) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (CardView) bindings[0]
                , (TextView) bindings[4]
        );
        // Only the card's tag is cleared. setRootTag then tags the root view with this binding,
        // and invalidateAll queues the first pass.
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
