/*
 * Binds an offer row layout that carries no bound data. Three text views go to the superclass, and
 * two LinearLayouts, the root from slot 0 and a nested one from slot 1, are kept here. The
 * constructor clears the tags of both layouts and schedules a pass, which only zeroes the dirty
 * flag. setVariable stores nothing and reports any id as set, and onFieldChange never reports a
 * change.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class OfferApplyBinding extends SummaryTextBinding {


    static final private IncludedLayouts sIncludes = null;
    static final private SparseIntArray sViewsWithIds;
    /**
     * Held only so its tag can be cleared; nothing else reads this field or the next.
     */
    private final LinearLayout offerContainer;
    private final LinearLayout offerDetails;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_offer_title, 2);
        sViewsWithIds.put(R.id.txt_offer_description, 3);
        sViewsWithIds.put(R.id.tv_apply_offer, 4);
    }

    public OfferApplyBinding(DataBindingComponent bindingComponent, View root) {
       // Five slots: the two layouts and the three id-mapped text views.
       this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private OfferApplyBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The superclass receives the text views in slot order 4, 3, 2, the reverse of the id
        // table.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.offerContainer = (LinearLayout) bindings[0];
        this.offerContainer.setTag(null);
        this.offerDetails = (LinearLayout) bindings[1];
        this.offerDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // 0x1 is the only bit used; executeBindings zeroes it with nothing to update.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
