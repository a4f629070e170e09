// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onAdOpened();
    void onInterstitialShow();
    void onAdLeftApplication();
    void onInterstitialAdClick();
    void onInterstitialClosed();
}
