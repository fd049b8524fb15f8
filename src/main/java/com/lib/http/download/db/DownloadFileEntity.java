/*
 * ORMLite-persisted row of the DownloadFile table recording one download. It holds the URL, size,
 * progress values, state, display title and icon, plus the code, redirect URL, cookie and content
 * text carried by DownloadFileInfoBean. It is built from that bean through a constructor, and
 * DownloadFileInfoBean has the matching constructor back. The bean's progress field has no column
 * here. Besides the bean's fields, each row keeps a creation time.
 */
package com.lib.http.download.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lib.db.entity.BaseEntity;
import com.lib.http.download.info.DownloadFileInfoBean;

@DatabaseTable(tableName = "DownloadFile")
public class DownloadFileEntity extends BaseEntity {

    /**
     * Set at construction time, so a row built from a bean gets the current time; a stored value
     * loaded by ORMLite replaces it.
     */
    @DatabaseField
    private long createTime = System.currentTimeMillis();

    /**
     * 下载文件Url
     */
    @DatabaseField
    private String url;

    /**
     * 下载文件大小
     */
    @DatabaseField
    private long length;
    /**
     * 当前进度
     */
    @DatabaseField
    private long start;
    /**
     * 当前进度（百分比）
     */
    @DatabaseField
    private int now;

    /**
     * 下载状态
     */
    @DatabaseField
    private int state;

    @DatabaseField
    private String title;

    @DatabaseField
    private String icon;

    /**
     * Free-form text copied between bean and row without interpretation here.
     */
    @DatabaseField
    private String appBeanContent;
    @DatabaseField
    private int code;
    @DatabaseField
    private String redirectUrl;
    @DatabaseField
    private String cookie;

    /**
     * No-argument constructor used by ORMLite to build rows and by DownloadFileDao as its
     * prototype.
     */
    public DownloadFileEntity() {
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNow() {
        return now;
    }

    public String getRedirectUrl() {
        return redirectUrl;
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

    public long getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAppBeanContent(String appBeanContent) {
        this.appBeanContent = appBeanContent;
    }

    public String getAppBeanContent() {
        return appBeanContent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getIcon() {
        return icon;
    }

    public long getLength() {
        return length;
    }



    /**
     * Copies the id and every persisted field from the bean except createTime. The bean's state is
     * stored as is, while the reverse constructor rewrites any unfinished state to paused.
     */
    public DownloadFileEntity(DownloadFileInfoBean infoBean) {
        this.setId(infoBean.getId());
        this.url = infoBean.getUrl();
        this.length = infoBean.getLength();
        this.start = infoBean.getStart();
        this.now = infoBean.getNow();
        this.state = infoBean.getState();
        this.title=infoBean.getTitle();
        this.icon=infoBean.getIcon();
        this.appBeanContent=infoBean.getAppBeanContent();
        this.code=infoBean.getCode();
        this.redirectUrl=infoBean.getRedirectUrl();
        this.cookie=infoBean.getCookie();

    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getCode() {
        return code;
    }

}
