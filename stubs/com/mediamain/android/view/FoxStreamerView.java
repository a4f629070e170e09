// Stand-in for the Tuia ad SDK (not served by any registry): called members only.
package com.mediamain.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoxStreamerView extends FoxWallView {
    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
