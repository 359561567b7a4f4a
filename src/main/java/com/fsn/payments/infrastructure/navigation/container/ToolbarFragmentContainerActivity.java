/*
 * Concrete container that inflates the payment container layout and configures the toolbar from
 * the fragment's settings. When the toolbar is enabled, it becomes the action bar with the default
 * title hidden. The title is shown in a separate text view, and Up visibility follows the
 * fragment. Otherwise the toolbar is hidden.
 */
package com.fsn.payments.infrastructure.navigation.container;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;

public class ToolbarFragmentContainerActivity extends BaseFragmentContainerActivity {

  private Toolbar toolbar;

  private AppCompatTextView toolbarTitle;

  @Override
  protected int getLayoutResource() {
    return LayoutRes.activity_payment_base_container;
  }

  @Override
  protected void initToolbar() {
    toolbar = (Toolbar) findViewById(ViewIds.toolbar);
    toolbarTitle = (AppCompatTextView) findViewById(ViewIds.textViewToolbarTitle);
    if (isToolbarVisible()) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowHomeAsUp());
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      // An empty title is passed as null, which clears the text view.
      setToolbarTitle(
          !TextUtils.isEmpty(containerSettings.getTitle()) ? containerSettings.getTitle() : null);
    } else {
      // Only the toolbar is hidden, so the title view inside it disappears with it.
      toolbar.setVisibility(View.GONE);
    }
  }

  public AppCompatTextView getToolbarTitleView() {
    return toolbarTitle;
  }

  public void setToolbarTitle(String title) {
    // This does nothing until initToolbar has looked up both views.
    if (toolbar != null && toolbarTitle != null) {
      toolbarTitle.setText(title);
    }
  }
}
