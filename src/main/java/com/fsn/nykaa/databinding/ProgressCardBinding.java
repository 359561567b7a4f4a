/*
 * Holds references to a card's ConstraintLayout container, an image, a ProgressBar, and title,
 * subtitle and action text views. A subclass fills them in through the protected constructor. The
 * fields are final, so they point at the same views for the binding's life.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView actionText;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected ProgressCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , @NonNull androidx.appcompat.widget.AppCompatImageView imageView
        , @NonNull android.widget.ProgressBar progressBar
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.TextView subtitleText
        , @NonNull android.widget.TextView actionText
    ) {
        // The component, the root and the observed field count go to the base class first, and the
        // six view references are stored after.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
