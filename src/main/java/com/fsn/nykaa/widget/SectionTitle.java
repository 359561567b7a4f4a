/*
 * Header row with an icon and a title, inflated from a layout in the constructor. setIconAndTitle
 * fills both, while setTitle hides the icon and sets only the text.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.superstore.R;

public class SectionTitle extends LinearLayout {

	private Context context;

	private ImageView iconView;
	private TextView titleView;

	public SectionTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_section_titles, this, true);
		iconView = (ImageView) view.findViewById(R.id.img_section);
		titleView = (TextView) view.findViewById(R.id.txt_section_title);
		// The text style may carry its own colour, so the layout's colour is read first and
		// reapplied after styling.
		ColorStateList colorOrig = titleView.getTextColors();
		TextStyler.applyTextStyle(titleView, getContext(), TextStyle2.SubtitleMedium);
		titleView.setTextColor(colorOrig);
	}

	public void setIconAndTitle(int iconId, String title) {
		iconView.setImageResource(iconId);
		titleView.setText(title);
	}

	public void setTitle(String title) {
		// setIconAndTitle never sets visibility, so once hidden here the icon stays hidden.
		iconView.setVisibility(View.GONE);
		titleView.setText(title);
	}

}
