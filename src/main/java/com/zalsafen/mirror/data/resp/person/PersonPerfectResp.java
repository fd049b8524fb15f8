/*
 * Declares no members of its own and adds only a distinct type over ApiError.
 */
package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

public class PersonPerfectResp extends ApiError {
}
