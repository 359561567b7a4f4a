/*
 * Groups one product option's attributes, all kept as Strings, with a getter and a setter for
 * each. Nothing is parsed or checked here, so numeric-looking values such as price, final_price,
 * discount and rating stay as text and callers must convert them themselves.
 */
package com.fsn.nykaa.model.objects;

import org.json.JSONObject;

public class Options {

    /**
     * Every field starts as null and changes only through its setter, so a getter returns null for
     * any attribute that has not been set yet.
     */
    private String discount;
    private String fbn;
    /**
     * final_price and price are held as separate strings; this class computes no relation between
     * them, such as a discount.
     */
    private String final_price;
    private String id;
    private String image_url;
    private String is_saleable;
    private String name;
    private String offers;
    private String option_name;
    private String pack_size;
    private String price;
    private String promo;
    private String rating;
    private String sku;
    private String type;


    public Options(JSONObject jsonObject) {
    }

    public String getDiscount() {
        return discount;
    }

    public String getFbn() {
        return fbn;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_saleable() {
        return is_saleable;
    }

    public String getName() {
        return name;
    }

    public String getOffers() {
        return offers;
    }

    public String getOption_name() {
        return option_name;
    }

    public String getPack_size() {
        return pack_size;
    }

    public String getPrice() {
        return price;
    }

    public String getPromo() {
        return promo;
    }

    public String getRating() {
        return rating;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters assign without trimming or null checks, so an empty string and null stay distinct
     * for callers.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFbn(String fbn) {
        this.fbn = fbn;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_saleable(String is_saleable) {
        this.is_saleable = is_saleable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public void setPack_size(String pack_size) {
        this.pack_size = pack_size;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }

}
