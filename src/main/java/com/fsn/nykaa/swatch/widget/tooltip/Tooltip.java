/*
 * Builds a popup bubble from the builder's settings and places it by one side of the anchor view.
 * The constructor makes the view tree once: a padded TextView on a rounded, bordered
 * GradientDrawable, plus an arrow view whose TooltipDrawable direction and place in a LinearLayout
 * follow the placement. show() measures that tree, turns placement and margin into showAsDropDown
 * offsets and may post the auto-hide. Every close runs the popup's dismiss listener, which cancels
 * a pending auto-hide and calls the dismiss listener.
 */
package com.fsn.nykaa.swatch.widget.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text in a popup beside an anchor view, with an arrow pointing at the anchor. The
 * placement is a Gravity side (TOP, BOTTOM, START/LEFT, END/RIGHT) of the anchor; the margin is
 * the gap to the anchor in dp. An auto-hiding tooltip closes itself after its duration.
 */
public class Tooltip {

    public interface TooltipDismissListener {
        void onDismiss(Tooltip tooltip);
    }

    public interface TooltipShowListener {
        void onShow(Tooltip tooltip);
    }

    private final PopupWindow popup;
    private final View anchor;
    private final int placement;
    private final int marginPx;
    private final boolean autoHide;
    private final long duration;
    private final TooltipShowListener showListener;
    /**
     * One Runnable instance, so the popup's dismiss listener can remove exactly the callback
     * show() posted.
     */
    private final Runnable hideRunnable = this::dismiss;

