/*
 * Binding for a widget showing a single sliding row. It exposes a title, its divider line, a
 * custom horizontal scroll view with its image container, a view-all text and an outer layout as
 * final fields. The static inflate helpers build it from the sliding one-row layout, with the
 * default or a given component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.search.CustomHorizontalScroll;
import com.fsn.nykaa.superstore.R;

public abstract class SlidingOneRowWidgetBinding extends ViewDataBinding {
  public final TextView title;

  public final View titleHorizontalLine;

  /**
   * A CustomHorizontalScroll, so any scrolling behaviour beyond a plain view comes from that
   * class, not from this binding.
   */
  public final CustomHorizontalScroll topProductsHorizontalScrollView;

  public final LinearLayout topProductsImageLayout;

  public final TextView viewAll;

  public final LinearLayout viewLayout;

  protected SlidingOneRowWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, View titleHorizontalLine,
      CustomHorizontalScroll topProductsHorizontalScrollView, LinearLayout topProductsImageLayout,
      TextView viewAll, LinearLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.titleHorizontalLine = titleHorizontalLine;
    this.topProductsHorizontalScrollView = topProductsHorizontalScrollView;
    this.topProductsImageLayout = topProductsImageLayout;
    this.viewAll = viewAll;
    this.viewLayout = viewLayout;
  }

  public static SlidingOneRowWidgetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload, so both overloads
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlidingOneRowWidgetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates layout_sliding_one_row_widget into root, attaching it only when attachToRoot is
    // true. The cast holds only if that layout maps to this type.
    return (SlidingOneRowWidgetBinding)inflateInternal(inflater, R.layout.layout_sliding_one_row_widget, root, attachToRoot, component);
  }
}
