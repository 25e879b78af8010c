/*
 * Coordinates login and payment for the host app through one shared instance. init checks and
 * keeps the parameters, creates the shared HTTP client and installs a process-wide
 * uncaught-exception handler. login and the three pay overloads then check their arguments,
 * register the caller's listener with CallBackList, pack parameters into an Intent and open
 * LoginDialog or PayDialog. When callBack receives result 1 with user data it records the user and
 * the time, and the first two pay overloads use that record to skip the login dialog. init must
 * run before login or pay.
 */
package com.welrozo.pay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welrozo.pay.activity.LoginDialog;
import com.welrozo.pay.activity.PayDialog;
import com.welrozo.pay.common.CallBackList;
import com.welrozo.pay.common.HupuCallBackException;
import com.welrozo.pay.common.HupuCallBackListener;
import com.welrozo.pay.data.HupuUserData;
import com.welrozo.pay.data.InitParamData;
import com.welrozo.pay.data.PayInitParam;
import com.welrozo.pay.data.PayResultData;
import com.loopj.android.http.AsyncHttpClient;

public class HupuPaySDK implements Thread.UncaughtExceptionHandler,HupuCallBackListener<HupuUserData>{
	private HupuUserData mUser;
	private InitParamData paramData;
	private String ssId;
	private String token;
	private int appid;
	private String key;
	
	private boolean bInit;
	private Context mContext;
	private long lastLoginTime;
	/**
	 * Public and static so other code can read it; each init call overwrites it, and it is passed
	 * on to the dialogs as the "debug" extra.
	 */
	public static boolean bDebug=false;
	private static HupuPaySDK instance;

	/**
	 * Creates the instance on the first call; every call, not only the first, registers it as
	 * CallBackList's local callback.
	 */
	public static HupuPaySDK getInstance() {
		if (instance == null) {
			instance = new HupuPaySDK();

		}
		CallBackList.getInstance().setLocalCallBack(instance);
		return instance;
	}

	public HupuPaySDK() {
	}

	/**
	 * Validates before storing anything, so a failed call leaves earlier state in place; the
	 * listener hears 1 only on success, and every failure is thrown instead.
	 */
	public void init(Context context,InitParamData initParam,boolean bDebug,HupuCallBackListener<String> listener) throws HupuCallBackException {
		if(initParam==null)
			throw new HupuCallBackException("未写入初始化参数");
		// Zero ids count as missing. The login key and app id are read back through getLoginKey()
		// and getAppId() when LoginDialog builds its requests.
		if(initParam.iAppId==0||initParam.iGameId==0||initParam.iServerId==0||initParam.strLoginKey==null)
			throw new HupuCallBackException("初始化参数不完整");
		if(listener==null)
			throw new HupuCallBackException("回调函数为空");
		
		paramData=initParam;
		HupuPaySDK.bDebug=bDebug;

		// This replaces the process-wide default handler. Uncaught exceptions on threads without
		// their own handler are printed and then handed on to the handler that was there before.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// 初始化网络
		mHttpClient = new AsyncHttpClient();
		listener.callBack(1, null);
	}

	/**
	 * Sends "isPay" as false, so after a successful login LoginDialog reports the user to the
	 * login callback instead of opening PayDialog.
	 */
	public void login(Context context,HupuCallBackListener<HupuUserData> loginHandler) throws HupuCallBackException {
		if(!checkInput(context, loginHandler))
			return;
		mContext = context.getApplicationContext();
		
		CallBackList.getInstance().setLoginCallBack(loginHandler);
		
		Intent in = new Intent();
		in.putExtra("init", paramData);
		in.putExtra("isPay", false);
		in.putExtra("debug", bDebug);
		LoginDialog dialog = new LoginDialog(context, in);
		dialog.goShow();
	}

