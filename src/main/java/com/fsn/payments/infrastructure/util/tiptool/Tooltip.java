/*
 * Builds a popup around a styled text view from the builder's settings and places it against an
 * anchor view. The builder holds defaults (14 sp text, BOTTOM gravity, cancelable, no dismiss on
 * click) until build() copies them into the popup. show() can then be called, and dismiss() closes
 * it.
 */
package com.fsn.payments.infrastructure.util.tiptool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text shown in a popup next to an anchor view (below it unless the gravity is TOP).
 */
public class Tooltip {

    private final PopupWindow popup;
    private final View anchorView;
    private final int gravity;

    private Tooltip(TooltipBuilder builder) {
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        // Converts 8 dp to pixels: at density 2.0 this is 16 px on each side.
        int padding = (int) (8 * builder.context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A cancelable tooltip closes on a touch outside it.
        popup.setOutsideTouchable(builder.cancelable);
        // Focus goes with cancelability, so a cancelable popup takes key events such as back while
        // it is open.
        popup.setFocusable(builder.cancelable);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(v -> popup.dismiss());
        }
        anchorView = builder.anchorView;
        gravity = builder.gravity;
    }

    public void show() {
        // Without an anchor there is nothing to place against, so show() does nothing.
        if (anchorView == null) {
            return;
        }
        if (gravity == Gravity.TOP) {
            // The popup is not shown yet, so its content is measured by hand to learn its height.
            popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown puts the popup below the anchor, and moving it up by the anchor's
            // height and then by its own height makes it end at the anchor's top. For a 48 px
            // anchor and a 60 px popup, the offset is -108. The anchor must already be laid out,
            // because its height is 0 before layout.
            popup.showAsDropDown(anchorView, 0, -(anchorView.getHeight() + popup.getContentView().getMeasuredHeight()));
        } else {
            popup.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class TooltipBuilder {

        private final Context context;
        private View anchorView;
        private String text;
        private int textSize = 14;
        private int gravity = Gravity.BOTTOM;
        private boolean cancelable = true;
        private boolean dismissOnClick;

        public TooltipBuilder(Context context) {
            this.context = context;
        }

        public TooltipBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public TooltipBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TooltipBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TooltipBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TooltipBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TooltipBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
