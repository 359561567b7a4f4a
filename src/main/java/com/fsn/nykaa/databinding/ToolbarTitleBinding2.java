/*
 * Concrete binding for a toolbar title layout that fills PdpToolbarBinding's fields: the offer-tag
 * and rating images, the tag and subtitle containers, the root Toolbar, and the title and subtitle
 * texts. mapBindings fills a seven-slot array with the root Toolbar at 0 and the six listed ids at
 * 1 to 6. The private constructor casts each slot into the order the parent's constructor takes.
 * No variables exist, so one dirty bit is tracked and a bind pass just clears it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class ToolbarTitleBinding2 extends PdpToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        idIndexMap = new SparseIntArray();
        // Each index must agree with the cast at that index in the private constructor. For
        // example, slot 2 is iv_offer_tag and is passed as the first ImageView.
        idIndexMap.put(R.id.tags_layout, 1);
        idIndexMap.put(R.id.iv_offer_tag, 2);
        idIndexMap.put(R.id.txt_toolbar_title, 3);
        idIndexMap.put(R.id.subtitle_view, 4);
        idIndexMap.put(R.id.iv_subtitle_rating, 5);
        idIndexMap.put(R.id.txt_toolbar_subtitle, 6);
    }

    public ToolbarTitleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root Toolbar plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, idIndexMap));
    }

    private ToolbarTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (Toolbar) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        // Clears the root Toolbar's binding tag; setRootTag then attaches this binding to the root
        // view.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables; a nonzero value means a bind is
            // pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so any id is accepted and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
