/*
 * Lists the products of one subscription shipment in a RecyclerView, reusing the parent
 * subscription list adapter and adding a quantity line, price and discount block and delete icon
 * to each row. createViewHolder inflates the shipment row layout, and bindItem fills it after the
 * parent's binding. A tap on the delete icon looks up that row's product and passes its id and
 * frequency to the listener given through setDeleteListener. That listener must be set before any
 * delete tap, because onDeleteShipment calls it without a null check.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.SubscriptionProduct;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.PriceDiscountView;

public class SubscriptionShipmentProductListAdapter extends SubscriptionProductListAdapter {

    /**
     * Stays null until setDeleteListener is called.
     */
    public OnProductDeleteListener deleteListener;

    public SubscriptionShipmentProductListAdapter(Context context) {
        super(context);
    }

    @Override
    protected SubscriptionProductViewHolder createViewHolder(ViewGroup parent) {
        // Passing parent while not attaching lets the row root keep its layout params, while
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.list_item_subscription_shipment_product_view, parent, false);
        return new ShipmentProductView(view);
    }


    public class ShipmentProductView extends SubscriptionProductViewHolder{
        @BindView(R.id.txt_subscription_info_shipment)
        TextView txtSubscriptionInfoShipment;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.layout_price_discount_view)
        PriceDiscountView priceDiscountView;

        public ShipmentProductView(View view) {
            super(view);
            // The price text size is set once per holder, not on every bind.
            priceDiscountView.setTextSize(14.0F);
            // Apply the typography style while keeping the original text colors
            ColorStateList cs =txtSubscriptionInfoShipment.getTextColors();
            TextStyler.applyTextStyle(txtSubscriptionInfoShipment, context, TypographyResolver.TextStyle2.SubtitleMedium);
            txtSubscriptionInfoShipment.setTextColor(cs);
        }

        @OnClick(R.id.img_delete)
        public void onDeleteShipment() {
            // getLayoutPosition gives the row's current place in the list. The cast means every
            // item in this adapter must be a SubscriptionProduct.
            SubscriptionProduct subscriptionProductProduct = (SubscriptionProduct) items.get(getLayoutPosition());
            deleteListener.onProductDelete(subscriptionProductProduct.getId(), subscriptionProductProduct.getFrequency());
        }
    }

    public interface OnProductDeleteListener {
        void onProductDelete(String id, String frequency);
    }

    public void setDeleteListener(OnProductDeleteListener listener){
        deleteListener = listener;
    }

    @Override
    public void bindItem(SubscriptionProductViewHolder holder, int position) {
        super.bindItem(holder, position);
        SubscriptionProduct subscriptionProductProduct = (SubscriptionProduct) items.get(position);
        ShipmentProductView viewHolder = (ShipmentProductView) holder;
        // The quantity is formatted through the prod_qty string resource.
        viewHolder.txtSubscriptionInfoShipment.setText(context.getString(R.string.prod_qty, subscriptionProductProduct.getQty()));

        // Discount, MRP and price are held as strings on the product and are converted to ints for
        // PriceDiscountView.
        int discount = NKUtils.parseInt(subscriptionProductProduct.getDiscount());
        int mrp = NKUtils.parseInt(subscriptionProductProduct.getSubscriptionMrp());
        int price = NKUtils.parseInt(subscriptionProductProduct.getPrice());

        // "Off" is the label shown alongside the discount value.
        viewHolder.priceDiscountView.bindPrices(discount, mrp, price, "Off");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is passed on to bindItem, which casts it again to ShipmentProductView, so
        // createViewHolder must produce only that type.
        bindItem((SubscriptionProductViewHolder) holder, position);
    }
}
