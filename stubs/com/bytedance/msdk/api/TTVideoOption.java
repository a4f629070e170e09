// Stand-in for the ad mediation SDK (not served by any registry): called members only.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public final boolean muted;

    private TTVideoOption(boolean muted) {
        this.muted = muted;
    }

    public static class Builder {
        private boolean muted;
        public Builder setMuted(boolean muted) { this.muted = muted; return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public TTVideoOption build() { return new TTVideoOption(muted); }
    }
}
