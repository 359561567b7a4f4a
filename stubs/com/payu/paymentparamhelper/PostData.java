package com.payu.paymentparamhelper;

// Stand-in for the gateway SDK's PostData (no registry serves the SDK).

/**
 * The outcome of building a payment post: code 0 with the post string as result, or an error
 * code with its message as result.
 */
public class PostData {

    private int code;
    private String status;
    private String result;

    public PostData() {
    }

    public PostData(int code, String status, String result) {
        this.code = code;
        this.status = status;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
