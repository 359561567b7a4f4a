/*
 * Holds the image, the FragmentContainerView and the included toolbar binding of the
 * activity_nykaa_d_plp layout, and inflates that layout without a parent.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.superstore.R;

public abstract class NykaaPlpActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * This is a nested binding for the included toolbar layout, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ToolbarTextBinding includedLayout;

  protected NykaaPlpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FragmentContainerView fragmentContainer, ToolbarTextBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.fragmentContainer = fragmentContainer;
    this.includedLayout = includedLayout;
  }

  @NonNull
  public static NykaaPlpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static NykaaPlpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NykaaPlpActivityBinding>inflateInternal(inflater, R.layout.activity_nykaa_d_plp, null, false, component);
  }
}
