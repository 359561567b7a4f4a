/*
 * Binding for a loading list layout. It holds a progress bar, a RecyclerView, an empty-state text
 * view and a divider as final fields, set once in the constructor after the base class is set up.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final View divider;

  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.divider = divider;
  }
}
