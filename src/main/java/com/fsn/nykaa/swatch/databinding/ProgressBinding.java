/*
 * Declares the data-binding base for a progress layout holding three containers, a circular
 * indicator with a percent label, a horizontal indicator with a text label, and an animation
 * loader, all under a LinearLayoutCompat root. It extends ViewDataBinding, so creation, rebinding
 * and tag handling come from that class and from ProgressBindingImpl, which supplies the views.
 */
package com.fsn.nykaa.swatch.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressBinding extends ViewDataBinding {
    public final ConstraintLayout circularProgressContainer;
    public final CircularProgressIndicator circularProgress;
    public final AppCompatTextView circularProgressPercent;
    public final ConstraintLayout horizontalProgressContainer;
    public final LinearProgressIndicator horizontalProgress;
    public final AppCompatTextView horizontalProgressText;
    public final ConstraintLayout lottieContainer;
    public final NykaaLottieAnimationLoader lottieLoader;
    /**
     * Public, unlike the private roots of the view-binding classes; ProgressBindingImpl fills it
     * from slot 0 of the mapped views.
     */
    public final LinearLayoutCompat rootLayout;

    /**
     * localFieldCount goes to ViewDataBinding; the other arguments are stored as given, so their
     * order must match the call in ProgressBindingImpl, where several share a type.
     */
    protected ProgressBinding(Object component, View view, int localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayoutCompat linearLayoutCompat, NykaaLottieAnimationLoader nykaaLottieAnimationLoader, CircularProgressIndicator circularProgressIndicator, LinearProgressIndicator linearProgressIndicator, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(component, view, localFieldCount);
        this.circularProgressContainer = constraintLayout;
        this.horizontalProgressContainer = constraintLayout2;
        this.lottieContainer = constraintLayout3;
        this.rootLayout = linearLayoutCompat;
        this.lottieLoader = nykaaLottieAnimationLoader;
        this.circularProgress = circularProgressIndicator;
        this.horizontalProgress = linearProgressIndicator;
        this.circularProgressPercent = appCompatTextView;
        this.horizontalProgressText = appCompatTextView2;
    }
}
