/*
 * Keeps a static reference to the running Application and, on create, reads the Umeng channel, the
 * Umeng app key and three boolean pack flags from the manifest meta-data into fields that other
 * code reads through getInstance(). initUM and sendEvent rely on those stored values, so they only
 * carry the manifest's values once onCreate has run.
 */
package cn.pelnolia.hxqw;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AFApplication extends Application {
    private static final String TAG = "AFApplication";
    private static AFApplication instance;

    public String channelID = "";
    private String umAppKey = "";
    boolean cqPack, zjPack, fyCyzx;

    public static AFApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without meta-data leaves metaData null; an empty Bundle makes each lookup
            // fall back to its default, "" for strings and false for the flags.
            Bundle meta = info.metaData != null ? info.metaData : new Bundle();
            channelID = meta.getString("UMENG_CHANNEL", "");
            umAppKey = meta.getString("UMENG_APPKEY", "");
            cqPack = meta.getBoolean("CQ_PACK");
            zjPack = meta.getBoolean("ZJ_PACK");
            fyCyzx = meta.getBoolean("FY_CYZX");
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure the fields keep their initial values: empty strings and false.
            Log.e(TAG, "meta-data: " + e);
        }
    }

    public String getChannelID() {
        return channelID;
    }

    public boolean isCQPack() {
        return cqPack;
    }

    public boolean isZJPack() {
        return zjPack;
    }

    public boolean isFY_CYZX() {
        return fyCyzx;
    }

    // 友盟统计初始化
    public void initUM() {
        // Key and channel are the meta-data values read in onCreate, or empty strings if the
        // manifest lacked them.
        UMConfigure.init(this, umAppKey, channelID, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    // 事件上报: strings[0] 事件, strings[1] 标签
    public void sendEvent(String[] strings) {
        // Elements past the second are ignored, e.g. {"level_up", "5", "x"} reports event level_up
        // with label 5.
        if (strings.length > 1) {
            MobclickAgent.onEvent(this, strings[0], strings[1]);
        } else {
            MobclickAgent.onEvent(this, strings[0]);
        }
    }
}
