// Stand-in for UMeng analytics: the served SDK reports to UMeng's servers and needs a native module
// built for Android only, so here each call is logged under the tag "UMeng". Called members only.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
