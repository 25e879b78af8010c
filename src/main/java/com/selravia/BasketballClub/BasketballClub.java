/*
 * Connects the Cocos2d-x game to a login and payment SDK. Static fields hold the state that the
 * SDK callbacks share. showLoginPanel initialises the SDK on the UI thread until init succeeds,
 * then either runs the SDK login or reuses the UID and TOKEN stored in the "userInfo" preferences,
 * and reports success to the game on the GL thread. openPurchaseView pays with the userId and
 * tokenString that login set, so login has to come first. setServerId only affects the SDK if it
 * is called before init succeeds, and logout clears the stored credentials.
 */
package com.selravia.BasketballClub;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.welrozo.pay.HupuPaySDK;
import com.welrozo.pay.common.HupuCallBackException;
import com.welrozo.pay.common.HupuCallBackListener;
import com.welrozo.pay.data.HupuUserData;
import com.welrozo.pay.data.InitParamData;
import com.welrozo.pay.data.PayResultData;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class BasketballClub extends Cocos2dxActivity {
	
	/**
	 * Set in onCreate; the callbacks pass it to the SDK as the Activity and use it to post work to
	 * the GL thread.
	 */
	private static BasketballClub instance;
	/**
	 * Set to true when a login starts and cleared once login succeeds; a -6 login callback returns
	 * the game to its start view only while this is still true.
	 */
	private static boolean shouldShowSDKLoginView = false;
	private static String userId;
	private static String tokenString;
	/**
	 * Becomes true only when the init callback reports code 1, so until then every showLoginPanel
	 * call runs init again.
	 */
	private static boolean isInited = false;
	private SharedPreferences userInfoPreferences;
	/**
	 * Read only when the init parameters are built, so a value set after a successful init never
	 * reaches the SDK.
	 */
	private static int serverId;
	
	static {
		// Loads the native game library when the class loads, before any activity instance exists.
		System.loadLibrary("game");
	}
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				instance = this;
				userInfoPreferences = getSharedPreferences("userInfo",
						MODE_PRIVATE);
			}
			
			@Override
			protected void onResume() {
				super.onResume();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
			
			@Override
			protected void onPause() {
				super.onPause();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}

		@Override
		protected void showLoginPanel( final String automaticLogin) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (!isInited) {
							InitParamData vInitParamData = new InitParamData();
							vInitParamData.iAppId = 10008;
							vInitParamData.strLoginKey = "YOUR_LOGIN_KEY";
							vInitParamData.iGameId = 85;
							vInitParamData.iServerId = serverId;
							try {
								HupuPaySDK.getInstance().init(instance,
										vInitParamData, false,
										new HupuCallBackListener<String>() {

											@Override
											public void callBack(int code,
													String data) {
												switch (code) {
												case 1:
													isInited = true;
													break;

												default:
													break;
												}

											}
										});
							}

							catch (HupuCallBackException e) {
								// initialization failure is ignored
							}
						}
						shouldShowSDKLoginView = true;
						// use the stored credentials only when both exist and automatic login is requested
						if (userInfoPreferences.getString("UID", "").equals(
								"")
								|| userInfoPreferences.getString("TOKEN", "")
										.equals("")
								|| !automaticLogin.equals("1")) {
							
							// For example, stored UID "a", TOKEN "b" and automaticLogin "1" skip
							// this call and reuse the stored pair, while automaticLogin "0" always
							// comes here.
							HupuPaySDK.getInstance().login(instance,
									new HupuCallBackListener<HupuUserData>() {

										@Override
										public void callBack(int code,
												HupuUserData data) {
											switch (code) {
											case 1:
												userId = data.strUID;
												tokenString = data.strToken;
												// Storing the pair lets the next automatic login
												// skip the SDK; commit writes synchronously.
												SharedPreferences.Editor editor = userInfoPreferences.edit();
												editor.putString("UID", userId);
												editor.putString("TOKEN", tokenString);
												editor.commit();
												// Game-side callbacks run on the GL thread, not on
												// the UI thread where the SDK calls back.
												instance
														.runOnGLThread(new Runnable() {
															@Override
															public void run() {
																shouldShowSDKLoginView = false;
																Cocos2dxHelper
																		.playerLoginSucceed(userId);
															}
														});
												break;

											case -6:
												if(shouldShowSDKLoginView){
													instance.runOnGLThread(new Runnable() {
														@Override
														public void run() {
															Cocos2dxHelper
																	.backToStartView();
														}
													});
												}
												overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
												break;

											default:
												break;
											}

										}
									});

						} else{
						// Automatic login: the stored pair becomes the session without contacting
						// the SDK.
						userId = userInfoPreferences.getString("UID", "");
						tokenString = userInfoPreferences.getString("TOKEN", "");
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										shouldShowSDKLoginView = false;
										Cocos2dxHelper
												.playerLoginSucceed(userId);
									}
								});
						}
						}

					catch (HupuCallBackException e) {
						// login failure is ignored
					}
				}
			});
			

		}

		@Override
		protected void openPurchaseView(final String price) {
			BasketballClub.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					try {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						// A non-numeric price makes parseInt throw NumberFormatException, which
						// the catch below does not handle; userId and tokenString are null if no
						// login has happened.
						HupuPaySDK.getInstance().pay(instance,
								new HupuCallBackListener<PayResultData>() {

									@Override
									public void callBack(int code,
											PayResultData data) {
										switch (code) {
										case 1:
											// Only code 1 tells the game that the purchase
											// finished; every other code is dropped.
											Cocos2dxHelper
													.platformManagerDidFinishPurchase();
											break;

										default:
											break;
										}

									}
								}, Integer.parseInt(price) , userId, tokenString);
					}

					catch (HupuCallBackException e) {
						Log.e("=====purchaseERROR=====", e.toString());
					}
				}
			});
		}
		
		@Override
		protected void logout() {
			// Removing UID and TOKEN sends the next showLoginPanel through the SDK login; the
			// static userId and tokenString stay as they were.
			SharedPreferences.Editor editor = userInfoPreferences.edit();
			editor.clear();
			editor.commit();
		}
		
		@Override
		public void setServerId(String serverId) {
				// parseInt throws NumberFormatException for a non-numeric string.
				BasketballClub.serverId = Integer.parseInt(serverId);
		}
}
