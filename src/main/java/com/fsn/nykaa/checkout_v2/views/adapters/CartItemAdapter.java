/*
 * Shows order items in two row kinds. Paid products show an image, name, size, MRP per piece,
 * optional margin and discount lines, quantity and a line total. Free samples and free items show
 * an image, name, quantity and a free badge. getItemViewType and onBindViewHolder apply the same
 * free test, so each item reaches the matching holder and bind method. setItems replaces the list
 * and redraws; before that the count is 0. Product rows hide the trash icon, the warning texts and
 * the shade strip on every bind, so no editing controls appear.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.checkout_v2.utils.PaymentConfigBuilder;
import com.fsn.nykaa.checkout_v2.utils.FormattedText;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.DynamicHeightImageView;

import java.util.ArrayList;

/**
 * Adapter for the cart item list.
 */
public class CartItemAdapter extends RecyclerView.Adapter {

    /**
     * Both view-type ids are constant variables, which lets onCreateViewHolder use them as case
     * labels.
     */
    private final int viewTypeFree = 1;
    private final int viewTypeProduct = 2;
    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * OrderItemData entries, held by reference from setItems and null until then.
     */
    private ArrayList items;

    public CartItemAdapter(Context context) {
        this.context = context;
        // The loader comes from the NykaaRestClient singleton for this context and is reused for
        // every row image.
        this.imageLoader = NykaaRestClient.getInstance(context).getImageLoader();
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An item is free if either flag is set; otherwise it is shown as a product row.
        if (((OrderItemData) items.get(position)).isFreeSample() || ((OrderItemData) items.get(position)).isFreeItem()) {
            return viewTypeFree;
        } else {
            return viewTypeProduct;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderItemData item = (OrderItemData) this.items.get(position);
        // This is the getItemViewType test negated, so the cast always matches the holder created
        // for this item's type.
        if (!item.isFreeSample()&&!item.isFreeItem()) {
            bindProduct((ProductViewHolder) holder, item);
        } else {
            bindFreeProduct((FreeProductViewHolder) holder, item);
        }
    }

    /**
     * Sets or hides every product-row view on each bind, so a recycled holder keeps nothing from
     * its previous item; a null name shows as empty text, and a size gets " |" appended only when
     * present, e.g. "50ml |".
     */
    private void bindProduct(ProductViewHolder holder, OrderItemData item) {
        //bind image
        holder.productImage.setImageUrl(item.getImageUrl(), imageLoader);

        //bind item name
        holder.titleText.setText(item.getName() != null ? item.getName() : "");

        //bind product size, if it is not empty
        holder.sizeText.setText(!TextUtils.isEmpty(item.getProductSize()) ? item.getProductSize() + " |" : "");

        //bind mrp
        holder.mrpText.setVisibility(View.VISIBLE);
        holder.mrpText.setText("MRP : " + TextStyleUtils.formatRupees(item.getItemMrp()) + "/pc");

        //hide shade icons
        holder.shadesLayout.setVisibility(View.GONE);

        //bind retailer margin  margin
        if (item.getRetailerMarginRate() > 0.0) {
            // Shown only for a positive margin rate. The "profit" remote config flag chooses
            // between the margin-rate string and the profit-percentage string, and both take the
            // retailer margin as their first argument.
            holder.marginText.setVisibility(View.VISIBLE);
            if(!RemoteConfigHelper.isEnabled("profit")) {
                holder.marginText.setText(context.getResources().getString(
                        R.string.item_margin, item.getRetailerMargin(), NKUtils.formatNumber(item.getRetailerMarginRate())));
            }
            else
            {
                holder.marginText.setText(context.getResources().getString(
                        R.string.item_profit_margin, item.getRetailerMargin(), NKUtils.formatNumber(item.getProfitPercentage())));
            }
        } else {
            holder.marginText.setVisibility(View.GONE);
        }

        //bind catalog discount
        if (item.getCatalogDiscountRate() > 0.0) {
            // The discount line likewise appears only for a positive catalog discount rate and is
            // hidden otherwise.
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(context.getResources().getString(R.string.item_customer_discount, NKUtils.formatNumber(item.getCatalogDiscountRate())));
        } else {
            holder.discountText.setVisibility(View.GONE);
        }

        //bind quantity
        this.setQuantityText(item.getItemQuantity(), holder.quantityText);

        // The price shown is the line total for the whole quantity, not the per-piece price.
        bindPrices(item, holder);

        //hide item warning texts
        holder.configurableText.setVisibility(View.GONE);
        holder.outOfStockText.setVisibility(View.GONE);

        // Removes all four compound drawables from the quantity label.
        holder.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.trashIcon.setVisibility(View.GONE);
    }

    private void bindFreeProduct(FreeProductViewHolder holder, OrderItemData item) {
        // Free rows set the name as given, with no empty fallback, and reuse setQuantityText for
        // the quantity label.
        holder.freeImage.setImageUrl(item.getImageUrl(), imageLoader);
        holder.freeTitle.setText(item.getName());
        setQuantityText(item.getItemQuantity(), holder.freeQuantity);
        holder.freeLabel.setImageResource(R.drawable.ic_free_cart);
    }

    private void setQuantityText(int qty, TextView label) {
        // Builds a FormattedText titled "Quantity:" with the count as subtitle, e.g. 3 becomes
        // "3". The charcoal grey color and the two Inter font ids go into the builder through the
        // setters shown, and NKUtils.setTextWithStyles renders the result onto the label.
        String qtyStr = "" + qty;
        int color = context.getResources().getColor(R.color.charcoal_grey);
        PaymentConfigBuilder builder = new PaymentConfigBuilder();
        builder.setTitle("Quantity:").setSubtitle(qtyStr).setIconUrl(null);
        builder.setPaddingTop(color).setPaddingRight(color).setPaddingBottom(0);
        builder.setWidth(R.font.inter_regular).setHeight(R.font.inter_medium).setPaddingLeft(0);
        FormattedText formattedText = builder.build();

        //set the quantity text on the label.
        label.setVisibility(View.VISIBLE);
        NKUtils.setTextWithStyles(formattedText, label, context);
    }

    // Helper method to apply text style to a TextView
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        // Null views are skipped, and the colors are kept across styling so that only the
        // typography changes.
        if (textView == null) return; // Early return to avoid NullPointerException
        ColorStateList textColor = textView.getTextColors();
        TextStyler.applyTextStyle(textView, context, textStyle);
        textView.setTextColor(textColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two ids returned by getItemViewType reach this switch; any other value yields
        // null.
        switch (viewType) {
            case viewTypeProduct:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_confirmation, parent, false);
                return new ProductViewHolder(itemView);
            case viewTypeFree:
                View freeProductView = LayoutInflater.from(context).inflate(R.layout.layout_new_cart_free_product_card, parent, false);
                return new FreeProductViewHolder(freeProductView);
            default:
                return null;
        }
    }

