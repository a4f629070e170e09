/*
 * Connects the Egret game's external interface to the TTMediationAdSdk mediation library for
 * reward video, interstitial, full-screen, banner and express ads. initEgretForTopon registers
 * named handlers that the game calls to set IDs, load, show and hide ads, and each ad's callbacks
 * report back through callExternalInterface events. Every load passes a config gate that waits to
 * run the real loader until the SDK config is available. During the activity's first-load phase,
 * load results chain from full-screen to express to interstitial to banner, and the banner's first
 * result clears that phase. Interstitial/full-screen reloads and banner/express reloads each use a
 * queue whose head entry is the next load, retried after fixed delays on failure.
 */
package cn.pelnolia.hxqw;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.pelnolia.hxqw.uitls.VideoOptionUtil;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * @desc 穿山甲聚合广告：激励视频、插屏、全屏、横幅、原生信息流广告的加载与展示
 */
public class CSJCollection{
    private static String TAG = "CSJCollection";
    /**
     * Activity used by almost every path here: its first-load flag, containers, resources, sound
     * and timing helpers. setGameActivity must therefore run before any loader or bridge handler
     * fires.
     */
    private MainActivity newMainActivity;
    // 广告调用模式（adCallMode）
    public String adLoadType = "";
    // isServerAd_add 传入 "1" 时为 false
    private boolean isServer = true;
    // 回调计数
    private int callBackCount = 0;
    private int callBackForFullAd = 0;
    /**
     * 广告
     */
    // 请求广告用户id
    private String userId = "user123";

    /**
     * 激励广告
     */
    // 激励视频完成观看次数
    private int rewardCount = 0;

    // rewardAdID: 激励视频ID
    private String rewardAdID = "";

    // isVideoComplete: 视频是否播放完成
    private boolean isVideoComplete = false;
    // rewardErrorCount: 激励广告加载失败次数
    private int rewardErrorCount = 0;
    // 激励广告加载状态
    private boolean rewardIsLoading = false;
    private int rewardFullCount = 0;
    // 激励广告加载是否失败
    private boolean rewardIsError = false;
    // 激励广告
    private TTRewardAd mRewardVideoAd;


    /**
     * 插屏广告
     */
    // interAdID : 插屏广告ID
    private String interAdID = "";

    // mInterstitialAd : 插屏广告
    private TTInterstitialAd mInterstitialAd = null;

    // interLoadIsError : 插屏加载是否失败
    private boolean interLoadIsError = false;

    /**
     * Wall-clock milliseconds of the latest interstitial load failure, set in
     * onInterstitialLoadFail.
     */
    private long interLoadErrorTime = 0;

    // interdErrorCount : 插屏广告加载失败次数
    private int interdErrorCount = 0;

    // isLoadInter : 是否正在加载插屏广告
    private boolean isLoadInter = true;

    // isFirstLoadInter : 是否是第一次加载插屏(init)
    private boolean isFirstLoadInter = true;

    private boolean isRewardForInter = false;

    // interLoadError : 插屏广告加载是否失败
    private boolean interLoadError = false;

    /**
     * 横幅广告
     */
    // bannerAdID : 横幅广告ID
    private String bannerAdID = "";

    private float bannerHeight = 40;

    private boolean bannerIsMain = true;

    // mainBannerAdID : 主界面横幅广告ID
    private String mainBannerAdID = "";
    // isBannerLoadError : 横幅广告是否加载失败
    private boolean isBannerLoadError = false;

    /**
     * Millisecond timestamp of the latest banner load result, success or failure. The hideBannerAd
     * handler turns it into elapsed seconds to choose between closing and hiding.
     */
    private long bannerTimeShow = 0;

    private long mainBannerTimeShow = 0;

    // isBannerLoading : 横幅广告是否在加载中
    private boolean isBannerLoading = true;
    // isBannerClose : 横幅广告是否关闭
    private boolean isBannerClose = false;

    /**
     * Second field of the latest non-empty showBannerAd argument, or the whole argument when it
     * has no ';'. It is sent as the last field of bannerAdShow.
     */
    private String bannerType = "";

    /**
     * 原生信息流广告
     */
    private long expressTimeShow = 0;
    private String expressAdID = "";// expressAdID: 广告位ID
    private boolean isLoadExpress = false;// isLoadExpress : 信息流广告是否在加载中
    private boolean isExpressClose = false;// isExpressClose : 信息流广告是否已关闭
    private boolean isShowExpress = false;// isShowExpress : 信息流广告是否在展示中

    /**
     * Type string from the latest non-empty showExpressAd call, sent as the last field of
     * expressAdShow.
     */
    private String expressType = "";

    private boolean isFirstLoadExpress = true;// isFirstLoadExpress : 是否是第一次加载原生信息流广告(init)

    // expressLoadError : 原生信息流加载是否失败
    private boolean expressLoadError = false;


    /**
     * 全屏广告
     */
    private String fullScreenAdID = "";
    /**
     * True after a full-screen load failure until a later load succeeds or an ad is shown. While
     * it is true, loadInterOrFull delays the next full-screen load instead of starting it at once.
     */
    private boolean fullLoadIsError = false;
    /**
     * Millisecond timestamp of the latest full-screen load failure.
     */
    private long fullLoadErrorTime = 0;
    /**
     * Failures since the last full-screen show. Up to 5 gives a 2000 ms retry delay in
     * loadInterOrFull, and from the sixth on the delay is 5000 ms.
     */
    private int fullErrorCount = 0;
    private boolean isFirstLoadFull = true;
    /**
     * Stops showFullScreenAd from queueing a second request while one is pending. It is set when a
     * load starts or when a close or video error queues the next load, and cleared by both load
     * callbacks.
     */
    private boolean isFullLoading = false;
    private boolean isRewardForFull = false;
    private boolean fullLoadError = false;
    private TTFullVideoAd mFullScreenAd;
    /**
     * Key under which rewardCount is passed to updateAdShowCount after each completed reward
     * video.
     */
    private String REWARD_COUNT = "rewardCount";
    private String FULL_COUNT = "fullCount";
    private String INTER_COUNT = "interCount";

    /**
     * Queue of pending interstitial/full-screen loads: 1 is the interstitial and any value above 1
     * is the full-screen ad. loadInterOrFull loads whatever is at index 0, and that entry stays
     * there until a success callback or a failure path removes it.
     */
    private ArrayList<Integer> interOrFullList = new ArrayList<Integer>();
    /**
     * Queue of pending banner/express reloads: 2 is the banner and 3 is the express ad, read at
     * index 0 by loadBannerOrExpress.
     */
    private ArrayList<Integer> bannerOrExpressList = new ArrayList<Integer>();


    /*********************************************************** 穿山甲 **************************************************************/
    private TTNativeAd atNatives;
    /**
     * Loader for express ads; the ad it returns is kept in atNatives. The full-screen first-load
     * callbacks treat null here as no express load started yet.
     */
    private TTUnifiedNativeAd mNativeAd;
    /**
     * Current banner loader, replaced on each loadBannerAd2 call. The interstitial first-load
     * callbacks treat null here as no banner load started yet.
     */
    private TTBannerViewAd mBannerView;
    private TTBannerViewAd mMainBannerView;
    /**
     * View taken from mBannerView and kept attached but hidden in the banner container between
     * shows, so showBannerAd and hideBannerAd only toggle its visibility.
     */
    private View bannerView = null;
    /**
     * Rendered express view, attached in onRenderSuccess. hideExpressAd and closeExpressAd detach
     * it by clearing the container without discarding the reference.
     */
    private View mExpressView;
    /**
     * Does no setup. setGameActivity, plus the ID setters or the sendADIDToNative handler, must
     * supply state before any load.
     */
    public CSJCollection() {
    }

