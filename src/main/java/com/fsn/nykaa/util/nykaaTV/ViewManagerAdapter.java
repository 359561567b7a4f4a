/*
 * RecyclerView adapter that routes each item to the ViewManager2 registered for its exact class.
 * registerViewManager must run before items of that class are added, because insertItem and
 * addItem reject unregistered classes. The view type of a row is the hash code of its item's
 * class. onCreateViewHolder maps that hash back to the class and then to its manager for
 * createView, and bindItem looks up the manager by the item's class for bindView. None of the list
 * mutators calls a notify method, so callers must notify the RecyclerView themselves.
 */
package com.fsn.nykaa.util.nykaaTV;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewManagerAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;
    /**
     * Maps each registered item class to its ViewManager2; lookups use getClass(), so a subclass
     * needs its own registration.
     */
    private final Map viewManagers;
    // view type (hash code of the item class) -> item class
    private final Map viewTypes;

    public ViewManagerAdapter(Context context) {
        this.context = context;

        viewTypes = new HashMap();
        viewManagers = new HashMap();
        items = new ArrayList();
    }

    public void insertItem(int position, Object item) {
        // Checks the class hash against viewTypes, the same key getItemViewType produces, so every
        // stored item can later be resolved to a manager.
        if (!viewTypes.containsKey(item.getClass().hashCode())) {
            throw new IllegalArgumentException(
                    "ViewManager not registered for object type: " + item.getClass());
        }
        items.add(position, item);
    }

    public void addItem(Object item) {
        if (!viewTypes.containsKey(item.getClass().hashCode())) {
            throw new IllegalArgumentException(
                    "ViewManager not registered for object type: " + item.getClass());
        }
        items.add(item);
    }

    /**
     * Adds one item at a time; if an item is unregistered, the exception stops the loop and the
     * earlier items stay added.
     */
    public void addAll(Collection items) {
        for (Object obj : items) {
            addItem(obj);
        }
    }

    public void clear() {
        items.clear();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getItemIndex(Object item) {
        return items.indexOf(item);
    }

    /**
     * Final, so subclasses cannot change how an item reaches its manager; the adapter passes
     * itself in so managers can query or change the list.
     */
    public final void bindItem(ViewManagerHolder viewHolder, int position) {

        Object item = getItem(position);
        ViewManager2 viewManager = (ViewManager2) viewManagers.get(item.getClass());
        viewManager.bindView(viewHolder.itemView, item, position, viewHolder, this);
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * For example, every row holding the same item class returns that class's hashCode, so
     * RecyclerView can recycle holders across those rows.
     */
    public int getItemViewType(int position) {
        return getItem(position).getClass().hashCode();
    }

    /**
     * viewType is always a value produced by getItemViewType, so the two lookups resolve to the
     * manager registered for that class.
     */
    public final ViewManagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewManager2 viewManager =
                (ViewManager2) viewManagers.get(viewTypes.get(viewType));
        return new ViewManagerHolder(viewManager.createView(context, parent));
    }

    /**
     * Registering a class again only swaps its manager; the first registration also records the
     * hash-to-class entry used for view types.
     */
    public void registerViewManager(Class clazz, ViewManager2 viewManager) {
        if (viewManagers.containsKey(clazz)) {
            viewManagers.put(clazz, viewManager);
        } else {
            viewTypes.put(clazz.hashCode(), clazz);
            viewManagers.put(clazz, viewManager);
        }
    }

    /**
     * Returns the removed index, or -1 when no element equals the item, in which case the list is
     * unchanged.
     */
    public int removeItem(Object item) {
        int position = items.indexOf(item);
        if (position != -1) {
            items.remove(position);
        }
        return position;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Object removeItemAt(int position){
        return items.remove(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewManagerHolder) holder, position);
    }
}
