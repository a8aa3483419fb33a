package com.obvotor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obvotor.gamecenter.GaUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Plays Unity's part under Robolectric: starts the application from the manifest and the activity
 * named first, calls the bridge method named second with the argument that follows, as Unity's
 * Call does, answers the pay dialog with the payment named last (alipay, wxpay or qqpay), lets the
 * main thread run, and prints what is logged, each message that reaches Unity among it, and the
 * toast shown.
 * Run through the README's start command: TestActivity pay 3 wxpay, AdTestActivity loadRewardVideoAd 2, ...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    public static void main(String[] args) {
        System.setProperty("unity.args", String.join(" ", args));
        System.setProperty("robolectric.logging", "stdout");
        Result result = new JUnitCore().run(UnityExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        String[] args = System.getProperty("unity.args", "").trim().split("\\s+");
        if (args.length < 2) {
            throw new IllegalArgumentException("usage: Activity method [argument] [alipay|wxpay|qqpay]");
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(activityClass(app, args[0])).setup().get();
        idle();

        for (Method method : activity.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.getName().equals(args[1]) && parameters.length == Math.min(1, args.length - 2)) {
                System.out.println("Unity calls " + args[0] + "." + args[1]
                        + (parameters.length == 1 ? "(" + args[2] + ")" : "()"));
                if (parameters.length == 0) {
                    method.invoke(activity);
                } else {
                    method.invoke(activity, parameters[0] == int.class ? (Object) Integer.valueOf(args[2]) : args[2]);
                }
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && args.length > 3) {
                    dialog.findViewById(GaUtils.getResourceId(app, "ggad_rb_" + args[3], "id")).performClick();
                    dialog.findViewById(GaUtils.getResourceId(app, "ggad_btn_confim", "id")).performClick();
                    idle();
                }
                if (ShadowToast.shownToastCount() > 0) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                return;
            }
        }
        throw new NoSuchMethodException(args[0] + "." + args[1]);
    }

    private static Class<? extends Activity> activityClass(Application app, String name) throws Exception {
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                return Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        throw new ClassNotFoundException(name + " is not an activity of the manifest");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
