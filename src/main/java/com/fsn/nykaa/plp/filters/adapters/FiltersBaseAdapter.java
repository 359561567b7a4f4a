/*
 * Lists filter options as checkable rows. Selection is kept as a set of filter ids, and each tap
 * is reported to a FilterListener along with the page and source names. Filterable search narrows
 * the shown list by name while the full list stays in allItems. Subclasses can override
 * bindFilterItem and the holder to add per-row content. Every tap toggles one id and rebinds the
 * whole list so the checkmarks match the set.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.plp.filters.model.FilterWrapper;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FiltersBaseAdapter extends RecyclerView.Adapter
        implements Filterable {
    /**
     * Binding happens in the constructor, and the color area is hidden by default; a subclass
     * holder can show it again after this runs.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_filter_label)
        public TextView txtFilterLabel;

        @BindView(R.id.img_checked)
        public ImageView imgChecked;

        @BindView(R.id.txt_selected_filter_count)
        public TextView txtFilterCount;

        @BindView(R.id.layout_filter_title)
        LinearLayout layoutTitle;

        @BindView(R.id.layout_filter_color)
        ViewGroup layoutFilterColor;

        @BindView(R.id.img_arrow)
        public ImageView imgArrow;

        public FilterViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutFilterColor.setVisibility(View.GONE);
            TextStyleUtils.applyFontToAll(context, new TextView[]{txtFilterLabel}, R.font.inter_regular);
        }
    }

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Filter ids; setSelectedFilterIds replaces the set itself rather than copying into it.
     */
    protected Set selectedFilterIds;
    /**
     * At construction allItems and items are the same list; search results replace items with new
     * lists, while allItems stays the full set being searched.
     */
    protected ArrayList allItems;
    protected ArrayList items;
    protected FilterListener filterListener;
    protected String pageName;
    protected String sourceName;

    public FiltersBaseAdapter(final Context context, ArrayList items, FilterListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedFilterIds = new HashSet();
        filterListener = listener;
        // Empty rather than null page and source names, so the listener never gets null unless a
        // setter passes it.
        sourceName = "";
        pageName = "";
    }

    /**
     * Case-insensitive substring match over allItems, keeping their order; for example "red"
     * matches "Dark Red" but not "Rose".
     */
    private ArrayList filterByName(String filterTerm) {
        ArrayList filteredArray = new ArrayList();
        for (int i = 0; i < allItems.size(); i++) {
            FilterWrapper filterWrapper = (FilterWrapper) allItems.get(i);
            if (filterWrapper.getFilterName().toLowerCase().contains(filterTerm.toLowerCase()))
                filteredArray.add(filterWrapper);
        }
        return filteredArray;
    }

    /**
     * A toggle removes an id that is present and adds one that is not; the full rebind then
     * updates the checkmarks.
     */
    protected void toggleSelection(String itemId) {
        if (selectedFilterIds.contains(itemId)) {
            selectedFilterIds.remove(itemId);
        } else {
            selectedFilterIds.add(itemId);
        }
        notifyDataSetChanged();
    }

    /**
     * position is captured at bind time, so the click reports the position this row had when it
     * was last bound.
     */
    public void bindFilterItem(final FilterViewHolder holder, final int position) {
        final FilterWrapper wrapper = (FilterWrapper) items.get(position);
        updateCheckedState(holder, wrapper);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the listener hears of it.
                toggleSelection(wrapper.getFilterId());
                trackFilterSelection(position, wrapper.getFilterId());
            }
        });
        String filterTitle;
        // The count is shown only when positive; for example a name "Matte" with count 12 reads
        // "Matte (12)", and with count 0 just "Matte".
        if (wrapper.getFilterCount() > 0) {
            filterTitle = wrapper.getFilterName() + " (" + wrapper.getFilterCount() + ")";
        } else {
            filterTitle = wrapper.getFilterName();
        }
        holder.txtFilterLabel.setText(filterTitle);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_checkable_filters, parent, false);
        return new FilterViewHolder(view, context);
    }

    /**
     * The position parameter is not sent; only the page name, the filter id and the source name
     * reach the listener.
     */
    public void trackFilterSelection(int position, String filterId) {
        filterListener.onFilterSelected(pageName, filterId, sourceName);
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
     * items is only replaced on the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList filteredItems;
                // An empty constraint restores everything, as a copy so the shown list is never
                // the allItems list itself.
                if (constraint.length() == 0) {
                    filteredItems = new ArrayList(allItems);
                } else {
                    filteredItems = filterByName(constraint.toString().toLowerCase());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // updateItems assigns the same list again and rebinds.
                items = (ArrayList) results.values;
                updateItems(items);
            }
        };
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void updateItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind; callers must refresh the list for the checkmarks to show the new set.
     */
    public void setSelectedFilterIds(HashSet selectedFilterIds) {
        this.selectedFilterIds = selectedFilterIds;
    }

    protected void updateCheckedState(FilterViewHolder holder, FilterWrapper wrapper) {
        if (selectedFilterIds.contains(wrapper.getFilterId())) {
            holder.imgChecked.setImageResource(R.drawable.ic_filter_checked);
        } else {
            holder.imgChecked.setImageResource(R.drawable.ic_filter_unchecked);
        }
    }

    /**
     * Casts and delegates, so a subclass that overrides bindFilterItem changes every row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) rawHolder;
        bindFilterItem(holder, position);
    }
}
