/*
 * Abstract binding for a registration screen: an app bar with toolbar, title, subtitle and
 * divider, a fragment container, a progress bar and a submit button. Its one variable is a
 * KycViewModel held in mViewModel and set through the abstract setViewModel, which a concrete
 * subclass implements. The constructor stores the eight views after ViewDataBinding's setup.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.registration.vm.KycViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RegistrationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final Button registerSubmit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  protected KycViewModel mViewModel;

  /**
   * The parameter order differs from the field order: app bar, submit button, container, progress
   * bar, title, toolbar, subtitle, divider. Subclasses must pass views in this order.
   */
  protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout barLayout, Button registerSubmit, FragmentContainerView containerView,
      ProgressBar pb, TextView title, Toolbar toolbar, TextView subtitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.registerSubmit = registerSubmit;
    this.containerView = containerView;
    this.pb = pb;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable KycViewModel viewModel);
}
