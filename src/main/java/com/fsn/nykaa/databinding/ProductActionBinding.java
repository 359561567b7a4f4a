package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of a product-action layout as final fields. A subclass supplies them once, in
 * the constructor.
 */
public abstract class ProductActionBinding extends ViewDataBinding {
    
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final Button quaternaryButton;
    public final ConstraintLayout container;
    public final FrameLayout frameContainer;
    public final ImageView leadingImage;
    public final ImageView trailingImage;
    public final TextView titleText;
    public final TextView subtitleText;
    
    protected ProductActionBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, Button tertiaryButton, Button quaternaryButton, ConstraintLayout container, FrameLayout frameContainer, ImageView leadingImage, ImageView trailingImage, TextView titleText, TextView subtitleText) {
        // localFieldCount sizes the base class's tracking of observable fields. Subclasses pass 0
        // when nothing is observed.
        super(bindingComponent, root, localFieldCount);
        // Views are stored exactly as given, with no null checks. A view missing from the layout
        // stays null.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.container = container;
        this.frameContainer = frameContainer;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
