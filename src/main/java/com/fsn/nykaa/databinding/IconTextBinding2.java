/*
 * Holds references to an icon image and two text views, primary and secondary, from one layout for
 * callers that fill them in directly. The abstract class is built only through a subclass that
 * passes the views in.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected IconTextBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageView iconImage
        , @NonNull android.widget.TextView primaryText
        , @NonNull android.widget.TextView secondaryText
    ) {
        // The base class first takes the component, the root and the observed field count; the
        // three view references are stored after that.
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
