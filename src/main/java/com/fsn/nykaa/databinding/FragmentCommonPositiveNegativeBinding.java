/*
 * Holds references to one layout's views so callers reach them without lookups: four buttons, the
 * ConstraintLayout clBottomButtonContainer, the FrameLayout flFragmentContainer, two images and
 * two texts. Each field is final and set once from the constructor argument of the same name.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommonPositiveNegativeBinding extends ViewDataBinding {
    
    public final Button btnNegative;
    public final Button secondaryButton;
    public final Button btnPositive;
    public final Button quaternaryButton;
    public final ConstraintLayout clBottomButtonContainer;
    public final FrameLayout flFragmentContainer;
    public final ImageView imgTopImage;
    public final ImageView ivCross;
    public final TextView titleText;
    public final TextView subtitleText;
    
    /**
     * Arguments are positional, and several share a type, such as the four Buttons. Swapping two
     * of them still compiles but wires the wrong view to a field, so the order must match the
     * parameter names.
     */
    protected FragmentCommonPositiveNegativeBinding(Object bindingComponent, View root, int localFieldCount, Button btnNegative, Button secondaryButton, Button btnPositive, Button quaternaryButton, ConstraintLayout clBottomButtonContainer, FrameLayout flFragmentContainer, ImageView imgTopImage, ImageView ivCross, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.btnNegative = btnNegative;
        this.secondaryButton = secondaryButton;
        this.btnPositive = btnPositive;
        this.quaternaryButton = quaternaryButton;
        this.clBottomButtonContainer = clBottomButtonContainer;
        this.flFragmentContainer = flFragmentContainer;
        this.imgTopImage = imgTopImage;
        this.ivCross = ivCross;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
