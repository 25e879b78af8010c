/*
 * The one callback the SDK uses to report a result code, with optional data.
 */
package com.welrozo.pay.common;

public interface HupuCallBackListener<T> {
	void callBack(int code, T data);
}
