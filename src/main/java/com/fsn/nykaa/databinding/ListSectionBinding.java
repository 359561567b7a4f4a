/*
 * Keeps final references to a section layout's container, action button, divider, list and title
 * text, each set once from the matching constructor argument.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding extends ViewDataBinding {
    
    public final ConstraintLayout container;
    public final Button actionButton;
    public final View divider;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    
    /**
     * localFieldCount goes straight to the base binding, which sizes its observable-field tracking
     * by it. The five views are stored as given.
     */
    protected ListSectionBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, Button actionButton, View divider, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
