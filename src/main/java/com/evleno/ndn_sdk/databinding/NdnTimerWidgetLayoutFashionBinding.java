/*
 * Holds typed references to the views of the fashion-style timer widget layout, whose root is a
 * LinearLayout containing day, hour, minute and second groups plus a title. Callers either use
 * inflate, which inflates the layout resource and passes the new root to bind, or call bind on a
 * root they already have. bind resolves every required child by ID in a fixed order. It then
 * builds the binding once, with all fields final, or throws a NullPointerException naming the
 * first ID it could not find.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class NdnTimerWidgetLayoutFashionBinding implements ViewBinding {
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
   * Refers to the same object as rootView: bind assigns the root itself here instead of searching
   * for a child.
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
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private NdnTimerWidgetLayoutFashionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysLayout, @NonNull TextView daysText,
      @NonNull TextView daysTextOnly, @NonNull LinearLayout hourLayout,
      @NonNull TextView hourText, @NonNull TextView hourTextOnly,
      @NonNull LinearLayout layoutWidgetItemText, @NonNull TextView minText,
      @NonNull TextView minTextOnly, @NonNull LinearLayout minuteLayout,
      @NonNull TextView secText, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondTextOnly, @NonNull TextView timerWidgetTitle) {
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
  public static NdnTimerWidgetLayoutFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root is not attached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTimerWidgetLayoutFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attachment is
    // always false here, so the call returns the layout's own root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.ndn_timer_widget_layout_fashion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTimerWidgetLayoutFashionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below and skips the
    // constructor; reaching the return means all children were found.
    missingId: {
      // id is set before each search so that, after a break, it still holds the ID that failed.
      id = R.id.days_layout;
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

      // No lookup is needed for this field; the cast throws ClassCastException if the root is not
      // a LinearLayout.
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

      return new NdnTimerWidgetLayoutFashionBinding((LinearLayout) rootView, daysLayout, daysText,
          daysTextOnly, hourLayout, hourText, hourTextOnly, layoutWidgetItemText, minText,
          minTextOnly, minuteLayout, secText, secondLayout, secondTextOnly, timerWidgetTitle);
    }
    // Turns the failing ID into its resource name for the message. Lookups run in the order above,
    // so if both hour_text and sec_text are absent, only hour_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
