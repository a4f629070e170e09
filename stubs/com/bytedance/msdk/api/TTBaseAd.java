// Stand-in for the ad mediation SDK (not served by any registry): called members only.
// Shared by the stand-in's ads: loads answer on the main looper, never inline; a unit id that is
// not all digits fails. A shown ad plays at once, as "viewer" says: watch, skip or click.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class TTBaseAd {
    /** The ad network that fills every ad: 1 (csj) unless a test sets another. */
    public static int platformId = 1;
    /** What the person in front of a shown ad does: "watch", "skip" or "click". */
    public static String viewer = "watch";

    protected final Context context;
    protected final String adUnitId;
    private boolean ready;

    protected TTBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    protected void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a load on the main looper: onLoad for a valid unit id, else onFail. */
    protected interface Failure { void fail(AdError error); }

    protected void load(Runnable onLoad, Failure onFail) {
        Log.i("TTMediationAdSdk", getClass().getSimpleName() + " load " + adUnitId);
        post(() -> {
            ready = adUnitId != null && adUnitId.matches("\\d+");
            if (ready) onLoad.run();
            else onFail.fail(new AdError(40006, "invalid ad unit id: " + adUnitId));
        });
    }

    /** Takes the loaded ad for a show; false when nothing is loaded. */
    protected boolean take() {
        boolean was = ready;
        ready = false;
        Log.i("TTMediationAdSdk", getClass().getSimpleName() + " show " + adUnitId + " ready=" + was);
        return was;
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "100";
    }

    public void destroy() {
        ready = false;
    }
}