    /**
     * Runs the express load once the SDK calls configLoad. loadExpressAd registers it only when
     * the config is not yet available.
     */
    private TTSettingConfigCallback ConfigCallback_list = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "ConfigCallback: config回调-信息流");
            loadListAd();
        }
    };

    /**
     * Every loadXxx wrapper has this shape: load now when TTMediationAdSdk already has its config,
     * otherwise register the matching callback so the real loader runs once config arrives.
     */
    private void loadExpressAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "loadAd: 当前config配置存在，直接加载广告-信息流");
            loadListAd();
        } else {
            Log.e(TAG, "loadAd: 当前config配置不存在，正在请求config配置....信息流");
            TTMediationAdSdk.registerConfigCallback(ConfigCallback_list);
        }
    }

    private TTSettingConfigCallback ConfigCallback_RewardAd = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "ConfigCallback: config回调-激励视频");
            loadRewardAd2();
        }
    };

    /**
     * Same config gate for the reward video. Retries from loadRewardForError and the reload after
     * each close both go through here.
     */
    private void loadRewardAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "loadAd: 当前config配置存在，直接加载广告-激励视频");
            loadRewardAd2();
        } else {
            Log.e(TAG, "loadAd: 当前config配置不存在，正在请求config配置....激励视频");
            TTMediationAdSdk.registerConfigCallback(ConfigCallback_RewardAd);
        }
    }

    private TTSettingConfigCallback ConfigCallback_Interst = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "ConfigCallback: config回调-插屏");
            loadInterAd2();
        }
    };

    /**
     * Config-gated entry to loadInterAd2. The retry queue, the first-load chain, the close
     * callback and showInterAd all reach the interstitial loader through here.
     */
    private void loadInterAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "loadAd: 当前config配置存在，直接加载广告-插屏");
            loadInterAd2();
        } else {
            Log.e(TAG, "loadAd: 当前config配置不存在，正在请求config配置....插屏");
            TTMediationAdSdk.registerConfigCallback(ConfigCallback_Interst);
        }
    }

    private TTSettingConfigCallback ConfigCallback_banner = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "ConfigCallback: config回调-banner");
            loadBannerAd2();
        }
    };

    /**
     * Config-gated entry to loadBannerAd2, reached through loadMainBannerAd.
     */
    private void loadBannerAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "loadAd: 当前config配置存在，直接加载广告-banner");
            loadBannerAd2();
        } else {
            Log.e(TAG, "loadAd: 当前config配置不存在，正在请求config配置....banner");
            TTMediationAdSdk.registerConfigCallback(ConfigCallback_banner);
        }
    }

    private TTSettingConfigCallback ConfigCallback_Full = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "ConfigCallback: config回调-全屏");
            loadFullScreenAd2();
        }
    };

    /**
     * Config-gated entry to loadFullScreenAd2, used by the full-screen bridge handler,
     * showFullScreenAd and loadInterOrFull.
     */
    private void loadFullScreenAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "loadAd: 当前config配置存在，直接加载广告-全屏");
            loadFullScreenAd2();
        } else {
            Log.e(TAG, "loadAd: 当前config配置不存在，正在请求config配置....全屏");
            TTMediationAdSdk.registerConfigCallback(ConfigCallback_Full);
        }
    }


    // TTRewardedAdListener
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {

        @Override
        public void onRewardedAdShow() {
            Log.i(TAG, "loadRewardAd:onRewardedAdShow");
        }

        @Override
        public void onRewardClick() {
            Log.i(TAG, "loadRewardAd:onRewardClick");
        }

        // Reports the outcome of one reward show to the game, then preloads the next reward ad and
        // restores sound.
        @Override
        public void onRewardedAdClosed() {
            Log.i(TAG ,"loadRewardAd:onRewardedAdClosed");
            callBackCount ++;

            // The ecpm and app ID string are read before the branch; only the completed branch
            // puts them into its payload.
            String ecpm = mRewardVideoAd.getPreEcpm();
            String appIDs = getAdString();
            // isVideoComplete is set by onVideoComplete or onRewardVerify and cleared by
            // onVideoError, onSkippedVideo and a load failure. It therefore reflects the last of
            // those events before the close.
            if (isVideoComplete) {
                Log.i(TAG, "loadRewardAd:onRewardedVideoAdClosed videoComplete");
                int platformId = mRewardVideoAd.getAdNetworkPlatformId();
                String adId = mRewardVideoAd.getAdNetworkRitId();
                Log.i(TAG, "loadRewardAd:PlatformId=" + platformId + " adId=" + adId);
                // Platform ids map to a name prefix: 1 is csj, 7 is ks and any other id is gdt.
                // The payload is name;0;adId;appIDs;ecpm, for example csj;0;R;A;E.
                if (platformId == 1){
                    MainActivity.nativeAndroid.callExternalInterface("videoComplete", "csj;0;" + adId + ";" + appIDs + ";" + ecpm);
                } else if (platformId == 7) {
                    MainActivity.nativeAndroid.callExternalInterface("videoComplete", "ks;0;" + adId + ";" + appIDs + ";" + ecpm);
                } else {
                    MainActivity.nativeAndroid.callExternalInterface("videoComplete", "gdt;0;" + adId + ";" + appIDs + ";" + ecpm);
                }
                // Cleared here so the next show does not start with a stale completion; the
                // completed count is then persisted through the activity.
                isVideoComplete = false;
                rewardCount = rewardCount + 1;
                newMainActivity.updateAdShowCount(REWARD_COUNT, rewardCount);
            } else {
                Log.i(TAG, "loadRewardAd:onRewardedVideoAdClosed videoClose");
                MainActivity.tToast.showLToast("未完成广告观看条件，不能获得奖励");
                MainActivity.nativeAndroid.callExternalInterface("videoClose", "");
            }
            // Runs on both branches. It records the show time used by the showVideo and
            // fullScreenAdShow throttles, preloads the next reward ad, and turns sound back on
            // after showRewardAd turned it off.
            newMainActivity.updateShowAdTime();
            loadRewardAd();
            newMainActivity.turnOnTheSound();
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "loadRewardAd:onVideoComplete");
            // 广告视频播放完成
            isVideoComplete = true;
        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "loadRewardAd:onVideoError");
            isVideoComplete = false;
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.i(TAG, "loadRewardAd:onRewardVerify");
            isVideoComplete = true;
        }

        @Override
        public void onSkippedVideo() {
            Log.i(TAG, "loadRewardAd:onSkippedVideo");
            isVideoComplete = false;
        }

    };

    // TTInterstitialAdListener
    private TTInterstitialAdListener mTTAdInterstitialListener = new TTInterstitialAdListener() {

        @Override
        public void onAdOpened() {
            Log.i(TAG ,"loadInterAd:onAdOpened");
        }

        // Sends InterAdComplete when the interstitial appears, with payload name;adId;ecpm. It
        // uses the same mapping as the reward close: 1 is csj, 7 is ks, any other id is gdt.
        @Override
        public void onInterstitialShow() {
            Log.i(TAG ,"loadInterAd:onInterstitialAdShow");

            String ecpm = mInterstitialAd.getPreEcpm();
            int platformId = mInterstitialAd.getAdNetworkPlatformId();
            String adId = mInterstitialAd.getAdNetworkRitId();
            // 广告出现
            Log.i(TAG, "loadInterAd:PlatformId=" + platformId + " adId=" + adId);
            if (platformId == 1){
                MainActivity.nativeAndroid.callExternalInterface("InterAdComplete", "csj;" + adId + ";" + ecpm);
            } else if (platformId == 7) {
                MainActivity.nativeAndroid.callExternalInterface("InterAdComplete", "ks;" + adId + ";" + ecpm);
            } else {
                MainActivity.nativeAndroid.callExternalInterface("InterAdComplete", "gdt;" + adId + ";" + ecpm);
            }
        }

        @Override
        public void onAdLeftApplication() {
            Log.i(TAG ,"loadInterAd:onAdLeftApplication");
        }

        @Override
        public void onInterstitialAdClick() {
            String ecpm = mInterstitialAd.getPreEcpm();
            Log.i(TAG ,"loadInterAd:onInterstitialAdClicked ecpm=" + ecpm);
            MainActivity.nativeAndroid.callExternalInterface("InterAdClick", ecpm);
        }

        // isLoadInter is set before loadInterAd so showInterAd does not queue a duplicate.
        // loadInterOrFull(true) then also starts whatever load heads the queue, without dropping
        // that entry.
        @Override
        public void onInterstitialClosed() {
            Log.i(TAG ,"loadInterAd:onInterstitialClosed");
            MainActivity.nativeAndroid.callExternalInterface("InterAdDismiss", "");
            isLoadInter = true;
            loadInterAd();
            loadInterOrFull(true);
        }
    };

    // TTAdBannerLoadCallBack
    private TTAdBannerLoadCallBack mTTAdBannerLoadCallBack = new TTAdBannerLoadCallBack() {

        // On a banner load failure, ends the first-load phase if it is still active, otherwise
        // notifies the game, then queues a banner retry.
        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.i(TAG , "loadBannerAd:onBannerFailed code=" + adError.code + ", msg=" + adError.message);
            isBannerLoadError = true;
            isBannerLoading = false;
            // The first banner result, success or failure, clears the activity's first-load flag.
            // That ends the first-load chain that the full-screen load starts.
            if(newMainActivity.getIsFirstLoad()) {
                newMainActivity.setIsFirstLoad(false);
            } else {
                MainActivity.nativeAndroid.callExternalInterface("BannerAdLoaded", "");
            }
            // For code 20001 only, any view the banner loader still returns is attached hidden, as
            // on success, so showBannerAd can display it.
            if (adError.code == 20001) {
                    if (mBannerView != null) {
                        bannerView = mBannerView.getBannerView(); //获取到返回的view;
                        if (bannerView != null){
                            if (bannerView.getParent() != null) {
                                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                            }
                            // Width is the full screen width in pixels and height is 80 dp
                            // converted by dip2px, for example 240 px at density 3.0.
                            newMainActivity.getmBannerContainer().addView(bannerView, new FrameLayout.LayoutParams(newMainActivity.getResources().getDisplayMetrics().widthPixels, dip2px(80)));
                            bannerView.setVisibility(View.GONE);
                        }

                    }

            }
            loadBannerTime();
            // Appends a banner entry, then loadBannerOrExpress(false) drops the head. With an
            // empty queue the new entry is dropped and nothing retries. With [2] queued by
            // closeBannerAd, the queue goes [2,2] then [2], and the banner reloads after 3000 ms.
            bannerOrExpressList.add(2);
            loadBannerOrExpress(false);
        }

        @Override
        public void onAdLoaded() {
            Log.i(TAG ,"loadBannerAd:onBannerLoaded");
            // isBannerClose is cleared so a later closeBannerAd can queue a reload again.
            isBannerClose = false;
            isBannerLoading = false;
            if(newMainActivity.getIsFirstLoad()) {
                newMainActivity.setIsFirstLoad(false);
            } else {
                MainActivity.nativeAndroid.callExternalInterface("BannerAdLoaded", "");
                MainActivity.nativeAndroid.callExternalInterface("BannerAdLoadedSuccess", "");
                // Outside the first-load phase the queue's head entry is removed, whatever its
                // value.
                if(bannerOrExpressList != null && bannerOrExpressList.size() > 0) {
                    bannerOrExpressList.remove(0);
                }
            }
            // The view is moved into the banner container, hidden, and any earlier parent is
            // detached first. Adding a view that already has a parent throws
            // IllegalStateException.
            if (mBannerView != null){
                bannerView = mBannerView.getBannerView(); //获取到返回的view;
                if (bannerView != null){
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                    newMainActivity.getmBannerContainer().addView(bannerView, new FrameLayout.LayoutParams(newMainActivity.getResources().getDisplayMetrics().widthPixels, dip2px(80)));
                    bannerView.setVisibility(View.GONE);
                }
            }
            // This is also the timestamp that the hideBannerAd handler measures against.
            loadBannerTime();
        }
    };

    // TTNativeExpressAdListener
    private TTNativeExpressAdListener mTTNativeExpressAdListener = new TTNativeExpressAdListener() {

        @Override
        public void onRenderFail(View view, String s, int i) {
            Log.i(TAG, "loadExpressView:onRenderFail=" + i + ", msg" + s);
        }

        @Override
        public void onRenderSuccess(float v, float v1) {
            Log.i(TAG ,"loadExpressView:onRenderSuccess");
            expressLoadError = false;
            // The rendered view is attached hidden, unless showExpressAd asked for it while it
            // loaded. Otherwise showExpressAd makes it visible.
            mExpressView = atNatives.getExpressView();
            newMainActivity.getmExpressContainer().addView(mExpressView);
            mExpressView.setVisibility(isShowExpress ? View.VISIBLE : View.GONE);
        }

        // The impression payload is name;adId;ecpm;expressType, with 3 mapped to gdt, 1 to csj and
        // any other id to ks.
        @Override
        public void onAdShow() {
            Log.i(TAG ,"loadExpressView:onAdImpressed");

            int platformId = atNatives.getAdNetworkPlatformId();
            String adId = atNatives.getAdNetworkRitId();
            String companyName = platformId == 3 ? "gdt" : (platformId == 1 ? "csj" : "ks");
            MainActivity.nativeAndroid.callExternalInterface("expressAdShow", companyName+";"+adId+";"+atNatives.getPreEcpm()+";"+expressType);
        }

        @Override
        public void onAdClick() {
            Log.i(TAG ,"loadExpressView:onAdClicked");
            MainActivity.nativeAndroid.callExternalInterface("expressClicked", ""+atNatives.getPreEcpm());
        }

    };

    // TTVideoListener
    private TTVideoListener mTTVideoListener = new TTVideoListener() {

        @Override
        public void onVideoStart() {
            Log.i(TAG ,"loadExpressView:onAdVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG ,"loadExpressView:onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Log.i(TAG ,"loadExpressView:onVideoResume");
        }

        @Override
        public void onVideoCompleted() {
            Log.i(TAG ,"loadExpressView:onVideoCompleted");
        }

        // Marks the express ad as failed; the flag clears again on the next successful render.
        @Override
        public void onVideoError(AdError adError) {
            Log.i(TAG, "loadExpressView:onVideoError="+adError.toString());
            expressLoadError = true;
        }
    };

    // TTFullVideoAdListener
    private TTFullVideoAdListener mTTFullVideoAdListener = new TTFullVideoAdListener() {

        @Override
        public void onFullVideoAdShow() {
            Log.i(TAG ,"loadFullScreenAd:onFullVideoAdShow");
            MainActivity.nativeAndroid.callExternalInterface("FullScreenShow", mFullScreenAd.getPreEcpm()+"");
        }

        @Override
        public void onFullVideoAdClick() {
            Log.i(TAG ,"loadFullScreenAd:onFullVideoAdClick");
            MainActivity.nativeAndroid.callExternalInterface("FullScreenClick", mFullScreenAd.getPreEcpm()+"");
        }

        // Reports the close as name;adId;appIDs;ecpm, then queues the next full-screen load. With
        // an empty queue, adding 2 and calling loadInterOrFull(true) starts that load at once,
        // because showFullScreenAd cleared fullLoadIsError when it showed the ad.
        @Override
        public void onFullVideoAdClosed() {
            Log.i(TAG ,"loadFullScreenAd:onFullVideoAdClosed");
            String appIDs = getAdString();
            int platformId = mFullScreenAd.getAdNetworkPlatformId();
            String adId = mFullScreenAd.getAdNetworkRitId();
            Log.i(TAG, "loadFullScreenAd:PlatformId=" + platformId + " adId=" + adId);
            String companyName = platformId == 3 ? "gdt" : (platformId == 1 ? "csj" : "ks");
            String ecpm = mFullScreenAd.getPreEcpm();
            MainActivity.nativeAndroid.callExternalInterface("FullScreenClose", companyName+";"+adId+";"+appIDs+";"+ecpm);
            callBackForFullAd ++;
            // isFullLoading is set before queueing so showFullScreenAd does not add a second entry
            // while this load runs.
            isFullLoading = true;
            interOrFullList.add(2);
            // Records the show time for the throttles and restores the sound that showFullScreenAd
            // turned off.
            newMainActivity.updateShowAdTime();
            newMainActivity.turnOnTheSound();
            loadInterOrFull(true);
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG ,"loadFullScreenAd:onVideoComplete");
        }

        // A playback error appends a full-screen entry, then loadInterOrFull(false) drops the
        // head, so the next pending request, if any, loads.
        @Override
        public void onVideoError() {
            Log.i(TAG ,"loadFullScreenAd:onInterstitialAdVideoError");
            isFullLoading = true;
            interOrFullList.add(2);
            loadInterOrFull(false);
        }

        @Override
        public void onSkippedVideo() {
            Log.i(TAG ,"loadFullScreenAd:onSkippedVideo");
        }
    };

    /**
     * 加载激励视频广告
     */
    private long loadTime;
    /**
     * Builds a new reward loader for rewardAdID and requests one ad. An empty ID returns before
     * any state change or notification.
     */
    private void loadRewardAd2() {
        if (rewardAdID.equals("")) {
            Log.i(TAG, "loadRewardAd:id is null");
            return;
        }
        Log.i(TAG, "loadRewardAd:id is null no");
        // Set before the request so showRewardAd does not schedule a second load while this one
        // runs; only onRewardVideoAdLoad clears it.
        rewardIsLoading = true;
        mRewardVideoAd = new TTRewardAd(newMainActivity, rewardAdID);
        int orientation = 2;
        // Playback is muted and the app volume option is 0.
        TTVideoOption option = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0).build();
        Map<String, String> customData = new HashMap<>();
        String strTime;
        // The same time string is sent as custom data under three network keys. If
        // getStringFromTime throws, the exception is logged and the request goes out with an empty
        // map.
        try {
            strTime = Adelegate.getStringFromTime();
            customData.put("pangle", strTime); //穿山甲
            customData.put("gdt", strTime); // 广点通
            customData.put("ks", strTime);  // 快手
            Log.d(TAG, "lxdlog strTime = " + strTime);
        } catch (Exception e) {
            Log.i("Exception",e.getMessage());
            e.getStackTrace();
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(option)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(userId)//用户id
                .setAdStyleType(1)//模板广告
                .setCustomData(customData)
                .setOrientation(orientation);//期望视频的播放方向：横屏
        mRewardVideoAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.i(TAG ,"loadRewardAd:onRewardedVideoAdFailed code=" + adError.code + ", msg=" + adError.message);
                isVideoComplete = false;
                MainActivity.nativeAndroid.callExternalInterface("RewardVideoAdLoaded", "");
                if (newMainActivity.getIsFirstLoad()) {
                    Log.i(TAG, "first loadExpressAd");
                    rewardIsError = true;
                }
                rewardErrorCount++;
                loadRewardForError();
            }

            @Override
            public void onRewardVideoAdLoad() {
                Log.i(TAG , "loadRewardAd:onRewardedVideoAdLoaded");
                MainActivity.nativeAndroid.callExternalInterface("RewardVideoAdLoaded", "");

                if (newMainActivity.getIsFirstLoad()) {
                    Log.i(TAG, "first loadExpressAd");
                    MainActivity.nativeAndroid.callExternalInterface("RewardLoadedTime", "0");
                } else {
                    int time = Long.valueOf(System.currentTimeMillis() - loadTime).intValue()/1000;
                    MainActivity.nativeAndroid.callExternalInterface("RewardLoadedTime", String.valueOf(time));
                }
                // Stamped on each success so the next success measures its interval from here.
                loadTime = System.currentTimeMillis();
                rewardIsLoading = false;
            }

            /**
             * 视频文件加载完成
             */
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG ,"loadRewardAd:onRewardVideoCached");
            }
        });

        // Sent once the request has been issued, before either load callback arrives.
        MainActivity.nativeAndroid.callExternalInterface("RewardVideoAdRequest", "");
    }

    // 显示激励广告
    public void showRewardAd(MainActivity activity){
        Log.i(TAG ,"showRewardAd:begin");
        // With no loader yet, a load starts only outside the first-load phase, and the game gets
        // no event in either case.
        if (mRewardVideoAd == null){
            if (!newMainActivity.getIsFirstLoad()){
                loadRewardAd();
            }
            return;
        }
        // When the ad is ready, the error count resets so later retries start at 2000 ms again;
        // the show is logged, sound is turned off, and the shared listener handles the outcome.
        if (mRewardVideoAd.isReady()) {
            callBackCount ++;
            rewardErrorCount = 0;
            adShowlogForCq(rewardAdID, 1);
            newMainActivity.turnOffTheSound();
            mRewardVideoAd.showRewardAd(activity, mTTRewardedAdListener);
        } else {
            Log.i(TAG, "showRewardAd:Not Loaded");
            MainActivity.nativeAndroid.callExternalInterface("videoClose", "");
            MainActivity.nativeAndroid.callExternalInterface("adLoading", "");
            // If a load is already in flight, the call just waits for it; otherwise a retry is
            // scheduled after 2000 or 5000 ms.
            if(rewardIsLoading) {
                return;
            }
            loadRewardForError();

        }
    }

    /**
     * 加载插屏广告
     */
    private void loadInterAd2() {
        // An empty ID sends InterAdDismiss so the game does not wait for an interstitial that
        // cannot load.
        if (interAdID.equals("")) {
            Log.i(TAG, "loadInterAd:id is null");
            MainActivity.nativeAndroid.callExternalInterface("InterAdDismiss", "");
            return;
        }
        Log.i(TAG , "loadInterAd:loadBegin");
        // isLoadInter stays true until a load callback clears it; showInterAd checks it to avoid
        // queueing a second request.
        isLoadInter = true;
        mInterstitialAd = new TTInterstitialAd(newMainActivity, interAdID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();

        // Uses the template style, the shared video option and a 600 by 600 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)//模板广告
                .setTTVideoOption(ttVideoOption)
                .setImageAdSize(600,600)
                .build();

        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                Log.i(TAG , "loadInterAd:onInterstitialAdLoaded");
                // In the first-load phase, the interstitial result starts the banner load if none
                // has begun. Later, the queue's head entry is removed whatever its value.
                if (newMainActivity.getIsFirstLoad()) {
                    if (mBannerView == null) {
                        loadMainBannerAd();
                    }
                } else {
                    if(interOrFullList != null && interOrFullList.size() > 0) {
                        interOrFullList.remove(0);
                    }
                }
                MainActivity.nativeAndroid.callExternalInterface("InterAdLoaded","");
                MainActivity.nativeAndroid.callExternalInterface("InterAdLoadedSuccess","");
                interLoadIsError = false;
                isLoadInter = false;
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.i(TAG , "loadInterAd:onInterstitialAdLoadFail code="+ adError.code + ", msg=" + adError.message);
                // The interstitial's own entry, if one is queued, moves to the tail, and the head
                // loads next. With [1] queued by showInterAd, the retry follows the back-off; a
                // full-screen request ahead of it loads first. With no 1 queued, nothing is
                // retried, and showInterAd may start a new load.
                if (interOrFullList.remove(Integer.valueOf(1))) {
                    interOrFullList.add(1);
                }
                MainActivity.nativeAndroid.callExternalInterface("InterAdLoaded", "");
                MainActivity.nativeAndroid.callExternalInterface("InterAdDismiss", "");
                interLoadIsError = true;
                isLoadInter = false;
                interLoadErrorTime = System.currentTimeMillis();
                interdErrorCount ++;
                if (newMainActivity.getIsFirstLoad()) {
                    if (mBannerView == null) {
                        loadMainBannerAd();
                    }
                } else {
                    loadInterOrFull(true);
                }
            }
        });

        // Tells the game a request went out. The interaction listener is then attached to the new
        // loader, because every call replaces mInterstitialAd.
        MainActivity.nativeAndroid.callExternalInterface("InterAdRequest","");

        //设置广告互动监听回调
        mInterstitialAd.setTTAdInterstitialListener(mTTAdInterstitialListener);

    }

    /**
     * Shows a ready interstitial; every other outcome sends InterAdDismiss at once so the game can
     * continue.
     */
    public void showInterAd(MainActivity activity) {
        // With no loader, a load starts only outside the first-load phase.
        if (mInterstitialAd == null) {
            if (!newMainActivity.getIsFirstLoad()) {
                loadInterAd();
            }
            MainActivity.nativeAndroid.callExternalInterface("InterAdDismiss", "");
            return;
        }
        // interdErrorCount resets on a show, so the next failures retry after 2000 ms again.
        if (mInterstitialAd.isReady()) {
            Log.i(TAG, "showInterAd:show");
            interdErrorCount = 0;
            adShowlogForCq(interAdID, 0);
            mInterstitialAd.showAd(activity);
            interLoadIsError = false;
        } else {
            MainActivity.nativeAndroid.callExternalInterface("InterAdDismiss", "");
            // isLoadInter blocks a second queue entry while a request is pending. Otherwise 1 is
            // appended and loadInterOrFull(true) loads the head: the new entry only when the queue
            // was empty, or an earlier pending request first.
            if(isLoadInter) {
                return;
            }
            isLoadInter = true;
            interOrFullList.add(1);
            loadInterOrFull(true);
        }
    }

    /**
     * 加载全屏广告
     */
    private void loadFullScreenAd2() {
        // An empty ID returns quietly; unlike the interstitial path, no event is sent.
        if (fullScreenAdID.equals("")) {
            Log.i(TAG, "loadFullScreenAd:id is null");
            return;
        }
        Log.i(TAG ,"loadFullScreenAd:loadBegin");
        isFullLoading = true;
        // Each call replaces mFullScreenAd with a new loader for fullScreenAdID, so earlier loader
        // references are dropped.
        mFullScreenAd = new TTFullVideoAd(newMainActivity, fullScreenAdID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(userId)//用户id
                .setOrientation(2);//期望视频的播放方向：横屏
        mFullScreenAd.loadFullAd(builder.build(), new TTFullVideoAdLoadCallback(){
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // In the first-load phase a failure still starts the express load if none exists,
                // so the first-load chain continues.
                Log.i(TAG , "loadFullScreenAd:onInterstitialAdLoadFail code="+ adError.code + ", msg=" + adError.message);
                if (newMainActivity.getIsFirstLoad()) {
                    if (mNativeAd != null) {
                        Log.d(TAG, "no first Load");
                    } else {
                        loadExpressAd();
                    }
                    isFirstLoadFull = false;
                }
                MainActivity.nativeAndroid.callExternalInterface("FullScreenAdLoaded", "");
                // The error flag and count make loadInterOrFull delay the next full-screen load.
                // Appending 2 and calling loadInterOrFull(false) drops the head: [2] from
                // showFullScreenAd becomes [2,2] then [2] and retries after 2000 ms, while an
                // empty queue stays empty with no retry.
                fullLoadIsError = true;
                isFullLoading = false;
                fullLoadErrorTime = System.currentTimeMillis();
                fullErrorCount ++;
                interOrFullList.add(2);
                loadInterOrFull(false);
            }

            @Override
            public void onFullVideoAdLoad() {
                Log.i(TAG ,"loadFullScreenAd:onInterstitialAdLoaded");
                // In the first-load phase a success also continues the chain to the express load.
                // Later, the queue's head entry is removed whatever its value.
                if (newMainActivity.getIsFirstLoad()) {
                    if (mNativeAd != null) {
                        Log.d(TAG, "no first Load");
                    } else {
                        loadExpressAd();
                    }
                    isFirstLoadFull = false;
                } else {
                    if (interOrFullList != null && interOrFullList.size() > 0) {
                        interOrFullList.remove(0);
                    }
                }
                // FullScreenAdLoadedSuccess carries the ecpm, while FullScreenAdLoaded carries
                // nothing, as it does on failure.
                String ecpm = mFullScreenAd.getPreEcpm();
                MainActivity.nativeAndroid.callExternalInterface("FullScreenAdLoaded", "");
                MainActivity.nativeAndroid.callExternalInterface("FullScreenAdLoadedSuccess", ecpm);
                fullLoadIsError = false;
                isFullLoading = false;
                // Outside the first load phase, the head was already removed above, so the next
                // entry loads as it stands. During that phase, the head is dropped here instead.
                if (interOrFullList != null && interOrFullList.size() > 0) {
                    loadInterOrFull(!newMainActivity.getIsFirstLoad());
                }
            }
            @Override
            public void onFullVideoCached() {
                Log.i(TAG ,"loadFullScreenAd:onFullVideoCached");
            }
        });
        MainActivity.nativeAndroid.callExternalInterface("FullScreenAdRequest", "");
    }

    /**
     * Shows a ready full-screen ad; otherwise it reports adLoading and queues a load, except in
     * the first-load phase.
     */
    public void showFullScreenAd(MainActivity activity) {
        if (mFullScreenAd == null) {
            if (!newMainActivity.getIsFirstLoad()) {
                loadFullScreenAd();
            }
            MainActivity.nativeAndroid.callExternalInterface("adLoading", "");
            return;
        }
        // The error count resets and the error flag clears, so the load queued after the close
        // starts without delay.
        if (mFullScreenAd.isReady()) {
            callBackForFullAd ++;
            fullErrorCount = 0;
            adShowlogForCq(fullScreenAdID, 0);
            newMainActivity.turnOffTheSound();
            mFullScreenAd.showFullAd(activity,mTTFullVideoAdListener);
            fullLoadIsError = false;
        } else {
            // In the first-load phase a not-ready ad returns silently and leaves loading to the
            // first-load chain.
            if(newMainActivity.getIsFirstLoad()) {
                return;
            }
            MainActivity.nativeAndroid.callExternalInterface("adLoading", "");
            // isFullLoading blocks a duplicate entry while a request is pending. Otherwise 2 is
            // appended and the head loads, which is the new entry only when the queue was empty.
            if(isFullLoading) {
                return;
            }
            isFullLoading = true;
            interOrFullList.add(2);
            loadInterOrFull(true);
        }
    }

    /**
     * 加载首页横幅广告
     */
    private void loadMainBannerAd() {
        // Every banner load, whether from the first-load chain, the retry queue or the bridge
        // handlers, passes through here to the config gate.
        Log.i(TAG , "loadBannerAd:loadMainBannerAd");
        loadBannerAd();
    }
    /**
     * Builds a new banner loader for bannerAdID. An empty ID returns without notifying the game,
     * and isBannerLoading keeps its previous value.
     */
    private void loadBannerAd2() {
        if(bannerAdID.equals("")) {
            Log.i(TAG , "loadBannerAd:id is null");
            return;
        }
        Log.i(TAG , "loadBannerAd:loadBegin");

        // Cleared by either load callback; closeBannerAd queues a reload only while this is false.
        isBannerLoading = true;
        mBannerView = new TTBannerViewAd(newMainActivity, bannerAdID);
        // Sets the SDK refresh interval to 30 and allows the close button. A user close clears the
        // whole banner container through onAdClosed.
        mBannerView.setRefreshTime(30);

        //设置广告互动监听回调
        mBannerView.setAllowShowCloseBtn(true);
        mBannerView.setTTAdBannerListener(new TTAdBannerListener() {

            // The impression payload is name;adId;ecpm;bannerType, where 3 is gdt, 1 is csj and
            // any other id is ks. Each impression is also passed to adShowlogForCq.
            @Override
            public void onAdShow() {
                Log.i(TAG ,"loadBannerAd:onAdShow");
                String companyName;
                if (mBannerView.getAdNetworkPlatformId() == 3) {
                    companyName = "gdt";
                } else if (mBannerView.getAdNetworkPlatformId() == 1) {
                    companyName = "csj";
                } else {
                    companyName = "ks";
                }
                MainActivity.nativeAndroid.callExternalInterface("bannerAdShow", companyName + ";" + mBannerView.getAdNetworkRitId() + ";" + mBannerView.getPreEcpm() + ";" + bannerType);
                adShowlogForCq(bannerAdID, 0);
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG ,"loadBannerAd:onAdClicked");
                MainActivity.nativeAndroid.callExternalInterface("bannerAdClick", ""+mBannerView.getPreEcpm());
            }

            @Override
            public void onAdOpened() {
                Log.i(TAG ,"loadBannerAd:onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG ,"loadBannerAd:onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG ,"loadBannerAd:onAdClosed");
                newMainActivity.getmBannerContainer().removeAllViews();
            }
        });
        // Requests a template banner with size type 6 and an image size of screen width by 60.
        int widthPx = newMainActivity.getResources().getDisplayMetrics().widthPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)//模板广告
                .setBannerSize(6)
                .setImageAdSize(widthPx,60)
                .build();
        // Results go to the shared mTTAdBannerLoadCallBack, which attaches the view hidden.
        mBannerView.loadAd(adSlot, mTTAdBannerLoadCallBack);
        MainActivity.nativeAndroid.callExternalInterface("BannerAdRequest", "");
    }

    /**
     * The type argument is split on ';': "home;top" stores top, "top" stores top, and null or
     * empty keeps the previous value.
     */
    public void showBannerAd(MainActivity activity, String bannerType) {
        Log.i(TAG ,"showBannerAd");
        if( bannerType != null && !bannerType.equals("")) {
            String[] strKeys = bannerType.split(";");
            if (strKeys.length > 1){
                this.bannerType = strKeys[1];
            } else {
                this.bannerType = bannerType;
            }
        }

        // There are three cases. An attached view is shown. A detached view is attached again and
        // shown. With no view yet, the container is cleared and a load starts.
        if(bannerView != null && bannerView.getParent() != null) {
            bannerView.setVisibility(View.VISIBLE);
        } else if(bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            newMainActivity.getmBannerContainer().addView(bannerView, new FrameLayout.LayoutParams(newMainActivity.getResources().getDisplayMetrics().widthPixels, dip2px( 80)));
            bannerView.setVisibility(View.VISIBLE);
        } else {
            // Clearing first removes any leftover views before the new load attaches its own.
            newMainActivity.getmBannerContainer().removeAllViews();
            loadBannerAd();
        }
    }

    public void hideBannerAd(MainActivity activity) {
        Log.i(TAG ,"hideBannerAd");
        // Only hides the view; it stays attached so the next showBannerAd displays it without a
        // reload.
        if(bannerView != null && bannerView.getParent() != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the banner view. It queues a banner reload with no delay only when no load is
     * pending, the first-load phase is over and the banner is not already closed.
     */
    public void closeBannerAd(MainActivity activity) {
        Log.i(TAG ,"closeBannerAd");
        if(bannerView != null) {
            newMainActivity.getmBannerContainer().removeView(bannerView);
        } else {
            newMainActivity.getmBannerContainer().removeAllViews();
        }
        // isBannerClose makes repeated closes queue only one reload until the next successful load
        // clears it.
        if(!isBannerLoading && !newMainActivity.getIsFirstLoad()) {
            if(!isBannerClose) {
                isBannerClose = true;
                bannerOrExpressList.add(2);
                // loadBannerOrExpress(true) keeps the head, so the banner loads at once when the
                // queue was empty; otherwise an earlier pending entry loads first.
                loadBannerOrExpress(true);
            }
        }
    }

    /**
     * 加载原生信息流广告
     */
    private void loadListAd() {
        // An empty ID returns without notifying the game, and isLoadExpress keeps its value.
        if (expressAdID.equals("")) {
            Log.i(TAG ,"loadExpressAd:id is null");
            return;
        }
        // Clearing the container first detaches the previous express view, so only the newly
        // rendered one is attached later.
        newMainActivity.getmExpressContainer().removeAllViews();
        isLoadExpress = true;

        Log.i(TAG , "loadExpressAd:loadBegin");
        int widthPx = newMainActivity.getResources().getDisplayMetrics().widthPixels;
        // The ad size is screen width by 88 dp, for example 264 px at density 3.0 (88 × 3 + 0.5 =
        // 264.5, truncated).
        int heightPx = dip2px(88);
        mNativeAd = new TTUnifiedNativeAd(newMainActivity, expressAdID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdmobNativeAdOptions adMobNativeAdOptions = new AdmobNativeAdOptions();
        adMobNativeAdOptions.setAdChoicesPlacement(1);
        adMobNativeAdOptions.setRequestMultipleImages(true);  // 可选
        adMobNativeAdOptions.setReturnUrlsForImageAssets(true); // 可选
        // One template ad is requested, with the shared video option and the native options above.
        AdSlot adSlot = new AdSlot.Builder().setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(adMobNativeAdOptions)
                .setAdStyleType(1)//模板广告
                .setImageAdSize(widthPx, heightPx)
                .setAdCount(1) //请求1条广告
                .build();
        mNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFial(AdError adError) {
                Log.i(TAG , "loadExpressAd:onNativeAdLoadFail");
                // In the first-load phase a failure continues the chain by starting the
                // interstitial load.
                if (newMainActivity.getIsFirstLoad()) {
                    Log.i(TAG, "first loadInterAd");
                    // During the first load phase, if an interstitial already exists, this returns
                    // early. It skips the notification and the retry queue below.
                    if (mInterstitialAd != null) {
                        isLoadExpress = false;
                        return;
                    }
                    loadInterAd();
                }
                MainActivity.nativeAndroid.callExternalInterface("ExpressAdLoaded", "");
                isLoadExpress = false;
                loadExpressTime();
                // Appends an express entry and drops the head: an empty queue stays empty, while
                // [3] from closeExpressAd retries the express load after 3000 ms.
                bannerOrExpressList.add(3);
                loadBannerOrExpress(false);
            }

            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // In the first-load phase a success starts the interstitial load if none exists.
                // Later, the queue's head entry is removed whatever its value.
                if (newMainActivity.getIsFirstLoad()) {
                    if (mInterstitialAd != null) {
                        Log.d(TAG , "no first Load");
                    } else {
                        loadInterAd();
                    }
                } else {
                    if(bannerOrExpressList != null && bannerOrExpressList.size() > 0) {
                        bannerOrExpressList.remove(0);
                    }
                }
                isLoadExpress = false;
                isExpressClose = false;
                // Only the first ad of the list is kept; an empty list would throw
                // IndexOutOfBoundsException here. The view is attached by the render callback, not
                // here.
                atNatives = list.get(0);
                loadExpressView();
                MainActivity.nativeAndroid.callExternalInterface("ExpressAdLoaded", "");
                MainActivity.nativeAndroid.callExternalInterface("ExpressAdLoadedSuccess","");
                // This is the load timestamp that the expressAdHide handler measures against.
                loadExpressTime();
            }
        });
        MainActivity.nativeAndroid.callExternalInterface("ExpressAdRequest", "");
    }

    /**
     * Attaches both listeners before render, so the render, impression, click and video events
     * reach this class.
     */
    private void loadExpressView() {
        Log.i(TAG ,"loadExpressView");
        if(atNatives != null) {
            atNatives.setTTNativeAdListener(mTTNativeExpressAdListener);
            atNatives.setTTVideoListener(mTTVideoListener);
            atNatives.render();
        }
    }

    /**
     * isShowExpress is set first so that a render finishing later shows the view.
     */
    public void showExpressAd(String expressType) {
        isShowExpress = true;
        if(expressType != null && !expressType.equals("")) {
            this.expressType = expressType;
        }
        // While a load runs, only the requested type is stored. isShowExpress, set above, shows
        // the ad once it is rendered.
        if (isLoadExpress) {
            return;
        }
        Log.i(TAG , "showExpressAd:begin");
        // An attached view is shown, and a view detached by hideExpressAd or closeExpressAd is
        // re-attached and shown. With no view, nothing happens and no load starts.
        if(mExpressView != null && mExpressView.getParent() != null) {
            mExpressView.setVisibility(View.VISIBLE);
        } else {
            Log.i(TAG ,"showExpressAd:ad is null");
            if(mExpressView != null && mExpressView.getParent() == null) {
                newMainActivity.getmExpressContainer().addView(mExpressView);
                mExpressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removing all views detaches mExpressView without discarding it, so showExpressAd can
     * re-attach it.
     */
    public void hideExpressAd() {
        Log.i(TAG ,"hideExpressAd");
        isShowExpress = false;
        newMainActivity.getmExpressContainer().removeAllViews();
    }

    /**
     * Like hideExpressAd, then it queues an express reload with zero delay, unless a load is
     * running or an earlier close already queued one. isExpressClose clears on the next successful
     * load.
     */
    public void closeExpressAd(MainActivity activity) {
        isShowExpress = false;
        Log.i(TAG ,"closeExpressAd");
        newMainActivity.getmExpressContainer().removeAllViews();
        if (!isLoadExpress && !isExpressClose) {
            isExpressClose = true;
            bannerOrExpressList.add(3);
            loadBannerOrExpress(true);
        }
    }

    /**
     * Converts dp to pixels as dp × density + 0.5, truncated; for example, 80 dp at density 2.75
     * gives 220.5, so 220.
     */
    public int dip2px(float dpValue) {
        final float scale = newMainActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 销毁所有广告
     */
    public void adDestroy() {
        // Destroys each loader that exists; only mBannerView is reset to null.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (mFullScreenAd != null) {
            mFullScreenAd.destroy();
        }
        if (mMainBannerView != null) {
            mMainBannerView.destroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        if (atNatives != null) {
            mNativeAd.destroy();
            atNatives.destroy();
        }
    }

    /**
     * Whole seconds since startTime; for example, a 4500 ms difference gives 4.
     */
    private int getTotalTime(long startTime) {
        return Long.valueOf(System.currentTimeMillis() - startTime).intValue() / 1000;
    }

    /**
     * 设置广告ID
     */
    public void setRewardAdID(String rewardAdID) { this.rewardAdID = rewardAdID; }
    /**
     * The setters only store an ID; the next load through the matching config gate uses it.
     */
    public void setInterAdID(String interAdID) {
        this.interAdID = interAdID;
    }
    public void setBannerAdID(String bannerAdID) {
        this.bannerAdID = bannerAdID;
    }
    public void setMainBannerAdID(String mainBannerAdID) {
        this.mainBannerAdID = mainBannerAdID;
    }
    public void setExpressAdID(String expressAdID) { this.expressAdID = expressAdID; }
    public void setFullScreenAdID(String fullScreenAdID) {
        this.fullScreenAdID = fullScreenAdID;
    }

    /**
     * 绑定 Activity
     */
    public void setGameActivity(MainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    /**
     * 首次加载广告 : 激励广告
     */
    public void topOnLoadReward() {
        // Public entry points that the bridge handlers call; each one goes through the matching
        // config gate.
        loadRewardAd();
    }

    /**
     * 首次加载广告 : 插屏广告
     */
    public void topOnLoadInter() {
        loadInterAd();
    }

    /**
     * 首次加载广告 : 横幅广告
     */
    public void topOnLoadBanner() {
        loadMainBannerAd();
    }

    /**
     * 首次加载广告 : 原生信息流广告
     */
    public void topOnLoadExpress() {
        loadExpressAd();
    }

    /**
     * 首次加载广告 : 全屏广告
     */
    public void topOnLoadFullScreen() {
        loadFullScreenAd();
    }

    private void adShowlogForCq(String adId, int adType) {
        // Forwards the show log only when the application reports isCQPack(). adType is 1 for the
        // reward video and 0 for every other kind.
        if(AFApplication.getInstance().isCQPack()){
            MainActivity.getInstance().adShowlogForCq(adId, adType);
        }
    }

    /**
     * 记录广告加载时间
     */
    private void loadExpressTime() {
        expressTimeShow = System.currentTimeMillis();
    }
    private void loadBannerTime() {
        bannerTimeShow = System.currentTimeMillis();
    }
    private void loadMainBannerTime() {
        mainBannerTimeShow = System.currentTimeMillis();
    }

    /**
     * 插屏/全屏广告加载异常处理
     */
    private void loadInterOrFull(boolean isRemove) {
        // isRemove false means the caller's own entry is finished, so the head is dropped before
        // the next one is read. true keeps the head, which is then loaded.
        testLog("loadInterOrFullForError:begin");
        if(!isRemove) {
            if(interOrFullList != null && interOrFullList.size() > 0) {
                interOrFullList.remove(0);
            }
        }
        if(interOrFullList != null && interOrFullList.size() > 0){
            testLog("loadInterOrFullForError:interOrFullList=" + interOrFullList);
            int type = interOrFullList.get(0);
            // Any value above 1 is treated as the full-screen ad.
            if(type > 1) {
                testLog("showFullScreenAd:fullLoadIsError=" + fullLoadIsError);
                // After a failure, the load waits 2000 ms for up to five errors and 5000 ms after
                // that, so the sixth consecutive failure waits 5000 ms. Without a failure it
                // starts at once.
                if (fullLoadIsError) {
                    // new Handler() binds to the calling thread's Looper, so this method must run
                    // on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            loadFullScreenAd();
                        }
                    }, fullErrorCount <= 5 ? 2000 : 5000);
                } else {
                    loadFullScreenAd();
                }
            } else {
                testLog("loadInterOrFull:Not Loaded; interLoadIsError="+ interLoadIsError);
                if(interLoadIsError) {
                    // The interstitial delay is chosen the same way from interdErrorCount: 2000 ms
                    // up to five failures, 5000 ms after that.
                    long loadTime = interdErrorCount <= 5 ? 2000 : 5000;
                    testLog("loadInterAd:loadTime="+loadTime);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            loadInterAd();
                        }
                    }, loadTime);
                } else {
                    testLog("loadInterOrFull:checkAdStatus");
                    loadInterAd();
                }
            }

        }
    }

    /**
     * Uses the same head rule as loadInterOrFull, but a failure path (isRemove false) waits 3000
     * ms while a close (true) loads with no delay. Values other than 2 and 3 do nothing.
     */
    private void loadBannerOrExpress(boolean isRemove) {
        Log.d(TAG, "loadBannerOrExpress:begin");
        if(!isRemove) {
            if(bannerOrExpressList != null && bannerOrExpressList.size() > 0) {
                bannerOrExpressList.remove(0);
            }
        }

        if(bannerOrExpressList != null && bannerOrExpressList.size() > 0){
            Log.d(TAG, "loadBannerOrExpress:bannerOrExpressList=" + bannerOrExpressList);
            Handler handler = new Handler();
            long loadTime = 3000;
            if (isRemove) {
                loadTime = 0;
            }
            int type = bannerOrExpressList.get(0);
            switch (type) {
                case 2:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMainBannerAd();
                        }
                    }, loadTime);
                    break;
                case 3:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadExpressAd();
                        }
                    }, loadTime);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 激励广告加载异常处理
     */
    private void loadRewardForError() {
        // Always delays the reload: 2000 ms while rewardErrorCount is at most 5, and 5000 ms from
        // the sixth failure. The count resets when showRewardAd shows an ad.
        testLog("loadRewardForError:begin");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                loadRewardAd();
            }
        }, rewardErrorCount <= 5 ? 2000 : 5000);
    }

    /**
     * 获取APPID
     */
    private String getAdString() {
        // Returns an empty string when getStringFromJni throws, so the payloads still carry an
        // empty appIDs field.
        String appIDs = "";
        try {
            appIDs = Adelegate.getStringFromJni();
        } catch (Exception e) {
            Log.i("Exception",e.getMessage());
            e.getStackTrace();
        }
        return appIDs;
    }

    /**
     * Accepts the message and does nothing with it, so the testLog calls produce no output.
     */
    private void testLog(String content){
    }


    /**
     * @desc egert 使用接口调用
     */
    public void initEgretForTopon(){
        // Each setExternalInterface call binds a name the game can call to a handler here. The
        // game receives results through the callExternalInterface events sent by the methods
        // above.
        MainActivity.nativeAndroid.setExternalInterface("loadRewardVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String value) {
                Log.i(TAG, "lxdlog createVideoAD and 11");
                Log.i(TAG ,"lxdlog createVideoAD and 11:" + value);
                // Expects userId;adId. For example, U;R stores U as the user ID, here and on the
                // activity, and loads R at once. A value with no ';', or an empty or null value,
                // only sends RewardVideoAdLoaded.
                if (value != null && !value.equals("")) {
                    String[] strKeys = value.split(";");
                    if (strKeys.length <= 1) {
                        Log.i(TAG, "lxdlog createVideoAD and 33");
                        MainActivity.nativeAndroid.callExternalInterface("RewardVideoAdLoaded", "");
                        return;
                    }
                    Log.i(TAG, "lxdlog createVideoAD and 22");

                    userId  = strKeys[0];
                    newMainActivity.setUserId(userId);
                    Log.i(TAG, "lxdlog createVideoAD and userId = "+userId);
                    String adId = strKeys[1];
                    setRewardAdID(adId);
                    topOnLoadReward();
                } else {
                    Log.e(TAG, "videoId is null");
                    MainActivity.nativeAndroid.callExternalInterface("RewardVideoAdLoaded", "");
                }
            }
        });
        // 播放视频
        MainActivity.nativeAndroid.setExternalInterface("showVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // The show time is updated before the check, so every call, accepted or not,
                // restarts the one-second window. A call within 1000 ms of the previous one gets
                // videoClose and adTouchOften instead of a show.
                int intervalTime = Long.valueOf(System.currentTimeMillis() - MainActivity.getInstance().getShowAdTime()).intValue();
                newMainActivity.updateShowAdTime();
                if (intervalTime < 1000) {
                    Log.i(TAG, "showRewardVideo: touch frequently");
                    MainActivity.nativeAndroid.callExternalInterface("videoClose", "");
                    MainActivity.nativeAndroid.callExternalInterface("adTouchOften", "");
                } else {
                    showRewardAd(newMainActivity);
                }
            }
        });

        // 插屏广告 加载
        MainActivity.nativeAndroid.setExternalInterface("createInterstitialAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String interstitialId) {
                // In the first-load phase the ID is only stored and InterAdLoaded is sent, because
                // the first-load chain starts the interstitial load; later, the load starts at
                // once.
                if (interstitialId != null && !interstitialId.equals("")) {
                    setInterAdID(interstitialId);
                    if (newMainActivity.getIsFirstLoad()) {
                        MainActivity.nativeAndroid.callExternalInterface("InterAdLoaded","");
                    } else {
                        topOnLoadInter();
                    }
                } else{
                    Log.e(TAG, "createInterstitialAd id is null");
                    MainActivity.nativeAndroid.callExternalInterface("InterAdLoaded", "");
                }
            }
        });

        // 显示插屏广告
        MainActivity.nativeAndroid.setExternalInterface("interAdStart", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String interstitialId) {
                Log.i(TAG ,"showInterAd:new");
                showInterAd(newMainActivity);
            }
        });

        // 横幅广告 加载
        MainActivity.nativeAndroid.setExternalInterface("createBannerAd", new INativePlayer.INativeInterface() {
            public void callback(String videoId) {
                if (videoId != null && !videoId.equals("")) {
                    // For A;B the first assignment is overwritten, so the banner ID becomes B; a
                    // value without ';' is used whole.
                    String[] strKeys = videoId.split(";");
                    if (strKeys.length > 1) {
                        bannerAdID = strKeys[0];
                        setBannerAdID(strKeys[1]);

                    } else {
                        bannerAdID = videoId;
                        setBannerAdID(bannerAdID);
                    }

                    // During the first-load phase only the ID is stored and BannerAdLoaded is
                    // sent; the banner load then comes from the interstitial's first-load
                    // callback.
                    if (MainActivity.getInstance().getIsFirstLoad()) {
                        MainActivity.nativeAndroid.callExternalInterface("BannerAdLoaded", "");
                    } else {
                        topOnLoadBanner();
                    }
                } else{
                    Log.e(TAG, "createBannerAd id is null");
                    MainActivity.nativeAndroid.callExternalInterface("BannerAdLoaded", "");
                }
            }
        });

        // 显示横幅广告
        MainActivity.nativeAndroid.setExternalInterface("bannerAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                Log.i(TAG ,"showBannerAd:new");
                showBannerAd(newMainActivity, s);
            }
        });

        // 隐藏横幅广告
        MainActivity.nativeAndroid.setExternalInterface("hideBannerAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Whole seconds since the last banner load result decide the action: more than 20
                // closes the banner and may queue a reload, while 20 or less only hides it. The
                // argument 1 skips both; any other value, including null or empty, takes the same
                // path.
                long currentTimeLong = System.currentTimeMillis();
                int bannerTime = Long.valueOf(currentTimeLong - bannerTimeShow).intValue()/1000;
                int mainBannerTime = Long.valueOf(currentTimeLong - mainBannerTimeShow).intValue()/1000;
                Log.i(TAG ,"hideBannerAd:new");
                if(s != null && !s.equals("")) {
                    if(!s.equals("1")) {
                        if (bannerTime > 20) {
                            closeBannerAd(newMainActivity);
                        } else {
                            hideBannerAd(newMainActivity);
                        }
                    }
                } else {
                    if (bannerTime > 20) {
                        closeBannerAd(newMainActivity);
                    } else {
                        hideBannerAd(newMainActivity);
                    }
                }
            }
        });


        // 全屏广告 加载
        MainActivity.nativeAndroid.setExternalInterface("fullScreenAdLoad", new INativePlayer.INativeInterface() {
            public void callback(String videoId) {
                // Unlike the interstitial, banner and express handlers, this one loads in every
                // phase, so during the first-load phase it starts the chain.
                if (videoId != null && !videoId.equals("")) {
                    setFullScreenAdID(videoId);
                    topOnLoadFullScreen();
                } else{
                    Log.e(TAG, "FullScreenAd id is null");
                    MainActivity.nativeAndroid.callExternalInterface("FullScreenAdLoaded", "");
                }
            }
        });

        // 显示全屏广告
        MainActivity.nativeAndroid.setExternalInterface("fullScreenAdShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Same one-second throttle as showVideo, but a rejected call sends no event.
                int intervalTime = Long.valueOf(System.currentTimeMillis() - MainActivity.getInstance().getShowAdTime()).intValue();
                newMainActivity.updateShowAdTime();
                if (intervalTime < 1000) {
                    Log.i(TAG, "showFullScreenAd: touch frequently");
                } else {
                    showFullScreenAd(newMainActivity);
                }
            }
        });


        // 原生信息流广告 加载
        MainActivity.nativeAndroid.setExternalInterface("expressAdLoad", new INativePlayer.INativeInterface() {
            public void callback(String videoId) {
                Log.i(TAG, "lxdlog expressAdLoad creatxxl");
                if (videoId != null && !videoId.equals("")) {
                    Log.i(TAG, "lxdlog expressAdLoad 22");
                    setExpressAdID(videoId);
                    // During the first-load phase only the ID is stored and ExpressAdLoaded is
                    // sent; the express load then comes from the full-screen first-load callback.
                    if (newMainActivity.getIsFirstLoad()) {
                        Log.i(TAG, "lxdlog expressAdLoad 33");
                        MainActivity.nativeAndroid.callExternalInterface("ExpressAdLoaded","");
                    } else {
                        Log.i(TAG, "lxdlog expressAdLoad 44");
                        topOnLoadExpress();
                    }
                } else{
                    Log.e(TAG, "ExpressAd id is null");
                    MainActivity.nativeAndroid.callExternalInterface("ExpressAdLoaded", "");
                }
            }
        });

        // 显示原生信息流广告
        MainActivity.nativeAndroid.setExternalInterface("expressAdShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                Log.i(TAG ,"showExpressAd:new");
                showExpressAd(s);
            }
        });

        // 隐藏原生信息流广告
        MainActivity.nativeAndroid.setExternalInterface("expressAdHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                long currentTimeLong = System.currentTimeMillis();
                // More than 20 seconds since the last express load result closes the ad and may
                // queue a reload; otherwise it only hides. For example, 25 seconds closes and 20
                // seconds hides.
                int intervalTime = Long.valueOf(currentTimeLong - expressTimeShow).intValue()/1000;
                Log.i(TAG ,"expressAdHide:new");
                if (intervalTime > 20) {
                    closeExpressAd(newMainActivity);
                } else {
                    hideExpressAd();
                }
            }
        });




        /**
         * 广告调用模式
         */
        MainActivity.nativeAndroid.setExternalInterface("adCallMode", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String callMode) {
                // A non-empty mode replaces adLoadType; null or empty leaves it unchanged.
                if (callMode != null && !callMode.equals("")) {
                    adLoadType = callMode;
                    Log.i("ywj", "videoType=" + adLoadType);
                }
            }
        });

        /**
         * 牵引次数
         */
        MainActivity.nativeAndroid.setExternalInterface("adStartCount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String adStartCount) {
                // This handler and the six after it take no action for any input.
                if (adStartCount != null && !adStartCount.equals("")) {

                }
            }
        });

        /**
         * 激励广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("rewardIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String rewardId) {
                if (rewardId != null && !rewardId.equals("")) {

                }
            }
        });

        /**
         * 插屏广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("interIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String interId) {
                if (interId != null && !interId.equals("")) {

                }
            }
        });

        /**
         * banner广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("bannerIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String bannerId) {
                if (bannerId != null && !bannerId.equals("")) {

                }
            }
        });

        /**
         * 全屏广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("fullscreenIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String fullScreenId) {
                if (fullScreenId != null && !fullScreenId.equals("")) {

                }
            }
        });

        /**
         * 信息流广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("expressIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String expressId) {
                if (expressId != null && !expressId.equals("")) {

                }
            }
        });

        /**
         * 开屏广告ID
         */
        MainActivity.nativeAndroid.setExternalInterface("splashIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String splashId) {
                if (splashId != null && !splashId.equals("")) {

                }
            }
        });

        /**
         * 广告IDs 发送 native
         */
        MainActivity.nativeAndroid.setExternalInterface("sendADIDToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String adIdStr) {
                Log.i(TAG, "adid list = " + adIdStr);
                // split takes a regular expression, so the pipe must be escaped; the limit -1 keeps
                // empty trailing fields. The field order is express|banner|inter|reward|splash|full.
                // Fewer than six fields throws ArrayIndexOutOfBoundsException, and a null value
                // throws NullPointerException.
                String[] strKeys = adIdStr.split("\\|", -1);
                expressAdID = strKeys[0]; // 信息流广告位
                bannerAdID = strKeys[1];
                interAdID = strKeys[2];
                rewardAdID = strKeys[3];  // 激励广告位

                String splashAdID = strKeys[4];
                newMainActivity.setSplashAdID(splashAdID); // 开屏广告位

                fullScreenAdID = strKeys[5];
                // A banner field of the form M;B sets mainBannerAdID to M and the banner ID to B;
                // without ';' the field is used as the banner ID as it is.
                String[] strKeys2 = bannerAdID.split(";");
                if (strKeys2.length > 1) {
                    bannerAdID = strKeys2[0]; // 主界面横幅广告位
                    setMainBannerAdID(bannerAdID);
                    setBannerAdID(strKeys2[1]); // 横幅广告位

                } else {
                    setBannerAdID(bannerAdID);
                }
                newMainActivity.updateSplashAdID(splashAdID);
            }
        });

        /**
         * 设置 isServer 标记
         */
        MainActivity.nativeAndroid.setExternalInterface("isServerAd_add", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String isTestStr) {
                // 1 clears isServer, any other non-empty value sets it, and null or empty leaves
                // it unchanged.
                if (isTestStr != null && !isTestStr.equals("")) {
                    if (isTestStr.equals("1")){
                        isServer = false;
                    } else
                        isServer = true;
                }
            }
        });

    }
}
