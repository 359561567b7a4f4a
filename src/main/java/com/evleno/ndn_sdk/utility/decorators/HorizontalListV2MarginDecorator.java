/*
 * Spaces items horizontally only. The dp margin is converted to pixels once in the constructor,
 * every item gets it on its right, and only adapter position 0 also gets it on its left. Top and
 * bottom stay at the zero RecyclerView gives each decoration.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListV2MarginDecorator extends RecyclerView.ItemDecoration {
    protected int space;
    public HorizontalListV2MarginDecorator(Context context, int dp)
    {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view)==0)
            outRect.left = space;
        outRect.right = space;
    }
}
