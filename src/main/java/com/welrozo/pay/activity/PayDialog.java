/*
 * Shows the payment choices for one order and reports the outcome to the pay listener held in
 * CallBackList. The constructor reads the PayInitParam from the intent's "pay" extra, so that
 * extra must be set before the dialog is built; the amount goes into the title, and each of the
 * four payment layouts is wired to order. order posts the whole parameter set with the chosen way
 * to the order URL. The answer either closes the dialog with code 1 or leaves it open with the
 * server's message; closing it by the icon or the back key reports -6 instead.
 */
package com.welrozo.pay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welrozo.pay.HupuPaySDK;
import com.welrozo.pay.R;
import com.welrozo.pay.common.CallBackList;
import com.welrozo.pay.common.HupuHttp;
import com.welrozo.pay.data.HupuPaser;
import com.welrozo.pay.data.PayInitParam;
import com.welrozo.pay.data.PayResultData;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class PayDialog extends Dialog {
	private static final int[] WAYS = { R.id.lay_sdk_pay, R.id.lay_sdk_xinyong, R.id.lay_sdk_yinlian, R.id.lay_sdk_web };
	TextView tvErrInfo;
	private PayInitParam payParam;

	public PayDialog(Context context, Intent intent) {
		super(context, R.style.MyWebDialog);
		payParam = (PayInitParam) intent.getSerializableExtra("pay");
		setContentView(R.layout.dialog_pay);
		((TextView) findViewById(R.id.txt_pay_title)).setText(context.getString(R.string.title_pay_money, payParam.money));
		tvErrInfo = findViewById(R.id.txt_err_info);
		findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				userCancel();
			}
		});
		// the ways to pay are sent as 1 to 4, in the order of WAYS
		for (int i = 0; i < WAYS.length; i++) {
			// The index is copied into a final local because the anonymous listener can only
			// capture final values; for example, lay_sdk_web at index 3 sends way 4.
			final int way = i + 1;
			findViewById(WAYS[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					order(way);
				}
			});
		}
	}

	private void order(int way) {
		RequestParams mParam = new RequestParams();
		mParam.put("gameId", payParam.gameId);
		mParam.put("serverId", payParam.serverId);
		mParam.put("money", payParam.money);
		mParam.put("uid", payParam.uuid);
		mParam.put("token", payParam.tk);
		mParam.put("name", payParam.name);
		mParam.put("type", payParam.type);
		mParam.put("way", way);
		// The call returns at once and the answer comes later through the handler below, so the
		// dialog stays usable while the request is in flight.
		HupuPaySDK.getInstance().mHttpClient.post(HupuHttp.getUrl(3), mParam, new BaseJsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, Object response) {
				// The raw text is parsed here because parseResponse leaves the response object
				// null; a body that is not JSON reads as unpaid and lands in the else branch with
				// an empty message.
				PayResultData result = (PayResultData) HupuPaser.paser(rawJsonResponse, 3);
				if (result.paid) {
					// Code 1 with the parsed result is the only success this dialog gives the pay
					// listener.
					CallBackList.getInstance().getPayCallBack().callBack(1, result);
					dismiss();
				} else {
					// The dialog stays open, so the player can try another way.
					setErrorInfo(result.msg);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					Object errResponse) {
				setErrorInfo("网络请求失败");
			}

			@Override
			protected Object parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				return null;
			}
		});
	}

	private void setErrorInfo(String strInfo) {
		tvErrInfo.setVisibility(View.VISIBLE);
		tvErrInfo.setText(strInfo);
	}

	public void goShow() {
		LoginDialog.goShow(this);
	}

	private void userCancel() {
		// -6 is what the pay listener gets when the player leaves without paying, whether by the
		// close icon or by the back key.
		CallBackList.getInstance().getPayCallBack().callBack(-6, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			userCancel();
			dismiss();
		}
		return false;
	}
}
