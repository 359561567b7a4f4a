package com.fsn.nykaa.plp.filters.model;

import java.util.ArrayList;

/**
 * A value of the colour filter: one colour code, or two for a multi-colour shade.
 */
public class FilterColor extends FilterWrapper {
    private ArrayList<String> colorCode = new ArrayList<>();

    public ArrayList<String> getColorCode() {
        return colorCode;
    }

    public void setColorCode(ArrayList<String> colorCode) {
        this.colorCode = colorCode;
    }

    public boolean isMultiColor() {
        return colorCode != null && colorCode.size() > 1;
    }
}
