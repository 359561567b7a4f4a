package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container;

import android.view.MenuItem;

/**
 * Implemented by every fragment hosted in BaseFragmentContainerActivity. The container reads it at
 * creation and on menu, back and result events. A menu id of 0 makes the container inflate
 * R.menu.global.
 */
public interface FragmentContainerSettings {

    /**
     * @return true if the container should show the toolbar
     */
    boolean isToolbarVisible();

    /**
     * @return The title string resource id, pass 0 if no title
     */
    int getTitleResId();

    /**
     * @return the menu resource id, pass 0 if no menu needed
     */
    int getMenuResId();

    /**
     * @return true if you should forward the onActivityResult
     *         call to the Fragment
     */
    boolean shouldForwardActivityResult();

    /**
     * @return true if enable the home and back arrow on the toolbar
     */
    boolean isHomeAsUpEnabled();

    /**
     * @return true if you allow the container's back navigation, false
     *         if you don't want the container to close when you go
     *         back, when returning false the Fragment should handle the
     *         back navigation
     */
    boolean isBackNavigationAllowed();

    /**
     * Container notify the fragment the item click if a fragment
     * need to know what option item was selected
     *
     * @param menuItem the selected item
     */
    void onMenuItemSelected(MenuItem menuItem);

}
