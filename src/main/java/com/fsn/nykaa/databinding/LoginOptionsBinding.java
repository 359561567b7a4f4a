/*
 * Binds the login options layout, whose mapped views carry no bound data. The constructor hands
 * eight slots to the superclass, and each binding pass only clears the dirty flag. setVariable
 * stores nothing and reports any id as set, and onFieldChange never reports a change. After the
 * first pass, hasPendingBindings stays false until invalidateAll runs again.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

public class LoginOptionsBinding extends LoginOptionsBindingBase {


    static final private IncludedLayouts sIncludes = null;
    static final private SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // This table fills slots 1 through 7; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.llLoginComponents, 1);
        sViewsWithIds.put(R.id.tvLoginMessage, 2);
        sViewsWithIds.put(R.id.tvTitleLoginSignUp, 3);
        sViewsWithIds.put(R.id.llFbGoogleSign, 4);
        sViewsWithIds.put(R.id.tvGoogleSignIn, 5);
        sViewsWithIds.put(R.id.tvEnterEmailId, 6);
        sViewsWithIds.put(R.id.tvSkipButton, 7);
    }

    public LoginOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private LoginOptionsBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // A local field count of 0 means there is no observable to register.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        // rootLayout is the inherited field filled from slot 0; its tag is cleared once the lookup
        // is done.
        this.rootLayout.setTag(null);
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
            // 0x1 is the only bit used, and executeBindings just zeroes it.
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
