/*
 * Declares typed handles to the four views of a dialog layout: a RelativeLayout root, a done icon,
 * a title and an OK button.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GotItDialogBinding extends ViewDataBinding {

    public final Button btnOkGotIt;

    public final ImageView ivDone;

    public final RelativeLayout rootLayout;

    public final TextView title;

    /**
     * Subclasses must pass the views in this order, with the button first and the root third; each
     * view is stored once.
     */
    protected GotItDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOkGotIt,
            ImageView ivDone, RelativeLayout rootLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOkGotIt = btnOkGotIt;
        this.ivDone = ivDone;
        this.rootLayout = rootLayout;
        this.title = title;
    }
}
