package com.fsn.nykaa.pdp.productoption.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.databinding.ActivityProductOptionsBinding;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.adapters.ProductImageAdapter;
import com.fsn.nykaa.pdp.productoption.adapters.ProductOptionPagerAdapter;
import com.fsn.nykaa.pdp.productoption.events.OptionSelectedEvent;
import com.fsn.nykaa.pdp.productoption.events.TabSelectedEvent;
import com.fsn.nykaa.pdp.productoption.listeners.ViewActionListener;
import com.fsn.nykaa.pdp.productoption.presenter.ProductOptionPresenter;
import com.fsn.nykaa.pdp.productoption.views.contracts.ProductOptionView;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that shows a product's shade or size options in tabs, plus the selected variant's
 * price, images and action button. Add-to-bag and notify-me finish the host activity with
 * RESULT_OK and the product arguments.
 */
public class ProductOptionsView extends ProductFragment implements ProductOptionView, CustomButton.OnButtonClickListener {

    private boolean showProductDetails = true;
    private ActivityProductOptionsBinding binding;
    private ProductOptionPresenter presenter;
    private Activity activity;
    private Bundle arguments;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws ClassCastException. The field is used
        // for the presenter, the user status checks and the result handling.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so onCreateView can hand the same bundle to each new presenter.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityProductOptionsBinding.inflate(inflater);
        // A new presenter is created each time the view is created, and it is rebound to the
        // stored arguments.
        presenter = new ProductOptionPresenter(activity, this);
        presenter.bindArguments(arguments);
        snackbarAnchor = binding.contentLayout;
        // When logged out, the prompt is tagged "wishlist_img_click". onActivityResult reads that
        // value back from "from_where" to run the wishlist toggle after login.
        binding.includedHeader.wishlistClickArea.setOnClickListener(v -> {
            if (User.getUserStatus(activity) == User.UserStatus.LoggedIn) {
                presenter.toggleWishlist(activity);
            } else {
                showLoginPrompt("wishlist_img_click", getActivity(),
                        0.0F, "App:ShadeOrSize");
            }
        });
        // Second wishlist entry point, with the same login handling as the header click area.
        binding.includedContent.wishlistButton.setOnClickListener(v -> {
            if (User.getUserStatus(activity) == User.UserStatus.LoggedIn) {
                presenter.toggleWishlist(activity);
            } else {
                showLoginPrompt("wishlist_img_click", getActivity(),
                        0.0F, "App:ShadeOrSize");
            }
        });
        setupTabs();
        return binding.getRoot();
    }

    private void setupTabs() {
        binding.optionsPager.setAdapter(presenter.createPagerAdapter(getContext(), getChildFragmentManager(), getArguments()));
        binding.tabLayout.setupWithViewPager(binding.optionsPager);

        // Custom tab views are built only when there is more than one tab. A single tab keeps the
        // default view.
        if (binding.tabLayout.getTabCount() > 1) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                // Guards against a different adapter type and against a null tab from getTabAt.
                if (binding.optionsPager.getAdapter() instanceof ProductOptionPagerAdapter && tab != null) {
                    tab.setCustomView(((ProductOptionPagerAdapter) binding.optionsPager.getAdapter()).createTabView(i, getActivity()));
                }
            }
        }
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab changes reach the option list pages only through this EventBus event.
                EventBus.getDefault().post(new TabSelectedEvent(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.refreshView();
    }

    @Override
    public void showLoading(boolean loading) {
        // getString throws if the fragment is detached. Any failure here is only printed.
        try {
            if (loading) {
                binding.includedContent.wishlistImage.setImageResource(R.drawable.wishlist_img_pink);
                binding.includedContent.wishlistLabel.setText(getString(R.string.added_to_wishlist));
            } else {
                binding.includedContent.wishlistImage.setImageResource(R.drawable.wishlist_img);
                binding.includedContent.wishlistLabel.setText(getString(R.string.add_to_wishlist));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The content wishlist button and the header content are shown alternately.
        // bindProductDetails later hides the button again.
        if (isRefreshing) {
            binding.includedHeader.headerContent.setVisibility(View.GONE);
            binding.includedContent.wishlistButton.setVisibility(View.VISIBLE);
            presenter.updateWishlistButton();
        } else {
            binding.includedHeader.headerContent.setVisibility(View.VISIBLE);
            binding.includedContent.wishlistButton.setVisibility(View.GONE);
            presenter.updateWishlistIcon();
        }

    }

    @Override
    public void setBuyEnabled(boolean enabled) {
        try {
            if (enabled) {
                binding.includedHeader.wishlistIcon.setImageResource(R.drawable.wishlist_img_pink);

            } else {
                binding.includedHeader.wishlistIcon.setImageResource(R.drawable.wishlist_img);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showQuantity(int quantity) {
        // The value is passed straight to setVisibility, so callers must pass View.VISIBLE,
        // INVISIBLE or GONE, not a count.
        binding.tabLayout.setVisibility(quantity);
    }

    @Override
    public void showResult(Object message) {
        // If anything inside the try throws, including message.toString() on a null message, the
        // activity still finishes with RESULT_OK. The intent is then partly filled, or null if it
        // was never created.
        Intent intent = null;
        try {
            intent = new Intent();
            presenter.handleFooterAction("notifyme");
            Bundle bundle = new Bundle();
            bundle.putAll(presenter.buildProductArguments());
            bundle.putString("message", message.toString());
            bundle.putString("event_type", "notifyme");
            intent.putExtras(bundle);
        } catch (Exception e) {

        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void showSelectedProduct(Product product, String currentShade) {
        // The product name is only updated when there is an image URL.
        if (!TextUtils.isEmpty(product.imageUrl)) {
            ImageLoader2.getInstance().loadImage(binding.includedFooter.productImage, product.imageUrl, R.drawable.image_placeholder, R.drawable.default_cart_item);
            binding.includedFooter.productNameText.setText(product.name);
        }
        // Tapping a thumbnail swaps the large footer image to that image URL.
        ProductImageAdapter imageRecyclerAdapter = new ProductImageAdapter(activity, product.allImages, new ViewActionListener() {
            @Override
            public void onAction(String imageUrl) {
                ImageLoader2.getInstance().loadImage(binding.includedFooter.productImage, imageUrl, R.drawable.image_placeholder, R.drawable.default_cart_item);
            }
        });
        imageRecyclerAdapter.setImages(product.allImages);
        binding.includedFooter.imageRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.includedFooter.imageRecycler.setAdapter(imageRecyclerAdapter);
        try {
            binding.includedFooter.imageRecycler.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(product.packSize)) {
            binding.includedFooter.packSizeText.setVisibility(View.VISIBLE);
            binding.includedFooter.packSizeText.setText(product.packSize);
            binding.includedFooter.divider.container.setVisibility(View.VISIBLE);
        } else {
            binding.includedFooter.divider.container.setVisibility(View.GONE);
            binding.includedFooter.packSizeText.setVisibility(View.GONE);
        }
        // A zero minimum leaves the earlier text untouched. For example, minOrderQty 3 fills the
        // min_quantity format with "3".
        if (product.minOrderQty != 0) {
            binding.includedFooter.minQuantityText.setText(String.format(getString(R.string.min_quantity), product.minOrderQty + ""));
        }
        binding.priceText.setText(product.optionName);
        // Set by showEmptyState. When it is false, only the footer and the option name are
        // refreshed.
        if (showProductDetails) {
            bindProductDetails(product);
        }
    }

    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {
        if (buttonType == CustomButton.ButtonType.ADDTOBAG) {
            presenter.sendApiRequest(new HashMap<>(), "pdp_add_to_cart");
        } else if (buttonType == CustomButton.ButtonType.NOTIFY) {
            if (User.getUserStatus(activity) == User.UserStatus.LoggedIn) {
                presenter.sendApiRequest(new HashMap<>(), "pdp_notify_me");
            } else {
                showLoginPrompt("notifyme_click", getActivity(),
                        0.0F, "App:ShadeOrSize");
            }
        } else if (buttonType == CustomButton.ButtonType.SHADE || buttonType == CustomButton.ButtonType.SIZE) {
            presenter.openShadePicker();
        }
    }

    @Override
    public void showEmptyState(boolean visible) {
        // Only stores the flag; nothing is redrawn until the next showSelectedProduct.
        this.showProductDetails = visible;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resume the action that needed the user to log in
        if (requestCode == 105) {
            if (resultCode == 106) {
                if (User.getUserStatus(activity) == User.UserStatus.LoggedIn) {
                    // Without result data there is nothing to replay, so the pending action is
                    // dropped.
                    if (data == null) return;
                    String str = data.getStringExtra("from_where");
                    if (str.equals("wishlist_img_click")) {
                        presenter.toggleWishlist(activity.getApplicationContext());
                    } else if (str.equals("notifyme_click")) {
                        presenter.sendApiRequest(new HashMap<>(), "pdp_notify_me");
                    }
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Registered on each start, after onCreateView made the presenter, and unregistered in
        // onStop.
        presenter.registerWishlistReceiver();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        presenter.unregisterWishlistReceiver();
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen.
        presenter.refreshWishlistState();
    }

    @Override
    public void showAddedToCart(Object message) {
        presenter.handleFooterAction("addtobag");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putAll(presenter.buildProductArguments());
        bundle.putString("message", message.toString());
        bundle.putString("event_type", "addtobag");
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Subscribe
    public void onOptionSelection(OptionSelectedEvent event) {
        // Each option chosen on a page re-renders the footer and details for that product.
        showSelectedProduct(event.getProduct(), "");
    }

    /**
     * Renders price, action button and wishlist state for the given variant.
     */
    public void bindProductDetails(Product product) {
        binding.cardView.setVisibility(View.VISIBLE);
        binding.priceText.setText(product.optionName);
        String finalPrice = TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice);
        // Without a discount only the final price is shown. Otherwise the original price is placed
        // first and struck through.
        if (ProductModelHelper.getInstance(activity).getCalculatedDiscount(product) <= 0.0) {
            binding.titleText.setText(finalPrice, TextView.BufferType.SPANNABLE);
            binding.tabContainer.setVisibility(View.GONE);
        } else {
            String originalPrice = TextStyleUtils.formatRupees(product.price);
            String priceString = originalPrice + " " + finalPrice;
            binding.tabContainer.setVisibility(View.GONE);
            binding.titleText.setText(priceString, TextView.BufferType.SPANNABLE);
            // setText with BufferType.SPANNABLE stores a Spannable, so this cast holds.
            Spannable spanString = (Spannable) binding.titleText.getText();
            // The spans cover only the original price. For example, an originalPrice of 4
            // characters gets spans over 0–4, leaving the space and the final price unstyled.
            spanString.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.steel)), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CustomFontSpan(activity, R.font.inter_regular), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(0.9f), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // In combo flows the wishlist is hidden and the button becomes a shade or size picker
        // instead of add-to-bag.
        if (presenter.optionSelectedFrom == ProductSection.COMBO_LIST || presenter.optionSelectedFrom == ProductSection.MAIN_PRODUCT_COMBO
        ) {
            float heightInDp = 50.0F;
            // 50dp in pixels. For example, at density 2.0 this gives 100px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());
            binding.includedHeader.wishlistClickArea.setVisibility(View.GONE);
            LinearLayout.LayoutParams buttonMarginLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
            binding.includedHeader.buttonContainer.setLayoutParams(buttonMarginLayoutParam);
            LinearLayout.LayoutParams addToCartMainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.includedHeader.addToBagButton.setLayoutParams(addToCartMainLayoutParams);
            if (presenter.optionType == VariantOption.SizeOption) {
                binding.includedHeader.addToBagButton.setSizeForActivity(activity);
            } else {
                binding.includedHeader.addToBagButton.setShadeForActivity(activity);
            }
            // The picker button is disabled when the variant is out of stock.
            binding.includedHeader.addToBagButton.setEnabled(product.isInStock);
        } else {
            if (product.isInStock) {
                binding.includedHeader.addToBagButton.setAddToBagForFragment(this);
                binding.includedHeader.addToBagButton.setText(product.buttonText);
            } else {
                binding.includedHeader.addToBagButton.showSoldOut(this);
            }
        }
        // This runs after the branch for every source, so both wishlist controls end hidden after
        // each bind.
        float heightInDp = 50.0F;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());
        binding.includedContent.wishlistButton.setVisibility(View.GONE);
        binding.includedHeader.wishlistClickArea.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonMarginLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        binding.includedHeader.buttonContainer.setLayoutParams(buttonMarginLayoutParam);
        LinearLayout.LayoutParams addToCartMainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.includedHeader.addToBagButton.setLayoutParams(addToCartMainLayoutParams);

        // The footer select button is wired only when the picker was opened from a product list.
        if (presenter.optionSelectedFrom == ProductSection.PRODUCT_LIST) {
            binding.includedFooter.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.addToCart();
                }
            });
        }

        presenter.updateWishlistButton();
        presenter.updateWishlistIcon();
    }
}
