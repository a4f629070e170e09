// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

import java.util.Collections;

public class TTUnifiedNativeAd extends TTBaseAd {
    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        load(() -> callback.onAdLoaded(Collections.singletonList(new TTNativeAd(context, adUnitId))),
                callback::onAdLoadedFial);
    }
}
