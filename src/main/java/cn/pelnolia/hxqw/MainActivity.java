/*
 * Hosts an Egret native game runtime inside one activity and bridges the game's script to Android
 * services. onCreate wipes the cached game directory when the installed version code rose,
 * requests permissions, resolves a splash ad slot id, then calls init() to build the runtime and
 * register named JavaScript interfaces before startGame() lays a loading image over it. Later work
 * is driven mostly by those interfaces: hot updates, ad ids, WeChat login and sharing, analytics,
 * wall ad placement and exit. An application-wide lifecycle listener times how long this activity
 * was in the background and can launch a splash ad screen on return.
 */
package cn.pelnolia.hxqw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pelnolia.hxqw.notifies.MyNotification;
import cn.pelnolia.hxqw.uitls.DownloadUtils;
import cn.pelnolia.hxqw.uitls.SecurityCheckUtil;
import cn.pelnolia.hxqw.uitls.TToast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.mediamain.android.view.FoxStreamerView;
import com.mediamain.android.view.FoxWallView;
import com.mediamain.android.view.interfaces.FoxListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yxkj.minigame.api.MiniGameAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private final String TAG = "MainActivity";

    /**
     * Set by the wxShare and wxPYQ handlers immediately before they call shareWX, which reads it
     * to choose the timeline scene (true) or the chat scene (false).
     */
    private boolean isWXPYQ = false;
    /**
     * Read by shareWX, which sends substring(6, length - 1) as the open id whenever this is
     * non-empty; with this default of length 7 that is substring(6, 6), an empty string. setUserId
     * replaces it.
     */
    private String userId = "user123";
    /**
     * Reward ad slot id; overwritten by the fourth '|' field of sendADIDToNative and then passed
     * to csjCollection.setRewardAdID.
     */
    private String CodeId = "945343019";
    /**
     * These start empty and are filled from sendADIDToNative. splashAdID is also loaded from
     * preferences or serverList.json in onCreate and replaced by levelFive; gotoTopOnSplashAd
     * starts nothing while it is empty.
     */
    private String interAdID = "",bannerAdID = "",splashAdID = "";
    /**
     * Default express slot id, replaced by the first '|' field of sendADIDToNative.
     */
    private String expressAdID = "945343015";
    /**
     * Default full-screen slot id, replaced by the sixth '|' field of sendADIDToNative.
     */
    private String fullScreenAdID = "945376168";
    /**
     * Defaults to true; the isServerAd_add interface sets it false for the message "1" and true
     * for any other non-empty message. Other classes read it through getIsServer.
     */
    private boolean isServer = true;

    /**
     * Created in onCreate; shareWX uses it to report that the WeChat client is missing.
     */
    public static TToast tToast;
    private Context context = null;
    /**
     * Static so other classes can reach the runtime; init() replaces it on each call, so a
     * reference held from before runGameAfterHotUpdate points at the exited instance.
     */
    public static EgretNativeAndroid nativeAndroid;
    //All PERMISSIONS
    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * This class issues both of its permission requests under REQUEST_READ_PHONE_STATE, so the
     * other two codes only have their own branches in onRequestPermissionsResult.
     */
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    public static final int REQUEST_ACCESS_COARSE_LOCATION = 3;
    /**
     * The native container holds the runtime's root layout; the express and banner containers are
     * handed to other classes through getmExpressContainer and getmBannerContainer.
     */
    private FrameLayout mExpressContainer, mNativeContainer,mBannerContainer;
    // 微信
    private static IWXAPI iwxapi;
    /**
     * Assigned in onCreate before init() runs, because handlers such as JS_removeLoginIMG go
     * through getInstance(); it is null until the first onCreate.
     */
    private static MainActivity instance = null;
    public static MainActivity getInstance(){
        return instance;
    }
    /**
     * Assigned in onCreate before init(), since regToWX registers with APP_ID and the getAppID
     * handler sends it to the game.
     */
    public static String APP_ID = "";
    public static String APP_SECRET = "";
    /**
     * One-shot flag: set by the registered interface and consumed by jlyqInit, which reports a
     * registration plus purchase instead of a login and then clears it.
     */
    private boolean isRegistered = false;
    /**
     * Found in onCreate and hidden immediately; they become visible only through the show methods
     * once their loaded flags are set.
     */
    private FoxWallView mOxWallView,mTXWallView;
    private FoxStreamerView mBannerWallView;
    /**
     * Filled asynchronously by the MdidSdkHelper callback registered in init(); until that
     * callback runs, getNewImei sends an empty string.
     */
    private String newOaid = "";
    /**
     * Written by jlyqInit and getNewImei (IMEI, device id or ANDROID_ID) and passed to every wall
     * loadAd call; empty if neither has run yet.
     */
    private String deviceId = "";
    /**
     * Wall-clock time at which MainActivity last saved instance state, used as the start of the
     * background interval measured in onActivityStarted; 0 until first set.
     */
    private long oldTime;
    /**
     * Becomes true when any other activity except TTDelegateActivity starts, so the next return to
     * MainActivity does not trigger a splash ad; cleared on that return and by setIsAd.
     */
    private boolean isAd = false;//true 广告  false 后台
    /**
     * Taken from the adDataReport key of serverList.json in init(); jlyqInit proceeds only when it
     * equals "0", and adShowlogForCq narrows its reports when it equals "1".
     */
    private String adDataReport = "";
    private String deduct = "";
    /**
     * Filled from Build in onCreate and sent to the game only when it calls getImeiAndOaid.
     */
    private String phoneModel = "", phoneBrand = "";

    //热更新
    public String hotUpdateUrl = "";
    /**
     * Both URLs are set together by starHotUpdate from its '|'-separated message.
     */
    public String versionJsonUrl = "";
    /**
     * Set by setForceUpdateUrl and opened by the JS_openWebView handler, which ignores its own
     * message.
     */
    private String forceUpdateUrl = "";
    // 版本保存SharedPreferences相关
    private int appVersion = 0;
    /**
     * Null until starHotUpdate runs, so reUpdate is a no-op before the game has sent its update
     * URLs.
     */
    private HotUpdate hotUpdate = null;
    /**
     * Computed once in onCreate; it is both the runtime's preload directory and the directory
     * deleted when the app's version code increases.
     */
    private String gamePath = "";
    /**
     * Entry URL given to nativeAndroid.initialize and to getFileDirByUrl when deriving gamePath.
     */
    private String initGameUrl = "http://tool.egret-labs.org/Weiduan/game/index.html";
    /**
     * Loading overlay added in startGame and hidden by gameStartEnd; each startGame call replaces
     * this reference with a new view.
     */
    private ImageView image;

    //前端显示内容参数
    private ActionBar.LayoutParams params;

    //弱联网通知
    public MyNotification myNotification = null;

    //安装包版本保存SharedPreferences
    private String APPVERSION_KEY = "APPVERSION_KEY";
    /**
     * Preference file and key holding the last seen version code as a decimal string.
     */
    private String APPVERSION_PREFERENCES = "appVersion";

    //permission标识
    private boolean isPermission = true;
    private String ISFIRST_LOGIN = "ISFIRST_LOGIN";//是否第一次登录
    /**
     * Preference file and key read and written by getLoginType and updateLoginType.
     */
    private String IS_FIRST = "isFirst";
    //玩家等级保存SharedPreferences
    private String LEVEL_NUMBER = "LEVEL_NUMBER";
    /**
     * Preference file and key for the player level written by the levelFive handler.
     */
    private String LV_NUM = "lvNum";

    //玩家开屏广告位更新保存SharedPreferences
    private String SPLASH_ADID = "SPLASH_ADID";
    /**
     * Preference file and key for the splash slot id; onCreate reads it before falling back to
     * serverList.json.
     */
    private String SPLASH_ID = "splashId";

    //GDT广告位更新保存SharedPreferences
    private String GDT_SPLASH_ADID = "GDT_SPLASH_ADID";
    /**
     * Preference file and key used by updateGDTSplashAdID and getGDTSplashAdID.
     */
    private String GDT_SPLASH_ID = "gdtsplashId";
    /**
     * Stays true until the game calls JS_removeLoginIMG; while true, returning from the background
     * never launches a splash ad.
     */
    private boolean islogin = true;//判断 true 登录
    private boolean loadBannerSecond = false;// 加载第二次 banner
    public String adLoadType = "";// 广告加载类型
    /**
     * Refreshed on every activity start except TTDelegateActivity and by updateShowAdTime; other
     * classes read it through getShowAdTime.
     */
    private long showAdTime = 0;//最近一次切换Activity的时间戳
    private long bannerTimeShow = 0;// 记录 banner 首页广告展现的时间戳
    private long mainBannerTimeShow = 0;// 记录 banner 聚合首页广告展现的时间戳
    private long expressTimeShow = 0;// 记录 原生展示的时间戳
    /**
     * Set asynchronously by the cutout check posted in onCreate, so JS_initGame reports a cutout
     * only if that check has finished first.
     */
    private boolean isBangsScreen = false;//是否是刘海屏
    private boolean isShowExpress = false;//是否展示优化内容

    //banner 相关
    private boolean isGdtInterAdError = false;// 广点通插屏广告展示失败
    /**
     * Shared by all three wall loaders: any successful load resets it to 0 and each failure
     * increments it, so failures on different walls add up and lengthen each other's retry delays.
     */
    private int tuiaErrorCount = 0;//推啊广告加载错误次数
    private boolean mIsFirstLoad = true;
    /**
     * Filled by setWXid or by the OpenId and Nickname interfaces; passed to MiniGameAPI login and
     * adClick calls.
     */
    private String mOpenId = "", mNickname = "";
    /**
     * Each flag gates its show method, so a wall becomes visible only after its ad has been
     * received.
     */
    private boolean isGameWallLoaded = false,isTXWallLoaded = false,isBannerWallLoaded = false;
    /**
     * Set only after AppLog.init succeeds in jlyqInit; jlyqEvent drops every event while it is
     * false.
     */
    private boolean isJlyqInit = false;
    /**
     * True only when getPermission actually issued a request, so onRequestPermissionsResult runs
     * initUM once after the answer; without a request getPermission calls initUM itself.
     */
    private boolean isPermiss = false;

    //广告展示次数存取
    private String ADTYPE_COUNT = "ADTYPE_COUNT";
    /**
     * Keys inside the ADTYPE_COUNT preference file, reset together by updateAllAdShowCount.
     */
    private String REWARD_COUNT = "rewardCount";//激励视频广告次数
    private String FULL_COUNT = "fullCount";//全屏广告次数
    private String SPLASH_COUNT = "splashCount";//开屏广告次数
    private String INTER_COUNT = "interCount";//插屏广告次数
    /**
     * Created in onCreate before init(), because setExternalInterfaces calls initEgretForTopon on
     * it and sendADIDToNative feeds it slot ids.
     */
    private CSJCollection csjCollection;
    private boolean isShowSplashAd = false;//是否展示开屏广告
    /**
     * Kept so onDestroy can unregister the same callback object from the Application.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mExpressContainer = findViewById(R.id.express_container);
        mNativeContainer = findViewById(R.id.native_container);
        mBannerContainer = findViewById(R.id.banner_container);
        // The wall views start hidden; only showGameWall, showTXWall and showTXWallBanner make
        // them visible.
        mOxWallView = findViewById(R.id.TMAw1);
        mTXWallView = findViewById(R.id.TMAw2);
        mBannerWallView = findViewById(R.id.TMBrView);

        mOxWallView.setVisibility(View.GONE);
        mTXWallView.setVisibility(View.GONE);
        mBannerWallView.setVisibility(View.GONE);
        // Assigned before init() so that getInstance() already returns this activity when game
        // callbacks arrive.
        instance = this;

        //初始化操作
        context = this;
        // The cache directory is the app files directory plus "games/" plus the folder form of
        // initGameUrl built by getFileDirByUrl.
        gamePath = context.getApplicationContext().getFilesDir().getAbsolutePath()+ "/games/";
        gamePath += getFileDirByUrl(initGameUrl);
        //检查是否更新安装包
        updateLocalAppVersion(gamePath);
        tToast = new TToast(this);

        csjCollection = new CSJCollection();
        getPermission();
        //开屏广告数据加载
        splashAdID = getSplashAdID();
        if (splashAdID.equals("")){
            getServerListSplashId();
        }
        MainActivity.APP_ID = "YOUR_WX_APP_ID";
        MainActivity.APP_SECRET = "YOUR_WX_APP_SECRET";
        //多进程时为WebView设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName();
            if (!getPackageName().equals(processName))
                WebView.setDataDirectorySuffix(processName);
        }
        // Order matters: init() creates the runtime and registers interfaces, startGame() then
        // overlays the loading image, and the lifecycle listener is registered last.
        init();
        startGame();
        appActivityListener();
        csjCollection.setGameActivity(this);

        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        phoneModel = Build.MODEL;
        phoneBrand = Build.BRAND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root window insets are only available once the decor view is attached, so the check
            // is posted; missing insets, no cutout or an empty rectangle list leave isBangsScreen
            // false.
            final View decorView = getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsets decorView_rootWindowInsets = decorView.getRootWindowInsets();
                    if (decorView_rootWindowInsets == null) {
                        return;
                    }
                    DisplayCutout displayCutout = decorView_rootWindowInsets.getDisplayCutout();
                    if (displayCutout == null) {
                        return;
                    }
                    List<Rect> BoundingRectList = displayCutout.getBoundingRects();
                    if (BoundingRectList != null && BoundingRectList.size() > 0) {
                        isBangsScreen = true;
                    }
                }
            });
        }
    }

    // 监听应用被切到后台和切到前台，当应用被切到后台时调用 onActivitySaveInstanceState()。
    private void appActivityListener() {
        // Registered on the Application, so it sees every activity of the app, including ad
        // screens; it is unregistered in onDestroy.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i(TAG, "onActivityCreated Activity name=" + activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i(TAG, "onActivityDestroyed Activity name=" + activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i(TAG, "onActivityPaused Activity name=" + activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, "onActivityResumed Activity name=" + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.i(TAG, "onActivitySaveInstanceState Activity name=" + activity.getLocalClassName());
                // The contains test already covers the equals test, so any local class name
                // containing "MainActivity" matches here.
                if (activity.getLocalClassName().equals("MainActivity") || activity.getLocalClassName().contains("MainActivity")){
                    // Marks when the game went to the background; onActivityStarted measures the
                    // absence from this timestamp.
                    oldTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.i(TAG, "onActivityStarted Activity name=" + activity.getLocalClassName() + ", isAd=" + isAd);
                if (activity.getLocalClassName().equals("MainActivity") || activity.getLocalClassName().contains("MainActivity")) {
                    Log.i(TAG, "onActivityStarted oldTime=" + oldTime + ", isAd=" + isAd);
                    if (!isAd) {
                        // Whole seconds away, e.g. saved at 1000 ms and restarted at 45500 ms
                        // gives 44500 / 1000 = 44, which reaches the 30-second threshold below.
                        int times = Long.valueOf(System.currentTimeMillis() - oldTime).intValue() / 1000;//转换成秒
                        if (times >= 30) {
                            Log.i(TAG, "showSplash:new");
                            // A splash needs all three conditions: not returning from an ad, at
                            // least 30 seconds away, and the login image already removed.
                            if (!islogin) {
                                gotoTopOnSplashAd("102");
                            }
                        }
                    }
                    // Cleared on every return to MainActivity, so only the absence right after
                    // another activity is exempt from the splash check.
                    isAd = false;
                    getExtraInfo();   //读取广告关闭回传的参数
                } else if (activity.getLocalClassName().equals("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity")) {
                    // Starts of TTDelegateActivity are ignored entirely: isAd and showAdTime stay
                    // as they were.
                    return;
                } else {
                    // Any other activity, such as an ad or web screen, marks the coming return to
                    // MainActivity as not from the background.
                    isAd = true;
                }
                showAdTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.i(TAG, "onActivityStopped Activity name=" + activity.getLocalClassName());
            }
        });
    }

    private static String getFileDirByUrl(String url) {
        return url.substring(0, url.lastIndexOf('/') + 1).replaceFirst("://", "/").replace(":", "#0A");
    }

    /**
     * Called from onCreate and again from runGameAfterHotUpdate; each call builds a fresh runtime
     * instance and re-registers every interface on it.
     */
    private void init(){
        //必须创建实列 否则其他地方会调用不到nativeAndroid
        nativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES 2.0 the method stops here, so no interfaces are registered, no WeChat
        // registration or OAID lookup happens, and adDataReport stays empty.
        if(!nativeAndroid.checkGlEsVersion()){
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0; // Unit: msecond
        nativeAndroid.config.immersiveMode = true; // 是否开启immersiveMode，true:开启，false:关闭
        nativeAndroid.config.useCutout = true; // 是否适配刘海屏

        //设置预加载路径
        nativeAndroid.config.preloadPath = gamePath;

        // Interfaces are registered on the new instance before initialize is called with the entry
        // URL.
        setExternalInterfaces();

        if (!nativeAndroid.initialize(initGameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.FILL;
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.login_background);
        // The runtime's root layout goes into the native container; runGameAfterHotUpdate empties
        // this container before calling init again.
        mNativeContainer.addView(nativeAndroid.getRootFrameLayout());

        //微信
        regToWX();

        //弱联网支持
        initNotification();
        //获取新版oaid
        MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier == null || !idSupplier.isSupported()) {
                    return;
                }
                newOaid = idSupplier.getOAID();
            }
        });
        // Reads the bundled config once per init; a missing file yields "", which makes the JSON
        // parse fail and leaves adDataReport unchanged.
        String adDataStr = getFromAssets("game/resource/globleconfig/serverList.json");
        JSONObject obj;
        try {
            obj = new JSONObject(adDataStr);
            adDataReport = obj.get("adDataReport").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //弱联网推送预配置信息
    private void initNotification() {
        myNotification = new MyNotification(this);
    }

    /**
     * Builds a new loading overlay each time it runs, so after a restart the new image covers the
     * fresh runtime until gameStartEnd hides it.
     */
    private void startGame(){
        //前端加载图
        params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.FILL;
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.login_background);
        String model = android.os.Build.MANUFACTURER.toLowerCase();
        // Only for one manufacturer on API 28 and later, the window lays out full-screen and
        // extends into the short-edge cutout area.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && TextUtils.equals(model, "xiaomi")){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // addContentView places the image above the layout set in onCreate, so it covers the game
        // until gameStartEnd hides it.
        addContentView(image, params);
    }

    //检查是否更新安装包
    private void updateLocalAppVersion(String gamePath){
        //检查版本升级，并保存
        appVersion = getAppVersion(this);
        int locatVersion = getLocatAppVersion();
        if(appVersion > locatVersion){
            File gameDir = new File(gamePath);
            deleteFile(gameDir);
        }
        updateAppVersionCode(appVersion);
    }

    /**
     * 递归删除目录及其中的文件
     */
    public void deleteFile(File fileDir) {
        if (fileDir == null || !fileDir.exists()) {
            return;
        }
        File[] files = fileDir.listFiles();
        for (File file : files) {
            String fileName = fileDir.getName();
            // Prints the name of the directory being emptied once for each entry in it.
            System.out.println(fileName);
            if (file.isDirectory()) {
                deleteFile(file);
            } else {
                file.delete();
            }
        }
        fileDir.delete();
    }

    // 获取版本号
    public int getAppVersion(Context context) {
        int version = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                version = (int) packageInfo.getLongVersionCode();
            } else {
                version = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return version;
    }

    //更新版本
    private void updateAppVersionCode(int version){
        // Stored as a decimal string; commit() writes synchronously, so the value is on disk
        // before onCreate continues.
        SharedPreferences sharedPreferences= context.getSharedPreferences(APPVERSION_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        String Version = Integer.toString(version);
        editor.putString(APPVERSION_KEY, Version);
        editor.commit();//提交修改
    }

    //获取本地更新版本
    private int getLocatAppVersion(){
        // Returns 0 when nothing is stored; a stored string that does not parse as an integer is
        // logged and also yields 0.
        int version = 0;
        try{
            SharedPreferences sharedPreferences =context.getSharedPreferences(APPVERSION_PREFERENCES,Context.MODE_PRIVATE);
            String versionText = sharedPreferences.getString(APPVERSION_KEY, "");
            if(versionText != ""){
                version = Integer.parseInt(versionText);
            }
        }catch(Exception e){
            Log.i("","Exception "+e.toString());
        }
        return version;
    }

    //设置下载地址
    public void setForceUpdateUrl(String url){
        // Stores the URL that the JS_openWebView handler later opens in an external viewer.
        forceUpdateUrl = url;
    }

    //前端加载完成移除加载图
    public void gameStartEnd(){
        image.setVisibility(View.GONE);
    }

    //打开热更新功能
    public void starHotUpdate(String data){
        // Expects "versionJsonUrl|hotUpdateUrl"; a message without '|' makes list[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] list = data.split("\\|");
        versionJsonUrl = list[0];
        hotUpdateUrl = list[1];
        // Each call replaces any earlier HotUpdate, and reUpdate retries with whichever instance
        // was created last.
        hotUpdate = new HotUpdate(MainActivity.this, gamePath, hotUpdateUrl, versionJsonUrl);
        hotUpdate.doLoadGame();
    }

    //重新尝试更新
    public void reUpdate(){
        if (hotUpdate != null){
            hotUpdate.doLoadGame();
        }
    }

    /**
     * Restarts the game: the old runtime exits, its views are removed, and init() plus startGame()
     * build a new runtime, interfaces and loading overlay.
     */
    public void runGameAfterHotUpdate(){
        Log.v(TAG, "runGameAfterHotUpdate");

        nativeAndroid.exitGame();
        mNativeContainer.removeAllViews();
        try {
            // Blocks the calling thread for 200 ms between tearing down the old runtime and
            // creating the new one.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //必须创建实列 否则其他地方会调用不到nativeAndroid
        init();
        startGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The runtime is paused and resumed together with the activity.
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game receives the boot-relative clock (elapsedRealtime, which keeps counting during
        // sleep) just before the runtime resumes.
        long systemTime = SystemClock.elapsedRealtime();
        nativeAndroid.callExternalInterface("getElapsedRealtime", String.valueOf(systemTime));
        nativeAndroid.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and forwarded to the game, which may answer by calling
            // closeForAndroid.
            case KeyEvent.KEYCODE_BACK:
                nativeAndroid.callExternalInterface("isCloseForAndroid", "");
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setExternalInterface call binds a name the game script can call to a Java callback; the
     * callbacks talk back through callExternalInterface with names the game listens for.
     */
    private void setExternalInterfaces(){
        //实列中JS发消息给Native
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message) {
                //实列中Native收到消息后，发送收到的消息给JS
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message) {
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onError: " + message);
            }
        });

        //接收游戏加载完成回调以及游戏类型设置
        nativeAndroid.setExternalInterface("JS_initGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                //发送当前语言
                String currentLanguage = getCurrentLanguage();
                long systemTime = SystemClock.elapsedRealtime();
                nativeAndroid.callExternalInterface("sendSysLanToJS", currentLanguage+"|"+systemTime);

                // Sent only if the posted cutout check has already run; the game gets no message
                // when there is no cutout.
                if(isBangsScreen) {
                    Log.i("MainActivity", "android os >= 28");
                    nativeAndroid.callExternalInterface("isBangsScreen", "");
                }

                nativeAndroid.callExternalInterface("sendAppVersion", String.valueOf(appVersion));

                if (AFApplication.getInstance().isFY_CYZX()) {
                    String momoChannelID = AFApplication.getInstance().getChannelID();
                    nativeAndroid.callExternalInterface("setChannelID", momoChannelID);
                }
            }
        });

        //接收广告位id
        nativeAndroid.setExternalInterface("sendADIDToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String adInfo) {
                String[] strings = adInfo.split("\\|", -1);
                expressAdID = strings[0];
                bannerAdID = strings[1];
                interAdID = strings[2];
                CodeId = strings[3];
                splashAdID = strings[4];
                fullScreenAdID = strings[5];
                // The ids are already copied into this activity's fields before this check, even
                // when csjCollection is null.
                if (csjCollection == null)return;
                csjCollection.setExpressAdID(expressAdID);
                csjCollection.setRewardAdID(CodeId);
                csjCollection.setInterAdID(interAdID);
                // The banner field may hold two ids separated by ';': "A;B" sets A as the main
                // banner (also kept in bannerAdID) and B as the banner, while a single id only
                // sets the banner.
                String[] banners = bannerAdID.split(";");
                if (banners.length > 1) {
                    bannerAdID = banners[0];                // 小 banner
                    csjCollection.setMainBannerAdID(bannerAdID);
                    csjCollection.setBannerAdID(banners[1]);
                } else {
                    csjCollection.setBannerAdID(bannerAdID);
                }
                csjCollection.setFullScreenAdID(fullScreenAdID);
                // Persisted so the next onCreate can read the splash id without waiting for the
                // game.
                updateSplashAdID(splashAdID);
            }
        });

        // The text before the first '|' is the transaction id placed into the payment page URL;
        // the whole message is echoed back through JAVA_InquiryPaymentResult before
        // WebViewActivity opens that URL under the "codaUrl" extra.
        nativeAndroid.setExternalInterface("JS_openCodaWebView", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                try {
                    String codaTxnId = message;
                    String codaArr[] = codaTxnId.split("\\|");
                    codaTxnId = codaArr[0];
                    String txnUrl = "https://airtime.codapayments.com/airtime/begin?type=3&txn_id=" + codaTxnId + "&browser_type=mobile-web";
                    nativeAndroid.callExternalInterface("JAVA_InquiryPaymentResult", message);
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("codaUrl",txnUrl);
                    startActivity(intent);

                    Log.v("EgretNative", "JS_openCodaWebView end");
                }catch (Exception e){
                    Log.v("EgretNative", "JS_openCodaWebView err");
                    e.printStackTrace();
                }
            }
        });

        // Always answers that there is nothing to update, without looking at the message.
        nativeAndroid.setExternalInterface("JS_startUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                nativeAndroid.callExternalInterface("JAVA_Update_NotUpdate", "");
            }
        });

        nativeAndroid.setExternalInterface("starHotUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                starHotUpdate(message);
            }
        });

        nativeAndroid.setExternalInterface("JS_reUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                reUpdate();
            }
        });

        // The message is ignored: the URL stored by setForceUpdateUrl is opened, and any exception
        // from starting the viewer is caught and logged.
        nativeAndroid.setExternalInterface("JS_openWebView", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                try {
                    openWebView(forceUpdateUrl);
                }catch (Exception e){
                    Log.v("EgretNative", "JS_openWebView Exception"+e);
                    e.printStackTrace();
                }
            }
        });

        // Rebuilds the runtime in place through runGameAfterHotUpdate; exceptions are logged
        // rather than propagated into the runtime.
        nativeAndroid.setExternalInterface("JS_restart", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                try {
                    runGameAfterHotUpdate();
                }catch (Exception e){
                    Log.v("EgretNative", "JS_restart Exception"+e);
                    e.printStackTrace();
                }
            }
        });

        // Runs once the game's login screen is ready: reports the simulator check result, clears
        // islogin so later background returns can show a splash, hides the overlay, shows a splash
        // of type "101", sends the screen size and starts loading the three walls.
        nativeAndroid.setExternalInterface("JS_removeLoginIMG", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                try {
                    SecurityCheckUtil securityCheckUtil = new SecurityCheckUtil();
                    int simulator = securityCheckUtil.check(MainActivity.getInstance());
                    nativeAndroid.callExternalInterface("simulator", "" + simulator);
                    islogin = false;
                    gameStartEnd();
                    gotoTopOnSplashAd("101");
                    DisplayMetrics dm = MainActivity.getInstance().getResources().getDisplayMetrics();
                    float screenWidth = dm.widthPixels;
                    float screenHeight = dm.heightPixels;
                    // Sent as two floats joined by ';', e.g. "1080.0;2340.0".
                    nativeAndroid.callExternalInterface("pixels", screenWidth + ";" + screenHeight);
                    loadWallView();//加载墙
                    loadTXWallView();
                    loadTXWallBannerView();
                }catch (Exception e){
                    Log.v("EgretNative", "JS_removeLoginIMG Exception"+e);
                    e.printStackTrace();
                }
            }
        });

        //事件上报
        nativeAndroid.setExternalInterface("uploadEventDoc", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                String[] strings = message.split("\\|");
                if (strings[0] == null || strings[0].equals("")){
                    return;
                }
                AFApplication.getInstance().sendEvent(strings);
            }
        });

        //登录获取微信用户数据
        nativeAndroid.setExternalInterface("getWXCode", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                loginWX();
            }
        });

        //小游戏关闭程序
        nativeAndroid.setExternalInterface("closeForAndroid", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.i(TAG, "closeForAndroid");
                closeActivity();

            }
        });
        //程序初始化
        nativeAndroid.setExternalInterface("jlyqInit", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (AFApplication.getInstance().isCQPack())
                    jlyqInit();
            }
        });
        //扣量参数
        nativeAndroid.setExternalInterface("kouliang", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.isEmpty()){
                    return;
                }
                deduct = message;
            }
        });
        //用户注册
        nativeAndroid.setExternalInterface("registered", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                isRegistered = true;
            }
        });
        //自定义事件上报
        nativeAndroid.setExternalInterface("customizeEvent", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")){
                    return;
                }
                if (!AFApplication.getInstance().isCQPack() || AFApplication.getInstance().isZJPack()){
                    return;
                }
                jlyqEvent(message, "1");
            }
        });
        // Replies notPermission only after a denial has been recorded in
        // onRequestPermissionsResult; otherwise the game gets no reply.
        nativeAndroid.setExternalInterface("getPermission", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (!isPermission)
                    nativeAndroid.callExternalInterface("notPermission","");
            }
        });

        //玩家此处升五级
        nativeAndroid.setExternalInterface("levelFive", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                updatePlayerLv(5);
                if (message != null && !message.equals("")) {
                    splashAdID = message;
                    updateSplashAdID(splashAdID);
                } else {
                    Log.e(TAG, "SplashAd id is null");
                }
            }
        });
        // Expects "pageUrl;description"; fields after the second are ignored and fewer than two
        // only log an error. isWXPYQ is set first because shareWX reads it.
        nativeAndroid.setExternalInterface("wxShare", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                isWXPYQ = false;
                if (message != null && !message.equals("")) {
                    String[] strings = message.split(";");
                    if (strings.length >= 2) {
                        shareWX(strings[0], strings[1]);
                    } else {
                        Log.e(TAG, "Share Content error");
                    }
                } else {
                    Log.e(TAG, "Share Content is null");
                }
            }
        });

        // Same format as wxShare, but sets the flag that makes shareWX post to the timeline.
        nativeAndroid.setExternalInterface("wxPYQ", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                isWXPYQ = true;
                if (message != null && !message.equals("")) {
                    String[] strings = message.split(";");
                    if (strings.length >= 2) {
                        shareWX(strings[0], strings[1]);
                    } else {
                        Log.e(TAG, "Share Content error");
                    }
                } else {
                    Log.e(TAG, "Share Content is null");
                }
            }
        });

        // Sends OAID, ANDROID_ID and IMEI via getNewImei, then the model and brand captured in
        // onCreate.
        nativeAndroid.setExternalInterface("getImeiAndOaid", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                getNewImei();
                nativeAndroid.callExternalInterface("setPhoneModel", phoneModel);
                nativeAndroid.callExternalInterface("setPhoneBrand", phoneBrand);
            }
        });

        // Replies with the app id followed by ";andriod", exactly as spelled here.
        nativeAndroid.setExternalInterface("getAppID", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                nativeAndroid.callExternalInterface("setAppID", MainActivity.APP_ID + ";" + "andriod");
            }
        });

        // Null or empty messages are ignored; otherwise the mode is kept in the public field
        // adLoadType.
        nativeAndroid.setExternalInterface("adCallMode", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                adLoadType = message;
                Log.i("ywj", "videoType=" + adLoadType);
            }
        });

        nativeAndroid.setExternalInterface("adStartCount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //广告开始加载次数
            }
        });

        nativeAndroid.setExternalInterface("rewardIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //激励视频广告ID
            }
        });

        nativeAndroid.setExternalInterface("interIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //插屏广告ID
            }
        });

        nativeAndroid.setExternalInterface("bannerIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //Banner广告ID
            }
        });

        nativeAndroid.setExternalInterface("fullscreenIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //全屏广告ID
            }
        });

        nativeAndroid.setExternalInterface("expressIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //原生广告ID
            }
        });

        nativeAndroid.setExternalInterface("splashIdStr", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                //开屏广告ID
            }
        });

        // The message carries the "x;y" position used by showGameWall; hiding goes through
        // gameForHide.
        nativeAndroid.setExternalInterface("gameForShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                showGameWall(message);
            }
        });

        nativeAndroid.setExternalInterface("gameForHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                mOxWallView.setVisibility(View.GONE);
            }
        });

        // showTXWall treats the "x;y" message as the wall's bottom-right corner.
        nativeAndroid.setExternalInterface("txForShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                showTXWall(message);
            }
        });

        nativeAndroid.setExternalInterface("txForHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                mTXWallView.setVisibility(View.GONE);
            }
        });

        nativeAndroid.setExternalInterface("txTuiaBannerADShow", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                showTXWallBanner(message);
            }
        });

        nativeAndroid.setExternalInterface("txTuiaBannerADHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                mBannerWallView.setVisibility(View.GONE);
            }
        });

        // Opens the message URL in CqWebViewActivity under the same "codaUrl" extra key that
        // WebViewActivity receives.
        nativeAndroid.setExternalInterface("landingPage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.isEmpty()){
                    Log.i("MainActivity","url:Push landing page is null");
                    return;
                }
                Intent intent = new Intent(MainActivity.this,CqWebViewActivity.class);
                intent.putExtra("codaUrl",message);
                startActivity(intent);
            }
        });

        nativeAndroid.setExternalInterface("downloadLink", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    Log.i("MainActivity", "url:Download link");
                    return;
                }
                // The file name is the last '/' segment, e.g. "host/dl/app.apk" gives "app.apk";
                // since split drops trailing empty strings, "host/dl/" gives "dl".
                String[] url = message.split("/");
                String apkName = url[url.length-1];
                new DownloadUtils(context,message,apkName);
            }
        });

        // Only the exact message "1" turns isServer off; null or empty messages leave it
        // unchanged.
        nativeAndroid.setExternalInterface("isServerAd_add", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                if (message.equals("1")){
                    isServer = false;
                }else {
                    isServer = true;
                }
            }
        });

        // The game can supply the open id and nickname directly; setWXid also fills them after a
        // WeChat login.
        nativeAndroid.setExternalInterface("OpenId", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                mOpenId = message;

            }
        });

        nativeAndroid.setExternalInterface("Nickname", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if (message == null || message.equals("")) {
                    return;
                }
                mNickname = message;
            }
        });

        // Reports a login to MiniGameAPI with whatever open id and nickname are currently stored.
        nativeAndroid.setExternalInterface("loginCount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                loginCount();
            }
        });

        // Re-requests the missing permissions without touching isPermiss, so its answer does not
        // run initUM again.
        nativeAndroid.setExternalInterface("setPermissionType", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                setPermissionType();
            }
        });
        // Runs at the end of every registration pass, so each init() call, including restarts,
        // triggers it once.
        csjCollection.initEgretForTopon();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG,"onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG,"onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the Application from keeping this listener, and through it the
        // activity, alive after destruction.
        getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        if (mOxWallView != null) mOxWallView.destroy();
        if (mTXWallView != null) mTXWallView.destroy();
        if (mBannerWallView != null) mBannerWallView.destroy();
        // The wall views and the ad collection are released together with the activity.
        csjCollection.adDestroy();
    }

    /**
     * Resolves a device id, then initialises AppLog analytics only when permission is held,
     * adDataReport is "0" and serverList.json supplies both an app id and an app name.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private void jlyqInit(){
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE nothing happens, not even the ANDROID_ID fallback.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // Hardware ids are read only up to API 28: getImei on API 26–28 and getDeviceId below 26.
        // On later versions deviceId keeps its earlier value, falling back to ANDROID_ID when
        // empty.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            }else {
                deviceId = tm.getDeviceId();
            }
        }
        if (deviceId == null || deviceId.equals("")){
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // deviceId is already updated at this point even when analytics stays off.
        if (!adDataReport.equals("0")) return;

        String appid = getServerListStr("jlyqAppid");
        String appName = getServerListStr("jlyqAppName");
        String momoChannelID = "";                                      // 渠道包需要传对应渠道号

        // getServerListStr returns "" for a missing key or an unreadable file, which stops
        // initialisation here.
        if (appid.equals("") || appName.equals("")){
            return;
        }

        if (AFApplication.getInstance().isFY_CYZX()){
            momoChannelID = AFApplication.getInstance().getChannelID();
        }

        InitConfig config = new InitConfig(appid, momoChannelID);
        config.setUriConfig(0);
        // 设置是否开启播放器优化 true 为开启 false 不开启
        config.setEnablePlay(true);
        config.setAppName(appName);
        config.setAbEnable(true);
        config.setAutoStart(true);
        // The user id is set before AppLog.init so it applies from the start.
        AppLog.setUserUniqueID(deviceId);
        AppLog.init(this, config);
        isJlyqInit = true;
        // 数据上报
        if (isRegistered){
            GameReportHelper.onEventRegister("wechat", true);
            GameReportHelper.onEventPurchase("gift","flower","008",1,"wechat","¥",true,1);
            isRegistered = false;
        }else {
            GameReportHelper.onEventLogin("wechatlogin", true);
        }
    }

    /**
     * Drops events with a null or empty name or value, and every event until jlyqInit has
     * completed.
     */
    private void jlyqEvent(String event,String message){
        if (event == null || message == null || event.equals("") || message.equals("")){
            return;
        }

        if (!isJlyqInit) {
            return;
        }
        AppLog.onEvent(event,message);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; when none exists, startActivity
     * throws, and the JS_openWebView handler catches that.
     */
    private void openWebView(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 点击安全退出app
     */
    public void closeActivity() {
        // The runtime exits and the activity finishes, then the process is killed at once, without
        // waiting for the usual destroy callbacks.
        nativeAndroid.exitGame();
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取当前语言,格式为:（语言代码-国家(或地区)代码）,例:zh-CN
     * 语言代码：中文:zh，英文:en
     * 国家（或地区）代码：中国:CN
     */
    private String getCurrentLanguage(){
        // e.g. a Chinese, China locale gives "zh-CN"; a locale without a country gives a trailing
        // dash such as "en-".
        return Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
    }

    /**
     * Registers with the APP_ID value current at the time, which is why onCreate assigns APP_ID
     * before init().
     */
    private void regToWX() {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将应用的appId注册到微信
        iwxapi.registerApp(APP_ID);
    }

    // 发送请求，获取code
    private void loginWX() {
        // Only sends the authorisation request; the user data later comes back through setWXid,
        // which sends it to the game.
        if (iwxapi != null && iwxapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            iwxapi.sendReq(req);
        } else {
            Toast.makeText(this, "您未安裝微信客戶端或未登录微信", Toast.LENGTH_SHORT).show();
        }
    }

    // 设置微信用户数据
    public void setWXid(JSONObject object) {
        String wxInfo = "";
        if (object != null) {
            String openId = "",nickName = "", sex = "", headImg = "";
            // getString throws if any of the nine keys is missing, including the five read but not
            // used, and wxInfo then stays "" when sent.
            try {
                openId = object.getString("openid");
                nickName = object.getString("nickname");
                sex = object.getString("sex");
                String province = object.getString("province");
                String city = object.getString("city");
                String country = object.getString("country");
                headImg = object.getString("headimgurl");
                String privilege = object.getString("privilege");
                String unionId = object.getString("unionid");
                mOpenId = openId;
                mNickname = nickName;

                if (!(nickName.equals(""))) {
                    wxInfo = openId + "|*|" + nickName;
                }else {
                    wxInfo = openId;
                }
                if (!(headImg.equals(""))) {
                    wxInfo += "|*|" + headImg;
                }
                if (!(sex.equals(""))) {
                    wxInfo += "|*|" + sex;
                }

            } catch (JSONException error) {
                error.getStackTrace();
                Log.i(TAG,"onResponse:error=" + error.getMessage());
            }
            // For the CQ package the sex field must parse as an integer, or parseInt throws before
            // setWXCode is sent.
            if (AFApplication.getInstance().isCQPack()) {
                MiniGameAPI.getInstance().register(this, openId, nickName, Integer.parseInt(sex));
            }
            nativeAndroid.callExternalInterface("setWXCode",wxInfo);
        }
    }

    // 上报用户数据
    public void loginCount() {
        if (AFApplication.getInstance().isCQPack()) {
            MiniGameAPI.getInstance().login(this, mOpenId, mNickname);
        }
    }

    /**
     * Produces a per-call id, e.g. "webpage" followed by the current time in milliseconds, or just
     * the milliseconds when the type is null.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //分享微信
    private void shareWX(String message,String title) {
        if (iwxapi != null && iwxapi.isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = message;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getString(R.string.app_name);
            msg.description = title;

            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zs);
            Bitmap zsLogo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cq);
            msg.setThumbImage(zsLogo);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            // isWXPYQ, set by the calling handler, selects timeline or chat.
            if (isWXPYQ) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            // Uses the characters from index 6 to the one before the last character of userId as
            // the open id.
            if (null != userId && !userId.equals("")) {
                req.userOpenId = userId.substring(6, userId.length() - 1);
            }
            iwxapi.sendReq(req);
        } else {
            tToast.showSToast("您未安裝微信客戶端或未登录微信");
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void getNewImei(){
        // 获取Android id
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        nativeAndroid.callExternalInterface("setOaid", newOaid);
        nativeAndroid.callExternalInterface("setAndroidId", android_id);

        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // With the permission, API 26–28 read getImei and API below 26 read getDeviceId; on API 29
        // and later, or without the permission, deviceId keeps its previous value, which may be ""
        // or the ANDROID_ID set by jlyqInit.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P)
                    deviceId = tm.getImei();
            }else {
                deviceId = tm.getDeviceId();
            }
        }
        nativeAndroid.callExternalInterface("setImei", deviceId);
    }

    /**
     * Collects the missing permissions into a ';'-separated string, e.g. phone state and location
     * missing gives two entries after the split. With everything granted, initUM runs immediately;
     * otherwise it waits for the permission answer.
     */
    private void getPermission(){
        int hasReadPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasWriteStorause = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        String permissions = "";
        if (hasReadPhone != PackageManager.PERMISSION_GRANTED) {
            permissions = "android.permission.READ_PHONE_STATE;";
        }
        if (hasWriteStorause != PackageManager.PERMISSION_GRANTED) {
            if (!permissions.equals("")) {
                permissions += "android.permission.WRITE_EXTERNAL_STORAGE;";
            }else {
                permissions = "android.permission.WRITE_EXTERNAL_STORAGE;";
            }
        }
        if (hasCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            if (!permissions.equals("")) {
                permissions += "android.permission.ACCESS_COARSE_LOCATION";
            }else {
                permissions = "android.permission.ACCESS_COARSE_LOCATION";
            }
        }
        if (permissions.equals("")) {
            AFApplication.getInstance().initUM();
        }else {
            String[] list = permissions.split(";");
            // Always true here, since the string is non-empty whenever this branch runs.
            if (list.length > 0){
                ActivityCompat.requestPermissions(this, list, REQUEST_READ_PHONE_STATE);
                isPermiss = true;
            }
        }
    }

    // 设置权限
    private void setPermissionType(){
        int hasReadPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasWriteStorause = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        String permissions = "";
        if (hasReadPhone != PackageManager.PERMISSION_GRANTED) {
            permissions = "android.permission.READ_PHONE_STATE";
        }
        if (hasWriteStorause != PackageManager.PERMISSION_GRANTED) {
            if (!permissions.equals("")) {
                permissions += ";android.permission.WRITE_EXTERNAL_STORAGE";
            }else {
                permissions = "android.permission.WRITE_EXTERNAL_STORAGE";
            }
        }
        if (hasCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            if (!permissions.equals("")) {
                permissions += ";android.permission.ACCESS_COARSE_LOCATION";
            }else {
                permissions = "android.permission.ACCESS_COARSE_LOCATION";
            }
        }
        if (!permissions.equals("")) {
            String[] splits = permissions.split(";");
            ActivityCompat.requestPermissions(this,splits,REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is examined: a request for phone state and location where phone
        // state is granted and location denied counts as granted.
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，进行相应操作
                    Log.i(TAG, "onRequestPermissionsResult REQUEST_READ_PHONE_STATE PERMISSION_GRANTED");
                } else {
                    // 申请失败，可以继续向用户解释。
                    Toast.makeText(this, "权限已被用户拒绝", Toast.LENGTH_SHORT).show();
                    // Once false, the getPermission interface answers notPermission; nothing in
                    // this class sets it back to true.
                    isPermission = false;
                }
                // Runs initUM exactly once, for the request made in onCreate; requests from
                // setPermissionType do not set isPermiss.
                if (isPermiss){
                    isPermiss = false;
                    AFApplication.getInstance().initUM();
                }
                break;
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，进行相应操作
                    Log.i(TAG, "REQUEST_WRITE_EXTERNAL_STORAGE:true");
                } else {
                    // 申请失败，可以继续向用户解释。
                    Log.i(TAG, "权限已被用户拒绝");
                }
                break;
            case REQUEST_ACCESS_COARSE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，进行相应操作
                    Log.i(TAG, "REQUEST_ACCESS_COARSE_LOCATION:true");
                } else {
                    // 申请失败，可以继续向用户解释。
                    Log.i(TAG, "权限已被用户拒绝");
                }
                break;
            default:
                break;
        }
        // The superclass is called after the request code has been handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Stored as a decimal string; getLoginType returns 0 when nothing is stored or the text does
     * not parse.
     */
    private void updateLoginType(int type){
        SharedPreferences sharedPreferences= context.getSharedPreferences(ISFIRST_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        String message = Integer.toString(type);
        editor.putString(IS_FIRST, message);
        editor.commit();//提交修改
    }

    private int getLoginType(){
        int loginType = 0;
        try{
            SharedPreferences sharedPreferences =context.getSharedPreferences(ISFIRST_LOGIN,Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(IS_FIRST, "");
            if(content != ""){
                loginType = Integer.parseInt(content);
            }
        }catch(Exception e){
            Log.i("","Exception "+e.toString());
        }
        return loginType;
    }

    /**
     * Stored as a decimal string; getPlayerLv returns 0 when nothing is stored or the text does
     * not parse.
     */
    private void updatePlayerLv(int type){
        SharedPreferences sharedPreferences= context.getSharedPreferences(LEVEL_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        String message = Integer.toString(type);
        editor.putString(LV_NUM, message);
        editor.commit();//提交修改
    }

    private int getPlayerLv(){
        int playerLv = 0;
        try{
            SharedPreferences sharedPreferences =context.getSharedPreferences(LEVEL_NUMBER,Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(LV_NUM, "");
            if(content != ""){
                playerLv = Integer.parseInt(content);
            }
        }catch(Exception e){
            Log.i("","Exception "+e.toString());
        }
        return playerLv;
    }

    /**
     * 保存穿山甲开屏广告位
     * @param key
     */
    public void updateSplashAdID(String key){
        SharedPreferences sharedPreferences= context.getSharedPreferences(SPLASH_ADID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        editor.putString(SPLASH_ID, key);
        editor.commit();//提交修改
    }

    /**
     * Returns "" when nothing is stored or reading fails, which makes onCreate fall back to
     * serverList.json.
     */
    private String getSplashAdID(){
        String key = "";
        try{
            SharedPreferences sharedPreferences =context.getSharedPreferences(SPLASH_ADID,Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(SPLASH_ID, "");
            if(content != "" && !content.equals("")){
                key = content;
            }
        }catch(Exception e){
            Log.i("","Exception "+e.toString());
        }
        return key;
    }

    /**
     * 保存广点通开屏广告位
     * @param key
     */
    private void updateGDTSplashAdID(String key){
        SharedPreferences sharedPreferences= context.getSharedPreferences(GDT_SPLASH_ADID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        editor.putString(GDT_SPLASH_ID, key);
        editor.commit();//提交修改
    }

    private String getGDTSplashAdID(){
        String key = "";
        try{
            SharedPreferences sharedPreferences =context.getSharedPreferences(GDT_SPLASH_ADID,Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(GDT_SPLASH_ID, "");
            if(content != "" && !content.equals("")){
                key = content;
            }
        }catch(Exception e){
            Log.i("","Exception "+e.toString());
        }
        return key;
    }

    /**
     * The key tells CSJSplash where it was launched from: "101" after the login image is removed,
     * "102" on return from the background. An empty splash id starts nothing.
     */
    private void gotoTopOnSplashAd(String key){
        Log.d(TAG, "lxdlog 跳转穿山甲聚合开屏广告 splashAdID = " + splashAdID);
        if (!splashAdID.equals("")){
            Intent intent = new Intent(this, CSJSplash.class);
            intent.putExtra("splash_rit", splashAdID);
            intent.putExtra("splash_type",key);
            startActivity(intent);
        }
    }

    /**
     * Only for the CQ package type: a new listener is installed on each call, including retries,
     * and the ad is requested only when the channel matches one listed below.
     */
    private void loadWallView(){
        if (!AFApplication.getInstance().isCQPack()) return;
        mOxWallView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                isGameWallLoaded = true;
                mOxWallView.setVisibility(View.GONE);
                tuiaErrorCount = 0;
            }

            @Override
            public void onFailedToReceiveAd(int code, String msg) {
                Log.i(TAG,"onFailedToReceiveAd:code=" + code + "; msg=" + msg);
                isGameWallLoaded = false;
                tuiaErrorCount += 1;
                // Retry backoff: the first three consecutive failures retry after 1 s; from the
                // fourth on (count above 3) retries come every 10 s until a load succeeds.
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWallView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWallView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onLoadFailed() {
                Log.i(TAG,"onLoadFailed");
                isGameWallLoaded = false;
                tuiaErrorCount += 1;
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWallView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWallView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCloseClick() {
                Log.i(TAG,"onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"onAdClick");
                // Wall clicks are reported with source 0, which adShowlogForCq does not report
                // when adDataReport is "1".
                adShowlogForCq("",0);
            }

            @Override
            public void onAdExposure() {
                Log.i(TAG,"onAdExposure");
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.i(TAG,"onAdActivityClose:" + s);
            }
        });

        String channel = AFApplication.getInstance().channelID;
        int adId = 0;
        if (channel.equals("csj_1123_1_hxqs")) {
            adId = 372161;
        }else if (channel.equals("tt_1123_2_hxqs")) {
            adId = 372163;
        }else if (channel.equals("ks_1123_3_hxqs")) {
            adId = 372165;
        }else if (channel.equals("ks_1123_4_hxqs")) {
            adId = 372168;
        }else if (channel.equals("ks_1210_5_hxqs")) {
            adId = 373118;
        }
        // For a channel not listed, adId stays 0, nothing is requested and the listener never
        // fires, so the wall stays unloaded.
        if (adId > 0) {
            mOxWallView.loadAd(adId,deviceId);
        }
    }

    /**
     * Same flow as loadWallView, using the second wall view, its own loaded flag and its own
     * per-channel ids.
     */
    private void loadTXWallView(){
        if (!AFApplication.getInstance().isCQPack()) return;
        mTXWallView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                mTXWallView.setVisibility(View.GONE);
                isTXWallLoaded = true;
                tuiaErrorCount = 0;
            }

            @Override
            public void onFailedToReceiveAd(int code, String msg) {
                Log.i(TAG,"onFailedToReceiveAd:code=" + code + "; msg=" + msg);
                isTXWallLoaded = false;
                tuiaErrorCount += 1;
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onLoadFailed() {
                Log.i(TAG,"onLoadFailed");
                isTXWallLoaded = false;
                tuiaErrorCount += 1;
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCloseClick() {
                Log.i(TAG,"onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"onAdClick");
                adShowlogForCq("",0);
            }

            @Override
            public void onAdExposure() {
                Log.i(TAG,"onAdExposure");
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.i(TAG,"onAdActivityClose:" + s);
            }
        });

        String channel = AFApplication.getInstance().channelID;
        int adId = 0;
        if (channel.equals("csj_1123_1_hxqs")) {
            adId = 372162;
        }else if (channel.equals("tt_1123_2_hxqs")) {
            adId = 372164;
        }else if (channel.equals("ks_1123_3_hxqs")) {
            adId = 372166;
        }else if (channel.equals("ks_1123_4_hxqs")) {
            adId = 372167;
        }else if (channel.equals("ks_1210_5_hxqs")) {
            adId = 373117;
        }
        if (adId > 0) {
            mTXWallView.loadAd(adId,deviceId);
        }
    }

    /**
     * Same flow as the other wall loaders, but only one channel has an id, and clicks are not
     * reported to adShowlogForCq.
     */
    private void loadTXWallBannerView(){
        if (!AFApplication.getInstance().isCQPack()) return;
        mBannerWallView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                mBannerWallView.setVisibility(View.GONE);
                isBannerWallLoaded = true;
                tuiaErrorCount = 0;
            }

            @Override
            public void onFailedToReceiveAd(int code, String msg) {
                Log.i(TAG,"onFailedToReceiveAd:code=" + code + "; msg=" + msg);
                isBannerWallLoaded = false;
                // This failure code neither counts towards the backoff nor schedules a retry, so
                // loading stops until this method is called again.
                if (code == 40007)return;
                tuiaErrorCount += 1;
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallBannerView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallBannerView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onLoadFailed() {
                Log.i(TAG,"onLoadFailed");
                isBannerWallLoaded = false;
                tuiaErrorCount += 1;
                if (tuiaErrorCount > 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallBannerView();
                        }
                    }, 10000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTXWallBannerView();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCloseClick() {
                Log.i(TAG,"onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"onAdClick");
            }

            @Override
            public void onAdExposure() {
                Log.i(TAG,"onAdExposure");
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.i(TAG,"onAdActivityClose:" + s);
            }
        });

        int adId = 0;
        if (AFApplication.getInstance().channelID.equals("ks_1123_3_hxqs")) {
            adId = 373234;
        }
        if (adId == 0)return;
        mBannerWallView.loadAd(adId,deviceId);
    }

    /**
     * Shows nothing until the wall has loaded, and only for the CQ package; an "x;y" message sets
     * the top-left corner in pixels and a non-numeric part throws NumberFormatException.
     */
    public void showGameWall(String message){
        if (!isGameWallLoaded ||!AFApplication.getInstance().isCQPack()) return;
        if (!message.equals("")) {
            String[] strings = message.split(";");
            if (strings.length >= 2) {
                String x = strings[0];
                String y = strings[1];
                mOxWallView.setX(Float.valueOf(x));
                mOxWallView.setY(Float.valueOf(y));
            }
        }
        mOxWallView.setVisibility(View.VISIBLE);
    }

    /**
     * Treats "x;y" as the bottom-right corner: with 200 by 100 layout params, "900;1600" puts the
     * view at 700, 1500. For MATCH_PARENT (-1) or WRAP_CONTENT (-2) sizes the subtraction shifts
     * the view by 1 or 2 pixels instead.
     */
    public void showTXWall(String message){
        if (!isTXWallLoaded ||!AFApplication.getInstance().isCQPack()) return;
        if (!message.equals("")) {
            String[] strings = message.split(";");
            if (strings.length >= 2) {
                String x = strings[0];
                String y = strings[1];
                ViewGroup.LayoutParams params = mTXWallView.getLayoutParams();
                int width = params.width;
                int height = params.height;
                mTXWallView.setX(Float.valueOf(x)-width);
                mTXWallView.setY(Float.valueOf(y)-height);
            }
        }
        mTXWallView.setVisibility(View.VISIBLE);
    }

    /**
     * Skips the package check, but loadTXWallBannerView only loads for the CQ package, so the
     * loaded flag is only ever true there.
     */
    public void showTXWallBanner(String message){
        if (!isBannerWallLoaded) return;
        if (!message.equals("")) {
            String[] strings = message.split(";");
            if (strings.length >= 2) {
                String x = strings[0];
                String y = strings[1];
                ViewGroup.LayoutParams params = mBannerWallView.getLayoutParams();
                int width = params.width;
                int height = params.height;
                mBannerWallView.setX(Float.valueOf(x)-width);
                mBannerWallView.setY(Float.valueOf(y)-height);
            }
        }
        mBannerWallView.setVisibility(View.VISIBLE);
    }

    public FrameLayout getmExpressContainer() {
        return mExpressContainer;
    }
    public FrameLayout getmBannerContainer() {
        return mBannerContainer;
    }

    /**
     * Reads flags from the intent returned by getIntent(); a missing or empty isInterAdClose
     * leaves isGdtInterAdError unchanged, "0" sets it and any other value clears it.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String isInterAdError = intent.getStringExtra("isInterAdClose");
        if (!TextUtils.isEmpty(isInterAdError)) {
            if (isInterAdError.equals("0")) {
                isGdtInterAdError = true;
            } else {
                isGdtInterAdError = false;
            }
        }

        String isSplashAdError = intent.getStringExtra("isSplashAdClose");
        if (!TextUtils.isEmpty(isSplashAdError)) {
            if (isSplashAdError.equals("0")) {
            } else {
            }
        }
    }

    /**
     * Lets other classes mark an ad-related switch time without an activity start.
     */
    public void updateShowAdTime() {
        showAdTime = System.currentTimeMillis();
    }

    public boolean getIsFirstLoad() {
        return mIsFirstLoad;
    }

    public void setIsFirstLoad(boolean isFirstLoad) {
        mIsFirstLoad = isFirstLoad;
    }
    // 获取当前进程名，用于判断是否运行在主进程
    public String getProcessName() {
        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()){
            if (appProcess.pid == android.os.Process.myPid()){
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Only for the CQ package: when adDataReport is "1", a click is reported only for source 1 on
     * one specific channel; for any other value every call reports.
     */
    public void adShowlogForCq(String ecpm,int source) {
        if (!AFApplication.getInstance().isCQPack())return;
        if (adDataReport.equals("1")){
            if (source == 1 && AFApplication.getInstance().channelID.equals("ks_1210_5_hxqs")) {
                MiniGameAPI.getInstance().adClick(this, mOpenId, mNickname, "1");
            }
        }else {
            MiniGameAPI.getInstance().adClick(this, mOpenId, mNickname, "1");
        }
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getNickname() {
        return mNickname;
    }

    /**
     * Joins the lines without newlines, which keeps JSON valid; any read failure returns "".
     */
    private String getFromAssets(String fileName){
        String Result="";
        try {
            InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            while((line = bufReader.readLine()) != null) {
                Result += line;
            }
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;
    }

    /**
     * Re-reads and re-parses the asset on each call; a missing key makes get() throw and yields
     * "", and non-string values come back through toString(), e.g. a number 123 as "123".
     */
    public String getServerListStr(String tag){
        String serverList = "";
        String serverListStr = getFromAssets("game/resource/globleconfig/serverList.json");
        if (serverListStr.equals("")){
            return serverList;
        }
        JSONObject jsonObject;
        try{
            jsonObject = new JSONObject(serverListStr);
            serverList = jsonObject.get(tag).toString();
        }catch (JSONException er){
            er.printStackTrace();
        }
        if (!serverList.equals("")){
            return serverList;
        }
        return "";
    }

    /**
     * Leaves splashAdID unchanged when the asset is missing, the key is absent or its value is
     * empty.
     */
    private void getServerListSplashId(){
        String adDataStr = getFromAssets("game/resource/globleconfig/serverList.json");
        JSONObject obj;
        if (!adDataStr.equals("")){
            String splashId = "";
            try {
                obj = new JSONObject(adDataStr);
                splashId = obj.get("toponOpenScreenAdId").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!splashId.equals("")){
                splashAdID = splashId;
            }
        }
    }

    public boolean getIsServer() {
        return isServer;
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    public String getUserId_2() {
        return userId;
    }

    /**
     * Changes the open id that shareWX derives from userId.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        Log.d("lxd", "lxdlog buildConfig userId= " + userId);
    }

    public long getShowAdTime() {
        return showAdTime;
    }

    /**
     * Sets the in-memory splash id only; unlike updateSplashAdID it is not persisted.
     */
    public void setSplashAdID(String id) {
        splashAdID = id;
    }

    public void loadExpressTime() {
        expressTimeShow = System.currentTimeMillis();
    }

    public void loadMainBannerTime() {
        mainBannerTimeShow = System.currentTimeMillis();
    }

    /**
     * Sound is controlled by the game; these only forward the request to it.
     */
    public void turnOffTheSound() {
        nativeAndroid.callExternalInterface("closeTheSound","");
    }

    public void turnOnTheSound() {
        nativeAndroid.callExternalInterface("openTheSound","");
    }

    /**
     * Clears the ad flag so the next MainActivity start is judged by the 30-second background
     * rule.
     */
    public void setIsAd() {
        isAd = false;
    }


    /**
     * 判断给定的File路径是否为可执行文件
     * @param file 文件路径
     * @return 可执行或不可执行
     */
    private static boolean isExecTab(String file) {
        BufferedReader bufferedReader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + file);
            bufferedReader =
                    new BufferedReader(new InputStreamReader(p.getInputStream()));
            String res = bufferedReader.readLine();
            if (res != null && res.length() >= 4) {
                char permission = res.charAt(3);
                if (permission == 's' || permission == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }


    /**
     * Resets the reward, interstitial, full-screen and splash counters to 0.
     */
    private void updateAllAdShowCount() {
        updateAdShowCount(REWARD_COUNT, 0);
        updateAdShowCount(INTER_COUNT, 0);
        updateAdShowCount(FULL_COUNT, 0);
        updateAdShowCount(SPLASH_COUNT, 0);
    }

    // 广告展示次数存储
    public void updateAdShowCount(String type, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ADTYPE_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString(type, Integer.toString(count));
        editor.commit();//提交修改
    }

    // 获取存储的广告展示次数
    public int getAdShowCount(String type) {
        int adCount = 0;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ADTYPE_COUNT, Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(type, "");
            if (content != "" && !content.equals("")) {
                adCount = Integer.parseInt(content);
            }
        } catch (Exception e) {
            Log.i("", "Exception " + e.toString());
        }
        return adCount;
    }

}
