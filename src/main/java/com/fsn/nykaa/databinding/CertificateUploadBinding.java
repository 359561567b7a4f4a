/*
 * Gives typed access to the views of a selectable certificate-upload item, which has no variables
 * or observed fields. mapBindings fills ten slots from the root view and the ids in viewIds, and
 * the private constructor hands every slot to the parent, including the root as its container. The
 * dirty-flag methods only record whether a rebind is pending, so executeBindings just resets the
 * flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CertificateUploadBinding extends SelectableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is taken by the root, so ids start at 1, and every number here must equal the
        // index cast in the private constructor.
        viewIds.put(com.fsn.nykaa.superstore.R.id.rbBusinessSelection, 1);
        viewIds.put(com.fsn.nykaa.superstore.R.id.image_holder, 2);
        viewIds.put(com.fsn.nykaa.superstore.R.id.btRemove, 3);
        viewIds.put(com.fsn.nykaa.superstore.R.id.btPreview, 4);
        viewIds.put(com.fsn.nykaa.superstore.R.id.layoutImageUpload, 5);
        viewIds.put(com.fsn.nykaa.superstore.R.id.ivUploadIcon, 6);
        viewIds.put(com.fsn.nykaa.superstore.R.id.tvUploadCertificate, 7);
        viewIds.put(com.fsn.nykaa.superstore.R.id.group2, 8);
        viewIds.put(com.fsn.nykaa.superstore.R.id.group1, 9);
    }

    /**
     * -1 makes the binding report pending work until its first executeBindings; the constructor
     * then sets it to 1.
     */
    private long dirtyFlags = -1L;

    public CertificateUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root plus the nine ids above; raising a slot number past 9 needs this
        // count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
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
        // Accepts every variable id without keeping the value, because this binding has nothing to
        // bind.
        return true;
    }

    private CertificateUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[0], the root ConstraintLayout, goes to the parent as itemContainer, which is
        // why its tag is cleared through that field below. A changed slot number in viewIds needs
        // the matching index changed here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the marker tag from the root before setRootTag links this binding to the view.
        this.itemContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

}
