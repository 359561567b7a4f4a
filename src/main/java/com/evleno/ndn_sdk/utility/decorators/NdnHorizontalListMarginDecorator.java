/*
 * The constructor converts the default space from dp to pixels once, and RecyclerView then calls
 * getItemOffsets for each item as it lays it out. The paddings an adapter returns are in dp and
 * are converted to pixels with each item view's own display metrics. Any exception thrown while
 * computing offsets goes to the client's error logger instead of escaping the layout pass.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;

/**
 * Spaces the items of a horizontal widget list by the paddings its adapter gives
 * (NdnSlideListDecorInterface): left padding before the first item, right padding after the last,
 * inter-item padding between neighbours. Adapters that don't give paddings get the default space
 * (spaceDp scaled by scaleFactor) between items.
 */
public class NdnHorizontalListMarginDecorator extends RecyclerView.ItemDecoration {

    /**
     * Default gap in pixels, fixed at construction: spaceDp 8 at density 2 is 16 px, and a
     * scaleFactor of 1.5 makes it 24 px.
     */
    private final int scaledSpace;
    private NdnSDK.NdnErrorLogger errorLogListener;

    public NdnHorizontalListMarginDecorator(Context context, int spaceDp, float scaleFactor, NdnSDK.NdnErrorLogger errorLogListener) {
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
        // The cast truncates, so 16 × 1.3 = 20.8 becomes 20 px.
        scaledSpace = (int) (space * scaleFactor);
        this.errorLogListener = errorLogListener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // A view being removed has no adapter position, and without an adapter there is
            // nothing to measure, so no offsets are set.
            if (position == RecyclerView.NO_POSITION || adapter == null) return;
            int last = adapter.getItemCount() - 1;
            if (!(adapter instanceof NdnSlideListDecorInterface)) {
                outRect.left = position == 0 ? 0 : scaledSpace;
                return;
            }
            NdnSlideListDecorInterface decor = (NdnSlideListDecorInterface) adapter;
            // The first item asks for leftPadding with previous index -1, so implementers must
            // accept -1.
            outRect.left = px(view, position == 0 ? decor.leftPadding(position - 1, position) : decor.interItemPadding(position - 1, position));
            // Only the last item gets right padding; in a one-item list that item gets both the
            // left and right padding.
            outRect.right = position == last ? px(view, decor.rightPadding(position, position + 1)) : 0;
            outRect.top = px(view, decor.topPadding(position - 1, position));
        } catch (Exception e) {
            // Offsets already written before the exception stay in outRect.
            if (errorLogListener != null) errorLogListener.ndnErrorLog(e);
        }
    }

    private static int px(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getContext().getResources().getDisplayMetrics());
    }
}
