// Stand-in for the Tuia ad SDK (not served by any registry): called members only.
package com.mediamain.android.view.interfaces;

public interface FoxListener {
    void onReceiveAd();
    void onFailedToReceiveAd(int code, String msg);
    void onLoadFailed();
    void onCloseClick();
    void onAdClick();
    void onAdExposure();
    void onAdActivityClose(String s);
}
