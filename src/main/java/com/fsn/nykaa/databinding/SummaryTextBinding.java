/*
 * Abstract binding holding three text views (title, value and footer), set once by a subclass
 * constructor and kept as final fields. All three share the TextView type, so the constructor's
 * argument order alone decides which view each field names.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryTextBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footerText;

    protected SummaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount
         , TextView titleText
         , TextView valueText
         , TextView footerText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

}
