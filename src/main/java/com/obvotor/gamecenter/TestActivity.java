/*
 * Activity exposing logging, exit and payment entry points, each passing straight through to
 * LogUtil or GaUtils.
 */
package com.obvotor.gamecenter;

import android.os.Bundle;

public class TestActivity extends GaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 打log
	 * 
	 * @param msg
	 */
	public void log(String msg) {
		LogUtil.i(msg);
	}

	public void exitGame() {
		GaUtils.exit(this);
	}

	public void pay(int payId) {
		GaUtils.pay(this, payId);
	}

}
