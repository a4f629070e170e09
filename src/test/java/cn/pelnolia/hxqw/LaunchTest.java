/*
 * Tests what happens at and after launch: where the game loads from, when the cached game is
 * wiped, lifecycle and permission messages, the splash ad after login and after time away, device
 * info, event reporting and closing. Each test drives the activity through the GameTest helpers
 * and checks messages to the game, started intents, toasts and the UMeng, WeChat, Tuia and
 * EgretNative log tags. The version tests store an APPVERSION_KEY preference and compare it
 * against the app version, which these tests show to be 2.
 */
package cn.pelnolia.hxqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelnolia.hxqw.notifies.MyNotification;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends GameTest {

    private View loadingImage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The loading image is the content view's last child, drawn above the game.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private File cachedGame() throws Exception {
        // An empty main.js in the game cache path lets the wipe tests check whether launch deletes
        // it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "games/http/tool.egret-labs.org/Weiduan/game/main.js");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private void installedVersion(String version) {
        // commit writes synchronously, so the value is in place before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("appVersion", Context.MODE_PRIVATE)
                .edit().putString("APPVERSION_KEY", version).commit();
    }

    @Test
    public void launchStartsTheGameBehindTheLoadingImage() {
        launch();
        String gamePath = activity.getFilesDir().getAbsolutePath() + "/games/http/tool.egret-labs.org/Weiduan/game/";
        // The preload path lies under the app's files directory, in the same tree that cachedGame
        // writes to.
        assertEquals(gamePath, MainActivity.nativeAndroid.config.preloadPath);
        assertTrue(loadingImage() instanceof ImageView);
        assertEquals(View.VISIBLE, loadingImage().getVisibility());
        // The init line carries the Umeng key and channel that AFApplication read from meta-data.
        assertTrue(logs("UMeng").contains("init appKey=YOUR_UMENG_APPKEY channel=ks_1123_3_hxqs deviceType=1"));
        assertTrue(logs("WeChat").contains("registerApp YOUR_WX_APP_ID"));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(MyNotification.CHANNEL_ID));
    }

    @Test
    public void aHigherApkVersionWipesTheCachedGame() throws Exception {
        File game = cachedGame();
        // A stored version of 1, below the app's 2, makes launch delete the cached game.
        installedVersion("1");
        launch();
        assertFalse(game.exists());
    }

    @Test
    public void theSameApkVersionKeepsTheCachedGame() throws Exception {
        File game = cachedGame();
        // A stored version equal to 2 leaves the cached game in place.
        installedVersion("2");
        launch();
        assertTrue(game.exists());
    }

    @Test
    public void lifecycleIsToldToTheGame() {
        launch();
        // The first message after launch is getElapsedRealtime, which is why other tests skip
        // index 0.
        assertTrue(sent().get(0).startsWith("getElapsedRealtime:"));
        // The back key sends isCloseForAndroid to the game.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("isCloseForAndroid:", sent().get(1));
        // Destroying the activity also destroys both Tuia views, as the logs show.
        controller.pause().stop().destroy();
        assertTrue(logs("Tuia").contains("FoxWallView destroy"));
        assertTrue(logs("Tuia").contains("FoxStreamerView destroy"));
    }

    private void away(long millis) {
        // Saving state on the way to stop follows the order Android uses when an app goes to the
        // background.
        controller.pause().saveInstanceState(new Bundle()).stop();
        pass(millis);
        controller.restart().resume();
    }

    @Test
    public void thirtySecondsAwayAfterLoginOpensTheSplashAd() {
        launch();
        // Before JS_removeLoginIMG no splash opens, however long the app was away.
        away(40_000);
        assertNull(nextStarted());
        call("JS_removeLoginIMG", "");
        // Logging in opens the startup splash, type 101.
        assertEquals("101", nextStarted().getStringExtra("splash_type"));
        // 29 s away is too short; 30 s opens the splash again with type 102.
        away(29_000);
        assertNull(nextStarted());
        away(30_000);
        Intent splash = nextStarted();
        assertEquals(CSJSplash.class.getName(), splash.getComponent().getClassName());
        assertEquals("102", splash.getStringExtra("splash_type"));
    }

    @Test
    public void refusedPermissionsAreToldToTheGame() {
        // launchAsIs grants nothing, so the activity asks for all three permissions and Umeng init
        // waits for the answer.
        launchAsIs();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertTrue(logs("UMeng").isEmpty());
        call("getPermission", "");
        // Before any permission result arrives, getPermission reports nothing.
        assertFalse(sent().contains("notPermission:"));

        int denied = PackageManager.PERMISSION_DENIED;
        // All three are denied: a toast shows, Umeng is initialised once anyway, and getPermission
        // now answers notPermission.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_READ_PHONE_STATE, request.requestedPermissions, new int[]{denied, denied, denied});
        assertEquals("权限已被用户拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs("UMeng").size());
        call("getPermission", "");
        assertTrue(sent().contains("notPermission:"));

        // Once phone state is granted, setPermissionType asks again only for the two still
        // missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        call("setPermissionType", "");
        assertEquals(Arrays.asList(PERMISSIONS[1], PERMISSIONS[2]),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void sendToNativeIsEchoed() {
        launch();
        call("@onState", "loading");
        call("@onError", "404");
        call("sendToNative", "hello");
        // sendToNative answers with sendToJS carrying "Get message: " followed by the text.
        assertEquals("sendToJS:Get message: hello", sent().get(sent().size() - 1));
    }

    @Test
    public void initGameSendsLanguageAndVersion() {
        launch();
        sent().clear();
        call("JS_initGame", "");
        // The system language (en-US here) is sent with a number after '|', followed by the app
        // version 2.
        assertTrue(sent().get(0), sent().get(0).matches("sendSysLanToJS:en-US\\|\\d+"));
        assertEquals(Arrays.asList("sendAppVersion:2"), sent().subList(1, sent().size()));
    }

    @Test
    public void theFyCyzxPackIsToldItsChannel() {
        launch();
        // The flag is set on the application after launch, and JS_initGame still picks it up,
        // ending with setChannelID and the meta-data channel.
        AFApplication.getInstance().fyCyzx = true;
        call("JS_initGame", "");
        assertEquals("setChannelID:ks_1123_3_hxqs", sent().get(sent().size() - 1));
    }

    @Test
    public void removeLoginImageShowsTheGame() {
        launch();
        sent().clear();
        call("JS_removeLoginIMG", "");
        assertEquals(View.GONE, loadingImage().getVisibility());
        Intent splash = nextStarted();
        assertEquals(CSJSplash.class.getName(), splash.getComponent().getClassName());
        // The splash opens with this ad unit because no splash id has been stored yet.
        assertEquals("887000001", splash.getStringExtra("splash_rit"));
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The emulator check and then the screen size as floats are sent, in that order.
        assertEquals(Arrays.asList("simulator:0", "pixels:" + (float) dm.widthPixels + ";" + (float) dm.heightPixels), sent());
        assertTrue(logs("Tuia").contains("FoxWallView loadAd 372165 user="));
    }

    @Test
    public void anEmulatorIsToldToTheGame() {
        // A fingerprint starting with "generic" is one of the emulator signs SecurityCheckUtil
        // checks, so simulator:1 is sent.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic:11/RSR1/1:userdebug/dev-keys");
        launch();
        sent().clear();
        call("JS_removeLoginIMG", "");
        assertEquals("simulator:1", sent().get(0));
    }

    @Test
    public void deviceInfoIsToldToTheGame() {
        launch();
        sent().clear();
        call("getImeiAndOaid", "");
        call("getAppID", "");
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The oaid is 36 lowercase hex digits and dashes, the shape of a UUID; the IMEI is sent
        // empty.
        assertTrue(sent().get(0), sent().get(0).matches("setOaid:[0-9a-f-]{36}"));
        assertEquals(Arrays.asList("setAndroidId:" + androidId, "setImei:", "setPhoneModel:" + Build.MODEL,
                "setPhoneBrand:" + Build.BRAND, "setAppID:YOUR_WX_APP_ID;andriod"), sent().subList(1, sent().size()));
    }

    @Test
    public void eventsAreReportedUnlessEmpty() {
        launch();
        // "|5" has an empty event name and is not reported, and "start" goes out without a label;
        // subList(1, …) skips the init line.
        call("uploadEventDoc", "level_up|5");
        call("uploadEventDoc", "|5");
        call("uploadEventDoc", "start");
        assertEquals(Arrays.asList("onEvent level_up label=5", "onEvent start"), logs("UMeng").subList(1, logs("UMeng").size()));
    }

    @Test
    public void closeEndsTheGameAndTheProcess() {
        launch();
        // closeForAndroid exits the game, finishes the activity and kills the process.
        call("closeForAndroid", "");
        assertTrue(logs("EgretNative").stream().anyMatch(m -> m.startsWith("exitGame")));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
