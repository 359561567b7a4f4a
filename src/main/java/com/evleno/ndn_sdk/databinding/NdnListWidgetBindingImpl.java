/*
 * Concrete binding for the list-widget unit layout. The public constructor walks the inflated tree
 * once with mapBindings into a 15-slot array, and the private constructor casts each slot into the
 * matching base-class field. Because the layout has no variables or observed fields, mDirtyFlags
 * is the binding's only mutable state, and it is read and written under synchronized(this).
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings clears it.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public class NdnListWidgetBindingImpl extends NdnListWidgetBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; each view with an id has its own slot, in
        // layout order.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the array indexes the private constructor reads, for
        // example callout is put at 5 and read from bindings[5].
        sViewsWithIds.put(R.id.unit_area, 1);
        sViewsWithIds.put(R.id.image_area, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.v2VideoWidget, 4);
        sViewsWithIds.put(R.id.callout, 5);
        sViewsWithIds.put(R.id.text_area, 6);
        sViewsWithIds.put(R.id.tag_parent_layout, 7);
        sViewsWithIds.put(R.id.tag_layout, 8);
        sViewsWithIds.put(R.id.unit_tag_timer, 9);
        sViewsWithIds.put(R.id.unit_tag, 10);
        sViewsWithIds.put(R.id.unit_title, 11);
        sViewsWithIds.put(R.id.unit_description, 12);
        sViewsWithIds.put(R.id.trailing_icon, 13);
        sViewsWithIds.put(R.id.separator, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The count 15 is the root slot 0 plus the 14 id slots 1 to 14; a smaller count would leave
     * indexes the constructor reads outside the array.
     */
    public NdnListWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NdnListWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[14]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (NdnVideoWidget) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping has used it, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions, so executing bindings only clears the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor, which runs
     * after this initializer, so the binding begins at 1 and reads 0 only after executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
