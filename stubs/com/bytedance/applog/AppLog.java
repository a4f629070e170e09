// Stand-in for the AppLog analytics SDK (not served by any registry): logs each call under its tag.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " channel=" + config.channel + " appName=" + config.appName);
    }

    public static void onEvent(String event, String value) {
        Log.i(TAG, "onEvent " + event + " " + value);
    }
}
