/*
 * Drives the game's partner integrations through the calls the game makes, then checks what
 * reaches the views and the partner logs. It covers wall views being placed, shown, hidden and
 * clicked, wall reload timing when loading fails, AppLog reports from jlyqInit and custom events,
 * and the kept-player login report. Each test calls launch first, then makes game calls through
 * call, moves the clock with pass and reads lines back by tag with logs. The zjPack, cqPack and
 * channelID values on the application instance are changed after launch to switch the reporting
 * paths.
 */
package cn.pelnolia.hxqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.mediamain.android.view.FoxWallView;

import java.util.Arrays;

import org.junit.Test;

public class PartnersTest extends GameTest {

    /**
     * Counts only lines under the Tuia tag that equal this message exactly, so each counted line
     * is one loadAd of the wall.
     */
    private long wallLoads() {
        return logs("Tuia").stream().filter(m -> m.equals("FoxWallView loadAd 372165 user=")).count();
    }

    @Test
    public void wallsShowHideAndReportClicks() {
        launch();
        call("JS_removeLoginIMG", "");
        View game = activity.findViewById(R.id.TMAw1);
        View tx = activity.findViewById(R.id.TMAw2);
        View banner = activity.findViewById(R.id.TMBrView);
        // gameForShow takes "x;y" and puts the view's top-left corner there.
        call("gameForShow", "100;200");
        assertEquals(View.VISIBLE, game.getVisibility());
        assertEquals(100f, game.getX(), 0);
        assertEquals(200f, game.getY(), 0);
        // txForShow anchors the view by its bottom-right corner instead. With a width of 120, an x
        // of 300 would place the view at 180, which is why the expected position subtracts the
        // layout size.
        call("txForShow", "300;400");
        assertEquals(300f - tx.getLayoutParams().width, tx.getX(), 0);
        assertEquals(400f - tx.getLayoutParams().height, tx.getY(), 0);
        call("txTuiaBannerADShow", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A click on the shown game wall is reported as a single MiniGameAPI line.
        game.performClick();
        assertEquals(Arrays.asList("adClick   1"), logs("MiniGameAPI"));
        call("gameForHide", "");
        call("txForHide", "");
        call("txTuiaBannerADHide", "");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), Arrays.asList(game.getVisibility(), tx.getVisibility(), banner.getVisibility()));
    }

    @Test
    public void aWallThatFailsRetriesAfter1sThen10sAfterMoreThanThreeFailures() {
        // With the wall stub offline, loads keep failing, so every load after the first is a
        // retry.
        FoxWallView.offline = true;
        launch();
        call("JS_removeLoginIMG", "");
        // The steps bracket each retry. After 999 the count is still 1, and one more step (1000 in
        // all) brings the second load. The next 9999 leave the count at 2, and one more step
        // (10000 since the retry) brings the third.
        pass(999);
        assertEquals(1, wallLoads());
        pass(1);
        assertEquals(2, wallLoads());
        pass(9999);
        assertEquals(2, wallLoads());
        pass(1);
        assertEquals(3, wallLoads());
        // A wall that never loaded stays hidden even when the game asks to show it.
        call("gameForShow", "");
        assertEquals(View.GONE, activity.findViewById(R.id.TMAw1).getVisibility());
    }

    @Test
    public void jlyqInitReportsARegistrationWithItsPurchase() {
        launch();
        // Calling registered before jlyqInit is what turns the report into a registration followed
        // by a purchase, instead of the login seen in the next test.
        call("registered", "");
        call("jlyqInit", "");
        call("customizeEvent", "shop_open");
        // The first reported user id is the device's Android id, read here the same way so it can
        // be compared.
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(Arrays.asList("setUserUniqueID " + androidId, "init appId=100001 channel= appName=hxqw",
                "register wechat true", "purchase gift flower 008 x1 wechat ¥1 true", "onEvent shop_open 1"), logs("AppLog"));
    }

    @Test
    public void jlyqInitReportsALoginWithoutRegistration() {
        launch();
        call("jlyqInit", "");
        // Index 2 is the line after setUserUniqueID and init, where the registration would
        // otherwise be.
        assertEquals("login wechatlogin true", logs("AppLog").get(2));
    }

    @Test
    public void loginCountReportsTheKeptPlayer() {
        launch();
        call("kouliang", "30");
        call("OpenId", "o123");
        call("Nickname", "Ann");
        // loginCount reports the OpenId and Nickname given by the earlier calls.
        call("loginCount", "");
        assertEquals(Arrays.asList("login o123 Ann"), logs("MiniGameAPI"));
    }

    @Test
    public void theZjPackReportsNoCustomEvents() {
        launch();
        // Set after launch, so jlyqInit still logs its three lines, but customizeEvent adds no
        // onEvent line.
        AFApplication.getInstance().zjPack = true;
        call("jlyqInit", "");
        call("customizeEvent", "shop_open");
        assertEquals(3, logs("AppLog").size());
        assertTrue(logs("AppLog").stream().noneMatch(m -> m.startsWith("onEvent")));
    }

    @Test
    public void nothingOfThisRunsOutsideTheCqPack() {
        launch();
        // With cqPack off, none of the calls below may log under any of the three partner tags,
        // including the wall and reward video calls.
        AFApplication.getInstance().cqPack = false;
        call("JS_removeLoginIMG", "");
        call("gameForShow", "");
        call("jlyqInit", "");
        call("customizeEvent", "shop_open");
        call("loginCount", "");
        call("loadRewardVideo", "user7;945");
        pass(1000);
        call("showVideo", "");
        assertTrue(logs("Tuia").isEmpty());
        assertTrue(logs("AppLog").isEmpty());
        assertTrue(logs("MiniGameAPI").isEmpty());
    }

    @Test
    public void adClicksFollowAdDataReportAndTheChannel() throws Exception {
        launch();
        // adDataReport is written through reflection. At "1" with the launch channel, neither the
        // wall click nor the video show is reported; after channelID changes, the same showVideo
        // is reported.
        java.lang.reflect.Field report = MainActivity.class.getDeclaredField("adDataReport");
        report.setAccessible(true);
        report.set(activity, "1");
        call("JS_removeLoginIMG", "");
        activity.findViewById(R.id.TMAw1).performClick();
        call("loadRewardVideo", "user7;945");
        // The clock moves so that loadRewardVideo can finish before showVideo.
        pass(1000);
        call("showVideo", "");
        assertTrue(logs("MiniGameAPI").isEmpty());
        AFApplication.getInstance().channelID = "ks_1210_5_hxqs";
        // The clock moves again before the second showVideo, just as it did after the load.
        pass(1000);
        call("showVideo", "");
        assertEquals(Arrays.asList("adClick   1"), logs("MiniGameAPI"));
    }
}
