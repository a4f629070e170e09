package cn.pelnolia.hxqw;

/**
 * Values kept in the app's native library (libadelegate), which hides them and is not part of
 * this source. Where the library is absent each call throws, and the callers go on without them.
 */
public class Adelegate {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("adelegate");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // absent: each call throws
        }
    }

    private static native String stringFromJni();

    private static native String stringFromTime();

    public static String getStringFromJni() throws Exception {
        if (!loaded) throw new Exception("native library adelegate is absent");
        return stringFromJni();
    }

    public static String getStringFromTime() throws Exception {
        if (!loaded) throw new Exception("native library adelegate is absent");
        return stringFromTime();
    }
}
