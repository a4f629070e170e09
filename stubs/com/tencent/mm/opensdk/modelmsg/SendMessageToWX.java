// Stand-in for the WeChat OpenSDK, standing for the WeChat app, which cannot run here: called members only.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static final int TYPE = 2;

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
        public String userOpenId;

        public int getType() { return TYPE; }
    }

    public static class Resp extends BaseResp {
        public int getType() { return TYPE; }
    }
}
