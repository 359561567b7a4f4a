/*
 * Base binding that exposes a CircularImageView and a TextView as final fields, set once by a
 * subclass through the protected constructor; it declares no variables and no inflate method.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.CircularImageView;

public abstract class CircularAvatarBinding extends ViewDataBinding {

    public final CircularImageView avatarImage;
    public final TextView nameText;

    protected CircularAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularImageView avatarImage, TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }
}
