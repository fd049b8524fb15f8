/*
 * Abstract base for video players that also act as TextureView surface listeners. It holds state
 * shared by every implementation: a drag flag, a media HandlerThread and Handler, a second Handler
 * and the current SurfaceTexture. It also declares the playback operations each subclass supplies,
 * from binding a YJTextureView through prepare, start, seek, pause and stop to release.
 */
package com.zalsafen.mirror.utils;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import com.lib.utils.view.ViewUtils;
import com.zalsafen.mirror.widget.YJTextureView;

public abstract class YJVideoPlayInterface implements TextureView.SurfaceTextureListener {


    public boolean isDrag; //false拖动条不可拖动   true  拖动条可拖动
    /**
     * These handler fields are public and never assigned here, so subclasses must create and set
     * them before using them.
     */
    public HandlerThread mMediaHandlerThread;
    public Handler mMediaHandler;
    public Handler handler;
    public SurfaceTexture mCurSurfaceTexture;

    public void resetSurfaceTexture() { //清空上一个
        mCurSurfaceTexture = null;
    }

    public void setIsDragAble(boolean dragAble) { //设置拖动条是否可拖动
        isDrag = dragAble;
    }

    public abstract void setYJTextureView(YJTextureView textureView, ViewUtils.PickerListener mPickerListener);

    public abstract void setYJTextureView(YJTextureView textureView);

    public abstract void prepare();

    public abstract void start();

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void seekTo(long progress);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public abstract void setSpeed(float speed);
}
