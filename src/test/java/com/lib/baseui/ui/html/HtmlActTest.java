package com.lib.baseui.ui.html;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.mvp.ui.splash.logic.SplashPresenter;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.AppConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlActTest {
    private final MirrorApiServer server = Stage.server();

    /**
     * Destroys the screen Stage.launch opened, so its requests and timers do not post work into
     * later tests.
     */
    @After
    public void close() {
        Stage.closeAll();
    }

    @Test
    public void shopPageLoadsAndItsScriptBridgeGivesTheJdAndTaobaoLinks() throws Exception {
        new SplashPresenter().loadAppConfig();
        // The configuration arrives on IO threads, so the test runs the main looper until it has
        // been stored.
        Stage.waitUntil(() -> AppConfigManager.getAppConfigInfo() != null);
        AppConfigResp config = AppConfigManager.getAppConfigInfo();
        HtmlAct.start(RuntimeEnvironment.getApplication(), "商城", config.getSHOP_PAGE(), config.getSHOP_JD_PAGE(), config.getSHOP_TAOBAO_PAGE());
        // HtmlAct.start only records the start intent. Stage.launch then creates, starts and
        // resumes the activity.
        Intent toPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HtmlAct<?> page = (HtmlAct<?>) Stage.launch(toPage);

        assertEquals(server.getBaseUrl() + "pages/shop.html", page.webView.getUrl());
        assertTrue(Stage.texts(page).contains("商城"));
        Object bridge = shadowOf((WebView) page.webView.getView()).getJavascriptInterface("mirror");
        Method getJumpUrl = bridge.getClass().getMethod("getJumpUrl");
        // Lets reflection call the method even when the bridge class itself is not public.
        getJumpUrl.setAccessible(true);
        // The bridge returns a JSON string, which is parsed so the two links can be checked by
        // key.
        JsonObject urls = new JsonParser().parse((String) getJumpUrl.invoke(bridge)).getAsJsonObject();
        assertEquals(config.getSHOP_JD_PAGE(), urls.get("first").getAsString());
        assertEquals(config.getSHOP_TAOBAO_PAGE(), urls.get("second").getAsString());
    }
}
