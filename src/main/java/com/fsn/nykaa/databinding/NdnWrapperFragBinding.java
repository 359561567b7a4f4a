/*
 * Gives typed handles to the views of ndn_wrapper_frag_layout, two of which are nested bindings
 * for included layouts. Static inflate methods build a concrete binding for that layout, and both
 * overloads end in inflateInternal. The protected constructor takes thirteen arguments and stores
 * each in a final field in declaration order. The layout id comes from the imported superstore R
 * class.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class NdnWrapperFragBinding extends ViewDataBinding {

    public final Button retryButton;

    public final RelativeLayout contentLayout;

    public final LinearLayout headerLayout;

    /**
     * header is an InternetErrorBinding, so its own views are reached through it rather than
     * through this class.
     */
    public final InternetErrorBinding header;

    public final LinearLayout bodyLayout;

    public final LinearLayout layoutstrip;

    public final LinearLayout llInternetLayout;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    /**
     * progressIndicator is a nested EditTextBinding; the plain ProgressBar view is progressBar.
     */
    public final EditTextBinding progressIndicator;

    public final RelativeLayout searchParentLayout;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Inflates the binding object.
     */
    @NonNull
    public static NdnWrapperFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers without one get the same inflation
        // path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding object with a component.
     */
    @NonNull
    public static NdnWrapperFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NdnWrapperFragBinding>inflateInternal(inflater, R.layout.ndn_wrapper_frag_layout, root, attachToRoot, component);
    }

    /**
     * Arguments must arrive in this order; two of the thirteen, header and progressIndicator, are
     * bindings and not views.
     */
    protected NdnWrapperFragBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton,
            RelativeLayout contentLayout, LinearLayout headerLayout, InternetErrorBinding header,
            LinearLayout bodyLayout, LinearLayout layoutstrip, LinearLayout llInternetLayout, FrameLayout frameLayout,
            ProgressBar progressBar, EditTextBinding progressIndicator, RelativeLayout searchParentLayout,
            TextView titleText, TextView messageText) {
        // The superclass records the root and the component first; the fields are assigned after
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.header = header;
        this.bodyLayout = bodyLayout;
        this.layoutstrip = layoutstrip;
        this.llInternetLayout = llInternetLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.searchParentLayout = searchParentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
