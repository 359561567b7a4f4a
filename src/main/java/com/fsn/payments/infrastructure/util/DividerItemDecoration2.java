/*
 * Draws the theme's list divider between RecyclerView rows. getItemOffsets reserves a gap as tall
 * as the divider above every item except adapter position 0, and onDraw paints the divider into
 * the space just below each attached child except the last one. The drawable is read once, in the
 * constructor, from the context's theme.
 */
package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This item decorator adds a divider below the item, except for the last
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Only one attribute is requested, so the list divider sits at index 0 of the styled
     * attributes.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;

    public DividerItemDecoration2(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // ignore the first view
        if(parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        // The top offset equals the divider height, so the gap above item N is where the divider
        // under item N-1 is drawn.
        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // count is one less than the number of attached children, so nothing is drawn under the
        // last laid-out child, and with zero or one child the loop does not run.
        for(int i = 0, count = parent.getChildCount()-1; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
