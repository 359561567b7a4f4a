/*
 * Carries the getAllDetails reply, which Moshi fills by field name: a list of ordered steps plus
 * the partner, page screen and step count, all kept as strings.
 */
package com.fsn.nykaa.credit.models.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllDetailsResponse {

    /**
     * Null when the key is absent; getOrderedStepsMapObject returns this same list, so changes a
     * caller makes to it also change this response.
     */
    private List<OrderedStepsMap> orderedStepsMap;
    private String creditPartner;
    private String pageScreen;
    /**
     * Kept as the text received, and nothing here compares it with the size of orderedStepsMap.
     */
    private String noOfSteps;


    public GetAllDetailsResponse() {}

    public String getCreditPartner() {
        return creditPartner;
    }

    public String getNoOfSteps() {
        return noOfSteps;
    }

    public List<OrderedStepsMap> getOrderedStepsMapObject() {
        return orderedStepsMap;
    }

    public String getPageScreen() {
        return pageScreen;
    }


    public void setCreditPartner(String creditPartner) {
        this.creditPartner = creditPartner;
    }

    public void setNoOfSteps(String noOfSteps) {
        this.noOfSteps = noOfSteps;
    }

    public void setOrderedStepsMap(ArrayList<OrderedStepsMap> orderedStepsMap) {
        this.orderedStepsMap = orderedStepsMap;
    }

    public void setPageScreen(String pageScreen) {
        this.pageScreen = pageScreen;
    }

}
