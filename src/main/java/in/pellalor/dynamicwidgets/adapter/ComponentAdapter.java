package in.pellalor.dynamicwidgets.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

/**
 * Base adapter for all Component View. Extend this adapter and
 * use {@link ComponentViewHolder} as base ViewHolder class
 *
 * @see ComponentViewHolder
 * @see RecyclerView.Adapter
 */
public abstract class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> implements View.OnClickListener {
    /**
     * This component's index in its parent list, reported as componentPosition on clicks; per-item
     * positions travel in ItemTag instead.
     */
    Component component;
    Context context;
    int position;
    protected ItemClickListener listener;

    public ComponentAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        position = 0;
    }

    public Component getComponent() {
        return component;
    }
    public Context getContext() {return context; }

    /**
     * Implementation to bind {@link in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder}
     * @param holder
     * @param position
     */
    public void bindItem(ComponentViewHolder holder, int position) {
        // Requires setComponent first; getItemCount returns 0 until then, so RecyclerView does not
        // bind before a component exists.
        Item item = component.getItem(position);
        holder.bindItem(new ItemTag(item, position));

    }
    /**
     * Set the component and its position, then notify data set changed to recreate all layouts
     * @param component
     * @param position
     */
    public void setComponent(Component component, int position) {
        this.component = component;
        this.position = position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if(component != null){
            return component.count();
        }
        return 0;
    }
    @Override
    public void onClick(View view) {
        if (view.getTag() != null && listener != null) {
            Object tag = view.getTag();
            // Only views whose tag is an ItemTag report clicks, so subclasses must set that tag
            // when binding an item.
            if (tag instanceof ItemTag) {
                ItemTag itemTag = (ItemTag) tag;
                listener.onItemClick(itemTag.getItem(), itemTag.getPosition(), component, position);
            }
        }
    }

    //Model class to set as tag for a single item view
    public class ItemTag {

        Item item;
        int position;

        public ItemTag(Item item,int position) {
            this.position = position;
            this.item = item;
        }

        public Item getItem() {
            return item;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Base {@link RecyclerView.ViewHolder} used for {@link ComponentAdapter}
     */
    public abstract  class ComponentViewHolder extends RecyclerView.ViewHolder{

        protected View itemView;

        /**
         * Create View Holder and call {@link #setupView()}, bindClickListener
         * @param itemView
         */
        public ComponentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // setupView and bindClickListener run from this constructor, before subclass field
            // initializers and constructor bodies, so they must not rely on subclass fields set
            // there.
            setupView();
            bindClickListener(ComponentAdapter.this);
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Called during initialization of view for caching of views
         */
        public abstract void setupView();

        /**
         * Implementation to bind onclick listener
         * @param listener
         */
        public abstract void bindClickListener(View.OnClickListener listener);

        /**
         * Implementation to show view binded with item
         * @param tag
         */
        public abstract void bindItem(ItemTag tag);

    }
}
