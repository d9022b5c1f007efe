/*
 * The second screen's copy of the same static login flag, code and share callback.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

public class NewAboutActivity extends Activity {
	public static boolean isWXLogin;
	public static String WX_CODE;
	public static String sharecallbacks;
}
