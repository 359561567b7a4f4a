/*
 * Adds even spacing around the items of a grid with spanCount columns; the spacing is given in dp
 * and converted to pixels once, in the constructor.
 */
package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge = false;

    public GridSpacingItemDecoration(Context context, int spacing, int spanCount) {
        this.spanCount = spanCount;
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // identify column value

        // Each inner gap sums to one spacing. With spacing 12 and 3 columns, the columns get
        // left/right offsets of 12/4, 8/8 and 4/12, so 4+8 and 8+4 each give 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        // Only the first row gets a top offset, while every row gets a bottom one, so rows end up
        // exactly one spacing apart.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
        if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left=0;
            outRect.right=0;
        }

    }

}