	/**
	 * The Intent carries no "isPay" extra, so in the login branch LoginDialog takes its default of
	 * true and goes on to PayDialog after login.
	 */
	public void pay(Context context,HupuCallBackListener<PayResultData> payHandler) throws HupuCallBackException {
		if(!checkInput(context, payHandler))
			return;
		
		CallBackList.getInstance().setPayCallBack(payHandler);
		mContext=context.getApplicationContext();
		Intent intent = new Intent();
		PayInitParam pay = new PayInitParam();
		pay.gameId=paramData.iGameId;
		pay.serverId=paramData.iServerId;
		intent.putExtra("pay", pay);

		// * 已登录，则直接进入支持界面 *
		if (mUser != null&&System.currentTimeMillis()-lastLoginTime<1000*3600*1.5) {
			pay.uuid=mUser.strUID;
			pay.tk=mUser.strToken;
			intent.putExtra("init", paramData);
			intent.putExtra("debug", bDebug);
			PayDialog dialog = new PayDialog(context, intent);
			dialog.show();
		} 
		else {// 未登录或登录已过期
			if (mUser!=null) {
				intent.putExtra("name", mUser.strName);
			}
			
			intent.setAction("com.welrozo.pay");
			intent.putExtra("init", paramData);
			intent.putExtra("debug", bDebug);
			
			LoginDialog dialog = new LoginDialog(context, intent);
			dialog.goShow();
		}
		
	}
	/**
	 * Same flow as the overload above, but the amount and, when fresh, the user's name go into
	 * PayInitParam; the fresh branch sends only "debug" and "pay".
	 */
	public void pay(Context context,HupuCallBackListener<PayResultData> payHandler,int payMoney) throws HupuCallBackException {
		if(!checkInput(context, payHandler))
			return;
		
		CallBackList.getInstance().setPayCallBack(payHandler);
		
		mContext=context.getApplicationContext();
		Intent intent = new Intent();
		PayInitParam pay = new PayInitParam();
		pay.gameId=paramData.iGameId;
		pay.serverId=paramData.iServerId;;
		pay.money=payMoney;
		// * 已登录，则直接进入支持界面 *
		if (mUser != null&&System.currentTimeMillis()-lastLoginTime<1000*3600*1.5) {
			pay.uuid=mUser.strUID;
			pay.tk=mUser.strToken;
			pay.name=mUser.strName;
			intent.putExtra("debug", bDebug);
			intent.putExtra("pay", pay);
			PayDialog dialog = new PayDialog(context, intent);
			dialog.goShow();
		} 
		else {
			if (mUser!=null) {
				intent.putExtra("name", mUser.strName);
			}
			
			intent.setAction("com.welrozo.pay");
			intent.putExtra("init", paramData);
			intent.putExtra("debug", bDebug);
			intent.putExtra("pay", pay);
			LoginDialog dialog = new LoginDialog(context, intent);
			dialog.goShow();
		}
	}
	
	/**
	 * Pays for a caller-supplied user without looking at the stored login or its age; the uid also
	 * serves as the name.
	 */
	public void pay(Context context,HupuCallBackListener<PayResultData> payHandler,int payMoney,String uid,String strToken) 
			throws HupuCallBackException {
		if(!checkInput(context, payHandler))
			return;
		
		CallBackList.getInstance().setPayCallBack(payHandler);
		mContext=context.getApplicationContext();
		Intent intent = new Intent();
		PayInitParam pay = new PayInitParam();
		pay.gameId=paramData.iGameId;
		pay.serverId=paramData.iServerId;;
		pay.money=payMoney;
		pay.uuid=uid;
		pay.name=uid;
		pay.tk=strToken;
		pay.type=2;
		
		intent.putExtra("debug", bDebug);
		intent.putExtra("pay", pay);
		
		PayDialog dialog = new PayDialog(context, intent);
		dialog.goShow();
	}

	/**
	 * A null handler throws because nobody can be told; otherwise -5 means init has not run and -9
	 * a null context, each reported to the handler and answered with false so the caller returns
	 * quietly.
	 */
	private boolean checkInput(Context context,HupuCallBackListener<?> handler) throws HupuCallBackException{
		if(handler==null)
			throw new HupuCallBackException("回调函数为空");
		
		if(paramData==null)
		{
			handler.callBack(-5, null);
			return false;
		}
		if(context==null)
		{
			handler.callBack(-9, null);
			return false;
		}
		return true;
	}
	
	/**
	 * Read by LoginDialog to sign requests; paramData is null until init succeeds.
	 */
	public String getLoginKey(){
		return paramData.strLoginKey;
	}
	public int getAppId(){
		return paramData.iAppId;
	}
	public String getSSId(){
		return ssId;
	}
	public String getToken(){
		return token;
	}
	/**
	 * Created by init and used by LoginDialog for its requests, so init must run before
	 * LoginDialog posts anything.
	 */
	public AsyncHttpClient mHttpClient;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Prints the trace, then passes the exception to the handler saved in init, if any, so the
	 * earlier crash behaviour still applies.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * Only result 1 with non-null data is recorded; other results, such as -6 for a cancelled
	 * login, leave the stored user and time unchanged.
	 */
	@Override
	public void callBack(int result, HupuUserData data) {
		if (result == 1 && data != null) {
			mUser = data;
			token=mUser.strToken;
			Log.i("ZYN", "callBack"+mUser.strName);
			lastLoginTime=System.currentTimeMillis();
		}

	}

}
