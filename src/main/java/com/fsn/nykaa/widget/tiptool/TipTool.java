package com.fsn.nykaa.widget.tiptool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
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

    private final Builder builder;
    private PopupWindow popupWindow;

    private TipTool(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.anchorView == null || builder.anchorView.getWindowToken() == null) {
            return;
        }
        Context context = builder.context;
        boolean above = builder.gravity == Gravity.TOP;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        textView.setTextColor(builder.textColor);
        int padding = dp(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(dp(context, 4));
        textView.setBackground(bubble);

        View arrow = new View(context);
        arrow.setBackgroundColor(builder.arrowColor);
        arrow.setRotation(45f);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dp(context, 10), dp(context, 10));
        arrowParams.setMargins(0, -dp(context, 5), 0, -dp(context, 5));

        if (above) {
            content.addView(textView);
            content.addView(arrow, arrowParams);
        } else {
            content.addView(arrow, arrowParams);
            content.addView(textView);
        }
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setFocusable(builder.dismissOnOutsideTouch);

        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOffset = (builder.anchorView.getWidth() - content.getMeasuredWidth()) / 2;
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

        public TipTool build() {
            return new TipTool(this);
        }
    }
}
