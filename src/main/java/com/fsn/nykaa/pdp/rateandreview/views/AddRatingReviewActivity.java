/*
 * Shows a product variant beside a star rating control and sends the rating through the
 * RatingFormPresenter whenever it is above 3. The product arrives as a parcelable inside the
 * intent's "bundle" extra, and the displayed details always come from the selected child variant.
 * For shade-type products a horizontal list lets the user switch shades in place, and a full
 * options screen can be opened for the same purpose; both paths update product's selected position
 * and rebind the header. A progress dialog covers in-flight submissions and a snackbar reports the
 * outcome, while continueOnClick hands the product and current rating on to SubmitReviewActivity.
 */
package com.fsn.nykaa.pdp.rateandreview.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.databinding.AbstractProductShadesBinding;
import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.adapters.ProductShadeAdapter;
import com.fsn.nykaa.pdp.productoption.listeners.ProductSelectionListener;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.rateandreview.views.contracts.RatingFormView;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.RatingFormPresenter;
import com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts.RatingFormContract;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.pdp.widgets.PDPRatingsButton;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Implements the RatingFormView callbacks and listens to its own rating button. Methods such as
 * getProductId, showProduct and continueOnClick dereference product without a check, so they
 * require onCreate to have found a product in the intent.
 */
public class AddRatingReviewActivity extends ProductBaseActivity implements RatingFormView, PDPRatingsButton.RatingChangeListener {
    private Product product;
    private ProgressDialog ratingProgressDialog;
    private RatingFormContract ratingFormPresenter;
    private ConstraintLayout snackbarAnchor;
    private String fromScreen;
    private Bundle intentExtras;
    private AbstractProductShadesBinding binding;
    private ProductShadeAdapter optionAdapter;
    /**
     * -1 means no option was chosen through selectOption; showProduct only honours values above 0,
     * so a stored 0 also falls back to the default selection.
     */
    private int selectedChildPosition = -1;
    /**
     * True for size or shade variants; computed in onCreate and passed to buildRatingParams on
     * every submission.
     */
    boolean hasOptions = false;

    private void setupAdapter() {
        // Created in onCreate before showProduct attaches it to the shade list, and
        // updateOptionSelection relies on it being non-null.
        optionAdapter = new ProductShadeAdapter(this, AdapterLayoutType.HORIZONTAL, false);
    }

    private void updateOptionSelection(int selectedChildPosition, Product product) {
        VariantOption optiontype = ProductModelHelper.getInstance(this).getOptionType(product);
        // Only shade-type products get a highlighted item, but the list is scrolled for any option
        // type.
        if (optiontype == VariantOption.ShadesOption) {
            optionAdapter.setSelectedPosition(selectedChildPosition);
        }
        binding.rvShades.scrollToPosition(selectedChildPosition);
    }

