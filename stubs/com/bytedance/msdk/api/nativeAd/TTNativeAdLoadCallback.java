// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoadedFial(AdError adError);
    void onAdLoaded(List<TTNativeAd> list);
}
