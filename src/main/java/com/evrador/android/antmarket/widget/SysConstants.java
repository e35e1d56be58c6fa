package com.evrador.android.antmarket.widget;

import android.content.Context;

public final class SysConstants {

	public static long UID(Context context) {
		// 0 while no user is logged in, when GetUserID returns "".
		String id = ShearPrefenceUtils.GetUserID(context);
		return id.isEmpty() ? 0 : Long.valueOf(id);
	}
}
