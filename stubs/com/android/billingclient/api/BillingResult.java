// Stand-in for the Play Billing library's BillingResult: a response code and its message.
package com.android.billingclient.api;

public final class BillingResult {
    private final int code;
    private final String message;

    public BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The response code: 0 is OK, 1 is user cancelled, 8 is item not owned. */
    public int b() {
        return code;
    }

    /** The debug message. */
    public String a() {
        return message;
    }

    @Override
    public String toString() {
        return "BillingResult{code=" + code + ", message=" + message + "}";
    }
}
