// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * The activity is ignored: instead of playing a video there as the SDK does, callbacks fire at
 * once.
 */
public class TTFullVideoAd extends TTBaseAd {
    public TTFullVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        load(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!take()) return;
        post(() -> {
            listener.onFullVideoAdShow();
            if (viewer.equals("click")) listener.onFullVideoAdClick();
            if (viewer.equals("skip")) listener.onSkippedVideo();
            else listener.onVideoComplete();
            listener.onFullVideoAdClosed();
        });
    }
}
