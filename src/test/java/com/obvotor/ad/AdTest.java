/*
 * Robolectric tests of the ad side of the app: the manifest's application starting billing and the
 * ad SDK, and AdTestActivity loading interstitial and reward-video workers. Each check reads back
 * log lines: ad SDK calls under MimoSdk.TAG, billing calls under HyDJ.TAG and messages to Unity
 * under UnityPlayer.TAG. Some checks also look at the toasts shown. A test starts the activity,
 * calls its bridge methods with a position, and compares the resulting SDK calls and Unity
 * messages.
 */
package com.obvotor.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.obvotor.Logged;
import com.obvotor.ad.util.AdUtil;
import com.obvotor.ad.util.LogUtil;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * An ad SDK log line is an action, a space, and then one of these worker strings.
     */
    private static final String INTERSTITIAL = "AD_INTERSTITIAL d0fd4c0aa2a6ed8b1c03a31a7b1bfe72";
    private static final String REWARD_VIDEO = "AD_REWARDED_VIDEO 7f9f53bd42ad3874f37b300ac10c7e66";
    private static final String LOADING_TOAST = "广告正在加载中，请不要频繁操作。。";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartsBillingAndAdsWithTheStrippedAppId() {
        // The ad SDK gets appId 1001 only, while billing below also gets app key 2002.
        assertEquals(asList("init appId=1001"), Logged.under(MimoSdk.TAG));
        assertTrue(Logged.under(LogUtil.TAG).containsAll(asList(" init completed.", "mimosdk init success")));
        app.onTerminate();
        // onTerminate adds the application's own line after the billing init.
        assertEquals(asList("init appId=1001 appKey=2002", "onTerminate AdApplication"), Logged.under(HyDJ.TAG));
    }

    @Test
    public void interstitialIsShownOnLoadAndRefusesRequestsUntilPresented() {
        AdTestActivity activity = start();
        activity.loadInterstitialAd(4);
        // A second request while the first interstitial is out adds no SDK call.
        activity.loadInterstitialAd(5);
        assertEquals(asList("load " + INTERSTITIAL, "show " + INTERSTITIAL), adCalls());
        activity.loadInterstitialAd(6);
        // After the show, a new request loads again.
        assertEquals("load " + INTERSTITIAL, adCalls().get(2));
        // The interstitial sends nothing to Unity, unlike the reward video.
        assertEquals(0, Logged.under(UnityPlayer.TAG).size());
    }

    @Test
    public void rewardVideoPlayedToTheEndRewardsItsPosition() {
        start().loadRewardVideoAd(2);
        assertEquals(asList("load " + REWARD_VIDEO, "show " + REWARD_VIDEO), adCalls());
        // The reward message names the position passed to loadRewardVideoAd, here 2.
        assertEquals(asList("GameCallback.OnShowAdSuccess(2)"), Logged.under(UnityPlayer.TAG));
    }

    @Test
    public void testUnitySendMessageRewardsTheVictoryChest() {
        start().testUnitySendMessage();
        assertEquals(asList("VictoryChestManager.OnShowAdSuccess(111)"), Logged.under(UnityPlayer.TAG));
    }

    @Test
    public void destroyRecyclesBothWorkers() {
        ActivityController<AdTestActivity> controller = Robolectric.buildActivity(AdTestActivity.class).setup();
        controller.destroy();
        // Destroying the activity recycles the interstitial worker first, then the reward video
        // worker.
        assertEquals(asList("recycle AD_INTERSTITIAL", "recycle AD_REWARDED_VIDEO"), adCalls());
    }

    @Test
    @Config(instrumentedPackages = "com.obvotor.ad.util") // its clock is then the one advanced here
    public void loadingRequestsAreRefusedWithAToastEveryThreeSecondsUntilThirtySecondsPass() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // as on a device, the clock is far past 0
        AdTestActivity activity = start();
        // Trace: at 0 s, request 1 starts a load. Request 2 is refused with a toast, and request
        // 3, within 3 s of that toast, is refused silently. At 4 s, request 4 is refused with a
        // second toast. At 31 s, 30 s have passed, so request 5 loads afresh and is shown.
        activity.loadRewardVideoAd(1);
        activity.loadRewardVideoAd(2);
        activity.loadRewardVideoAd(3);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LOADING_TOAST, ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        activity.loadRewardVideoAd(4);
        assertEquals(2, ShadowToast.shownToastCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(27));
        activity.loadRewardVideoAd(5);
        assertEquals(2, ShadowToast.shownToastCount());
        // The first load never reached a show; only the second one did.
        assertEquals(asList("load " + REWARD_VIDEO, "load " + REWARD_VIDEO, "show " + REWARD_VIDEO), adCalls());
        assertEquals(asList("GameCallback.OnShowAdSuccess(5)"), Logged.under(UnityPlayer.TAG));
    }

    @Test
    public void failedLoadsTellUnityTheirPositionAndTheRewardVideoToasts() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("XIAOMI_APP_ID");
        // AdUtil.init runs again after the metadata change.
        AdUtil.init(app);
        AdTestActivity activity = start();
        activity.loadInterstitialAd(7);
        activity.loadRewardVideoAd(8);
        assertEquals(asList("GameCallback.OnShowAdFail(7)", "GameCallback.OnShowAdFail(8)"),
                Logged.under(UnityPlayer.TAG));
        // Only the reward video's failure shows a toast; the interstitial fails silently.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("暂无广告播放", ShadowToast.getTextOfLatestToast());
    }

    private AdTestActivity start() {
        return Robolectric.buildActivity(AdTestActivity.class).setup().get();
    }

    /** What the ad SDK was asked after its init. */
    private List<String> adCalls() {
        List<String> calls = Logged.under(MimoSdk.TAG);
        // Drops every line up to and including the init line. If that line were missing, indexOf
        // would give -1 and the whole list would come back.
        return calls.subList(calls.indexOf("init appId=1001") + 1, calls.size());
    }
}
