/*
 * Abstract binding for the footer layout that exposes its text, image, container and progress
 * views as public final fields. It inflates layout_footer_view through
 * ViewDataBinding.inflateInternal. One TextView is stored under two names, tvFooterText and title,
 * so both fields always refer to the same view.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class FooterViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout llFooterContainer;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView tvFooterText;
  /** The footer text under the name the listing adapter reads it by. */
  @NonNull
  public final TextView title;

  /**
   * The TextView comes first here, although it is declared last among the fields, so callers must
   * pass the views in this parameter order.
   */
  protected FooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFooterText, ImageView imageView, LinearLayout llFooterContainer,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFooterText = tvFooterText;
    this.title = tvFooterText;
    this.imageView = imageView;
    this.llFooterContainer = llFooterContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to layout_footer_view; the subclass's view casts depend on
    // that layout's structure.
    return ViewDataBinding.<FooterViewBinding>inflateInternal(inflater, R.layout.layout_footer_view, root, attachToRoot, component);
  }
}
