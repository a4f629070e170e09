/*
 * Receives WeChat SDK callbacks through the IWXAPI that MainActivity exposes. A successful login
 * gives an auth code; a background thread swaps it for an access token and open id, then fetches
 * the user's profile JSON and hands it to MainActivity.setWXid on the UI thread. The activity
 * finishes as soon as the response is handled, while the network work carries on in its own
 * thread. Failures at any step are only logged.
 */
package cn.pelnolia.hxqw.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.pelnolia.hxqw.MainActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

// 微信回调: 登录授权码换取 access_token 与用户信息, 交给 MainActivity.setWXid
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    // 微信 sns 接口地址
    public static String SNS_BASE_URL = "https://api.weixin.qq.com/sns/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no registered API, or an intent the SDK does not handle, there is nothing to
        // deliver, so the activity closes at once; otherwise the SDK calls onReq or onResp.
        if (MainActivity.getIwxapi() == null || !MainActivity.getIwxapi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refusal, a cancel or any other error code ends here with a log line; only an OK
        // SendAuth response starts the login exchange.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.i(TAG, "onResp refused or failed: type=" + resp.getType() + " errCode=" + resp.errCode);
        } else if (resp instanceof SendAuth.Resp) {
            getUserInfo(((SendAuth.Resp) resp).code);
        } else {
            Log.i(TAG, "onResp ok: type=" + resp.getType());
        }
        // Finishing does not stop the thread started by getUserInfo.
        finish();
    }

    private void getUserInfo(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every query value is URL-encoded. getString throws if the reply lacks
                    // access_token or openid, as an error reply does, and that lands in the catch
                    // below.
                    JSONObject token = getJson(SNS_BASE_URL + "oauth2/access_token?appid=" + URLEncoder.encode(MainActivity.APP_ID, "UTF-8")
                            + "&secret=" + URLEncoder.encode(MainActivity.APP_SECRET, "UTF-8")
                            + "&code=" + URLEncoder.encode(code, "UTF-8") + "&grant_type=authorization_code");
                    final JSONObject userInfo = getJson(SNS_BASE_URL + "userinfo?access_token="
                            + URLEncoder.encode(token.getString("access_token"), "UTF-8")
                            + "&openid=" + URLEncoder.encode(token.getString("openid"), "UTF-8"));
                    // An error reply still arrives as JSON with an errcode field; it is logged and
                    // setWXid is not called.
                    if (userInfo.has("errcode")) {
                        Log.i(TAG, "userinfo failed: " + userInfo);
                        return;
                    }
                    // The profile is applied on the UI thread of whichever MainActivity
                    // getInstance returns at that moment.
                    final MainActivity main = MainActivity.getInstance();
                    main.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            main.setWXid(userInfo);
                        }
                    });
                } catch (Exception e) {
                    Log.i(TAG, "login failed: " + e);
                }
            }
        }).start();
    }

    /**
     * Lines are joined without a separator; in JSON a newline can only be whitespace between
     * tokens, so the parse does not change. A body that is not JSON makes the constructor throw.
     */
    private static JSONObject getJson(String url) throws Exception {
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        }
        return new JSONObject(result.toString());
    }
}
