// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdClicked();
    void onAdShow();
    void onAdSkip();
    void onAdDismiss();
}
