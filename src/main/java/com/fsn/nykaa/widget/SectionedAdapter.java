/*
 * Flattens sections into one ListView row sequence in which each section contributes a header row
 * followed by its items. getIndexPath maps a flat position to a pair whose first value is the item
 * index within the section, null for a header, and whose second is the section; getFlatPosition
 * maps back. Every item lookup, type query and view request goes through that mapping and then
 * calls the subclass's header or item hook. Lookups walk the sections from the start, so cost
 * grows with section count.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.fsn.nykaa.util.NullableIntPair;

public abstract class SectionedAdapter extends BaseAdapter implements ListAdapter {

    @Override
    public int getCount() {
        // Each section adds its items plus one header row, e.g. sections of 2 and 3 items give 7;
        // no sections give 0.
        int count = 0, sectionCount = getSectionCount(), sectionItemCount = 0;
        for (int i = 0; i < sectionCount; i++) {
            sectionItemCount = getSectionItemCount(i);
            count = count + sectionItemCount + 1;
        }
        return count;
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    @Override
    public Object getItem(int position) {
        // Header rows carry no item, so this returns null for them, just as getItemId returns -1.
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            return null;
        } else {
            return getItemAt(indexPath);
        }
    }

    public abstract Object getItemAt(NullableIntPair indexPath);

    @Override
    public long getItemId(int position) {
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            return -1;
        } else {
            return getItemIdAt(indexPath);
        }
    }

    public abstract long getItemIdAt(NullableIntPair indexPath);

    @Override
    public int getItemViewType(int position) {
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            // Header types are shifted by getItemViewTypeCount(), so with the defaults items are
            // 0 and headers 1. Every returned type must stay below getViewTypeCount().
            return getItemViewTypeCount() + getHeaderViewType(indexPath.getSecondValue());
        } else {
            // Item view types receive the section index, not the item index, so all items in one
            // section share a type.
            return getSectionItemViewType(indexPath.getSecondValue());
        }
    }

    public int getHeaderViewTypeCount() {
        return 1;
    }

    public int getHeaderViewType(int section) {
        return 0;
    }

    public int getSectionItemViewType(int section) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NullableIntPair indexPath = getIndexPath(position);
        if (indexPath.isFirstNull()) {
            return getHeaderView(indexPath.getSecond(), convertView, parent);
        } else {
            return getItemView(indexPath, convertView, parent);
        }
    }

    public abstract View getHeaderView(int section, View view, ViewGroup parent);

    public abstract View getItemView(NullableIntPair indexPath, View view, ViewGroup parent);

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount() + getHeaderViewTypeCount();
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header paths reach isItemEnabled too, with a null first value, so subclasses must handle
        // that case.
        return isItemEnabled(getIndexPath(position));
    }

    public int getFlatPosition(NullableIntPair indexPath) {
        int flatPosition = 0;
        // Sums the rows of every earlier section, headers included. For item 0 of section 1 after
        // a 2-item section: 0 + 2 + 1 = 3, then 3 + 0 + 1 = 4.
        for (int i = 0; i < indexPath.getSecondValue(); i++) {
            flatPosition = flatPosition + getSectionItemCount(i) + 1;
        }
        if (indexPath.isFirstNull()) {
            return flatPosition;
        } else {
            return flatPosition + indexPath.getFirst() + 1;
        }
    }

    public NullableIntPair getIndexPath(int position) {
        int adjustedPosition, sectionCount = getSectionCount(), sectionItemCount;
        adjustedPosition = position;
        for (int i = 0; i < sectionCount; i++) {
            // A remaining offset of 0 lands on this section's header; otherwise the header is
            // skipped, and offsets below the item count land on an item. Position 4 with sections
            // of 2 and 3 items drops to 1 after section 0 and resolves to item 0 of section 1.
            if (adjustedPosition == 0) {
                return new NullableIntPair(i);
            }
            sectionItemCount = getSectionItemCount(i);
            if (adjustedPosition - 1 < sectionItemCount) {
                return new NullableIntPair(adjustedPosition - 1, i);
            } else {
                adjustedPosition = adjustedPosition - (1 + sectionItemCount);
            }
        }
        // Reached when the position is at or past getCount(), and for every position when there
        // are no sections.
        throw new IndexOutOfBoundsException("Invalid Postion Path no indexpath exists");
    }

    public abstract boolean isItemEnabled(NullableIntPair indexPath);
}
