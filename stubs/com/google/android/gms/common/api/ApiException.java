/*
 * A plain stand-in for Google's com.google.android.gms.common.api.ApiException (Play services),
 * which is not served or rebuilt here: a failed call with its status code. Google's takes a Status;
 * this one takes the code alone.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
