/*
 * Generic response envelope holding a numeric code, a message and a typed payload, with constants
 * naming the code, msg and data keys; it reports its validity through ResponseStatus.
 */
package com.lib.http.api;

import com.lib.http.response.ResponseStatus;

public class ApiResponse<T> implements ResponseStatus {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean isValid() {
        // Any other code, including an unset 0, is invalid.
        return code == 200;
    }
}
