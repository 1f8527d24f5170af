// Stand-in for ByteDance's conversion (ad) SDK event reporting: it sends nothing and logs each event.
package com.bytedance.ads.convert.event;

import android.util.Log;

import com.bytedance.ads.convert.BDConvert;

import org.json.JSONObject;

public class ConvertReportHelper {

    public static void onEventRegister(String type, boolean isSuccess) {
        Log.i(BDConvert.TAG, "onEventRegister " + type + ", " + isSuccess);
    }

    public static void onEventPurchase(String type, String productId, String productName, int amount, String msg, String category, boolean isSuccess, int level) {
        Log.i(BDConvert.TAG, "onEventPurchase " + type + ", " + productId + ", " + productName + ", " + amount + ", " + msg + ", " + category + ", " + isSuccess + ", " + level);
    }

    public static void onEventV3(String eventName, JSONObject params) {
        Log.i(BDConvert.TAG, "onEventV3 " + eventName + ", " + params);
    }
}
