/*
 * Draws a horizontal divider between consecutive RecyclerView rows. getItemOffsets reserves room
 * above every row but the first, and onDraw paints the divider into that room, just below each
 * visible child except the last. The divider comes from the theme's list divider attribute unless
 * setDrawable replaces it; both passes read its intrinsic height, so a replacement belongs before
 * layout.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration2(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // The first one doesn't need decorations ahead of it.
        if (position == 0) {
            return;
        }

        // Reserves exactly the divider's intrinsic height, e.g. 2 px, which is the band onDraw
        // fills below the previous row.
        outRect.top = divider.getIntrinsicHeight();
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of the last child, so no divider hangs below the final visible row; each
        // divider spans the parent's width minus its side padding.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding the bottom margin places the divider just outside the child's margin box
            // rather than over it.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * Custom divider will be used
     */
    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }
}
