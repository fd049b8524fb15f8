package com.lib.http.download;

import android.app.Application;
import android.content.Intent;

import com.lib.http.download.info.DownloadFileInfoBean;
import com.lib.http.download.service.receiver.AppDownloadReceiver;
import com.lib.http.download.service.service.DownloadService;
import com.lib.http.download.service.service.DownloadServiceHelper;
import com.zalsafen.mirror.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadServiceSavesTheFileUnderItsNameAndMarksTheTaskDone() throws Exception {
        // What AppDownloadReceiver's listeners hear, as state:progress when each broadcast arrives.
        List<String> heard = new ArrayList<>();
        AppDownloadReceiver.DownloadListener listener = info -> heard.add(info.getState() + ":" + info.getProgress());
        AppDownloadReceiver.addListener(listener);
        String url = Stage.server().getBaseUrl() + "files/app-latest.apk";
        Application app = RuntimeEnvironment.getApplication();
        // Creates the task table before startDownload stores the new task in it.
        DownloadServiceHelper.createTable(app);
        DownloadFileInfoBean bean = new DownloadFileInfoBean(url);
        DownloadServiceHelper.startDownload(app, bean);

        // Robolectric only records this start request; the service is not running yet.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Delivers the recorded intent with flags 0 and start id 1, which begins the download.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        File saved = new File(bean.getSaveDir(), bean.getFileName());
        // Index 0 is the only task this test queued.
        Stage.waitUntil(() -> DownloadServiceHelper.getTasksCopy().get(0).getState() == 3);
        byte[] served;
        // Fetches the URL again to get the expected bytes for the comparison.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            served = com.google.common.io.ByteStreams.toByteArray(in);
        }
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        // One update each for the start, the last progress, the finish and the end; they carry the
        // task itself, so those handled after the end read its final state.
        Stage.waitUntil(() -> heard.size() >= 4);
        assertEquals("3:100", heard.get(heard.size() - 1));
        // The listener list is reached through static calls, so removing the listener keeps later
        // downloads from adding to this test's list.
        AppDownloadReceiver.removeListener(listener);
    }
}
