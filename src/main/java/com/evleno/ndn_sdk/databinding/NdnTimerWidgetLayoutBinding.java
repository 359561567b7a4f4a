/*
 * Binds the ndn_timer_widget_layout layout, whose root LinearLayout holds one required
 * NdnTimerWidget child. inflate builds the tree and passes its root to bind. bind stores the root
 * as fitCodeProfileParent, looks up the widget by ID, and throws with the widget's resource name
 * if it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnTimerWidget;

public final class NdnTimerWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, cast to LinearLayout, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout fitCodeProfileParent;

  @NonNull
  public final NdnTimerWidget timerWidget;

  private NdnTimerWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fitCodeProfileParent, @NonNull NdnTimerWidget timerWidget) {
    this.rootView = rootView;
    this.fitCodeProfileParent = fitCodeProfileParent;
    this.timerWidget = timerWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTimerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTimerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_timer_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTimerWidgetLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      // Needs no lookup, but the root must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout fitCodeProfileParent = (LinearLayout) rootView;

      id = R.id.timer_widget;
      // A view with this ID that is not an NdnTimerWidget fails here with ClassCastException, not
      // with the missing-view message.
      NdnTimerWidget timerWidget = ViewBindings.findChildViewById(rootView, id);
      if (timerWidget == null) {
        break missingId;
      }

      return new NdnTimerWidgetLayoutBinding((LinearLayout) rootView, fitCodeProfileParent,
          timerWidget);
    }
    // Reached only when the widget is absent, so the message always names R.id.timer_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
