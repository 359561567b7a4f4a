package in.pellalor.dynamicwidgets.model;

/**
 * Adapters show exactly count() items and call getItem for each index below it.
 */
public interface Component {

    //Count of items in component
    int count();

    //Returns the item of a given index
    Item getItem(int index);

    //Returns the current selected item in a component,
    int getCurrentItem();

    //Sets the item as selected in components
    void setCurrentItem(int position);
}
