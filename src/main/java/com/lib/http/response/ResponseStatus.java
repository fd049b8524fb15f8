package com.lib.http.response;

/**
 * @description: 用来解析泛型中是否有status字段，并且是否ok
 */
public interface ResponseStatus {
    /**成功状态码*/
    int codeOk = 200;
    /**创建成功状态码*/
    int codeCreated = 201;
    /**异步创建状态码*/
    int codeAsyncCreated = 202;
    /**判断返回body中的字段status是否ok*/
    boolean isValid();
}
