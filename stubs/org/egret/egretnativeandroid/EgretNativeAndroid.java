// Stand-in for the Egret native runtime: it renders nothing. It keeps the handlers the app
// registers, records and logs each message the app sends to the game, and gives the game's side
// callFromGame to run a registered handler by name.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public final Config config = new Config();
    /** Each message sent to the game, in order, as "name:value". */
    public final List<String> messages = new ArrayList<>();
    private final Map<String, INativePlayer.INativeInterface> handlers = new HashMap<>();
    private final FrameLayout root;
    private String url;

    public EgretNativeAndroid(Context context) {
        root = new FrameLayout(context);
    }

    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        Log.i(TAG, "initialize " + url + " preload " + config.preloadPath);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface handler) {
        handlers.put(name, handler);
    }

    public void callExternalInterface(String name, String value) {
        messages.add(name + ":" + value);
        Log.i(TAG, "to game " + name + ":" + value);
    }

    /** The game's side: runs the handler registered under name. */
    public void callFromGame(String name, String value) {
        INativePlayer.INativeInterface handler = handlers.get(name);
        if (handler == null) {
            Log.w(TAG, "no handler for " + name);
            return;
        }
        handler.callback(value);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame " + url);
    }
}
