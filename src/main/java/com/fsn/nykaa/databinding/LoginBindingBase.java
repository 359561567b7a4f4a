/*
 * Abstract binding for a login screen that holds the login and register buttons, the email id
 * RecyclerView, and the greeting and "or" text views as final fields set once by the subclass
 * constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoginBindingBase extends ViewDataBinding {
    public final TextView buttonLogin;

    public final TextView buttonRegister;

    public final RecyclerView emailIdList;

    public final TextView tvGreetMsg;

    public final TextView tvOr;

    /**
     * buttonLogin, buttonRegister, tvGreetMsg and tvOr share the TextView type, so a wrong order
     * still compiles. LoginBindingImpl passes slots 3, 5, 1 and 4 in this order.
     */
    protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView buttonLogin, TextView buttonRegister, RecyclerView emailIdList,
            TextView tvGreetMsg, TextView tvOr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLogin = buttonLogin;
        this.buttonRegister = buttonRegister;
        this.emailIdList = emailIdList;
        this.tvGreetMsg = tvGreetMsg;
        this.tvOr = tvOr;
    }
}
