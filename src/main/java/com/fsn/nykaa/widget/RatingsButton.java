/*
 * Shows a five-star rating as a row of radio buttons inflated from a layout, drawing full or half
 * stars for a fractional value and letting logged-in users pick a whole-star rating by tapping.
 * The constructor inflates the layout and wires every star to this view's own click handler, so
 * the star array exists before any other method touches it. applyRating and setRatingYellow share
 * the same rounding rules and differ only in drawables. Both store the raw value in currentRating,
 * which onClick also overwrites with the tapped position.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

public class RatingsButton extends LinearLayout implements View.OnClickListener {

	/**
	 * Last value applied or tapped, kept unrounded: 3.4 stays 3.4 although the stars show three
	 * and a half.
	 */
	float currentRating;
	RadioButton ratingButtons[];
	
	Context context;

	/**
	 * When false, unchecked stars are hidden with GONE rather than shown empty, so only the filled
	 * stars remain on screen.
	 */
	boolean ratingEnabled = true;

	LayoutInflater inflater;
	
	public void initButtons(View v) {
		// Index i holds the star for rating i + 1; onClick and the not-logged-in switch both
		// depend on this order.
		ratingButtons = new RadioButton[5];
		ratingButtons[0] = (RadioButton) v.findViewById(R.id.one_star);
		ratingButtons[1] = (RadioButton) v.findViewById(R.id.two_star);
		ratingButtons[2] = (RadioButton) v.findViewById(R.id.three_star);
		ratingButtons[3] = (RadioButton) v.findViewById(R.id.four_star);
		ratingButtons[4] = (RadioButton) v.findViewById(R.id.five_star);

		for (int i = 0; i < ratingButtons.length; i++) {
			ratingButtons[i].setOnClickListener(this);
		}
	}

	public RatingsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	protected void init(Context context, AttributeSet attrs) {
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = inflater.inflate(R.layout.rating_button, this, true);
		this.setClickable(true);

		currentRating = 0;
		initButtons(v);
	}

	public void applyRating(float rating, boolean calledProgramatically) {

		// Splits the rating into whole stars and a remainder: 3.4 gives roundedRating 3 and
		// leftoverRating about 0.4, so stars 0 to 2 are full, star 3 gets the half drawable and
		// star 4 is unchecked; 3.7 instead draws star 3 full, and 0 unchecks all five.
		int roundedRating = (int) (Math.floor(rating));
		float leftoverRating = (float) (rating - roundedRating);

		for (int i = 0; i < ratingButtons.length; i++) {
			if (i < roundedRating) {
				ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn);
				ratingButtons[i].setChecked(true);
			} else if (roundedRating - i == 0 && leftoverRating > 0
					&& leftoverRating <= .5) {
				ratingButtons[i].setButtonDrawable(R.drawable.rating_half_star_radio_btn);
				ratingButtons[i].setChecked(true);
			} else if (roundedRating - i == 0 && leftoverRating > .5
					&& leftoverRating <= .99) {
				ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn);
				ratingButtons[i].setChecked(true);
			} else {
				ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn);
				ratingButtons[i].setChecked(false);
			}

			// Visibility reads the checked state set just above, so this call must come after
			// setChecked.
			updateVisibility(i);

		}

		this.currentRating = rating;

	}
	
	
	 /* 
	  * Same as applyRating, but with yellow stars.
	  */
	
	
	 public void setRatingYellow(float rating, boolean calledProgramatically) {

			// Same rounding and half-star rules as applyRating, only with the yellow drawables.
			int roundedRating = (int) (Math.floor(rating));
			float leftoverRating = (float) (rating - roundedRating);

			for (int i = 0; i < ratingButtons.length; i++) {
				if (i < roundedRating) {
					ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
					ratingButtons[i].setChecked(true);
				} else if (roundedRating - i == 0 && leftoverRating > 0
						&& leftoverRating <= .5) {
					ratingButtons[i].setButtonDrawable(R.drawable.rating_half_star_radio_btn_half_yellow);
					ratingButtons[i].setChecked(true);
				} else if (roundedRating - i == 0 && leftoverRating > .5
						&& leftoverRating <= .99) {
					ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
					ratingButtons[i].setChecked(true);
				} else {
					ratingButtons[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
					ratingButtons[i].setChecked(false);
				}

				updateVisibility(i);

			}

			this.currentRating = rating;

		}

	public void updateVisibility(int i) {
		// Checked stars always stay visible; unchecked ones show only while rating is enabled.
		if (ratingEnabled || ratingButtons[i].isChecked()) {
			ratingButtons[i].setVisibility(VISIBLE);
		} else {
			ratingButtons[i].setVisibility(GONE);
		}
	}

	public float getCurrentRating() {
		return currentRating;
	}

	@Override
	public void onClick(View v) {
		// Only a logged-in user's tap changes the rating.
		if (User.getUserStatus(this.context) == User.UserStatus.LoggedIn) {
			boolean foundRating = false;
			for (int i = 0; i < ratingButtons.length; i++) {
				// foundRating turns true only after the tapped index has been checked, so every
				// star up to and including the tapped one is checked and the rest unchecked;
				// tapping the third star gives three checked, two unchecked and currentRating 3.
				ratingButtons[i].setChecked(!foundRating);
				if (ratingButtons[i] == v) {
					currentRating = i + 1;
					foundRating = true;
				}
			}

			return;
		}

		// Users who are not logged in cannot rate: undo the click.
		switch (v.getId()) {
		case R.id.five_star:
			ratingButtons[4].setChecked(false);
			break;
		case R.id.four_star:
			ratingButtons[3].setChecked(false);
			break;
		case R.id.one_star:
			ratingButtons[0].setChecked(false);
			break;
		case R.id.three_star:
			ratingButtons[2].setChecked(false);
			break;
		case R.id.two_star:
			ratingButtons[1].setChecked(false);
			break;
		}

	}

	/**
	 * Goes through applyRating, so the non-yellow drawables are used.
	 */
	public void setCurrentRating(float rating) {
		applyRating(rating, true);
	}

public void setCurrentRating_yellow(float rating) {
		
		setRatingYellow(rating, true);
	}



	
	/**
	 * The int widens to float with no remainder, so no half star is ever drawn from here.
	 */
	public void setManualRating(int rating) {
		applyRating(rating, false);
	}
	
	/**
	 * Changes every star's enabled state and recomputes its visibility, so turning rating off
	 * hides every star that is not checked.
	 */
	public void setRatingEnabled(boolean enabled) {
		ratingEnabled = enabled;

		for (int i = 0; i < ratingButtons.length; i++) {
			ratingButtons[i].setEnabled(enabled);
			updateVisibility(i);
		}
	}

	public interface RatingChangeListener {

	}

	public void setRatingChangeListener(RatingChangeListener listener) {

	}

	public interface RatingOnClickListener {

	}

	public void setRatingOnClickListener(RatingOnClickListener listener) {

	}
}
