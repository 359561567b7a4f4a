/*
 * Shows one indicator per page in a RecyclerView and highlights the current page. setCount sets
 * how many indicators there are and moves the highlight back to the first one. setSelectedPosition
 * moves the highlight. Both call notifyDataSetChanged so that every indicator is rebound.
 * bindIndicator compares each position with selectedPosition and picks one of two background
 * resources.
 */
package in.pellalor.dynamicwidgets.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.IdResources;
import in.pellalor.dynamicwidgets.LayoutResources;

public class PageIndicatorAdapter extends RecyclerView.Adapter {


    /**
     * Raw page count; getItemCount may report fewer indicators than this.
     */
    int indicatorCount = 0;
    int selectedPosition = 0;
    /**
     * Despite the names, these two hold resource ids passed to setBackgroundResource, not color
     * ints.
     */
    int selectedColor;
    int unselectedColor;

    public PageIndicatorAdapter(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void bindIndicator(PageIndicatorViewHolder viewHolder, int position) {

        if(selectedPosition == position) {
            viewHolder.indicatorView.setBackgroundResource(selectedColor);
        } else {
            viewHolder.indicatorView.setBackgroundResource(unselectedColor);
        }
    }

    @Override
    public PageIndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.page_indicator_item,  parent, false);
        return new PageIndicatorViewHolder(view);
    }


    public void setCount(int count) {
        this.indicatorCount = count;
        // The highlight returns to the first page, so a stale position is not carried over; with
        // count 5 and selection 4, setCount(3) leaves selection 0.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // There is no range check, so a position at or beyond the count highlights no indicator.
        notifyDataSetChanged();
    }

    // A single page shows no indicator.
    @Override
    public int getItemCount() {
        // Examples: count 1 gives 0 indicators, count 0 gives 0, count 4 gives 4.
        return (indicatorCount ==1) ? 0 : indicatorCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIndicator((PageIndicatorAdapter.PageIndicatorViewHolder) holder , position);
    }


    public static class PageIndicatorViewHolder extends RecyclerView.ViewHolder {

        View indicatorView;

        public PageIndicatorViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so each bind only changes the background.
            this.indicatorView = itemView.findViewById(IdResources.pageIndicator);
        }
    }
}
