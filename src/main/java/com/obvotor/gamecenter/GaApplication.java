/*
 * Application that starts the HyDJ SDK through GaUtils when the app is created and notifies it on
 * termination.
 */
package com.obvotor.gamecenter;

import android.app.Application;

import com.xiaomi.hy.dj.HyDJ;

public class GaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GaUtils.initGame(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		HyDJ.getInstance().onTerminate(this);
	}
}
