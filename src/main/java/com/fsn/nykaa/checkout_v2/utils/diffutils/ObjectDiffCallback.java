/*
 * Compares two snapshots of a list for RecyclerView's DiffUtil. Items are matched by object id,
 * and their contents are then checked with each item's own comparison.
 */
package com.fsn.nykaa.checkout_v2.utils.diffutils;

import androidx.recyclerview.widget.DiffUtil;

import com.fsn.nykaa.checkout_v2.utils.listeners.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class ObjectDiffCallback extends DiffUtil.Callback {

    private final List oldItems = new ArrayList<>();
    private final List newItems = new ArrayList<>();


    /**
     * Copies the given lists, so later adds or removes in the caller's lists do not change the
     * diff. A null or empty list gives an empty snapshot.
     */
    public ObjectDiffCallback(List oldItems, List newItems) {
        if (oldItems != null && !oldItems.isEmpty()) {
            this.oldItems.addAll(oldItems);
        }
        if (newItems != null && !newItems.isEmpty()) {
            this.newItems.addAll(newItems);
        }
    }

    @Override
    public int getOldListSize() {
        return oldItems != null ? oldItems.size(): 0;
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size(): 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Every element must implement Identifiable, or the cast throws ClassCastException. Ids
        // are compared with equals, so a null old id throws.
        return ((Identifiable)oldItems.get(oldItemPosition)).getObjectId().equals(
                ((Identifiable) newItems.get(newItemPosition)).getObjectId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only for pairs whose ids matched. The old item judges equality
        // against the new object without casting it.
        return ((Identifiable)oldItems.get(oldItemPosition)).contentEquals(
                newItems.get(newItemPosition));
    }
}
