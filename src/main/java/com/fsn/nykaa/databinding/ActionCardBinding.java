/*
 * Holds typed references to six views of an action card: the title, subtitle and badge text views,
 * the action button, the icon and the card container. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and stores each view in a final field. The class
 * declares no variables and no inflate methods.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActionCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView badgeText;

    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText, android.widget.Button actionButton, android.widget.ImageView iconImage, android.widget.TextView subtitleText, androidx.cardview.widget.CardView cardView, android.widget.TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.badgeText = badgeText;
    }

}
