/*
 * Lets a user edit an existing task. The form is pre-filled from the launching Intent's string
 * extras, and the trade and class pickers are filled from a server request. The save button posts
 * every field back. A new picture goes through the camera SDK's picker and is uploaded at once,
 * and its returned path replaces photoUrl. Shared state ties the steps together: photoUrl, the two
 * picked ids and award are each written by pre-fill, pickers or upload, and read when saving. The
 * save reads whatever values they hold at tap time and does not wait for an upload still in
 * progress.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.PhotoModel;
import com.evrador.android.antmarket.model.PhotoPostModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.adapter.PhotoPopAdapter;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import cz.msebera.android.httpclient.Header;

import instrument.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.TextViewUtils;
import widget.ToastUtils;
import widget.view.MyListView;

public class AmendTaskActivity extends BaseActivity {


    /**
     * These fields are filled by the generated binder in onCreate and nulled again by its unbind.
     */
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.issue_canGet)
    TextView issueCanGet;
    @Bind(R.id.issue_image)
    SimpleDraweeView issueImage;
    @Bind(R.id.issue_uploading)
    TextView issueUploading;
    @Bind(R.id.issue_one)
    FrameLayout issueOne;
    @Bind(R.id.issue_task_name)
    EditText issueTaskName;
    @Bind(R.id.issue_two)
    LinearLayout issueTwo;
    @Bind(R.id.issue_task_type)
    TextView issueTaskType;
    @Bind(R.id.issue_three)
    LinearLayout issueThree;
    @Bind(R.id.issue_maintain)
    TextView issueMaintain;
    @Bind(R.id.issue_four)
    LinearLayout issueFour;
    @Bind(R.id.issue_spinner)
    Spinner issueSpinner;
    @Bind(R.id.issue_num)
    EditText issueNum;
    @Bind(R.id.issue_percentage)
    TextView issuePercentage;
    @Bind(R.id.issue_five)
    LinearLayout issueFive;
    @Bind(R.id.issue_describe)
    EditText issueDescribe;
    @Bind(R.id.issue_six)
    LinearLayout issueSix;
    @Bind(R.id.issue_save)
    TextView issueSave;
    @Bind(R.id.issue_canPost)
    ScrollView issueCanPost;
    /**
     * Created by showdialog on every save tap and dismissed only from PostData's callbacks.
     */
    private ProgressDialog dialog;

    /**
     * Each call builds a new dialog and replaces the field, so the callback dismisses the most
     * recent one.
     */
    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    /**
     * Intent extra keys. InitData reads every one with getStringExtra, so a caller must supply
     * them as Strings; an int extra would read back as null.
     */
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final String TRADE = "trade";
    public static final String TRADEID = "trade_id";
    public static final String CLASSS = "classs";
    public static final String CLASSS_ID = "classs_id";
    public static final String TYPE = "type";
    public static final String MONEY = "money";
    public static final String DESCRIPTION = "description";
    public static final String TASK_ID = "task_id";

    /**
     * Copies of the Intent extras, rewritten by InitData on each onCreate. Being static, they are
     * shared by every instance of this activity, and a later instance overwrites them.
     */
    private static String name;
    private static String image;
    private static String trade;
    private static String trade_id;
    private static String classs;
    private static String classs_id;
    private static String type;
    private static String money;
    private static String description;
    private static String task_id;

    /**
     * Spinner labels: position 0 corresponds to award 1 and position 1 to award 2.
     */
    private static final String[] m_arr = {"固定", "比例"};
    /**
     * Id of the chosen trade. It comes from the trade_id extra or from a tap in InitIndustry, and
     * stays 0 if neither occurs.
     */
    private int issueTaskType_ID;
    /**
     * Id of the chosen class, set from the classs_id extra or a tap in InitClassify. It defaults
     * to 0.
     */
    private int issueMaintaine_ID;
    // 1 = fixed amount, 2 = percentage
    private int award = 1;
    /**
     * The order of steps matters. Fresco must be initialised before setContentView inflates the
     * SimpleDraweeView, binding must precede InitData's writes to views, and the adapter must be
     * set before InitData calls setSelection.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(context);
        setContentView(R.layout.fragment_issue_task);
        ButterKnife.bind(this);
        ArrayAdapter<String> ada = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_arr);
        ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        issueSpinner.setAdapter(ada);
        issueSave.setText("确定");
        InitData();
        // GetData attaches the spinner listener after InitData has chosen a position. The spinner
        // then reports that position once laid out, which writes the same award value again.
        GetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking. Each call here is paired with its counterpart in onPause.
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("AmendTaskActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmendTaskActivity");
        MobclickAgent.onPause(this);
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
    }

    /**
     * Image path sent as the photo parameter on save. It is the Intent image at first and is
     * replaced by the server's file_path after a successful upload.
     */
    String photoUrl;
    /**
     * Each view is set only when its extra differs from the empty string. The units label and
     * award follow type: "1" selects position 0 and award 1, and any other non-empty value, such
     * as "2", selects position 1 and award 2.
     */
    private void InitData() {
        topTitle.setText("修改任务");
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        TextViewUtils.setDrawable(context, topRight, R.mipmap.btn_home_news_top, 0);
        name = getIntent().getStringExtra(NAME);
        image = getIntent().getStringExtra(IMAGE);
        trade = getIntent().getStringExtra(TRADE);
        trade_id = getIntent().getStringExtra(TRADEID);
        classs = getIntent().getStringExtra(CLASSS);
        classs_id = getIntent().getStringExtra(CLASSS_ID);
        type = getIntent().getStringExtra(TYPE);
        money = getIntent().getStringExtra(MONEY);
        description = getIntent().getStringExtra(DESCRIPTION);
        task_id = getIntent().getStringExtra(TASK_ID);
        // With an existing image, the upload hint is hidden and photoUrl is preset, so saving
        // without picking a new photo sends the current image again.
        if (!"".equals(image)) {
            issueUploading.setVisibility(View.GONE);
            LogUtil.getInstance().debug("图片", image);
            Uri uri = Uri.parse(image);
            issueImage.setImageURI(uri);
            photoUrl = image;
        }
        if (!"".equals(name)) {issueTaskName.setText(name);}
        if (!"".equals(trade)) { issueTaskType.setText(trade); }
        if (!"".equals(classs)) { issueMaintain.setText(classs); }
        if (!"".equals(type)) {
            if (type.equals("1")) {
                issueSpinner.setSelection(0);
                award = 1;
                issuePercentage.setText("元");
            } else {
                award = 2;
                issueSpinner.setSelection(1);
                issuePercentage.setText("%");
            }
        }
        if (!"".equals(money)) { issueNum.setText(money); }
        if (!"".equals(description)) { issueDescribe.setText(description); }
        // new Integer parses a decimal string, so "12" gives 12. The id extras must hold plain
        // digits, or parsing throws NumberFormatException.
        if (!"".equals(trade_id)) { issueTaskType_ID = new Integer(trade_id); }
        if (!"".equals(classs_id)) { issueMaintaine_ID = new Integer(classs_id); }
    }


    private void GetData() {
        // Keeps award in step with the spinner: position 0 sets 1 and position 1 sets 2.
        issueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        issuePercentage.setText("元");
                        award = 1;
                        break;
                    case 1:
                        issuePercentage.setText("%");
                        award = 2;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads the trade and class lists for the two pickers. Their click listeners are attached
        // only on status 1, so until then tapping them does nothing. Any status other than 0 or 1
        // passes silently; a failure shows the network error.
        Call<PhotoModel> photoModelCall = ApiService.careatPhotoService().getPhotoData(ShearPrefenceUtils.GetUserID(this));
        photoModelCall.enqueue(new Callback<PhotoModel>() {
            @Override
            public void onResponse(Call<PhotoModel> call, Response<PhotoModel> response) {
                if (response.body().status == 1) {
                    // The whole Response is handed over, so the picker listeners read the trade
                    // and class lists only when tapped.
                    InitDataView(response);
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(AmendTaskActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PhotoModel> call, Throwable t) {
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    /**
     * Both listeners close over the same response, so every tap rebuilds a popup from the lists
     * fetched once in GetData.
     */
    private void InitDataView(final Response<PhotoModel> response) {
        issueTaskType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitIndustry(response.body().data.trade);
            }
        });
        issueMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitClassify(response.body().data.classX);
            }
        });

    }

    /**
     * Shared by both pickers. Each opening replaces pop and pop_list_linear, so the dismiss
     * handlers always act on the latest popup.
     */
    private PopupWindow pop = null;
    private LinearLayout pop_list_linear;

    /**
     * Builds a full-screen popup from pop_list and slides its content in. A row tap copies that
     * entry's name into issueTaskType and its id into issueTaskType_ID, then closes the popup. The
     * return view closes it without changing anything.
     */
    public void InitIndustry(final List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> trade) {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_list, null);
        pop_list_linear = (LinearLayout) view.findViewById(R.id.pop_list_linear);
        pop_list_linear.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Android's PopupWindow needs a non-null background, at least on older releases, for
        // outside touches and the back key to dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // issueSave supplies only the window token here; placement comes from Gravity.TOP with a
        // 10-pixel vertical offset.
        pop.showAtLocation(issueSave, Gravity.TOP, 0, 10);
        View pop_list_return = view.findViewById(R.id.pop_list_return);
        MyListView pop_list_list = (MyListView) view.findViewById(R.id.pop_list_list);
        photoPopAdapter = new PhotoPopAdapter(trade, this);
        pop_list_list.setAdapter(photoPopAdapter);
        pop_list_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Clearing the slide-in animation after dismissal stops it from continuing on the
                // detached view.
                pop_list_linear.clearAnimation();
            }
        });
        pop_list_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list given to the adapter, so row n maps to
                // trade.get(n).
                issueTaskType.setText(trade.get(position).name);
                issueTaskType_ID = trade.get(position).id;
                pop.dismiss();
                pop_list_linear.clearAnimation();

            }
        });
    }

    /**
     * Same popup as InitIndustry, but anchored at the bottom and writing issueMaintain and
     * issueMaintaine_ID, from the class list.
     */
    public void InitClassify(final List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> classX) {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_list, null);
        pop_list_linear = (LinearLayout) view.findViewById(R.id.pop_list_linear);
        pop_list_linear.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(issueSave, Gravity.BOTTOM, 0, 10);
        View pop_list_return = view.findViewById(R.id.pop_list_return);
        MyListView pop_list_list = (MyListView) view.findViewById(R.id.pop_list_list);
        photoPopAdapter = new PhotoPopAdapter(classX, this);
        pop_list_list.setAdapter(photoPopAdapter);
        pop_list_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                pop_list_linear.clearAnimation();
            }
        });
        pop_list_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                issueMaintain.setText(classX.get(position).name);
                issueMaintaine_ID = classX.get(position).id;
                pop.dismiss();
                pop_list_linear.clearAnimation();

            }
        });
    }

    /**
     * Reached through the binder's debounced listeners for the five listed ids.
     */
    @OnClick({R.id.issue_one, R.id.issue_uploading, R.id.issue_save, R.id.topLeft, R.id.topRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issue_one:
                // Both photo areas open the picker and hide the upload hint right away, even if
                // the user then cancels the picker.
                getPhoto();
                issueUploading.setVisibility(View.GONE);
                issuePercentage.setText("%");
                break;
            case R.id.issue_uploading:
                getPhoto();
                issueUploading.setVisibility(View.GONE);
                issuePercentage.setText("元");
                break;
            case R.id.issue_save:
                // This dialog is dismissed only in PostData's callback.
                showdialog();
                    // The values are read at tap time. money goes as raw text, and the ids may
                    // still be 0 if nothing was chosen.
                    PostData(photoUrl, issueTaskName.getText().toString(), issueTaskType_ID,
                            issueMaintaine_ID, award, issueNum.getText().toString(),
                            issueDescribe.getText().toString(), task_id);
                break;
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.topRight:
                // Chat opens only when the stored login_state is exactly "login_on". A missing
                // value defaults to "login_off".
                SharedPreferences sharedPreferences = getSharedPreferences("login_sp", Context.MODE_PRIVATE);
                String state = sharedPreferences.getString("login_state", "login_off");
                if (state.equals("login_on")) {
                    StarterActivityMessager.startChatListActivity();
                } else {
                    ToastUtils.showToast(context, "请登录后再试");
                }
                break;
        }
    }

    /**
     * The user id and city id come from stored preferences. Status 1 shows the message and closes
     * the activity, and status 0 shows the message only. Any other status just dismisses the
     * dialog.
     */
    private void PostData(String mPhoto, String taskName,
                          final int tradeId, int classsId,
                          int mType, String money,
                          String description, String mTaskid) {
        Call<PhotoPostModel> modelCall = ApiService.careatPhotoPostService().postAmendData(
                mPhoto, ShearPrefenceUtils.GetUserID(this), taskName, ShearPrefenceUtils.GetCityID(this),
                tradeId, classsId, mType, money,
                description, mTaskid);
        modelCall.enqueue(new Callback<PhotoPostModel>() {
            @Override
            public void onResponse(Call<PhotoPostModel> call, Response<PhotoPostModel> response) {
                // The dialog is dismissed before the status is checked, so it closes whatever the
                // outcome.
                dialog.dismiss();
                if (response.body().status == 1) {
                    ToastUtils.showToast(AmendTaskActivity.this, response.body().msg);
                    ActivityCompat.finishAfterTransition(AmendTaskActivity.this);
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(AmendTaskActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PhotoPostModel> call, Throwable t) {
                dialog.dismiss();
                // A failed request logs its message and leaves the form filled in for another try.
                LogUtil.getInstance().debug(TAG, t.getMessage());
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }
    //    Image
    private CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
    private PhotoPopAdapter photoPopAdapter;

    /**
     * Opens the camera SDK picker in single-image mode, with camera, filter and crop enabled.
     * Request code 200 is what onActivityResult matches.
     */
    public void getPhoto() {

        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setSingle_mode(true);
        mCameraSdkParameterInfo.setCroper_image(true);
        Intent intent = new Intent();
        // Launched by class name, so that activity must be declared in the manifest for
        // startActivityForResult to find it.
        intent.setClassName(getApplication(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle b = new Bundle();
        b.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(b);
        ActivityCompat.startActivityForResult(this, intent, 200, null);
    }

    /**
     * Only a non-null result Intent for request 200 is handled; resultCode is not consulted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 200: // 获取照片回调
            {
                if (data != null) {
                    Bundle b = data.getExtras();
                    getBundle(b);
                }
                break;
            }
        }
    }

    File one;
    /**
     * Takes the first path from the returned image list. The local file is shown at once, and
     * SetImage then uploads it to obtain the server path.
     */
    private void getBundle(Bundle b) {
            if (null != b) {
                CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo) b.getSerializable("extra_camerasdk_parameter");
                String image = mCameraSdkParameterInfo.getImage_list().get(0);
                Uri uri = Uri.fromFile(new File(image));
                one=new File(image);
                issueImage.setImageURI(uri);
                File file = new File(image);
                SetImage(file);
            }
    }

    /**
     * Multipart POST of the file under field "file" to the server's upload/image endpoint. The
     * reply must be JSON with success, msg and file_path. On success photoUrl becomes file_path;
     * otherwise msg is shown as a toast.
     */
    public void SetImage(File file) {
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put(
                    "file",
                    file);
            client.post(
                    ApiService.server() + "upload/image",
                    params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Decodes the body with the platform default charset.
                            String responseText = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(
                                        responseText);

                                // getBoolean and getString throw JSONException when a key is
                                // absent. That is caught below, leaving photoUrl unchanged.
                                boolean isSuccess = object
                                        .getBoolean("success");
                                String msg = object.getString("msg");
                                String file_path = object
                                        .getString("file_path");

                                if (isSuccess) {
                                    photoUrl=file_path;
                                    LogUtil.getInstance().debug(
                                            "devUser",
                                            file_path);
                                } else if (!isSuccess) {
                                    ToastUtils.showToast(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // On a transport failure photoUrl keeps its previous value, so a save
                            // would still send the earlier image.
                            ToastUtils.showToast(context, getString(R.string.net_error));
                        }
                    });
        } catch (FileNotFoundException e) {
            // params.put throws this when the file cannot be opened; in that case no request is
            // sent.
            e.printStackTrace();
        }
    }
}
