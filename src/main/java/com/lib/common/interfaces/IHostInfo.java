/*
 * Contract the host app implements so library code can read its context, debug flag, host, token
 * and socket state.
 */
package com.lib.common.interfaces;

import android.content.Context;

public interface IHostInfo {

    void setSocketConnectStatus(boolean isConnected);

    boolean socketIsConnected();

    boolean isDebug();

    String getToken();

    String getHost();

    Context getAppContext();

    String getTokenType();

    void setSingleLogin();

}
