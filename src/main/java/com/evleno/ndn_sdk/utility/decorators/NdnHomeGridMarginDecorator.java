/*
 * Computes pixel offsets for the items of a grid RecyclerView and paints item backgrounds, taking
 * sizes and per-position choices from the adapter, which must implement NdnDecorationAdapter.
 * getItemOffsets first sets the bottom from the view type and whether the item ends its section.
 * It adds a top only outside the first section, then sets left and right from the item's span
 * index and span size, so that outer edges and inner gaps in a row line up. onDraw fills each
 * visible item's decorated bounds, offsets included, with a colour or an adapter-supplied
 * gradient. Any exception while computing offsets is caught and passed to the optional error
 * logger.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.utility.NdnUtils;

public class NdnHomeGridMarginDecorator extends RecyclerView.ItemDecoration {

    /**
     * Pixel margin from the constructor's dp value; used for outer edges and for the bottom of a
     * section's last row on default types.
     */
    private int space;
    /**
     * space times the scale factor, truncated; e.g. 8 dp at density 2 gives space 16, and a factor
     * of 0.75 gives 12.
     */
    private int scaledSpace;
    /**
     * Read once in the constructor; when true, outer horizontal edges use scaledSpace instead of
     * space.
     */
    private boolean isNykaaStore = false;
    /**
     * Holds the adapter's own gradient drawable last drawn, whose bounds are overwritten on each
     * draw.
     */
    GradientDrawable shadow;
    /**
     * Reassigned from the RecyclerView's adapter on each draw pass and offsets call, so it follows
     * adapter changes; the cast requires the adapter to implement the interface.
     */
    private NdnDecorationAdapter decorationAdapter;
    /**
     * This drawable and mBounds are reused for every child on every frame, so drawing allocates
     * nothing per item.
     */
    private ColorDrawable background;
    private Rect mBounds;

    /**
     * Optional; when null, exceptions caught in getItemOffsets are dropped without a log.
     */
    private NdnSDK.NdnErrorLogger errorLogListener;

    public NdnHomeGridMarginDecorator(Context context, int spaceDp, float scaleFactor, NdnSDK.NdnErrorLogger errorLogListener) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
        scaledSpace = (int) ((float) space * scaleFactor);
        background = new ColorDrawable();
        mBounds = new Rect();
        if (errorLogListener != null) {
            this.errorLogListener = errorLogListener;
        }
        // The flag stays false when the environment store type is null, empty or blank; otherwise
        // it is true unless the type equals either fashion store type.
        if (!TextUtils.isEmpty(NdnEnvironment.STORE_TYPE) && !"".equalsIgnoreCase(NdnEnvironment.STORE_TYPE.trim())) {
            isNykaaStore = !NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType());
        }
    }

    /**
     * For each attached child, asks the adapter for a background type. "color" fills with
     * getBackgroundColor, "color_gradient" draws the adapter's gradient, and anything else draws
     * nothing.
     */
    private void drawBackground(@NonNull Canvas c, @NonNull RecyclerView parent) {

        // Balanced by the restore at the end, so canvas state is returned whichever branch runs.
        c.save();
        if (parent.getAdapter() != null && parent.getLayoutManager() != null) {
            decorationAdapter = (NdnDecorationAdapter) parent.getAdapter();
            // Only attached children are painted, so the cost follows the number of visible items
            // rather than the adapter size.
            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                int itemViewType = viewHolder.getItemViewType();
                int itemPosition = viewHolder.getAdapterPosition();
                String appBkgType = decorationAdapter.getAppBkgType(itemPosition, itemViewType);
                if ("color".equals(appBkgType)) {
                    background.setColor(decorationAdapter.getBackgroundColor(itemPosition, itemViewType));
                    // Bounds with margins include this decorator's offsets, so the fill also
                    // covers the gaps around the item, not just its view.
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                    background.setBounds(mBounds);
                    background.draw(c);
                } else if ("color_gradient".equals(appBkgType)) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                    shadow = decorationAdapter.getAppBkgGradientDrawable(itemPosition, itemViewType);
                    // A drawable paints only within its bounds, so the adapter's instance gets
                    // this child's bounds before each draw.
                    shadow.setBounds(mBounds);
                    shadow.draw(c);
                }
            }
        }
        c.restore();
    }

    /**
     * Works in a fixed order: early exits, then bottom, then top, then left and right. Sides that
     * are never set keep the zero RecyclerView gives each decoration's rect. Adapter dp values are
     * converted with the item's display metrics.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            // Filled here in case offsets are requested before any draw; it is reassigned below
            // once the early checks pass.
            if (decorationAdapter == null) {
                decorationAdapter = (NdnDecorationAdapter) parent.getAdapter();
            }
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // adapterPosition holds the index.
            int viewType = viewHolder.getItemViewType();
            int adapterPosition = viewHolder.getAdapterPosition();
            // NO_POSITION (-1) means the holder has no current adapter position, so the adapter
            // cannot be queried and the item gets no offsets.
            if (adapterPosition == -1)
                return;

            if (parent.getLayoutManager() == null)
                return;

            if (parent.getAdapter() == null)
                return;

            // view type 200 gets no offsets at all
            if (viewType == NdnUtils.VIEW_TYPE_EMPTY)
                return;

            // view types 100..150 get no vertical offsets
            if (viewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN && viewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX) {
                // These client types also return before the horizontal steps, so their left and
                // right stay zero as well.
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }
            decorationAdapter = (NdnDecorationAdapter) parent.getAdapter();
            // Ending a section chooses between the adapter's bottom padding and its inter-item
            // padding, or between space and scaledSpace for default types.
            boolean isLastRow = decorationAdapter.isLastRowOfSection(adapterPosition, viewType);
            // The view type is compared with a layout resource id. These rows get a zero top and a
            // bottom from the adapter, and no horizontal offsets because the method returns here.
            if (viewType == (R.layout.ndn_list_widget_v2_item_layout)) {
                outRect.top = 0;
                // e.g. an inter-item padding of 8 dp at density 3 gives a 24 px bottom; the last
                // row uses bottomPadding instead.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLastRow ? decorationAdapter.bottomPadding(adapterPosition, viewType) : decorationAdapter.interItemPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                outRect.bottom = px;
                return;
            }

            // Read now but applied only after the vertical offsets, so vertical offsets are kept
            // even when horizontal ones are suppressed.
            boolean shouldAddHorizontalDecoAt = decorationAdapter.shouldAddHorizontalDecorationAt(adapterPosition, viewType);

            // In the first section, top stays zero for every type.
            boolean isFirstSection = decorationAdapter.isFirstSection(adapterPosition, viewType);
            switch (viewType) {
                // The custom header gets no offsets on any side: it is skipped here, in the top
                // switch, and by its own case in the horizontal switch.
                case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                    break;
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                case NdnUtils.VIEW_TYPE_LIST_VIEW:
                    outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLastRow ? decorationAdapter.bottomPadding(adapterPosition, viewType) : decorationAdapter.interItemPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                    break;
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE:
                    // A full-image item touches the next one and gets scaledSpace only after the
                    // last row of its section.
                    outRect.bottom = isLastRow ? scaledSpace : 0;
                    break;
                default:
                    // e.g. with space 16 and scaledSpace 12, rows are 12 px apart and the
                    // section's last row is followed by 16 px.
                    outRect.bottom = isLastRow ? space : scaledSpace;
                    break;
            }

            if (!isFirstSection) {
                // Outside the first section, the adapter decides per item whether a top offset is
                // added at all.
                boolean shouldAddTopDecoAt = decorationAdapter.shouldAddTopDecorationAt(adapterPosition, viewType);

                switch (viewType) {
                    case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                    case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                    case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                    case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
                        // The top comes from the adapter in dp; e.g. 12 dp at density 2 gives 24
                        // px.
                        outRect.top = shouldAddTopDecoAt ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.topPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics()) : 0;
                        break;
                    case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                    case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                        // These types keep top at zero even when the adapter asks for a top
                        // decoration.
                        break;
                    case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                    case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                    case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                    case NdnUtils.VIEW_TYPE_LIST_VIEW:
                        outRect.top = shouldAddTopDecoAt ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.topPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics()) : 0;
                        break;
                    default:
                        outRect.top = shouldAddTopDecoAt ? space : 0;
                        break;

                }
            }

            // When the adapter suppresses horizontal decoration, left and right are zeroed and
            // span-based spacing is skipped, but the vertical offsets already set remain.
            if (!shouldAddHorizontalDecoAt) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }
            // splitBannerDecorationAt selects the side. 0 gets only a left margin and 1 only a
            // right margin, so there is no gap between them; any other value returns with left and
            // right at zero.
            if (viewType == NdnUtils.VIEW_TYPE_SPLIT_BANNER) {
                int splitBannerPosition = decorationAdapter.splitBannerDecorationAt(adapterPosition, viewType);
                if (splitBannerPosition == 0) {
                    outRect.left = isNykaaStore ? scaledSpace : space;
                    outRect.right = 0;
                } else if (splitBannerPosition == 1) {
                    outRect.left = 0;
                    outRect.right = isNykaaStore ? scaledSpace : space;
                }

                return;
            }

            // From here on the layout manager must be a GridLayoutManager; any other manager makes
            // the cast throw, which the catch logs, keeping the vertical offsets already written.
            GridLayoutManager.SpanSizeLookup lookupManager = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int numberOfColumns = gridLayoutManager.getSpanCount();
            // spanIndex is the item's first span in its row, and spanPerRow is how many items of
            // this size fit in a row. E.g. span count 12 and span size 3 give spanPerRow 4, with
            // items at span indices 0, 3, 6 and 9.
            int spanIndex = lookupManager.getSpanIndex(adapterPosition, gridLayoutManager.getSpanCount());
            int spanSize = lookupManager.getSpanSize(adapterPosition);
            int spanPerRow = numberOfColumns / spanSize;
            // The default arm comes first but ends in a return, so the later cases are still
            // chosen normally.
            switch (viewType) {
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                    // Carousel types get no left or right offsets from this decorator.
                    return;
                default:
                    // An item that spans every column touches both outer edges, so both sides get
                    // the outer margin.
                    if (numberOfColumns == spanSize) {
                        outRect.left = isNykaaStore ? scaledSpace : space; // do same for both
                        outRect.right = isNykaaStore ? scaledSpace : space;
                        return;
                    } else if ((spanPerRow % 4) == 0) {
                        //this is grid of 12 spans
                        if (isNykaaStore) {
                            // The 0.67/0.35 split gives each inner item about the outer margin in
                            // total. E.g. scaledSpace 12 gives index 3 a left of 8 and a right of
                            // 4, and index 6 a left of 4 and a right of 8.
                            switch (spanIndex) {

                                case 0:
                                    outRect.left = scaledSpace;
                                    outRect.right = 0;
                                    return;
                                case 3:
                                    outRect.left = (int) (scaledSpace * 0.67);
                                    outRect.right = (int) (scaledSpace * 0.35);
                                    return;
                                case 6:
                                    outRect.left = (int) (scaledSpace * 0.35);
                                    outRect.right = (int) (scaledSpace * 0.67);
                                    return;
                                case 9:
                                    outRect.left = 0;
                                    outRect.right = scaledSpace;
                                    return;
                                // Span indices other than 0, 3, 6 and 9 return with no horizontal
                                // offsets.
                                default:
                                    return;
                            }
                        } else {
                            //this cond is for all the store other than nykaa
                            switch (spanIndex) {
                                // Each of the four items totals space, so content widths match,
                                // and each inner gap is two thirds of space. E.g. space 12 gives
                                // left/right pairs 12/0, 8/4, 4/8 and 0/12, and gaps of 8.
                                case 0:
                                    outRect.left = space;
                                    outRect.right = 0;
                                    return;
                                case 3:
                                    outRect.left = space - space / 3;
                                    outRect.right = space / 3;
                                    return;
                                case 6:
                                    outRect.left = space / 3;
                                    outRect.right = space - space / 3;
                                    return;
                                case 9:
                                    outRect.left = 0;
                                    outRect.right = space;
                                    return;
                                default:
                                    return;
                            }
                        }
                    } else if ((spanPerRow % 2) == 0) {
                        // Outer edges get the outer margin, and each inner side gets scaledSpace
                        // divided by spanPerRow. E.g. span count 12, span size 6, space 16 and
                        // scaledSpace 12 give spanPerRow 2: left 16 and right 6, then left 6 and
                        // right 16, a gap of 12.
                        if (spanIndex == 0) {
                            outRect.left = isNykaaStore ? scaledSpace : space;
                        } else {
                            outRect.left = scaledSpace / spanPerRow;
                        }
                        // numberOfColumns minus spanSize is the span index of the last item in a
                        // full row.
                        if (spanIndex == (numberOfColumns - spanSize)) {
                            outRect.right = isNykaaStore ? scaledSpace : space;
                        } else {
                            outRect.right = scaledSpace / spanPerRow;
                        }
                        return;
                    } else {
                        // For odd spanPerRow, the first item keeps right at zero and the last
                        // keeps left at zero, while middle items take half the margin on each
                        // side. E.g. span count 12, span size 4 and margin 16 give 16/0, 8/8 and
                        // 0/16, with gaps of 8.
                        if (spanIndex != (numberOfColumns - spanSize)) {
                            if (spanIndex == 0) {
                                outRect.left = isNykaaStore ? scaledSpace : space;
                            } else {
                                outRect.left = (isNykaaStore ? scaledSpace : space) / 2;
                            }
                        }
                        if (spanIndex != 0) {
                            outRect.right = (spanIndex == (numberOfColumns - spanSize)) ? isNykaaStore ? scaledSpace : space : (isNykaaStore ? scaledSpace : space) / 2;

                        }
                    }
                    return;

                case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                    return;
                // These widget types take every horizontal size from the adapter in dp rather than
                // from space.
                case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                case NdnUtils.VIEW_TYPE_LIST_VIEW:
                    // Full-width items use the adapter's left and right padding directly.
                    if (numberOfColumns == spanSize) {
                        outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.leftPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                        outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.rightPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                    } else {
                        int paddingLeft = decorationAdapter.leftPadding(adapterPosition, viewType);
                        int paddingRight = decorationAdapter.rightPadding(adapterPosition, viewType);
                        int interItemSpacing = decorationAdapter.interItemPadding(adapterPosition, viewType);
                        // Uses the same four-position split as above, but on the adapter's
                        // paddings, scaled and truncated in dp before conversion. E.g. paddingLeft
                        // 16 gives index 3 a left of 10 dp and index 6 a left of 5 dp.
                        if (((spanPerRow % 4) == 0)) {
                            //this is grid of 12 spans
                            switch (spanIndex) {
                                case 0:
                                    outRect.left = NdnUtils.convertDpToPx(paddingLeft);
                                    outRect.right = 0;
                                    return;
                                case 3:
                                    outRect.left = NdnUtils.convertDpToPx((int) (paddingLeft * 0.67));
                                    outRect.right = NdnUtils.convertDpToPx((int) (paddingRight * 0.35));
                                    return;
                                case 6:
                                    outRect.left = NdnUtils.convertDpToPx((int) (paddingLeft * 0.35));
                                    outRect.right = NdnUtils.convertDpToPx((int) (paddingRight * 0.67));
                                    return;
                                case 9:
                                    outRect.left = 0;
                                    outRect.right = NdnUtils.convertDpToPx(paddingRight);
                                    return;
                            }
                        } else if ((spanPerRow % 2) == 0) {
                            // Inner sides are the converted inter-item padding divided by
                            // spanPerRow, so neighbours are separated by about that padding. E.g.
                            // 12 dp at density 2 with spanPerRow 2 gives 12 px per inner side, a
                            // 24 px gap.
                            if (spanIndex == 0) {
                                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.leftPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                            } else {
                                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.interItemPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / spanPerRow;
                            }
                            if (spanIndex == (numberOfColumns - spanSize)) {
                                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.rightPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                            } else {
                                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorationAdapter.interItemPadding(adapterPosition, viewType), viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / spanPerRow;
                            }
                        } else if (interItemSpacing == 16) {
                            // items start at span indices 0, 4 and 8
                            switch (spanIndex) {
                                // Reached only for odd spanPerRow. The fixed sides make both inner
                                // gaps 16 dp (4 + 12 and 12 + 4), while the outer edges use the
                                // adapter's side paddings.
                                case 0:
                                    outRect.left = NdnUtils.convertDpToPx(paddingLeft);
                                    outRect.right = NdnUtils.convertDpToPx(4);
                                    return;
                                case 4:
                                    outRect.left = NdnUtils.convertDpToPx(12);
                                    outRect.right = NdnUtils.convertDpToPx(12);
                                    return;
                                case 8:
                                    outRect.left = NdnUtils.convertDpToPx(4);
                                    outRect.right = NdnUtils.convertDpToPx(paddingRight);

                                    return;
                            }
                        } else if (interItemSpacing == 12) {
                            // items start at span indices 0, 4 and 8
                            switch (spanIndex) {
                                // With 12 dp, the fixed sides again make each inner gap 12 dp: 1 +
                                // 11 and 10 + 2.
                                case 0:
                                    outRect.left = NdnUtils.convertDpToPx(paddingLeft);
                                    outRect.right = NdnUtils.convertDpToPx(1);
                                    return;
                                case 4:
                                    outRect.left = NdnUtils.convertDpToPx(11);
                                    outRect.right = NdnUtils.convertDpToPx(10);
                                    return;
                                case 8:
                                    outRect.left = NdnUtils.convertDpToPx(2);
                                    outRect.right = NdnUtils.convertDpToPx(19);
                                    return;
                            }
                        } else {
                            // Any other odd case uses the full side paddings at the edges and half
                            // of them on inner sides, leaving the first item's right and the last
                            // item's left at zero.
                            if (spanIndex != (numberOfColumns - spanSize)) {
                                if (spanIndex == 0) {
                                    outRect.left = NdnUtils.convertDpToPx(paddingLeft);
                                } else {
                                    outRect.left = NdnUtils.convertDpToPx(paddingLeft) / 2;
                                }
                            }
                            if (spanIndex != 0) {
                                outRect.right = (spanIndex == (numberOfColumns - spanSize)) ? NdnUtils.convertDpToPx(paddingRight) : NdnUtils.convertDpToPx(paddingRight) / 2;
                            }
                        }
                    }
                    // Span indices not matched by the switches above reach this return with left
                    // and right still zero.
                    return;
            }
        } catch (Exception e) {
            // An exception such as a failed cast or an adapter error stops the offsets where they
            // stood; it is logged only when a listener was given.
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Item decorations draw before the children, so backgrounds appear beneath items and fill
        // the offset gaps around them.
        drawBackground(c, parent);
    }
}
