/*
 * Fills the two toolbar fields of ToolbarFragmentContainerActivity by looking up their ids in the
 * source view, and clears them again on unbind. Each lookup is made through findRequiredViewAsType
 * with the field's name and expected class, so both views must exist in the layout with those ids.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ToolbarFragmentContainerActivity_ViewBinding implements Unbinder {
    private ToolbarFragmentContainerActivity target;

    @UiThread
    public ToolbarFragmentContainerActivity_ViewBinding(final ToolbarFragmentContainerActivity target,
                                                        View source) {
        this.target = target;
        target.mToolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        target.mTextViewToolbarTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.textViewToolbarTitle,
                "field 'mTextViewToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarFragmentContainerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the check above
        // and throws "Bindings already cleared."
        this.target = null;

        target.mToolbar = null;
        target.mTextViewToolbarTitle = null;
    }
}
