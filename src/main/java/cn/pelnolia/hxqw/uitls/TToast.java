/*
 * Holds a Context and shows a message as a toast with the long or the short duration.
 */
package cn.pelnolia.hxqw.uitls;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    private final Context context;

    public TToast(Context context) {
        this.context = context;
    }

    public void showLToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void showSToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
