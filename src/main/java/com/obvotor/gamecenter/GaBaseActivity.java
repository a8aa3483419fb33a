/*
 * Activity base whose onCreate runs the platform's super step, then hands itself to
 * GaUtils.initActivity.
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.os.Bundle;

/**
 * 需要使用小米sdk的界面继承此类，在onCreate中初始化
 */
public class GaBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GaUtils.initActivity(this);
	}
}
