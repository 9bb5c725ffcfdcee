package com.velrania.pay.base.enums;

/** Payment errors, each reported through a listener's message as its code. */
public enum PayErrorType {
    PAYMENT_CANCELLED("payment_cancelled");

    private final String code;

    PayErrorType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
