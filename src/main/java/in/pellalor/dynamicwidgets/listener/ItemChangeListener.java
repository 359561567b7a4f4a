package in.pellalor.dynamicwidgets.listener;

/**
 *  Interface for implementation to receive current item index of the {@link Component},
 *  called when new Item is visible to user in the {@link Component}
 */
public interface ItemChangeListener {
    /**
     * Positions index the component's items, starting at zero.
     */
    void onItemChanged(int currentComponentPosition, int previousItemPosition, int nextItemPosition);
}
