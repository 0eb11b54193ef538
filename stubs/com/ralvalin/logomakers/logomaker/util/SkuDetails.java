// Stand-in for the Play in-app billing helper's SkuDetails: the store can't be had here, so there
// are never any item details (Inventory.hasDetails is false); this is only what CheckBilling reads.
package com.ralvalin.logomakers.logomaker.util;

public interface SkuDetails {
    String getType();

    String getPrice();

    String getPriceCurrencyCode();

    long getPriceAmountMicros();

    String getTitle();

    String getDescription();

    String getJsonString();
}
