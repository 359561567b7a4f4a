/*
 * Inflates the item_timeline_new layout and keeps direct references to its icon, its status and
 * note text views, its rule, title, expiry and order-number text views, and a TimelineView.
 * inflate supplies the default binding component and hands off to inflateWithComponent. That
 * method calls ViewDataBinding.inflateInternal with the layout resource, and the resulting
 * subclass passes the views to the protected constructor. The constructor sets up the base
 * binding, then stores each view in a public final field.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.presentation.ui.TimelineView;

public abstract class TimelineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView textRuleTitle;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView textTimelineExpireStatus;

  @NonNull
  public final AppCompatTextView textTimelineExpireTag;

  @NonNull
  public final AppCompatTextView textTimelineOrderNo;

  @NonNull
  public final AppCompatTextView noteView;

  @NonNull
  public final TimelineView timelineView;

  /**
   * Six of these parameters are AppCompatTextView, so their order must match the subclass call
   * exactly. If two are swapped, the code still compiles, but text meant for one view appears in
   * another.
   */
  protected TimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, AppCompatTextView textRuleTitle, TextView statusView,
      AppCompatTextView titleView, AppCompatTextView textTimelineExpireStatus, AppCompatTextView textTimelineExpireTag,
      AppCompatTextView textTimelineOrderNo, AppCompatTextView noteView, TimelineView timelineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textRuleTitle = textRuleTitle;
    this.statusView = statusView;
    this.titleView = titleView;
    this.textTimelineExpireStatus = textTimelineExpireStatus;
    this.textTimelineExpireTag = textTimelineExpireTag;
    this.textTimelineOrderNo = textTimelineOrderNo;
    this.noteView = noteView;
    this.timelineView = timelineView;
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as inflateWithComponent with the app-wide default component, which is null unless one
    // has been registered.
    return TimelineItemBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimelineItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // If parent is given, it supplies layout params for the root. attachToParent true also adds
    // the root to parent, while false leaves it detached for the caller or adapter to place.
    return ViewDataBinding.<TimelineItemBinding>inflateInternal(inflater, R.layout.item_timeline_new, parent, attachToParent, bindingComponent);
  }
}
