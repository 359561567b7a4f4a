/*
 * Binds the product page authenticity layout. Five views arrive through the constructor, and nine
 * more, covering the authenticity and return strip, are found by id on the inflated root inside
 * the constructor. Both inflate methods build the layout with no parent and without attaching it,
 * so the caller must add the returned root to a container itself.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class LayoutPdpAuthenticityBinding extends ViewDataBinding {

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final LinearLayout thirdSection;

  public final LinearLayout fourthSection;

  public final TextView authenticityText;

  // Views the code reads, looked up by id in the inflated layout.
  @NonNull
  public final android.widget.LinearLayout authReturnStrip;

  @NonNull
  public final android.widget.LinearLayout stripLayout;

  @NonNull
  public final android.widget.LinearLayout authenticLayout;

  @NonNull
  public final android.widget.LinearLayout leftItem;

  @NonNull
  public final android.widget.LinearLayout returnLayout;

  @NonNull
  public final android.widget.LinearLayout returnItem;

  @NonNull
  public final android.view.View returnDivider;

  @NonNull
  public final android.widget.LinearLayout rightItem;

  @NonNull
  public final android.widget.TextView tvReturnPolicy;

  /**
   * Only the first five views come from the caller. The rest depend on _root already holding the
   * full view tree, since findViewById searches _root and its descendants at construction time.
   */
  protected LayoutPdpAuthenticityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstSection, LinearLayout secondSection,
      LinearLayout thirdSection, LinearLayout fourthSection, TextView authenticityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.authenticityText = authenticityText;
    // Each lookup happens once, and the fields are final, so a view added to the tree later under
    // one of these ids is never picked up.
    this.authReturnStrip = _root.findViewById(com.fsn.nykaa.superstore.R.id.authReturnStrip);
    this.stripLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.stripLayout);
    this.authenticLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.authenticLayout);
    this.leftItem = _root.findViewById(com.fsn.nykaa.superstore.R.id.leftItem);
    this.returnLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.returnLayout);
    this.returnItem = _root.findViewById(com.fsn.nykaa.superstore.R.id.returnItem);
    this.returnDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.returnDivider);
    this.rightItem = _root.findViewById(com.fsn.nykaa.superstore.R.id.rightItem);
    this.tvReturnPolicy = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvReturnPolicy);
  }

  @NonNull
  public static LayoutPdpAuthenticityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component, so this call takes the same path as the two-argument
    // form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutPdpAuthenticityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout root's layout_ attributes are
    // ignored, since there is no parent to build layout params from.
    return ViewDataBinding.<LayoutPdpAuthenticityBinding>inflateInternal(inflater, R.layout.layout_pdp_authticity, null, false, component);
  }
}
