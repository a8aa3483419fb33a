/*
 * Carries one purchase from a game pay id to an SDK payment and reports the result back to Unity.
 * pay() turns the id into a product code, saves a RepeatPurchase and shows PayDialog. The dialog
 * then calls doPay() through GaUtils with the chosen method. doPay() uses the saved mPurchase with
 * the matching HyDJ payment call. Both callbacks send mPayId to the Unity object named by the
 * manifest's callback class name.
 */
package com.obvotor.gamecenter;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.PayResultCallback;
import com.xiaomi.hy.dj.purchase.Purchase;
import com.xiaomi.hy.dj.purchase.RepeatPurchase;

public class PayUtil {

	/**
	 * Only ids 0 to 9 map to a product code in pay().
	 */
	public static final int PAY_ID_0 = 0;
	public static final int PAY_ID_1 = 1;
	public static final int PAY_ID_2 = 2;
	public static final int PAY_ID_3 = 3;
	public static final int PAY_ID_4 = 4;
	public static final int PAY_ID_5 = 5;
	public static final int PAY_ID_6 = 6;
	public static final int PAY_ID_7 = 7;
	public static final int PAY_ID_8 = 8;
	public static final int PAY_ID_9 = 9;
	public static final int PAY_ID_10 = 10;
	public static final int PAY_ID_11 = 11;
	public static final int PAY_ID_12 = 12;
	public static final int PAY_ID_13 = 13;
	public static final int PAY_ID_14 = 14;
	public static final int PAY_ID_15 = 15;
	public static final int PAY_ID_16 = 16;
	public static final int PAY_ID_17 = 17;
	public static final int PAY_ID_18 = 18;
	public static final int PAY_ID_19 = 19;

	private Activity mActivity;
	private int mPayId;
	// 小米大厅接口使用，
	private Purchase mPurchase;
	// unity回调类名称
	private String callbackName;

	public PayUtil(Activity activity, int payId) {
		mActivity = activity;
		mPayId = payId;
		// Read once per purchase, when the object is built.
		callbackName = GaUtils.getUnityCallbackClassName(mActivity);
	}

	/**
	 * 支付前操作
	 */
	public void pay() {
		String productCode = null;
		// Maps ids to codes, e.g. payId 3 gives "bomb_004". Ids outside 0 to 9 leave productCode
		// null.
		if (mPayId == PAY_ID_0) {
			productCode = "bomb_001";
		} else if (mPayId == PAY_ID_1) {
			productCode = "bomb_002";
		} else if (mPayId == PAY_ID_2) {
			productCode = "bomb_003";
		} else if (mPayId == PAY_ID_3) {
			productCode = "bomb_004";
		} else if (mPayId == PAY_ID_4) {
			productCode = "bomb_005";
		} else if (mPayId == PAY_ID_5) {
			productCode = "bomb_006";
		} else if (mPayId == PAY_ID_6) {
			productCode = "bomb_007";
		} else if (mPayId == PAY_ID_7) {
			productCode = "bomb_008";
		} else if (mPayId == PAY_ID_8) {
			productCode = "bomb_009";
		} else if (mPayId == PAY_ID_9) {
			productCode = "bomb_010";
		}
		// The order id is the current time in milliseconds as a decimal string, so two purchases
		// made in the same millisecond share it.
		RepeatPurchase purchase = new RepeatPurchase();
		// 设置商户订单号
		purchase.setCpOrderId("" + System.currentTimeMillis());
		// 设置商品Id，指定为你在小米大厅配置的一个productCode
		purchase.setChargeCode(productCode);
		// 保存purchase，支付时使用此对象
		mPurchase = purchase;
		// 显示支付dialog
		PayDialog dialog = new PayDialog(mActivity);
		// Payment starts only when the dialog's confirm button calls GaUtils.doPay, which reaches
		// this object through the static mPayUtil.
		dialog.show();
	}

	/**
	 * 支付
	 * 
	 * @param payType
	 */
	public void doPay(final int payType) {
		// Each branch pays with the purchase saved by pay(). The result goes to the Unity object
		// callbackName as OnPaySuccess or OnPayFail, with mPayId as text, e.g. payId 3 sends "3".
		// Any payType other than 0, 1 or 2 does nothing.
		if (payType == 0) {
			HyDJ.getInstance().aliPay(mActivity, mPurchase,
					new PayResultCallback() {
						@Override
						public void onSuccess(String cpOrderId) {
							LogUtil.i("支付成功");
							// 支付成功后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPaySuccess", "" + mPayId);
						}

						@Override
						public void onError(int code, String msg) {
							LogUtil.i("支付失败=" + msg);
							// 支付失败后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPayFail", "" + mPayId);
						}
					});
		} else if (payType == 1) {
			HyDJ.getInstance().wxPay(mActivity, mPurchase,
					new PayResultCallback() {
						@Override
						public void onSuccess(String cpOrderId) {
							LogUtil.i("支付成功");
							// 支付成功后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPaySuccess", "" + mPayId);
						}

						@Override
						public void onError(int code, String msg) {
							LogUtil.i("支付失败=" + msg);
							// 支付失败后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPayFail", "" + mPayId);
						}
					});
		} else if (payType == 2) {
			HyDJ.getInstance().qqPay(mActivity, mPurchase,
					new PayResultCallback() {
						@Override
						public void onSuccess(String cpOrderId) {
							LogUtil.i("支付成功");
							// 支付成功后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPaySuccess", "" + mPayId);
						}

						@Override
						public void onError(int code, String msg) {
							LogUtil.i("支付失败=" + msg);
							// 支付失败后，把支付结果传给客户端
							UnityPlayer.UnitySendMessage(callbackName,
									"OnPayFail", "" + mPayId);
						}
					});
		}
	}
}
