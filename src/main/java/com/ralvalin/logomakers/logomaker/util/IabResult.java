/*
 * Pairs an in-app billing response code with a readable message, and only code 0 counts as
 * success. A non-blank message gets IabHelper's description appended as "message (response:
 * description)"; a blank or null one is replaced by that description.
 */
package com.ralvalin.logomakers.logomaker.util;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        if (message != null && message.trim().length() != 0) {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        } else {
            mMessage = IabHelper.getResponseDesc(response);
        }
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "In App Purchase: " + getMessage();
    }

}
