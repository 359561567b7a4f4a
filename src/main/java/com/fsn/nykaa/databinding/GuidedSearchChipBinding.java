/*
 * Binds a chip to a selected flag and a GuidedSearchItem. Each setter stores its value, sets its
 * own dirty bit (1 for selection, 2 for the item) and requests a rebind, and executeBindings later
 * applies only the parts whose bits are set. invalidateAll sets bit 4, which both masks include,
 * so a full pass rewrites both the title and the subtitle visibility. setVariable routes variable
 * id 42 to setSelected and 17 to setGuidedSearchItem, and it refuses any other id.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.plp.model.GuidedSearchItem;
import com.fsn.nykaa.superstore.R;

public class GuidedSearchChipBinding extends FilterChipsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        // Maps ids to slots 3 to 5 of the six-slot array; slot 0 is the root, and slots 1 and 2,
        // the title and subtitle text views, are not id-mapped.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.clFilterOrSort, 3);
        VIEWS_WITH_IDS.put(R.id.iv_chip, 4);
        VIEWS_WITH_IDS.put(R.id.ivCross, 5);
    }

    public GuidedSearchChipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.mSelectedFlag;
        GuidedSearchItem item = this.mGuidedSearchItem;
        // Mask 5 is selection or full invalidation. Only these change the applied mark's visibility.
        long j = 5 & dirtyFlags;
        int visibility = 0;
        boolean selectedFlag = false;
        if (j != 0) {
            // safeUnbox turns a null flag into false, so a missing selection hides the subtitle.
            selectedFlag = safeUnbox(flag);
            if (j != 0) {
                if (selectedFlag) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (!selectedFlag) {
                // 4 is View.INVISIBLE: the applied mark (the subtitle) keeps its layout space, so
                // the chip does not resize when selection toggles. The value stays 0 (VISIBLE)
                // when selected.
                visibility = 4;
            }
        }
        // Example: after setSelected(true) alone the flags are 1, so 5&1 is set and the subtitle
        // becomes VISIBLE, while 6&1 is 0 and the title is left untouched.
        long j2 = 6 & dirtyFlags;
        // A null item still clears the title whenever the item bit is set.
        if (j2 == 0 || item == null) {
            title = null;
        } else {
            // The title shows the chip's name (Filter, Sort by or the guided value).
            title = item.name;
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.chipTitle, title);
        }
        if ((dirtyFlags & 5) != 0) {
            this.chipSubtitle.setVisibility(visibility);
        }
    }

    @Override
    public void setGuidedSearchItem(@Nullable GuidedSearchItem item) {
        this.mGuidedSearchItem = item;
        synchronized (this) {
            // Bit 2 marks the item; the stored field is only read in the next executeBindings, not
            // here.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selectedFlag) {
        this.mSelectedFlag = selectedFlag;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4 rather than OR-ing, since a full pass reads both variables
            // anyway and older bits would add nothing.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (42 == variableId) {
            setSelected((Boolean) variable);
        } else if (17 == variableId) {
            setGuidedSearchItem((GuidedSearchItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private GuidedSearchChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type that the superclass constructor expects; these slot
        // numbers must stay in step with VIEWS_WITH_IDS above.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
        this.chipsRoot.setTag(null);
        this.chipTitle.setTag(null);
        this.chipSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
