/*
 * Holds references to the views of the final-target marker shown with a loyalty progress bar.
 * These are a lock icon and a completed icon, a layout grouping the icon with a percentage, and
 * the percentage and target amount texts. The constructor sets the fields once.
 * TargetProgressBindingImpl is the concrete subclass, and it binds no data into them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLoyaltyFinalTargetForProgressBarBinding extends ViewDataBinding {

    public final ImageView icLock;

    public final ImageView icTargetCompleted;

    public final LinearLayout llIconAndPercentageLayout;

    public final TextView percentageText;

    public final TextView targetAmountText;

    protected ItemLoyaltyFinalTargetForProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icLock, ImageView icTargetCompleted, LinearLayout llIconAndPercentageLayout,
        TextView percentageText, TextView targetAmountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icLock = icLock;
        this.icTargetCompleted = icTargetCompleted;
        this.llIconAndPercentageLayout = llIconAndPercentageLayout;
        this.percentageText = percentageText;
        this.targetAmountText = targetAmountText;
    }
}
