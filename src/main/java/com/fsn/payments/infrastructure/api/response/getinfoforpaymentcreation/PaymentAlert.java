package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import java.util.List;

/**
 * An alert on a payment mode (for some of its banks, or all): its status and message.
 */
public class PaymentAlert {

    private String mode;

    private int status;

    private List<String> bankName;

    private String message;

    public String getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getBankName() {
        return bankName;
    }

    public String getMessage() {
        return message;
    }


    public enum PaymentAlertStatus {
        Disable(0),
        Active(1),
        Warning(2),
        Hide(3);

        private final Integer status;

        PaymentAlertStatus(Integer status) {
            this.status = status;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
