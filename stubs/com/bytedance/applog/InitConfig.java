// Stand-in for the AppLog analytics SDK (not served by any registry): logs each call under its tag.
package com.bytedance.applog;

public class InitConfig {
    final String appId, channel;
    String appName;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {}
    public void setEnablePlay(boolean enable) {}
    public void setAppName(String appName) { this.appName = appName; }
    public void setAbEnable(boolean enable) {}
    public void setAutoStart(boolean autoStart) {}
}
