// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    public void setAdChoicesPlacement(int placement) {}
    public void setRequestMultipleImages(boolean multiple) {}
    public void setReturnUrlsForImageAssets(boolean urls) {}
}
