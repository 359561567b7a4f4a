/*
 * Holds three lists of strings, a product id, a quantity and a super_attribute list. The setters
 * store the caller's lists and the getters hand back those same objects, so edits through either
 * side change this object.
 */
package com.fsn.nykaa.model.objects;

import java.util.ArrayList;

public class ComboOption {
    ArrayList<String> productId;
    ArrayList<String> quantity;
    ArrayList<String> super_attribute;

    /*************************************
     * Getter methods
     *************************************/
    public ArrayList<String> getproductId() {
        return productId;
    }

    public ArrayList<String> getquantity() {
        return quantity;
    }

    public ArrayList<String> getsuper_attribute() {
        return super_attribute;
    }

    /*************************************
     * Setter methods
     *************************************/
    public void setproductId(ArrayList<String> productId) {
        this.productId = productId;
    }

    public void setquantity(ArrayList<String> quantity) {
        this.quantity = quantity;
    }

    public void setsuper_attribute(ArrayList<String> super_attribute) {
        this.super_attribute = super_attribute;
    }

}
