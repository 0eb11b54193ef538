// Stand-in for the Play in-app billing helper (IabHelper): the store can't be had here, so this
// answers unpaid. Setup succeeds; a query delivers an inventory with no item details and no
// purchases, unless a test added one with addTestPurchase. Never answers paid by itself.
package com.ralvalin.logomakers.logomaker.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    private static final Map<String, Purchase> testPurchases = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    /** For tests only; the app never calls it. The next queries report this purchase as owned. */
    public static void addTestPurchase(Purchase purchase) {
        testPurchases.put(purchase.getSku(), purchase);
    }

    /** For tests only; the app never calls it. Forgets the purchases tests added. */
    public static void clearTestPurchases() {
        testPurchases.clear();
    }

    public static String getResponseDesc(int code) {
        return code == BILLING_RESPONSE_RESULT_OK ? "0:OK" : code + ":Unknown";
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    /** Reports success later on the main thread. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /** Delivers, later on the main thread, the test purchases among the asked SKUs (none in the app). */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        final Map<String, Purchase> owned = new HashMap<>();
        List<String> skus = new ArrayList<>(itemSkus);
        skus.addAll(subsSkus);
        for (String sku : skus) {
            if (testPurchases.containsKey(sku)) {
                owned.put(sku, testPurchases.get(sku));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Inventory refresh successful."), new Inventory(owned));
            }
        });
    }
}
