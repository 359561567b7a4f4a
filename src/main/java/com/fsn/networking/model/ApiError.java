package com.fsn.networking.model;

import com.fsn.networking.callback.model.Error;

/**
 * The error of a failed API call, read from the error body or made from the failure.
 */
public class ApiError implements Error {

    private String code;
    private String title;
    private String message;

    @Override
    public String getCode() {
        return code;
    }

    public ApiError setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public ApiError setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public ApiError setMessage(String message) {
        this.message = message;
        return this;
    }
}
