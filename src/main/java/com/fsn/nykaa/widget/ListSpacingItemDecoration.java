package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing. Every item gets left, right and bottom spacing, and only the first also
 * gets top spacing, so the gap between items is one spacing.
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Item offset to process
     */
    private int spacing;
    /**
     * Whether the last item gets no left and right offset
     */
    private boolean includeEdge = false;

    public ListSpacingItemDecoration(Context context, int spacingDp) {
        // Spacing is converted from dp to pixels once and truncated to an int.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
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
        if (position == 0) {
            outRect.top = spacing;
        }
        outRect.left = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;
        // Needs an attached adapter.
        if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
