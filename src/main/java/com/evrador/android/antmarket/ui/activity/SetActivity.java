/*
 * Runs the settings screen: a header with back and messages buttons, plus rows for personal data,
 * about, sharing, the guide pages, cache clearing and logging out. onCreate inflates the layout,
 * binds the views and then registers with WeChat, so the WeChat handle exists before any share.
 * All row clicks arrive at onClick, which dispatches on view id. The share row opens a popup whose
 * item positions pick a WeChat scene, the about row fetches a page address through Retrofit, and
 * logging out wipes two preference files before restarting at the login screen.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.AboutModel;
import com.evrador.android.antmarket.model.PhotoModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.adapter.PhotoPopAdapter;
import com.evrador.android.antmarket.widget.DataCleanManager;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.BaseActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import widget.ToastUtils;
import widget.view.MyListView;

public class SetActivity extends BaseActivity {

    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.person_data)
    TextView personData;
    @Bind(R.id.about_we)
    TextView aboutWe;
    @Bind(R.id.opinion_feedback)
    TextView opinionFeedback;
    @Bind(R.id.recommend)
    TextView recommend;
    @Bind(R.id.guidance_page)
    TextView guidancePage;
    @Bind(R.id.eliminate_cache)
    TextView eliminateCache;
    @Bind(R.id.quit_landing)
    TextView quitLanding;
    @Bind(R.id.set_linear)
    LinearLayout setLinear;
    /**
     * pop and pop_list_linear are replaced on every InitIndustry call; the popup's listeners read
     * these fields, so they act on the most recently created popup.
     */
    private LinearLayout pop_list_linear;
    private PopupWindow pop = null;
    private PhotoPopAdapter photoPopAdapter;

    /**
     * Set once in regToWX during onCreate and read by wechatShare, so it is already present for
     * any share started from the popup.
     */
    private IWXAPI iwxapi;

    /**
     * The third argument to createWXAPI turns on signature checking; the same app id string is
     * passed to both calls.
     */
    private void regToWX() {
        //实例化微信对象的，第二个参数是您在微信开发者平台注册应用的AppID
        iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);

        //将应用的appid注册到微信
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public static void startSetActivity(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks the annotated ids up in
        // this content, and inteData must follow bind because it dereferences the bound views.
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        inteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiido's resume is paired with its pause report in onPause.
        HiidoSDK.instance().onResume(SysConstants.UID(mContext), this);
        MobclickAgent.onPageStart("SetActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    private void inteData() {

        regToWX();

        setDrawableToTextView(topLeft, R.mipmap.btn_classification_arrow, 0);
        setDrawableToTextView(topRight, R.mipmap.btn_home_news_top, 0);

        topTitle.setText("设置");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches every bound click by id; topTitle and opinion_feedback are listed but match no
     * case, so a click on either does nothing.
     */
    @OnClick({R.id.topLeft, R.id.topTitle, R.id.topRight, R.id.person_data, R.id.about_we, R.id.opinion_feedback, R.id.recommend, R.id.guidance_page, R.id.eliminate_cache, R.id.quit_landing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_data:
                MyDataActivity.startMyDataActivity(this);
                break;
            case R.id.about_we:
                GetAbout();
                break;
            case R.id.recommend:
                // Builds the popup rows in display order. InitIndustry's item listener maps
                // position 0 ("微信") to a chat share and 1 ("朋友圈") to a timeline share, while 2
                // ("取消") only closes the popup.
                List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> list = new ArrayList<>();

                PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity info = new PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity();
                info.name = "微信";
                list.add(info);

                PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity info_two = new PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity();
                info_two.name = "朋友圈";
                list.add(info_two);

                PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity info_three = new PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity();
                info_three.name = "取消";
                list.add(info_three);

                InitIndustry(list);
                break;
            case R.id.guidance_page:
                FlashOneActivity.staticFlashOneActivity(this, 2);
                break;
            case R.id.eliminate_cache:
                DataCleanManager.cleanInternalCache(this);
                ToastUtils.showToast(this, "清理成功...");
                break;
            case R.id.quit_landing:

                // commit() writes synchronously, so both files are empty before the login screen
                // starts. Afterwards login_state reads as its default, and the header messages
                // button treats the user as logged out.
                SharedPreferences sharedPreferences = getSharedPreferences("user_system", Context.MODE_APPEND);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear().commit();

                SharedPreferences preferences = getSharedPreferences("login_sp", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.clear().commit();

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so pressing back on the login screen cannot return to the
                // logged-in screens.
                ActivityCompat.finishAffinity(SetActivity.this);
                LoginActivity.startLoginActivity(SetActivity.this);

                break;
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.topRight:
                SharedPreferences loginSharedPreference = getSharedPreferences("login_sp", Context.MODE_PRIVATE);
                // A missing key reads as "login_off", so only a stored value of exactly "login_on"
                // opens the chat list; any other value shows the sign-in toast.
                String loginFlage = loginSharedPreference.getString("login_state", "login_off");
                if (loginFlage.equals("login_on")) {
                    StarterActivityMessager.startChatListActivity();
                } else {
                    ToastUtils.showToast(mContext, "请登录后再试");
                }
                break;
        }
    }

    private void GetAbout() {
        // enqueue runs the request off the main thread. With Retrofit's Android defaults the
        // callback comes back on the main thread, which lets it start an activity or show a toast
        // directly.
        Call<AboutModel> modelCall = ApiService.carestAboutServie().getAbout();
        modelCall.enqueue(new retrofit2.Callback<AboutModel>() {
            @Override
            public void onResponse(Call<AboutModel> call, Response<AboutModel> response) {
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // status 1 opens the returned url in NewHtmlActivity under the about title, status
                // 0 shows the server's message, and any other status is ignored.
                if (response.body().status == 1) {
                    NewHtmlActivity.staticHtmlActivity(SetActivity.this, "关于我们", response.body().data.url);
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(SetActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<AboutModel> call, Throwable t) {

            }
        });
    }


    /**
     * Shows a full-screen list popup with one row per entry of trade, in list order. The item
     * listener maps positions to share actions, so the order of the caller's list decides what
     * each row does.
     */
    public void InitIndustry(List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> trade) {
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.pop_list, null);
        pop_list_linear = (LinearLayout) view.findViewById(R.id.pop_list_linear);

        Animation animation_top_in2 = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        pop_list_linear.startAnimation(animation_top_in2);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Setting a background drawable together with focusable and outside-touchable lets the
        // popup take key input and close when the user touches outside its content.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(setLinear, Gravity.TOP, 0, 10);
        View pop_list_return = view.findViewById(R.id.pop_list_return);
        MyListView pop_list_list = (MyListView) view.findViewById(R.id.pop_list_list);

        photoPopAdapter = new PhotoPopAdapter(trade, this);
        pop_list_list.setAdapter(photoPopAdapter);
        pop_list_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                pop_list_linear.clearAnimation();
            }
        });
        pop_list_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, tapping the third row gives i = 2, which matches no case and only
                // dismisses the popup. Every tap, cancel included, closes the popup and stops the
                // entry animation.
                switch (i) {
                    case 0:
                        wechatShare(0);
                        break;
                    case 1:
                        wechatShare(1);
                        break;
                }
                pop.dismiss();
                pop_list_linear.clearAnimation();
            }
        });
    }

    /**
     * Builds a webpage share and hands it to the WeChat client, with the app name as title, a
     * fixed description and a thumbnail decoded from a mipmap. flag 0 targets a single chat
     * (WXSceneSession); any other value, such as 1, posts to the timeline.
     */
    private void wechatShare(int flag) {
        Log.i("shadowX", "" + flag);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/down/?from=groupmessage&isappinstalled=0";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = "我在又一村发现一个不错的商品，赶快来看看吧！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_found_02_53);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat echoes the transaction string back in its response; here it is the current time
        // in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }
}
