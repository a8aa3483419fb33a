/*
 * Robolectric tests of the game-center bridge: the two application classes starting and ending
 * billing, and the pay, exitGame and log methods of TestActivity. They also cover GaUtils reading
 * its config from the manifest and resources. Billing calls are read back from logs under HyDJ.TAG
 * and Unity messages from logs under UnityPlayer.TAG. Pay tests drive the PayDialog by clicking a
 * payment radio button and then the confirm button, both found by resource name, and then check
 * the billing call and what Unity was told.
 */
package com.obvotor.gamecenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.RadioGroup;

import com.obvotor.Logged;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.PayResultCallback;
import com.xiaomi.hy.dj.purchase.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(application = GaApplication.class)
    public void gaApplicationStartsAndTerminatesBilling() {
        assertStartsAndTerminatesBilling("GaApplication");
    }

    @Test
    @Config(application = GaMultiApplication.class)
    public void gaMultiApplicationStartsAndTerminatesBilling() {
        assertStartsAndTerminatesBilling("GaMultiApplication");
    }

    /**
     * Shared by both application tests; the onTerminate line must name the application class that
     * the Config put in use.
     */
    private void assertStartsAndTerminatesBilling(String application) {
        assertEquals(asList("init appId=1001 appKey=2002"), Logged.under(HyDJ.TAG));
        // The leading space is part of the logged text.
        assertTrue(Logged.under(LogUtil.TAG).contains(" init completed."));
        app.onTerminate();
        assertEquals(asList("init appId=1001 appKey=2002", "onTerminate " + application),
                Logged.under(HyDJ.TAG));
    }

    @Test
    public void activityStartTellsBilling() {
        start();
        // Billing hears of the activity by its simple class name.
        assertTrue(Logged.under(HyDJ.TAG).contains("onMainActivityCreate TestActivity"));
    }

    @Test
    public void payOffersAlipayFirstAndTellsUnityItFailedUnpaid() {
        // Alipay is already checked before any click.
        start().pay(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayDialog);
        assertEquals(id("ggad_rb_alipay"), payGroup(dialog).getCheckedRadioButtonId());
        dialog.findViewById(id("ggad_btn_confim")).performClick();
        // Confirm closes the dialog and hands the order to aliPay. With no success reported by
        // billing, Unity is told OnPayFail with the pay id.
        assertFalse(dialog.isShowing());
        assertTrue(lastBillingCall().startsWith("aliPay order "));
        assertEquals(asList("GameCallback.OnPayFail(3)"), Logged.under(UnityPlayer.TAG));
    }

    @Test
    public void eachPaymentReachesItsOwnPayMethodWithTheProductOfThePayId() {
        TestActivity activity = start();
        // Pay id 0 gives charge code bomb_001 and 9 gives bomb_010, while 10 gives null. The \d+
        // accepts any numeric order id.
        assertTrue(pay(activity, 0, "wxpay").matches("wxPay order \\d+, charge code bomb_001"));
        assertTrue(pay(activity, 9, "qqpay").matches("qqPay order \\d+, charge code bomb_010"));
        assertTrue(pay(activity, 10, "alipay").endsWith(", charge code null"));
    }

    @Test
    public void confirmWithNothingCheckedKeepsTheDialogOpenAndPaysNothing() {
        start().pay(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing the check leaves no payment chosen.
        payGroup(dialog).clearCheck();
        dialog.findViewById(id("ggad_btn_confim")).performClick();
        assertTrue(dialog.isShowing());
        // No aliPay, wxPay or qqPay line was the last billing call.
        assertFalse(lastBillingCall().contains("Pay"));
        assertEquals(0, Logged.under(UnityPlayer.TAG).size());
    }

    @Test
    public void paidPurchaseTellsUnityItSucceeded() throws Exception {
        TestActivity activity = start();
        // Replaces the HyDJ singleton in its static instance field with one whose aliPay reports
        // success at once.
        Field instance = HyDJ.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new HyDJ() {
            @Override
            public void aliPay(Activity activity, Purchase purchase, PayResultCallback callback) {
                callback.onSuccess("paid");
            }
        });
        pay(activity, 5, "alipay");
        assertEquals(asList("GameCallback.OnPaySuccess(5)"), Logged.under(UnityPlayer.TAG));
    }

    @Test
    public void exitGameFinishesKillsTheAppProcessAndExitsWithZero() {
        TestActivity activity = start();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Two processes of the app are set up: the main one, named as the package, and a :remote
        // one. Only the main one is expected to be killed.
        shadowOf(manager).setProcesses(asList(new RunningAppProcessInfo(app.getPackageName(), 1234, null),
                new RunningAppProcessInfo(app.getPackageName() + ":remote", 1235, null)));
        // Starts at -1, so a missing exit call fails the check against 0.
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including removing this manager
            // in the finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Records the status and throws, so the JVM does not exit and the test keeps
                // running.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.exitGame();
        } finally {
            // Removed in finally so the manager does not outlive this test.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(1234));
        assertFalse(ShadowProcess.wasKilled(1235));
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void logGoesToTheLog() {
        start().log("level 3 cleared");
        // log writes its text unchanged under the LogUtil tag.
        assertTrue(Logged.under(LogUtil.TAG).contains("level 3 cleared"));
    }

    @Test
    public void configComesFromTheManifestAndResources() {
        // These values come from the test manifest's metadata and from resources.
        assertEquals("1001", GaUtils.getAppId(app));
        assertEquals("2002", GaUtils.getAppKey(app));
        assertEquals("3003", GaUtils.getCpId(app));
        assertEquals("GameCallback", GaUtils.getUnityCallbackClassName(app));
        assertEquals("Obvotor", GaUtils.getAppName(app));
        assertNotEquals(0, GaUtils.getResourceId(app, "ggad_pay_dialog", "layout"));
        // The name exists as a layout but not as an id, so looking it up under the id type gives
        // 0.
        assertEquals(0, GaUtils.getResourceId(app, "ggad_pay_dialog", "id"));
        GaUtils.toast(app, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingAppIdGivesNullAndAFailedInit() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("XIAOMI_APP_ID");
        assertNull(GaUtils.getAppId(app));
        GaUtils.initGame(app);
        // The failure line also starts with a space.
        assertTrue(Logged.under(LogUtil.TAG).contains(" init fail. appId or appKey missing"));
    }

    private TestActivity start() {
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /** Pays for the payId with the payment picked in the dialog; returns what the billing got. */
    private String pay(TestActivity activity, int payId, String payment) {
        activity.pay(payId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Radio button ids are ggad_rb_ followed by alipay, wxpay or qqpay.
        dialog.findViewById(id("ggad_rb_" + payment)).performClick();
        dialog.findViewById(id("ggad_btn_confim")).performClick();
        return lastBillingCall();
    }

    private String lastBillingCall() {
        List<String> calls = Logged.under(HyDJ.TAG);
        // Throws IndexOutOfBoundsException if billing logged nothing.
        return calls.get(calls.size() - 1);
    }

    private RadioGroup payGroup(Dialog dialog) {
        return dialog.findViewById(id("ggad_rg_pay"));
    }

    private int id(String name) {
        // Ids are looked up by name at run time, under the id type.
        return GaUtils.getResourceId(app, name, "id");
    }
}
