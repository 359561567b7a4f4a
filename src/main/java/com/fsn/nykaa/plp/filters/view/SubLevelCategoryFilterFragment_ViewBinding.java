/*
 * Assigns SubLevelCategoryFilterFragment's expandable list, header, name text and back icon from
 * the inflated view, and sends clicks on both the name text and the back icon to onBackClick.
 * unbind clears the fields, detaches both click listeners and may run only once. The fragment
 * calls it from onDestroy through the Unbinder it kept.
 */
package com.fsn.nykaa.plp.filters.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class SubLevelCategoryFilterFragment_ViewBinding implements Unbinder {
  private SubLevelCategoryFilterFragment target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View categoryNameView;

  private View backView;

  @UiThread
  public SubLevelCategoryFilterFragment_ViewBinding(final SubLevelCategoryFilterFragment target,
      View source) {
    this.target = target;

    View view;
    target.categoriesListView = Utils.findRequiredViewAsType(source, R.id.list_categories, "field 'categoriesListView'", ExpandableListView.class);
    // The name text is also a back control, so tapping the title does the same as tapping the back
    // icon.
    view = Utils.findRequiredView(source, R.id.txt_category_name, "field 'txtCategoryName' and method 'onBackClick'");
    target.txtCategoryName = Utils.castView(view, R.id.txt_category_name, "field 'txtCategoryName'", TextView.class);
    categoryNameView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubLevelCategoryFilterFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesListView = null;
    target.txtCategoryName = null;
    target.headerLayout = null;
    target.btnBack = null;

    // Listeners come off before the references are dropped, so the views stop calling into the
    // fragment.
    categoryNameView.setOnClickListener(null);
    categoryNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
