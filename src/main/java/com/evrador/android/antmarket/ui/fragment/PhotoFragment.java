/*
 * Fragment screen for publishing a task: it checks whether the user may post, lets them pick a
 * photo, an industry, a category and a reward type, uploads the photo and submits the form.
 * onCreateView binds views, fills the spinner and calls GetData. Its response either shows the
 * form and wires the two picker popups, or shows the not-allowed panel. A picked photo path
 * arrives through the bus subscriber setPhoto, which previews it and uploads it with SetImage,
 * keeping the returned server path in photoUrl. Pressing save sends photoUrl with the form fields
 * and selected ids through PostData.
 */
package com.evrador.android.antmarket.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import baserobot.StarterFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrador.android.antmarket.MyBus;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.PhotoModel;
import com.evrador.android.antmarket.model.PhotoPostModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.activity.TaskFulfillActivity;
import com.evrador.android.antmarket.ui.adapter.PhotoPopAdapter;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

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

import widget.ToastUtils;
import widget.view.MyListView;

public class PhotoFragment extends StarterFragment {
    /**
     * Spinner labels for the two reward types. Their index is the position handled in the spinner
     * listener.
     */
    private static final String[] m_arr = {"固定", "比例"};
    /**
     * pop and pop_list_linear hold only the most recently opened picker popup. Its back and item
     * handlers dismiss whatever these fields point to when they run.
     */
    private PopupWindow pop = null;
    private LinearLayout pop_list_linear;
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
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
    @Bind(R.id.issue_five)
    LinearLayout issueFive;
    @Bind(R.id.issue_describe)
    EditText issueDescribe;
    @Bind(R.id.issue_six)
    LinearLayout issueSix;
    @Bind(R.id.issue_save)
    TextView issueSave;
    @Bind(R.id.issue_canGet)
    TextView issueCanGet;
    @Bind(R.id.issue_canPost)
    ScrollView issueCanPost;

    /**
     * Server path of the uploaded photo. It stays null until an upload in SetImage reports
     * success, and it is sent as the image on save.
     */
    String photoUrl;
    private String photo_one;
    private PhotoModel photoModel;
    private File fileimage;
    /**
     * One parameter object is reused for every picker launch; getPhoto sets the same four options
     * on it each time.
     */
    private CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
    private PhotoPopAdapter photoPopAdapter;
    /**
     * Shared by GetData and PostData. showdialog replaces it, so a callback dismisses whichever
     * dialog was created last.
     */
    private ProgressDialog dialog;
    private static String photo_url;
    /**
     * Ids of the chosen industry and category. They stay 0 until an item is picked in the matching
     * popup.
     */
    private int issueTaskType_ID;
    private int issueMaintaine_ID;
    /**
     * Reward mode sent on save: 1 for a fixed amount, 2 for a percentage. It starts at 1 to match
     * the first spinner entry.
     */
    private int award=1;
    @Bind(R.id.issue_spinner)
    Spinner issueSpinner;
    @Bind(R.id.issue_num)
    EditText issueNum;
    @Bind(R.id.issue_percentage)
    TextView issuePercentage;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_issue_task;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhotoFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the start and end tracking calls match.
        MobclickAgent.onPageEnd("PhotoFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before any field is used below, because the hint, inteData and
        // GetData's callbacks all touch bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        issueCanGet = (TextView) rootView.findViewById(R.id.issue_canGet);
        issueCanPost = (ScrollView) rootView.findViewById(R.id.issue_canPost);
        issueDescribe.setHint("详细描述，有利于更好的推广销售");
        // The spinner is set up before the request, so the form is ready if GetData decides to
        // show it.
        inteData();
        GetData();
        // Registration lets setPhoto receive picked image paths; onDestroyView unregisters to keep
        // the pairing.
        MyBus.getInstance().register(this);
        return rootView;
    }

