/*
 * Abstract binding whose only view is a RelativeLayout content layout. A subclass constructor
 * hands it in once, and it is kept as a final non-null field; there are no variables or inflate
 * helpers.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final RelativeLayout contentLayout;

    protected SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
         , RelativeLayout contentLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

}
