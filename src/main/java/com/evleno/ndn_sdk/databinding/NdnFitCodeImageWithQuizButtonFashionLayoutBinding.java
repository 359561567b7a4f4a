/*
 * Binds the fit-code profile layout with its image, text fields and retake-quiz view. inflate
 * turns the layout into a view tree and forwards it to bind. bind resolves each required child by
 * id in a fixed order, stopping at the first one missing and throwing with its resource name. The
 * root FrameLayout is both returned by getRoot and stored as fitCodeProfileParent, so the two
 * refer to the same object. Callers receive one holder whose fields are final and set once in the
 * constructor.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnFitCodeImageWithQuizButtonFashionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fitCodeMainLayout;

  @NonNull
  public final LinearLayout fitCodeProfile;

  @NonNull
  public final NdnDynamicHeightImageView fitCodeProfileImage;

  @NonNull
  public final FrameLayout fitCodeProfileParent;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final TextView profileShape;

  @NonNull
  public final TextView profileSize;

  @NonNull
  public final TextView profileSizeTitle;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final TextView retakeQuiz;

  /**
   * Private, so instances only come from bind, which checks that each argument was found before
   * construction.
   */
  private NdnFitCodeImageWithQuizButtonFashionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fitCodeMainLayout, @NonNull LinearLayout fitCodeProfile,
      @NonNull NdnDynamicHeightImageView fitCodeProfileImage,
      @NonNull FrameLayout fitCodeProfileParent, @NonNull TextView profileDescription,
      @NonNull TextView profileShape, @NonNull TextView profileSize,
      @NonNull TextView profileSizeTitle, @NonNull TextView profileTitle,
      @NonNull TextView retakeQuiz) {
    this.rootView = rootView;
    this.fitCodeMainLayout = fitCodeMainLayout;
    this.fitCodeProfile = fitCodeProfile;
    this.fitCodeProfileImage = fitCodeProfileImage;
    this.fitCodeProfileParent = fitCodeProfileParent;
    this.profileDescription = profileDescription;
    this.profileShape = profileShape;
    this.profileSize = profileSize;
    this.profileSizeTitle = profileSizeTitle;
    this.profileTitle = profileTitle;
    this.retakeQuiz = retakeQuiz;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnFitCodeImageWithQuizButtonFashionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnFitCodeImageWithQuizButtonFashionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attaching is done afterwards and
    // only when requested, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ndn_fit_code_image_with_quiz_button_fashion_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFitCodeImageWithQuizButtonFashionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.fit_code_main_layout;
      LinearLayout fitCodeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitCodeMainLayout == null) {
        break missingId;
      }

      id = R.id.fit_code_profile;
      LinearLayout fitCodeProfile = ViewBindings.findChildViewById(rootView, id);
      if (fitCodeProfile == null) {
        break missingId;
      }

      id = R.id.fit_code_profile_image;
      NdnDynamicHeightImageView fitCodeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (fitCodeProfileImage == null) {
        break missingId;
      }

      // The root is taken as fitCodeProfileParent without a lookup; this cast runs after the first
      // three children are found, so a root of the wrong type throws ClassCastException only at
      // this point.
      FrameLayout fitCodeProfileParent = (FrameLayout) rootView;

      id = R.id.profile_description;
      TextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profile_shape;
      TextView profileShape = ViewBindings.findChildViewById(rootView, id);
      if (profileShape == null) {
        break missingId;
      }

      id = R.id.profile_size;
      TextView profileSize = ViewBindings.findChildViewById(rootView, id);
      if (profileSize == null) {
        break missingId;
      }

      id = R.id.profile_size_title;
      TextView profileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSizeTitle == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.retake_quiz;
      TextView retakeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (retakeQuiz == null) {
        break missingId;
      }

      // The root is cast again here; reaching this line means every lookup succeeded and the
      // earlier cast on the same object already passed.
      return new NdnFitCodeImageWithQuizButtonFashionLayoutBinding((FrameLayout) rootView,
          fitCodeMainLayout, fitCodeProfile, fitCodeProfileImage, fitCodeProfileParent,
          profileDescription, profileShape, profileSize, profileSizeTitle, profileTitle,
          retakeQuiz);
    }
    // For example, if profile_size is absent the search stops there and the message reports that
    // resource name, even when later views such as retake_quiz are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
