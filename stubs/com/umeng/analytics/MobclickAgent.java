// Stand-in for UMeng analytics: the served SDK reports to UMeng's servers and needs a native module
// built for Android only, so here each call is logged under the tag "UMeng". Called members only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("UMeng", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("UMeng", "onEvent " + eventId + " label=" + label);
    }
}
