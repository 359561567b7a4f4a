/*
 * Screen where a user rates a product and writes a review title and description. onCreate binds
 * the layout, builds a ReviewFormPresenter with this activity as its view and lets it restore the
 * intent's extras. A validated done tap disables the button, shows a progress dialog and asks the
 * presenter to send the built parameters. isSubmitting then blocks back navigation until showRetry
 * clears it. showSubmitResult returns the review JSON to the caller as a RESULT_OK extra, and a
 * back press returns RESULT_CANCELED. Focus changes restyle each field as it is entered or left.
 */
package com.fsn.nykaa.pdp.rateandreview.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.databinding.AddRatingBinding;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.ReviewFormPresenter;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.ReviewFormContract;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.ReviewFormView;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.pdp.widgets.PDPRatingsButton;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;

public class AddRatingActivity extends ProductBaseActivity implements ReviewFormView, View.OnFocusChangeListener {
    private ReviewFormContract reviewFormPresenter;
    AddRatingBinding binding;
    ProgressDialog reviewProgressDialog;
    /**
     * True from a validated done tap until showRetry; while it is set, back presses are ignored.
     */
    private boolean isSubmitting = false;
    /**
     * Screen name used both for the page view logged in onResume and for the rating-selected
     * event.
     */
    public static final AnalyticsManager.ScreenName SCREEN = AnalyticsManager.ScreenName.AddReview;

