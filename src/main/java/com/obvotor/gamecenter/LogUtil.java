/*
 * Static helpers writing info and error messages to android.util.Log under one tag.
 */
package com.obvotor.gamecenter;

import android.util.Log;

/**
 * 日志工具，输出到android.util.Log
 */
public class LogUtil {

	public static final String TAG = "obvotor";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
