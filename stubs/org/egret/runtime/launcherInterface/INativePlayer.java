// Stand-in for the Egret runtime's player interface (the engine is not part of this source).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
