package com.fsn.nykaa.checkout_v2.models.data;

import com.fsn.nykaa.checkout_v2.utils.listeners.Identifiable;
import com.fsn.nykaa.superstore.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product a free-sample offer lets the customer pick, and whether it can be added, is already
 * in the bag (removable), or is disabled.
 */
public class FreeProductData implements Identifiable {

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

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    @SerializedName("rule_id")
    private int ruleId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("pack_size")
    private String packSize;

    @Expose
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

    /** The picker's rows are told apart by product. */
    @Override
    public String getObjectId() {
        return productId;
    }

    /** A row is redrawn when its product's state changed (added, removed, disabled). */
    @Override
    public boolean contentEquals(Object object) {
        return object instanceof FreeProductData && getObjectId().equals(((FreeProductData) object).getObjectId())
                && freeSampleStatus == ((FreeProductData) object).freeSampleStatus;
    }
}
