package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of a selectable-item layout. The two Group fields control the visibility of
 * several views together, not as a single view.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {
    
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Group optionGroup;
    public final Group detailGroup;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayout contentLayout;
    public final ConstraintLayout itemContainer;
    public final CheckBox selectionCheckBox;
    public final TextView labelText;
    
    protected SelectableItemBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, Group optionGroup, Group detailGroup, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout contentLayout, ConstraintLayout itemContainer, CheckBox selectionCheckBox, TextView labelText) {
        // localFieldCount passes straight through to the base class.
        super(bindingComponent, root, localFieldCount);
        // Each view is stored as given. Nothing here checks for nulls or checks that the types
        // match the layout.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.optionGroup = optionGroup;
        this.detailGroup = detailGroup;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.itemContainer = itemContainer;
        this.selectionCheckBox = selectionCheckBox;
        this.labelText = labelText;
    }
}
