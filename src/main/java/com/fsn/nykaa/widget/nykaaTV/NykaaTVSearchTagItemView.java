/*
 * Single row in a list of search tags. The constructor inflates the row layout into this view,
 * binds its title and divider, and restyles the title while keeping its layout colours. bind
 * stores the tag and listener, shows the tag title-cased, and hides the divider on the last row. A
 * tap calls openVideo, which hands the original, unformatted tag to the listener.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class NykaaTVSearchTagItemView extends RelativeLayout {

  @BindView(R.id.text)
  TextView mTitle;

  @BindView(R.id.divider)
  View mDivider;

  private String tagText;

  private NykaaTVSearchTagView.TagClickListener tagListener;

  public NykaaTVSearchTagItemView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    View itemView = View.inflate(getContext(), R.layout.nykaa_tv_search_tag_item_view,this);
    itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    ButterKnife.bind(this, itemView);
    // Colours are read before styling and set again afterwards, so the typography style leaves the
    // layout's text colours in place.
    ColorStateList colorStateList = mTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mTitle,getContext(), TypographyResolver.TextStyle2.BodyMedium);
    mTitle.setTextColor(colorStateList);
  }

  public void bind(String tag, NykaaTVSearchTagView.TagClickListener listener, boolean isLastItem) {
    tagText = tag;
    tagListener = listener;
    // Capitalise the first letter of each word
    StringBuilder capitilizedTag = new StringBuilder(tag.trim().length());
      String[] strs = tag.trim().split(" ");
      for(String s : strs) {
          // Runs of spaces make split return empty pieces, which are skipped.
          if (s.isEmpty()) {
              continue;
          }
          // Example: "  matte  lips " becomes "Matte Lips ", since every word, including the last,
          // is followed by one space.
          capitilizedTag.append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).append(" ");
      }
    mTitle.setText(capitilizedTag.toString());
    mDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
  }

  @OnClick
  public void openVideo() {
    // Does nothing if bind has not yet supplied a listener.
    if (tagListener != null) {
      tagListener.onTagClick(tagText);
    }
  }
}
