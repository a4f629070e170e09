/*
 * Guesses whether the app runs on an emulator by matching Build fingerprint, model, hardware,
 * product and manufacturer against strings that emulator images use.
 */
package cn.pelnolia.hxqw.uitls;

import android.content.Context;
import android.os.Build;

public class SecurityCheckUtil {
    // 模拟器返回 1, 真机返回 0
    public int check(Context context) {
        // One match is enough; e.g. a fingerprint beginning "generic" gives 1, which LaunchTest
        // sees sent as simulator:1.
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || Build.MANUFACTURER.contains("Genymotion");
        return emulator ? 1 : 0;
    }
}
