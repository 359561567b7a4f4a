/*
 * Lets a hosted fragment tell its container activity its menu, toolbar, title, back and result
 * behaviour.
 */
package com.fsn.payments.infrastructure.navigation.container;

import android.view.MenuItem;

public interface FragmentContainerSettings {

  int getMenuResId();

  boolean isToolbarEnabled();

  boolean isBackPressAllowed();

  boolean isHomeAsUpEnabled();

  boolean handlesActivityResult();

  void onMenuItemSelected(MenuItem item);

  String getTitle();
}
