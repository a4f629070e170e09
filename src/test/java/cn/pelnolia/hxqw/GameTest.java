/*
 * Base class for the Robolectric tests. It builds MainActivity through the full create, start and
 * resume setup, sends game calls through MainActivity.nativeAndroid, and reads back the messages
 * the activity sent to the game, the activities it started and the lines it logged. Main-looper
 * work runs only when a test asks: call idles after each message, and pass moves the clock forward
 * so delayed posts fire. The @After hook resets the static fields on TTBaseAd, FoxWallView and
 * WXAPIFactory, so a setting made in one test does not carry into the next.
 */
package cn.pelnolia.hxqw;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.TTBaseAd;
import com.mediamain.android.view.FoxWallView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches MainActivity as Android does and plays the game's side through the runtime. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * launch grants these before the activity starts; LaunchTest expects the activity to request
     * exactly these when they are missing.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
    ActivityController<MainActivity> controller;
    MainActivity activity;

    void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        launchAsIs();
    }

    /**
     * Leaves permissions as they are, so a test can check the activity's own permission request.
     */
    void launchAsIs() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void resetStandIns() {
        TTBaseAd.platformId = 1;
        TTBaseAd.viewer = "watch";
        FoxWallView.offline = false;
        WXAPIFactory.wechatInstalled = true;
        WXAPIFactory.userRefuses = false;
    }

    void call(String name, String value) {
        MainActivity.nativeAndroid.callFromGame(name, value);
        // Runs all that the call posted to the main looper before returning, so assertions see its
        // effects.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pass(long millis) {
        // Moves the main-looper clock forward and runs posts that fall due; e.g. pass(1999) leaves
        // a 2000 ms retry still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    List<String> sent() {
        // The live list the bridge appends to; tests clear it to look only at later messages.
        return MainActivity.nativeAndroid.messages;
    }

    /** Waits for work on other threads until a message starting with prefix reaches the game. */
    String await(String prefix) throws InterruptedException {
        // Up to 250 rounds 20 ms apart, about 5 s in all, idling each round so posted results
        // arrive; looping over a copy keeps appends from other threads out of the iteration.
        for (int i = 0; i < 250; i++) {
            idle();
            for (String m : new ArrayList<>(sent())) {
                if (m.startsWith(prefix)) return m;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + sent());
    }

    Intent nextStarted() {
        // Removes and returns the next started-activity intent, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }
}
