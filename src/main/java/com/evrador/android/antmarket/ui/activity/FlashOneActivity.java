/*
 * Displays a swipeable gallery of images fetched from the server, used either as a first-launch
 * guide or as an ordinary screen. The static fages, set by staticFlashOneActivity, decides whether
 * the top bar shows and whether reaching the last image moves the user on. onCreate binds the
 * views, applies that flag and starts getData. getData's response handler parses the JSON into
 * list items, fills the gallery and installs the selection listener that starts leaveTimer.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.FlashOneInfo;
import com.evrador.android.antmarket.ui.adapter.FlashOneAdapter;
import com.evrador.android.antmarket.widget.tools.MyGallery;
import com.muzhi.camerasdk.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import instrument.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.ToastUtils;

public class FlashOneActivity extends com.muzhi.camerasdk.BaseActivity {

    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.flash_list)
    MyGallery flashList;
    @Bind(R.id.flash_one_top)
    RelativeLayout flshaOneTop;

    // 1 when shown as the first-launch guide: top bar hidden and leaves on its own after the last page
    private static int fages = 1;
    private ProgressDialog dialog;
    // started once, the first time the guide reaches its last page
    private CountDownTimer leaveTimer;
    FlashOneAdapter adapter;

    /**
     * The flag is kept in a static field, not in the Intent. Assigning it after startActivity
     * still reaches onCreate, because the new activity is created later on the main thread, after
     * this method returns. Every later launch sees the last value until it is set again.
     */
    public static void staticFlashOneActivity(Activity activity, int fage) {
        Intent intent = new Intent(activity, FlashOneActivity.class);
        ActivityCompat.startActivity(activity, intent, null);

        fages = fage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_one);
        ButterKnife.bind(this);
        InitData();

        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FlashOneActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FlashOneActivity");
        MobclickAgent.onPause(this);
    }

    private void showdialog() {
        // mContext comes from the base activity. The dialog is stored in a field so both response
        // callbacks can dismiss it.
        dialog = new ProgressDialog(mContext);

        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    private void InitData() {
        setDrawableToTextView(topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("引导页");
        // Any value other than 1 shows the top bar with its back arrow. For example, a caller
        // passing 0 gets a titled screen that is left only through that arrow.
        if (fages == 1) {
            flshaOneTop.setVisibility(View.GONE);
        } else {
            flshaOneTop.setVisibility(View.VISIBLE);
        }

    }


    @OnClick(R.id.topLeft)
    public void onClick() {
        ActivityCompat.finishAfterTransition(this);
    }

    public void getData() {
        showdialog();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("token", "YOUR_API_TOKEN");
        // The request is a GET with the token as a query parameter. Both callbacks dismiss the
        // dialog first, so it closes whether the request succeeds or fails.
        client.get(ApiService.server() + "api/v1/photo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String result = new String(responseBody);
                initDataview(result);
                Log.d("shadowX", result);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                dialog.dismiss();
                ToastUtils.showToast(FlashOneActivity.this, getString(R.string.net_error));
            }
        });
    }

    private void initDataview(String result) {
        FlashOneInfo flashOneData = new FlashOneInfo();
        final List<FlashOneInfo.DataRegisterDataEntity> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a status of "1" fills the gallery, and getString also turns a numeric 1 into
            // "1". Any other status shows the server's msg instead. A JSON error leaves the
            // gallery empty and only prints a stack trace.
            if ("1".equals(jsonObject.getString("status"))) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Each element contributes only its image field. For example, a data array of
                // three objects yields three items at gallery positions 0 to 2.
                for (int i = 0; i < jsonArray.length(); i++) {
                    FlashOneInfo.DataRegisterDataEntity dataRegisterData = new FlashOneInfo.DataRegisterDataEntity();
                    dataRegisterData.setImage(jsonArray.getJSONObject(i).getString("image"));
                    list.add(dataRegisterData);
                }
                adapter = new FlashOneAdapter(list, FlashOneActivity.this);
                flashList.setAdapter(adapter);
                flashList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        LogUtil.getInstance().debug("shadow", position + "******" + list.size());
                        // With three items, the condition holds at position 2 in guide mode. The
                        // null check stops a second timer from starting when the user swipes away
                        // and back. An empty data array never matches, because the last index is
                        // then -1.
                        if (fages == 1 && position == list.size() - 1 && leaveTimer == null) {
                            // Runs for 2000 ms with ticks every 1000 ms that do nothing, so only
                            // onFinish has an effect.
                            leaveTimer = new CountDownTimer(2000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    SharedPreferences sharePre = FlashOneActivity.this.getSharedPreferences("login_sp", MODE_PRIVATE);
                                    // The state defaults to login_off when it was never saved, so
                                    // only a stored login_on leads to MainActivity. Either way the
                                    // guide finishes, so Back does not return to it.
                                    String loginState = sharePre.getString("login_state", "login_off");
                                    if (loginState.equals("login_on")) {
                                        MainActivity.staticMainActivity(FlashOneActivity.this);
                                        ActivityCompat.finishAfterTransition(FlashOneActivity.this);
                                    } else {
                                        LoginActivity.startLoginActivity(FlashOneActivity.this);
                                        ActivityCompat.finishAfterTransition(FlashOneActivity.this);
                                    }

                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                ToastUtils.showToast(FlashOneActivity.this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
