/*
 * Wraps the playback-control layout, looking up its progress bar once so callers reach views
 * through typed fields instead of repeated searches. Either inflate overload inflates the layout
 * and hands the result to bind, which checks the required child and builds the instance. bind can
 * also be called directly on a view that was inflated elsewhere.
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

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.evleno.ndn_sdk.R;

public final class NdnExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout parentPlayback;

  private NdnExoPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout parentPlayback) {
    this.rootView = rootView;
    this.exoProgress = exoProgress;
    this.parentPlayback = parentPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the attach, when
    // requested, is done separately below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // The root itself serves as parentPlayback, so this field and getRoot return the same
      // LinearLayout; a root of another type fails this cast.
      LinearLayout parentPlayback = (LinearLayout) rootView;

      return new NdnExoPlaybackControlViewBinding((LinearLayout) rootView, exoProgress,
          parentPlayback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
