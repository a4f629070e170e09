// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();
    void onAdClicked();
    void onAdOpened();
    void onAdLeftApplication();
    void onAdClosed();
}
