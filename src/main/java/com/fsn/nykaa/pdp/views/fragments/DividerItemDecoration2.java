/*
 * Draws a horizontal divider drawable under every attached child of a RecyclerView except the last
 * one, inset 32 pixels from each side of the list. The drawable is resolved once in the
 * constructor and reused for every row on each draw pass, with its bounds moved before each draw.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Drawable drawable;

    public DividerItemDecoration2(Context context, int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = 32;
        // The right edge mirrors the left inset: for example, a list 1080 pixels wide draws
        // dividers from 32 to 1048.
        int right = parent.getWidth() - 32;

        for (int i = 0; i < parent.getChildCount(); i++) {
            // This skips the last attached child, not the last adapter item, so no divider is
            // drawn under the bottom visible row.
            if (i == parent.getChildCount() - 1) {
                continue;
            }

            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = view.getBottom() + layoutParams.bottomMargin;
            int bottom = top + drawable.getIntrinsicHeight();

            this.drawable.setBounds(left, top, right, bottom);
            this.drawable.draw(canvas);
        }
    }
}
