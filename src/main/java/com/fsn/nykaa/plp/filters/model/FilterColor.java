package com.fsn.nykaa.plp.filters.model;

import java.util.ArrayList;

/**
 * A value of the colour filter: the codes of its swatch's two halves (one colour gives both), or
 * a multi-colour value, drawn as a picture, when it has more codes or none.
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
        return colorCode != null && colorCode.size() != 2;
    }
}
