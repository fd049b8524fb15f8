/*
 * Wraps one MediaPlayer to play audio from a URL. When it is built with a SeekBar and two
 * TextViews, it also shows progress and times on them. playUrl prepares asynchronously; onPrepared
 * then fills in the total time and notifies the AudioPlayerListener, which is also asked to close
 * its dialog when playback fails, and onCompletion passes on the end of playback. Dragging the
 * SeekBar seeks in proportion to its progress, and handler messages redraw the bar and the current
 * time. Methods that use the player, such as play, isPlaying and getDuration, must not be called
 * after stop or destroyAllViews.
 */
package com.zalsafen.mirror.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lib.common.log.LogUtils;
import com.lib.utils.math.DecimalUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer;
	private SeekBar seekBar;

	/**
	 * Set through setPlay; the timer task returns early while it is false.
	 */
	private boolean isPlay;

	public AudioPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setVolume(0.7f, 0.7f);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also starts a once-per-second timer and hooks the seek bar, so seekBar must not be null
	 * here.
	 */
	public AudioPlayer(SeekBar seekBar, TextView current_time,
			TextView total_time) {
		this.seekBar = seekBar;
		this.current_time = current_time;
		this.total_time = total_time;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setVolume(0.7f, 0.7f);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs timerTask at once and then every 1000 ms on the Timer's own thread.
		mTimer.schedule(timerTask, 0, 1000);
		setSeekBarListener();
	}

	public void setListener(AudioPlayerListener listener) {
		this.listener = listener;
	}

	/**
	 * 毫秒
	 * 
	 * @param progress
	 */
	private void seekTo(int progress) {
		if (mediaPlayer == null)
			return;
		mediaPlayer.seekTo(progress);
	}

	private void setSeekBarListener() {
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Passes the duration in ms and progress/100 to DecimalUtils.multiply2, then seeks
				// to the truncated int result. The divisor is fixed at 100, while handleMessage
				// scales by seekBar.getMax(), so the two agree only when the bar's max is 100.
				double total_duration = mediaPlayer.getDuration();
				int seekTap = (int) DecimalUtils.multiply2(total_duration,
						(double) seekBar.getProgress() / 100);

				seekTo(seekTap);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
	}

	TextView current_time, total_time;

	public interface AudioPlayerListener {
		public void onCompletion(MediaPlayer mp);

		public void onPrepardCompletion(MediaPlayer mp);

		public void cancleDialog();
	}

	private AudioPlayerListener listener;

	private Timer mTimer = new Timer();

	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {

			if (mediaPlayer == null) {
				return;
			}
			if (seekBar == null) {
				return;
			}
			if (!isPlay) {
				return;
			}
			seekBar.isPressed();

		}
	};

	/**
	 * On any message it moves the bar to position × max / duration; at 30000 of 120000 ms with max
	 * 100, the bar goes to 25. Nothing is drawn while the duration is not positive.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			if (duration > 0 && seekBar != null && current_time != null) {
				long pos = seekBar.getMax() * position / duration;
				seekBar.setProgress((int) pos);
				// The total length is passed in so that the current time uses the same format as
				// the total.
				current_time.setText(secdsToDateFormat(getCurrentPosition(),
						getDuration()));

			}
		}
	};

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int bufferingProgress) {
	}

	/**
	 * 缓冲结束结束调用该函数
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Passing the duration as both arguments makes tracks of an hour or more show hh:mm:ss.
		if (total_time != null) {
			total_time.setText(secdsToDateFormat(getDuration(), getDuration()));
		}
		LogUtils.e("mediaPlayer", "onPrepared");
		if (listener != null) {
			// The dialog is closed before onPrepardCompletion runs, so that callback may start
			// playback or open its own UI.
			listener.cancleDialog();
			listener.onPrepardCompletion(mediaPlayer);
		}
	}

	/**
	 * Detaches only the three listeners set in the constructors; the error listener set in playUrl
	 * stays attached.
	 */
	public void setAllListenerNull() {
		if (mediaPlayer != null) {
			mediaPlayer.setOnBufferingUpdateListener(null);
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer.setOnCompletionListener(null);
		}
	}

	/**
	 * 播放完毕后调用该函数
	 */
	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		LogUtils.e("mediaPlayer", "onCompletion");
		if (listener != null) {
			listener.onCompletion(mediaplayer);
		}
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	/**
	 * reset moves the player back to its idle state so that a new source can be set. prepareAsync
	 * returns at once, and either onPrepared or the error listener follows.
	 */
	public void playUrl(String videoUrl) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					notifyPlayError();
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// onCompletion.
					return true;
				}
			});
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepareAsync();// 缓冲结束后，调用onPrepared
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Errors raised while setting up are reported the same way as asynchronous errors, by
			// closing the listener's dialog.
			notifyPlayError();
		} catch (SecurityException e) {
			e.printStackTrace();
			notifyPlayError();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			notifyPlayError();
		} catch (IOException e) {
			e.printStackTrace();
			notifyPlayError();
		}
	}

	private void notifyPlayError() {
		if (listener != null) {
			listener.cancleDialog();
		}
	}


	/**
	 * Blocking variant: prepare runs on the calling thread, no error listener is set, and failures
	 * are only printed, never passed to notifyPlayError.
	 */
	public void playUrlCycle(String videoUrl) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
				mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	public void start() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	/**
	 * Releases the player, so this object cannot play again. The views are dropped too, and the
	 * timer task then returns early because the player is null.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			seekBar = null;
			current_time = null;
			total_time = null;
		}
	}
	
	public void reset() {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.reset();
	}
	
	/**
	 * Cancels the timer, clears all queued handler messages and nulls every field, so no other
	 * method of this object should be called afterwards.
	 */
	public void destroyAllViews() {
		try {
			mediaPlayer = null;
			seekBar = null;
			mTimer.cancel();
			mTimer = null;
			timerTask = null;
			current_time = null;
			total_time = null;
			handler.removeMessages(0);
			handler.removeCallbacksAndMessages(null);
			handler = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void play() {
		mediaPlayer.start();
	}

	/**
	 * prepare works only from the initialized or stopped state; only IOException is caught here,
	 * so an IllegalStateException from another state reaches the caller.
	 */
	public void againPlay() {
		try {

			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Needs the seek bar and the current_time view, so it is only for players built with them and
	 * only before stop.
	 */
	public void resetSeekBarPositon() {
		seekBar.setProgress(0);
		current_time.setText("00:00");
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * 获取当前播放位置,单位：秒
	 * 
	 * @return
	 */
	public int getCurrentPosition() {
		// Whole seconds, truncated: 59999 ms gives 59.
		return mediaPlayer.getCurrentPosition() / 1000;
	}

	/**
	 * 获取总时长,单位秒
	 * 
	 * @return
	 */
	public int getDuration() {
		return mediaPlayer.getDuration() / 1000;
	}

	/**
	 * 将秒数转换为时间格式 若总秒数大于或等于3600 则返回格式00:00:00 否则返回格式00:00
	 */
	public String secdsToDateFormat(int secds, int Allsecds) {
		// 3725 seconds gives hour 1, minute 2 and second 5, shown as "01:02:05" when Allsecds ≥
		// 3600 and as "02:05" otherwise. Each part is padded to two digits, so 100 hours or more
		// prints three hour digits.
		long hour = secds / 3600;
		long minute = (secds % 3600) / 60;
		long second = secds % 60;
		String HOUR = "00";
		String MINUTE = "00";
		String SECOND = "00";
		if (hour > 0) {
			HOUR = hour < 10 ? "0" + hour + "" : hour + "";
		}
		if (minute > 0) {
			MINUTE = minute < 10 ? "0" + minute + "" : minute + "";
		}
		if (second > 0) {
			SECOND = second < 10 ? "0" + second + "" : second + "";
		}
		// The format is chosen by Allsecds rather than secds, so a position under an hour in a
		// long track still shows the hours.
		if (Allsecds >= 3600) {
			return HOUR + ":" + MINUTE + ":" + SECOND;
		} else {
			return MINUTE + ":" + SECOND;
		}
	}
}
