package com.zalsafen.mirror.data.resp.Login;

/**
 * 刷新后的登录凭证，与登录返回相同
 */
public class RefreshTokenResp extends LoginResp {
}
