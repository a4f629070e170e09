/*
 * Checks the update and web-page calls the game makes: in-app web pages, hot updates read from a
 * published JSON file and game zip, a forced APK update, an unreachable update, a runtime restart,
 * and a downloaded APK offered for install. Every test starts from launch in launchGame. published
 * writes the update files into a temporary folder and returns file URIs, so updates are read from
 * disk. Started activities are taken with nextStarted and built by hand where their content
 * matters.
 */
package cn.pelnolia.hxqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class UpdateTest extends GameTest {
    /**
     * The temporary folder serves as the update server; JUnit deletes its files after each test.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Before
    public void launchGame() {
        launch();
    }

    /**
     * Writes the update description as JSON plus a one-entry game zip, and returns them as
     * "jsonUri|zipUri", the value starHotUpdate takes.
     */
    private String published(int apkVersion, int gameVersion) throws Exception {
        File json = server.newFile();
        Files.write(json.toPath(), ("{\"apkVersion\":" + apkVersion + ",\"apkUrl\":\"http://example.com/hxqw.apk\",\"gameVersion\":"
                + gameVersion + "}").getBytes(StandardCharsets.UTF_8));
        File zip = server.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("js/main.js"));
            out.write("start()".getBytes(StandardCharsets.UTF_8));
        }
        return json.toURI() + "|" + zip.toURI();
    }

    /**
     * Builds the next started activity, which must be of the given page class, and takes its
     * WebView as the first child of the content frame.
     */
    private WebView openedPage(Class<? extends WebViewActivity> page) {
        Intent intent = nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(page, intent).setup().get().findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    @Test
    public void webPagesOpenInTheApp() {
        // The value is "transaction|currency". The game hears the same value back, and the page
        // URL carries the transaction id.
        call("JS_openCodaWebView", "txn42|IDR");
        assertEquals("JAVA_InquiryPaymentResult:txn42|IDR", sent().get(sent().size() - 1));
        assertEquals("https://airtime.codapayments.com/airtime/begin?type=3&txn_id=txn42&browser_type=mobile-web",
                shadowOf(openedPage(WebViewActivity.class)).getLastLoadedUrl());
        call("landingPage", "http://example.com/news");
        assertEquals("http://example.com/news", shadowOf(openedPage(CqWebViewActivity.class)).getLastLoadedUrl());
        // An empty landing page value opens nothing.
        call("landingPage", "");
        assertNull(nextStarted());
    }

    @Test
    public void aNewerGameIsUnzippedAndRestartedThenTheSameVersionIsKept() throws Exception {
        // Before any update has been published, starting an update answers NotUpdate.
        call("JS_startUpdate", "");
        assertEquals("JAVA_Update_NotUpdate:", sent().get(sent().size() - 1));
        call("JS_reUpdate", "");
        EgretNativeAndroid before = MainActivity.nativeAndroid;
        // An apkVersion of 2 allows a hot update, while 3 in the next test forces an APK update
        // instead. The gameVersion of 3 is what hot_version records afterwards.
        call("starHotUpdate", published(2, 3));
        // The update replaces the runtime after the main thread has been idled. This loop waits up
        // to 250 rounds of 20 ms, 5 s in all, for the new runtime.
        for (int i = 0; i < 250 && MainActivity.nativeAndroid == before; i++) {
            Thread.sleep(20);
            idle();
        }
        File game = new File(before.config.preloadPath);
        assertEquals("start()", new String(Files.readAllBytes(new File(game, "js/main.js").toPath()), StandardCharsets.UTF_8));
        assertEquals("3", new String(Files.readAllBytes(new File(game, "hot_version").toPath()), StandardCharsets.UTF_8));
        // The restarted runtime loads from the same folder the update was unzipped into.
        assertEquals(before.config.preloadPath, MainActivity.nativeAndroid.config.preloadPath);
        // Only one update message may reach the replaced runtime.
        assertEquals(1, before.messages.stream().filter(m -> m.startsWith("JAVA_Update")).count());
        // Asking again once version 3 is in place finds nothing newer.
        call("JS_reUpdate", "");
        await("JAVA_Update_NotUpdate:");
    }

    @Test
    public void anApkTooOldIsSentToTheForceUpdatePage() throws Exception {
        call("starHotUpdate", published(3, 9));
        assertEquals("JAVA_Update_ForceUpdate:http://example.com/hxqw.apk", await("JAVA_Update_ForceUpdate:"));
        // JS_openWebView opens the APK link outside the app, as a plain view intent.
        call("JS_openWebView", "");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/hxqw.apk", intent.getDataString());
    }

    @Test
    public void anUnreachableUpdateIsToldToTheGameAndRetried() throws Exception {
        // Neither file exists in the folder, so reading the update fails.
        call("starHotUpdate", new File(server.getRoot(), "gone.json").toURI() + "|" + new File(server.getRoot(), "gone.zip").toURI());
        await("JAVA_Update_Error:");
        // Clearing the messages makes the second await wait for the retry's own error rather than
        // the first one.
        sent().clear();
        call("JS_reUpdate", "");
        await("JAVA_Update_Error:");
    }

    @Test
    public void restartRunsTheGameAgain() {
        EgretNativeAndroid before = MainActivity.nativeAndroid;
        // JS_restart swaps in a new runtime whose message list is checked from index 0 below.
        call("JS_restart", "");
        assertTrue(MainActivity.nativeAndroid != before);
        call("JS_removeLoginIMG", "");
        assertEquals("simulator:0", MainActivity.nativeAndroid.messages.get(0));
    }

    @Test
    public void aDownloadLinkIsDownloadedAndOfferedForInstall() {
        // The last path segment of the link names the downloaded file.
        call("downloadLink", "http://example.com/apk/game-1.2.apk");
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor cursor = downloads.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        assertTrue(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().toString().endsWith("/game-1.2.apk"));
        // Completion is broadcast by hand with the request id, and idle lets the receiver run and
        // start the install view.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
