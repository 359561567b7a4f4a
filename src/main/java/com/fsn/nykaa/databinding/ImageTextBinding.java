/*
 * Declares an icon ImageView and a TextView for subclasses bound to an image-and-text layout. The
 * component, root and local field count go to ViewDataBinding unchanged.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageView
    , TextView textView
    ) {
        // imageView is stored as icon and textView as text.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = imageView;
        this.text = textView;
    }


}
