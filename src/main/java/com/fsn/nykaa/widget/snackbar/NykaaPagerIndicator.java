/*
 * Draws a row of dots that mirrors a ViewPager2, one inflated dot per adapter item, with the
 * current page's dot given the selected drawable and all others the unselected one. setViewPager
 * builds the dots and registers a page callback that moves the highlight as pages change. The
 * adapter observer is only handed out through getAdapterDataObserver; setViewPager does not
 * register it, so a caller must register it with the adapter for data changes to rebuild the dots.
 * currentPage holds the highlighted index, or -1 when none is highlighted.
 */
package com.fsn.nykaa.widget.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nykaa.superstore.R;

public class NykaaPagerIndicator extends LinearLayout {

    /**
     * -1 marks a size or page index as unset.
     */
    private static final int DEFAULT_NEGATIVE = -1;

    /**
     * Sizes are in pixels; -1 means initAttributes fills in its default.
     */
    protected int dotSpacing = DEFAULT_NEGATIVE;
    protected int dotWidth = DEFAULT_NEGATIVE;
    protected int dotHeight = DEFAULT_NEGATIVE;
    protected int selectedDrawable;
    protected int unselectedDrawable;
    /**
     * Index of the highlighted dot; setCurrentPage compares against it to skip redundant work.
     */
    protected int currentPage = DEFAULT_NEGATIVE;
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Ignores repeated selection of the same page and pagers that have no items.
            if (position != currentPage && viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0)
                setCurrentPage(position);
        }
    };
    /**
     * Every range event funnels into onChanged, which rebuilds only when the item count differs
     * from the number of dots. For example, 3 dots and 4 items trigger a rebuild, while a pure
     * text change does not.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null)
                return;

            RecyclerView.Adapter adapter = viewPager.getAdapter();
            int count = adapter != null ? adapter.getItemCount() : 0;
            if (count == getChildCount()) {
                return;
            }
            if (currentPage < count) {
                currentPage = viewPager.getCurrentItem();
            } else {
                currentPage = DEFAULT_NEGATIVE;
            }
            syncWithAdapter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            onChanged();
        }
    };

    /**
     * Only the XML inflation constructor exists; the sizes come from fixed dp values, not from
     * attrs.
     */
    public NykaaPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void syncWithAdapter() {
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int currentPage = viewPager.getCurrentItem();
        updateDots(count, currentPage);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Converts dp to pixels and rounds by adding 0.5 before truncating. For example, at
        // density 2, 25.3dp gives 50.6+0.5, which truncates to 51 px.
        int defaultDotSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.3f, getResources().getDisplayMetrics()) + 0.5f);
        int defaultMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics()) + 0.5f);
        int defaultDotSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics()) + 0.5f);
        // The fields start at -1, so the defaults apply here: 25.3dp wide, 3.5dp tall and 3dp
        // spacing.
        dotWidth = (dotWidth >= 0) ? dotWidth : defaultDotSize;
        dotHeight = (dotHeight >= 0) ? dotHeight : defaultMargin;
        dotSpacing = (dotSpacing >= 0) ? dotSpacing : defaultDotSpacing;
        selectedDrawable = R.drawable.bottom_strip_indicator;
        unselectedDrawable = R.drawable.bottom_strip_indicator_unselected;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private void setDotBackground(View view, int drawableRes) {
        // The dot layout must contain tv_indicator, otherwise this throws a NullPointerException.
        TextView dotView = view.findViewById(R.id.tv_indicator);
        dotView.setBackgroundResource(drawableRes);
    }

    protected void addDotView(int orientation) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View dotView = layoutInflater.inflate(R.layout.bottom_strip_pager_indicator, null);
        LayoutParams lp = generateDefaultLayoutParams();
        lp.width = dotWidth;
        lp.height = dotHeight;

        // Spacing goes on both sides of each dot, so neighbours end up 2 × spacing apart; with 3dp
        // that is 6dp.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = lp.rightMargin = dotSpacing;
        } else {
            lp.bottomMargin = lp.topMargin = dotSpacing;
        }
        addView(dotView, lp);
    }

    /**
     * Only the old and new dots are repainted. A missing child, such as an index past the last
     * dot, is skipped, but currentPage is still updated.
     */
    public void setCurrentPage(int position) {
        if (currentPage == position)
            return;
        if (currentPage >= 0) {
            View previousDot = getChildAt(currentPage);
            if (previousDot != null) {
                setDotBackground(previousDot, unselectedDrawable);
            }
        }
        View newCurrentDot = getChildAt(position);
        if (newCurrentDot != null) {
            setDotBackground(newCurrentDot, selectedDrawable);
        }
        currentPage = position;
    }

    /**
     * Trims or grows the children to count and then repaints every dot. For example, with 5 dots
     * and a count of 3, the views at indices 3 and 4 are removed. If selectedItem is out of range,
     * every dot is left unselected.
     */
    public void updateDots(int count, int selectedItem) {
        int childCount = getChildCount();

        if (count < childCount) {
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int growBy = count - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < growBy; i++) {
                addDotView(orientation);
            }
        }
        for (int i = 0; i < count; i++) {
            View selectedDot = getChildAt(i);
            if (selectedItem == i) {
                setDotBackground(selectedDot, selectedDrawable);
            } else {
                setDotBackground(selectedDot, unselectedDrawable);
            }
        }
        currentPage = selectedItem;
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }

    /**
     * The pager is stored even when it is null or has no adapter, but the dots and callback are
     * only set up once an adapter exists.
     */
    public void setViewPager(@Nullable ViewPager2 viewPager) {
        this.viewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        currentPage = DEFAULT_NEGATIVE;
        syncWithAdapter();
        // Unregistering first prevents a duplicate callback when this is called again with the
        // same pager.
        this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        this.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Applies the callback's check to the current item; it changes nothing when updateDots has
        // already selected that page.
        pageChangeCallback.onPageSelected(this.viewPager.getCurrentItem());
    }
}