    private void showRatingText(final float rating) {
        // String.valueOf renders whole ratings with a decimal, so 4f is shown as "4.0".
        binding.tvRatingText.setText(getString(R.string.addrating_text, String.valueOf(rating)));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            // Elevation on the action bar replaces the separate shadow view, which is hidden.
            getSupportActionBar().setElevation(10);
            binding.toolbarShadow.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            binding.toolbarLayout.toolbarLogo.setVisibility(View.GONE);
            binding.toolbarLayout.toolbarTitle.setVisibility(View.VISIBLE);
            binding.toolbarLayout.toolbarTitle.setText(getResources().getString(R.string.rating_review));
            binding.toolbarLayout.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * Resolves the selected child first, so name, image, pack size and price describe the chosen
     * variant, while the shade count still comes from the parent's optionCount.
     */
    public void bindProduct(final Product product) {
        Product p = ProductModelHelper.getInstance(this).getSelectedChildProduct(product);
        final double discount = p.discount;
        final String finalPrice = TextStyleUtils.formatRupees(p.finalPrice);
        binding.tvProductName.setText(p.name);

        // An empty image URL or pack size leaves the previous image or text in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(p.imageUrl)) {
            ImageLoader2.getInstance().loadImage(binding.ivProduct, p.imageUrl, R.drawable.image_placeholder, R.drawable.corner_circle);
        }
        if (!TextUtils.isEmpty(p.packSize)) {
            binding.tvPackSize.setText(p.packSize);
        }
        String shades = "";
        if (product.childProductList != null && !product.childProductList.isEmpty()
                && ProductModelHelper.getInstance(this).getOptionType(product) == VariantOption.ShadesOption) {
            // The "| " separator is added only when a pack size is shown, e.g. pack size present
            // and optionCount 12 gives "| 12 Shades", otherwise "12 Shades".
            if (!TextUtils.isEmpty(p.packSize)) {
                shades += "| ";
            }
            shades += product.optionCount + " Shades";
        }

        // The text is set even when empty so a stale count from an earlier bind is cleared.
        if (TextUtils.isEmpty(shades)) {
            binding.tvShadeCount.setVisibility(View.GONE);
        } else {
            binding.tvShadeCount.setVisibility(View.VISIBLE);
        }
        binding.tvShadeCount.setText(shades);

        // A discount of zero or less shows only the final price; otherwise the original price is
        // prefixed and styled as struck through.
        if (discount <= 0) {
            binding.tvDiscount.setVisibility(View.GONE);
            binding.tvPrice.setText(finalPrice, TextView.BufferType.SPANNABLE);
        } else {
            String rs = TextStyleUtils.formatRupees(p.price);
            String price = rs + " " + finalPrice;
            binding.tvDiscount.setVisibility(View.VISIBLE);
            // The percentage is rounded to a whole number, so a discount of 12.5 displays "13%
            // Off".
            binding.tvDiscount.setText(Math.round(discount) + "% Off");

            // BufferType.SPANNABLE makes getText return a Spannable, which the following cast
            // requires.
            binding.tvPrice.setText(price, TextView.BufferType.SPANNABLE);
            Spannable strikeRs = (Spannable) binding.tvPrice.getText();
            // Every span covers only the first rs.length() characters, i.e. the original price;
            // for a 4-character rs, indices 0 to 3 are styled and the space and final price keep
            // the view's default style.
            strikeRs.setSpan(new StrikethroughSpan(), 0, rs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strikeRs.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_16)), 0, rs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strikeRs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.steel)), 0, rs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strikeRs.setSpan(new CustomFontSpan(this, R.font.inter_regular), 0, rs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strikeRs.setSpan(new RelativeSizeSpan(0.9f), 0, rs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    @Override
    public String getRating() {
        // The current star value is returned as text, e.g. 4.5f becomes "4.5".
        return Float.toString(binding.ratingsButton.getCurrentRating());
    }

    @Override
    public String getProductId() {
        return product.id;
    }

    @Override
    public String getChildId() {
        // Re-resolved on each call, so the id follows any shade change made through the list or
        // the options screen.
        Product p = ProductModelHelper.getInstance(this).getSelectedChildProduct(product);
        return p.id;
    }

    @Override
    public void setRating(float rating) {
        binding.ratingsButton.setCurrentRating(rating);
        showRatingText(rating);
    }

    @Override
    public void selectOption(int position) {
        // Only stored here; it takes effect the next time showProduct runs.
        selectedChildPosition = position;
    }

    public void openOptionsScreen() {
        // Passes the full product, whether it is a shade type, the current selected position and
        // the calling section; the choice comes back in onActivityResult under request code 1020.
        Intent i = new Intent(this, ProductOptionsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("product", product);

        i.putExtra("pdpproductdata", bundle);

        VariantOption optiontype = ProductModelHelper.getInstance(this).getOptionType(product);
        i.putExtra("productoptiontype", optiontype == VariantOption.ShadesOption);

        i.putExtra("source_type", product.type);
        i.putExtra("showFooterOnViewAllShades", false);
        i.putExtra("selected_option_position", ProductModelHelper.getInstance(this).getSelectedPosition(product));
        i.putExtra("option_selected_from", ProductSection.SUBMIT_REVIEW);
        this.startActivityForResult(i, 1020);
        NKUtils.overrideEnterFromRightAnimation(AddRatingReviewActivity.this);
    }

    public void showToast(String msg, int length) {
        // Exceptions from building or showing the toast are printed and swallowed.
        try {
            Toast.makeText(this, msg, length).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void continueOnClick(View v) {
        Intent intent = new Intent(AddRatingReviewActivity.this, SubmitReviewActivity.class);
        // Forwards the same extra keys this screen reads in onCreate ("bundle"/"productObject",
        // "productRating", "from"), plus the selected position and a flag marking the source.
        intent.putExtra("selected_option_position", product.selectedPosition);

        intent.putExtra("productId", product.id);
        Bundle bundle = new Bundle();
        bundle.putParcelable("productObject", product);
        intent.putExtra("bundle", bundle);
        intent.putExtra("from", fromScreen);
        intent.putExtra("is_from_addrating", true);
        intent.putExtra("productRating", binding.ratingsButton.getCurrentRating());
        startActivity(intent);
        NKUtils.overrideEnterFromRightAnimation(AddRatingReviewActivity.this);

    }

    @Override
    public void showRatingError() {
        // The progress dialog is dismissed before the failure message so it does not cover the
        // snackbar.
        toggleProgress(false, "");
        showSnackbar("Rating not submitted, please try again", "snackbar.failure");
    }

    /**
     * A failed request shows its message.
     */
    @Override
    public void handleApiError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // A null error shows nothing.
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.failure");
        }
    }

    public void showSnackbar(String msg, String type) {
        // Without an anchor the message goes to a toast; length 1 equals Toast.LENGTH_LONG.
        if (snackbarAnchor == null) {
            showToast(msg, 1);
        }
        // Only the two listed type strings produce a snackbar; any other type shows nothing.
        switch (type) {
            case "snackbar.failure": {

                Snackbar snackbar = Snackbar.make(snackbarAnchor, msg, Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                TextView textView = snackbarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextStyler.Companion.applyTextStyle(textView, this, TypographyResolver.TextStyle2.TitleXSmall);
                snackbar.show();
                return;
            }
            case "snackbar.success": {
                Snackbar snackbar = Snackbar.make(snackbarAnchor, msg, Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                TextView textView = snackbarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error));
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The success snackbar differs from the failure one only in its text style.
                TextStyler.Companion.applyTextStyle(textView, this, TypographyResolver.TextStyle2.SubtitleMedium);
                snackbar.show();
                return;
            }
        }
    }

    @Override
    public void showProductIdMissing() {
        // The screen closes straight away, sliding down, since nothing can be rated without a
        // product id.
        overridePendingTransition(R.anim.slide_in_down, 0);
        finish();
    }

    public void toggleProgress(boolean show, String message) {
        try {
            if (show) {
                // Each show builds a new dialog and overwrites the reference, so a later hide
                // dismisses only the most recent one.
                ratingProgressDialog = NKUtils.createProgressDialogWithMessage(this, message);
                ratingProgressDialog.show();
            } else {

                // Hiding with no dialog, or one already dismissed, does nothing.
                if (ratingProgressDialog != null && ratingProgressDialog.isShowing()) {
                    ratingProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProduct() {
        // The selected child is resolved here, before the intent's position is applied, so the
        // else branch below looks up the previously selected child.
        final ArrayList<Product> childProducts = product.childProductList;
        final VariantOption optiontype = ProductModelHelper.getInstance(this).getOptionType(product);
        Product child = ProductModelHelper.getInstance(this).getSelectedChildProduct(product);

        // The shade picker appears only for a shade-type product with at least one child;
        // otherwise only the header is bound.
        if (childProducts != null && childProducts.size() > 0 && optiontype == VariantOption.ShadesOption) {

            binding.shadesContainer.setVisibility(View.VISIBLE);
            // The intent's "selected_option_position" (default 0) is applied first and can be
            // replaced by either branch below.
            if (getIntent() != null && getIntent().getExtras() != null) {
                int selectedPosition = getIntent().getExtras().getInt("selected_option_position", 0);
                product.setSelectedPosition(selectedPosition);
            }
            // A position from selectOption wins when above 0; otherwise the earlier child is found
            // by id in the child list, and when it is missing (-1) the helper's selected position
            // is used.
            if (selectedChildPosition > 0) {
                product.setSelectedPosition(selectedChildPosition);
                bindProduct(product);
            } else {
                //set child product of parent
                int position = ProductModelHelper.getInstance(this).getChildProductPositionById(product.childProductList, child.id);
                if (position == -1) {
                    product.setSelectedPosition(ProductModelHelper.getInstance(this).getSelectedPosition(product));
                } else {
                    product.setSelectedPosition(position);
                }
                bindProduct(product);
            }

            binding.shadesHeader.setVisibility(View.VISIBLE);
            binding.rvShades.setAdapter(optionAdapter);
            // Converts 5dp of item spacing and 2dp of edge spacing to pixels, e.g. 10px and 4px on
            // a density of 2.
            int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            int edgeSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            binding.rvShades.addItemDecoration(new EdgeSpacingItemDecoration(space, edgeSpace, true));
            binding.rvShades.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            // Tapping a shade updates the label, moves the product's selection and rebinds the
            // header to the new child.
            optionAdapter.setSelectionListener(new ProductSelectionListener() {
                @Override
                public void onProductSelected(Product productModel, int position) {
                    binding.tvOptionName.setText(productModel.optionName);
                    product.setSelectedPosition(position);
                    bindProduct(product);
                }
            });

            // The adapter is seeded with the helper's selected position so its highlight matches
            // the bound child.
            optionAdapter.setShades(product.childProductList,
                    ProductModelHelper.getInstance(this).getSelectedPosition(product)
            );

            binding.rvShades.scrollToPosition(product.selectedPosition);
            // Reads the child at the selected position, so that position must be within
            // childProductList.
            binding.tvOptionName.setText(product.childProductList.get(ProductModelHelper.getInstance(this).getSelectedPosition(product)).optionName);
            updateOptionSelection(product.selectedPosition, product);
        } else {
            binding.shadesContainer.setVisibility(View.GONE);
            binding.shadesDivider.setVisibility(View.GONE);
            bindProduct(product);
        }
    }

    @Override
    public void onRatingSubmitted() {
        // Mirrors showRatingError: the dialog is hidden before the success snackbar.
        toggleProgress(false, "");
        showSnackbar("Your rating has been submitted", "snackbar.success");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1020 is the request code used by openOptionsScreen.
            case 1020:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A missing "position" extra selects the first child.
                        product.setSelectedPosition(data.getIntExtra("position", 0));

                        Product child = product.childProductList.get(product.selectedPosition);
                        binding.tvOptionName.setText(child.optionName);
                        bindProduct(product);
                        // Highlights and scrolls the shade list to the position chosen on the
                        // options screen.
                        updateOptionSelection(ProductModelHelper.getInstance(this).getSelectedPosition(product), product);
                    }

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(AddRatingReviewActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and showProduct, which read its views.
        binding = DataBindingUtil.setContentView(AddRatingReviewActivity.this, R.layout.layout_ratings_reviews);
        ratingFormPresenter = new RatingFormPresenter(this, this);
        setupToolbar();
        setupAdapter();
        if (getIntent() != null) {
            intentExtras = getIntent().getExtras();
        }
        if (intentExtras != null && intentExtras.getBundle("bundle") != null) {
            Bundle productBundle = intentExtras.getBundle("bundle");
            // The product is taken only when both the nested bundle and its parcelable are
            // present; otherwise product stays null.
            if (productBundle != null && productBundle.getParcelable("productObject") != null) {
                product = productBundle.getParcelable("productObject");
            }
        }

        float previousRating = 0.0f;
        if (intentExtras != null) {
            // The presenter receives the same extras before any request is built.
            ratingFormPresenter.restoreArguments(intentExtras);
            previousRating = intentExtras.getFloat("productRating", 0.0f);
            fromScreen = intentExtras.getString("from");
        }

        // hasOptions must be set before the request below, which passes it to buildRatingParams.
        if (product != null) {
            VariantOption optiontype = ProductModelHelper.getInstance(this).getOptionType(product);
            hasOptions = optiontype == VariantOption.SizeOption || optiontype == VariantOption.ShadesOption;
        }
        binding.setActivity(this);
        binding.ratingsButton.setRatingChangeListener(this);
        // Set here, after the binding, so snackbars from later callbacks have a parent view.
        snackbarAnchor = binding.rootLayout;
        // An incoming rating above 3 is submitted immediately without the progress dialog; e.g.
        // 4.0 submits while 3.0 does not.
        if (previousRating > 3) {
            ratingFormPresenter.sendApiRequest(ratingFormPresenter.buildRatingParams(hasOptions), "product_submit_review");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ratingFormPresenter.refreshView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed so the left-slide exit animation is
        // applied.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRatingChanged(float pastRating, float currentRating) {
        // Only ratings above 3 are sent, e.g. 3.5 submits while 3.0 only updates the label; the
        // label is refreshed in both cases.
        if (currentRating > 3) {
            toggleProgress(true, "Submitting Rating...");
            ratingFormPresenter.sendApiRequest(ratingFormPresenter.buildRatingParams(hasOptions), "product_submit_review");
        }
        showRatingText(currentRating);
    }

    /**
     * Takes a View so it can serve as a click handler; it simply opens the options screen.
     */
    public void viewAllShades(View view) {
        openOptionsScreen();
    }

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
}
