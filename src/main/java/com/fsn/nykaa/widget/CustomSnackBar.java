/*
 * Builder around Material's Snackbar: create(context), set options, then build(view) makes the
 * Snackbar and styles it, after which show, dismiss and getCustomView act on that result. A custom
 * layout, when set, is inflated into the bar in place of the default message; otherwise the
 * default message and action are colored and shown. Options are read only inside build, so setters
 * called afterwards have no effect until build runs again.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.snackbar.Snackbar;

public class CustomSnackBar {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * -1 here and in customLayoutRes means no resource chosen, so the matching step in build is
     * skipped.
     */
    private int backgroundRes;
    private int customLayoutRes;
    private View.OnClickListener actionListener;
    private Snackbar snackbar;
    private String actionText;
    private Duration duration;
    private int actionColorRes;
    private View snackView;
    private boolean keepBehavior;
    private Snackbar.SnackbarLayout snackbarLayout;
    private String message = "";
    private Typeface typeface;
    private int textAlignment;

    /**
     * Defaults: long duration, no background or custom layout, white action and message color,
     * start-aligned message.
     */
    private CustomSnackBar(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.duration = Duration.LONG;
        this.backgroundRes = -1;
        this.customLayoutRes = -1;
        this.keepBehavior = true;
        this.actionColorRes = R.color.white;
        this.textAlignment = View.TEXT_ALIGNMENT_TEXT_START;
    }

    public static CustomSnackBar create(Context context) {
        return new CustomSnackBar(context);
    }

    public CustomSnackBar setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * Throws CustomSnackbarException for a null anchor view; each call makes a new Snackbar and
     * replaces the one held for show and dismiss.
     */
    public CustomSnackBar build(View view) {
        if (view == null) {
            throw new CustomSnackbarException("view can not be null");
        }

        switch (duration) {
            case INDEFINITE:
                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
                break;
            case SHORT:
                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
                break;
            case LONG:
                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                break;
        }
        this.snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        if (!keepBehavior) {
            snackbarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    snackbarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    ((CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams()).setBehavior(null);
                    return true;
                }
            });

        }
        // Zero padding lets a background or custom view reach the edges of the bar.
        snackbarLayout.setPadding(0, 0, 0, 0);
        if (backgroundRes != -1) {
            snackbarLayout.setBackgroundResource(backgroundRes);
        }


        // Default message and action views inside the Snackbar's layout.
        TextView tvText = snackbarLayout.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
        tvText.setTextAlignment(textAlignment);
        TextView tvAction = snackbarLayout.findViewById(com.evleno.ndn_sdk.R.id.snackbar_action);
        tvAction.setVisibility(View.INVISIBLE);

        if (customLayoutRes != -1) {//if have custom layout
            //hide the default snackbar text
            tvText.setVisibility(View.INVISIBLE);

            // Inflated with no parent, so the root's layout_ attributes are ignored and addView
            // gives it the bar's default params; index 0 puts it ahead of the default views.
            snackView = inflater.inflate(customLayoutRes, null);
            snackbarLayout.addView(snackView, 0);
        } else {
            //set Action
            snackbar.setAction(actionText, actionListener);
            tvAction.setTextColor(ContextCompat.getColor(context, actionColorRes));

            tvText.setVisibility(View.VISIBLE);

            if (typeface != null) {
                tvText.setTypeface(typeface);
                tvAction.setTypeface(typeface);
            }

            // The message also uses actionColorRes, so message and action share one color.
            tvText.setTextColor(ContextCompat.getColor(context, actionColorRes));
        }
        return this;
    }

    /**
     * Does nothing before build.
     */
    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public CustomSnackBar setDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Null until build runs with a custom layout set.
     */
    public View getCustomView() {
        return snackView;
    }

    public CustomSnackBar setCustomLayout(int customLayoutRes) {
        this.customLayoutRes = customLayoutRes;
        return this;
    }

    /**
     * build must run first; snackbar is assigned only there.
     */
    public void show() {
        snackbar.show();
    }

    public enum Duration {
        INDEFINITE,
        SHORT,
        LONG
    }

    public class CustomSnackbarException extends RuntimeException {
        public CustomSnackbarException(String e) {
            super(e);
        }
    }

}
