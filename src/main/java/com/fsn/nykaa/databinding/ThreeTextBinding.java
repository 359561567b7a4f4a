/*
 * Gives typed handles to three text views, each stored once in a final field by the protected
 * constructor in the order textOne, textTwo, textThree.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne,
            TextView textTwo, TextView textThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
