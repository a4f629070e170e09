// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdView;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * The video listener is dropped here, so no video events arrive, unlike the SDK's video ads.
 */
public class TTNativeAd extends TTBaseAd {
    private TTNativeExpressAdListener listener;
    private View expressView;

    TTNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener videoListener) {}

    public void render() {
        post(() -> {
            expressView = new AdView(context, "AD " + adUnitId, () -> listener.onAdShow(), () -> listener.onAdClick());
            listener.onRenderSuccess(-1, -2);
        });
    }

    public View getExpressView() {
        return expressView;
    }
}
