/*
 * Counts download failures and cancellations in static fields shared by every instance, and
 * reports downloads as blocked once enough of them pile up within an hour. Each instance follows
 * one download. recordCancel and recordDownloadError add to the shared counts at most once per
 * instance, and only before any progress is set. refreshState clears the counts when progress
 * reaches 100.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.os.SystemClock;

import com.qualerel.utils.LogUtils;

/**
 * 升级校验和下载重试控制
 *
 */
public class DownloadRetryGate {

	/**
	 * Time of the first counted failure since the last reset; isDownloadBlocked measures its
	 * one-hour window from here.
	 */
	private static long firstErrorTime = 0;
	private static int downErrTimes = 0;
	private static int cancelTimes = 0;

	private boolean finished = false;
	private int progress = -1;
	private long startTime = SystemClock.elapsedRealtime();

	public DownloadRetryGate() {
		super();
		finished = false;
		progress = -1;
	}

	/**
	 * The first cancel is not counted. For example, downErrTimes=1 and cancelTimes=2 gives 1+1=2,
	 * so downloads are blocked. Once more than an hour has passed since firstErrorTime, the counts
	 * are cleared and false is returned.
	 */
	public static boolean isDownloadBlocked() {
		int c = cancelTimes;
		if (c > 0) {
			c--;
		}
		boolean shouldBlock = downErrTimes + c >= 2;
		if (shouldBlock && firstErrorTime != 0) {
			if (SystemClock.elapsedRealtime() - firstErrorTime > 1000 * 60 * 60) {
				shouldBlock = false;
				DownloadRetryGate.reset();
			}
		}
		return shouldBlock;

	}

	private static void reset() {
		firstErrorTime = 0;
		downErrTimes = 0;
		cancelTimes = 0;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * 判断下载流程是否结束
	 *
	 * @param decompressing 解压缩是否完成
	 * @return true-结束；false-继续
	 */
	public synchronized boolean refreshState(boolean decompressing) {
		// The flow counts as finished when no decompression is running and no positive progress
		// has been reported.
		if (decompressing == false && progress <= 0) {
			finished = true;
		}
		if (progress == 100) { //下载成功，重置重试控制
			reset();
		}
		return finished;
	}

	public void recordCancel() {
		// A cancel counts only if progress is still -1 and more than 5 seconds have passed since
		// construction. Setting progress to 0 makes later calls on this instance do nothing.
		if (startTime != 0 && progress == -1) {
			if (SystemClock.elapsedRealtime() - startTime > 5000) {
				progress = 0;
			} else {
				return;
			}
			if (cancelTimes == 0 && downErrTimes == 0) {
				firstErrorTime = SystemClock.elapsedRealtime();
			}
			cancelTimes++;

			LogUtils.info("wrn dd", "downErrTimes:" + downErrTimes + " cancelTimes:" + cancelTimes);
		}
	}

	public void recordDownloadError() {
		if (startTime != 0 && progress == -1) {
			// Errors use a 10-second threshold instead of 5; otherwise this follows the same rules
			// as recordCancel.
			if (SystemClock.elapsedRealtime() - startTime > 10000) {
				progress = 0;
			} else {
				return;
			}

			if (cancelTimes == 0 && downErrTimes == 0) {
				firstErrorTime = SystemClock.elapsedRealtime();
			}
			downErrTimes++;

			LogUtils.info("wrn dd", "downErrTimes:" + downErrTimes + " cancelTimes:" + cancelTimes);
		}
	}

}
