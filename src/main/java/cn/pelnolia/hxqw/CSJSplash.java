/*
 * Activity that fills its window with an empty FrameLayout, loads a splash ad for the unit id in
 * the splash_rit extra, and closes itself when the ad is skipped, dismissed or fails to load. The
 * ad is requested at the screen's pixel size and only shown into the container once loading
 * succeeds; the ad object is destroyed together with the activity.
 */
package cn.pelnolia.hxqw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

/**
 * 穿山甲聚合开屏广告: splash_rit 广告位, splash_type 101 启动 / 102 后台返回; 广告结束后回到游戏
 */
public class CSJSplash extends Activity {
    private static final String TAG = "CSJSplash";
    /**
     * Created in onCreate and used again by the load callback and by onDestroy.
     */
    private TTSplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        String rit = getIntent().getStringExtra("splash_rit");
        Log.i(TAG, "splash rit=" + rit + " type=" + getIntent().getStringExtra("splash_type"));
        mSplashAd = new TTSplashAd(this, rit);
        mSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "onAdSkip");
                // Skip and dismiss both finish the activity; without that the empty container
                // would stay in front of whatever started it.
                finish();
            }

            @Override
            public void onAdDismiss() {
                Log.i(TAG, "onAdDismiss");
                finish();
            }
        });
        // The requested image size is the full display in pixels, so the ad covers the whole
        // screen.
        mSplashAd.loadAd(new AdSlot.Builder().setImageAdSize(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels).build(), new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.i(TAG, "onSplashAdLoadFail " + adError);
                finish();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // Showing has to wait for this callback; the container is final so the anonymous
                // callback can use it.
                mSplashAd.showAd(container);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mSplashAd.destroy();
        super.onDestroy();
    }
}
