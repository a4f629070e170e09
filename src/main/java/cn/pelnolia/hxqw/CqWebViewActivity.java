package cn.pelnolia.hxqw;

// 推送落地页
public class CqWebViewActivity extends WebViewActivity {
}
