/*
 * Receives the results that the WeChat app sends back for login, share and mini program launch
 * requests. onCreate and onNewIntent hand each incoming intent to the WeChat API object, which
 * calls onResp with the outcome. Results reach the about screens through their static fields: a
 * login code is copied into their WX_CODE, while share outcomes are written to shared preferences.
 * Every result path closes the activity except the mini program one, which only logs.
 */
package com.oblarel.NewCloudApp.jiuwei278409.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.jiuwei278409.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	EditText result_tv;
	String WX_CODE;
	String WX_APP_ID;
	String WX_APP_SECRET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
		WX_APP_SECRET = getResources().getString(R.string.WX_SECRET);
		result_tv = findViewById(R.id.result_tv);
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		// Parses the intent and calls back onReq or onResp on this object.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData = launchMiniProResp.extMsg; // 对应小程序页面获取的传参
			Log.i("wxentry", "extraData" + extraData);

		} else {
			// Share outcomes are stored under the key sharestate in the private preferences file
			// named filename; login results never write to it.
			SharedPreferences.Editor editor = this.getSharedPreferences(
					"filename", Context.MODE_PRIVATE).edit();
			switch (resp.errCode) {
			// 【int】0（用户确认）
			// -2（用户取消）
			// -3（发送失败）
			// -4（用户拒绝授权）
			// -5（不支持）
			case BaseResp.ErrCode.ERR_OK:
				// Login mode takes priority over sharing: with either isWXLogin flag set, the
				// response is cast to SendAuth.Resp and its code is given to both about screens
				// through their static WX_CODE fields.
				if (AboutActivity.isWXLogin || NewAboutActivity.isWXLogin) {
					SendAuth.Resp authResponse = (SendAuth.Resp) resp;
					String code = authResponse.code;
					WX_CODE = code;
					AboutActivity.WX_CODE = code;
					NewAboutActivity.WX_CODE = code;

					Toast.makeText(WXEntryActivity.this, "成功!",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					// A share outcome is recorded only when either about screen has a non-null
					// sharecallbacks; otherwise nothing is stored.
					if (AboutActivity.sharecallbacks != null
							|| NewAboutActivity.sharecallbacks != null) {
						editor.putString("sharestate", "success");
						// commit writes synchronously, so the value is saved before finish runs.
						editor.commit();
					}
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				if (AboutActivity.isWXLogin || NewAboutActivity.isWXLogin) {
				} else {
					if (AboutActivity.sharecallbacks != null
							|| NewAboutActivity.sharecallbacks != null) {
						editor.putString("sharestate", "fail");
						editor.commit();
					}
				}
				// Unlike the other failure cases, this toast is shown for both login and share.
				Toast.makeText(WXEntryActivity.this, "被拒绝", Toast.LENGTH_LONG)
						.show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				if (AboutActivity.isWXLogin || NewAboutActivity.isWXLogin) {

				} else {
					if (AboutActivity.sharecallbacks != null
							|| NewAboutActivity.sharecallbacks != null) {
						editor.putString("sharestate", "fail");
						editor.commit();
					}
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (AboutActivity.isWXLogin || NewAboutActivity.isWXLogin) {
				} else {
					if (AboutActivity.sharecallbacks != null
							|| NewAboutActivity.sharecallbacks != null) {
						editor.putString("sharestate", "cancel");
						editor.commit();
					}
				}
				finish();
				break;
			// Other codes, such as unsupported, record nothing and close this activity.
			default:
				finish();
				break;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current for a reused instance; api was
		// already created in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
