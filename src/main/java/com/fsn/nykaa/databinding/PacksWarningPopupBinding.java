/*
 * Wraps the packs warning popup layout: a title, a message, primary and secondary buttons, a
 * footer and the dialog container. Callers create it through inflate, which always inflates
 * without a parent and leaves attaching the view to the caller.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class PacksWarningPopupBinding extends ViewDataBinding {

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ConstraintLayout dialogContainer;

  public final TextView titleText;

  public final TextView messageText;

  public final ConstraintLayout footer;

  /**
   * The superclass stores _root and the local field count first, and the six views are then kept
   * as given.
   */
  protected PacksWarningPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ConstraintLayout dialogContainer,
      TextView titleText, TextView messageText, ConstraintLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dialogContainer = dialogContainer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footer = footer;
  }

  @NonNull
  public static PacksWarningPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PacksWarningPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Since root is null and attachToRoot is false, the returned binding's root view has no
    // parent.
    return ViewDataBinding.<PacksWarningPopupBinding>inflateInternal(inflater, R.layout.packs_warning_popup, null, false, component);
  }
}
