/*
 * Collects a title and description review for one product and sends it through a presenter, which
 * calls back into the view methods here for the rating, ids and text, and for success or failure.
 * onCreate reads the product, star rating and flags from the intent extras and shows the selected
 * child variant. When the rating is above 3 and the screen was not opened from the add-rating
 * path, onCreate also submits the rating on its own straight away. Focus changes on the two text
 * fields trim their text and redraw labels and error markers. The submit click validates both
 * fields before sending the review request, and a successful review opens the thank-you screen
 * with the response JSON.
 */
package com.fsn.nykaa.pdp.rateandreview.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.databinding.AbstractSubmitReviewBinding;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.ReviewDataView;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.ReviewDataPresenter;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.ReviewDataContract;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import org.json.JSONObject;

public class SubmitReviewActivity extends ProductBaseActivity implements ReviewDataView, View.OnFocusChangeListener {

    /**
     * Generated binding for the review layout, set first in onCreate; the view-touching methods
     * read it, so they must not run before it is assigned.
     */
    private AbstractSubmitReviewBinding binding;
    /**
     * Intent extras read once in onCreate; when null, product stays null and rating stays 0.
     */
    Bundle extras;
    /**
     * Only the most recent dialog is kept, so a second show replaces the reference and only the
     * newer dialog can later be dismissed.
     */
    private ProgressDialog reviewProgressDialog;
    private Product product;
    /**
     * Star rating from the intent, defaulting to 5 only when a product was passed; above 3 it
     * triggers the automatic rating request, below 4 it enforces the 140-character description
     * rule.
     */
    private float rating;
    /**
     * Set to the root layout in onCreate; both snackbar types attach to it.
     */
    private RelativeLayout snackbarAnchor;
    private String source;
    private ReviewDataContract reviewDataPresenter;
    /**
     * Set from the is_from_addrating extra; when true, onCreate skips the automatic rating
     * request.
     */
    private boolean isFromAddRating = false;
    /**
     * True when the product has size or shade variants; the presenter gets it when building both
     * the rating and the review parameters.
     */
    private boolean hasOptions = false;

