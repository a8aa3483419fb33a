/*
 * Loads and plays a Mimo rewarded video for a position. The placement id is bound when the worker
 * is built. loadAd passes the parent gate, records the position and calls load, and onAdLoaded
 * plays the video once it is ready. Completion sends OnShowAdSuccess and failure sends
 * OnShowAdFail, each carrying the position.
 */
package com.obvotor.ad.util;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

public class RewardVideoUtil extends AdUtilParent implements MimoRewardVideoListener {

    private IRewardVideoAdWorker mRewardVideoAd;

    public RewardVideoUtil(Activity activity) {

        super(activity);

        try {
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(activity,
                    Constants.REWARD_VIDEO_POS_ID, AdType.AD_REWARDED_VIDEO);
            // Without this listener, onAdLoaded and the video callbacks would not reach this
            // helper, and nothing would play or report.
            mRewardVideoAd.setListener(this);

        } catch (Exception e) {
            onAdFailed("exception init ad");
        }
    }

    public void loadAd(int position) {

        if (isLoadAd()) {
            LogUtil.i("loadRewardVideoAd" + " ---" + position);
            mAdId = position;
            try {
                mRewardVideoAd.load();
            } catch (Exception e) {
                onAdFailed("exception loadAd");
            }
        } else {
            LogUtil.i("loadRewardVideoAd" + " ---loading=" + mAdId);
        }
    }

    /**
     * Called by isLoadAd when a load is refused, at most once every 3 s. It tells the user an ad
     * is already loading and not to repeat the request.
     */
    @Override
    protected void toastLoadingAd() {

        AdUtil.toast(mActivity, "广告正在加载中，请不要频繁操作。。");
    }


    private void playVideo() {

        try {
            if (mRewardVideoAd.isReady()) {
                // The flag is cleared before show, so a new load may start while this video is
                // playing.
                isAdLoading = false;
                mRewardVideoAd.show();
            }
        } catch (Exception e) {
            onAdFailed("exception showad");
        }
    }

    @Override
    public void onVideoStart() {
        LogUtil.i("onVideoStart");

    }

    @Override
    public void onVideoPause() {
        LogUtil.i("onVideoPause");

    }

    @Override
    public void onVideoComplete() {
        LogUtil.i("onVideoComplete");

        // The only success signal, sent on completion and not on present or dismiss, so a video
        // closed before it finishes reports nothing.
        UnityPlayer.UnitySendMessage(callbackName, "OnShowAdSuccess", mAdId + "");
    }

    @Override
    public void onAdPresent() {
        LogUtil.i("onAdPresent");
    }

    @Override
    public void onAdClick() {
        LogUtil.i("onAdClick");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.i("onAdDismissed");
    }

    @Override
    public void onAdFailed(String errMsg) {

        LogUtil.i("onAdFailed : " + errMsg);

        isAdLoading = false;

        // Every failure, including exceptions during construction, load or show, tells the user
        // that no ad is available before notifying Unity.
        AdUtil.toast(mActivity, "暂无广告播放");

        UnityPlayer.UnitySendMessage(callbackName, "OnShowAdFail", mAdId + "");

    }

    @Override
    public void onAdLoaded(int size) {
        LogUtil.i("onAdLoaded : " + size);
        // Playback starts as soon as a load finishes, so each load call leads straight to a shown
        // video when the worker is ready.
        playVideo();
    }

    @Override
    public void onStimulateSuccess() {
        LogUtil.i("onStimulateSuccess");
    }

    public void destroy() {

        if (mRewardVideoAd != null) {
            try {
                // Safe to reach after a failed construction, because the null check skips a worker
                // that was never created.
                mRewardVideoAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
