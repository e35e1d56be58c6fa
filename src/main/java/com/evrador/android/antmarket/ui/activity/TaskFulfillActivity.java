/*
 * Shows a completion notice whose only exits lead back to the main screen. onCreate inflates the
 * layout, binds the views and sets up the header. The back arrow, the return-home button and the
 * hardware back key all take the same path: finish every activity of this affinity in the task,
 * then start MainActivity. The task is left with MainActivity rather than the screens that led
 * here, and both analytics SDKs get paired resume and pause reports.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.widget.SysConstants;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import widget.TextViewUtils;

public class TaskFulfillActivity extends BaseActivity {

    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.return_home)
    TextView returnHome;

    /**
     * Starts this screen from any activity with no options bundle.
     */
    public static void startTaskTulfillActivity(Activity activity) {
        Intent intent = new Intent(activity, TaskFulfillActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_fulfill);
        ButterKnife.bind(this);
        InitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("TaskFulfillActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("TaskFulfillActivity");
        MobclickAgent.onPause(this);
    }

    private void InitData() {
        // context comes from baserobot.BaseActivity; the arrow icon is placed on topLeft.
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("提示");
    }

    @OnClick({R.id.topLeft, R.id.return_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAffinity(this);
                MainActivity.staticMainActivity(this);
                break;
            case R.id.return_home:
                ActivityCompat.finishAffinity(this);
                MainActivity.staticMainActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled. Returning true consumes it, so the default
        // back handling, which would only finish this screen, does not run. Repeats from a held
        // key and all other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityCompat.finishAffinity(this);
            MainActivity.staticMainActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
