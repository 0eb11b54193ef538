// Stand-in for the Play in-app billing helper's Inventory: the store can't be had here, so it holds
// no item details, and no purchases but those a test added (IabHelper.addTestPurchase).
package com.ralvalin.logomakers.logomaker.util;

import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public boolean hasDetails(String sku) {
        return false;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory" + purchases.keySet();
    }
}
