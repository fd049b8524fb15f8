/*
 * Declares no fields or methods and does not extend ApiError.
 */
package com.zalsafen.mirror.data.resp.menmber;

public class OrderStatusResp {
}
