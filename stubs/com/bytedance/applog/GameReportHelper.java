// Stand-in for the AppLog analytics SDK (not served by any registry): logs each call under its tag.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "register " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i(AppLog.TAG, "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel
                + " " + currency + amount + " " + success);
    }
}
