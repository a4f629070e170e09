// Stand-in for the Tuia ad SDK (not served by any registry): called members only.
// A wall is a plain labelled block. A load answers on the main looper: a slot id above 0 loads,
// any other fails, and every load fails while "offline" is set (a test sets it). A tap is a click.
package com.mediamain.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.mediamain.android.view.interfaces.FoxListener;

public class FoxWallView extends TextView {
    public static boolean offline;
    private FoxListener listener;

    public FoxWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Tuia");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(250, 210, 60));
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        Log.i("Tuia", getClass().getSimpleName() + " loadAd " + slotId + " user=" + userId);
        FoxListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId > 0 && !offline) target.onReceiveAd();
            else target.onFailedToReceiveAd(-1, offline ? "network unavailable" : "invalid slot " + slotId);
        });
    }

    public void destroy() {
        listener = null;
        Log.i("Tuia", getClass().getSimpleName() + " destroy");
    }
}
