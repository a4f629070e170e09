// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

/**
 * Unlike the SDK, no video plays in the activity; any show not skipped grants the reward at once.
 */
public class TTRewardAd extends TTBaseAd {
    public TTRewardAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!take()) return;
        post(() -> {
            listener.onRewardedAdShow();
            if (viewer.equals("click")) listener.onRewardClick();
            if (viewer.equals("skip")) {
                listener.onSkippedVideo();
            } else {
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
            }
            listener.onRewardedAdClosed();
        });
    }
}
