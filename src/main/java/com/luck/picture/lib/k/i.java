package com.luck.picture.lib.k;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;

import com.luck.picture.lib.R;

public class i {

    static private SoundPool b;
    static private int c;
    static private int d;
    private boolean a;

    public static void b() {
        if (b != null) {
            b.stop(d);
            b.release();
        }
        // Clearing b makes the next a(Context, boolean) create the pool and load the sound again.
        b = null;
    }

    public static void a(final Context context, final boolean playSound) {
        if (b == null) {
            // Allows at most one stream at a time.
            b = new SoundPool(1, 4, 0);
            c = b.load(context, R.raw.music, 1);
        }
        // A Handler with no arguments uses the calling thread's Looper, so callers must be on a
        // thread that has one.
        Handler handler = new Handler();
        // The 20 ms delay gives load() time to finish; SoundPool plays nothing for a sample that
        // is not loaded yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                a(playSound, b);
            }
        }, 20);
    }

    public static void a(boolean playSound, SoundPool soundPool) {
        if (playSound) {
            float streamVolume = 0.1f;
            d = soundPool.play(c, streamVolume, 0.5f, 0, 1, 1);
        }
    }
}
