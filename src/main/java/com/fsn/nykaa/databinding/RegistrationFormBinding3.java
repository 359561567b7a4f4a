/*
 * Abstract binding for a form field. It holds an EditText inside a TextInputLayout, three labels,
 * a divider and an included header binding, plus a KycViewModel variable. Callers set the view
 * model through setViewModel, whose subclass implementation decides how it reaches the views.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.registration.vm.KycViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationFormBinding3 extends ViewDataBinding {
    /**
     * Holds the value given to setViewModel; it is protected so subclasses can read it while
     * binding.
     */
    protected KycViewModel mViewModel;

    public final EditText input;

    /**
     * A nested binding of type ShippingBillingAddressFormBinding2, not a view, so the header's
     * views are reached through it.
     */
    public final ShippingBillingAddressFormBinding2 includedHeader;

    public final TextInputLayout inputLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final View divider;

    /**
     * labelOne, labelTwo and labelThree share the TextView type, so subclasses must pass them in
     * this order or the fields silently swap.
     */
    protected RegistrationFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            EditText input, ShippingBillingAddressFormBinding2 includedHeader,
            TextInputLayout inputLayout, TextView labelOne, TextView labelTwo, TextView labelThree,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.includedHeader = includedHeader;
        this.inputLayout = inputLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.divider = divider;
    }

    /**
     * Declared here so code holding only this base type can supply the view model without knowing
     * the subclass.
     */
    public abstract void setViewModel(KycViewModel viewModel);
}
