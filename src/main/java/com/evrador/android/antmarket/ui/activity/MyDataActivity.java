/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, shows a progress dialog
 * and loads the profile through ApiService. Once the fields are filled, it attaches the gender
 * listener that posts each change. Clicks all go through onClick: text rows open
 * WriteDataActivity, and their edited text returns in onActivityResult. The city row opens a popup
 * of provinces sorted by pinyin with a letter index bar, and the avatar opens a photo picker whose
 * file is uploaded before its returned path is posted to the profile. Server replies are reported
 * with toasts.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.evrador.android.antmarket.MyBus;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.city.CharacterParser;
import com.evrador.android.antmarket.city.MyLetterAlistView;
import com.evrador.android.antmarket.city.PinyinComparator;
import com.evrador.android.antmarket.city.SortAdapter;
import com.evrador.android.antmarket.city.SortModel;
import com.evrador.android.antmarket.model.DataModifyModel;
import com.evrador.android.antmarket.model.PostImageModel;
import com.evrador.android.antmarket.model.UserDataModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import cz.msebera.android.httpclient.Header;

import instrument.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import widget.TextViewUtils;
import widget.ToastUtils;

public class MyDataActivity extends BaseActivity {

    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.my_data_image)
    SimpleDraweeView myDataImage;
    @Bind(R.id.my_data_name)
    TextView myDataName;
    @Bind(R.id.my_data_gender)
    Spinner myDataGender;
    @Bind(R.id.my_data_autograph)
    TextView myDataAutograph;
    @Bind(R.id.my_data_occupation)
    TextView myDataOccupation;
    @Bind(R.id.my_data_city)
    TextView myDataCity;
    @Bind(R.id.my_data_mob)
    TextView myDataMob;
    @Bind(R.id.my_data_mail)
    TextView myDataMail;
    @Bind(R.id.my_data_label)
    TextView myDataLabel;
    @Bind(R.id.my_data_scroll)
    ScrollView myDataScroll;
    @Bind(R.id.my_data)
    CoordinatorLayout myData;
    /**
     * Reused for every photo pick. getPhoto sets its flags before handing it to the picker, and
     * the picker's result comes back as a separate object in getBundle.
     */
    private CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
    //跳转请求码
    public static final int NAME = 10000;
    /**
     * These values are also the requestCode that onActivityResult switches on. They all lie above
     * 200, the code used for the photo picker, so the two kinds of result never share a code.
     */
    public static final int AUTOGRAPH = 10001;
    public static final int OCCUPATION = 10002;
    public static final int CITY = 10003;
    public static final int MOB = 10004;
    public static final int MAIL = 10005;
    public static final int LABEL = 10006;

    /**
     * Name of the extra in which the editor returns the edited text; onActivityResult reads it for
     * each editor request code.
     */
    public static final String RESOUT_KEY = "resout_key";
    /**
     * Last gender index chosen in the spinner: 0, 1 or 2, in the same order as m_arr.
     */
    private int sex = 0;
    /**
     * Created in showdialog and dismissed when the profile request ends, whether it succeeds or
     * fails.
     */
    private ProgressDialog dialog;
    /**
     * 性别选项
     */
    private static final String[] m_arr={"保密","男","女"};


    /**
     * Entry point for other screens; passing a null options bundle requests no custom transition.
     */
    public static void startMyDataActivity(Activity activity){
        Intent intent = new Intent(activity, MyDataActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * 显示加载动画
     */
    private void showdialog() {
        // Each call creates a new dialog and overwrites the field. onCreate calls it once, before
        // the request that dismisses it.
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        // The order matters here. bind needs the layout set first, Fresco must be initialized
        // before InitData's reply loads images into the SimpleDraweeView, and InitView must give
        // the spinner its adapter before that reply calls setSelection on it.
        ButterKnife.bind(this);
        Fresco.initialize(context);
        showdialog();
        InitView();
        InitData();
    }

    @Override
    protected void onDestroy() {
        // overlay is added straight to the window manager rather than to the activity's view tree,
        // so it has to be removed here by hand or it would stay attached after the activity is
        // gone.
        if (overlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //分析SDK
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        // Both analytics SDKs get paired calls: resume and page start here, pause and page end in
        // onPause.
        MobclickAgent.onPageStart("MyDataActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("MyDataActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * The popup's views are inflated again on each ShopPop call, and these fields then point at
     * the newest copy.
     */
    private LinearLayout city_pop_layout;
    private ListView city_list_pop;
    private MyLetterAlistView city_myList_pop;
    //覆盖 ListView 上的字母提示
    private TextView overlay;
    private TextView all_city;
    /**
     * Hides the overlay when it runs. It is posted to handler, so it runs on the thread that
     * created handler, which is the UI thread in ShopPop.
     */
    private OverlayThread overlayThread;

    /**为ListView填充的数据**/
    private List<SortModel> SourceDateList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Built over SourceDateList, so a position the adapter returns can index SourceDateList
     * directly, as the letter listener does.
     */
    private SortAdapter adapter;

    private Handler handler;
    /**
     * Builds and shows the city picker each time it is called. It inflates the popup, sets up the
     * panel's slide-in, loads the provinces from R.array.province sorted by pinyin, and wires the
     * letter bar, the list clicks and the area that closes the popup.
     */
    public void ShopPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.data_city_pop, null);
        city_pop_layout = (LinearLayout) view.findViewById(R.id.data_city_pop);
        city_list_pop = (ListView) view.findViewById(R.id.data_city_list_pop);
        city_myList_pop = (MyLetterAlistView) view.findViewById(R.id.data_city_myList_pop);
        View weizhi_layout = view.findViewById(R.id.data_weizhi_layout);
        /// 平移动画相关
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // From-Y is 1.0 of the panel's own height and to-Y is 0, so over these 500 ms the panel
        // rises from just below its final place while X stays fixed.
        animation.setDuration(500);


        // setAnimation does not start the animation here. With no start time set, it runs from the
        // first frame in which the panel is drawn, which comes after showAtLocation below.
        city_pop_layout.setAnimation(animation);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // filledData converts names with characterParser, so the parser has to be assigned before
        // this line, as it is just above.
        SourceDateList = filledData(getResources().getStringArray(R.array.province));
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        handler = new Handler();
        overlayThread = new OverlayThread();
        // The listener reads adapter, overlay, handler and overlayThread when a letter is touched.
        // adapter and overlay are assigned further down in this same call, before the user can
        // reach the bar.
        city_myList_pop.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Full-screen popup shown at the bottom of myData. window is kept as a field so the item
        // and close handlers can dismiss it.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(myData, Gravity.BOTTOM, 0, 0);

        SourceDateList = filledData(getResources().getStringArray(R.array.province));

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(context, SourceDateList);
        city_list_pop.setAdapter(adapter);

        // The overlay must exist before the letter listener touches it. The first call to ShopPop
        // adds it to the window manager, and onDestroy removes it.
        if (overlay == null) {
            initOverlay();
        }
        city_list_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen name is shown right away. The server update follows asynchronously,
                // and its failure shows the network error.
                city = adapter.getItem(position).getName();
                window.dismiss();
                //animation
                city_pop_layout.clearAnimation();
                myDataCity.setText(city);
                // The city is also kept locally through ShearPrefenceUtils, the same way InitData
                // stores the server's value.
                ShearPrefenceUtils.SetCity(city, context);

                // Sends the stored user id together with the chosen name; DataInt shows the
                // server's message.
                retrofit2.Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataCity(ShearPrefenceUtils.GetUserID(context), city);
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
        });
        // Closes the popup and leaves the city unchanged.
        weizhi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                //animation
                city_pop_layout.clearAnimation();
            }
        });
        window.setOutsideTouchable(true);
    }

    /**
     * Jumps the list to the first entry under the touched letter and flashes that letter in the
     * overlay. A position of -1 counts as no match and is ignored. For example, touching "B" when
     * the first B entry is at index 3 selects row 3 and shows "B".
     */
    private class LetterListViewListener implements MyLetterAlistView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            int position = adapter.getPositionForSection(s.charAt(0));
            if(position != -1){
                city_list_pop.setSelection(position);
                overlay.setText(SourceDateList.get(position).getSortLetters());
                overlay.setVisibility(View.VISIBLE);
                // The pending hide is removed before a new one is posted, so repeated touches keep
                // the overlay visible until 500 ms after the last touch.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 500);
                handler.sendEmptyMessage(1);
            }
        }
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 首字母弹出
     */
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }
    /**
     * Fetches the profile for the stored user id, and the dialog closes on both paths. On status 1
     * every view is filled in; status 0 shows the server's msg. Any other status only closes the
     * dialog.
     */
    private void InitData() {
        Call<UserDataModel> modelCall = ApiService.carestUserDataService().getUserData(ShearPrefenceUtils.GetUserID(context));
        modelCall.enqueue(new retrofit2.Callback<UserDataModel>() {
            @Override
            public void onResponse(Call<UserDataModel> call, Response<UserDataModel> response) {
                dialog.dismiss();
                if (response.body().status == 1){
                    LogUtil.getInstance().debug("图片", response.body().data.avatar);

                    if (response.body().data.avatar != null) {
                        // A stored avatar is a path relative to the server, so it is appended to
                        // ApiService.server(); without one, a fixed default image is shown.
                        Uri uri = Uri.parse(ApiService.server() + response.body().data.avatar);
                        myDataImage.setImageURI(uri);
                    } else
                    {
                        Uri uri = Uri.parse("http://chuantu.biz/t3/25/1461815116x3738746595.png");
                        myDataImage.setImageURI(uri);
                    }

                    myDataName.setText(response.body().data.nick);                                   //昵称
                    // data.sex is used directly as the spinner position, so it has to be 0, 1 or 2
                    // to match m_arr.
                    myDataGender.setSelection(response.body().data.sex, false);
                    myDataAutograph.setText(response.body().data.sign);                              //签名
                    myDataOccupation.setText(response.body().data.profession);                       //职业
                    myDataCity.setText(response.body().data.city);                                   //城市名字
                    ShearPrefenceUtils.SetCity(response.body().data.city, context);
                    myDataMob.setText(response.body().data.tel);                                     //手机号
                    myDataMail.setText(response.body().data.email);                                  //邮箱
                    myDataLabel.setText(response.body().data.tags);                                  //标签

                    // The listener is attached only after the loaded values are shown. Each
                    // selection maps its position one to one onto sex and posts it through
                    // PostSex.
                    myDataGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            switch (position){
                                case 0:
                                            sex = 0;
                                    break;
                                case 1:
                                            sex = 1;
                                    break;
                                case 2:
                                    sex = 2;
                                    break;
                            }
                            //SetGender
                            PostSex(sex);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }else if (response.body().status == 0){
                    ToastUtils.showToast(context, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<UserDataModel> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    /**
     * Sets the header texts and icons and gives the gender spinner an adapter over m_arr. The
     * index order of m_arr is the sex value exchanged with the server in InitData and PostSex.
     */
    private void InitView() {


        topTitle.setText("我的资料");
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        TextViewUtils.setDrawable(context, topRight, R.mipmap.btn_home_news_top, 0);

        ArrayAdapter<String> ada = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_arr);

        ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        myDataGender.setAdapter(ada);
    }

    private void PostSex(int sex) {
        // Sends the stored user id with the gender index; DataInt reports the reply.
        retrofit2.Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataSex(ShearPrefenceUtils.GetUserID(context), sex);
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

    /**
     * Shared reply handler for profile updates. Status 1 and status 0 both show the server's msg,
     * and any other status shows nothing.
     */
    private void DataInt(Response<DataModifyModel> response) {
        if (response.body().status == 1){
            ToastUtils.showToast(context, response.body().msg);
        }else if (response.body().status == 0){
            ToastUtils.showToast(context, response.body().msg);
        }
    }

    @OnClick({R.id.my_data_image, R.id.my_data_name ,R.id.my_data_autograph, R.id.my_data_occupation, R.id.my_data_city, R.id.my_data_mob, R.id.my_data_mail, R.id.my_data_label, R.id.topLeft, R.id.topRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_image:
                getPhoto();
                break;
            case R.id.my_data_name:
                WriteDataActivity.startWriteDataActivity(this, NAME, 1, myDataName.getText().toString());
                break;
            case R.id.my_data_autograph:
                WriteDataActivity.startWriteDataActivity(this, AUTOGRAPH, 3, myDataAutograph.getText().toString());
                break;
            case R.id.my_data_occupation:
                WriteDataActivity.startWriteDataActivity(this, OCCUPATION, 4, myDataOccupation.getText().toString());
                break;
            case R.id.my_data_city:
                ShopPop();                      //CityPop
                break;
            case R.id.my_data_mob:
                WriteDataActivity.startWriteDataActivity(this, MOB, 6, myDataMob.getText().toString());
                break;
            case R.id.my_data_mail:
                WriteDataActivity.startWriteDataActivity(this, MAIL, 7, myDataMail.getText().toString());
                break;
            case R.id.my_data_label:
                WriteDataActivity.startWriteDataActivity(this, LABEL, 8, myDataLabel.getText().toString());
                break;
            case R.id.topLeft:
               // Closes the screen and plays any shared-element exit transition.
               ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.topRight:
                //消息中心

                SharedPreferences sharedPreferences = getSharedPreferences("login_sp", Activity.MODE_PRIVATE);
                // The chat list opens only when the "login_state" entry in "login_sp" equals
                // "login_on". A missing entry defaults to "login_off", which shows the prompt to
                // log in.
                String login_sp = sharedPreferences.getString("login_state", "login_off");
                if(login_sp.equals("login_on")){
                    StarterActivityMessager.startChatListActivity();
                }else{
                    ToastUtils.showToast(context, "请登录后再试");
                }
                break;
        }

    }

    private void getPhoto()
    {
        // Asks for a single cropped picture, with the filter and camera options enabled.
        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setSingle_mode(true);
        mCameraSdkParameterInfo.setCroper_image(true);
        Intent intent = new Intent();
        // setClassName with a Context takes that context's package, so the picker activity has to
        // be declared under this app's package.
        intent.setClassName(getApplication(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle b = new Bundle();
        b.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(b);

        // Request code 200 routes the picker's result to getBundle in onActivityResult.
        ActivityCompat.startActivityForResult(this, intent, 200, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. Code 200 with data goes to getBundle whatever the
        // resultCode is. Then, on RESULT_OK, the editor codes copy the returned text into their
        // views, and 200 matches none of those cases.
        if (requestCode == 200 && data != null)
        {
            Bundle b = data.getExtras();
            getBundle(b);
        }
        if (resultCode == RESULT_OK)
        {
            // data is read without a check in this branch, so each editor returning RESULT_OK must
            // supply it with RESOUT_KEY set.
            switch (requestCode){
                case NAME:
                    myDataName.setText(data.getStringExtra(RESOUT_KEY));                             //姓名
                    break;
                case AUTOGRAPH:
                    myDataAutograph.setText(data.getStringExtra(RESOUT_KEY));                        //签名
                    break;
                case OCCUPATION:
                    myDataOccupation.setText(data.getStringExtra(RESOUT_KEY));                       //职业
                    break;
                case CITY:
                    myDataCity.setText(data.getStringExtra(RESOUT_KEY));                             //城市
                    break;
                case MOB:
                    myDataMob.setText(data.getStringExtra(RESOUT_KEY));                              //手机号
                    break;
                case MAIL:
                    myDataMail.setText(data.getStringExtra(RESOUT_KEY));                             //邮箱
                    break;
                case LABEL:
                    myDataLabel.setText(data.getStringExtra(RESOUT_KEY));                            //标签
                    break;
            }

        }
    }


    private void getBundle(Bundle b)
    {

        // Reads the picker's parameter object back, takes the first path in its image list, shows
        // that file at once and uploads it through SetImage. The list must hold at least one path,
        // because get(0) throws on an empty list.
        if (b != null)
        {
            // This local object shadows the field. The field keeps the flags set in getPhoto,
            // while this object carries the picker's result.
            CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo)b.getSerializable("extra_camerasdk_parameter");
            ArrayList<String> list = mCameraSdkParameterInfo.getImage_list();

            //输出结果
            LogUtil.getInstance().debug("partraot", list.get(0));

            LogUtil.getInstance().debug("bus_name", MyBus.getInstance().toString());
            String s = list.get(0);
            Uri uri = Uri.fromFile(new File(s));
            myDataImage.setImageURI(uri);
            File file = new File(s);
            SetImage(file);


        }
    }

    public void SetImage(File file){
        // Uploads the file as the multipart part "file" to ApiService.server() + "upload/image".
        // When RequestParams.put throws FileNotFoundException for a missing file, no request is
        // sent and the exception is only printed.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("file", file);
            client.post(ApiService.server() + "upload/image", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // new String without a charset decodes the body with the platform default
                    // charset.
                    String s = new String(responseBody);
                    try {
                        // The reply must be JSON with success, msg and file_path all present. A
                        // missing key or a body that is not JSON throws JSONException, which is
                        // only printed. On success, file_path moves on to PostImage, the second
                        // step that records it on the profile.
                        JSONObject object = new JSONObject(s);
                        boolean isSuccess = object.getBoolean("success");
                        String msg = object.getString("msg");
                        String file_path = object.getString("file_path");
                        if (isSuccess){
                            PostImage(file_path);
                            LogUtil.getInstance().debug("shadowX", file_path);
                        }else if (!isSuccess){
                            ToastUtils.showToast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtils.showToast(context, getString(R.string.net_error));
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    //Post文件服务器上传图片
    public void PostUserImage(File file){
        // Does the same two steps as SetImage, but through Retrofit: upload the file, then pass
        // the returned path to PostImage. A failed call here shows nothing.
        retrofit2.Call<PostImageModel> modelCall = ApiService.carestPostImageService().setPostImage(file);
        modelCall.enqueue(new retrofit2.Callback<PostImageModel>() {
            @Override
            public void onResponse(Call<PostImageModel> call, Response<PostImageModel> response) {
                LogUtil.getInstance().debug("shadowX", response.body().success + "--success");
                LogUtil.getInstance().debug("shadowX", response.body().msg + "---msg");
                LogUtil.getInstance().debug("shadowX", response.body().file_path + "---file_path");
                if (response.body().success){
                    PostImage(response.body().file_path);
                }else if (!response.body().success){
                    ToastUtils.showToast(context, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PostImageModel> call, Throwable t) {

            }
        });
    }
    //Post审核上传图片
    public void PostImage(String file){
        // Second step of changing the avatar: records the uploaded path against the stored user
        // id. Both statuses show the server's message.
        retrofit2.Call<DataModifyModel> modelCall = ApiService.carestDataModifyService().getDataImage(ShearPrefenceUtils.GetUserID(context), file);
        modelCall.enqueue(new retrofit2.Callback<DataModifyModel>() {
            @Override
            public void onResponse(Call<DataModifyModel> call, Response<DataModifyModel> response) {
                if (response.body().status == 1){
                    ToastUtils.showToast(context, response.body().msg);
                }else if (response.body().status == 0){
                    ToastUtils.showToast(context, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<DataModifyModel> call, Throwable t) {
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    /**
     * Last city picked in the popup. The item click sets it before the request that sends it.
     */
    private String city;
    /**
     * The current city popup, replaced on each ShopPop call and dismissed by the item and close
     * handlers.
     */
    private PopupWindow window;
}
