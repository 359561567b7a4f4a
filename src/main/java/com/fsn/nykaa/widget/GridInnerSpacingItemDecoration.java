package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Processing a certain item offsets at the beginning of a grid layout manager to create even column width
 */
public class GridInnerSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of columns
     */
    private int spanCount;
    /**
     * Item offset to process
     */
    private int spacing;


    /**
     * Default Constructor
     *
     * @param context   Context of the resources
     * @param spacingDp Spacing to apply in dp
     * @param spanCount Number of columns in the grid
     */
    public GridInnerSpacingItemDecoration(Context context, int spacingDp, int spanCount) {
        this.spanCount = spanCount;
        this.spacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position


        //for selecting columns
        int indexNumber = position + 1;
        // The column comes from position + 1, shifted by one. With spacing 12 and spanCount 2,
        // position 0 gets column 1 (left 6, right 12) and position 1 gets column 0 (left 12, right
        // 6).
        int column = indexNumber % spanCount; // item column

        //for increasing spacing for respective columns
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

        //top spacing only for the first row
        if (indexNumber < spanCount) {
            outRect.top = spacing; // top edge
        }

        //for adding bottom spacing for these items
        outRect.bottom = spacing; // item bottom
    }

}
