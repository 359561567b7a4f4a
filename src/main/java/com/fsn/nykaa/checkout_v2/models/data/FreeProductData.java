package com.fsn.nykaa.checkout_v2.models.data;

import com.fsn.nykaa.superstore.R;
import com.google.gson.annotations.SerializedName;

/**
 * One product a free-sample offer lets the customer pick, and whether it can be added, is already
 * in the bag (removable), or is disabled.
 */
public class FreeProductData {

    /**
     * The product's state in the picker, with the title its button shows.
     */
    public enum FreeSampleStatus {
        AddToBag(R.string.add_to_bag),
        Remove(R.string.remove_free_sample),
        Disabled(R.string.add_to_bag);

        private final int buttonTitle;

        FreeSampleStatus(int buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public Integer getButtonTitle() {
            return buttonTitle;
        }
    }

    @SerializedName("product_id")
    private String productId;

    @SerializedName("rule_id")
    private int ruleId;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("pack_size")
    private String packSize;

    @SerializedName("status")
    private FreeSampleStatus freeSampleStatus;

    public String getProductId() {
        return productId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackSize() {
        return packSize;
    }

    public FreeSampleStatus getFreeSampleStatus() {
        return freeSampleStatus;
    }
}
