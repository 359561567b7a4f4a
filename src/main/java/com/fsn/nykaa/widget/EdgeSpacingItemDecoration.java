/*
 * Spacing for horizontally laid out RecyclerView items: every item gets spacing at top, bottom and
 * right, and the first item also gets it on the left, optionally widened by an extra edge amount.
 * Values are pixels, except in the Context constructor, which converts density-independent pixels.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeRightEdge;
    private boolean includeLeftEdge;
    private int edgeExtra;

    public EdgeSpacingItemDecoration(int spacing, int edgeExtra, boolean includeLeftEdge) {
        this.spacing = spacing;
        this.includeLeftEdge = includeLeftEdge;
        this.edgeExtra = edgeExtra;
    }

    public EdgeSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * The dp value is converted to pixels and truncated, e.g. 8 dp at density 2.75 gives 22.
     */
    public EdgeSpacingItemDecoration(Context context, int spacingDp) {
        this.spacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        // Only the first item gets a left offset, so gaps between neighbours come solely from
        // right offsets. With spacing 8, edgeExtra 16 and includeLeftEdge true, the first item's
        // left is 24.
        if (position == 0) {//first item
            if (!includeLeftEdge) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing + edgeExtra;
            }
        }

        // With no adapter the last item cannot be identified, so every item falls back to plain
        // right spacing.
        if (parent.getAdapter() != null){
            if (position == parent.getAdapter().getItemCount() - 1) { //last item
                if (!includeRightEdge) {
                    outRect.right = spacing;
                } else {
                    outRect.right = spacing + edgeExtra;
                }
            } else {
                outRect.right = spacing;
            }
        }else {
            outRect.right = spacing;
        }

        outRect.top = outRect.bottom = spacing; // item top and bottom offset
    }
}
