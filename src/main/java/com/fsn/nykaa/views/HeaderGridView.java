/*
 * Wraps the grid's adapter so header rows come before its items. Each header sits in a container
 * forced to the grid's inner width. The wrapping adapter returns that container for the first cell
 * of its row and filler cells sized to its measured height for the rest, then hands every later
 * position, shifted back, to the wrapped adapter, whose change notifications it forwards.
 */
package com.fsn.nykaa.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items. Each header takes a whole row, so the first item
 * of the wrapped adapter sits at position (number of headers x number of columns); the other cells
 * of a header row are empty and take the header's height. Headers are added before the adapter is
 * set.
 */
public class HeaderGridView extends GridView {

    /**
     * Same index in both lists: headerContainers.get(i) holds headers.get(i).
     */
    private final List<View> headers = new ArrayList<>();
    private final List<FrameLayout> headerContainers = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(header);
        headerContainers.add(container);
        // A header added after wrapping is picked up by a recount; if the adapter was set while
        // there were no headers it stays unwrapped, and the header shows only after setAdapter
        // runs again.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter) {
            ((HeaderAdapter) adapter).notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or a null adapter, the adapter is passed through unwrapped.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // A count of zero or less is treated as one column, so each header still takes at least
        // one cell.
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /** Measures itself to the grid's full inner width, so a header spans the row. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The cell's width spec is ignored: a grid 1080 px wide with 16 px padding each side
            // gives the header exactly 1048 px, clamped at 0 before the grid is measured.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** An empty cell as tall as the header in the same row. */
    private static class FillerView extends View {
        private View header;

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 0 until the header's container has been measured, so a filler laid out before its
            // header has no height.
            int height = header != null ? header.getMeasuredHeight() : 0;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            // Forwarding the wrapped adapter's notifications makes the grid recount header cells
            // plus items.
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // With 2 headers and 3 columns there are 6 header cells, so wrapped item 0 is at
            // position 6.
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header cells have no item, have id -1 and are disabled, which is why
            // areAllItemsEnabled reports false.
            return position < headerCells() ? null : wrapped.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && wrapped.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types past the wrapped ones keep the filler type, the wrapped count plus
            // 1, in range.
            return wrapped.getViewTypeCount() + 2;
        }

        /** Header cells are not recycled: each header keeps its own container. */
        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // Only the first cell of a header row is ITEM_VIEW_TYPE_IGNORE; the other cells
                // share the filler type and are recycled among themselves.
                return position % columns() == 0 ? ITEM_VIEW_TYPE_IGNORE : wrapped.getViewTypeCount() + 1;
            }
            return wrapped.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // Position 4 with 3 columns is header 1, column 1, so it gets a filler sized to
                // header 1.
                int header = position / columns();
                if (position % columns() == 0) {
                    return headerContainers.get(header);
                }
                FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(parent.getContext());
                // Set on every call, since a recycled filler may come from another header's row.
                filler.header = headerContainers.get(header);
                return filler;
            }
            return wrapped.getView(position - headerCells(), convertView, parent);
        }
    }
}
