/*
 * Shows a certification prompt that offers to start certification now or go on to the main screen.
 * onCreate inflates the layout, binds the views, then sets the back arrow and the title. onClick
 * picks the next screen from the clicked view's id, and onResume and onPause report page visits to
 * two analytics SDKs.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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

public class DataApproveActivity extends BaseActivity {


    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.immediately_approve)
    TextView immediatelyApprove;
    @Bind(R.id.next_approve)
    TextView nextApprove;

    public static void startDataApproveActivity(Activity activity) {
        Intent intent = new Intent(activity, DataApproveActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_approve);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It has to come before InitData, which writes to those views.
        ButterKnife.bind(DataApproveActivity.this);
        InitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HiidoSDK receives the user id from SysConstants. MobclickAgent opens a page here and
        // closes it in onPause under the same page name, so the two must stay paired.
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("DataApproveActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("DataApproveActivity");
        MobclickAgent.onPause(this);
    }

    private void InitData() {
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("认证");
    }

    @OnClick({R.id.topLeft, R.id.immediately_approve, R.id.next_approve})

    public void onClick(View v) {
        // Approving now opens CertificationActivity and keeps this screen on the back stack.
        // Skipping opens MainActivity and then finishes this screen, so Back will not return to
        // the prompt.
        switch (v.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(DataApproveActivity.this);
                break;
            case R.id.immediately_approve:
                CertificationActivity.startCertificationActivity(DataApproveActivity.this);
                break;
            case R.id.next_approve:
                MainActivity.staticMainActivity(DataApproveActivity.this);
                ActivityCompat.finishAfterTransition(DataApproveActivity.this);
                break;
        }
    }
}