    /** Updates the description field's label, hint and error state when its focus changes. */
    private void updateDescriptionState(boolean hasFocus) {
        if (hasFocus) {
            // The focused styling is posted through a Handler on the current thread and applied
            // 100 ms later rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvDescriptionLabel.setVisibility(View.VISIBLE);
                    binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
                    binding.tvDescriptionError.setVisibility(View.GONE);
                    binding.ivDescriptionError.setVisibility(View.GONE);

                    // With the hint cleared, the separate label is the only caption while the user
                    // types.
                    binding.etDescription.setHint("");
                }
            }, 100);
        } else {
            // On blur the text is trimmed and written back, so an all-whitespace entry becomes
            // empty and gets the required error.
            String enteredText = binding.etDescription.getText().toString().trim();
            binding.etDescription.setText(enteredText);
            binding.etDescription.setHint(R.string.pdp_desc);
            if (enteredText.length() > 0) {
                binding.tvDescriptionLabel.setVisibility(View.VISIBLE);
                binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_divider_gray));
                binding.tvDescriptionError.setVisibility(View.GONE);
                binding.ivDescriptionError.setVisibility(View.GONE);
            } else {
                binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
                binding.tvDescriptionError.setVisibility(View.VISIBLE);
                binding.tvDescriptionLabel.setVisibility(View.GONE);
                binding.tvDescriptionError.setText(getResources().getString(R.string.required_text));
                binding.ivDescriptionError.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Updates the review title underline and error state when its focus changes. */
    private void updateTitleState(boolean hasFocus) {
        if (hasFocus) {
            binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            binding.ivTitleError.setVisibility(View.GONE);
            binding.tvTitleError.setVisibility(View.GONE);
        } else {
            // Same trim-and-write-back as the description: spaces alone count as empty and show
            // the required error.
            String enteredText = binding.etReviewTitle.getText().toString().trim();
            binding.etReviewTitle.setText(enteredText);
            if (enteredText.length() == 0) {
                binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                binding.ivTitleError.setVisibility(View.VISIBLE);
                binding.tvTitleError.setVisibility(View.VISIBLE);
                binding.tvTitleError.setText(getString(R.string.required_text));
            } else {
                binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                binding.ivTitleError.setVisibility(View.GONE);
                binding.tvTitleError.setVisibility(View.GONE);
            }
        }
    }

    /** Checks if user input is correct. */
    private boolean validateInput() {
        // Checks stop at the first failure, in this order: empty title, empty description, then
        // description length.
        if (TextUtils.isEmpty(binding.etReviewTitle.getText().toString().trim())) {
            binding.etReviewTitle.requestFocus();
            binding.ivTitleError.setVisibility(View.VISIBLE);
            binding.tvTitleError.setText(getString(R.string.rating_empty_title));
            binding.tvTitleError.setVisibility(View.VISIBLE);
            return false;
        }

        if (TextUtils.isEmpty(binding.etDescription.getText().toString().trim())) {
            binding.etDescription.requestFocus();
            binding.ivDescriptionError.setVisibility(View.VISIBLE);
            binding.tvDescriptionError.setText(R.string.rating_empty_description);
            binding.tvDescriptionError.setVisibility(View.VISIBLE);
            return false;
        }

        // Low ratings need a longer description: rating 3.0 with a 90-character trimmed
        // description fails with a toast, while rating 4.0 accepts any non-empty text.
        if (rating < 4 && binding.etDescription.getText().toString().trim().length() < 140) {
            showToast("Enter atleast 140 characters in description", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * The activity itself is the listener, and onFocusChange routes each event by view id.
     */
    private void setFocusListeners() {
        binding.etReviewTitle.setOnFocusChangeListener(this);
        binding.etDescription.setOnFocusChangeListener(this);
    }

    private void applyProductTitleMessages() {
        // Placeholder strings come from NKUtils by key; a null map or a missing key leaves the
        // layout's default text.
        HashMap<String,String> placeholder = new NKUtils().getPlaceholder();
        if (placeholder != null) {
            if (placeholder.containsKey("product_title_message")) {
                binding.tvProductTitleMessage.setText(placeholder.get("product_title_message"));
            }
            if (placeholder.containsKey("product_reward_points")) {
                binding.tvRewardPoints.setText(placeholder.get("product_reward_points"));
            }
        }
    }

    private void setupToolbar() {
        // Replaces the default action bar with the layout's toolbar, showing a back arrow and a
        // fixed title in place of the logo.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(10f);
            binding.toolbarShadow.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.nykaa_back_button);
            binding.toolbarLayout.toolbarLogo.setVisibility(View.GONE);
            binding.toolbarLayout.toolbarTitle.setVisibility(View.VISIBLE);
            binding.toolbarLayout.toolbarTitle.setText(getResources().getString(R.string.submit_review));
            binding.toolbarLayout.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    // ********************** ReviewDataView callback methods ********************** //

    @Override
    public String getRating() {
        // Sent as text, so a rating of 4f becomes "4.0".
        return Float.toString(rating);
    }

    @Override
    public String getProductId() {
        // Requires product to be non-null, which holds only when the intent carried a
        // productObject.
        return product.id;
    }

    @Override
    public String getChildId() {
        // Uses the id of the child product that the helper reports as selected for this product.
        return ProductModelHelper.getInstance(this).getSelectedChildProduct(product).id;
    }

    @Override
    public String getDescription() {
        // Returns the raw text; trimming happens only when the field loses focus.
        return binding.etDescription.getText().toString();
    }

    @Override
    public void onReviewSubmitted(JSONObject jsonResponseObject) {
        // Dismisses the progress dialog, then passes the full response JSON as a string extra to
        // ThankYouActivity, whose back and done actions call finishAffinity.
        showProgressDialog(false, "");
        Bundle bundle = new Bundle();
        bundle.putString("productObject", jsonResponseObject.toString());
        Intent intent = new Intent(SubmitReviewActivity.this, ThankYouActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Bind Product to view. */
    public void bindProductDetails(){
        if (product != null) {
            // Every detail shown comes from the selected child variant, not from the parent
            // product.
            Product child = ProductModelHelper.getInstance(this).getSelectedChildProduct(product);
            binding.tvProductName.setText(child.name);

            if (!TextUtils.isEmpty(child.imageUrl)) {
                ImageLoader2.getInstance().loadImage(binding.ivProduct, child.imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder_big);
            }
            // Shade variants show both the swatch and the option name, size variants hide the
            // swatch, and any other type hides both.
            if (ProductModelHelper.getInstance(this).getOptionType(product) == VariantOption.ShadesOption) {
                binding.tvOptionName.setText(child.optionName);
            } else if (ProductModelHelper.getInstance(this).getOptionType(product) == VariantOption.SizeOption) {
                binding.ivShade.setVisibility(View.GONE);
                binding.tvOptionName.setText(child.optionName);
            } else {
                binding.tvOptionName.setVisibility(View.GONE);
                binding.ivShade.setVisibility(View.GONE);
            }
            // The rating bar appears only for a positive rating; the value passes through a string
            // into NKUtils.parseFloat before being set.
            if (rating > 0) {
                binding.ratingBar.setVisibility(View.VISIBLE);
                binding.ratingBar.setRating(NKUtils.parseFloat(""+rating));
                DrawableCompat.setTint(binding.ratingBar.getProgressDrawable(), getResources().getColor(R.color.nykaa_pink));
            }
            applyProductTitleMessages();
        }
    }

    /** Handles the cancel click. */
    public void cancelOnClick(View view) {
        // Finishes this activity and those below it with the same affinity, then applies the
        // left-entry transition.
        finishAffinity();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }

    @Override
    public void showRatingError() {
        // The presenter calls this when the automatic rating request from onCreate fails.
        showProgressDialog(false, "");
        showSnackbar("Rating not submitted, please try again", "snackbar.failure");
    }

    /** Show Toast with message. */
    public void showToast(String msg, int duration) {
        // Any exception while building or showing the toast is printed and swallowed.
        try {
            Toast.makeText(this, msg, duration).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Shows/Hides ProgressDialog. */
    public void showProgressDialog(boolean isToShow, String msg) {
        try {
            if (isToShow) {
                // Each show builds a new dialog carrying the given message.
                reviewProgressDialog = NKUtils.createProgressDialogWithMessage(this, msg);
                reviewProgressDialog.show();
            } else {
                // Hiding when no dialog is showing does nothing.
                if (reviewProgressDialog != null && reviewProgressDialog.isShowing()) {
                    reviewProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Show Snackbar with message. */
    public void showSnackbar(String msg, String type) {
        if (snackbarAnchor == null) {
            showToast(msg, Toast.LENGTH_LONG);
        }
        // Only the two type strings below produce a snackbar.
        switch (type) {
            case "snackbar.failure":
                // A duration of -1 is Snackbar.LENGTH_SHORT.
                Snackbar snackbarError = Snackbar.make(snackbarAnchor, msg, -1);
                View sbView3 = snackbarError.getView();
                // The snackbar's own text view is looked up by id so it can be centred, coloured
                // white and given the subtitle text style.
                TextView textView3 = (TextView) sbView3.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                sbView3.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textView3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView3.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyler.Companion.applyTextStyle(textView3, this, TypographyResolver.TextStyle2.SubtitleMedium);
                snackbarError.show();
                break;
            case "snackbar.success":
                Snackbar snack = Snackbar.make(snackbarAnchor, msg, -1);
                View view = snack.getView();
                TextView tvsnack = view.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                tvsnack.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                tvsnack.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyler.Companion.applyTextStyle(tvsnack, this, TypographyResolver.TextStyle2.SubtitleMedium);
                snack.show();
                break;
        }
    }

    @Override
    public void showReviewError() {
        showProgressDialog(false, "");
        showSnackbar("Review not submitted, please try again", "snackbar.failure");
        // Re-enables the submit button that submitOnClick disabled, so the user can retry.
        binding.btnSubmit.setClickable(true);
    }

    @Override
    public void onRatingSubmitted() {
        showProgressDialog(false, "");
        // Follows a successful automatic rating request from onCreate.
        showSnackbar("Your rating has been submitted", "snackbar.success");
    }

    /**
     * A failed request shows its message.
     */
    @Override
    public void handleApiError(com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // A null error shows nothing.
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.failure");
        }
    }

    @Override
    public String getReviewTitle() {
        // Returns the raw title text, untrimmed unless the field has lost focus.
        return binding.etReviewTitle.getText().toString();
    }

    /** Handle click action of back button */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the left-entry transition replaces the exit
        // animation.
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before anything else, because every later step reads views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_submit_review);
        // The presenter later calls back into the ReviewDataView methods of this activity.
        reviewDataPresenter = new ReviewDataPresenter(this, this);
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBundle("bundle") != null) {
                Bundle bundleData = extras.getBundle("bundle");
                // Product, rating and the add-rating flag are read only when a nested bundle holds
                // a productObject; otherwise product stays null, rating stays 0, and both the
                // product binding and the automatic rating request are skipped.
                if (bundleData != null && bundleData.getParcelable("productObject") != null) {
                    product = bundleData.getParcelable("productObject");
                    rating = extras.getFloat("productRating", 5f);
                    isFromAddRating = extras.getBoolean("is_from_addrating", false);
                }
            }
        }
        if (extras != null) {
            source = extras.getString("from");
        }
        // The rating bar only displays the chosen rating and ignores touches.
        binding.ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Exposes this activity to the layout's data binding variable.
        binding.setActivity(this);
        snackbarAnchor = binding.rootLayout;
        if(product != null) {
            VariantOption variantOption = ProductModelHelper.getInstance(this).getOptionType(product);
            // Only size and shade variants count as options.
            hasOptions = variantOption == VariantOption.SizeOption || variantOption == VariantOption.ShadesOption;
        }
        setupToolbar();
        setFocusListeners();
        bindProductDetails();
        // Ratings of 4 or 5 are sent at once, before any review: rating 4.0 triggers the request,
        // 3.0 does not, and no rating does when the screen was opened from add rating.
        if (!isFromAddRating && rating > 3) {
            reviewDataPresenter.sendApiRequest(reviewDataPresenter.buildRatingParams(hasOptions), "product_submit_rating");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        reviewDataPresenter.refreshView();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the title and description fields register this listener, so any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.et_description:
                updateDescriptionState(hasFocus);
                break;
            case R.id.et_review_title:
                updateTitleState(hasFocus);
                break;
        }
    }

    /**
     * The base activity's cart, notification and search menu items are all hidden on this screen.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * submit click action.
     */
    public void submitOnClick(View view) {
        if (validateInput()) {
            // Disabling the button blocks repeat submissions until showReviewError enables it
            // again; after a success it stays disabled.
            binding.btnSubmit.setClickable(false);
            showProgressDialog(true, "Submitting Review...");
            reviewDataPresenter.sendApiRequest(reviewDataPresenter.buildReviewParams(hasOptions), "product_submit_review");
            // The keyboard is hidden after the request is sent.
            NKUtils.hideKeyboard(getApplicationContext(), view);
        }
    }

}