    private void GetData() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        showdialog();
        // The stored user id decides which posting rights and lists the server returns.
        Call<PhotoModel> modelCall = ApiService.careatPhotoService().getPhotoData(ShearPrefenceUtils.GetUserID(getActivity()));
        modelCall.enqueue(new Callback<PhotoModel>() {
            @Override
            public void onResponse(Call<PhotoModel> call, final Response<PhotoModel> response) {
                dialog.dismiss();
                // The user may have left the tab, and its views are unbound.
                if (getView() == null) {
                    return;
                }
                // Status 1 carries valid data and status 0 carries a message to show. Any other
                // status changes nothing on screen.
                if (response.body().status == 1) {
                    LogUtil.getInstance().debug("shadow", response.body().data.canPost + "");
                    // canPost decides which of the two panels is visible. Only the allowed case
                    // wires the pickers through InitDataView.
                    if (response.body().data.canPost) {
                        issueCanGet.setVisibility(View.GONE);
                        issueCanPost.setVisibility(View.VISIBLE);
                        InitDataView(response);
                    } else if (!response.body().data.canPost) {
                        issueCanGet.setVisibility(View.VISIBLE);
                        issueCanPost.setVisibility(View.GONE);
                    }
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(getActivity(), response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PhotoModel> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }
        });

    }

    /**
     * The listeners keep the whole response and read the trade and classX lists on each tap, so
     * every opening shows the lists from this response.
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

    //行业
    public void InitIndustry(final List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> trade) {
        // Builds a new full-screen popup on every call and overwrites pop, so the handlers below
        // close this instance.
        pop = new PopupWindow(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null);
        pop_list_linear = (LinearLayout) view.findViewById(R.id.pop_list_linear);
        pop_list_linear.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // issueSave only supplies the window to attach to. Gravity.TOP with zero offsets places
        // the full-size popup at the top of that window.
        pop.showAtLocation(issueSave, Gravity.TOP, 0, 0);

        View pop_list_return = view.findViewById(R.id.pop_list_return);
        MyListView pop_list_list = (MyListView) view.findViewById(R.id.pop_list_list);
        photoPopAdapter = new PhotoPopAdapter(trade, getActivity());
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
                // position indexes the same trade list the adapter shows, so name and id come from
                // one entry. For example, tapping the second row stores trade.get(1).id in
                // issueTaskType_ID.
                issueTaskType.setText(trade.get(position).name);
                issueTaskType_ID = trade.get(position).id;
                pop.dismiss();
                // Stops the slide-in animation started when the popup opened.
                pop_list_linear.clearAnimation();
            }
        });
    }

    //分类
    public void InitClassify(final List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> classX) {
        // Same popup as InitIndustry, but it is fed classX, anchored at the bottom, and writes to
        // issueMaintain and issueMaintaine_ID.
        pop = new PopupWindow(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null);
        pop_list_linear = (LinearLayout) view.findViewById(R.id.pop_list_linear);
        pop_list_linear.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(issueSave, Gravity.BOTTOM, 0, 0);

        View pop_list_return = view.findViewById(R.id.pop_list_return);
        MyListView pop_list_list = (MyListView) view.findViewById(R.id.pop_list_list);
        photoPopAdapter = new PhotoPopAdapter(classX, getActivity());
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
                // The chosen category id is what PostData later sends as issueMaintaine_id.
                issueMaintaine_ID = classX.get(position).id;
                pop.dismiss();
                pop_list_linear.clearAnimation();
            }
        });
    }

    private void inteData() {
        // Direction 0 puts the icon on the left side of topRight.
        setDrawableToTextView(topRight, R.mipmap.btn_home_news_top, 0);
        topTitle.setText("发布任务");
        // 为下拉列表定义一个适配器
        ArrayAdapter<String> ada = new ArrayAdapter<>(getActivity() , android.R.layout.simple_spinner_item, m_arr);
        // 为适配器设置下拉列表下拉时的菜单样式
        ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器添加到下拉列表上
        issueSpinner.setAdapter(ada);
        // 选中项决定奖励方式：固定金额或比例
        issueSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            // Position 0 shows the unit 元 and sets award 1; position 1 shows % and sets award 2.
            // Any other position leaves both unchanged.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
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

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so later callbacks must not touch them; GetData checks
        // this through getView.
        ButterKnife.unbind(this);
        LogUtil.getInstance().debug("bus_name_pause", MyBus.getInstance().toString());
        // Unregistering stops setPhoto from being called after the views are gone.
        MyBus.getInstance().unregister(this);
    }

    @OnClick({R.id.issue_one, R.id.issue_uploading, R.id.issue_save, R.id.topRight, R.id.topLeft})
    public void onClick(View view) {
        // Both photo controls open the picker and hide the upload prompt at once, before any photo
        // is actually chosen.
        switch (view.getId()) {
            case R.id.issue_one:
                getPhoto();
                issueUploading.setVisibility(View.GONE);
                break;
            case R.id.issue_uploading:
                getPhoto();
                issueUploading.setVisibility(View.GONE);
                break;
            case R.id.issue_save:
                showdialog();
                // Sends the form as it is at this moment. photoUrl is null until an upload in
                // SetImage has succeeded, and the ids are 0 when nothing was picked.
                PostData(photoUrl, issueTaskName.getText().toString(), issueTaskType_ID, issueMaintaine_ID, award, issueNum.getText().toString(), issueDescribe.getText().toString());
                break;
            case R.id.topRight:
                StarterActivityMessager.startChatListActivity();
                break;
        }
    }

    /**
     * Creates a new dialog on each call and stores it in the field shared by both request
     * callbacks.
     */
    private void showdialog() {
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    /**
     * image is the uploaded image path.
     */
    private void PostData(String image, String taskName, int issueTaskType_id, int issueMaintaine_id, int award, String num, String describe) {
        // User and city ids come from stored preferences. The num value is sent as the raw text of
        // the field.
        Call<PhotoPostModel> photoPostModelCall = ApiService.careatPhotoPostService().postPhotoData(image,
                ShearPrefenceUtils.GetUserID(getActivity()),
                taskName,
                ShearPrefenceUtils.GetCityID(mContext),
                issueTaskType_id,
                issueMaintaine_id,
                award,
                num,
                describe);

        photoPostModelCall.enqueue(new Callback<PhotoPostModel>() {
            @Override
            public void onResponse(Call<PhotoPostModel> call, final Response<PhotoPostModel> response) {
                dialog.dismiss();
                // On status 1 the server message is shown and the completion screen opens; status
                // 0 only shows the message.
                if (response.body().status == 1) {
                    ToastUtils.showToast(getActivity(), response.body().msg);
                    TaskFulfillActivity.startTaskTulfillActivity(getActivity());
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(getActivity(), response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PhotoPostModel> call, Throwable t) {
                dialog.dismiss();
                LogUtil.getInstance().debug(TAG, t.getMessage());
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }
        });
    }

    private void getPhoto() {
        // Single-image mode with camera and cropping on and filters off.
        mCameraSdkParameterInfo.setFilter_image(false);
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setSingle_mode(true);
        mCameraSdkParameterInfo.setCroper_image(true);

        //启动拍照界面
        Intent intent = new Intent();
        // The picker is launched by class name, so it must be declared in the app manifest to
        // resolve.
        intent.setClassName(getActivity().getApplication(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle b = new Bundle();
        b.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(b);
        // It is started on the host activity with request code 200, so the result goes to the
        // activity's onActivityResult rather than this fragment's.
        ActivityCompat.startActivityForResult(getActivity(), intent, 200, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void SetImage(File file) {
        // Uploads the file as a multipart part named file, apart from the Retrofit services used
        // elsewhere.
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();
        try {
            // put throws FileNotFoundException when the file cannot be read. The catch below then
            // prints it and no request is sent.
            params.put("file", file);
            client.post(ApiService.server() + "upload/image", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Decoded with the platform default charset.
                    String responseText = new String(responseBody);
                    try {
                        // The body must hold success, msg and file_path. A missing key or bad JSON
                        // throws JSONException, which is only printed, leaving photoUrl as it was.
                        JSONObject object = new JSONObject(responseText);
                        boolean isSuccess = object.getBoolean("success");
                        String msg = object.getString("msg");
                        String file_path = object.getString("file_path");
                        if (isSuccess) {
                            // Only a successful upload updates photoUrl, which the next save
                            // sends.
                            photoUrl = file_path;
                            LogUtil.getInstance().debug("shadowX", file_path);
                        } else if (!isSuccess) {
                            ToastUtils.showToast(mContext, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus handler for a picked image path. It previews the local file right away, then uploads it;
     * photoUrl changes only when the upload answers.
     */
    @Subscribe
    public void setPhoto(String path) {
        Uri uri = Uri.fromFile(new File(path));
        fileimage = new File(path);
        issueImage.setImageURI(uri);
        SetImage(fileimage);

    }

    /**
     * direction follows the setCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. Any
     * other value falls back to left.
     */
    public void setDrawableToTextView(TextView textView, int drawableRes, int direction) {
        Drawable drawable = getResources().getDrawable(drawableRes);

        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (direction) {
            case 0:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
        }

    }
}