    /**
     * View holder for a cart item product.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private final DynamicHeightImageView productImage;
        private final TextView outOfStockText;
        private final TextView titleText;
        private final TextView sizeText;
        private final ImageView trashIcon;
        private final TextView configurableText;
        private final TextView quantityText;
        private final TextView strikePriceText;
        private final TextView finalPriceText;
        private final LinearLayout shadesLayout;
        private final TextView discountText;
        private final TextView mrpText;
        private final TextView marginText;
        private final DynamicHeightImageView shadeIcon;
        private final TextView variantNameText;

        ProductViewHolder(View holder) {
            super(holder);
            productImage = holder.findViewById(R.id.ivProductImage);
            outOfStockText = holder.findViewById(R.id.tvOosAndProductNotService);
            titleText = holder.findViewById(R.id.tvProductTitle);
            sizeText = holder.findViewById(R.id.tvItemSize);
            trashIcon = holder.findViewById(R.id.ivIconTrash);
            configurableText = holder.findViewById(R.id.tvConfigurableText);
            quantityText = holder.findViewById(R.id.tvQuantity);
            strikePriceText = holder.findViewById(R.id.tvPriceStrikeThru);
            finalPriceText = holder.findViewById(R.id.tvFinalPrice);
            shadesLayout = holder.findViewById(R.id.ll_shades);
            discountText = holder.findViewById(R.id.tvCustomerDiscount);
            mrpText = holder.findViewById(R.id.mrp_per_piece);
            marginText = holder.findViewById(R.id.retailer_margin);
            shadeIcon = holder.findViewById(R.id.ivShadeIcon);
            variantNameText = holder.findViewById(R.id.tvVariantName);
            // The product and shade images get a height ratio of 1.0. Only six of the text views
            // receive a typography style below, and the rest keep their layout styling.
            productImage.setHeightRatio(1.0);
            shadeIcon.setHeightRatio(1.0);

            // Apply text styles to all relevant TextViews
            applyTextStyle(sizeText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(titleText, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(strikePriceText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(outOfStockText, TypographyResolver.TextStyle2.SubtitleSmall);
            applyTextStyle(configurableText, TypographyResolver.TextStyle2.SubtitleSmall);
            applyTextStyle(finalPriceText, TypographyResolver.TextStyle2.SubtitleMedium);
        }
    }

    /**
     * View holder for a free cart item.
     */
    public class FreeProductViewHolder extends RecyclerView.ViewHolder {

        private final ImageView freeLabel;
        private final DynamicHeightImageView freeImage;
        private final TextView freeTitle;
        private final TextView freeQuantity;

        FreeProductViewHolder(View holder) {
            super(holder);
            freeLabel = holder.findViewById(R.id.free_label);
            freeImage = holder.findViewById(R.id.ivFreeProduct);
            freeTitle = holder.findViewById(R.id.tvFreeProductTitle);
            freeQuantity = holder.findViewById(R.id.tvQuantityFree);
            // The free image uses the same 1.0 height ratio as the product images.
            freeImage.setHeightRatio(1.0);
        }
    }
    private void bindPrices(OrderItemData item, ProductViewHolder holder) {
        double totalUnitPrice = item.getUnitPrice() * item.getItemQuantity(); // Unit Price × Quantity
        double totalMrp = item.getItemMrp() * item.getItemQuantity();

        // Formats the line total with two decimals, e.g. a unit price of 250.0 and quantity 3 give
        // 750.0. The strike-through price is hidden, so only this total shows.
        String unitPriceFormatted = TextStyleUtils.formatRupeesTwoDecimals(totalUnitPrice);

        holder.strikePriceText.setVisibility(View.GONE);
        holder.finalPriceText.setText(unitPriceFormatted);
    }
}
