/*
 * Exception type that can carry a MobileMappingAPIsResponse, which stays null unless assigned.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model;

public class MobileMappingAPIFailResponse extends Exception {

    public MobileMappingAPIsResponse response = null;
}
