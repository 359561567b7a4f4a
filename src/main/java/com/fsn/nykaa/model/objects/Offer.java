package com.fsn.nykaa.model.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the offer JSON. Most getters read a key from it on each call and fall back to an empty
 * string or zero when the key is missing.
 */
public class Offer implements Parcelable {
    protected JSONObject offer;
    private String from_landing;
    private FilterQuery.FilterSource landingPageSource = null;
    private String storeId;

    public Offer() {
    }

    /**
     * Creates an offer object with on id and title (used for simple offer creation)
     *
     * @param id    offer id
     * @param title offer title
     */
    public static Offer generateOffer(String id, String title) throws JSONException {
        // putOpt does nothing when the value is null, so a null id or title leaves that key out.
        // getId or getTitle then return an empty string.
        JSONObject json = new JSONObject();
        json.putOpt("offer_id", id);
        json.putOpt("title", title);
        return new Offer(json);
    }

    /**
     * Creates an offer object with an id, title and landing page url
     *
     * @param id         offer id
     * @param title      offer title
     * @param landingUrl offer landing page url
     */
    public static Offer generateOfferWithUrl(String id, String title, String landingUrl) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("offer_id", id);
        json.putOpt("title", title);
        json.putOpt("offerpage_url", landingUrl);
        return new Offer(json);
    }

    public Offer(JSONObject offer) {
        this.offer = offer;
    }

    /**
     * Get the banner image url string for this offer
     *
     * @return Image url string
     */
    public String getBannerImageUrl() {
        // Falls back to image_url when banner_image_url is missing or empty. The result is empty
        // only if both are.
        String url = this.offer.optString("banner_image_url", "");
        if (url.length() == 0) {
            url = getImageUrl();
        }
        return url;
    }


    public boolean getClickable() {
        // Only the text 1 counts as clickable. A JSON number 1 also passes, because optString
        // renders it as text, but values such as true do not.
        if (this.offer.optString("clickable_banner").equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Get the color for the background of this offer
     *
     * @return Integer color
     */
    public int getColor() {
        // A missing color gives an empty string. Color.parseColor rejects that and any other
        // unknown value, and the catch keeps the default BLUE instead of throwing.
        String color = this.offer.optString("color").toUpperCase().trim();
        int retColor = Color.BLUE;
        try {
            retColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retColor;
    }

    /**
     * Get the description of this offer
     *
     * @return description string
     */
    public String getDesription() {
        return this.offer.optString("description", "");
    }

    /**
     * Get the landing this offer came from
     *
     * @return from landing string
     */
    public String getFromLanding() {
        return this.from_landing;
    }

    /**
     * Get the id of this offer
     *
     * @return id string
     */
    public String getId() {
        return this.offer.optString("offer_id", "");
    }

    /**
     * Get the image height for this offer
     *
     * @return image height int
     */
    public int getImageHeigth() {
        // A missing or empty image_height yields 0, so 0 means the size is unknown.
        String height = this.offer.optString("image_height", "");
        if (height.length() != 0) {
            return NKUtils.parseInt(height);
        }
        return 0;
    }

    /**
     * Get the image url string for this offer
     *
     * @return Image url string
     */
    public String getImageUrl() {
        return this.offer.optString("image_url", "");
    }

    /**
     * Get the image width for this offer
     *
     * @return Image width int
     */
    public int getImageWidth() {
        String width = this.offer.optString("image_width", "");
        if (width.length() != 0) {
            return NKUtils.parseInt(width);
        }
        return 0;
    }

    /**
     * Gets the page where this offer has originated
     *
     * @return FilterSource that represents the landing page from which this offer has been dispatched
     */
    public FilterQuery.FilterSource getLandingPageSource() {
        return landingPageSource;
    }

    /**
     * Get the aspect ratio of this offer
     *
     * @return float aspect ratio
     */
    public float getOfferAspectRatio() {
        // A missing or empty aspect_ratio returns 0. A non-numeric value throws
        // NumberFormatException to the caller, unlike getColor, which catches its errors.
        String ratio = this.offer.optString("aspect_ratio", "");
        if (ratio.length() != 0) {
            return Float.parseFloat(ratio);
        }
        return 0.0f;
    }

    /**
     * Get the brand_id of this offer
     *
     * @return String brand_id
     */
    public String getOfferBrandId() {
        if (this.offer.has("brand_id"))
            return this.offer.optString("brand_id", "");
        return "";
    }

    /**
     * Get the landing page of this offer
     *
     * @return String of landing page of the offer if exists otherwise empty
     */
    public String getOfferLandingPageURL() {
        return this.offer.optString("offerpage_url", "");
    }


    /**
     * Get is_product_offer of this offer
     * if 1 then its product offer
     *
     * @return int
     */
    public int getOfferProductDetails() {
        return this.offer.optInt("is_product_offer", 0);
    }

    //Getting the offer Product Id
    public String getOfferProductId() {
        return this.offer.optString("product_id", "");
    }

    /**
     * Get the store_id of this offer
     *
     * @return String store_id
     */
    public String getStoreId() {
        return this.storeId;
    }

    /**
     * Get the title of this offer
     *
     * @return title string
     */
    public String getTitle() {
        return this.offer.optString("title", "");
    }

    /**
     * Get the Vertical Banner of this offer
     *
     * @return Vertical Banner string
     */
    public String getVerticalBanner() {
        // optString without a default still returns an empty string for a missing key.
        return this.offer.optString("vertical_banner");
    }

    public String getVerticalBannerImageUrl() {
        // Uses the same image_url fallback as getBannerImageUrl.
        String url = this.offer.optString("vertical_banner_image_android", "");
        if (url.length() == 0) {
            url = getImageUrl();
        }
        return url;
    }

    public boolean hasLandingPage() {
        return getOfferLandingPageURL().length() != 0;
    }

    /**
     * Set the landing this offer came from
     *
     * @param fromLanding from landing string
     */
    public void setFromLanding(String fromLanding) {
        this.from_landing = fromLanding;
    }

    /**
     * Sets the page where this offer has originated
     *
     * @param landingPageSource landing page from which this offer has been dispatched
     */
    public void setLandingPageSource(FilterQuery.FilterSource landingPageSource) {
        this.landingPageSource = landingPageSource;
    }

    /**
     * Set the store_id of this offer
     *
     * @param sid store_id
     */
    public void setStoreId(String sid) {
        this.storeId = sid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: offer JSON as text, from_landing, source
     * ordinal, storeId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (offer == null) {
            dest.writeString("");
        } else {
            dest.writeString(offer.toString());
        }
        dest.writeString(from_landing);
        // -1 stands for a null source; any other value is the enum ordinal. Writer and reader must
        // therefore share the same constant order in FilterSource.
        dest.writeInt(this.landingPageSource == null ? -1 : this.landingPageSource.ordinal());
        dest.writeString(storeId);
    }

    protected Offer(Parcel in) {
        try {
            // A null offer was written as an empty string, which org.json rejects. The exception
            // is caught here and offer stays null.
            this.offer = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.from_landing = in.readString();
        int tmpLandingPageSource = in.readInt();
        this.landingPageSource = tmpLandingPageSource == -1 ? null : FilterQuery.FilterSource.values()[tmpLandingPageSource];
        this.storeId = in.readString();
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
