// Stand-in for the WeChat OpenSDK, standing for the WeChat app, which cannot run here: called members only.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
