/*
 * Stand-in for WeChat, which can't run here: it builds WeChat's answer to the app with the OpenSDK's own
 * classes and, run as the README's start, starts WXEntryActivity with it.
 */
package wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.jiuwei278409.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChat {
	public static Intent answer(BaseResp resp) {
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		String content = "weixin://sendresp";
		return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
				.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
				.putExtra(ConstantsAPI.CONTENT, content).putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
				.putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
				.putExtra(ConstantsAPI.CHECK_SUM, b.a(content, Build.SDK_INT, "com.tencent.mm"));
	}

	@Test
	public void run() {
		String resp = System.getProperty("resp"), value = System.getProperty("value");
		BaseResp answer = new SendMessageToWX.Resp();
		if ("auth".equals(resp)) {
			AboutActivity.isWXLogin = true;
			answer = new SendAuth.Resp();
			((SendAuth.Resp) answer).code = value;
		} else if ("share".equals(resp)) {
			AboutActivity.sharecallbacks = value;
		} else {
			answer = new WXLaunchMiniProgram.Resp();
			((WXLaunchMiniProgram.Resp) answer).extMsg = value;
		}
		answer.errCode = Integer.getInteger("err", 0);
		ShadowLog.stream = System.out;
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer(answer)).setup().get();
		System.out.println("WX_CODE=" + AboutActivity.WX_CODE + "/" + NewAboutActivity.WX_CODE + " sharestate="
				+ activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("sharestate", null)
				+ " toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + activity.isFinishing());
	}
}
