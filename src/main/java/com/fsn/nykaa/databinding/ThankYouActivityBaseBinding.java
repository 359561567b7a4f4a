/*
 * Declares the abstract data-binding base for the review thank-you layout. The constructor
 * receives the inflated views and stores each under its own field, and four of the texts also
 * under a second name, so both fields of a pair point at one view object. The static inflate
 * methods hand the layout resource to ViewDataBinding.inflateInternal, which creates the concrete
 * subclass that implements setActivity; getActivity only reads the mActivity field that such a
 * setter fills.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of layout_review_ty: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ThankYouActivityBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView confirmIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline3;
    @NonNull
    public final android.widget.ImageView ivConfirm;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvGreetingMsg;
    @NonNull
    public final android.widget.TextView tvNote;
    @NonNull
    public final android.widget.TextView tvPleaseNote;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The names the screen reads the confirmation texts by.
     */
    @NonNull
    public final android.widget.TextView tvConfirmationTitle;
    @NonNull
    public final android.widget.TextView tvConfirmationGreeting;
    @NonNull
    public final android.widget.TextView tvConfirmationDescription;
    @NonNull
    public final android.widget.TextView tvConfirmationNote;
    /**
     * Stays null until a subclass's setActivity stores a value, and getActivity returns it as is,
     * so callers must handle null.
     */
    @Bindable
    protected com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity mActivity;

    /**
     * _localFieldCount goes straight to ViewDataBinding; every view parameter is stored exactly as
     * passed, with no null checks here.
     */
    protected ThankYouActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView confirmIcon, androidx.constraintlayout.widget.Guideline guideline2, androidx.constraintlayout.widget.Guideline guideline3, android.widget.ImageView ivConfirm, android.widget.TextView tvDesc, android.widget.TextView tvGreetingMsg, android.widget.TextView tvNote, android.widget.TextView tvPleaseNote, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmIcon = confirmIcon;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivConfirm = ivConfirm;
        this.tvDesc = tvDesc;
        this.tvGreetingMsg = tvGreetingMsg;
        this.tvNote = tvNote;
        this.tvPleaseNote = tvPleaseNote;
        this.tvTitle = tvTitle;
        // These four aliases are the same objects as tvTitle, tvGreetingMsg, tvDesc and tvNote, so
        // setting text through either name changes the one view on screen.
        this.tvConfirmationTitle = tvTitle;
        this.tvConfirmationGreeting = tvGreetingMsg;
        this.tvConfirmationDescription = tvDesc;
        this.tvConfirmationNote = tvNote;
    }

    public abstract void setActivity(@Nullable com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity mActivity);

    @Nullable
    public com.fsn.nykaa.pdp.rateandreview.views.ThankYouActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ThankYouActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and lets the four-argument overload do the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThankYouActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and the caller must attach getRoot() itself.
        return ViewDataBinding.<ThankYouActivityBaseBinding>inflateInternal(inflater, R.layout.layout_review_ty, root, attachToRoot, component);
    }
}
