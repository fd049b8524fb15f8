/*
 * In-memory, Serializable description of one download, converted to and from DownloadFileEntity
 * for storage. Download states run from 1 to 5. Install states 0 to 3 are never stored;
 * getInstallState computes them on demand from the installed package and the downloaded file. Two
 * beans count as equal when they share a URL, and a bean also equals a String holding its URL. Its
 * file name and save directory are derived from the URL and the application context rather than
 * stored.
 */
package com.lib.http.download.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lib.common.host.HostHelper;
import com.lib.http.download.db.DownloadFileEntity;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.io.FileUtils2;
import com.lib.utils.text.MoneyFormatter;

import java.io.File;
import java.io.Serializable;

public class DownloadFileInfoBean implements Serializable {

    /**
     * A new bean starts in STATE_WAITING, the field's default.
     */
    public static final int STATE_WAITING = 1;      // "等待中"
    public static final int STATE_DOWNLOADING = 2;  // "下载中"
    public static final int STATE_FINISHED = 3;     // "完成"
    public static final int STATE_FAILED = 4;       // "下载失败"
    public static final int STATE_PAUSED = 5;       // "已暂停"
    // 不在数据库中
    public static final int INSTALL_NONE = 0;       // 未安装
    public static final int INSTALL_DOWNLOADED = 1; // 已下载
    public static final int INSTALL_INSTALLED = 2;  // 已安装
    public static final int INSTALL_OUTDATED = 3;   // 已安装的版本过低，不满足当前版本的要求

    /**
     * 下载文件id
     */
    private int id;

    /**
     * 下载文件Url
     */
    private String url;

    /**
     * 下载文件大小
     */
    private long length;
    /**
     * 下载进度
     */
    private long start;
    /**
     * 上次文件进度
     */
    private int now;

    /**
     * 下载状态
     */
    private int state = STATE_WAITING;
    /**
     * 当前进度（百分比）
     */
    private int progress = 0;

    /**
     * 下载标题
     */
    private String title;

    /**
     * APP图标
     */
    private String icon;
    private int code;
    private String redirectUrl;
    private String cookie;

    /**
     * Defaults to empty, but copying from another bean or an entity can set null.
     */
    private String appBeanContent = "";

    public DownloadFileInfoBean(String url) {
        this.url = url;
    }

    public DownloadFileInfoBean(String url, String appBeanContent) {
        this.url = url;
        this.appBeanContent = appBeanContent;
    }

    public DownloadFileInfoBean(int id, String url) {
        this.id = id;
        this.url = url;
    }

    /**
     * Copies every field except progress, which keeps its current value; the state is copied
     * unchanged, unlike in the entity constructor.
     */
    public void copyFrom(DownloadFileInfoBean entity) {
        this.id = entity.getId();
        this.url = entity.getUrl();
        this.length = entity.getLength();
        this.start = entity.getStart();
        this.now = entity.getNow();
        this.state = entity.getState();
        this.title=entity.getTitle();
        this.icon=entity.getIcon();
        this.appBeanContent=entity.getAppBeanContent();
        this.code=entity.getCode();
        this.redirectUrl=entity.getRedirectUrl();
        this.cookie=entity.getCookie();
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Equality is by URL. Another bean matches when its URL is non-null and equal to this one's,
     * e.g. two beans for the same URL with different ids are equal. A String matches when it
     * equals this URL. Any other case falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DownloadFileInfoBean) {
            DownloadFileInfoBean tobj = (DownloadFileInfoBean) obj;
            if (tobj.getUrl() != null && tobj.getUrl().equals(getUrl())) {
                return true;
            }
        } else if (obj != null && obj instanceof String) {
            String tobj = obj.toString();
            return tobj.equals(getUrl());
        }
        return super.equals(obj);
    }


    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    public int getProgress() {
        return progress;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Runs FileUtils2.getFileName(url) through MoneyFormatter.format, then appends a dot and the
     * URL's file extension; getInstallState looks for this name on disk.
     */
    public String getFileName() {
        String fileName = MoneyFormatter.format(FileUtils2.getFileName(url));
        fileName = fileName + "." + FileUtils2.getFileExtension(url);
        return fileName;
    }

    /**
     * 下载文件保存路径
     */
    public String getSaveDir() {
        // Uses the application context from HostHelper and no field of this bean, so every bean
        // reports the same directory, the one DownloadCallback uses by default.
        return FileUtils2.getExternalDir(HostHelper.getInstance().getAppContext());
    }

    public long getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DownloadFileInfoBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", length=" + length +
                ", start=" + start +
                ", now=" + now +
                ", state=" + state +
                ", progress=" + progress +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", code=" + code +
                ", redictUrl='" + redirectUrl + '\'' +
                ", cookie='" + cookie + '\'' +
                ", appBeanContent='" + appBeanContent + '\'' +
                '}';
    }

    public void setStart(long start) {
        this.start = start;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getLength() {
        return length;
    }

    public int getCode() {
        return code;
    }

    public String getAppBeanContent() {
        return appBeanContent;
    }

    public void setAppBeanContent(String appBeanContent) {
        this.appBeanContent = appBeanContent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Checks the installed package first. If present, a versionCode below buildno gives
     * INSTALL_OUTDATED, e.g. 5 against 6, and otherwise INSTALL_INSTALLED, e.g. 6 against 6. Only
     * an absent package leads to the file check, so a downloaded file never hides an installed
     * app.
     */
    public static int getInstallState(Context context, String pkg, String url, int buildno) {
        // A null or empty package name returns INSTALL_NONE without any lookup.
        if (TextUtils.isEmpty(pkg)) {
            return INSTALL_NONE;
        }

        // A throwaway bean is built only to derive the file name and save directory from the URL.
        DownloadFileInfoBean downloadFileEntity = new DownloadFileInfoBean(url);

        PackageInfo packageInfo = AppInfoUtils.getPackageInfoByName(context, pkg);
        if (packageInfo != null) {
            if (packageInfo.versionCode < buildno) {
                return INSTALL_OUTDATED;
            }

            return INSTALL_INSTALLED;
        } else {
            File file = new File(downloadFileEntity.getSaveDir(), downloadFileEntity.getFileName());
            // Existence alone counts; a partial file still yields INSTALL_DOWNLOADED.
            if (file.exists()) {
                return INSTALL_DOWNLOADED;
            } else {
                return INSTALL_NONE;
            }
        }
    }

    /**
     * Restores a bean from a stored row; progress is not stored and stays 0.
     */
    public DownloadFileInfoBean(DownloadFileEntity entity) {
        this.id = entity.getId();
        this.url = entity.getUrl();
        this.length = entity.getLength();
        this.start = entity.getStart();
        this.now = entity.getNow();
        this.state = entity.getState();
        this.title=entity.getTitle();
        this.icon=entity.getIcon();
        this.appBeanContent=entity.getAppBeanContent();
        this.code=entity.getCode();
        this.redirectUrl=entity.getRedirectUrl();
        this.cookie=entity.getCookie();

        // A restored record comes back either finished or paused. A row stored as waiting,
        // downloading or failed is reported as STATE_PAUSED.
        if(this.state != STATE_FINISHED){
            this.state = STATE_PAUSED;
        }else{
            this.state = entity.getState();
        }
    }

}
