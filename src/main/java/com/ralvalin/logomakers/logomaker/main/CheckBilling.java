/*
 * Queries in-app billing through IabHelper for three one-time products and two subscriptions, and
 * caches their store listings and ownership flags in shared preferences. onCreate opens two
 * preference stores, builds the helper and starts asynchronous setup. When setup succeeds, its
 * callback requests the inventory, and mGotInventoryListener writes the results. Listings and
 * boolean flags go to the default preference store, while the "purchase" and "rating123" markers
 * go to the "MY_PREFS_NAME" store. A failed setup, a failed query or a query already in progress
 * returns before anything is written, so the values saved on an earlier run stay in place.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralvalin.logomakers.logomaker.util.IabHelper;
import com.ralvalin.logomakers.logomaker.util.IabResult;
import com.ralvalin.logomakers.logomaker.util.Inventory;
import com.ralvalin.logomakers.logomaker.util.Purchase;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBilling {

    /**
     * Assigned in onCreate; both callbacks return early when it is null, so it must be set before
     * setup finishes.
     */
    IabHelper mHelper;
    /**
     * preferences is the default store that the inventory listener fills; prefs points at the same
     * "MY_PREFS_NAME" file as the editor field.
     */
    SharedPreferences preferences,prefs;
    /**
     * Editor on "MY_PREFS_NAME"; the listener reaches it as CheckBilling.this.editor because a
     * local editor of the same name shadows it there.
     */
    SharedPreferences.Editor editor;

    /**
     * The first two SKUs are queried as subscriptions and the other three as in-app items, as the
     * two lists in the inventory query show.
     */
    String SKU_MONTHLY_SUBS = "postermonth";
    String SKU_YEARLY_SUBS = "posteryear";
    String SKU_REMOVE_ADS = "com.ralvalin.logomakers.premium";
    String SKU_BLACKFRIDAY_DESIGNS = "com.ralvalin.logomakers.blackfridaydesigns";
    String SKU_SPORTS_DESIGNS = "com.ralvalin.logomakers.sportsdesigns";
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";


    /**
     * Called by the owner with a Context, not by the Android lifecycle, since this class is no
     * Activity. The stores must be opened before setup starts because the inventory listener
     * writes to them.
     */
    public void onCreate(Context context) {

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

        // compute your public key and store it in base64EncodedPublicKey
        mHelper = new IabHelper(context, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                try {
                    // Asks for details of the three in-app SKUs and the two subscription SKUs in
                    // one request. If another asynchronous operation is already running, the
                    // exception is only printed, the listener never runs and no preference is
                    // updated.
                    mHelper.queryInventoryAsync(true, Arrays.asList(SKU_REMOVE_ADS,SKU_BLACKFRIDAY_DESIGNS,SKU_SPORTS_DESIGNS), Arrays.asList(SKU_MONTHLY_SUBS,SKU_YEARLY_SUBS), mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                return;
            } else {
                Log.e("result", result.toString() + "");
                Log.e("inventory", inventory.toString() + "");
                Log.e("inventory detail", inventory.hasDetails(SKU_REMOVE_ADS) + "");
                // This local editor belongs to the default store, not to the field. All listing
                // and boolean writes below go through it and are committed after each SKU block
                // and again at the end.
                SharedPreferences.Editor editor = preferences.edit();
                // When the store returns no details for a SKU, its block is skipped, so the
                // previously saved price, title and description keys for that SKU stay as they
                // were.
                if (inventory.hasDetails(SKU_REMOVE_ADS)) {
                    Log.e("inventory type", inventory.getSkuDetails(SKU_REMOVE_ADS).getType() + "");
                    Log.e("inventory price", inventory.getSkuDetails(SKU_REMOVE_ADS).getPrice() + "");
                    Log.e("inventory CurrencyCode", inventory.getSkuDetails(SKU_REMOVE_ADS).getPriceCurrencyCode() + "");
                    Log.e("inventory Micros", inventory.getSkuDetails(SKU_REMOVE_ADS).getPriceAmountMicros() + "");
                    Log.e("inventory title", inventory.getSkuDetails(SKU_REMOVE_ADS).getTitle() + "");
                    Log.e("inventory description", inventory.getSkuDetails(SKU_REMOVE_ADS).getDescription() + "");
                    // The remove-ads item uses unprefixed keys ("price", "title" and so on); the
                    // other products use the prefixes bfd_, sed_, ms_ and ys_.
                    editor.putString("price", inventory.getSkuDetails(SKU_REMOVE_ADS).getPrice());
                    editor.putString("currencycode", inventory.getSkuDetails(SKU_REMOVE_ADS).getPriceCurrencyCode());
                    editor.putString("title", inventory.getSkuDetails(SKU_REMOVE_ADS).getTitle());
                    editor.putString("description", inventory.getSkuDetails(SKU_REMOVE_ADS).getDescription());
                    editor.commit();
                }

                Log.e("BFD inventory detail", inventory.hasDetails(SKU_BLACKFRIDAY_DESIGNS) + "");
                if (inventory.hasDetails(SKU_BLACKFRIDAY_DESIGNS)) {
                    Log.e("BFD inventory type", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getType() + "");
                    Log.e("BFD inventory price", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getPrice() + "");
                    Log.e("BFD CurrencyCode", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getPriceCurrencyCode() + "");
                    Log.e("BFD inventory Micros", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getPriceAmountMicros() + "");
                    Log.e("BFD inventory title", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getTitle() + "");
                    Log.e("BFD description", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getDescription() + "");
                    editor.putString("bfd_price", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getPrice());
                    editor.putString("bfd_currencycode", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getPriceCurrencyCode());
                    editor.putString("bfd_title", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getTitle());
                    editor.putString("bfd_description", inventory.getSkuDetails(SKU_BLACKFRIDAY_DESIGNS).getDescription());
                    editor.commit();
                }

                Log.e("SED inventory detail", inventory.hasDetails(SKU_SPORTS_DESIGNS) + "");
                if (inventory.hasDetails(SKU_SPORTS_DESIGNS)) {
                    Log.e("SED inventory type", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getType() + "");
                    Log.e("SED inventory price", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getPrice() + "");
                    Log.e("SED CurrencyCode", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getPriceCurrencyCode() + "");
                    Log.e("SED inventory Micros", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getPriceAmountMicros() + "");
                    Log.e("SED inventory title", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getTitle() + "");
                    Log.e("SED description", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getDescription() + "");
                    editor.putString("sed_price", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getPrice());
                    editor.putString("sed_currencycode", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getPriceCurrencyCode());
                    editor.putString("sed_title", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getTitle());
                    editor.putString("sed_description", inventory.getSkuDetails(SKU_SPORTS_DESIGNS).getDescription());
                    editor.commit();
                }

                Log.e("MS inventory detail", inventory.hasDetails(SKU_MONTHLY_SUBS) + "");
                // Fallback introductory price, kept only when the details JSON fails to parse.
                String author = "$4.99";
                if (inventory.hasDetails(SKU_MONTHLY_SUBS)) {
                    Log.e("MS SkuDetails", inventory.getSkuDetails(SKU_MONTHLY_SUBS).toString() + "");
                    Log.e("MS SkuDetails", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getJsonString() + "");
                    try {
                        JSONObject object = new JSONObject(inventory.getSkuDetails(SKU_MONTHLY_SUBS).getJsonString());
                        // optString returns an empty string when the key is absent, so a
                        // subscription with no introductory offer stores "" rather than "$4.99".
                        author = object.optString("introductoryPrice").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("MS inventory type", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getType() + "");
                    Log.e("MS inventory price", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getPrice() + "");
                    Log.e("MS introductoryPrice", author + "");
                    Log.e("MS CurrencyCode", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getPriceCurrencyCode() + "");
                    Log.e("MS inventory Micros", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getPriceAmountMicros() + "");
                    Log.e("MS inventory title", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getTitle() + "");
                    Log.e("MS description", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getDescription() + "");
                    editor.putString("ms_price", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getPrice());
                    editor.putString("ms_introductoryPrice", author);
                    editor.putString("ms_currencycode", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getPriceCurrencyCode());
                    editor.putString("ms_title", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getTitle());
                    editor.putString("ms_description", inventory.getSkuDetails(SKU_MONTHLY_SUBS).getDescription());
                    editor.commit();
                }

                Log.e("YS inventory detail", inventory.hasDetails(SKU_YEARLY_SUBS) + "");
                if (inventory.hasDetails(SKU_YEARLY_SUBS)) {
                    Log.e("YS SkuDetails", inventory.getSkuDetails(SKU_YEARLY_SUBS).toString() + "");
                    Log.e("YS SkuDetails", inventory.getSkuDetails(SKU_YEARLY_SUBS).getJsonString() + "");
                    String yearlyintroductoryPrice = "$4.99";
                    try {
                        JSONObject object = new JSONObject(inventory.getSkuDetails(SKU_YEARLY_SUBS).getJsonString());
                        // Same rule as the monthly block: no "introductoryPrice" field gives "",
                        // and only a JSONException keeps "$4.99".
                        yearlyintroductoryPrice = object.optString("introductoryPrice").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("YS inventory type", inventory.getSkuDetails(SKU_YEARLY_SUBS).getType() + "");
                    Log.e("YS inventory price", inventory.getSkuDetails(SKU_YEARLY_SUBS).getPrice() + "");
                    Log.e("YS introductoryPrice", yearlyintroductoryPrice + "");
                    Log.e("YS CurrencyCode", inventory.getSkuDetails(SKU_YEARLY_SUBS).getPriceCurrencyCode() + "");
                    Log.e("YS inventory Micros", inventory.getSkuDetails(SKU_YEARLY_SUBS).getPriceAmountMicros() + "");
                    Log.e("YS inventory title", inventory.getSkuDetails(SKU_YEARLY_SUBS).getTitle() + "");
                    Log.e("YS description", inventory.getSkuDetails(SKU_YEARLY_SUBS).getDescription() + "");
                    editor.putString("ys_price", inventory.getSkuDetails(SKU_YEARLY_SUBS).getPrice());
                    editor.putString("ys_introductoryPrice", yearlyintroductoryPrice);
                    editor.putString("ys_currencycode", inventory.getSkuDetails(SKU_YEARLY_SUBS).getPriceCurrencyCode());
                    editor.putString("ys_title", inventory.getSkuDetails(SKU_YEARLY_SUBS).getTitle());
                    editor.putString("ys_description", inventory.getSkuDetails(SKU_YEARLY_SUBS).getDescription());
                    editor.commit();
                }

                Purchase removeAdsPurchase = inventory.getPurchase(SKU_REMOVE_ADS);
                // The flag is true whenever the inventory holds a purchase for the SKU that
                // verifyDeveloperPayload accepts. With no purchase, the null check short-circuits
                // and the flag is false.
                Boolean isAdsDisabled = removeAdsPurchase != null && verifyDeveloperPayload(removeAdsPurchase);
                editor.putBoolean("isAdsDisabled", isAdsDisabled);
                if(isAdsDisabled){
                    // removeWatermark is only ever set true inside the purchase blocks, so any one
                    // owned product turns it on. It is reset to false only when none is owned.
                    editor.putBoolean("removeWatermark",isAdsDisabled);
                }

                // purchase markers live in the "MY_PREFS_NAME" preferences
                if(isAdsDisabled){
                    // These markers are committed right away to "MY_PREFS_NAME", independently of
                    // the default-store commit at the end.
                    CheckBilling.this.editor.putString("rating123","yes");
                    CheckBilling.this.editor.putString("purchase","yes");
                    CheckBilling.this.editor.commit();
                }

                Purchase blackfriday = inventory.getPurchase(SKU_BLACKFRIDAY_DESIGNS);
                Boolean isblackfriday = blackfriday != null && verifyDeveloperPayload(blackfriday);
                editor.putBoolean("isBFDPurchased", isblackfriday);
                if(isblackfriday){
                    editor.putBoolean("removeWatermark",isblackfriday);
                }

                Purchase sports = inventory.getPurchase(SKU_SPORTS_DESIGNS);
                Boolean issports = sports != null && verifyDeveloperPayload(sports);
                editor.putBoolean("isSEDPurchased", issports);
                if(issports){
                    editor.putBoolean("removeWatermark",issports);
                }
                Purchase subscription1 = inventory.getPurchase(SKU_MONTHLY_SUBS);
                // Computed after the three in-app flags, so the writes below override any false
                // values queued earlier on the same uncommitted editor, because the last put for a
                // key wins at commit.
                Boolean isMSauction = subscription1 != null && verifyDeveloperPayload(subscription1);
                editor.putBoolean("isMSPurchased", isMSauction);
                // An active monthly subscription grants every flag, including isHSDPurchased,
                // which has no SKU queried in this class.
                if (isMSauction) {
                    editor.putBoolean("removeWatermark", isMSauction);
                    editor.putBoolean("isAdsDisabled", isMSauction);
                    editor.putBoolean("isBFDPurchased", isMSauction);
                    editor.putBoolean("isHSDPurchased", isMSauction);
                    editor.putBoolean("isSEDPurchased", isMSauction);
                    CheckBilling.this.editor.putString("rating123", "yes");
                    CheckBilling.this.editor.putString("purchase", "yes");
                    CheckBilling.this.editor.commit();
                }

                Purchase subscription2 = inventory.getPurchase(SKU_YEARLY_SUBS);
                Boolean isYSauction = subscription2 != null && verifyDeveloperPayload(subscription2);
                editor.putBoolean("isYSPurchased", isYSauction);
                // Same grant as the monthly subscription. Owning either subscription, or both,
                // leaves every flag true.
                if (isYSauction) {
                    editor.putBoolean("removeWatermark", isYSauction);
                    editor.putBoolean("isAdsDisabled", isYSauction);
                    editor.putBoolean("isBFDPurchased", isYSauction);
                    editor.putBoolean("isHSDPurchased", isYSauction);
                    editor.putBoolean("isSEDPurchased", isYSauction);
                    CheckBilling.this.editor.putString("rating123", "yes");
                    CheckBilling.this.editor.putString("purchase", "yes");
                    CheckBilling.this.editor.commit();
                }

                // Example: with no purchases all five flags are false, so removeWatermark is
                // written false. With only the sports pack owned, it stays true from the sports
                // block.
                if (!isAdsDisabled && !isblackfriday && !issports && !isMSauction && !isYSauction) {
                    editor.putBoolean("removeWatermark", false);
                }

                // Final commit for the default store, flushing the ownership booleans written
                // since the last SKU-detail commit.
                editor.commit();

                // The one-time design packs do not count here. Only remove-ads or a subscription
                // keeps "purchase"; putString with null removes the key, while "rating123" is left
                // as it was.
                if(!isAdsDisabled && !isMSauction && !isYSauction) {
                    CheckBilling.this.editor.putString("purchase",null);
                    CheckBilling.this.editor.commit();
                }

            }

        }

    };

    String payload = "ANY_PAYLOAD_STRING";

    public boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

}
