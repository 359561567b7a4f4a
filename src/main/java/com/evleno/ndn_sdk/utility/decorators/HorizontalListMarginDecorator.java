/*
 * Gives every RecyclerView item a fixed margin on its top, bottom and right sides, and on its left
 * only at adapter position 0. The dp value is converted to pixels once, so neighbouring items are
 * separated by a single margin.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListMarginDecorator extends RecyclerView.ItemDecoration{
    protected int space;
    public HorizontalListMarginDecorator(Context context, int dp)
    {
        space = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view)==0)
            outRect.left = space;
        outRect.top = space;
        outRect.bottom = space;
        outRect.right = space;
    }
}
