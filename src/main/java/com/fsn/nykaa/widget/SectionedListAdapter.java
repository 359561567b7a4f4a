package com.fsn.nykaa.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fsn.nykaa.util.NullableIntPair;

/**
 * A list adapter made of sections: each section is a header row followed by its item rows. A
 * list position is addressed by an index path whose second value is the section and whose first
 * value is the row inside the section, or null for the section's header.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int sectionIndex);

    public abstract View getHeaderView(int sectionIndex, View convertView, ViewGroup parent);

    public abstract View getItemView(NullableIntPair indexPath, View convertView, ViewGroup parent);

    public abstract Object getItemAt(NullableIntPair indexPath);

    public abstract long getItemIdAt(NullableIntPair indexPath);

    public abstract int getHeaderViewTypeCount();

    public abstract int getHeaderViewType(int sectionIndex);

    public abstract int getItemViewTypeCount();

    public abstract int getSectionItemViewType(int sectionIndex);

    public abstract boolean isItemEnabled(NullableIntPair indexPath);

    /**
     * The section and row at a list position; the row is null for a section header. A position
     * past the last row gives the last section's header.
     */
    public NullableIntPair getIndexPath(int position) {
        int remaining = position;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            if (remaining == 0) {
                return new NullableIntPair(section);
            }
            remaining--;
            int rows = getSectionItemCount(section);
            if (remaining < rows) {
                return new NullableIntPair(remaining, section);
            }
            remaining -= rows;
        }
        return new NullableIntPair(Math.max(0, sections - 1));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getSectionItemCount(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(getIndexPath(position));
    }

    @Override
    public long getItemId(int position) {
        return getItemIdAt(getIndexPath(position));
    }

    /** Header types come first, item types after them. */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getHeaderViewTypeCount() + getItemViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            return getHeaderViewType(indexPath.getSecondValue());
        }
        return getHeaderViewTypeCount() + getSectionItemViewType(indexPath.getSecondValue());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return isItemEnabled(getIndexPath(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            return getHeaderView(indexPath.getSecondValue(), convertView, parent);
        }
        return getItemView(indexPath, convertView, parent);
    }
}
