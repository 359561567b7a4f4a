/*
 * Exception type that can carry a LoginLinkApiResponse, which stays null unless assigned.
 */
package com.fsn.nykaa.authentication.loginbylink.model;

public class ApiResponseError extends Exception {
    public LoginLinkApiResponse response = null;
}
