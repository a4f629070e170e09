/*
 * Builds ad video options with the sound off: muted and at volume 0.
 */
package cn.pelnolia.hxqw.uitls;

import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionUtil {
    // 静音播放
    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0).build();
    }
}
