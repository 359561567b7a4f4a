/*
 * Holds the views of a delete-reason screen for a data-binding layout: two buttons, a close image,
 * a reason list and two text views. A subclass finds the views and passes them to the constructor,
 * which hands the binding component, root view and observed-field count to ViewDataBinding and
 * then stores each view in a public final field.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDeleteReasonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final RecyclerView rvReasonDelete;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  protected AbstractDeleteReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteAccount, Button btnNo, ImageView ivCross, RecyclerView rvReasonDelete,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnNo = btnNo;
    this.ivCross = ivCross;
    this.rvReasonDelete = rvReasonDelete;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
