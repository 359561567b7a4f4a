/*
 * Records a viewed range of products: a JSON payload, start and end bounds, a total, and a
 * ViewType naming which of five kinds of list produced it.
 */
package com.fsn.nykaa.events;

import org.json.JSONObject;

public class ProductViewEvent {
    public enum ViewType{
        MAIN_PRODUCT_COMBO,
        COMBO_LIST,
        PDP_MAIN_PRODUCT,
        PRODUCT_LIST,
        READ_REVIEW;
    }
    private int start;
    private int end;
    private int total;
    private JSONObject json;
    private ViewType type;

    public ProductViewEvent(JSONObject json, int start, int end, int total, ViewType type) {
        this.json = json;
        this.start=start;
        this.end=end;
        this.total=total;
        this.type = type;
    }


}
