// Stand-in for the ad mediation SDK (not served by any registry): called members only.
// The view of a banner, express or splash ad: a plain labelled block. It reports a show each time
// it is made visible and a click when tapped.
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final Runnable onShow;

    public AdView(Context context, String label, Runnable onShow, Runnable onClick) {
        super(context);
        this.onShow = onShow;
        setText(label);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(200, 60, 40));
        setOnClickListener(v -> onClick.run());
    }

    @Override
    public void setVisibility(int visibility) {
        boolean shown = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (shown && onShow != null) onShow.run();
    }
}
