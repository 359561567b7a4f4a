/*
 * A plain holder for one blocking rule: which APIs to block, the error title, message and image to
 * show, a block percentage, a state, a whitelist of IPs, a random value, a rule id, an attributed
 * title and a web URL. Each field has a getter and setter except ruleID, which only has a setter,
 * and toString prints every field.
 */
package com.fsn.nykaa.firebase.firestore.model;

import java.util.ArrayList;

public class ApiPrioritizationModel {
    private ArrayList<String> apisToBlock;
    /**
     * The three error texts start as empty strings rather than null, so reading them before any
     * setter runs gives an empty value, not a null.
     */
    private String errorMessage = "", errorTitle = "", errorImageUrl = "";
    /**
     * The field is a boxed Boolean that starts false, but its getter and setter use primitive
     * boolean. It can only become null by reflection or direct field access, never through
     * setAppliesOnPriv.
     */
    private Boolean appliesOnPriv = false;
    /**
     * state and blockPercentage start at 0L, while randomValue below has no initializer, so
     * getRandomValue returns null until it is set.
     */
    private Long state = 0L, blockPercentage = 0L;
    /**
     * The list is raw, so its element type is not checked and callers must cast each element they
     * read.
     */
    private ArrayList whitelistIPs;
    private Long randomValue;
    private String ruleID;
    private String attributedTitle;

    public ArrayList<String> getApisToBlock() {
        return apisToBlock;
    }

    public void setApisToBlock(ArrayList<String> apisToBlock) {
        this.apisToBlock = apisToBlock;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorImageUrl() {
        return errorImageUrl;
    }

    public void setErrorImageUrl(String errorImageUrl) {
        this.errorImageUrl = errorImageUrl;
    }

    /**
     * Unboxes the Boolean field into a primitive boolean.
     */
    public boolean getAppliesOnPriv() {
        return appliesOnPriv;
    }

    public void setAppliesOnPriv(boolean appliesOnPriv) {
        this.appliesOnPriv = appliesOnPriv;
    }

    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    public Long getBlockPercentage() {
        return blockPercentage;
    }

    public void setBlockPercentage(Long blockPercentage) {
        this.blockPercentage = blockPercentage;
    }

    public ArrayList getWhitelistIPs() {
        return whitelistIPs;
    }

    public void setWhitelistIPs(ArrayList whitelistIPs) {
        this.whitelistIPs = whitelistIPs;
    }

    public Long getRandomValue() {
        return randomValue;
    }

    public void setRandomValue(Long randomValue) {
        this.randomValue = randomValue;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getAttributedTitle() {
        return attributedTitle;
    }

    public void setAttributedTitle(String attributedTitle) {
        this.attributedTitle = attributedTitle;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    /**
     * webURL is declared after its accessors, which Java allows, and it starts null.
     */
    private String webURL;


    /**
     * String fields are wrapped in single quotes, lists print through ArrayList.toString, and null
     * fields print as the text null.
     */
    @Override
    public String toString() {
        return "ApiPrioritizationModel{" +
                "errorMessage='" + errorMessage + '\'' +
                ", errorTitle='" + errorTitle + '\'' +
                ", errorImageUrl='" + errorImageUrl + '\'' +
                ", appliesOnPriv=" + appliesOnPriv +
                ", state=" + state +
                ", blockPercentage=" + blockPercentage +
                ", apisToBlock=" + apisToBlock +
                ", whitelistIPs=" + whitelistIPs +
                ", randomValue=" + randomValue +
                ", ruleID='" + ruleID + '\'' +
                ", attributedTitle='" + attributedTitle + '\'' +
                ", webURL='" + webURL + '\'' +
                '}';
    }
}
