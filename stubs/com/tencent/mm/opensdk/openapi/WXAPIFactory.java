// Stand-in for the WeChat OpenSDK, standing for the WeChat app, which cannot run here: called members only.
// WeChat answers each request by starting the app's .wxapi.WXEntryActivity, as the real app does:
// an auth request with a fresh code and the request's state (or a refusal when "userRefuses"),
// a share after logging it. handleIntent turns that answer back into a response.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    private static final String TAG = "WeChat";
    /** Whether the WeChat app is on the device, and whether its user refuses a login. */
    public static boolean wechatInstalled = true;
    public static boolean userRefuses = false;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id);
                return wechatInstalled;
            }

            public boolean isWXAppInstalled() {
                return wechatInstalled;
            }

            public boolean sendReq(BaseReq req) {
                if (!wechatInstalled) return false;
                Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_type", req.getType()).putExtra("wx_transaction", req.transaction);
                if (req instanceof SendAuth.Req) {
                    SendAuth.Req auth = (SendAuth.Req) req;
                    Log.i(TAG, "auth scope=" + auth.scope + " state=" + auth.state);
                    answer.putExtra("wx_state", auth.state);
                    if (userRefuses) answer.putExtra("wx_err", BaseResp.ErrCode.ERR_AUTH_DENIED);
                    else answer.putExtra("wx_code", UUID.randomUUID().toString().replace("-", ""));
                } else {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    Log.i(TAG, "share scene=" + share.scene + " url=" + share.message.mediaObject.webpageUrl
                            + " title=" + share.message.title + " description=" + share.message.description);
                }
                app.startActivity(answer);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("wx_type", 0);
                BaseResp resp;
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    resp = auth;
                } else if (type == SendMessageToWX.TYPE) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("wx_err", BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra("wx_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
