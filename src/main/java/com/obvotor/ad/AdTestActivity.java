/*
 * Owns one interstitial helper and one rewarded-video helper, created in onCreate and recycled in
 * onDestroy. Its public load methods take a position number, which the helpers send back to Unity
 * in their result messages.
 */
package com.obvotor.ad;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obvotor.ad.util.InterstitialAdUtil;
import com.obvotor.ad.util.LogUtil;
import com.obvotor.ad.util.RewardVideoUtil;
import com.unity3d.player.UnityPlayer;

public class AdTestActivity extends Activity {

    private InterstitialAdUtil mInterstitialAdUtil;
    private RewardVideoUtil mRewardVideoUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        mInterstitialAdUtil = new InterstitialAdUtil(this);

        mRewardVideoUtil = new RewardVideoUtil(this);

    }

    /**
     * The null check lets a call that arrives before onCreate has run init do nothing.
     */
    public void loadInterstitialAd(int position) {
        if (mInterstitialAdUtil != null) {
            mInterstitialAdUtil.loadAd(position);
        }
    }

    public void loadRewardVideoAd(int position) {
        if (mRewardVideoUtil != null) {
            mRewardVideoUtil.loadAd(position);
        }

    }

    @Override
    protected void onDestroy() {

        mInterstitialAdUtil.destroy();

        mRewardVideoUtil.destroy();

        super.onDestroy();
    }


    public void testUnitySendMessage() {
        LogUtil.i("testUnitySendMessage");

        // Sends a fixed message to a hard-coded Unity object, not to the meta-data callback name
        // that the helpers use.
        UnityPlayer.UnitySendMessage("VictoryChestManager", "OnShowAdSuccess", "111");
    }
}