    private void validateDescription(boolean hasFocus) {
        if (hasFocus) {
            // Focus styling is applied 100 ms later through a Handler, whereas validateTitle
            // applies its styling at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.descriptionHint.setVisibility(View.VISIBLE);
                    binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
                    binding.descriptionErrorText.setVisibility(View.GONE);
                    binding.descriptionErrorIcon.setVisibility(View.GONE);
                }
            }, 100);
        } else {
            // Blank means empty after trim, so a description of "   " gets the red border and the
            // required text when focus leaves.
            if (binding.etDescription.getText().toString().trim().length() > 0) {
                binding.descriptionHint.setVisibility(View.VISIBLE);
                binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_divider_gray));
                binding.descriptionErrorText.setVisibility(View.GONE);
                binding.descriptionErrorIcon.setVisibility(View.GONE);
            } else {
                binding.descriptionContainer.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
                binding.descriptionErrorText.setVisibility(View.VISIBLE);
                binding.descriptionHint.setVisibility(View.GONE);
                binding.descriptionErrorText.setText(getResources().getString(R.string.required_text));
                binding.descriptionErrorIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    private void validateTitle(boolean hasFocus) {
        if (hasFocus) {
            binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            binding.titleErrorIcon.setVisibility(View.GONE);
            binding.titleErrorText.setVisibility(View.GONE);

        } else {
            // On leaving the field the same trim rule applies: only non-blank text restores the
            // gray underline.
            if (binding.etReviewTitle.getText().toString().trim().length() == 0) {
                binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                binding.titleErrorIcon.setVisibility(View.VISIBLE);
                binding.titleErrorText.setVisibility(View.VISIBLE);
                binding.titleErrorText.setText(getString(R.string.required_text));
            } else {
                binding.titleUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                binding.titleErrorIcon.setVisibility(View.GONE);
                binding.titleErrorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes when both fields are filled or both are empty. Example: title "Great" with an empty
     * description fails the first test, skips the title branch, focuses the description and
     * returns false. An empty title with a filled description focuses the title and shows
     * rating_empty_title. These checks do not trim, so whitespace counts as text.
     */
    private boolean validateForm() {
        if ((!TextUtils.isEmpty(binding.etReviewTitle.getText()) && !TextUtils.isEmpty(binding.etDescription.getText()) || TextUtils.isEmpty(binding.etReviewTitle.getText()) && TextUtils.isEmpty(binding.etDescription.getText()))) {
            return true;
        } else if (TextUtils.isEmpty(binding.etReviewTitle.getText().toString())) {
            binding.etReviewTitle.requestFocus();
            binding.titleErrorText.setText(getString(R.string.rating_empty_title));
            binding.titleErrorText.setVisibility(View.VISIBLE);
            binding.titleErrorIcon.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(binding.etDescription.getText().toString())) {
            binding.etDescription.requestFocus();
            return false;
        }
        return true;
    }

    private void showRatingText(float rating) {
        // String.valueOf on a float always shows a decimal, so a rating of 4 appears as "4.0".
        binding.ratingText.setText(getString(R.string.addrating_text, String.valueOf(rating)));
    }

    private void setFocusListeners() {
        binding.etReviewTitle.setOnFocusChangeListener(this);
        binding.etDescription.setOnFocusChangeListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(10);
            binding.toolbarShadow.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.down_arrow);
            binding.toolbarLayout.tagsLayout.setVisibility(View.GONE);
            binding.toolbarLayout.txtToolbarTitle.setVisibility(View.VISIBLE);
            binding.toolbarLayout.txtToolbarTitle.setText(R.string.rate_and_review);
            binding.toolbarLayout.txtToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    public void showProduct(Product product) {
        // Name, image and pack size come from the selected child product, but the option count and
        // option type come from the product passed in.
        Product selectedConfigurableProduct = ProductModelHelper.getInstance(this).getSelectedChildProduct(product);
        binding.productName.setText(selectedConfigurableProduct.name);
        if (!TextUtils.isEmpty(selectedConfigurableProduct.imageUrl)) {
            // The image is loaded only when the child has a URL, with placeholder and error
            // drawables.
            ImageLoader2.getInstance().loadImage(binding.productImage, selectedConfigurableProduct.imageUrl, R.drawable.image_placeholder, R.drawable.option_image_error);
        }
        String packSize;
        packSize = "";
        if(!TextUtils.isEmpty(selectedConfigurableProduct.packSize)){
            packSize = packSize + selectedConfigurableProduct.packSize;
        }
        // The " | " separator is added only when there is a pack size and the product has variant
        // options. Example: "50ml" with a shades option and an optionCount of 12 gives "50ml | 12
        // Shades".
        if(!TextUtils.isEmpty(packSize) && ProductModelHelper.getInstance(this).getOptionType(product) != VariantOption.NoOption){
            packSize = packSize + " | ";
        }
        if (ProductModelHelper.getInstance(this).getOptionType(product) == VariantOption.ShadesOption) {
            packSize = packSize +product.optionCount + " Shades";
        } else if (ProductModelHelper.getInstance(this).getOptionType(product) == VariantOption.SizeOption) {
            packSize = packSize +product.optionCount + " Sizes";
        }

        // The line is hidden when neither a pack size nor a recognised option type added any text.
        if(TextUtils.isEmpty(packSize)){
            binding.productOptionsText.setVisibility(View.GONE);
        }else{
            binding.productOptionsText.setVisibility(View.VISIBLE);
        }
        binding.productOptionsText.setText(packSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_addrating);
        // The layout is bound before the presenter restores the extras, so binding is already set
        // when view methods such as showProduct or setRating touch it.
        reviewFormPresenter = new ReviewFormPresenter(this, this);
        reviewFormPresenter.restoreArguments(this.getIntent().getExtras());
        binding.setActivity(this);
        setupToolbar();
        setFocusListeners();
        // Each rating change updates the rating text and logs a RatingSelected event.
        binding.ratingButton.setRatingChangeListener(new PDPRatingsButton.RatingChangeListener() {
            @Override
            public void onRatingChanged(float stillSelecting, float rating) {
                showRatingText(rating);
                NykaaAnalytics.getInstance(AddRatingActivity.this).trackUiEvent(
                        SCREEN, AnalyticsManager.UiEvent.RatingSelected);

            }
        });
    }

    @Override
    public String getRating() {
        // Gives the rating as text, for example 3.5 becomes "3.5".
        return Float.toString(binding.ratingButton.getCurrentRating());
    }

    @Override
    public void setRating(float rating) {
        binding.ratingButton.setCurrentRating(rating);
        showRatingText(rating);
    }

    @Override
    public String getDescription() {
        return binding.etDescription.getText().toString();
    }

    @Override
    public void showSubmitResult(JSONObject jsonReviewObject) {
        Bundle bundle = new Bundle();
        // The caller reads the submitted review from the "productObject" extra as a JSON string.
        bundle.putString("productObject", jsonReviewObject.toString());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * This dialog and setLoading's share reviewProgressDialog, so a new dialog replaces the
     * reference to any one still showing. Exceptions from show or dismiss are swallowed.
     */
    public void toggleSubmitProgress(Boolean show) {
        try {
            if (show) {
                reviewProgressDialog = NKUtils.createProgressDialog(AddRatingActivity.this, R.string.submitting_review);
                reviewProgressDialog.show();
            } else if (null != reviewProgressDialog && reviewProgressDialog.isShowing()) {
                reviewProgressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void cancelOnClick(View view) {
        onBackPressed();
    }

    public void doneOnClick(View view) {
        if (validateForm()) {
            // The button is made unclickable before the request starts, so repeated taps cannot
            // send twice; showRetry is what makes it clickable again.
            binding.doneButton.setClickable(false);
            toggleSubmitProgress(true);
            // "product_submit_review" is the request tag passed along with the parameters the
            // presenter builds.
            reviewFormPresenter.sendApiRequest(reviewFormPresenter.buildReviewParams(), "product_submit_review");
            NKUtils.hideKeyboard(getApplicationContext(), view);
            // Set after the request is sent; from here on onBackPressed does nothing until
            // showRetry resets the flag.
            isSubmitting = true;
        }


    }

    @Override
    public void showProductIdMissing() {
        // The close uses slide_in_down as the enter animation and no exit animation.
        overridePendingTransition(R.anim.slide_in_down, 0);
        finish();
    }

    /**
     * Unlike toggleSubmitProgress, this shows the caller's message instead of a fixed string, and
     * it prints any exception rather than ignoring it.
     */
    @Override
    public void setLoading(boolean isLoading, String message) {
        try {
            if (isLoading) {
                reviewProgressDialog = NKUtils.createProgressDialogWithMessage(AddRatingActivity.this, message);
                reviewProgressDialog.show();
            } else if (null != reviewProgressDialog && reviewProgressDialog.isShowing()) {
                reviewProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showRetry() {
        isSubmitting = false;
        binding.doneButton.setClickable(true);
    }

    /**
     * A failed request shows its message.
     */
    @Override
    public void handleApiError(com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // A null error is ignored; otherwise its title, message2 and code go to showErrorMessage.
        // The done button stays unclickable here unless showRetry is also called.
        if (apiError2 != null) {
            showErrorMessage(apiError2.getTitle(), apiError2.getMessage2(), apiError2.getCode());
        }
    }

    @Override
    public String getReviewTitle() {
        return binding.etReviewTitle.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // While a review is submitting the press is dropped entirely. Otherwise setResult runs
        // before super.onBackPressed, so the caller sees RESULT_CANCELED with an empty intent.
        if (isSubmitting == false) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            super.onBackPressed();
            overridePendingTransition(R.anim.add_rating_slide_out_up, R.anim.add_rating_slide_in_down);
        }
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls see the newest extras; the presenter keeps what it
        // restored in onCreate.
        setIntent(intent);
    }

    @Override
    public void showErrorMessage(String title, String msg, int code) {
        // The numeric code is passed as a string alongside the title and message.
        NKUtils.showErrorDialog(this, String.valueOf(code), title, msg, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        // After home triggers onBackPressed, the item is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NykaaAnalytics.getInstance(this).trackPageView(SCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reviewFormPresenter.refreshView();

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        // Only the title and description fields register this listener; focus changes from any
        // other view id are ignored.
        if (id == R.id.et_description) {
            validateDescription(hasFocus);
        } else if (id == R.id.et_review_title) {
            validateTitle(hasFocus);
        }
    }
}
