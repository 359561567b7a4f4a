package com.fsn.nykaa.dynamichomepage;

import androidx.recyclerview.widget.DiffUtil;

import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.fsn.nykaa.util.Logger;

import java.util.List;

/**
 * DiffUtil callback over lists of ComponentModel: identity is the component id, and content
 * equality is decided only for Widget models.
 */
public class HomeWidgetDiffCallback extends DiffUtil.Callback {
    public static String TAG = "HomeDiffUtil";

    List oldList;
    List newList;

    public HomeWidgetDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0, so the item methods are never called for it.
        if (oldList != null && !oldList.isEmpty())
            return oldList.size();
        return 0;
    }

    @Override
    public int getNewListSize() {
        if (newList != null && !newList.isEmpty())
            return newList.size();
        return 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared ignoring case; a null id on the old item throws.
        return ((ComponentModel) oldList.get(oldItemPosition)).getComponentId().equalsIgnoreCase(((ComponentModel) newList.get(newItemPosition)).getComponentId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        /* Check for type of models */
        if (((ComponentModel) oldList.get(oldItemPosition)).getClass()
                .equals(((ComponentModel) newList.get(newItemPosition)).getClass())) {
            /* If the class is Widget, compare the asset ids of its items
             * (i)  both empty: equal
             * (ii) of different size : NOT equal
             * (iii) of same size: every old asset id must be present in the new items
             * */
            if (oldList.get(oldItemPosition) instanceof Widget) {

                    List<WidgetItem> oldItems = ((Widget) oldList.get(oldItemPosition)).getData()
                            .getItems();
                    List<WidgetItem> newItems = ((Widget) newList.get(newItemPosition)).getData()
                            .getItems();

                    int oldItemSize = oldItems != null ?
                            oldItems.size() :
                            0;
                    int newItemSize = newItems != null ?
                            newItems.size() :
                            0;
                    // Null and empty item lists both count as size 0, so two such widgets are
                    // equal.
                    if (oldItemSize == 0 && newItemSize == 0) {
                        return true;
                    }

                    // Needs equal sizes and every old asset id found among the new items.
                    // Each new item matches at most one old item, so ids [a, a] do not match [a, b].
                    // A null old item or null asset id never matches.
                    if (oldItemSize == newItemSize) {
                        boolean[] matched = new boolean[newItemSize];
                        for (WidgetItem oldWidItemItem : oldItems) {
                            boolean isItemAvailable = false;
                            for (int i = 0; i < newItemSize; i++) {
                                WidgetItem widgetItem = newItems.get(i);
                                if (!matched[i] && oldWidItemItem != null && oldWidItemItem.getAssetId() != null
                                        && oldWidItemItem.getAssetId().equalsIgnoreCase(widgetItem.getAssetId())) {
                                    matched[i] = true;
                                    isItemAvailable = true;
                                    break;
                                }
                            }
                            if (!isItemAvailable) {
                                return false;
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }

            }
        }

        // Models of different classes, and any non-Widget models even of the same class, always
        // count as changed and are rebound on every diff.
        return false;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        Logger.logVerbose(TAG, "Changes found > " +
                "Positions(Old Vs New) >> " + oldItemPosition+ " VS "+ newItemPosition + " \n " +
                "Page Section (Old vs New) >> " + ((ComponentModel) oldList.get(oldItemPosition)).getPageSection()
                + " Vs " + ((ComponentModel) newList.get(newItemPosition)).getPageSection());

        // Only logs the changed pair; the default payload is null, so the whole item is rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
