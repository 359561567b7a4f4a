/*
 * Lists products held as plain JSONObjects, showing each one's "name" and "image_url" in a
 * recycled row. setItems swaps in a new list and refreshes, and getView fills each row through a
 * holder stored in the row's tag.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicHeightImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductOosAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    RelativeLayout container;
    private ArrayList items;

    public ProductOosAdapter(Context context, ImageLoader imageLoader, RelativeLayout container) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.container = container;
        this.items = new ArrayList();
    }

    @Override
    public JSONObject getItem(int i) {
        return (JSONObject) items.get(i);
    }

    /**
     * Returns the live list, so changes made by the caller appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0. hasStableIds is not overridden, so BaseAdapter's default of
        // false applies.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OosViewHolder oosHolder;
        JSONObject product = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_details_oos, parent, false);
            oosHolder = new OosViewHolder();

            oosHolder.image = (DynamicHeightImageView) convertView.findViewById(R.id.product_image);
            oosHolder.title = (TextView) convertView.findViewById(R.id.product_title_text);

            convertView.setTag(oosHolder);
        } else {
            oosHolder = (OosViewHolder) convertView.getTag();
        }

        // optString returns an empty string for a missing key, so a product without a name shows
        // blank text instead of failing.
        oosHolder.title.setText(product.optString("name"));
        // The image is fetched by the Volley ImageLoader passed in at construction.
        oosHolder.image.setImageUrl(product.optString("image_url"), imageLoader);

        return convertView;
    }

    class OosViewHolder {
        DynamicHeightImageView image;
        TextView title;
    }
}
