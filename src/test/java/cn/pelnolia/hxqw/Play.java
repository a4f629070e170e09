/*
 * play reads the script and dispatches each line, and after every line settle runs the main looper
 * and calls print until output stops. print keeps counts of what it has already printed, so each
 * round prints only new items. It also builds the app's own started activities as a stack in
 * opened, stopping main while any of them is open and resuming main when the last one finishes. A
 * local SNS server is started for the whole run, and its URL is given to WXEntryActivity before
 * MainActivity is built.
 */
package cn.pelnolia.hxqw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.pelnolia.hxqw.wxapi.WXEntryActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import wechat.SnsServer;

/**
 * The start: launches the app under Robolectric and plays the game's side from the file named by
 * -Dplay, a line each: "name value" (a game call), "wait N", "back", "away N", "click ID".
 * It prints every message to the game, each toast, each started intent and the partners' reports.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Only log entries under these tags are printed; entries under other tags are still counted
     * past.
     */
    private static final List<String> PARTNERS = Arrays.asList("UMeng", "AppLog", "MiniGameAPI", "WeChat", "Tuia");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own activities started during the run, newest last. Both back and the finishing
     * check act on these.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private EgretNativeAndroid runtime;
    /**
     * Counts of items already printed from the runtime's messages, the shown toasts and the log.
     */
    private int messages, toasts, logs;

    @Test
    public void play() throws Exception {
        SnsServer sns = new SnsServer();
        // Set before MainActivity is built, so WeChat requests made during the run go to the local
        // server.
        WXEntryActivity.SNS_BASE_URL = sns.baseUrl();
        shadowOf(app).grantPermissions(GameTest.PERMISSIONS);
        System.out.println("> launch");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        String file = System.getProperty("play", "src/test/java/cn/pelnolia/hxqw/example.play");
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Splits at the first space only, so a value may hold spaces. "wxShare url;A gift"
            // gives the name wxShare and the value "url;A gift", and a bare word gets the empty
            // value.
            String[] word = line.split(" ", 2);
            String arg = word.length > 1 ? word[1] : "";
            switch (word[0]) {
                case "wait":
                    pass(arg);
                    break;
                case "back":
                    // With no app activity on top, the back key goes to MainActivity. Otherwise
                    // the top opened activity finishes, and the next settle destroys it and, if it
                    // was the last one, resumes main.
                    if (opened.isEmpty()) main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    else opened.get(opened.size() - 1).get().finish();
                    break;
                case "away":
                    // Sends the app to the background with its state saved, lets the given seconds
                    // pass and brings it back, as when switching away and returning.
                    main.pause().saveInstanceState(new Bundle()).stop();
                    pass(arg);
                    main.restart().resume();
                    break;
                case "click":
                    // The ID is a resource name such as TMAw1, looked up among the app's ids;
                    // getIdentifier gives 0 for an unknown name.
                    View view = main.get().findViewById(app.getResources().getIdentifier(arg, "id", app.getPackageName()));
                    // A container with no click listener of its own passes the click to its first
                    // child, for views whose listener sits on an inner view.
                    if (view instanceof ViewGroup && !view.hasOnClickListeners() && ((ViewGroup) view).getChildCount() > 0) {
                        view = ((ViewGroup) view).getChildAt(0);
                    }
                    view.performClick();
                    break;
                default:
                    // Any other first word is a game call, sent to whichever runtime is current,
                    // which changes after a restart.
                    MainActivity.nativeAndroid.callFromGame(word[0], arg);
            }
            settle();
        }
        sns.stop();
    }

    private void pass(String seconds) {
        // Advances the main looper's clock by whole seconds, running whatever was posted for that
        // span. The value must be an integer such as "3", or parseLong throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(seconds)));
    }

    /** Runs the main looper, waits a little for other threads, opens the app's started activities. */
    private void settle() throws Exception {
        // quiet counts rounds in a row that print nothing, and any output resets it to 0. Settling
        // therefore ends only after four quiet rounds, which is at least 160 ms of sleeps.
        for (int quiet = 0; quiet < 4; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = print() ? 0 : quiet + 1;
            Thread.sleep(40);
        }
    }

    private boolean print() throws Exception {
        boolean news = false;
        // A restart replaces the runtime, and the new runtime's message list starts over, so the
        // index does too.
        if (MainActivity.nativeAndroid != runtime) {
            runtime = MainActivity.nativeAndroid;
            messages = 0;
        }
        for (; messages < runtime.messages.size(); messages++, news = true) {
            System.out.println("  to game   " + runtime.messages.get(messages));
        }
        // Only the latest toast's text can be read, so that text is what each new count prints.
        for (; toasts < ShadowToast.shownToastCount(); toasts++, news = true) {
            System.out.println("  toast     " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // The index advances past every entry, but only partner tags print and count as news.
        for (; logs < items.size(); logs++) {
            if (PARTNERS.contains(items.get(logs).tag)) {
                System.out.println("  " + items.get(logs).tag + "  " + items.get(logs).msg);
                news = true;
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            news = true;
            System.out.println("  intent    " + describe(intent));
            ComponentName component = intent.getComponent();
            // Only the app's own activities are built; other intents, such as a plain view of a
            // link, are just printed. main stops only when the first of them opens.
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                if (opened.isEmpty()) main.pause().saveInstanceState(new Bundle()).stop();
                opened.add(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup());
            }
        }
        // Iterates over a copy because finished controllers are removed from opened inside the
        // loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(opened)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                news = true;
                if (opened.isEmpty()) main.restart().resume();
            }
        }
        return news;
    }

    /**
     * Renders an intent on one line: the short class name, or the action when there is no
     * component; data and type together when either is set, with a missing one printed as null;
     * then the extras. The TreeSet sorts the extras by key, so the output is the same across runs.
     */
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction());
        if (intent.getData() != null || intent.getType() != null) out.append(' ').append(intent.getData()).append(' ').append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) out.append(' ').append(key).append('=').append(extras.get(key));
        }
        return out.toString();
    }
}
