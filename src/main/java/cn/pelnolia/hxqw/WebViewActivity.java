/*
 * Shows a full-screen WebView with JavaScript on and loads the codaUrl extra; without that extra
 * the page stays blank.
 */
package cn.pelnolia.hxqw;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 网页: 加载 intent 的 codaUrl
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("codaUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
