/*
 * Edits one profile field, chosen by a numeric code from 1 to 8, and returns the saved value to
 * the activity that opened it. startWriteDataActivity launches the screen for a result and stores
 * the code and the current value in static fields. InitView reads these to set the hint, limit
 * phone input and prefill the text. Submitting checks that the text is not empty and sends it
 * through the request for that code. On a status 1 reply, DataInt puts the text under resout_key,
 * sets RESULT_OK and closes the screen.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.BaseKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.DataModifyModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import retrofit2.Call;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

public class WriteDataActivity extends BaseActivity{
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.write_edit)
    EditText writeEdit;
    @Bind(R.id.write_ok)
    TextView writeOk;

    /**
     * 存储传值后的显示
     * **/
    private static String contexts = "未填写";

    /**
     * 记录标签
     * **/
    private static int flagnum;


    /**
     * 启动该Activity
     *context  当前Activity
     * flag    resultRue
     * */
    public static void  startWriteDataActivity(Activity context, int flag,int flagnumes,String contextes){
        Intent intent = new Intent(context,WriteDataActivity.class);
        ActivityCompat.startActivityForResult(context,intent,flag,null);
        flagnum = flagnumes;
        contexts = contextes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_data);
        // Views must be bound before InitView, which sets hints, drawables and text on them.
        ButterKnife.bind(this);
        InitView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context),this);
        MobclickAgent.onPageStart("WriteDataActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("WriteDataActivity");
        MobclickAgent.onPause(this);
    }

    private void InitView() {
        TextViewUtils.setDrawable(context,topLeft,R.mipmap.btn_classification_arrow,0);
        TextViewUtils.setDrawable(context,topRight,R.mipmap.btn_home_news_top,0);
        topTitle.setText("资料编辑");
        //判断传值，
        if (flagnum==1){
            writeEdit.setHint("请输入您的昵称");
        }else if (flagnum==2){
            writeEdit.setHint("请输入您的性别");
        }else if (flagnum==3){
            writeEdit.setHint("请输入您的签名");
        }else if (flagnum==4){
            writeEdit.setHint("请输入您的职业");
        }else if (flagnum==5){
            writeEdit.setHint("请输入您的所在地区");
        }else if (flagnum==6){
            writeEdit.setHint("请输入您的手机号码");
            // setFilters replaces any filters already on the box, so this single LengthFilter is
            // the only limit and caps input at 11 characters.
            InputFilter[] filterArray = new InputFilter[1];
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            filterArray[0] = lengthFilter;
            writeEdit.setFilters(filterArray);
            // setKeyListener takes its input type from getInputType, so the soft keyboard shows a
            // phone pad for this field.
            writeEdit.setKeyListener(new BaseKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;//既可以输入-，也可以输入.
                }
            });
        }else if (flagnum==7){
            writeEdit.setHint("请输入您的邮箱");
        }else if (flagnum==8){
            writeEdit.setHint("请输入您的标签");
        }
        // The value is compared by content with the placeholder, so contexts must not be null
        // here. For example, a caller passing the current nickname sees it prefilled, ready to
        // edit.
        if (!contexts.equals("未填写")){
            writeEdit.setText(contexts);
        }
    }


    @OnClick({R.id.topLeft,R.id.topRight,R.id.write_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.write_ok://提交按钮
                // The static code chooses the request, so the value sent matches the hint shown in
                // InitView.
                PostData(flagnum);
                break;
            case R.id.topRight:
                // A missing key counts as logged off, so the chat list opens only when the stored
                // login_state is exactly login_on.
                SharedPreferences preferences = getSharedPreferences("login_sp", Context.MODE_PRIVATE);
                if (preferences.getString("login_state","login_off").equals("login_on")){
                    StarterActivityMessager.startChatListActivity();
                }else {
                    ToastUtils.showToast(context,"请登录后再试");
                }
                break;
            default:break;
        }
    }

    /**
     * 提交按钮方法
     * */
    private void PostData(int flag) {

        /**
         * 判空错位编辑文本框，这里的问题我们可以弹出测试
         * */
        if (!EditTextUtils.isEmptyShowError(writeEdit,"",context)){
            // Each code picks its own service method. All of them send the stored user id and the
            // box text as typed, and every reply is handled by DataInt.
            if (flag==1){
                // The request is asynchronous. DataInt runs in the callback once the server
                // answers, while a failed call leaves the screen unchanged and shows the error.
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataNick(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==2){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataNick(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==3){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataSign(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==4){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataProfession(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==5){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataCity(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==6){
                // For code 6 the text is at most 11 characters, because of the length filter set
                // in InitView.
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataTel(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==7){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataEmail(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }else if(flag==8){
                Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataTags(ShearPrefenceUtils.GetUserID(context),writeEdit.getText().toString());
                modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
                    @Override
                    public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                        DataInt(response);
                    }
                    @Override
                    public void onFailure(Call<DataModifyModel> call, Throwable t) {
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });
            }
        }else {
            // These prompts repeat the hints set in InitView, so a code outside 1 to 8 gets no
            // toast.
            if (flag==1){
                ToastUtils.showToast(context,"请输入您的昵称");
            }else if (flag==2){
                ToastUtils.showToast(context,"请输入您的性别");
            }else if (flag==3){
                ToastUtils.showToast(context,"请输入您的签名");
            }else if (flag==4){
                ToastUtils.showToast(context,"请输入您的职业");
            }else if (flag==5){
                ToastUtils.showToast(context,"请输入您的所在地区");
            }else if (flag==6){
                ToastUtils.showToast(context,"请输入您的手机号码");
            }else if (flag==7){
                ToastUtils.showToast(context,"请输入您的邮箱");
            }else if (flag==8){
                ToastUtils.showToast(context,"请输入您的标签");
            }
        }
    }

    private void DataInt(Response<DataModifyModel> response){
        // The intent this screen was started with is reused as the result data, so it carries
        // resout_key back to the caller.
        Intent intent = getIntent();
        // On status 1 the result is set before finishing, so the caller receives RESULT_OK
        // together with the new text. For example, code 4 with the text teacher returns teacher
        // under resout_key. Status 0 shows the server's message and leaves the screen open for
        // another try, and any other status does nothing.
        if (response.body().status==1){
            intent.putExtra("resout_key",writeEdit.getText().toString());
            setResult(RESULT_OK,intent);
            ToastUtils.showToast(context,response.body().msg);
            ActivityCompat.finishAfterTransition(WriteDataActivity.this);
        }else if (response.body().status==0){
            ToastUtils.showToast(context,response.body().msg);
        }
    }
}
