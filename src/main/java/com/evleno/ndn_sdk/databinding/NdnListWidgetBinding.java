/*
 * Declares the typed view holder for the list-widget unit layout. Each view with an id becomes a
 * final field, set once by the subclass constructor. The static bind and inflate methods all
 * resolve to R.layout.ndn_list_widget. The overloads without a component fetch the default one
 * from DataBindingUtil and delegate to the deprecated overloads that take it explicitly. Every
 * path therefore ends in the base bind or inflateInternal call, followed by a cast to this type.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

/**
 * Data-binding type for ndn_list_widget, one unit of a list widget: image area, text area with tag, trailing icon and separator. It has no variables; NdnListWidget sets the views itself.
 */
public abstract class NdnListWidgetBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final TextView callout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageArea;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final RelativeLayout tagParentLayout;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final RelativeLayout unitArea;

  @NonNull
  public final TextView unitDescription;

  @NonNull
  public final TextView unitTag;

  @NonNull
  public final TextView unitTagTimer;

  @NonNull
  public final TextView unitTitle;

  @NonNull
  public final NdnVideoWidget v2VideoWidget;

  /**
   * _localFieldCount is the number of observed local fields; the implementation passes 0.
   */
  protected NdnListWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView callout,
      ImageView image,
      ConstraintLayout imageArea,
      View separator,
      RelativeLayout tagLayout,
      RelativeLayout tagParentLayout,
      LinearLayout textArea,
      ImageView trailingIcon,
      RelativeLayout unitArea,
      TextView unitDescription,
      TextView unitTag,
      TextView unitTagTimer,
      TextView unitTitle,
      NdnVideoWidget v2VideoWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callout = callout;
    this.image = image;
    this.imageArea = imageArea;
    this.separator = separator;
    this.tagLayout = tagLayout;
    this.tagParentLayout = tagParentLayout;
    this.textArea = textArea;
    this.trailingIcon = trailingIcon;
    this.unitArea = unitArea;
    this.unitDescription = unitDescription;
    this.unitTag = unitTag;
    this.unitTagTimer = unitTagTimer;
    this.unitTitle = unitTitle;
    this.v2VideoWidget = v2VideoWidget;
  }

  /**
   * Binds a view tree that was already inflated from this layout, for example one inflated by a
   * parent layout, using the default component.
   */
  public static NdnListWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdnListWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id: the base call builds the binding registered for
    // R.layout.ndn_list_widget, which is this type's implementation.
    return (NdnListWidgetBinding)bind(component, view, R.layout.ndn_list_widget);
  }

  @NonNull
  public static NdnListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the new views their layout params even when attachToRoot is false;
    // with true they are also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NdnListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NdnListWidgetBinding)inflateInternal(inflater, R.layout.ndn_list_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false here means the root view gets no layout params from a parent
    // until it is added somewhere.
    return (NdnListWidgetBinding)inflateInternal(inflater, R.layout.ndn_list_widget, null, false, component);
  }
}
