/*
 * Shows a product's shade options as tappable swatches and tracks one selected index. setShades
 * swaps in the list and the selection. Binding draws a sold-out or tick badge and the swatch
 * image, and in GRID mode also the shade name, styled by selection. A tap moves the selection,
 * redraws every row and then reports the shade and its position to the ShadeSelectListener.
 * layoutMode is fixed at construction, and onCreateViewHolder and bindShade must agree on it,
 * since GRID rows are cast to GridShadeViewHolder.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import java.util.ArrayList;

public class ShadeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<Product.ShadeOption> shades;
    private Context context;
    private ShadeSelectListener shadeListener;
    /**
     * Starts at 0, so the first shade shows the tick until setShades or a tap changes it.
     */
    private int selectedIndex = 0;
    private AdapterLayoutType layoutMode;

    public ShadeAdapter(Context context, AdapterLayoutType layoutMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutMode = layoutMode;
        shades = new ArrayList<>();
    }

    // Applies the typography while keeping the view's own color state list
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView != null) {
            ColorStateList defaultTextAppearance = textView.getTextColors();
            TextStyler.applyTextStyle(textView, this.context, textStyle);
            textView.setTextColor(defaultTextAppearance);
        }
    }

    public void bindShade(ShadeViewHolder holder, int position) {
        Product.ShadeOption shadeOption = shades.get(position);

        // The sold-out badge wins over the tick. An out-of-stock shade at selectedIndex still
        // shows sold-out, and then no row shows the tick.
        if (!shadeOption.isInStock()) {
            holder.tickIcon.setVisibility(View.VISIBLE);
            holder.tickIcon.setImageResource(R.drawable.ic_shade_sold_out);
        } else if (position == selectedIndex) {
            holder.tickIcon.setVisibility(View.VISIBLE);
            holder.tickIcon.setImageResource(R.drawable.ic_shade_tick);
        } else
            holder.tickIcon.setVisibility(View.GONE);

        // Only GRID holders have a name view; in other modes no shade name is shown.
        if (layoutMode == AdapterLayoutType.GRID) {
            GridShadeViewHolder gridShadeHolder = (GridShadeViewHolder) holder;
            gridShadeHolder.shadeName.setText(shadeOption.getOptionName());

            // The style is set again on every bind because recycled views keep the style of the
            // shade they last showed.
            if (position == selectedIndex)
                applyTextStyle(gridShadeHolder.shadeName, TypographyResolver.TextStyle2.SubtitleMedium);
            else
                applyTextStyle(gridShadeHolder.shadeName, TypographyResolver.TextStyle2.BodyMedium);
        }

        // An empty or null URL shows the placeholder directly instead of starting a load.
        if (!TextUtils.isEmpty(shadeOption.getShadeUrl()))
            ImageLoader2.getInstance().loadImage(holder.shadeImage, shadeOption.getShadeUrl(), R.drawable.shade_placeholder, R.drawable.shade_error);
        else
            holder.shadeImage.setImageResource(R.drawable.shade_placeholder);
    }

    @Override
    public ShadeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShadeViewHolder vh;
        if (layoutMode == AdapterLayoutType.GRID) {
            View v = inflater.inflate(R.layout.list_item_shade, parent, false);
            vh = new GridShadeViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.list_item_shade_pdp, parent, false);
            vh = new ShadeViewHolder(v);
        }
        return vh;
    }

    /**
     * The list is stored as given and may be null; getItemCount then reports no rows. Because the
     * parameter is a raw type, its elements must be ShadeOption.
     */
    public void setShades(ArrayList shades, int selectedIndex) {
        this.shades = shades;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShade((ShadeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (shades == null) return 0;
        return shades.size();
    }

    public void setShadeListener(ShadeSelectListener shadeListener) {
        this.shadeListener = shadeListener;
    }

    public interface ShadeSelectListener {
        public void onShadeSelected(Product.ShadeOption shadeOption, int pos);
    }

    public class GridShadeViewHolder extends ShadeViewHolder {
        TextView shadeName;

        public GridShadeViewHolder(View v) {
            super(v);
            this.shadeName = (TextView) v.findViewById(R.id.txt_shade_name);
            applyTextStyle(shadeName, TypographyResolver.TextStyle2.BodyMedium);
        }
    }

    public class ShadeViewHolder extends RecyclerView.ViewHolder {
        ImageView tickIcon;
        AppCompatImageView shadeImage;

        public ShadeViewHolder(View v) {
            super(v);
            this.tickIcon = (ImageView) v.findViewById(R.id.img_tick);
            this.shadeImage = v.findViewById(R.id.img_shade);
            // setShadeListener must be called before rows can be tapped, since the listener is
            // invoked without a check.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list is redrawn, so the old selected row loses its tick and style
                    // while the new one gains them.
                    selectedIndex = getLayoutPosition();
                    notifyDataSetChanged();
                    shadeListener.onShadeSelected(shades.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
