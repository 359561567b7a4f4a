/*
 * Holds references to six single-digit EditText fields, their ConstraintLayout container, and
 * primary and secondary text views. A subclass passes in all nine views already located.
 * OtpVerificationBinding exposes one of these as its otpInput include.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OtpInputBinding extends ViewDataBinding {

    /**
     * digitOne to digitSix are separate final fields, not an array, so code that walks the digits
     * in order must name each one.
     */
    @NonNull
    public final android.widget.EditText digitOne;
    @NonNull
    public final android.widget.EditText digitTwo;
    @NonNull
    public final android.widget.EditText digitThree;
    @NonNull
    public final android.widget.EditText digitFour;
    @NonNull
    public final android.widget.EditText digitFive;
    @NonNull
    public final android.widget.EditText digitSix;
    /**
     * containerLayout is the parent that positions the six digit fields and the two texts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected OtpInputBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.EditText digitOne
        , @NonNull android.widget.EditText digitTwo
        , @NonNull android.widget.EditText digitThree
        , @NonNull android.widget.EditText digitFour
        , @NonNull android.widget.EditText digitFive
        , @NonNull android.widget.EditText digitSix
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , @NonNull android.widget.TextView primaryText
        , @NonNull android.widget.TextView secondaryText
    ) {
        // The base class stores the component, the root and the observed field count first. The
        // digit fields follow in parameter order, one through six, and then the container and the
        // two texts.
        super(bindingComponent, root, localFieldCount);
        this.digitOne = digitOne;
        this.digitTwo = digitTwo;
        this.digitThree = digitThree;
        this.digitFour = digitFour;
        this.digitFive = digitFive;
        this.digitSix = digitSix;
        this.containerLayout = containerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
