/*
 * Builds its children in code. Every setter stores its value and ends in rebuild, which removes
 * every child and adds one icon-over-label cell per step, with a stretching line before each step
 * after the first. setStepsSize seeds placeholder steps with empty names in state -1, and
 * setStepViewTexts replaces them. Setters return this for chaining, but each one rebuilds, so a
 * chain of five setters rebuilds five times. Colours stay 0 and icons stay null until set.
 */
package com.fsn.nykaa.credit.stepper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.credit.stepper.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps, each an indicator icon over its label, joined by lines. A step's state picks
 * its icon and colours: 1 completed, 0 current (attention), -1 still ahead (default).
 */
public class HorizontalStepView extends LinearLayout implements com.fsn.nykaa.credit.views.StepsSizeListener {

    /**
     * A copy of the caller's list, so later changes to that list show only after the next
     * setStepViewTexts.
     */
    private final List<StepBean> steps = new ArrayList<>();
    /**
     * Label size in sp, 12 until setTextSize is called.
     */
    private float textSizeSp = 12;
    private int completedLineColor;
    private int unCompletedLineColor;
    private int completedTextColor;
    private int unCompletedTextColor;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Lays out the given number of steps, all still ahead, until their texts are set. */
    @Override
    public void setStepsSize(int size) {
        // A size of zero or less leaves the row empty.
        List<StepBean> pending = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            pending.add(new StepBean("", -1));
        }
        setStepViewTexts(pending);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepList) {
        steps.clear();
        // A null list clears every step.
        if (stepList != null) {
            steps.addAll(stepList);
        }
        return rebuild();
    }

    public HorizontalStepView setTextSize(int sizeSp) {
        textSizeSp = sizeSp;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return rebuild();
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return rebuild();
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return rebuild();
    }

    private HorizontalStepView rebuild() {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean completed = step.getState() == 1;
            if (i > 0) {
                // The line before a step is drawn completed when that step is reached.
                View line = new View(getContext());
                // The line takes the colour of the step after it: for states 1, 0, -1 the first
                // line is completed and the second uncompleted.
                line.setBackgroundColor(step.getState() >= 0 ? completedLineColor : unCompletedLineColor);
                // Zero width with weight 1 makes all lines share equally the width left after the
                // cells; the height is 2 pixels.
                addView(line, new LayoutParams(0, 2, 1f));
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            // Any state other than 1 or 0, such as -1, gets the default icon.
            icon.setImageDrawable(completed ? completeIcon : step.getState() == 0 ? attentionIcon : defaultIcon);
            cell.addView(icon);
            TextView label = new TextView(getContext());
            label.setText(step.getName());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // The current step, state 0, uses the uncompleted text colour like a step still ahead.
            label.setTextColor(completed ? completedTextColor : unCompletedTextColor);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(label);
            // Cells wrap their content so only the lines stretch.
            addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }
}
