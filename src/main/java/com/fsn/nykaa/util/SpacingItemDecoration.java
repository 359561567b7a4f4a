/*
 * Adds right-hand spacing after each RecyclerView item except the last, so gaps appear only
 * between neighbouring items.
 */
package com.fsn.nykaa.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Compares the item's position with the adapter's current item count, so this relies on
        // the parent having an adapter set.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            // spacing after every item except the last
            outRect.right = spacing;
        }
    }
}
