/*
 * Gives direct handles to the all-session logout dialog layout: the title and message texts, the
 * positive and negative action texts, and three divider views. Inflation goes through the two
 * static inflate methods, and the shorter one fills in the default binding component before
 * delegating.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class LayoutAllSessionLogoutDialogBinding extends ViewDataBinding {

  public final View topDivider;

  public final View middleDivider;

  public final View bottomDivider;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView positiveButtonText;

  public final TextView negativeButtonText;

  /**
   * Each argument is kept in its matching final field after the superclass stores _root and
   * _localFieldCount.
   */
  protected LayoutAllSessionLogoutDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topDivider, View middleDivider, View bottomDivider,
      TextView titleText, TextView messageText, TextView positiveButtonText,
      TextView negativeButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.messageText = messageText;
    this.positiveButtonText = positiveButtonText;
    this.negativeButtonText = negativeButtonText;
  }

  @NonNull
  public static LayoutAllSessionLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that both entry points share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutAllSessionLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through unchanged lets the host decide whether the layout
    // joins a parent at inflation time.
    return ViewDataBinding.<LayoutAllSessionLogoutDialogBinding>inflateInternal(inflater, R.layout.layout_all_session_logout_dialog, root, attachToRoot, component);
  }
}
