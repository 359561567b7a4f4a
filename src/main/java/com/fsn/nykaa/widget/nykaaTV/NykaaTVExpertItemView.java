/*
 * Shows an expert as a rounded card with a photo, name, gradient background and a line of
 * specialisations. setupViews inflates and styles the card once. setData then fills it from an
 * Expert. Fields that are missing leave their views unchanged, so a reused card can keep values
 * from an earlier expert.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.fsn.nykaa.model.objects.nykaaTV.ExpertBackground;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.List;

public class NykaaTVExpertItemView extends CardView {
  @BindView(R.id.iv_expert)
  AppCompatImageView mImageView;
  @BindView(R.id.tv_expert_title)
  TextView mTitle;
  @BindView(R.id.tv_profession)
  TextView mProfession;
  @BindView(R.id.expert_container)
  View mContainer;

  public NykaaTVExpertItemView(Context context) {
    super(context);
    setupViews();
  }

  /**
   * The card has 4dp corners, no elevation and no extra padding. The container's gradient gets its
   * own corner radius in setData.
   */
  private void setupViews() {
    View view = View.inflate(getContext(), R.layout.nykaa_tv_expert_item_view, this);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setPreventCornerOverlap(true);
    setContentPadding(0, 0, 0, 0);
    setRadius(getResources().getDimension(R.dimen.margin_4dp));
    setUseCompatPadding(false);
    setCardElevation(0);
    ButterKnife.bind(this, view);
    applyTextStyle(mTitle, TypographyResolver.TextStyle2.SubtitleLarge);
    applyTextStyle(mProfession, TypographyResolver.TextStyle2.BodyMedium);
  }

  // Applies the typography style while keeping the view's current text colours.
  private void applyTextStyle(TextView mTitle, TypographyResolver.TextStyle2 mediumStyle) {
    if (mTitle == null) return;
    ColorStateList colorStateList = mTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mTitle, getContext(), mediumStyle);
    mTitle.setTextColor(colorStateList);
  }

  /**
   * An empty name keeps whatever title the view showed before.
   */
  public void setData(Expert expert) {
    if (!TextUtils.isEmpty(expert.getName())) {
      mTitle.setText(expert.getName());
    }
    // The default drawable is used both as the placeholder and on failure. The image is requested
    // as WEBP at quality 50 and fitted to the centre.
    ImageLoader2.getInstance().loadImage(mImageView, expert.getImage(), R.drawable.default_item_image, R.drawable.default_item_image, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.FitCenter);
    if (null != expert.getBackground()) {
      ExpertBackground expertBackground = expert.getBackground();
      // Slots that are never set stay 0, which is fully transparent.
      int[] colors = new int[2];
      if (!TextUtils.isEmpty(expertBackground.getStartColor()))
        colors[0] = Color.parseColor(expertBackground.getStartColor());

      if (!TextUtils.isEmpty(expertBackground.getEndColor())) {
        colors[1] = Color.parseColor(expertBackground.getEndColor());
      }
      else {
        // A missing end colour reuses the start colour, giving a solid fill. If the start colour
        // is missing too, both slots stay transparent.
        colors[1] = colors[0];
      }
      GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
      gd.setCornerRadius(getResources().getDimension(R.dimen.expert_card_radius));
      mContainer.setBackground(gd);
    }

    if (null != expert.getSpecialization()) {
      StringBuilder builder = new StringBuilder();
      List<String> specializations = expert.getSpecialization();
      // Names are trimmed and joined with " . ", so [" Skin", "Hair "] gives "Skin . Hair". An
      // empty list clears the text, and a null list leaves it as it was.
      for (int i = 0; i < specializations.size(); i++) {
        builder.append(specializations.get(i).trim());
        if (i != specializations.size() - 1)
          builder.append(" . ");
      }
      mProfession.setText(builder.toString());
    }
  }
}
