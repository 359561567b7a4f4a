/*
 * Shows one product as a small tile with its image and formatted final price. The constructor
 * inflates the tile layout into this LinearLayout and binds the image and price fields with
 * ButterKnife. setData then fills both views from a Product, and can be called again to show
 * another one.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

/**
 * A small product tile of the video screen's product strip: the product's image and its final
 * price.
 */
public class MiniProductItemView extends LinearLayout {
    @BindView(R.id.iv_image)
    AppCompatImageView mImageView;
    @BindView(R.id.tv_price)
    TextView mPrice;

    public MiniProductItemView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.nykaa_tv_mini_product_item_view, this);
        // Binding has to come after the inflate, because the bound fields stay null until the
        // layout's views exist.
        ButterKnife.bind(this, view);
    }

    public void setData(Product product) {
        // The same placeholder drawable is passed for both drawable arguments, and the image is
        // scaled with FitCenter.
        ImageLoader2.getInstance().loadImage(mImageView, product.getImageUrl(), R.drawable.image_placeholder,
                R.drawable.image_placeholder, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.FitCenter);
        mPrice.setText(TextStyleUtils.formatRupees(product.getFinalPrice()));
    }
}
