/*
 * Runs once at app start-up to initialise Fresco image loading, then starts the statistics SDK
 * with a listener that supplies the current user id.
 */
package com.evrador.android.antmarket.wxapi;

import android.app.Application;

import com.evrador.android.antmarket.widget.SysConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Fresco.initialize(this);

		// 启动统计
		String appkey = "YOUR_HIIDO_APP_KEY";
		String channel = "baidu";
		HiidoSDK.instance().appStartLaunchWithAppKey(getApplicationContext(), appkey, null, channel, new OnStatisListener() {
			@Override
			public long getCurrentUid() {
				// The id is read on every call, so the listener reports 0 before login and the
				// stored id afterwards.
				return SysConstants.UID(MyApplication.this.getApplicationContext());
			}
		});
	}

}
