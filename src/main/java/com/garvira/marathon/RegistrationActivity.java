/*
 * Builds an enrollment form from fields supplied by the server and submits the user's answers.
 * onCreate binds the views, and setLayout creates EnrollAdapter. getData then requests the fields
 * for the intent's entryId and hands the parsed EnrollParameter list to the adapter. Values reach
 * the rows three ways: the select popup, picker results in onActivityResult, and messages the
 * adapter posts to mHandler. The shared position field records which row a pending picker result
 * belongs to. Confirm runs registActionMultible. registAction instead uploads pictures first and
 * then posts their returned names through upLoadEnrollInfo.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.common.activity.SiteSiteActivity;
import com.garvira.marathon.adapter.EnrollAdapter;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParameter;
import com.garvira.marathon.utils.FileConvertUtils;
import com.garvira.marathon.common.utils.GlideLoader;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.PopViewUtils;
import com.loopj.android.http.RequestParams;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import entity.LocationEntry;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseAppActivity implements View.OnClickListener {
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";
    /**
     * JSON key for a field's kind. The code acts on the kinds text, select and image.
     */
    public static final String KEY_VALUE1 = "formType";
    Intent intent;
    String event;
    private int[] type;
    private static int refreshCnt = 0;
    private EnrollAdapter enrollAdapter;
    /**
     * Row index whose picker result is pending. It is set before the location picker or image
     * selector opens and is read in onActivityResult and resetAddImageView.
     */
    private int position;
    private String entryId;
    int totalPay;
    int entryType;
    String half;
    String full;
    String mini;
    int code;
    int cardType;
    int sex;
    int clothSize;

    private ArrayList<EnrollParameter> listItems;
    @Bind(R.id.enroll_return)
    ImageView mReturnButton;
    @Bind(R.id.enroll_comfirmEnroll)
    Button mConfirmButton;
    @Bind(R.id.enroll_checkbox1)
    CheckBox mConfirmCheckBox;
    @Bind(R.id.enroll_xlistview)
    ListView enrollListView;


    /**
     * Request codes that onActivityResult uses to tell the image selector and location picker
     * results apart.
     */
    private final int ADD_IMAGE_REQUEST = 3;
    private final int LOAD_LOCATION_REQUEST = 4;
    private LocationEntry location;

    // params请求时需要用的
    private int start = 0;
    RequestParams params = null;
    private int pageNo = 1;

    private Map<String,String> imageTypeMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // setLayout must run first, because it creates enrollAdapter, which the response callback
        // in getData uses.
        setLayout();
        getData();
    }

    /**
     * Reads entryId from the launch intent and requests the form's fields for it. The other extras
     * are read only into locals.
     */
    private void getData() {
        Intent intent = getIntent();
        String event = intent.getStringExtra("event");
        this.entryId = intent.getStringExtra("entryId");
        String name = intent.getStringExtra("name");
        String fee = intent.getStringExtra("fee");
        String paopaoPay = intent.getStringExtra("paopaoPay");
        String startDate = intent.getStringExtra("startDate");
        String endDate = intent.getStringExtra("endDate");

        // 请求参数
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("pageNo", pageNo);
        params.put("entryId", entryId);

        String tag_string_req = "动态表单列表";
        String strUrl = "http://app.running-host.example/Running/app/mls/getEventDyncList";
        HttpTool.postAsynchttp(this, params, tag_string_req, strUrl, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    // Each response builds a new list and hands it to the adapter through
                    // setListItems, so the adapter's earlier list is replaced rather than changed.
                    listItems = new ArrayList<EnrollParameter>();
                    // 获取报名对象集合
                    JSONArray array = response.getJSONArray("eventList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        EnrollParameter enroll = new EnrollParameter();
                        enroll.setName(jsonObject.getString(KEY_NAME));
                        enroll.setFormType(jsonObject.getString(KEY_VALUE1));
                        enroll.setKey(jsonObject.getString("key"));
                        // optJSONArray gives null when secondList is absent. Only fields that
                        // carry choices get an optional list, and a select row without one shows
                        // no popup on click.
                        JSONArray secondList = jsonObject.optJSONArray("secondList");
                        if(secondList!=null){
                            ArrayList<String> optialList= new ArrayList<String>();
                            for(int j=0;j<secondList.length();j++){
                                optialList.add(secondList.getJSONObject(j).getString(KEY_NAME));
                            }
                            enroll.setOptionalList(optialList);
                        }
                        listItems.add(enroll);
                    }
                    // A JSONException, such as a missing name, formType or key, skips this step,
                    // so the adapter keeps its earlier empty list.
                    enrollAdapter.setListItems(listItems);
                    enrollAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    private void setLayout() {
        mReturnButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);

        listItems = new ArrayList<>();
        // mHandler lets rows post ADD_IMAGE and EDIT_TEXT_VALUE messages back here. It is a field
        // initializer, so it already exists when setLayout runs.
        enrollAdapter = new EnrollAdapter(this, listItems, mHandler);
        enrollListView.setAdapter(enrollAdapter);
        enrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final EnrollParameter model = enrollAdapter.getItem((int) id);
                // For a text row, focus moves to the row's enroll_value view so that typing goes
                // into that field.
                if(TextUtils.equals(model.getFormType(),"text")){
                    View editText = view.findViewById(R.id.enroll_value);
                    editText.requestFocus();
                }

                // The key check comes before the formType check, so a row keyed location opens the
                // location picker whatever its formType is. The row index is saved for
                // onActivityResult, which runs only after this handler returns.
                if (TextUtils.equals(model.getKey(), "location")) {
                    Intent intent = new Intent(RegistrationActivity.this, SiteSiteActivity.class);
                    startActivityForResult(intent, LOAD_LOCATION_REQUEST);
                    RegistrationActivity.this.position = (int) id;
                } else if (TextUtils.equals(model.getFormType(), "select")&&model.getOptionalList()!=null) {
                    List<String> optionList = model.getOptionalList();
                    // The popup lists the secondList names. Picking one stores it as the row's
                    // value and redraws the list.
                    PopViewUtils.showPopView(optionList.toArray(new String[optionList.size()]), new PopViewUtils.PopViewOnItemClickListener() {
                        @Override
                        public void onClickItem(String item) {
                            model.setValue(item);
                            enrollAdapter.notifyDataSetChanged();
                        }
                    }, RegistrationActivity.this, view, 120);
                }
            }
        });
    }

    /**
     * Opens the multi-image selector for the row in position, preselecting the paths already in
     * its optional list, up to 9 images. The result comes back in onActivityResult as
     * ADD_IMAGE_REQUEST. Image rows keep their chosen file paths in optionalList.
     */
    private void addImage() {
        EnrollParameter model = enrollAdapter.getItem(position);
        ArrayList<String> path = model.getOptionalList();
        // A row with no picks yet opens the selector with nothing preselected.
        if (path == null) {
            path = new ArrayList<>();
        }
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                // 如果在4.4以上，则修改状态栏颜色 （默认黑色）
                .steepToolBarColor(getResources().getColor(R.color.enroll_red))
                // 标题的背景颜色 （默认黑色）
                .titleBgColor(getResources().getColor(R.color.enroll_red))
                // 提交按钮字体的颜色  （默认白色）
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色 （默认白色）
                .titleTextColor(getResources().getColor(R.color.white)).mutiSelectMaxSize(9)
                // 已经选择过的图片
                .pathList(path)
                // 开启拍照功能 （默认关闭）
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(ADD_IMAGE_REQUEST)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enroll_return:
                finish();
                break;
            case R.id.enroll_comfirmEnroll:
                registActionMultible();
                break;
            default:
                break;
        }
    }


    /**
     * Builds one request with the user's mobile, session and entryId, plus one parameter per field
     * named by its key. An image field with paths is sent as the result of
     * FileConvertUtils.fileFromArray. If that throws FileNotFoundException, the field falls
     * through and is sent by its value if it has one. Empty values are left out, and the response
     * is only logged.
     */
    private void registActionMultible(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mUserEntry.getMobilePhone());
        requestParams.put("sessionid", mUserEntry.getSessionId());
        requestParams.put("entryId", entryId);

        List<EnrollParameter> list = enrollAdapter.getListItems();
        for (EnrollParameter item : list) {
            if(TextUtils.equals(item.getFormType(),"image")){
                ArrayList<String> urls = item.getOptionalList();
                // An image field with nothing picked is skipped entirely and is not sent by value
                // either.
                if (urls == null || urls.size() == 0) {
                    continue;
                }
                try {
                    requestParams.put(item.getKey(), FileConvertUtils.fileFromArray(urls));
                    continue;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(item.getValue())) {
                requestParams.put(item.getKey(), item.getValue());
            }

        }
        String tag_string_req = "提交报名";

        String strUrl = "http://app.running-host.example/Running/app/mls/order/baoming";

        HttpTool.postAsynchttp(this, requestParams, tag_string_req, strUrl, new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                Log.e("Enroll",response.toString());
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    /***
     * 注册处理
     */
    private void registAction() {
        // Collects the image-type fields and starts uploadImage for each one that has picked
        // paths. Results come back through FishCallBack, which stores each field's joined names
        // and posts the form once every group is done.
        final List<EnrollParameter> list = enrollAdapter.getListItems();
        List<EnrollParameter> imageList = new ArrayList<>();
        //取出所有的图片组进行处理
        for (int i = 0; i < list.size(); i++) {
            EnrollParameter model = list.get(i);
            if (TextUtils.equals(model.getFormType(), "image")) {
                imageList.add(model);
            }
        }
        // groupSum is the total that uploadImage compares groupIndex against before it fires
        // onFinishGroup.
        groupSum = imageList.size();
        for (int i = 0; i < imageList.size(); i++) {
            final EnrollParameter model = imageList.get(i);
            final ArrayList<String> urls = model.getOptionalList();
            if (urls != null && urls.size() != 0) {
                // The index i passed here is the field's index within imageList. onFinish receives
                // it back as position and looks up the adapter row with it.
                uploadImage(i, urls, urls.size(), new FishCallBack() {
                    @Override
                    public void onFinish(String result,int position) {
                        EnrollParameter model = enrollAdapter.getItem(position);
                        model.setValue(result);
                        Log.e("ImageUpload", result);
                    }

                    @Override
                    public void onFinishGroup() {
                        // This runs once groupIndex reaches groupSum, so the form goes out in one
                        // request together with the picture names stored by onFinish.
                        upLoadEnrollInfo();
                    }
                });
            }
        }
    }
    /**
     * Callback from uploadImage. onFinish runs once per field with its comma-joined upload results
     * and the index it was started with; onFinishGroup runs once every field counted in groupSum
     * has finished.
     */
    public interface FishCallBack{
        void onFinish(String result,int position);
        void onFinishGroup();
    }
    /**
     * uploadIndex counts successful responses for the current field, and groupIndex counts
     * finished fields. Both are reset when they reach their totals, and all uploads of one
     * submission share them.
     */
    private int uploadIndex =0;
    private int groupSum = 0;
    private int groupIndex = 0;
    /**
     * Sends one async upload per path, each as a single part named image plus its index, with type
     * image/jpg. Each success appends its str value in the order responses arrive, not in path
     * order. For example, two paths answered with a and b can give "a,b" or "b,a".
     */
    private void uploadImage(final int position, ArrayList<String> urls,final int sum,final FishCallBack callBack) {
        // 父串用于间隔
        final StringBuffer result = new StringBuffer();
        for (int i = 0; i < sum; i++) {
            RequestParams requestParams = new RequestParams();
            try {
                // If the file cannot be opened, the request is still sent, without that part.
                requestParams.put("image" + i, new FileInputStream(urls.get(i)), "image/jpg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            HttpTool.postAsynchttpFile(this, requestParams, RegistrationActivity.class.getSimpleName(), "http://app.running-host.example/Running/app/upload/uploadPicture", new Httpjsonlisntener() {
                @Override
                public void Success(JSONObject response) {
                    String indexString = response.optString("str");
                    if (!TextUtils.isEmpty(indexString)) {
                        // Every entry gets a leading comma, and substring(1) below removes the
                        // first one, so ",a,b" becomes "a,b".
                        result.append("," + indexString);
                    }
                    // Only successful responses advance the counter, so after a failed upload
                    // onFinish never fires for this field.
                    if (++uploadIndex == sum) {
                        uploadIndex = 0;
                        groupIndex++;
                        callBack.onFinish(result.length() > 0 ? result.substring(1, result.length()) : "",position);
                    }
                    if(groupIndex==groupSum){
                        callBack.onFinishGroup();
                        groupIndex=0;
                    }
                }

                @Override
                public void onFailed(int status, String resposeString) {

                }
            });
        }
    }

    /**
     * Posts the mobile, session, entryId and every non-empty field value under its key. The
     * response is only logged.
     */
    private void upLoadEnrollInfo(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile",mUserEntry.getMobilePhone());
        requestParams.put("sessionid",mUserEntry.getSessionId());
        requestParams.put("entryId",entryId);
        for (EnrollParameter item : enrollAdapter.getListItems()) {
            if (!TextUtils.isEmpty(item.getValue())) {
                requestParams.put(item.getKey(), item.getValue());
            }
        }
        String tag_string_req = "提交报名";

        String strUrl = "http://app.running-host.example/Running/app/mls/order/baoming";

        HttpTool.postAsynchttp(this, requestParams, tag_string_req, strUrl, new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                Log.e("Enroll",response.toString());
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_IMAGE_REQUEST:
                    if (data != null) {
                        // select_result holds the chosen image paths. resetAddImageView ignores an
                        // empty list, so an empty pick keeps the earlier paths.
                        ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                        for (String path : pathList) {
                            Log.i("ImagePathsList", path);
                        }
                        resetAddImageView(pathList);
                    }
                    break;
                case LOAD_LOCATION_REQUEST:
                    // The picked province, city and district are stored, through
                    // LocationEntry.toString, as the value of the row saved in position.
                    location = new LocationEntry();
                    location.setProvince(data.getStringExtra("province"));
                    location.setCity(data.getStringExtra("city"));
                    location.setDistrict(data.getStringExtra("district"));
                    EnrollParameter model = enrollAdapter.getItem(position);
                    model.setValue(location.toString());
                    enrollAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the picked paths as the row's optional list, replacing earlier picks rather than
     * adding to them. addImage passes them back as the preselection next time.
     */
    private void resetAddImageView(ArrayList<String> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        EnrollParameter model = enrollAdapter.getItem(position);
        model.setOptionalList(pathList);
        enrollAdapter.notifyDataSetChanged();
    }

    public static final int ADD_IMAGE = 1;
    public static final int EDIT_TEXT_VALUE = 2;
    /**
     * Handles messages from the adapter's rows. ADD_IMAGE carries the row index in arg1 and opens
     * the selector for that row. EDIT_TEXT_VALUE carries the index in arg1 and the new text in
     * obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_IMAGE:
                    // position must be set before addImage reads it, and onActivityResult reads it
                    // again when the selection returns.
                    RegistrationActivity.this.position = msg.arg1;
                    addImage();
                    break;
                case EDIT_TEXT_VALUE:
                    editTextValue(msg.arg1, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Writes the text typed in a row into that row's model, so the submit methods can read it
     * later through getValue.
     */
    private void editTextValue(int position, String value) {
        EnrollParameter model = enrollAdapter.getItem(position);
        model.setValue(value);
        enrollAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
