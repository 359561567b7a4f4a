/*
 * Abstract RecyclerView adapter base that holds an activity, a list of items and an optional click
 * listener, leaving view holders and binding to subclasses. Item clicks it receives as an
 * ItemClickListener are passed on to the stored listener when one is set.
 */
package in.pellalor.dynamicwidgets.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

public abstract class ActivityListAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements ItemClickListener {
    Activity activity;
    List items;
    List pendingItems;
    ItemClickListener listener;

    public ActivityListAdapter(Activity activity, List items, ItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }
    /**
     * This constructor stores the list as pendingItems and leaves items null until setItems or
     * setItemsQuietly is called.
     */
    public ActivityListAdapter(Activity activity, List items, ItemClickListener listener, String placeholderImage) {
        this.activity = activity;
        this.pendingItems = items;
        this.listener = listener;
    }

    @Override
    public void onItemClick(Item item, int position, Component component, int componentPosition) {
        if (listener != null) {
            listener.onItemClick(item, position, component, componentPosition);
        }
    }

    public List getItems() {
        return items;
    }
    public Activity getActivity() {
        return activity;
    }

    public void setItems(List items) {

            this.items = items;
            notifyDataSetChanged();

    }
    /**
     * Replaces the list without notifying, so the caller must refresh the RecyclerView itself or
     * rows show the old data.
     */
    public void setItemsQuietly(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A set items list wins over pendingItems; with items null and three pending items the
        // count is 3, and with both null it is 0.
        if(items != null){
            return items.size();
        }else if(pendingItems != null){
            return pendingItems.size();
        }
        return 0;
    }

}
