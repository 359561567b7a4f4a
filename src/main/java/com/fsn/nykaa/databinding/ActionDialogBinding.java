/*
 * Abstract data-binding holder for a dialog with an action button and footer, message and title
 * text views. A subclass finds the four views and passes them in. The constructor forwards the
 * binding basics to ViewDataBinding and then keeps each view in a public final field.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button engageActionButton;

  @NonNull
  public final TextView engageFooterText;

  @NonNull
  public final TextView engageMsgText;

  @NonNull
  public final TextView engageTitleText;

  protected ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button engageActionButton, TextView engageFooterText, TextView engageMsgText,
      TextView engageTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.engageActionButton = engageActionButton;
    this.engageFooterText = engageFooterText;
    this.engageMsgText = engageMsgText;
    this.engageTitleText = engageTitleText;
  }
}
