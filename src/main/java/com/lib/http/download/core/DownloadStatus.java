package com.lib.http.download.core;

/**
 * Status constants that implementing classes such as DownloadCallback inherit as fields.
 */
public interface DownloadStatus {

    int STATUS_IDLE=0;//空闲
    int STATUS_RUNNING=1;//下载中
    int STATUS_DONE=2;//下载完成

}
