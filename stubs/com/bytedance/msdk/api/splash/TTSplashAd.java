// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdView;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * Unlike the SDK's timed splash, skip or dismiss is reported right after the view is added.
 */
public class TTSplashAd extends TTBaseAd {
    private TTSplashAdListener listener;

    public TTSplashAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!take()) return;
        container.addView(new AdView(context, "AD " + adUnitId, null, () -> listener.onAdClicked()));
        post(() -> {
            listener.onAdShow();
            if (viewer.equals("click")) listener.onAdClicked();
            if (viewer.equals("skip")) listener.onAdSkip();
            else listener.onAdDismiss();
        });
    }
}
