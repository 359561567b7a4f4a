/*
 * Holds the five views of an intermediate target of the loyalty progress bar as final fields, set
 * once by a subclass constructor and never bound to data here. There are no inflate or bind
 * helpers, so a subclass or caller creates the binding and fills the icons and texts directly.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_loyalty_target_for_progress_bar, an intermediate target of the loyalty
 * progress bar: its lock and completed icons, and the title and subtitle texts of the target.
 */
public abstract class ItemLoyaltyTargetForProgressBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icLock;

    @NonNull
    public final ImageView icTargetCompleted;

    @NonNull
    public final LinearLayout llIconAndPercentageLayout;

    @NonNull
    public final TextView targetTitle;

    @NonNull
    public final TextView targetSubtitle;

    protected ItemLoyaltyTargetForProgressBarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ImageView icLock, @NonNull ImageView icTargetCompleted,
            @NonNull LinearLayout llIconAndPercentageLayout, @NonNull TextView targetTitle,
            @NonNull TextView targetSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icLock = icLock;
        this.icTargetCompleted = icTargetCompleted;
        this.llIconAndPercentageLayout = llIconAndPercentageLayout;
        this.targetTitle = targetTitle;
        this.targetSubtitle = targetSubtitle;
    }
}
