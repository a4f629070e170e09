/*
 * Runs the version check on a new thread and ends in one of three ways: it hands the game a
 * forced-update APK URL, it reports that nothing is new, or it extracts the game zip into
 * gamePath, saves the new version and restarts the game. Any exception along the way is reported
 * to the game as JAVA_Update_Error. Each message to the game goes through sendToGame, which posts
 * to the UI thread before calling the native bridge, and the restart is posted to the UI thread
 * the same way.
 */
package cn.pelnolia.hxqw;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * 热更新: versionJsonUrl 给出 {"apkVersion":N,"apkUrl":"...","gameVersion":M}。
 * 安装包低于 apkVersion 时强制更新; 游戏版本高于 gamePath 中保存的版本时下载 zip 解压到 gamePath 并重启游戏。
 */
public class HotUpdate {
    private static final String TAG = "HotUpdate";
    /**
     * Text file inside gamePath holding the last installed game version as a decimal number; if it
     * is absent the local version counts as 0.
     */
    private static final String VERSION_FILE = "hot_version";

    private final MainActivity activity;
    private final String gamePath;
    private final String hotUpdateUrl;
    private final String versionJsonUrl;

    public HotUpdate(MainActivity activity, String gamePath, String hotUpdateUrl, String versionJsonUrl) {
        this.activity = activity;
        this.gamePath = gamePath;
        this.hotUpdateUrl = hotUpdateUrl;
        this.versionJsonUrl = versionJsonUrl;
    }

    public void doLoadGame() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    update();
                } catch (Exception e) {
                    Log.e(TAG, "update failed: " + e);
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null to the game.
                    sendToGame("JAVA_Update_Error", String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private void update() throws Exception {
        JSONObject json = new JSONObject(read(versionJsonUrl));
        // optInt reads a missing apkVersion as 0. This check comes first and returns, so no game
        // files are fetched while the APK is older than the remote one.
        if (json.optInt("apkVersion") > activity.getAppVersion(activity)) {
            String apkUrl = json.getString("apkUrl");
            activity.setForceUpdateUrl(apkUrl);
            sendToGame("JAVA_Update_ForceUpdate", apkUrl);
            return;
        }
        int gameVersion = json.getInt("gameVersion");
        File versionFile = new File(gamePath, VERSION_FILE);
        // read expects a URL, so the file is opened through its file: URI; trim drops the newline
        // read appends. E.g. a file holding 3 with a remote gameVersion of 4 leads to the
        // download, and 3 or lower does not.
        int localVersion = versionFile.exists() ? Integer.parseInt(read(versionFile.toURI().toString()).trim()) : 0;
        if (gameVersion <= localVersion) {
            sendToGame("JAVA_Update_NotUpdate", "");
            return;
        }
        // The version file is written only after extraction returns, so if the download or unzip
        // throws, the old version stays recorded and the next run compares against it again.
        unzip(new URL(hotUpdateUrl).openStream(), new File(gamePath));
        try (FileWriter writer = new FileWriter(versionFile)) {
            writer.write(String.valueOf(gameVersion));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.runGameAfterHotUpdate();
            }
        });
    }

    private void sendToGame(final String name, final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.nativeAndroid.callExternalInterface(name, value);
            }
        });
    }

    /**
     * Reads anything URL can open (http or a file: URI) as UTF-8 and appends a newline after every
     * line, the last one included.
     */
    private static String read(String url) throws IOException {
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append('\n');
            }
        }
        return result.toString();
    }

    /**
     * Each entry name is resolved under dir. Folders are created as their entries appear, and each
     * file's parent is created before writing, because a zip may list a file before its folder.
     * One 8 KB buffer is reused for every entry.
     */
    private static void unzip(InputStream in, File dir) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
