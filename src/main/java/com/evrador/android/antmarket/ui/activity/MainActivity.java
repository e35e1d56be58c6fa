/*
 * Hosts the main screen, where a tab bar of radio buttons decides which page fragment fills the
 * frame container. onCreate inflates the layout, binds the views, shows the home page and then
 * listens to the radio group. Each tab change builds a new fragment and swaps it in through
 * switchContent, and four of the five tabs also report a count event. Camera results are unpacked
 * in getBundle and their first image path is posted on the app's bus, and the back key needs two
 * quick presses to close the screen.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.evrador.android.antmarket.MyBus;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.ui.fragment.ClassFragment;
import com.evrador.android.antmarket.ui.fragment.DiscroveFragment;
import com.evrador.android.antmarket.ui.fragment.HomeFragment;
import com.evrador.android.antmarket.ui.fragment.PersonFragment;
import com.evrador.android.antmarket.ui.fragment.PhotoFragment;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import java.util.ArrayList;

import widget.ToastUtils;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    public static final String PAGE = "page";

    @Bind(R.id.main_home)
    RadioButton mainHome;
    @Bind(R.id.main_classify)
    RadioButton mainClassify;
    @Bind(R.id.main_release)
    RadioButton mainRelease;
    @Bind(R.id.main_discover)
    RadioButton mainDiscover;
    @Bind(R.id.main_person)
    RadioButton mainPerson;
    @Bind(R.id.mian_tabhost)
    CoordinatorLayout mianTabhost;
    @Bind(R.id.main_frame)
    FrameLayout mainFrame;
    @Bind(R.id.main_group)
    RadioGroup mainGroup;

    /**
     * Fragment currently shown in the frame, set on create and on every switchContent call.
     */
    private Fragment mContent;
    public static final String TAG_HOME = "tag_home";
    public static final String TAG_CLASS = "tag_home";
    public static final String TAG_PHOTO = "tag_home";
    public static final String TAG_DISCOVER = "tag_home";
    public static final String TAG_PERSON = "tag_home";
    public  static int flag = 0;
    public LocationClient mLocationClient = null;

    public static void staticMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder looks up the bound views in the inflated
        // layout.
        ButterKnife.bind(this);
        mContent = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, mContent, TAG_HOME).commit();
        // Setting the listener does not fire it, so the first page comes from the transaction
        // above, not from a tab event.
        mainGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("MainActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
    }

    /**
     * Replaces whatever is in the container, so the previous page is dropped rather than hidden;
     * commit schedules the change instead of applying it at once.
     */
    public void  switchContent(Fragment fragment, String TAG){
        mContent=fragment;
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame,mContent);
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check creates a fresh fragment, so page state is not kept across tab switches. The
        // counted tabs send indexes 0 to 3, the person tab sends no event, and unlisted ids change
        // nothing.
        switch (checkedId){
            case R.id.main_home:
                switchContent(new HomeFragment(), TAG_HOME);
                HiidoSDK.instance().reportCountEvent(SysConstants.UID(context), "首页", 0);
                break;
            case R.id.main_classify:
                switchContent(new ClassFragment(), TAG_CLASS);
                HiidoSDK.instance().reportCountEvent(SysConstants.UID(context), "分类", 1);
                break;
            case R.id.main_release:
                switchContent(new PhotoFragment(), TAG_PHOTO);
                HiidoSDK.instance().reportCountEvent(SysConstants.UID(context), "发布", 2);
                break;
            case R.id.main_discover:
                switchContent(new DiscroveFragment(), TAG_DISCOVER);
                HiidoSDK.instance().reportCountEvent(SysConstants.UID(context), "发现", 3);
                break;
            case R.id.main_person:
                switchContent(new PersonFragment(), TAG_PERSON);
                break;
        }
    }


    /**
     * 从拍照界面返回带数据,即图片的获取地址.
     */
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.getInstance().debug("partraot", "----------");
        // The debug line above logs every result; only request code 200 with non-null data goes on
        // to getBundle.
        if (requestCode == 200 && data != null) {
            Bundle b = data.getExtras();
            getBundle(b);
        }

    }

    private void  getBundle(Bundle b){
        if (b != null) {
            CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo) b
                    .getSerializable("extra_camerasdk_parameter");
            // Expects the camera extra to be present and its image list to hold at least one path;
            // only the first path is logged and posted to MyBus as a String.
            ArrayList<String> list = mCameraSdkParameterInfo.getImage_list();

            LogUtil.getInstance().debug("partraot", list.get(0));
            LogUtil.getInstance().debug("bus_name", MyBus.getInstance().toString());
            String s = list.get(0);
            MyBus.getInstance().post(s);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the hint. Because it starts at 0, the first press
     * always passes the 2000 ms check.
     */
    private long  exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean cli = false;

        // For example, a press at 10000 ms shows the hint and stores 10000. A second press at
        // 11500 (gap 1500, not over 2000) finishes the activity, while one at 12500 shows the hint
        // again. Back is always reported as handled.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if((System.currentTimeMillis()- exitTime) > 2000){
                ToastUtils.showToast(context, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            cli = true;
        } else {
            cli = super.onKeyDown(keyCode, event);
        }

        return cli;
    }


}
