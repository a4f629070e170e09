/*
 * Ad tests that launch MainActivity and drive it through the game bridge, checking the
 * "name:value" messages it sends back, the splash id it stores in preferences, the views in its ad
 * containers and its log lines. Static fields on TTBaseAd set which platform serves an ad and
 * whether the viewer watches, skips or clicks, and the ad ids steer loads: "bad" makes a load fail
 * and "none" makes a splash load fail. Retry delays, the too-often refusal and the 20 s hide rule
 * are checked by moving the main-looper clock forward with pass.
 */
package cn.pelnolia.hxqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTBaseAd;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends GameTest {
    /**
     * Split on '|', as the assertions show: index 0 is the express id (111), index 1 carries the
     * banner id after its ';' (333), index 2 the interstitial id (444), index 4 the splash id
     * (666) and index 5 the full-screen id (777).
     */
    private static final String IDS = "111|222;333|444|555|666|777";

    /** Launches with the ad ids and runs the first load: full screen, express, interstitial, banner. */
    private void firstLoad(String ids) {
        launch();
        call("sendADIDToNative", ids);
        // sendADIDToNative sends nothing back; the full-screen load for index 5 is what starts the
        // first-load chain checked below.
        call("fullScreenAdLoad", ids.split("\\|")[5]);
    }

    private long count(String name) {
        // The ':' makes the name match exactly, so counting "InterAdLoaded" does not also count
        // "InterAdLoadedSuccess".
        return sent().stream().filter(m -> m.startsWith(name + ":")).count();
    }

    private String last() {
        // The most recent message sent to the game.
        return sent().get(sent().size() - 1);
    }

    @Test
    public void adIdsAreTakenAndTheSplashIdIsKept() {
        launch();
        call("sendADIDToNative", IDS);
        assertEquals("666", activity.getSharedPreferences("SPLASH_ADID", Context.MODE_PRIVATE).getString("splashId", ""));
        // A trailing empty field still parses: index 4, "999", replaces the stored splash id.
        call("sendADIDToNative", "111|222|444|555|999|");
        assertEquals("999", activity.getSharedPreferences("SPLASH_ADID", Context.MODE_PRIVATE).getString("splashId", ""));
        // levelFive stores lvNum "5", and its argument becomes the splash ad unit passed as
        // splash_rit after the next launch.
        call("levelFive", "888");
        assertEquals("5", activity.getSharedPreferences("LEVEL_NUMBER", Context.MODE_PRIVATE).getString("lvNum", ""));
        launch();
        call("JS_removeLoginIMG", "");
        assertEquals("888", nextStarted().getStringExtra("splash_rit"));
    }

    @Test
    public void theFirstLoadChainsFullScreenExpressInterstitialBanner() {
        firstLoad(IDS);
        // Index 0 of sent() is the launch message, hence subList(1, …). Requests and results
        // interleave: each ad's request goes out before the previous ad reports its result, e.g.
        // ExpressAdRequest comes before FullScreenAdLoaded.
        assertEquals(Arrays.asList("FullScreenAdRequest:", "ExpressAdRequest:", "FullScreenAdLoaded:",
                "FullScreenAdLoadedSuccess:100", "InterAdRequest:", "ExpressAdLoaded:", "ExpressAdLoadedSuccess:",
                "BannerAdRequest:", "InterAdLoaded:", "InterAdLoadedSuccess:"), sent().subList(1, sent().size()));
        assertFalse(activity.getIsFirstLoad());
    }

    @Test
    public void theFirstLoadEndsAtTheBannersResultEvenAFailure() {
        launch();
        // Loading each ad on its own, before any full-screen load, sends only the Loaded message,
        // with no Request or Success.
        call("expressAdLoad", "111");
        call("createInterstitialAd", "444");
        call("createBannerAd", "banner");
        assertEquals(Arrays.asList("ExpressAdLoaded:", "InterAdLoaded:", "BannerAdLoaded:"), sent().subList(1, sent().size()));
        // A later full-screen load still sends BannerAdRequest as part of the chain and ends the
        // first load, and the banner result is not sent a second time.
        call("fullScreenAdLoad", "777");
        assertTrue(sent().contains("BannerAdRequest:"));
        assertFalse(activity.getIsFirstLoad());
        assertEquals(1, count("BannerAdLoaded"));
    }

    @Test
    public void aRewardVideoPaysOnceWatched() {
        launch();
        // The value holds two ';'-separated fields; the second, 945, reappears in videoComplete.
        call("loadRewardVideo", "user7;945");
        assertEquals(Arrays.asList("RewardVideoAdRequest:", "RewardVideoAdLoaded:", "RewardLoadedTime:0"), sent().subList(1, sent().size()));
        // Waiting 1000 ms first avoids the too-often refusal shown in
        // showVideoTooOftenOrTooEarlyIsRefused.
        pass(1000);
        sent().clear();
        call("showVideo", "");
        // The sound is shut off around the ad, the reward message names the network (csj for
        // platformId 1), and a new load is requested before the sound comes back.
        assertEquals(Arrays.asList("closeTheSound:", "videoComplete:csj;0;945;;100", "RewardVideoAdRequest:", "openTheSound:",
                "RewardVideoAdLoaded:", "RewardLoadedTime:0"), sent());
        assertEquals(1, activity.getAdShowCount("rewardCount"));
        assertTrue(logs("MiniGameAPI").contains("adClick   1"));
    }

    @Test
    public void aSkippedRewardVideoPaysNothing() {
        launch();
        call("loadRewardVideo", "user7;945");
        pass(1000);
        // With "skip" the video reports no completion: a toast refuses the reward, videoClose is
        // sent once, and the reward counter stays at 0.
        TTBaseAd.viewer = "skip";
        call("showVideo", "");
        assertEquals("未完成广告观看条件，不能获得奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("videoClose"));
        assertEquals(0, count("videoComplete"));
        assertEquals(0, activity.getAdShowCount("rewardCount"));
    }

    @Test
    public void showVideoTooOftenOrTooEarlyIsRefused() {
        launch();
        call("loadRewardVideo", "user7;bad");
        // Showing straight after the load request, with no time passed, is refused as too
        // frequent.
        call("showVideo", "");
        // Each refusal sends videoClose first, then the reason.
        assertEquals(Arrays.asList("videoClose:", "adTouchOften:"), sent().subList(sent().size() - 2, sent().size()));
        pass(1000);
        // After the wait the show passes the frequency check but is refused as still loading,
        // because the "bad" load never succeeds.
        call("showVideo", "");
        assertEquals(Arrays.asList("videoClose:", "adLoading:"), sent().subList(sent().size() - 2, sent().size()));
    }

    @Test
    public void aFailedRewardLoadRetriesAfter2sThen5sAfterFiveFailures() {
        launch();
        call("loadRewardVideo", "user7;bad");
        assertEquals(1, count("RewardVideoAdRequest"));
        pass(1999);
        assertEquals(1, count("RewardVideoAdRequest"));
        pass(1);
        assertEquals(2, count("RewardVideoAdRequest"));
        // Requests at 2, 4, 6, 8 and 10 s bring the count to 6: the first five failures each retry
        // after 2 s.
        pass(8000);
        assertEquals(6, count("RewardVideoAdRequest"));
        // The sixth failure, at 10 s, waits 5 s, so the next request comes at exactly 15 s.
        pass(4999);
        assertEquals(6, count("RewardVideoAdRequest"));
        pass(1);
        assertEquals(7, count("RewardVideoAdRequest"));
    }

    @Test
    public void networksAreNamedByPlatform() {
        launch();
        call("loadRewardVideo", "user7;945");
        // platformId 7 is named ks, and 3 and 5 are both named gdt; each round waits 1 s before
        // showing.
        for (String[] platform : new String[][]{{"7", "ks"}, {"3", "gdt"}, {"5", "gdt"}}) {
            TTBaseAd.platformId = Integer.parseInt(platform[0]);
            pass(1000);
            call("showVideo", "");
            assertTrue(sent().contains("videoComplete:" + platform[1] + ";0;945;;100"));
        }
        call("sendADIDToNative", IDS);
        call("fullScreenAdLoad", "777");
        pass(1000);
        // The full-screen close message uses the last platformId, 7, so it also names ks.
        call("fullScreenAdShow", "");
        assertTrue(sent().contains("FullScreenClose:ks;777;;100"));
    }

    @Test
    public void failedLoadsLeaveTheOtherQueuedRequestAndLaterShowsReload() {
        // Both loads fail and nothing retries them; the shows that follow queue new loads.
        firstLoad("111|222;333|444|555|666|bad");
        call("createInterstitialAd", "bad");
        // Valid ids again, so the loads queued by the shows below can succeed.
        call("sendADIDToNative", IDS);
        sent().clear();
        call("interAdStart", "");
        pass(1000);
        call("fullScreenAdShow", "");
        pass(1000);
        // One second is enough for the interstitial load queued by interAdStart to succeed.
        assertEquals(1, count("InterAdLoadedSuccess"));
        // The full-screen request now heads the queue; an interstitial load that fails keeps it.
        call("createInterstitialAd", "bad");
        pass(2000);
        assertEquals(1, count("FullScreenAdLoadedSuccess"));
    }

    @Test
    public void aFullScreenLoadGoesOnToTheInterstitialQueuedBehindIt() {
        firstLoad("111|222;333|444|555|666|bad");
        call("createInterstitialAd", "bad");
        call("sendADIDToNative", IDS);
        sent().clear();
        pass(1000);
        call("fullScreenAdShow", "");
        // This is queued behind the full-screen load from fullScreenAdShow; the interstitial
        // succeeding within 4 s shows the queue moves on after the full-screen result.
        call("interAdStart", "");
        pass(4000);
        assertEquals(1, count("InterAdLoadedSuccess"));
    }

    @Test
    public void anInterstitialShowsAndReloads() {
        firstLoad(IDS);
        sent().clear();
        call("createInterstitialAd", "444");
        // With "click" the shown ad reports a click before it is dismissed, giving InterAdClick,
        // then InterAdDismiss and an immediate reload.
        TTBaseAd.viewer = "click";
        call("interAdStart", "");
        assertEquals(Arrays.asList("InterAdRequest:", "InterAdLoaded:", "InterAdLoadedSuccess:", "InterAdComplete:csj;444;100",
                "InterAdClick:100", "InterAdDismiss:", "InterAdRequest:", "InterAdLoaded:", "InterAdLoadedSuccess:"), sent());
    }

    @Test
    public void aFullScreenAdShowsAndReloads() {
        firstLoad(IDS);
        pass(1000);
        sent().clear();
        call("fullScreenAdShow", "");
        // The same sound bracket as the reward video, with full-screen id 777 in the close message
        // and a reload after it.
        assertEquals(Arrays.asList("closeTheSound:", "FullScreenShow:100", "FullScreenClose:csj;777;;100", "openTheSound:",
                "FullScreenAdRequest:", "FullScreenAdLoaded:", "FullScreenAdLoadedSuccess:100"), sent());
    }

    @Test
    public void theBannerShowsHidesAndClosesAfter20s() {
        firstLoad(IDS);
        FrameLayout container = activity.getmBannerContainer();
        View banner = container.getChildAt(0);
        // The part after ';' ("top") comes back at the end of bannerAdShow; 333 is the banner id
        // from IDS.
        call("bannerAd", "home;top");
        assertEquals("bannerAdShow:csj;333;100;top", last());
        banner.performClick();
        assertEquals("bannerAdClick:100", last());
        pass(20_000);
        // An empty argument only hides: the view becomes GONE but stays the container's child.
        call("hideBannerAd", "");
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(banner, container.getChildAt(0));
        pass(1000);
        // With "1" the same view stays in the container.
        call("hideBannerAd", "1");
        assertEquals(banner, container.getChildAt(0));
        // With "0", 21 s after the show, the banner is replaced: a new request and load follow,
        // and a different view takes slot 0.
        call("hideBannerAd", "0");
        assertEquals(Arrays.asList("BannerAdRequest:", "BannerAdLoaded:", "BannerAdLoadedSuccess:"), sent().subList(sent().size() - 3, sent().size()));
        assertFalse(banner == container.getChildAt(0));
    }

    @Test
    public void theExpressFeedShowsHidesAndClosesAfter20s() {
        firstLoad(IDS);
        FrameLayout container = activity.getmExpressContainer();
        View feed = container.getChildAt(0);
        call("expressAdShow", "feed");
        assertEquals("expressAdShow:csj;111;100;feed", last());
        feed.performClick();
        assertEquals("expressClicked:100", last());
        pass(20_000);
        call("expressAdHide", "");
        // Unlike the banner, hiding removes the feed view from the container instead of setting it
        // GONE.
        assertEquals(0, container.getChildCount());
        call("expressAdShow", "feed");
        // Showing again puts back the same view object.
        assertEquals(feed, container.getChildAt(0));
        pass(1000);
        // 21 s after the first show, hiding now replaces the feed with a newly loaded view.
        call("expressAdHide", "");
        assertEquals(Arrays.asList("ExpressAdRequest:", "ExpressAdLoaded:", "ExpressAdLoadedSuccess:"), sent().subList(sent().size() - 3, sent().size()));
        assertFalse(feed == container.getChildAt(0));
        // Called without idling, so the load is still pending when the show runs; the view shown
        // is still VISIBLE.
        MainActivity.nativeAndroid.callFromGame("expressAdLoad", "111");
        call("expressAdShow", "feed");
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void anExpressFailureWhileTheFirstLoadRunsLeavesTheFeedShowable() {
        firstLoad("111||444|555|666|777");
        // No banner id: the first load runs on while the express reload fails.
        call("expressAdLoad", "bad");
        // Even after the failed reload and 21 s, hiding and showing still give the feed with the
        // original id 111.
        pass(21_000);
        call("expressAdHide", "");
        call("expressAdShow", "feed");
        assertEquals("expressAdShow:csj;111;100;feed", last());
    }

    @Test
    public void theSplashAdReturnsToTheGameWhenItEndsOrFails() {
        launch();
        call("JS_removeLoginIMG", "");
        // The intent started by JS_removeLoginIMG; building CSJSplash with it runs onCreate, and
        // idling lets the ad load, show and end.
        Intent intent = nextStarted();
        CSJSplash splash = Robolectric.buildActivity(CSJSplash.class, intent).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        assertTrue(logs("CSJSplash").contains("onAdShow"));
        // A splash_rit of "none" makes the load fail, which also finishes the activity; exactly
        // one load failure is logged.
        intent.putExtra("splash_rit", "none");
        splash = Robolectric.buildActivity(CSJSplash.class, intent).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(1, logs("CSJSplash").stream().filter(m -> m.startsWith("onSplashAdLoadFail")).count());
    }
}
