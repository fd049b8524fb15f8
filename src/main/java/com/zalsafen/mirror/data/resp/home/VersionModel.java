/*
 * Describes an available app version: its name, code, download link, description and two int flags
 * for whether to update and whether the update is forced. Values are stored and returned
 * unchanged.
 */
package com.zalsafen.mirror.data.resp.home;

import base.http.api.ApiError;

public class VersionModel extends ApiError {

    private String version;
    /**
     * version_code is a String, so comparing it numerically with an installed version needs
     * parsing first.
     */
    private String version_code;
    /**
     * is_update and is_force are primitive ints that read 0 if never set.
     */
    private int is_update;
    private int is_force;
    private String download_url;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
