/*
 * Process-wide setup: on create it initializes the game helper and then the ad SDK through AdUtil,
 * and on terminate it notifies HyDJ.
 */
package com.obvotor.ad;

import android.app.Application;

import com.obvotor.ad.util.AdUtil;
import com.obvotor.gamecenter.GaUtils;
import com.xiaomi.hy.dj.HyDJ;

public class AdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GaUtils.initGame(this);

        AdUtil.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }
}
