// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onRenderFail(View view, String msg, int code);
    void onRenderSuccess(float width, float height);
    void onAdShow();
    void onAdClick();
}
