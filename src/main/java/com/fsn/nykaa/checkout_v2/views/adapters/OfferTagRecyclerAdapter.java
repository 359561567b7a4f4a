/*
 * Renders offer banners as rows that each show an image and a label. A row whose banner has a
 * redirection link opens a WebPageBottomSheet for that link when tapped. bindOffer reads the
 * banner at the holder's adapter position, styles the label, and then either sets or clears the
 * click handler. The context is cast to AppCompatActivity on tap, so it must be one for linked
 * rows to work.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.checkout_v2.models.data.OfferBanner;
import com.fsn.nykaa.checkout_v2.views.fragments.WebPageBottomSheet;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import java.util.List;

public class OfferTagRecyclerAdapter extends RecyclerView.Adapter<OfferTagRecyclerAdapter.OfferTagViewHolder> {

    private Context context;
    private List<OfferBanner> offerBanners;
    private final String sourceTag;

    public OfferTagRecyclerAdapter(Context context, List<OfferBanner> offerBanners, String sourceTag) {
        this.context = context;
        this.offerBanners = offerBanners;
        this.sourceTag = sourceTag;
    }

    @Override
    public OfferTagViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offer_tag, parent, false);
        return new OfferTagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return offerBanners.size();
    }

    @Override
    public void onBindViewHolder(OfferTagViewHolder holder, int i) {
        bindOffer(holder, i);
    }

    public void bindOffer(final OfferTagViewHolder holder, int position) {
        // The banner is read through getAdapterPosition rather than the position argument; the
        // image loads as PNG with quality 100 and no scaling.
        ImageLoader2.getInstance().loadImage(holder.offerIv, offerBanners.get(holder.getAdapterPosition()).getImageUrl(), 0, 0, Bitmap.CompressFormat.PNG, 100, ImageScaleType.None);
        holder.offerTitleTv.setText(offerBanners.get(holder.getAdapterPosition()).getLabel());

        // The label's colors are saved before the SubtitleSmall style is applied and restored
        // after, so the typography changes but the layout's color remains; this runs on every
        // bind.
        ColorStateList colorStateList = holder.offerTitleTv.getTextColors();
        TextStyler.applyTextStyle(holder.offerTitleTv, context, TypographyResolver.TextStyle2.SubtitleSmall);
        holder.offerTitleTv.setTextColor(colorStateList);

        // Only banners with a non-empty link get a handler. The else branch clears both the
        // listener and the clickable flag, so a recycled row that showed a linked banner does not
        // stay tappable.
        if (!TextUtils.isEmpty(offerBanners.get(holder.getAdapterPosition()).getRedirectionLink()))
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    // The link and offer name are read at tap time from the current adapter
                    // position, so they match the banner the row shows at that moment.
                    WebPageBottomSheet hdpDialogFragment = WebPageBottomSheet.newInstance(
                            offerBanners.get(holder.getAdapterPosition()).getRedirectionLink(),
                            offerBanners.get(holder.getAdapterPosition()).getOfferName());

                    // The "offer_dialog" tag keeps sheets from stacking: a new one is added only
                    // when none with that tag is attached. commitAllowingStateLoss lets the add
                    // run even after the activity's state is saved.
                    Fragment fragment = fm.findFragmentByTag("offer_dialog");
                    if (fragment == null || !fragment.isAdded())
                        fm.beginTransaction().add(hdpDialogFragment, "offer_dialog")
                                .commitAllowingStateLoss();
                }
            });
        else {
            holder.rootView.setOnClickListener(null);
            holder.rootView.setClickable(false);
        }
    }


    /**
     * rootView is the whole row and is the view that bindOffer makes clickable or not.
     */
    public class OfferTagViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.offer_iv)
        AppCompatImageView offerIv;
        @BindView(R.id.offer_title_tv)
        TextView offerTitleTv;

        public OfferTagViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }
}
