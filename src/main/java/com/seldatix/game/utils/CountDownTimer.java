package com.seldatix.game.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick every interval until the time is up, then onFinish.
 * start() returns this type, so a caller keeps the timer it started.
 */
public abstract class CountDownTimer {
	private final long millisInFuture, countDownInterval;
	private long stopTime;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// elapsedRealtime keeps counting through sleep and ignores clock changes.
			long left = stopTime - SystemClock.elapsedRealtime();
			// onFinish runs once and nothing is reposted, so no tick follows it.
			if(left <= 0){
				onFinish();
				return;
			}
			// Posted before onTick, so that a cancel or start from inside onTick replaces it.
			handler.postDelayed(this, Math.min(left, countDownInterval));
			onTick(left);
		}
	};

	public CountDownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	public CountDownTimer start() {
		// Removing any pending tick first makes a second start restart the count instead of
		// running two chains.
		handler.removeCallbacks(tick);
		stopTime = SystemClock.elapsedRealtime() + millisInFuture;
		handler.post(tick);
		return this;
	}

	/**
	 * A later start counts the full time again; the time left is not kept.
	 */
	public void cancel() {
		handler.removeCallbacks(tick);
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();
}
