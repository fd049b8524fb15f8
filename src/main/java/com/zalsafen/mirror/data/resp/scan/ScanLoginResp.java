/*
 * Adds no fields or methods and carries only what ApiError holds.
 */
package com.zalsafen.mirror.data.resp.scan;

import base.http.api.ApiError;

public class ScanLoginResp extends ApiError {
}
