/*
 * Adapts an xUtils string response into a typed result for an IRequestCallback. onSuccess parses
 * the body with Gson into the class given at construction. It then routes the result by its
 * isSuccess code and error text to the callback's onSuccess, to its onError, or to a login-invalid
 * broadcast. Network failures go through handleFailure, which turns known exception codes into
 * user messages. After a handled outcome the callback field is cleared.
 */
package com.mivaro.cus.mvp.data.source.remote.xutils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonUser;

/**
 * 包装Xutils请求回调
 * 
 */
public class XUtilsRequestCallback<T extends JsonBase_V3> extends RequestCallBack<String>{

	/**
	 * The concrete class Gson parses into; it may be a subclass of JsonBase_V3, which is what
	 * makes the JsonUser check below possible.
	 */
	private Class<? extends JsonBase_V3> type;
	
	private IRequestCallback<T> mCallback;
	
	public XUtilsRequestCallback(IRequestCallback<T> callback,Class<? extends JsonBase_V3> type){
		this.type = type;
		this.mCallback = callback;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		Log.e("XUtilsRequestCallback",responseInfo.result);

		Gson gson = new Gson();
		try{
			// Gson returns null for an empty body, which lands in the data-error branch below.
			JsonBase_V3 json = gson.fromJson(responseInfo.result, type);
			if (json != null) {
                String isSuccess = json.getIsSuccess();
                String errorDesc = json.getErrorDesc();
                // Branches are tried in order. A JsonUser with isSuccess "L" still goes to
                // onSuccess. Any other response with "L", or with error text containing the
                // login-required phrase, only sends the login_invalid_action broadcast and calls
                // neither callback method.
                if( !TextUtils.isEmpty(isSuccess) && isSuccess.equals("S") ) {
                    mCallback.onSuccess((T) json);
                } else if ( !TextUtils.isEmpty(isSuccess) && json instanceof JsonUser ){
                    //登录接口的返回直接按成功回调
                    mCallback.onSuccess((T) json);
                } else if ("L".equals(isSuccess) || (!TextUtils.isEmpty(errorDesc) && errorDesc.contains("请先登录再访问"))){//登录失效请求检测
                    //登录失效处理通知登录失效
                    Intent intent = new Intent("login_invalid_action");
                    CusServiceApplication.getInstance().sendBroadcast(intent);
                }else {

                    mCallback.onError(json.getErrorDesc());
                }
            } else {
				mCallback.onError("服务端数据错误！");
			}
		}catch(JsonSyntaxException e){
            e.printStackTrace();
			// JsonSyntaxException and ClassCastException both map to the same parse-error message.
			mCallback.onError("服务端数据解析错误！");
		} catch (ClassCastException e) {
            e.printStackTrace();
            mCallback.onError("服务端数据解析错误！");
        }
		//此处在正常流程走完后，置空callback，保证onSuccess方法只能 调用一次
		mCallback = null;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		handleFailure(error, msg);
	}
	
	
	protected void handleFailure(HttpException error, String msg) {
		if(error == null){
			mCallback.onError(TextUtils.isEmpty(msg) ? "" : msg );
			//此处在正常流程走完后，置空callback，保证onError方法只能 调用一次
			mCallback = null;
			return;
		}
		StringBuilder sb = new StringBuilder();
		int errCode = error.getExceptionCode();
		// Example: code 404 yields the not-found message and drops msg, while an unlisted code
		// such as 401 passes msg through unchanged.
		switch (errCode) {
		case 0:
			sb.append("连接服务器出错，请检查移动网络或WiFi是否连接正常！");
			break;
		case 404:
			sb.append("找不到服务器！请退出APP或重启手机后再试！");
			break;
		case 500:
			sb.append("服务器遇到错误，无法完成请求，请稍后再试！");
			break;
		default:
			sb.append(msg);
			break;
		}
		mCallback.onError(sb.toString());
		//此处在正常流程走完后，置空callback，保证onError方法只能 调用一次
		mCallback = null;
	}

}
