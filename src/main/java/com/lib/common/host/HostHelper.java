/*
 * Lazily created singleton that passes host-level queries (app context, debug flag, host, token,
 * socket state) to one IHostInfo supplied by the app. Until init runs, every getter returns a
 * neutral default (null for objects, false for booleans) and the two setters do nothing, so
 * library code can call it at any time. Calling init again swaps in a new delegate.
 */
package com.lib.common.host;

import android.content.Context;

import com.lib.common.interfaces.IHostInfo;

public class HostHelper implements IHostInfo {

    /**
     * The app-side implementation every call is passed to; null until init.
     */
    private IHostInfo mIHostInfo;

    /**
     * The holder class loads only on the first getInstance call, so the JVM's class initialization
     * creates the instance lazily and once, even across threads.
     */
    private static class SingletonHolder {
        private static final HostHelper INSTANCE = new HostHelper();
    }

    public static final HostHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HostHelper() {
        mIHostInfo = null;
    }

    /**
     * Accepts null too, which puts every method back on its default result.
     */
    public void init(IHostInfo iHostInfo) {
        mIHostInfo = iHostInfo;
    }

    @Override
    public Context getAppContext() {
        if (null == mIHostInfo) {
            return null;
        }
        return mIHostInfo.getAppContext();
    }

    @Override
    public boolean isDebug() {
        if (null == mIHostInfo) {
            return false;
        }
        return mIHostInfo.isDebug();
    }

    @Override
    public String getHost() {
        if (null != mIHostInfo) {
            return mIHostInfo.getHost();
        }
        return null;
    }

    @Override
    public String getTokenType() {
        if (null != mIHostInfo) {
            return mIHostInfo.getTokenType();
        }
        return null;
    }

    @Override
    public String getToken() {
        if (null != mIHostInfo) {
            return mIHostInfo.getToken();
        }
        return null;
    }

    @Override
    public void setSingleLogin() {
        if (null != mIHostInfo) {
            mIHostInfo.setSingleLogin();
        }
    }

    @Override
    public void setSocketConnectStatus(boolean isConnected) {
        if (null != mIHostInfo) {
            mIHostInfo.setSocketConnectStatus(isConnected);
        }
    }

    @Override
    public boolean socketIsConnected() {
        if (null != mIHostInfo) {
            return mIHostInfo.socketIsConnected();
        }
        return false;
    }
}
