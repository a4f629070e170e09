// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdView;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * Refresh time and close-button settings are ignored here, whereas the SDK applies them to its
 * banner.
 */
public class TTBannerViewAd extends TTBaseAd {
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setRefreshTime(int seconds) {}

    public void setAllowShowCloseBtn(boolean allow) {}

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        load(() -> {
            bannerView = new AdView(context, "AD " + adUnitId, () -> listener.onAdShow(), () -> listener.onAdClicked());
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }
}
