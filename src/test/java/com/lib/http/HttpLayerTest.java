package com.lib.http;

import android.content.Intent;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.req.config.AppConfigReq;
import com.zalsafen.mirror.data.req.login.UseBaseInfoReq;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        server.clearFailures();
    }

    /** Records how a call ended. */
    static class Outcome<T> extends ResponseSubscriber<T> {
        Integer code;
        String msg;
        T data;
        /**
         * Set in both callbacks, so waitUntil stops on failure as well as on success.
         */
        boolean done;

        /**
         * Ignores the disposable, so calls are never cancelled from here.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onError(int code, Throwable e) {
            this.code = code;
            this.msg = e.getMessage();
            done = true;
        }
    }

    @Test
    public void serverCodeOtherThan200ReachesOnErrorWithItsCodeAndMessage() {
        // Makes the server answer this path with code 1234 and the given message. The assertions
        // expect both to reach onError unchanged.
        server.failPath("v1/config", 1234, "维护中");
        // The empty braces create an anonymous subclass, so the AppConfigResp type argument is
        // kept in that class's generic superclass, where reflection can read it.
        Outcome<AppConfigResp> outcome = new Outcome<AppConfigResp>() {
        };
        DefaultHttpManager.getInstance().get(new AppConfigReq(), outcome);
        Stage.waitUntil(() -> outcome.done);
        assertEquals(Integer.valueOf(1234), outcome.code);
        assertEquals("维护中", outcome.msg);
        assertNull(outcome.data);
    }

    @Test
    public void transportFailureReachesOnError201() {
        // Drops the connection for this path. The manager must report that transport failure as
        // code 201.
        server.dropPath("v1/config");
        Outcome<AppConfigResp> outcome = new Outcome<AppConfigResp>() {
        };
        DefaultHttpManager.getInstance().get(new AppConfigReq(), outcome);
        Stage.waitUntil(() -> outcome.done);
        assertEquals(Integer.valueOf(201), outcome.code);
    }

    @Test
    public void loginConflictCodeLogsTheUserOut() {
        // The token stays valid locally for 20 days (20 × 86400 s), so only the server's expiry of
        // it can trigger the conflict.
        String token = Stage.signIn("13800000010", 20 * 86400L);
        server.expireToken(token);
        Outcome<UserBaseInfoResp> outcome = new Outcome<UserBaseInfoResp>() {
        };
        DefaultHttpManager.getInstance().get(new UseBaseInfoReq(), outcome);
        Stage.waitUntil(() -> outcome.done);

        // Code 100002 must also clear the saved token and start LoginActivity, which the next
        // assertions check.
        assertEquals(Integer.valueOf(100002), outcome.code);
        assertEquals("", UserInfoManager.getToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
