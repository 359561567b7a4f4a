/*
 * Holds final references to two ImageViews, a LinearLayout and two TextViews of one item layout,
 * with no variables and no inflate method. A subclass resolves these views and passes them to the
 * constructor, which stores them after ViewDataBinding's setup.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoyaltyTargetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView targetIcon;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final LinearLayout targetContainer;

    @NonNull
    public final TextView targetTitle;

    @NonNull
    public final TextView targetSubtitle;

    /**
     * Both the two ImageView and the two TextView parameters are positional, so swapping either
     * pair still compiles but wires the views wrongly.
     */
    protected ItemLoyaltyTargetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ImageView targetIcon, @NonNull ImageView checkIcon,
            @NonNull LinearLayout targetContainer, @NonNull TextView targetTitle,
            @NonNull TextView targetSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.targetIcon = targetIcon;
        this.checkIcon = checkIcon;
        this.targetContainer = targetContainer;
        this.targetTitle = targetTitle;
        this.targetSubtitle = targetSubtitle;
    }
}
