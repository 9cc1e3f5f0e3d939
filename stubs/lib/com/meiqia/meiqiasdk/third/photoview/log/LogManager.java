// Stand-in for a missing class of the Meiqia SDK's bundled PhotoView (SDK not served): logs to logcat.
package com.meiqia.meiqiasdk.third.photoview.log;

import android.util.Log;

public final class LogManager {

	private static final LogManager logger = new LogManager();

	private LogManager() {
	}

	public static LogManager getLogger() {
		return logger;
	}

	public void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
