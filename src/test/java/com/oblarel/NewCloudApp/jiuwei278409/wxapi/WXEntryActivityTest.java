/*
 * Robolectric tests hand WXEntryActivity each kind of OpenSDK response built by WeChat.answer,
 * then check the toast, log line, stored sharestate preference, static fields and finishing state
 * it should leave. The static fields are shared across tests, so reset clears them and each test
 * sets only what its case needs.
 */
package com.oblarel.NewCloudApp.jiuwei278409.wxapi;

import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import wechat.WeChat;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@Before
	public void reset() {
		AboutActivity.isWXLogin = NewAboutActivity.isWXLogin = false;
		AboutActivity.WX_CODE = NewAboutActivity.WX_CODE = null;
		AboutActivity.sharecallbacks = NewAboutActivity.sharecallbacks = null;
	}

	/**
	 * The error code is set before answer because toBundle copies it into the extras at that
	 * point; setup runs the lifecycle through resume, so the answer is already handled on return.
	 */
	static ActivityController<WXEntryActivity> start(BaseResp resp, int errCode) {
		resp.errCode = errCode;
		return Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(resp)).setup();
	}

	static String sharestate(WXEntryActivity activity) {
		return activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("sharestate", null);
	}

	@Test
	public void loginCodeReachesBothScreens() {
		// Only the new screen's flag is set, yet the code is expected on both screens.
		NewAboutActivity.isWXLogin = true;
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "CODE1";
		assertTrue(start(resp, ERR_OK).get().isFinishing());
		assertEquals("CODE1", AboutActivity.WX_CODE);
		assertEquals("CODE1", NewAboutActivity.WX_CODE);
		assertEquals("成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deniedLoginStoresNothing() {
		AboutActivity.isWXLogin = true;
		AboutActivity.sharecallbacks = "cb";
		// A waiting callback stores nothing when the answer is a login.
		assertNull(sharestate(start(new SendAuth.Resp(), ERR_AUTH_DENIED).get()));
		assertEquals("被拒绝", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOutcomeIsStoredOnlyWhileACallbackWaits() {
		assertNull(sharestate(start(new SendMessageToWX.Resp(), ERR_OK).get()));
		NewAboutActivity.sharecallbacks = "cb";
		// ERR_SENT_FAILED and ERR_AUTH_DENIED both map to fail; each pass builds a new activity
		// that overwrites the same preference.
		int[] codes = { ERR_OK, ERR_SENT_FAILED, ERR_AUTH_DENIED, ERR_USER_CANCEL };
		String[] states = { "success", "fail", "fail", "cancel" };
		for (int i = 0; i < codes.length; i++) {
			WXEntryActivity activity = start(new SendMessageToWX.Resp(), codes[i]).get();
			assertEquals(states[i], sharestate(activity));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void miniProgramExtMsgIsLogged() {
		WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
		resp.extMsg = "page2";
		// Unlike login and share answers, a mini-program answer leaves the activity open.
		assertFalse(start(resp, ERR_OK).get().isFinishing());
		// The message is extraData directly followed by extMsg, logged under the tag wxentry.
		assertEquals("extraDatapage2", ShadowLog.getLogsForTag("wxentry").get(0).msg);
	}

	@Test
	public void unsupportedCodeRecordsNothing() {
		AboutActivity.sharecallbacks = "cb";
		WXEntryActivity activity = start(new SendMessageToWX.Resp(), ERR_UNSUPPORT).get();
		assertNull(sharestate(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reusedActivityHandlesNextAnswer() {
		AboutActivity.sharecallbacks = "cb";
		// The mini-program answer keeps this instance open, so newIntent delivers a second answer
		// to it, and AboutActivity's callback alone suffices.
		ActivityController<WXEntryActivity> controller = start(new WXLaunchMiniProgram.Resp(), ERR_OK);
		SendMessageToWX.Resp next = new SendMessageToWX.Resp();
		next.errCode = ERR_USER_CANCEL;
		assertEquals("cancel", sharestate(controller.newIntent(WeChat.answer(next)).get()));
	}
}
