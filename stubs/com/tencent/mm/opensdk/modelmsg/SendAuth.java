// Stand-in for the WeChat OpenSDK, standing for the WeChat app, which cannot run here: called members only.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public int getType() { return TYPE; }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public int getType() { return TYPE; }
    }
}
