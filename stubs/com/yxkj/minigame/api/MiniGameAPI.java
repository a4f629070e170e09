// Stand-in for the MiniGameAPI reporting SDK (not served by any registry): logs each call under its tag.
package com.yxkj.minigame.api;

import android.content.Context;
import android.util.Log;

public class MiniGameAPI {
    private static final String TAG = "MiniGameAPI";
    private static final MiniGameAPI instance = new MiniGameAPI();

    public static MiniGameAPI getInstance() {
        return instance;
    }

    public void register(Context context, String openId, String nickname, int sex) {
        Log.i(TAG, "register " + openId + " " + nickname + " " + sex);
    }

    public void login(Context context, String openId, String nickname) {
        Log.i(TAG, "login " + openId + " " + nickname);
    }

    public void adClick(Context context, String openId, String nickname, String type) {
        Log.i(TAG, "adClick " + openId + " " + nickname + " " + type);
    }
}
