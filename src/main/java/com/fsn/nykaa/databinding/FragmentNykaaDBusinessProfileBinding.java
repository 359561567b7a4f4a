/*
 * Declares the typed view references and the two bindable variables of a business-profile form,
 * and inflates fragment_nykaa_d_business_profile into its implementation. A subclass constructor
 * supplies every view, already matched to the layout. The abstract setters let that subclass
 * decide how a new value reaches the views. Callers inflate first, then set response to fill the
 * form and profileListener to attach the view model; after that the view references can be read
 * directly.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.profile_section.ProfileViewModel;
import com.fsn.nykaa.registration.network.Response;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentNykaaDBusinessProfileBinding extends ViewDataBinding {
  /**
   * Each field below is final and is set once, from whatever view the subclass passes in that
   * position. A field's name therefore does not prove which layout view it holds; check the
   * subclass argument order.
   */
  @NonNull
  public final LayoutNykaaDEdittextWidget addressLineWidget;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LayoutNykaaDEdittextWidget businessNameWidget;

  @NonNull
  public final LayoutNykaaDEdittextWidget panNumberWidget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView businessProofText;

  @NonNull
  public final AppCompatTextView uploadedDocText;

  @NonNull
  public final LayoutNykaaDEdittextWidget cityWidget;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout documentsPreviewLayout;

  @NonNull
  public final LinearLayout gstCertificateLayout;

  @NonNull
  public final AppCompatImageView documentsPreviewImage;

  @NonNull
  public final AppCompatTextView gstCertificateText;

  @NonNull
  public final AppCompatButton gstFrontPreviewButton;

  @NonNull
  public final LayoutNykaaDEdittextWidget landmarkWidget;

  @NonNull
  public final ConstraintLayout landmarkLayout;

  @NonNull
  public final LayoutNykaaDEdittextWidget stateWidget;

  @NonNull
  public final LayoutNykaaDEdittextWidget pinCodeWidget;

  @NonNull
  public final TextInputLayout nykaaHintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText gstNumberEdit;

  @NonNull
  public final LinearLayout otherCertificateLayout;

  @NonNull
  public final AppCompatImageView otherCertificatePreviewImage;

  @NonNull
  public final AppCompatButton otherCertificatePreviewButton;

  @NonNull
  public final AppCompatTextView changeLandmarkText;

  @NonNull
  public final LinearLayout persistentBarLayout;

  @NonNull
  public final LayoutNykaaDEdittextWidget emailWidget;

  @NonNull
  public final ConstraintLayout updateLayout;

  @NonNull
  public final LayoutNykaaDEdittextWidget phoneWidget;

  @NonNull
  public final AppCompatTextView updateDetailsText;

  @NonNull
  public final AppCompatTextView uploadedDocsText;

  /**
   * Holds the data shown on the form and is assigned through setResponse. In the implementation, a
   * null value results in null being passed to every bound widget.
   */
  @Bindable
  protected Response response;

  /**
   * Holds whatever was last passed to setProfileListener, including null.
   */
  @Bindable
  protected ProfileViewModel profileListener;

  protected FragmentNykaaDBusinessProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutNykaaDEdittextWidget addressLineWidget,
      LinearLayout bottomLayout, LayoutNykaaDEdittextWidget businessNameWidget,
      LayoutNykaaDEdittextWidget panNumberWidget, Toolbar toolbar,
      AppCompatTextView businessProofText, AppCompatTextView uploadedDocText,
      LayoutNykaaDEdittextWidget cityWidget, View divider, View dividerBottom,
      LinearLayout documentsPreviewLayout, LinearLayout gstCertificateLayout,
      AppCompatImageView documentsPreviewImage, AppCompatTextView gstCertificateText,
      AppCompatButton gstFrontPreviewButton, LayoutNykaaDEdittextWidget landmarkWidget,
      ConstraintLayout landmarkLayout, LayoutNykaaDEdittextWidget stateWidget,
      LayoutNykaaDEdittextWidget pinCodeWidget, TextInputLayout nykaaHintLayout,
      ProgressBar progressBar, AppCompatEditText gstNumberEdit,
      LinearLayout otherCertificateLayout, AppCompatImageView otherCertificatePreviewImage,
      AppCompatButton otherCertificatePreviewButton, AppCompatTextView changeLandmarkText,
      LinearLayout persistentBarLayout, LayoutNykaaDEdittextWidget emailWidget,
      ConstraintLayout updateLayout, LayoutNykaaDEdittextWidget phoneWidget,
      AppCompatTextView updateDetailsText, AppCompatTextView uploadedDocsText) {
    // _localFieldCount goes straight to ViewDataBinding and sizes its registry of observed fields;
    // the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLineWidget = addressLineWidget;
    this.bottomLayout = bottomLayout;
    this.businessNameWidget = businessNameWidget;
    this.panNumberWidget = panNumberWidget;
    this.toolbar = toolbar;
    this.businessProofText = businessProofText;
    this.uploadedDocText = uploadedDocText;
    this.cityWidget = cityWidget;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.documentsPreviewLayout = documentsPreviewLayout;
    this.gstCertificateLayout = gstCertificateLayout;
    this.documentsPreviewImage = documentsPreviewImage;
    this.gstCertificateText = gstCertificateText;
    this.gstFrontPreviewButton = gstFrontPreviewButton;
    this.landmarkWidget = landmarkWidget;
    this.landmarkLayout = landmarkLayout;
    this.stateWidget = stateWidget;
    this.pinCodeWidget = pinCodeWidget;
    this.nykaaHintLayout = nykaaHintLayout;
    this.progressBar = progressBar;
    this.gstNumberEdit = gstNumberEdit;
    this.otherCertificateLayout = otherCertificateLayout;
    this.otherCertificatePreviewImage = otherCertificatePreviewImage;
    this.otherCertificatePreviewButton = otherCertificatePreviewButton;
    this.changeLandmarkText = changeLandmarkText;
    this.persistentBarLayout = persistentBarLayout;
    this.emailWidget = emailWidget;
    this.updateLayout = updateLayout;
    this.phoneWidget = phoneWidget;
    this.updateDetailsText = updateDetailsText;
    this.uploadedDocsText = uploadedDocsText;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind, so the views
   * update on the next pass rather than at once.
   */
  public abstract void setResponse(@Nullable Response response);

  /**
   * In the implementation this is also reached through setVariable with id 48.
   */
  public abstract void setProfileListener(@Nullable ProfileViewModel profileListener);

  @NonNull
  public static FragmentNykaaDBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; use the four-argument overload to pass a specific component to
    // the binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNykaaDBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once. With false, root only
    // supplies layout params and the caller adds the view. A null root gives a detached tree.
    return (FragmentNykaaDBusinessProfileBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_nykaa_d_business_profile, root, attachToRoot, component);
  }
}
