// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);
    void onAdLoaded();
}
