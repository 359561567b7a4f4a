/*
 * Shows a tip bubble in a PopupWindow beside an anchor view. build() runs the constructor, which
 * creates the bubble view once. Each show() wraps that same view in a new vertical LinearLayout,
 * adds an optional rotated-square arrow, dismisses any earlier popup and opens a new one.
 * isShowing and dismiss act only on the popup from the latest show(). Sizes set in px on the
 * builder are used as given, and unset ones (negative) fall back to density-scaled dp defaults.
 */
package com.fsn.nykaa.widget.tiptool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown in a popup next to an anchor view: a text bubble with a small arrow pointing at the
 * anchor. The gravity says on which side of the anchor it sits (Gravity.TOP or Gravity.BOTTOM;
 * any other value puts it below).
 */
public class TipTool {

    /**
     * Holds the Builder object itself, and show() reads its anchor, gravity and flags each time,
     * so later changes to the Builder still take effect.
     */
    private final Builder builder;
    /**
     * Built once and reused by every show(); it is detached from the previous wrapper before each
     * reuse.
     */
    private final View contentView;
    /**
     * Null until the first show(), then replaced by each later show().
     */
    private PopupWindow popupWindow;

    private TipTool(Builder builder) {
        this.builder = builder;
        this.contentView = createContentView(builder.context);
    }

    /**
     * The bubble: the builder's content layout with the text put into its text view, or a plain
     * text view when no layout is given.
     */
    private View createContentView(Context context) {
        View bubbleContent;
        TextView textView;
        // A layout id of 0 means no content layout was given.
        if (builder.contentLayoutId != 0) {
            bubbleContent = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false);
            // Null when the layout has no view with that id, and then the text is simply not set.
            textView = bubbleContent.findViewById(builder.contentTextViewId);
        } else {
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            textView.setTextColor(builder.textColor);
            bubbleContent = textView;
        }
        if (textView != null) {
            textView.setText(builder.text);
        }
        // Negative means unset and gives 8dp, e.g. 16px at density 2. A padding of 0 is kept and
        // means no padding.
        int padding = builder.padding >= 0 ? Math.round(builder.padding) : dp(context, 8);
        bubbleContent.setPadding(padding, padding, padding, padding);
        // This rounded shape replaces any background that the inflated layout's root had.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(dp(context, 4));
        bubbleContent.setBackground(bubble);
        return bubbleContent;
    }

    /** A view of the tip's content (its content layout's views), found before or after show(). */
    public View findViewById(int id) {
        // Works before show() as well, since contentView is created in the constructor.
        return contentView.findViewById(id);
    }

    public void show() {
        // Without an anchor attached to a window there is no window token to show the popup on, so
        // nothing happens.
        if (builder.anchorView == null || builder.anchorView.getWindowToken() == null) {
            return;
        }
        Context context = builder.context;
        // Only Gravity.TOP puts the tip above; every other value places it below.
        boolean above = builder.gravity == Gravity.TOP;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // contentView is reused across shows, and a view can have only one parent, so it is
        // removed from the previous wrapper before being added again.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        // An arrow height of 0 leaves the arrow out.
        int arrowSize = builder.arrowHeight >= 0 ? Math.round(builder.arrowHeight) : dp(context, 10);
        // A negative height gives the 10dp default, e.g. 30px at density 3.
        View arrow = null;
        LinearLayout.LayoutParams arrowParams = null;
        if (arrowSize > 0) {
            arrow = new View(context);
            arrow.setBackgroundColor(builder.arrowColor);
            // A square turned 45 degrees is drawn as a diamond; its half that overlaps the bubble
            // gives a pointed tip.
            arrow.setRotation(45f);
            arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
            // A negative margin of half the size pulls the arrow halfway into the bubble. For a
            // 30px arrow that is -15px: a top margin when the tip is above, a bottom margin when
            // it is below.
            arrowParams.setMargins(0, above ? -arrowSize / 2 : 0, 0, above ? 0 : -arrowSize / 2);
        }

        // The order places the arrow between the bubble and the anchor.
        if (above) {
            content.addView(contentView);
            if (arrow != null) content.addView(arrow, arrowParams);
        } else {
            if (arrow != null) content.addView(arrow, arrowParams);
            content.addView(contentView);
        }
        if (builder.dismissOnInsideTouch) {
            // The listener is on the wrapper, so a tap on the bubble or the arrow dismisses it.
            content.setOnClickListener(v -> dismiss());
        }

        // The old popup is dismissed before its reference is overwritten; otherwise it would stay
        // on screen with no way to close it.
        dismiss();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable lets outside touches dismiss the popup, while
        // only the bubble and arrow stay visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        // When outside touches don't dismiss the tip, the popup is also not focusable, so focus
        // and key events stay with the window beneath it.
        popupWindow.setFocusable(builder.dismissOnOutsideTouch);
        if (!builder.animated) {
            // Animation style 0 turns off the popup window's show and hide animation.
            popupWindow.setAnimationStyle(0);
        }

        // The wrapper is measured before showing because its size is needed for the offsets.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centers the tip on the anchor: with an anchor 200px wide and content 120px wide the
        // offset is 40. Content wider than the anchor gives a negative offset.
        int xOffset = (builder.anchorView.getWidth() - content.getMeasuredWidth()) / 2;
        // showAsDropDown places the top at the anchor's bottom edge, so going above means moving
        // up by both heights. With an anchor 100px high and content 60px high the offset is -160.
        int yOffset = above ? -(builder.anchorView.getHeight() + content.getMeasuredHeight()) : 0;
        popupWindow.showAsDropDown(builder.anchorView, xOffset, yOffset);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private static int dp(Context context, int value) {
        // Converts dp to px, rounded: 10dp at density 2.625 is 26.25, which becomes 26.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private String text;
        private int textSize = 12;
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF000000;
        private int arrowColor = 0xFF000000;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        /**
         * 0 means no content layout, and the plain text view is used.
         */
        private int contentLayoutId;
        private int contentTextViewId;
        /**
         * Negative means unset and gives the 10dp default; 0 removes the arrow.
         */
        private float arrowHeight = -1f;
        /**
         * Negative means unset and gives the 8dp default.
         */
        private float padding = -1f;
        private boolean animated = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** Text size in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        /** Arrow height in px; 0 shows no arrow. */
        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /** The bubble's layout, and the id of its text view that gets the text. */
        public Builder contentView(int layoutId, int textViewId) {
            this.contentLayoutId = layoutId;
            this.contentTextViewId = textViewId;
            return this;
        }

        /** Padding around the bubble's content, in px. */
        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public TipTool build() {
            return new TipTool(this);
        }
    }
}
