/*
 * Same SDK start and termination hooks as GaApplication, for apps whose Application must derive
 * from MultiDexApplication instead.
 */
package com.obvotor.gamecenter;

import android.support.multidex.MultiDexApplication;

import com.xiaomi.hy.dj.HyDJ;

/**
 * 
 * 继承MultiDexApplication的Application，初始化小米SDK
 *
 */
public class GaMultiApplication extends MultiDexApplication {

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
