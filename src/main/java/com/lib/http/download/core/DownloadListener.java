/*
 * Receives download progress, the saved file's path, or the failure cause.
 */
package com.lib.http.download.core;

public interface DownloadListener {

    void onProgress(long total,long length,int present);

    void onSuccess(String filePath);

    void onError(Throwable e);

}
