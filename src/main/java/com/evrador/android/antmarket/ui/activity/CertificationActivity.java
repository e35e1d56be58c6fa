/*
 * Screen where a user submits company certification details. On creation it fetches the user's
 * certification status and shows one of three views: the form, an in-review text or an approved
 * text. Each photo slot opens an external picker, and the chosen file is uploaded at once. The
 * server path that comes back is kept for submit, which validates the five text fields, both paths
 * and the agreement box, then posts everything with the stored user id. Both pickers use request
 * code 200, so isFirst, set just before launch, tells onActivityResult which slot a result belongs
 * to.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.CertificationModel;
import com.evrador.android.antmarket.model.CertificationPostModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

public class CertificationActivity extends BaseActivity {

    /**
     * Holds the progress dialog shown most recently. Every network callback dismisses whatever
     * this field refers to at that moment.
     */
    private ProgressDialog dialog;
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.company_site)
    EditText companySite;
    @Bind(R.id.particular_add)
    EditText particularAdd;
    @Bind(R.id.relation_phone)
    EditText relationPhone;
    @Bind(R.id.photo_one)
    SimpleDraweeView photoOne;
    @Bind(R.id.photo_two)
    SimpleDraweeView photoTwo;
    @Bind(R.id.clause)
    CheckBox clause;
    @Bind(R.id.submit_data)
    TextView submitData;
    @Bind(R.id.certification_no)
    RelativeLayout certificationNo;
    @Bind(R.id.certification_ing)
    TextView certificationIng;
    @Bind(R.id.certification_ok)
    TextView certificationOk;

    private static String flags;
    /**
     * Server path of the uploaded first photo. It stays null until an upload reports success, and
     * submit treats null or empty as missing.
     */
    private String photo_one;
    private String photo_two;
    /**
     * One parameter object shared by both pickers. Its four options are set again before every
     * launch.
     */
    private CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
    /**
     * Either 1 or 2. It names the photo slot that the next picker result will fill, and starts at
     * 1.
     */
    private int isFirst = 1;
    @Bind(R.id.wocaonima)
    TextView wocaonima;
    File one;
    File two;
    File three;

    /**
     * Creates a new dialog on every call rather than reusing the old one, using the context and
     * the dig string from resources.
     */
    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    /**
     * Lets other screens open this one without building the intent themselves.
     */
    public static void startCertificationActivity(Activity activity){
        Intent intent = new Intent(activity, CertificationActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must follow setContentView so the views exist, and InitData, which touches them,
        // must follow binding.
        ButterKnife.bind(this);
        InitData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在当前的activity中注入代码  统计时长
        HiidoSDK.instance().onResume(SysConstants.UID(context),this);
        MobclickAgent.onPageStart("CertificationActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在当前的activity中注入代码  统计时长
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("CertificationActivity");
        MobclickAgent.onPause(this);
    }

    private void InitData() {
        TextViewUtils.setDrawable(context,topLeft,R.mipmap.btn_classification_arrow,0);
        topTitle.setText("填写资料");
        TextViewUtils.setDrawable(context,topRight,R.mipmap.btn_home_news_top,0);
        CertificationData();
    }

    /**
     * Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread, which
     * is why the views can be changed directly inside them.
     */
    private void CertificationData() {
        Call<CertificationModel> modelCall = ApiService.carestCertificationService().getCertificationData(ShearPrefenceUtils.GetUserID(context));
        modelCall.enqueue(new Callback<CertificationModel>() {
            @Override
            public void onResponse(Call<CertificationModel> call, Response<CertificationModel> response) {

                // A top-level status of 1 means the data field holds the certification state: 0
                // shows the form, 1 the in-review text and 2 the approved text. Any other value
                // leaves the layout's default visibility. A top-level status of 0 only shows the
                // server's message.
                if(response.body().status == 1){
                    if(response.body().data.status == 0){
                        certificationNo.setVisibility(View.VISIBLE);
                        certificationIng.setVisibility(View.GONE);
                        certificationOk.setVisibility(View.GONE);
                    }else if(response.body().data.status == 1){
                        certificationNo.setVisibility(View.GONE);
                        certificationIng.setVisibility(View.VISIBLE);
                        certificationOk.setVisibility(View.GONE);
                    }else if(response.body().data.status ==2){
                        certificationNo.setVisibility(View.GONE);
                        certificationIng.setVisibility(View.GONE);
                        certificationOk.setVisibility(View.VISIBLE);
                    }
                }else if(response.body().status == 0){
                    ToastUtils.showToast(context,response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<CertificationModel> call, Throwable t) {
                // Called for connection failures and for responses that could not be converted
                // into the model.
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    @OnClick({R.id.photo_one, R.id.photo_two, R.id.submit_data,R.id.topLeft,R.id.topRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.topRight:
                // Reads the login flag from the "login_sp" preferences, treating a missing value
                // as "login_off", so only an explicit "login_on" opens the chat list.
                if(getSharedPreferences("login_sp", MODE_PRIVATE).getString("login_state", "login_off").equals("login_on")) {
                    // The static call starts from the activity of the newest web bridge, not from
                    // this screen.
                    StarterActivityMessager.startChatListActivity();
                }else{
                    ToastUtils.showToast(context,"请登录后再试");
                }
                break;
            case R.id.photo_one:
                // The slot has to be recorded before the picker starts, because the result arrives
                // later with no other sign of which button launched it.
                isFirst =1;
                getPhoto();
                break;
            case R.id.photo_two:
                isFirst =2;
                getPhotoTwo();
                break;
            case R.id.submit_data:
                // The checks run in order. The first empty field shows its toast, and break leaves
                // the switch so nothing is posted.
                if(EditTextUtils.isEmptyShowError(companyName,null,context)){
                    ToastUtils.showToast(context,"请填写公司名称");
                    break;
                }
                if(EditTextUtils.isEmptyShowError(realName,null,context)){
                    ToastUtils.showToast(context,"请填写用户真实姓名");
                    break;
                }
                if(EditTextUtils.isEmptyShowError(companySite,null,context)){
                    ToastUtils.showToast(context,"请填写公司所在地区");
                    break;
                }
                if(EditTextUtils.isEmptyShowError(particularAdd,null,context)){
                    ToastUtils.showToast(context,"请填写公司详细地址");
                    break;
                }
                if(EditTextUtils.isEmptyShowError(relationPhone,null,context)){
                    ToastUtils.showToast(context,"请填写联系电话");
                    break;
                }
                else if("".equals(photo_one)||photo_one == null){
                    ToastUtils.showToast(context,"请上传认证函");
                    break;
                }else if("".equals(photo_two)||photo_two == null){
                    ToastUtils.showToast(context,"请上传手持身份证半身照");
                    break;
                }
                else if(!clause.isChecked()){
                    ToastUtils.showToast(context,"请勾选用户协议");
                    break;
                }else{
                    // The dialog is shown before the request and is dismissed in both callbacks.
                    showdialog();
                    PostData();
                }

                break;
        }
    }


    /**
     * Sends the stored user id, the raw text of the five fields and the uploaded photo paths.
     */
    private void PostData() {
        Call<CertificationPostModel> modelCall = ApiService.carestCertificationPostService().PostCertificationData(ShearPrefenceUtils.GetUserID(context),companyName.getText().toString(),realName.getText().toString()
                ,companySite.getText().toString(),particularAdd.getText().toString(),relationPhone.getText().toString(),photo_one,photo_two,photo_two);

        modelCall.enqueue(new Callback<CertificationPostModel>() {
            @Override
            public void onResponse(Call<CertificationPostModel> call, Response<CertificationPostModel> response) {

                dialog.dismiss();
                // On status 1 the main screen opens and this one closes. On status 0 the server's
                // message is shown and the form stays filled in.
                if(response.body().status == 1){
                    MainActivity.staticMainActivity(CertificationActivity.this);
                    ActivityCompat.finishAfterTransition(CertificationActivity.this);
                }else if(response.body().status == 0){
                    ToastUtils.showToast(context,response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<CertificationPostModel> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    /**
     * Configures the picker for one image with camera, filter and crop enabled. It is launched by
     * class name, and the settings travel serialized under "extra_camerasdk_parameter".
     */
    private void getPhoto() {
        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setSingle_mode(true);
        mCameraSdkParameterInfo.setCroper_image(true);
        Intent intent = new Intent();
        intent.setClassName(getApplication(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle b = new Bundle();
        b.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(b);

        ActivityCompat.startActivityForResult(this, intent, 200,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any result carrying data is used, and a result with no data
        // is ignored. isFirst then sends the bundle to the handler for the right slot.
        if (requestCode == 200 && data != null) {
            if(isFirst == 1) {
                Bundle b = data.getExtras();
                getBundle(b);
            }else if(isFirst == 2){
                Bundle b = data.getExtras();
                getBundleTwo(b);
            }
        }
    }


    /**
     * Uploads one file as a multipart "file" field to the server's upload/image path. flag picks
     * the field that receives the returned path: 1 for the first photo, 2 for the second. Any
     * other value uploads but stores nothing.
     */
    public void SetImage(File file,final int flag) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            showdialog();
            // put throws FileNotFoundException when the file cannot be opened. That is caught
            // below, and no request is sent.
            params.put("file",file);
            client.post(ApiService.server() + "upload/image", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    dialog.dismiss();
                    // Converted with the platform's default charset, which is UTF-8 on Android.
                    String s = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(s);
                        // All three keys must be present, because getBoolean and getString throw
                        // JSONException on a missing key, which is caught below and leaves the
                        // path unchanged. For example,
                        // {"success":true,"msg":"","file_path":"a.jpg"} with flag 2 sets photo_two
                        // to "a.jpg".
                        boolean isSuccess = object.getBoolean("success");
                        String msg = object.getString("msg");
                        String file_path = object.getString("file_path");

                        if (isSuccess ) {
                            if(flag == 1){
                                photo_one = file_path;
                            }else if(flag == 2){
                                photo_two = file_path;
                            }

                        }else if(!isSuccess){

                           ToastUtils.showToast(context,msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialog.dismiss();
                    ToastUtils.showToast(context, getString(R.string.net_error));
                }

            });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getBundle(Bundle b) {
        if (null != b) {
            CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo) b
                    .getSerializable("extra_camerasdk_parameter");
            // The picker runs in single mode, so only the first entry of the image list is used.
            // The preview is shown from the local file before the upload finishes.
            String s = mCameraSdkParameterInfo.getImage_list().get(0);
            Uri uri = Uri.fromFile(new File(s));
            one = new File(s);
            photoOne.setImageURI(uri);

            File file = new File(s);
            SetImage(file,1);
        }
    }

    private void getBundleTwo(Bundle b) {
        if (null != b) {
            CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo) b
                    .getSerializable("extra_camerasdk_parameter");
            String s = mCameraSdkParameterInfo.getImage_list().get(0);
            Uri uri = Uri.fromFile(new File(s));
            one = new File(s);
            photoTwo.setImageURI(uri);

            File file = new File(s);
            SetImage(file,2);
        }
    }

    /**
     * Starts the same picker with the same settings and request code as the first slot. The two
     * are told apart only by isFirst, which onClick sets to 2 before calling this.
     */
    private void getPhotoTwo() {
        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setSingle_mode(true);
        mCameraSdkParameterInfo.setCroper_image(true);
        Intent intent = new Intent();
        intent.setClassName(getApplication(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle b = new Bundle();
        b.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(b);

        ActivityCompat.startActivityForResult(this, intent, 200,null);
    }


    @OnClick(R.id.wocaonima)
    public void onClick() {

        // Opens the user agreement as a web page titled "用户协议", at a URL built from the server
        // base address.
        NewHtmlActivity.staticHtmlActivity(this, "用户协议", ApiService.server() + "api/v1/agreement/html?token=YOUR_API_TOKEN");
    }
}
