/*
 * Plays one bundled sound through a single static SoundPool on the alarm stream, creating it and
 * loading the sound on first use; release() stops the last stream and frees the pool.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.luck.picture.lib.R;

public class VoiceUtils {

    static private SoundPool soundPool;
    static private int soundID;
    static private int streamID;
    private boolean a;

    public static void release() {
        if (soundPool != null) {
            soundPool.stop(streamID);
            soundPool.release();
        }
        // Clearing soundPool makes the next playVoice create the pool and load the sound again.
        soundPool = null;
    }

    public static void playVoice(final Context context, final boolean playSound) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundID = soundPool.load(context, R.raw.music, 1);
        }
        // new Handler() binds to the calling thread's looper, so playVoice must be called on a
        // looper thread; play runs there 20 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                play(playSound, soundPool);
            }
        }, 20);
    }

    public static void play(boolean playSound, SoundPool pool) {
        if (playSound) {
            float streamVolume = 0.1f;
            // Left volume 0.1, right 0.5, priority 0, loop 1 (played twice), rate 1; the stream id
            // is kept so release() can stop it.
            streamID = pool.play(soundID, streamVolume, 0.5f, 0, 1, 1);
        }
    }
}
