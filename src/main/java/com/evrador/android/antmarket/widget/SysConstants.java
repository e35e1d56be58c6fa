package com.evrador.android.antmarket.widget;

import android.content.Context;

public final class SysConstants {

	public static long UID(Context context) {
		// Long.valueOf throws NumberFormatException when no ID is saved, because GetUserID then
		// returns "".
		return Long.valueOf(ShearPrefenceUtils.GetUserID(context));
	}
}
