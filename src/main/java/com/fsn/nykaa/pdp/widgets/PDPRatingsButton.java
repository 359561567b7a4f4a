/*
 * Five-star rating widget built from five RadioButtons in an inflated layout. applyRating and
 * applyYellowRating draw full, half or empty stars for a fractional rating, store it, and can
 * notify the RatingChangeListener. A click sets a whole-number rating only when the user is logged
 * in; otherwise the clicked star is unchecked again. When the widget is disabled, unchecked stars
 * are hidden, so only the filled part of the rating shows.
 */
package com.fsn.nykaa.pdp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

public class PDPRatingsButton extends LinearLayout implements View.OnClickListener {

    // region Member Variables
    Context context;
    LayoutInflater inflater;
    /**
     * Index i stands for the (i+1)-th star; every method here assumes that initStars has filled
     * all five slots.
     */
    RadioButton[] stars;
    /**
     * Holds the last applied or clicked rating; init sets it to 0.
     */
    float rating;
    RatingChangeListener ratingChangeListener;
    /**
     * When false, updateStarVisibility hides every unchecked star.
     */
    boolean enabled = true;
    // endregion

    // region Constructor
    public PDPRatingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    // endregion

    // region View Init
    public void initStars(View v) {
        // If the layout lacks one of these ids, its slot stays null and the listener loop below
        // throws.
        stars = new RadioButton[5];
        stars[0] = (RadioButton) v.findViewById(R.id.one_star);
        stars[1] = (RadioButton) v.findViewById(R.id.two_star);
        stars[2] = (RadioButton) v.findViewById(R.id.three_star);
        stars[3] = (RadioButton) v.findViewById(R.id.four_star);
        stars[4] = (RadioButton) v.findViewById(R.id.five_star);

        for (int i = 0; i < stars.length; i++) {
            stars[i].setOnClickListener(this);
        }
    }

    protected void init(final Context context, AttributeSet attrs) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must come before initStars, because the star ids are looked up in this inflated view.
        View view = inflater.inflate(R.layout.layout_pdp_ratings_button, this, true);
        this.setClickable(true);
        rating = 0;
        initStars(view);
    }
    // endregion

    public void applyRating(float rating, boolean triggerChangeHandler) {
        // Trace: 3.4 gives 3 and 0.4, so stars 0–2 are full, star 3 is half and star 4 is empty;
        // 3.7 shows star 3 full; a fraction above 0.99, such as 3.995, leaves star 3 empty; values
        // of 5 or more fill every star.
        int currentRating = (int) Math.floor(rating);
        float fractionalRating = rating - currentRating;

        for (int i = 0; i < stars.length; i++) {
            if (i < currentRating) {
                stars[i].setButtonDrawable(R.drawable.rating_button_star);
                stars[i].setChecked(true);
            } else if ((currentRating - i == 0) && fractionalRating > 0 && fractionalRating <= 0.5) {
                stars[i].setButtonDrawable(R.drawable.rating_half_star_radio_btn);
                stars[i].setChecked(true);
            } else if ((currentRating - i == 0) && fractionalRating > 0.5 && fractionalRating <= 0.99) {
                stars[i].setButtonDrawable(R.drawable.rating_button_star);
                stars[i].setChecked(true);
            } else {
                stars[i].setButtonDrawable(R.drawable.rating_button_star);
                stars[i].setChecked(false);
            }
            // Must come after setChecked, because visibility depends on the checked state when the
            // widget is disabled.
            updateStarVisibility(i);
        }

        // Captured before the field is overwritten so the listener can get the previous value.
        float oldRating = this.rating;
        this.rating = rating;

        if (triggerChangeHandler && ratingChangeListener != null) {
            // The listener receives the previous rating and the new one.
            ratingChangeListener.onRatingChanged(oldRating, rating);
        }
    }

    // Same as applyRating, but with yellow star drawables
    public void applyYellowRating(float rating, boolean triggerChangeHandler) {
        int currentRating = (int) Math.floor(rating);
        float fractionalRating = rating - currentRating;

        for (int i = 0; i < stars.length; i++) {
            if (i < currentRating) {
                stars[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
                stars[i].setChecked(true);
            } else if ((currentRating - i == 0) && fractionalRating > 0 && fractionalRating <= 0.5) {
                stars[i].setButtonDrawable(R.drawable.rating_half_star_radio_btn_half_yellow);
                stars[i].setChecked(true);
            } else if ((currentRating - i == 0) && fractionalRating > 0.5 && fractionalRating <= 0.99) {
                stars[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
                stars[i].setChecked(true);
            } else {
                stars[i].setButtonDrawable(R.drawable.rating_star_radio_btn_yellow);
                stars[i].setChecked(false);
            }
            updateStarVisibility(i);
        }

        this.rating = rating;

        if (triggerChangeHandler && ratingChangeListener != null) {
            // Unlike applyRating, the listener receives the new rating as both arguments.
            ratingChangeListener.onRatingChanged(rating, rating);
        }
    }

    public void updateStarVisibility(int index) {
        RadioButton star = stars[index];
        // Visible when the widget is enabled or when the star is checked.
        star.setVisibility(enabled || star.isChecked() ? VISIBLE : GONE);
    }

    // region Getters
    public float getCurrentRating() {
        return rating;
    }
    // endregion

    // region Overriden Methods
    @Override
    public void onClick(View v) {
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            float oldRating = rating;
            boolean clicked = false;
            for (int i = 0; i < stars.length; i++) {
                // clicked turns true only after the clicked star is handled, so stars up to it are
                // checked and later ones unchecked; clicking the third star checks 0–2, sets
                // rating 3 and calls the listener with (old, 3).
                stars[i].setChecked(!clicked);
                if (stars[i] == v) {
                    this.rating = i + 1;
                    clicked = true;
                    if (ratingChangeListener != null) {
                        ratingChangeListener.onRatingChanged(oldRating, i + 1);
                    }
                }
            }
        } else {
            // The RadioButton has already checked itself on click, so it is unchecked here; the
            // rating and listener are left untouched.
            switch (v.getId()) {
                case R.id.one_star:
                    stars[0].setChecked(false);
                    break;
                case R.id.two_star:
                    stars[1].setChecked(false);
                    break;
                case R.id.three_star:
                    stars[2].setChecked(false);
                    break;
                case R.id.four_star:
                    stars[3].setChecked(false);
                    break;
                case R.id.five_star:
                    stars[4].setChecked(false);
                    break;
            }
        }
    }
    // endregion

    // region Setters
    public void setCurrentRating(float currentRating) {
        // Notifies the listener; setManualRating below applies the same drawing without notifying.
        applyRating(currentRating, true);
    }

    public void setCurrentRating_yellow(float currentRating) {
        applyYellowRating(currentRating, true);
    }

    public void setManualRating(int manualRating) {
        applyRating(manualRating, false);
    }
    public void setRatingChangeListener(RatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }
    // endregion

    // region Custom Interfaces
    public interface RatingOnClickListener {
    }

    public interface RatingChangeListener {
        void onRatingChanged(float oldRating, float newRating);
    }
    // endregion

    public void setRatingEnabled(boolean enabled) {
        this.enabled = enabled;
        for (int i = 0; i < stars.length; i++) {
            // Disabling the buttons stops onClick from firing, and the visibility update then
            // hides the unchecked stars.
            stars[i].setEnabled(enabled);
            updateStarVisibility(i);
        }
    }

    public void setRatingOnClickListener(RatingOnClickListener ratingOnClickListener) {
    }
}
