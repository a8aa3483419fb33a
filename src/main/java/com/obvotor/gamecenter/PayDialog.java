/*
 * Modal dialog for choosing one of three payment methods. Its confirm button maps the checked
 * radio button to a pay type (0, 1 or 2) and passes it to GaUtils.doPay, which forwards it to the
 * pending PayUtil. The theme, layout and views are looked up by resource name when the dialog is
 * built.
 */
package com.obvotor.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

@SuppressWarnings("deprecation")
public class PayDialog extends Dialog {
	private Context mContext;
	private RadioGroup rg_pay;
	private Button submitBtn;

	public PayDialog(Context context) {
		super(context, GaUtils
				.getResourceId(context, "Theme_Dialog_Custom", "style"));
		mContext = context;
		// Touching outside the dialog does not dismiss it.
		setCanceledOnTouchOutside(false);
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		// 加载布局
		setContentView(GaUtils.getResourceId(mContext, "ggad_pay_dialog",
				"layout"));
		rg_pay = (RadioGroup) findViewById(GaUtils.getResourceId(mContext,
				"ggad_rg_pay", "id"));
		submitBtn = (Button) findViewById(GaUtils.getResourceId(mContext,
				"ggad_btn_confim", "id"));
		// Preselects the first option, which maps to pay type 0.
		rg_pay.check(GaUtils.getResourceId(mContext, "ggad_rb_alipay", "id"));
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.i("checked id=" + rg_pay.getCheckedRadioButtonId());
				int payType = -1;
				if (rg_pay.getCheckedRadioButtonId() == GaUtils
						.getResourceId(mContext, "ggad_rb_alipay", "id")) {
					// 选中的是支付宝
					payType = 0;
				} else if (rg_pay.getCheckedRadioButtonId() == GaUtils
						.getResourceId(mContext, "ggad_rb_wxpay", "id")) {
					// 选中的是微信
					payType = 1;
				} else if (rg_pay.getCheckedRadioButtonId() == GaUtils
						.getResourceId(mContext, "ggad_rb_qqpay", "id")) {
					// 选中的是QQ
					payType = 2;
				}
				// If the checked id matches none of the three, nothing happens and the dialog
				// stays open. Otherwise doPay runs before dismiss.
				if (payType >= 0) {
					GaUtils.doPay(payType);
					PayDialog.this.dismiss();
				}

			}
		});
	}
}
