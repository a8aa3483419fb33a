/*
 * Static helpers used by the Application classes, PayDialog, PayUtil and TestActivity: SDK setup
 * from manifest meta-data, resource lookup by name, toasts and process exit. Payment runs in two
 * steps that share the static mPayUtil. pay() builds a PayUtil, which saves a purchase and shows
 * the method dialog. The dialog's confirm button later calls doPay() with the chosen method.
 * initGame is called from each Application's onCreate, ahead of the activity-level calls to
 * HyDJ.getInstance().
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Toast;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class GaUtils {

	/**
	 * PayUtil from the most recent pay() call, kept so the dialog's button can reach it through
	 * doPay(); null until pay() first runs.
	 */
	private static PayUtil mPayUtil;

	/**
	 * 客户端调用退出游戏接口
	 * 
	 * @param context
	 */
	public static void exit(Activity context) {
		GaUtils.localExit(context);
	}

	/**
	 * 初始化，在Application的onCreate()中调用
	 * 
	 * @param context
	 */
	public static void initGame(Context context) {
		// The id and key come from manifest meta-data. The init result is only logged, so a failed
		// init does not stop app startup.
		HyDJ.init(context, GaUtils.getAppId(context),
				GaUtils.getAppKey(context), new InitCallback() {

					@Override
					public void onInitCompleted() {
						LogUtil.i(" init completed.");
					}

					@Override
					public void onInitFail(String msg) {
						LogUtil.i(" init fail. " + msg);
					}
				});
	}

	/**
	 * 初始化，在需要使用小米sdk的界面调用
	 * 
	 * @param activity
	 */
	public static void initActivity(Activity activity) {
		HyDJ.getInstance().onMainActivityCreate(activity);
	}

	/**
	 * 获取小米游戏APPID
	 * 
	 * @param c
	 * @return
	 */
	public static String getAppId(Context c) {
		String appId = null;
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(
					c.getPackageName(), PackageManager.GET_META_DATA);
			appId = ai.metaData.getString("XIAOMI_APP_ID");
			// Strips the key-name prefix from the stored value, e.g. "XIAOMI_APP_ID_123" becomes
			// "123". If the key is missing, getString returns null and replace throws; the catch
			// then leaves appId null.
			appId = appId.replace("XIAOMI_APP_ID_", "");

		} catch (Exception e) {
			LogUtil.e("Get appId error");
		}
		LogUtil.i("xiaomi game appId=" + appId);
		return appId;
	}

	/**
	 * 获取小米CP ID
	 * 
	 * @param c
	 * @return
	 */
	public static String getCpId(Context c) {
		String cpId = null;
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(
					c.getPackageName(), PackageManager.GET_META_DATA);
			cpId = ai.metaData.getString("XIAOMI_CP_ID");
			// Same prefix stripping and null-on-failure handling as getAppId.
			cpId = cpId.replace("XIAOMI_CP_ID_", "");

		} catch (Exception e) {
			LogUtil.e("Get CPId error");
		}
		LogUtil.i("xiaomi game CPId=" + cpId);
		return cpId;
	}

	/**
	 * 获取小米APPkEY
	 * 
	 * @param c
	 * @return
	 */
	public static String getAppKey(Context c) {
		String appKey = null;
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(
					c.getPackageName(), PackageManager.GET_META_DATA);
			appKey = ai.metaData.getString("XIAOMI_APP_KEY");
			// Same prefix stripping and null-on-failure handling as getAppId.
			appKey = appKey.replace("XIAOMI_APP_KEY_", "");

		} catch (Exception e) {
			LogUtil.e("Get APPkEY error");
		}
		LogUtil.i("xiaomi game APPkEY=" + appKey);
		return appKey;
	}

	/**
	 * 获取小米大厅unity回调类名称
	 * 
	 * @param c
	 * @return
	 */
	public static String getUnityCallbackClassName(Context c) {
		// Stays empty only if the lookup throws. A missing key makes getString return null, and
		// PayUtil uses the result as the Unity message target.
		String callbackName = "";
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(
					c.getPackageName(), PackageManager.GET_META_DATA);
			callbackName = ai.metaData.getString("unity_callback_class_name");

		} catch (Exception e) {
			LogUtil.e("Get unity_callback_class_name error");
		}
		LogUtil.i("unity_callback_class_name=" + callbackName);
		return callbackName;
	}

	/**
	 * 客户端调用支付接口的方法
	 * 
	 * @param activity
	 * @param payId
	 */
	public static void pay(Activity activity, int payId) {
		// Replaces any earlier PayUtil, so the next doPay() applies to this purchase.
		mPayUtil = new PayUtil(activity, payId);
		mPayUtil.pay();
	}

	/**
	 * 支付params：支付方式（支付宝支付、微信支付、QQ支付）
	 * 
	 * @param payType
	 */
	public static void doPay(int payType) {
		// Does nothing until pay() has run at least once.
		if (mPayUtil != null) {
			mPayUtil.doPay(payType);
		}
	}

	/**
	 * 获取应用名称
	 * 
	 * @param c
	 * @return
	 */
	public static String getAppName(Context c) {
		try {
			PackageManager pm = c.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
			// The label is resolved through its resource id. A label given as a literal string has
			// labelRes 0, so getString throws and null is returned.
			int labelRes = pi.applicationInfo.labelRes;
			return c.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Toast方法
	 */
	public static void toast(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 资源ID获取
	 * 
	 * @param context
	 * @param resourceName
	 * @param resourceType
	 * @return
	 */
	public static int getResourceId(Context context, String resourceName,
			String resourceType) {
		// Returns 0 when no resource with that name and type exists in this package. PayDialog
		// gets its theme, layout and view ids this way.
		return context.getResources().getIdentifier(resourceName,
				resourceType, context.getPackageName());
	}

	/**
	 * 本地退出方法，java系统退出
	 * 
	 * @param context
	 */
	public static void localExit(Context context) {
		try {
			List<Integer> pids = new ArrayList<Integer>();
			Iterator<RunningAppProcessInfo> iterator = GaUtils
					.getRunningAppProcessInfo(context);
			if (iterator != null) {
				String myPackageName = context.getPackageName();
				while (iterator.hasNext()) {
					RunningAppProcessInfo next = iterator.next();
					// Exact match, so only the process named after the package is collected; a
					// process such as "pkg:remote" is not.
					if (next.processName.equals(myPackageName)) {
						pids.add(next.pid);
					}

				}
			}
			// A passed Activity is finished before any process is killed, unless it is already
			// finishing.
			if (context instanceof Activity) {
				Activity ac = (Activity) context;
				if (ac != null && !ac.isFinishing())
					ac.finish();
			}
			Iterator<Integer> pidIterator = pids.iterator();
			while (pidIterator.hasNext()) {
				int pid = pidIterator.next();
				// Pid 0 is skipped.
				if (pid != 0) {
					Process.killProcess(pid);
				}
			}

			// Runs only if the kills above have not already ended this process.
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * localExit辅助方法
	 * 
	 * @param context
	 * @return
	 */
	private static Iterator<RunningAppProcessInfo> getRunningAppProcessInfo(
			Context context) {
		List<RunningAppProcessInfo> runningProcesses = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses();
		// Returns null instead of an empty iterator, so localExit's single null check covers both
		// a null list and an empty one.
		if (runningProcesses != null && !runningProcesses.isEmpty()) {
			return runningProcesses.iterator();
		}
		return null;
	}
}
