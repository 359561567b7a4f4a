/*
 * Keeps direct references to the 46 views of a large screen layout: two buttons, several layouts,
 * a fragment container, two visibility groups, a guideline, image and text views, a step
 * indicator, dividers, a progress bar and a WebView. The class is abstract and its constructor is
 * protected, so only a subclass can create it. That subclass finds the views and passes them in a
 * fixed order. The constructor sets up ViewDataBinding with the binding component, the root view
 * and the count of observed fields, then stores every view in a public final field that callers
 * read directly.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.credit.stepper.HorizontalStepView;

public abstract class CreditStepBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Holds a fragment; fragment transactions that add or replace a fragment use this container's
   * view id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of every view it references, so upperGroup and lowerGroup each show or hide a whole set of
   * views in one call.
   */
  @NonNull
  public final Group upperGroup;

  @NonNull
  public final Group lowerGroup;

  /**
   * A Guideline is an invisible anchor that other views in the ConstraintLayout are constrained
   * to, so moving it moves those views as well.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final AppCompatImageView icon9;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final HorizontalStepView stepView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are matched by position, and many share a type: seventeen TextViews (text1 to text4
   * and label1 to label13), nine AppCompatImageViews and six plain View dividers. Swapping two of
   * the same type still compiles but binds the wrong view, so the subclass call must follow this
   * exact order.
   */
  protected CreditStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      FragmentContainerView fragmentContainer, FrameLayout frameLayout, Group upperGroup,
      Group lowerGroup, Guideline guideline, AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5, View divider1,
      AppCompatImageView icon6, AppCompatImageView icon7, View divider2, AppCompatImageView icon8,
      AppCompatImageView icon9, ScrollView scrollView, ProgressBar progressBar, TextView text1,
      TextView text2, TextView text3, TextView text4, HorizontalStepView stepView,
      ConstraintLayout bottomLayout, TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, TextView label6, TextView label7, TextView label8,
      TextView label9, TextView label10, TextView label11, TextView label12, TextView label13,
      View divider3, View divider4, View divider5, View divider6, WebView webView) {
    // Java requires the super call to come first. It gives the base binding its component, its
    // root view and the number of local fields it observes before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.upperGroup = upperGroup;
    this.lowerGroup = lowerGroup;
    this.guideline = guideline;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.divider1 = divider1;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.divider2 = divider2;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.stepView = stepView;
    this.bottomLayout = bottomLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.webView = webView;
  }
}
