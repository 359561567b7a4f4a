package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View holder for the target progress layout. It declares no bindable variables, so every value
 * shown is set on these views directly by callers.
 */
public abstract class TargetProgressBinding extends ViewDataBinding {

    public final ImageView lockIcon;

    public final ImageView completedIcon;

    public final LinearLayout iconAndPercentageLayout;

    public final TextView percentageText;

    public final TextView targetAmountText;

    protected TargetProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView lockIcon, ImageView completedIcon, LinearLayout iconAndPercentageLayout,
        TextView percentageText, TextView targetAmountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockIcon = lockIcon;
        this.completedIcon = completedIcon;
        this.iconAndPercentageLayout = iconAndPercentageLayout;
        this.percentageText = percentageText;
        this.targetAmountText = targetAmountText;
    }
}
