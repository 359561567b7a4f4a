/*
 * Holds the logo, brand image, title and subtitle views of a multistore brand layout, and a
 * bindable MultistoreBrandActivity variable that a concrete subclass stores through setActivity.
 * No inflate method is declared here.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.multistore.MultistoreBrandActivity;

public abstract class MultistoreBrandBinding extends ViewDataBinding {

    public final AppCompatImageView logo;

    public final ImageView brandImage;

    public final TextView title;

    public final TextView subtitle;

    @Bindable
    protected MultistoreBrandActivity mActivity;

    protected MultistoreBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView logo, ImageView brandImage, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.brandImage = brandImage;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setActivity(@Nullable MultistoreBrandActivity activity);
}
