/*
 * Shows guided-search entries as selectable text rows and reports taps back to a ResultListener.
 * Items are replaced all at once through setItems or clearItems, and each is followed by a full
 * refresh. onBindViewHolder sends every row through bindItem, which copies the item's selected
 * flag onto the row's TextView.
 */
package com.fsn.nykaa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.plp.model.GuidedSearchItem;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class GuidedSearchAdapter extends RecyclerView.Adapter
{
    /**
     * Holds GuidedSearchItem objects. setItems keeps the caller's list rather than a copy, so
     * clearItems empties that same list object.
     */
    private ArrayList items;
    private ResultListener listener;

    public GuidedSearchAdapter(ResultListener listener)
    {
        this.items = new ArrayList();
        this.listener = listener;
    }

    public void clearItems()
    {
        items.clear();
        notifyDataSetChanged();
    }

    public void bindItem(GuidedSearchViewHolder holder, int position)
    {
        final GuidedSearchItem item = (GuidedSearchItem) items.get(position);
        holder.categoryText.setText(item.getName());
        // Read once at bind time, and the click handler reports this captured position together
        // with the item.
        final int adapterPosition = holder.getAdapterPosition();
        if (item.isSelected()) {
            holder.categoryText.setSelected(true);
        } else {
            holder.categoryText.setSelected(false);
        }
        holder.categoryText.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // With no listener set, a tap does nothing.
                if (listener != null)
                {
                    listener.onResult(adapterPosition, item);
                }
            }

        });
    }

    public GuidedSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guided_search_item, parent, false);

        return new GuidedSearchViewHolder(itemView);
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
    public int getItemCount()
    {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GuidedSearchViewHolder) holder, position);
    }

    class GuidedSearchViewHolder extends RecyclerView.ViewHolder
    {
        TextView categoryText;

        GuidedSearchViewHolder(View view)
        {
            super(view);
            this.categoryText = (TextView) view.findViewById(R.id.search_category);
        }
    }
}
