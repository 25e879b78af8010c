/*
 * Shows the login and registration form and carries out the request the user picks. The
 * constructor reads the mode, a prefilled name and pay parameters from the Intent. register and
 * login check the two fields, post a signed form built from the SDK's login key and app id through
 * the SDK's HTTP client, and parse the raw reply. On success the dialog either opens PayDialog
 * with the returned name and uid or reports result 1 with token and uid to CallBackList's login
 * callback; the back arrow or Back key reports -6.
 */
package com.welrozo.pay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrozo.pay.HupuPaySDK;
import com.welrozo.pay.R;
import com.welrozo.pay.common.CallBackList;
import com.welrozo.pay.common.HupuHttp;
import com.welrozo.pay.data.HupuPaser;
import com.welrozo.pay.data.HupuUserData;
import com.welrozo.pay.data.LoginReqData;
import com.welrozo.pay.data.LoginResultData;
import com.welrozo.pay.data.PayInitParam;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class LoginDialog extends Dialog {
	public Context mcontext;
	public Intent mIntent;
	EditText edtName;
	EditText edtPsd;
	TextView tvErrInfo;
	private String strName;
	private String strPsd;
	Button btn_login;
	Button btn_register;
	ImageView img_left;
	/**
	 * Taken from the "isPay" extra with a default of true, so an Intent without it is treated as a
	 * pay flow.
	 */
	boolean goPay;
	boolean bDebug;
	/**
	 * Read only when goPay is set; register and login fill in name and uuid before handing it to
	 * PayDialog.
	 */
	private PayInitParam payParam;
	/**
	 * Applies no theme and loads no layout, leaving every view field null.
	 */
	public LoginDialog(Context context)
	{
		
		super(context);
	}
	public LoginDialog(Context context, Intent intent) {
		super(context,R.style.MyWebDialog);
		mcontext = context;
		mIntent = intent;
		initView();
	}

	private void initView() {
		// The layout must be set before any findViewById call, or those calls find nothing.
		setContentView(R.layout.layout_login);
		edtName=findViewById(R.id.edt_name);
		edtPsd=findViewById(R.id.edt_psd);
		btn_register=findViewById(R.id.btn_register);
		btn_login=findViewById(R.id.btn_login);
		img_left=findViewById(R.id.img_left);
		
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling through the back arrow dismisses first, then reports -6.
				dismiss();
				userCancel();
			}
		});
		btn_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				register();
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				login();
			}
		});
		tvErrInfo=findViewById(R.id.txt_err_info);
		
		goPay=mIntent.getBooleanExtra("isPay", true);
		bDebug=mIntent.getBooleanExtra("debug", false);
		String name=mIntent.getStringExtra("name");
		if(name!=null)
		{
			edtName.setText(name);
		}
		if(goPay)
		{
			payParam=(PayInitParam)mIntent.getSerializableExtra("pay");
		}
	
		
	}
	/**
	 * Copies the fields into strName and strPsd, which the requests read. Each needs at least two
	 * characters and the name is checked first, so a one-letter name with an empty password shows
	 * only the name message.
	 */
	boolean checkInput() {
		boolean has=false;
		strName = edtName.getEditableText().toString();
		strPsd=edtPsd.getEditableText().toString();
		if(strName==null||strName.length()<2)
			setErrorInfo("请输入用户名");
		else
			if(strPsd==null||strPsd.length()<2)
			setErrorInfo("请输入密码");
		else
		{
			has=true;
		}
		return has;			
	}
	void setErrorInfo(String strInfo)
	{
		// null hides the message but keeps its space in the layout; any other text makes it
		// visible.
		if(strInfo==null)
			tvErrInfo.setVisibility(View.INVISIBLE);
		else
		{
			tvErrInfo.setVisibility(View.VISIBLE);
			tvErrInfo.setText(strInfo);
		}
	}
	/**
	 * 注册
	 */
	private void register(){
		// Posts to URL index 2 and parses the reply as type 2; otherwise the same steps as login.
		if(checkInput())
		{
			LoginReqData reqData=new LoginReqData(HupuPaySDK.getInstance().getLoginKey(),HupuPaySDK.getInstance().getAppId());
			reqData.username=strName;
			reqData.password=strPsd;
			// initSign runs after both fields are assigned and before getMap builds the form
			// parameters.
			reqData.initSign();
			
			RequestParams mParam=new RequestParams(reqData.getMap());
			HupuPaySDK.getInstance().mHttpClient.post(HupuHttp.getUrl(2), mParam, new BaseJsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, Object response) {
					// The raw text is parsed here because parseResponse returns null, leaving the
					// response argument null.
					LoginResultData resultLogin=(LoginResultData)HupuPaser.paser(rawJsonResponse, 2);
					// Only a positive errCode is an error and keeps the dialog open with the
					// server's message; zero or negative codes count as success.
					if(resultLogin.errCode>0)
					{
						setErrorInfo(resultLogin.getErrString());
					}
					else
					{
						Log.i("ZYN", "---BaseJsonHttpResponseHandler->goPay"+goPay);
						// In a pay flow this dialog closes and PayDialog opens with the returned
						// name and uid added to the pay parameters; otherwise the login callback
						// gets result 1.
						if(goPay)
						{
							dismiss();
							payParam.name=resultLogin.username;
							payParam.uuid=resultLogin.uid;
							
							Intent intent = new Intent();
							intent.putExtra("pay", payParam);
							intent.putExtra("debug", bDebug);
							PayDialog dialog=new PayDialog(mcontext,intent);
							dialog.goShow();
						}
						else
						{
							// The user passed back carries only token and uid; its name stays
							// unset.
							HupuUserData userReturn = new HupuUserData();
							userReturn.strToken = resultLogin.token;
							userReturn.strUID = resultLogin.uid;
							CallBackList.getInstance().getLoginCallBack().callBack(1, userReturn);
							dismiss();
						}
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						Object errResponse) {
					// Any transport or HTTP failure shows one fixed message and leaves the dialog
					// open for another try.
					setErrorInfo("网络请求失败");
				}
				
				@Override
				protected Object parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// Returning null means no parsed object reaches onSuccess or onFailure; the
					// raw JSON string is used instead.
					return null;
				}
			});
		}
	}
	/**
	 * 登陆
	 */
	private void login(){
		// Same steps as register, but posted to URL index 1 and parsed as type 1.
		if(checkInput())
		{
			LoginReqData reqData=new LoginReqData(HupuPaySDK.getInstance().getLoginKey(),HupuPaySDK.getInstance().getAppId());
			reqData.username=strName;
			reqData.password=strPsd;
			reqData.initSign();
			RequestParams mParam=new RequestParams(reqData.getMap());
			HupuPaySDK.getInstance().mHttpClient.post(HupuHttp.getUrl(1), mParam, new BaseJsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, Object response) {
					LoginResultData resultLogin=(LoginResultData)HupuPaser.paser(rawJsonResponse, 1);
					if(resultLogin.errCode>0)
					{
						setErrorInfo(resultLogin.getErrString());
					}
					else
					{
						if(goPay)
						{
							dismiss();
							payParam.name=resultLogin.username;
							payParam.uuid=resultLogin.uid;
							
							Intent intent = new Intent();
							intent.putExtra("pay", payParam);
							intent.putExtra("debug", bDebug);
							PayDialog dialog=new PayDialog(mcontext,intent);
							dialog.goShow();
						}
						else
						{
							HupuUserData userReturn = new HupuUserData();
							userReturn.strToken = resultLogin.token;
							userReturn.strUID = resultLogin.uid;
							CallBackList.getInstance().getLoginCallBack().callBack(1, userReturn);
							dismiss();
						}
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
	}
	
	public void goShow()
	{
		goShow(this);
	}

	/** Sizes the dialog for the screen's orientation and shows it; PayDialog uses it too. */
	static void goShow(Dialog dialog)
	{
		// 高 和 横竖屏判断
		Configuration mConfiguration = dialog.getContext().getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// In landscape the width becomes 60% of the display width, e.g. 1920 pixels gives 1152,
		// centred; in portrait the dialog spans the full width and wraps its height.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			WindowManager m = dialogWindow.getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
			lp.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6

			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
		} else {
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// Shown only after the window has been sized.
		dialog.show();
	}
	
	/**
	 * Reports -6 to the login callback even when the dialog was opened for payment.
	 */
	private void userCancel() {
		CallBackList.getInstance().getLoginCallBack().callBack(-6, null);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the press, not the release, so one Back press reports -6 once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			userCancel();
			dismiss();
		}
		// Returns false, so the key is not marked as handled here.
		return false;
	}

}
