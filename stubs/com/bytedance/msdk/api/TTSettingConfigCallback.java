// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
