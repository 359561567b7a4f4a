/*
 * Binds the views of the ndn_timer_widget_layout_beauty layout. inflate builds the tree and passes
 * its root to bind. bind looks up thirteen required children: a LinearLayout and two TextViews for
 * each of days, hour, minute and second, plus timerWidgetTitle. The root itself is used as
 * layoutWidgetItemText. Every lookup must succeed before the private constructor runs; the first
 * one that fails ends bind with an exception naming that ID.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTimerWidgetLayoutBeautyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in
   * layoutWidgetItemText.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView daysTextOnly;

  @NonNull
  public final LinearLayout hourLayout;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourTextOnly;

  /**
   * Not found by ID: bind casts the root into this field, so it is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout layoutWidgetItemText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView minTextOnly;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final TextView secText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondTextOnly;

  @NonNull
  public final TextView timerWidgetTitle;

  /**
   * Private, so instances come only from bind. Ten of the fourteen parameters are TextViews or
   * LinearLayouts of the same type, so their order must match the call in bind exactly.
   */
  private NdnTimerWidgetLayoutBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysLayout, @NonNull TextView daysText, @NonNull TextView daysTextOnly,
      @NonNull LinearLayout hourLayout, @NonNull TextView hourText, @NonNull TextView hourTextOnly,
      @NonNull LinearLayout layoutWidgetItemText, @NonNull TextView minText,
      @NonNull TextView minTextOnly, @NonNull LinearLayout minuteLayout, @NonNull TextView secText,
      @NonNull LinearLayout secondLayout, @NonNull TextView secondTextOnly,
      @NonNull TextView timerWidgetTitle) {
    this.rootView = rootView;
    this.daysLayout = daysLayout;
    this.daysText = daysText;
    this.daysTextOnly = daysTextOnly;
    this.hourLayout = hourLayout;
    this.hourText = hourText;
    this.hourTextOnly = hourTextOnly;
    this.layoutWidgetItemText = layoutWidgetItemText;
    this.minText = minText;
    this.minTextOnly = minTextOnly;
    this.minuteLayout = minuteLayout;
    this.secText = secText;
    this.secondLayout = secondLayout;
    this.secondTextOnly = secondTextOnly;
    this.timerWidgetTitle = timerWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTimerWidgetLayoutBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTimerWidgetLayoutBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ndn_timer_widget_layout_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTimerWidgetLayoutBeautyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so at any break it holds the ID that failed. For
    // example, if min_text_only is missing while the earlier six succeed, id is
    // R.id.min_text_only.
    missingId: {
      id = R.id.days_layout;
      // Each findChildViewById result is cast to its assigned type here, so a view of the wrong
      // type throws ClassCastException rather than being reported as missing.
      LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.days_text_only;
      TextView daysTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (daysTextOnly == null) {
        break missingId;
      }

      id = R.id.hour_layout;
      LinearLayout hourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hour_text_only;
      TextView hourTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (hourTextOnly == null) {
        break missingId;
      }

      // Placed in lookup order but needs no check: it is the root cast to LinearLayout, which
      // throws ClassCastException if the root is some other view.
      LinearLayout layoutWidgetItemText = (LinearLayout) rootView;

      id = R.id.min_text;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.min_text_only;
      TextView minTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (minTextOnly == null) {
        break missingId;
      }

      id = R.id.minute_layout;
      LinearLayout minuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.sec_text;
      TextView secText = ViewBindings.findChildViewById(rootView, id);
      if (secText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_text_only;
      TextView secondTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (secondTextOnly == null) {
        break missingId;
      }

      id = R.id.timer_widget_title;
      TextView timerWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (timerWidgetTitle == null) {
        break missingId;
      }

      // Fourteen arguments with repeated types; swapping two TextViews would compile but bind the
      // wrong fields, so keep this order in step with the constructor.
      return new NdnTimerWidgetLayoutBeautyBinding((LinearLayout) rootView, daysLayout, daysText,
          daysTextOnly, hourLayout, hourText, hourTextOnly, layoutWidgetItemText, minText,
          minTextOnly, minuteLayout, secText, secondLayout, secondTextOnly, timerWidgetTitle);
    }
    // Only reached through a break; getResourceName turns the failing ID into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
