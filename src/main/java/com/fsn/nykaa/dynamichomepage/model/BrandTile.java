/*
 * Offer variant for brand tiles that reads its image from a brand-tile JSON field. Like Offer, it
 * leaves widget type and brand id to ItemHelper.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.fsn.nykaa.dynamichomepage.core.model.ItemHelper;

import org.json.JSONObject;

public class BrandTile extends Offer{

    public BrandTile(JSONObject jtem) {
        super(jtem);
    }

    @Override
    public String getWidgetTypeString() {
        return ItemHelper.widgetTypeString(this);
    }

    @Override
    public String getItemImageUrl() {
        // Returns "" when the field is missing; unlike Offer, it does not fall back to the banner
        // image.
        return offer.optString("brand_tile_image_android","");
    }

    @Override
    public String getBrandId() {
        return ItemHelper.brandId(this);
    }

}
