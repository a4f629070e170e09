// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * The activity is ignored: unlike the SDK, which displays the ad there, callbacks fire at once.
 */
public class TTInterstitialAd extends TTBaseAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!take()) return;
        post(() -> {
            listener.onInterstitialShow();
            if (viewer.equals("click")) listener.onInterstitialAdClick();
            listener.onInterstitialClosed();
        });
    }
}
