/*
 * Binds a layout whose RelativeLayout root and seven child views, including a WebView, a Button
 * and an ImageView, are all handed to the superclass, with no data variables. Because the root
 * also goes to the superclass, its tag is cleared through the inherited rootLayout field rather
 * than a local one. Each binding pass only resets the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public class NoInternetBinding extends InternetErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // These ids fill slots 1 to 7 of the eight-slot array, and slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.error_label, 1);
        VIEWS_WITH_IDS.put(R.id.header_text_noproduct, 2);
        VIEWS_WITH_IDS.put(R.id.header_desc_noproduct, 3);
        VIEWS_WITH_IDS.put(R.id.divider2, 4);
        VIEWS_WITH_IDS.put(R.id.webViewInternerLayout, 5);
        VIEWS_WITH_IDS.put(R.id.internetIV, 6);
        VIEWS_WITH_IDS.put(R.id.retry_home, 7);
    }

    public NoInternetBinding(DataBindingComponent bindingComponent, View root) {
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
     * Returns true for every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private NoInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: slot 4, the
        // divider view, comes first, and slot 0, the root, is fifth.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (RelativeLayout) bindings[0], (ImageView) bindings[6], (Button) bindings[7], (WebView) bindings[5]);
        // rootLayout is an inherited field, set from slot 0 by the superclass call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
