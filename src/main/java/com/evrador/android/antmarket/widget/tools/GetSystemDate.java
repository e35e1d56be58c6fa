/*
 * Formats the current local time as eight digits: four for the year, then two each for month and
 * day.
 */
package com.evrador.android.antmarket.widget.tools;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSystemDate {
	public static String getSystemDate (){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		// Logs the date under the jam tag, then formats it again for the return value.
		Log.i("jam", "date="+formatter.format(curDate));
		return formatter.format(curDate);
	}
    /**
     * Returns the same string as the no-argument version but writes no log line.
     */
    public static String getSystemDate (String s){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
}
