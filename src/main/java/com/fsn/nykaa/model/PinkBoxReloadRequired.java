package com.fsn.nykaa.model;

/**
 * Event-bus message telling open pages that the cart box needs reloading: after a cart change in
 * general, or right after a product was added.
 */
public class PinkBoxReloadRequired {
    private final boolean reloadPinkBox;
    private final boolean reloadPinkBoxAfterAddition;

    public PinkBoxReloadRequired(boolean reloadPinkBox, boolean reloadPinkBoxAfterAddition) {
        this.reloadPinkBox = reloadPinkBox;
        this.reloadPinkBoxAfterAddition = reloadPinkBoxAfterAddition;
    }

    public boolean isReloadPinkBox() {
        return reloadPinkBox;
    }

    public boolean isReloadPinkBoxAfterAddition() {
        return reloadPinkBoxAfterAddition;
    }
}
