package com.fsn.nykaa.plp.configurable;

/**
 * The next trade-scheme offer message kept for a cart line (stored per SKU in the user's
 * preferences as JSON): which product and parent product it belongs to, and the message.
 */
public class TsMsgStorage {
    private String parentProductId;
    private String productId;
    private String nextMsg;

    public TsMsgStorage(String parentProductId, String productId, String nextMsg) {
        this.parentProductId = parentProductId;
        this.productId = productId;
        this.nextMsg = nextMsg;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public String getNextMsg() {
        return nextMsg;
    }
}
