/*
 * Binds the welcome login screen's views, namely a title, divider, logo, fragment container,
 * progress bar and root layout, and carries the hosting activity as a binding variable. The
 * activity is supplied through bindActivity, which a concrete subclass implements.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;

public abstract class WelcomeLoginBinding extends ViewDataBinding {

  /**
   * Protected so a concrete subclass can keep the value passed to bindActivity. It stays null
   * until something assigns it.
   */
  protected WelcomeLoginActivity activity;

  public final TextView titleText;

  public final View divider;

  public final ImageView logo;

  public final FragmentContainerView fragmentContainer;

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  protected WelcomeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider, ImageView logo, FragmentContainerView fragmentContainer,
      ProgressBar progressBar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.logo = logo;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so a concrete subclass decides how the activity is stored and applied. The parameter
   * is marked nullable, so null must be accepted.
   */
  public abstract void bindActivity(@Nullable WelcomeLoginActivity activity);

}
