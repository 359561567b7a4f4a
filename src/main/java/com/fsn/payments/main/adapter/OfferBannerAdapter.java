/*
 * Displays offer banners whose widths are a percentage of the screen width and whose height ratio
 * comes from each banner's aspect ratio. setBanners replaces the list and rebinds everything.
 * bindBanner then loads each image, sizes the row and wires a click only when the banner has a
 * terms link. A click logs an analytics event and opens the terms in a dialog fragment, one at a
 * time. The context must be an AppCompatActivity, since sizing casts it to Activity and the click
 * casts it to AppCompatActivity.
 */
package com.fsn.payments.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.callbacks.analytics.models.OfferBannerType;
import com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner;
import com.fsn.payments.infrastructure.util.DynamicHeightImageView;
import com.fsn.payments.main.fragment.OfferTncDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class OfferBannerAdapter extends RecyclerView.Adapter {

    private List<OfferBanner> offerBanners;
    private Context context;

    public OfferBannerAdapter(Context context) {
        this.context = context;
        offerBanners = new ArrayList<>();
    }

    /**
     * Reads the banner at the holder's current adapter position, so the click follows where the
     * row is now rather than where it was bound.
     */
    private void onBannerClicked(OfferBannerViewHolder holder, View view) {
        PaymentEventsExecutor
                .getInstance()
                .onPaymentOfferBannerClicked(
                        OfferBannerType.PaymentDetails,
                "Banner:" + offerBanners.get(holder.getAdapterPosition()).getName()
        );

        // Throws ClassCastException if the adapter was built with a context that is not an
        // AppCompatActivity.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        OfferTncDialogFragment bottomSheetDialog =
                OfferTncDialogFragment.newInstance(
                        offerBanners.get(holder.getAdapterPosition()).getTncLink(),
                        offerBanners.get(holder.getAdapterPosition()).getName());

        // A second tap while the "offer_dialog" fragment is added returns here, so dialogs do not
        // stack.
        Fragment fragment = fragmentManager.findFragmentByTag("offer_dialog");
        if (fragment != null && fragment.isAdded()) return;

        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // activity has saved its state.
        fragmentManager
                .beginTransaction()
                .add(bottomSheetDialog, "offer_dialog")
                .commitAllowingStateLoss();
    }

    private void loadBannerImage(OfferBannerViewHolder holder, int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // getImageWidth is a percentage of the screen: 1080 px wide and 80 gives 1080 * 80 /
        // 100.00 = 864.0, cast to 864.
        int imageWidth =
                (int) ((displayMetrics.widthPixels * offerBanners.get(position).getImageWidth()) / 100.00);

        ImageLoader
                .getInstance()
                .loadImage(
                        holder.bannerImage,
                        offerBanners.get(position).getImageUrl(),
                        0,
                        0,
                        Bitmap.CompressFormat.PNG,
                        100,
                        ImageScaleType.FitCenter
                );

        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 20 px left gap changes in physical size with screen
        // density.
        layoutParams.setMargins(20, 0, 0, 0);
        holder.rootView.setLayoutParams(layoutParams);
        // Passes the inverse of the aspect ratio, e.g. 2.0 gives 0.5.
        holder.bannerImage.setHeightRatio(
                1.0 / (offerBanners.get(position).getAspectRatio()));
        holder.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void bindBanner(OfferBannerViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument for both the image
        // and the link check.
        loadBannerImage(holder, holder.getAdapterPosition());
        if (!TextUtils.isEmpty(offerBanners.get(holder.getAdapterPosition()).getTncLink())) {
            holder.rootView.setOnClickListener(
                    (view -> {
                        onBannerClicked(holder, view);
                    }));
        } else {
            // Holders are recycled, so a row without a link must drop the previous banner's
            // listener; setting a listener on the other branch makes the view clickable again.
            holder.rootView.setOnClickListener(null);
            holder.rootView.setClickable(false);
        }
    }

    @Override
    public OfferBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(LayoutRes.item_payment_offer_banner, parent, false);
      return new OfferBannerViewHolder(view);
    }


    /**
     * Copies the given banners into the adapter's own list; offers must not be null, as addAll
     * throws NullPointerException on null.
     */
    public void setBanners(List<OfferBanner> offers) {
        if(offerBanners != null) {
            offerBanners.clear();
        } else {
            offerBanners = new ArrayList<>();
        }

        offerBanners.addAll(offers);

        // Full refresh, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offerBanners != null && offerBanners.size() > 0 ? offerBanners.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner(((OfferBannerViewHolder) holder), position);
    }

    public class OfferBannerViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private DynamicHeightImageView bannerImage;

        public OfferBannerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            bannerImage =  itemView.findViewById(ViewIds.offer_iv);
        }
    }
}
