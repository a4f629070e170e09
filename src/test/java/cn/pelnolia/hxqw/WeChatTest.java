/*
 * Checks WeChat login and sharing end to end against a local SNS server. Each test starts the
 * server and points WXEntryActivity at it before launch, and stops it afterwards. After a login or
 * share call, answer delivers the reply by building the started entry activity, which must finish
 * at once. The WXAPIFactory flags wechatInstalled and userRefuses set up the failure cases.
 */
package cn.pelnolia.hxqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.pelnolia.hxqw.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wechat.SnsServer;

public class WeChatTest extends GameTest {
    private SnsServer sns;

    @Before
    public void startSns() throws Exception {
        sns = new SnsServer();
        WXEntryActivity.SNS_BASE_URL = sns.baseUrl();
        launch();
    }

    @After
    public void stopSns() {
        sns.stop();
    }

    /** Lets WeChat's answer reach the app's entry activity, as Android does. */
    private WXEntryActivity answer() {
        Intent intent = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the started intent lets it handle the reply, and it must
        // finish right away, leaving no screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void loginSendsTheWeChatUser() throws Exception {
        call("getWXCode", "");
        answer();
        String code = await("setWXCode:");
        // The reply joins openId, nickname, head image URL and 1 with |*|. The \1 backreference
        // requires the image path to end in the same openId.
        assertTrue(code, code.matches("setWXCode:(o\\w+)\\|\\*\\|player_\\w+\\|\\*\\|" + sns.baseUrl() + "head/\\1\\.png\\|\\*\\|1"));
        String openId = code.substring("setWXCode:".length(), code.indexOf('|'));
        assertEquals(openId, activity.getOpenId());
        assertTrue(logs("MiniGameAPI").get(0).startsWith("register " + openId + " player_"));
    }

    @Test
    public void withoutWeChatLoginToasts() {
        WXAPIFactory.wechatInstalled = false;
        call("getWXCode", "");
        assertEquals("您未安裝微信客戶端或未登录微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLoginSendsNothing() throws Exception {
        WXAPIFactory.userRefuses = true;
        call("getWXCode", "");
        answer();
        // Waits for any background reply and runs what it posted, so a missing setWXCode is known
        // to be absent and not just late.
        Thread.sleep(100);
        idle();
        assertTrue(sent().stream().noneMatch(m -> m.startsWith("setWXCode")));
    }

    @Test
    public void sharesGoToTheTimelineOrAChat() {
        // The value is "url;description". The timeline share logs scene 1 and the chat share logs
        // scene 0, both with the title HXQW.
        call("wxPYQ", "http://example.com/invite;Join me");
        answer();
        call("wxShare", "http://example.com/gift;A gift");
        answer();
        // subList(1, 3) skips the first WeChat line, which is not a share.
        assertEquals(Arrays.asList("share scene=1 url=http://example.com/invite title=HXQW description=Join me",
                "share scene=0 url=http://example.com/gift title=HXQW description=A gift"), logs("WeChat").subList(1, 3));
    }

    @Test
    public void incompleteShareContentSharesNothing() {
        // A share with no description, or with nothing at all, logs no share and starts no
        // activity; the single WeChat line left is the one that is not a share.
        call("wxShare", "http://example.com/gift");
        call("wxPYQ", "");
        assertEquals(1, logs("WeChat").size());
        assertEquals(null, nextStarted());
    }
}
