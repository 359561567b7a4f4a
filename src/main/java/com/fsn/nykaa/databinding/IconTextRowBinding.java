/*
 * Abstract binding for a row with an icon and a label inside a ConstraintLayout. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and keeps the three
 * views in final fields. SearchActivityBinding holds one as filterLayout.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IconTextRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    protected IconTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
