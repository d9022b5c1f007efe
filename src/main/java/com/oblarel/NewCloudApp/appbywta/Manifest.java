/*
 * Declares one custom permission name as a constant for code to reference.
 */
package com.oblarel.NewCloudApp.appbywta;

public final class Manifest {

	public static final class permission{
		public static final String jiuwei278409 = "getui.permission.GetuiService.com.oblarel.NewCloudApp.jiuwei278409";		
	}
}
