/*
 * Callback receiving a clicked item with its index, its component and the component's position.
 */
package in.pellalor.dynamicwidgets.listener;

import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

public interface ItemClickListener {
    void onItemClick(Item item, int position, Component component, int componentPosition);
}
