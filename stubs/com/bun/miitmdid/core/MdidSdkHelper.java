// Stand-in for the MSA device identifier SDK (not served by any registry): called members only.
// It reports a supported device whose OAID is a random id, kept in the app's preferences.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        if (!prefs.contains("oaid")) prefs.edit().putString("oaid", UUID.randomUUID().toString()).apply();
        String oaid = prefs.getString("oaid", "");
        Log.i("MSA", "InitSdk oaid=" + oaid);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, new IdSupplier() {
            public boolean isSupported() { return true; }
            public String getOAID() { return oaid; }
        }));
        return 0;
    }
}
