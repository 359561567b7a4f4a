/*
 * Holds five view references of a card: an action button, an icon, and title, subtitle and footer
 * texts, all assigned once by the constructor. No inflate method or variable is declared, so
 * instances come only from a subclass that looks up the views itself.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {

    public final Button actionButton;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView footerText;

    protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, TextView titleText, ImageView iconImage, TextView subtitleText,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