    private Tooltip(TooltipBuilder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        anchor = builder.anchor;
        placement = builder.placement;
        // Dp to pixels, truncated: a margin of 6 dp at density 2.75 gives 16.5, so 16 px.
        marginPx = (int) (builder.margin * density);
        autoHide = builder.autoHide;
        duration = builder.duration;
        showListener = builder.showListener;

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        // Padding of 8 dp, corner radius 4 dp and a 1 dp border stroke, each converted with the
        // same density.
        int padding = (int) (8 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(4 * density);
        background.setStroke((int) density, builder.borderColor);
        textView.setBackground(background);

        // The arrow points back at the anchor: a tooltip below the anchor points up, and so on.
        int direction;
        boolean vertical = isVertical(placement);
        // TOP gives 3, BOTTOM 1, START or LEFT 2; END, RIGHT and any other value fall to 0 and are
        // laid out horizontally.
        if (placement == Gravity.TOP) {
            direction = 3;
        } else if (vertical) {
            direction = 1;
        } else if (placement == Gravity.START || placement == Gravity.LEFT) {
            direction = 2;
        } else {
            direction = 0;
        }
        View arrow = new View(context);
        arrow.setBackground(new TooltipDrawable(builder.backgroundColor, direction, true,
                builder.borderColor, density));
        // Above or below the anchor the arrow is 16 dp wide and 8 dp tall; at the sides it turns
        // to 8 by 16, so 32 by 16 px at density 2.
        int arrowLong = (int) (16 * density);
        int arrowShort = (int) (8 * density);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams(arrowLong, arrowShort)
                : new LinearLayout.LayoutParams(arrowShort, arrowLong);
        arrowParams.gravity = Gravity.CENTER;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Below or after the anchor the arrow goes first, so it is the part nearest the anchor;
        // above or before, it follows the text.
        if (direction == 1 || direction == 0) {
            content.addView(arrow, arrowParams);
            content.addView(textView);
        } else {
            content.addView(textView);
            content.addView(arrow, arrowParams);
        }

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background, so only the rounded bubble and the arrow are drawn.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A cancelable tooltip closes on a touch outside it.
        popup.setOutsideTouchable(builder.cancelable);
        // Runs on every close, whether from dismiss(), the auto-hide or an outside touch.
        TooltipDismissListener dismissListener = builder.dismissListener;
        popup.setOnDismissListener(() -> {
            // Removing the pending auto-hide keeps a post from an earlier show() from closing a
            // later one early.
            if (anchor != null) {
                anchor.removeCallbacks(hideRunnable);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    private static boolean isVertical(int placement) {
        return placement == Gravity.TOP || placement == Gravity.BOTTOM;
    }

    /**
     * Does nothing without an anchor or while already open, so repeated calls do not stack posts
     * or listener calls.
     */
    public void show() {
        if (anchor == null || popup.isShowing()) {
            return;
        }
        View content = popup.getContentView();
        // Measures the content at its natural size, since it is not laid out yet and the offsets
        // need its width and height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // showAsDropDown counts offsets from the anchor's bottom-left corner. For TOP, with a 100
        // by 40 px anchor, a 200 by 60 tooltip and a 16 px margin, x = (100 - 200) / 2 = -50
        // centres it and y = -(40 + 60 + 16) = -116 lifts its bottom 16 px above the anchor's top.
        int x;
        int y;
        if (placement == Gravity.TOP) {
            x = (anchor.getWidth() - width) / 2;
            y = -(anchor.getHeight() + height + marginPx);
        } else if (isVertical(placement)) {
            x = (anchor.getWidth() - width) / 2;
            y = marginPx;
        } else if (placement == Gravity.START || placement == Gravity.LEFT) {
            // Side placements centre vertically: y = -(40 + 60) / 2 = -50 puts the tooltip's
            // middle 20 px above the anchor's bottom, level with the anchor's middle.
            x = -(width + marginPx);
            y = -(anchor.getHeight() + height) / 2;
        } else {
            x = anchor.getWidth() + marginPx;
            y = -(anchor.getHeight() + height) / 2;
        }
        popup.showAsDropDown(anchor, x, y);
        if (showListener != null) {
            showListener.onShow(this);
        }
        if (autoHide) {
            // With duration left at its default of 0, the hide runs almost at once, on the
            // anchor's next message-queue pass.
            anchor.postDelayed(hideRunnable, duration);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Closing goes through the popup, so the dismiss listener runs; when the popup is not showing,
     * nothing happens and no listener is called.
     */
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Each plain and set-prefixed pair is the same setter. Defaults: white text on dark grey,
     * invisible border, below the anchor, zero margin, cancelable, no auto-hide.
     */
    public static class TooltipBuilder {

        private final Context context;
        private View anchor;
        private String text;
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private int borderColor = Color.TRANSPARENT;
        private int placement = Gravity.BOTTOM;
        private int margin;
        private boolean cancelable = true;
        private boolean autoHide;
        private long duration;
        private TooltipDismissListener dismissListener;
        private TooltipShowListener showListener;

        public TooltipBuilder(Context context) {
            this.context = context;
        }

        public TooltipBuilder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public TooltipBuilder setAnchor(View anchor) {
            return anchor(anchor);
        }

        public TooltipBuilder text(String text) {
            this.text = text;
            return this;
        }

        public TooltipBuilder setText(String text) {
            return text(text);
        }

        public TooltipBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TooltipBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TooltipBuilder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public TooltipBuilder placement(int placement) {
            this.placement = placement;
            return this;
        }

        public TooltipBuilder setPlacement(int placement) {
            return placement(placement);
        }

        public TooltipBuilder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public TooltipBuilder setMargin(int margin) {
            return margin(margin);
        }

        public TooltipBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TooltipBuilder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public TooltipBuilder autoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        public TooltipBuilder setAutoHide(boolean autoHide) {
            return autoHide(autoHide);
        }

        public TooltipBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public TooltipBuilder setDuration(long duration) {
            return duration(duration);
        }

        public TooltipBuilder setOnDismiss(TooltipDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public TooltipBuilder setOnShow(TooltipShowListener listener) {
            this.showListener = listener;
            return this;
        }

        /**
         * Each call builds a fresh view tree and popup from the current settings, so one builder
         * can make several tooltips.
         */
        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
