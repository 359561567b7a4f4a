package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Processing a certain item offsets at the beginning of a grid layout manager to create even column width
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of columns
     */
    private int spanCount;
    /**
     * Item offset to process
     */
    private int spacing;
    /**
     * Whether the last item gets no left and right offset
     */
    private boolean includeEdge = false;

    /**
     * Default Constructor
     *
     * @param context   Context of the resources
     * @param spacingDp Spacing to apply in dp
     * @param spanCount Number of columns in the grid
     */
    public GridSpacingItemDecoration(Context context, int spacingDp, int spanCount) {
        this.spanCount = spanCount;
        // Spacing is converted from dp to pixels once and truncated to an int.
        this.spacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Set whether the last item gets no left and right offset
     */
    public void setIncludeEdge(boolean b) {
        this.includeEdge = b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        // Splits spacing so every column gets the same total width. Example: spacing 12, spanCount
        // 3 gives left 12, 8, 4 and right 4, 8, 12, so each item loses 16 and every inner gap is
        // 12.
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
        // Only the first row gets top spacing. Later rows rely on the bottom spacing of the row
        // above.
        if (position < spanCount) {
            outRect.top = spacing; // top edge
        }
        outRect.bottom = spacing; // item bottom
        // Needs an attached adapter.
        if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
