/*
 * Lays out a RecyclerView as header rows, then content rows, one extra empty-slot row, and finally
 * footer rows, while subclasses supply the counts, view holders and binding. getItemViewType maps
 * each position to a type code: 1 for a header, 2 for content, 4 for the empty slot and 3 for a
 * footer. onCreateViewHolder and onBindViewHolder both dispatch on that code, and onBindViewHolder
 * turns the adapter position into an index within its section before calling the subclass.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter
{
    protected Context context;

    public HeaderFooterAdapter(Context context)
    {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public abstract int getContentCount();

    /**
     * Headers are counted from the top of the list, so their position is passed through unchanged.
     */
    protected int getRawPosition(int position)
    {
        return position;
    }

    protected int getContentPosition(int position)
    {
        return position - getHeaderCount();
    }

    /**
     * Counts from the row just after the last content row, which is the empty slot, so footers get
     * a further adjustment in onBindViewHolder.
     */
    protected int getFooterContentPosition(int position)
    {
        return position - getHeaderCount() - getContentCount();
    }

    public int getItemCount()
    {
        // The trailing 1 is the empty-slot row, which is present even when the content count is
        // zero. With 1 header, 3 content rows and 1 footer, the list has 6 rows.
        return getContentCount() + getHeaderCount() + getFooterCount() + 1;
    }

    public int getItemViewType(int position)
    {
        int headerPosition = 0;
        if (getHeaderCount() > 0)
        {
            headerPosition = getHeaderCount();
            if (position < getHeaderCount())
            {
                return 1;
            }
        }
        // In that example, position 4 is the empty slot, positions 1 to 3 fall through to content,
        // and position 5 is the footer.
        if (position == headerPosition + getContentCount())
        {
            return 4;
        }
        // Only positions past the empty slot can be footers, and only when the subclass reports at
        // least one.
        if (getFooterCount() > 0 && position >= headerPosition + getContentCount() + 1)
        {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int type = getItemViewType(position);
        if (type == 1)
        {
            bindHeaderViewHolder(holder, getRawPosition(position));
        }
        else if (type == 3)
        {
            // Footer positions are offset past content and the empty-slot row, so the first footer
            // is passed 0.
            bindFooterViewHolder(holder, getFooterContentPosition(position) - 1);
        }
        else if (type == 4)
        {
            // The empty slot sits exactly at the header count plus the content count, so it is
            // always bound with index 0.
            bindEmptyViewHolder(holder, getFooterContentPosition(position));
        }
        else
        {
            bindContentViewHolder(holder, getContentPosition(position));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1)
        {
            viewHolder = createHeaderViewHolder(viewGroup);
        }
        else if (viewType == 3)
        {
            viewHolder = createFooterViewHolder(viewGroup);
        }
        else if (viewType == 4)
        {
            viewHolder = createEmptyViewHolder(viewGroup, viewType);
        }
        else
        {
            viewHolder = createContentViewHolder(viewGroup, viewType);
        }
        return viewHolder;
    }
}
