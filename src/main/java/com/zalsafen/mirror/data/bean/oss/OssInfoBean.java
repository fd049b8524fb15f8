/*
 * Carries object-storage settings as plain strings: region, bucket, domain and upload directory,
 * plus an access key id, a key secret, an expiration and a security token. Each field has a getter
 * and a setter, and nothing is validated or parsed, so null or empty values pass through
 * unchanged.
 */
package com.zalsafen.mirror.data.bean.oss;

import base.http.api.ApiError;

public class OssInfoBean extends ApiError {
    private String oss_region;
    private String oss_bucket;
    private String oss_domain;
    private String upload_dir;

    /**
     * These four names start with a capital letter, unlike the snake_case fields above, so any key
     * mapping by field name needs these exact spellings.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * The expiration is kept as an unparsed string, so any comparison with the clock is up to
     * callers.
     */
    private String Expiration;
    private String SecurityToken;

    public String getOss_region() {
        return oss_region;
    }

    public void setOss_region(String oss_region) {
        this.oss_region = oss_region;
    }

    public String getOss_bucket() {
        return oss_bucket;
    }

    public void setOss_bucket(String oss_bucket) {
        this.oss_bucket = oss_bucket;
    }

    public String getOss_domain() {
        return oss_domain;
    }

    public void setOss_domain(String oss_domain) {
        this.oss_domain = oss_domain;
    }

    public String getUpload_dir() {
        return upload_dir;
    }

    public void setUpload_dir(String upload_dir) {
        this.upload_dir = upload_dir;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }
}
