// Stand-in for the Play in-app billing helper's Purchase: the store can't be had here, so the app
// never gets one; only tests make them (for IabHelper.addTestPurchase).
package com.ralvalin.logomakers.logomaker.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /** The test purchases carry no payload. */
    public String getDeveloperPayload() {
        return "";
    }
}
