/*
 * Builds a dynamic event-registration form and submits it. onCreate binds the views, then getData
 * fetches the event's field definitions into listItems. loadCacheInfo fills those fields from
 * locally cached answers on a worker thread and then asks the UI thread to build one
 * DynimicFormItemView per field in resetLayout. Each row's edits, picks, image choices and
 * location results are written back into the matching EnrollParameter through the views map. On
 * confirm, validate checks and collects the values, the list is cached, and registActionMultible
 * posts them and opens PayFreeActivity with the returned order data.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.common.activity.ScrollLongTextAcivity;
import com.garvira.marathon.common.activity.SiteSiteActivity;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParameter;
import com.garvira.marathon.utils.FileConvertUtils;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.ImageSelectorUtils;
import com.garvira.marathon.utils.PopViewUtils;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.utils.ValidateUtils;
import com.garvira.marathon.view.DynimicFormItemView;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfoEntry;
import com.garvira.marathon.common.entities.KVEntry;
import entity.LocationEntry;
import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the return and confirm buttons and for every generated form row, so onClick
 * must tell row views apart from the fixed buttons.
 */
public class RegistrationScrollActivity extends BaseAppActivity implements
        OnClickListener {

    @Bind(R.id.enroll_return)
    ImageView mReturnButton;
    @Bind(R.id.enroll_comfirmEnroll)
    Button mConfirmButton;
    @Bind(R.id.enroll_checkbox1)
    CheckBox mConfirmCheckBox;
    @Bind(R.id.root_view)
    LinearLayout mEnrollRootView;
    @Bind(R.id.enroll_title)
    TextView mEnrollTitle;
    private ProgressHUD mProgressHUD;
    /**
     * Request code passed to the image selector; onActivityResult matches on it to attach chosen
     * image paths to the row held in editView.
     */
    private final int ADD_IMAGE_REQUEST = 3;
    /**
     * Has the same value as the literal 4 used when starting SiteSiteActivity, so that activity's
     * result is handled by this case in onActivityResult.
     */
    private final int LOAD_LOCATION_REQUEST = 4;
    /**
     * Field names read from each entry of the "eventList" array in the form-definition response.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";
    public static final String KEY_VALUE1 = "formType";
    /**
     * One entry per form field, in the order the server returned them; row indexes stored in views
     * point into this list, so it must not be reordered after resetLayout runs.
     */
    private ArrayList<EnrollParameter> listItems;
    private MarathonEntry marathonEntry;
    // Maps each generated form row to its index in listItems
    private Map<DynimicFormItemView, Integer> views = new HashMap<>();
    /**
     * The row that started the current image pick or location pick, kept so onActivityResult knows
     * which field the result belongs to.
     */
    private DynimicFormItemView editView;

    @Bind(R.id.event_join_statement)
    TextView eventJoinStatement;
    private LocationEntry location;
    /**
     * Filled by setEnrollUserInfo during validation and passed on to the payment screen.
     */
    private EnrollUserInfoEntry enrollUserInfoEntry = new EnrollUserInfoEntry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_registration);
        ButterKnife.bind(this);
        setLayout();
        getData();
    }

    /**
     * Sets the statement link text, reads the serialized event from the intent extras, and
     * requests the event's form definition. Its success callback rebuilds listItems and starts
     * loadCacheInfo. The "event" extra must be present, because marathonEntry is used straight
     * away.
     */
    private void getData() {
        eventJoinStatement.setText(Html.fromHtml("<u>我已阅读并同意参赛选手声明</u>"));
        Bundle bundle = getIntent().getExtras();
        marathonEntry = (MarathonEntry) bundle.getSerializable("event");

        // The title joins the match name and event type, for example "City Run(Half)".
        String mEventName = marathonEntry.getMatchName() + "(" + marathonEntry.getEventType() + ")";
        mEnrollTitle.setText(TextUtils.isEmpty(mEventName) ? "填写报名信息" : mEventName);

        // The user's mobile number and session id authenticate the request; entryId picks which
        // event's fields to return.
        RequestParams params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("pageNo", 1);
        params.put("entryId", marathonEntry.getEntryId());

        showProgress();
        HttpTool.postAsynchttp(this, params, "动态表单列表", "http://app.runner.example/Running/app/mls/getEventDyncList",
                new Httpjsonlisntener() {
                    @Override
                    public void Success(final JSONObject response) {
                        try {
                            // A fresh list replaces any earlier one, so a repeated response never
                            // appends duplicate fields.
                            listItems = new ArrayList<>();
                            JSONArray array = response.getJSONArray("eventList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = (JSONObject) array.get(i);
                                EnrollParameter enroll = new EnrollParameter();
                                enroll.setName(jsonObject.getString(KEY_NAME));
                                enroll.setFormType(jsonObject.getString(KEY_VALUE1));
                                enroll.setKey(jsonObject.getString("key"));
                                // Only select, radio and image fields carry "secondList". Each
                                // entry's "name" becomes an option, so a response with two entries
                                // yields a two-element optional list.
                                JSONArray secondList = jsonObject.optJSONArray("secondList");
                                if (secondList != null) {
                                    ArrayList<String> optialList = new ArrayList<>();
                                    for (int j = 0; j < secondList.length(); j++) {
                                        optialList.add(secondList.getJSONObject(j).getString("name"));
                                    }
                                    enroll.setOptionalList(optialList);
                                }
                                listItems.add(enroll);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing throws midway, so any fields parsed before the
                        // error are still cached, filled and shown.
                        loadCacheInfo();
                        hideProgress();
                    }

                    @Override
                    public void onFailed(int status, String resposeString) {
                        hideProgress();
                    }
                });
    }

    /**
     * Matches cached entries to the loaded fields by key and copies each cached value across.
     * Reading the cache happens off the UI thread, and resetLayout is then posted back to it
     * because views can only be created there.
     */
    private void loadCacheInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fill the loaded form items with previously cached values
                List<EnrollParameter> cacheInfoList = SharePerferenceUtils.getCacheEnrollInfo(RegistrationScrollActivity.this);
                if (cacheInfoList != null) {
                    // Each matched cache entry is removed and the inner loop breaks at once.
                    // Breaking avoids modifying the list while it is still being iterated, and the
                    // removal stops one cached entry from filling two fields with the same key.
                    for (EnrollParameter item : listItems) {
                        String key = item.getKey();
                        for (EnrollParameter cacheItem : cacheInfoList) {
                            if (TextUtils.equals(cacheItem.getKey(), key)) {
                                item.setValue(cacheItem.getValue());
                                cacheInfoList.remove(cacheItem);
                                break;
                            }
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetLayout();
                    }
                });
            }
        }).start();
    }

    /**
     * The confirm button follows the statement checkbox, so submitting needs the user to tick the
     * agreement first.
     */
    private void setLayout() {
        mReturnButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        // Starts with an empty list so listItems is never null before the form-definition response
        // arrives.
        listItems = new ArrayList<>();
        mConfirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mConfirmButton.setEnabled(isChecked);
            }
        });
    }

    /**
     * Creates one row per field and records its index in views. Exactly one input area is shown,
     * chosen by formType ("select", "text", "radio" or "image"). Listeners are then wired so that
     * user input writes back into the EnrollParameter at that index.
     */
    private void resetLayout() {
        for (int i = 0; i < listItems.size(); i++) {
            final EnrollParameter model = listItems.get(i);
            final DynimicFormItemView itemView = new DynimicFormItemView(this);
            mEnrollRootView.addView(itemView);
            itemView.setOnClickListener(this);
            // views is set to null in onDestroy, so it is recreated here if a late callback
            // reaches this method.
            if (views == null) views = new HashMap<>();
            views.put(itemView, i);

            itemView.getEnrollspinner()
                    .setVisibility(TextUtils.equals(model.getFormType(), "select") ? View.VISIBLE : View.GONE);
            itemView.getEnrollvalue()
                    .setVisibility(TextUtils.equals(model.getFormType(), "text") ? View.VISIBLE : View.GONE);
            itemView.getRadioGroup()
                    .setVisibility(TextUtils.equals(model.getFormType(), "radio") ? View.VISIBLE : View.GONE);
            itemView.getImages()
                    .setVisibility(TextUtils.equals(model.getFormType(), "image") ? View.VISIBLE : View.GONE);
            itemView.getAddImageButton()
                    .setVisibility(TextUtils.equals(model.getFormType(), "image") ? View.VISIBLE : View.GONE);

            itemView.getEnrollname().setText(model.getName());

            // Select rows show their current value, either cached or empty, in the spinner text;
            // picking a new value happens through the row click in onClick.
            if (itemView.getEnrollspinner().getVisibility() == View.VISIBLE) {
                itemView.getEnrollspinner().setText(TextUtils.isEmpty(model.getValue()) ? "" : model.getValue());
            }

            if (itemView.getImages().getVisibility() == View.VISIBLE) {
                // Finds the row that owns the tapped add button and stores it in editView before
                // opening the selector, because the result arrives later in onActivityResult.
                itemView.getAddImageButton().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (DynimicFormItemView item : views.keySet()) {
                            if (item.getAddImageButton().equals((ImageView) v)) {
                                editView = item;
                            }
                        }
                        addImage();
                    }
                });
                // For image fields the optional list holds the chosen local image paths rather
                // than server options, so any cached or parsed paths are shown as thumbnails.
                ArrayList<String> urls = model.getOptionalList();
                if (urls != null && urls.size() > 0) {
                    itemView.getImages().setData(urls);
                }
                // When the row reports a removed image, its path is dropped from the field's list,
                // so the removed image is not sent on submit.
                itemView.setCallBack(new DynimicFormItemView.RemoveCallBack() {
                    @Override
                    public void onRemove(String url, DynimicFormItemView view) {
                        int position = views.get(view);
                        EnrollParameter model = listItems.get(position);
                        ArrayList<String> list = model.getOptionalList();
                        list.remove(url);
                        model.setOptionalList(list);
                    }
                });
            }

            if (itemView.getEnrollvalue().getVisibility() == View.VISIBLE) {
                // The typed text is saved only when the field loses focus. validate also rereads
                // every text field directly, so text still being edited at submit time is not
                // lost.
                itemView.getEnrollvalue().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            for (DynimicFormItemView item : views.keySet()) {
                                if (item.getEnrollvalue().equals((EditText) v)) {
                                    String value = ((EditText) v).getText().toString().trim();
                                    int position = views.get(item);
                                    listItems.get(position).setValue(value);
                                }
                            }
                        }
                    }
                });
                // Restores a cached text value. This runs after the focus listener is attached, so
                // setting the text here does not itself trigger a save.
                itemView.getEnrollvalue().setText(TextUtils.isEmpty(model.getValue()) ? "" : model.getValue());
            }

            if (itemView.getRadioGroup().getVisibility() == View.VISIBLE) {
                ArrayList<String> optionList = model.getOptionalList();
                // Radio rows only work with exactly two options. With any other count the row
                // keeps its label but gets no choices or listener, and its value stays as cached.
                if (optionList == null || optionList.size() != 2) continue;
                // Defaults the value to the first option, for example "Male" from
                // ["Male","Female"], which replaces any cached value. This fits a radio group that
                // shows the first choice as selected.
                model.setValue(optionList.get(0));
                itemView.setRadioGroupData(optionList);
                itemView.setRadioSelectedListener(new DynimicFormItemView.OnRadioSelectedListener() {
                    @Override
                    public void onSelected(String value, DynimicFormItemView view) {
                        for (DynimicFormItemView item : views.keySet()) {
                            if (item.equals(view)) {
                                int position = views.get(item);
                                listItems.get(position).setValue(value);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Builds the submit request from listItems. Image fields with chosen paths are sent as files.
     * Every other field is sent only when its value is non-empty, under its server key.
     */
    private void registActionMultible() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mUserEntry.getMobilePhone());
        requestParams.put("sessionid", mUserEntry.getSessionId());
        requestParams.put("entryId", marathonEntry.getEntryId());
        for (EnrollParameter item : listItems) {
            if (TextUtils.equals(item.getFormType(), "image")) {
                ArrayList<String> urls = item.getOptionalList();
                if (urls == null || urls.size() == 0) continue;
                try {
                    // The continue skips the plain-value step, so an image field never also sends
                    // its value. If the files cannot be opened, control falls through and the
                    // value, if any, is sent instead.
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
        HttpTool.postAsynchttp(this, requestParams, "提交报名", "http://app.runner.example/Running/app/mls/order/baoming", new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                Log.e("Enroll", response.toString());
                // Success is decided by comparing the "msg" text with a fixed string, not by the
                // HTTP status. The order number and total to pay are then passed to
                // PayFreeActivity together with the event and the collected user info.
                if (TextUtils.equals("提交成功", response.optString("msg"))) {
                    String outTradeNo = response.optString("outTradeNo");
                    int totalPay = response.optInt("totalPay");
                    Intent intent = new Intent(RegistrationScrollActivity.this, PayFreeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("event", marathonEntry);
                    bundle.putSerializable("userInfo", enrollUserInfoEntry);
                    bundle.putString("outTradeNo", outTradeNo);
                    bundle.putInt("totalPay", totalPay);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    mProgressHUD.dismiss();
                } else {
                    Toast.makeText(RegistrationScrollActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    /**
     * Saves the whole field list, values included, so loadCacheInfo can prefill the form next time
     * by matching keys.
     */
    private void saveCacheEnrollInfo() {
        if (listItems != null) {
            SharePerferenceUtils.saveCacheEnrollInfo(this, listItems);
        }
    }

    /**
     * Passes the row's current paths to the selector as the existing selection; a row with no
     * images yet starts with an empty list. editView must already be set by the add-button
     * listener.
     */
    private void addImage() {
        int postion = views.get(editView);
        EnrollParameter model = listItems.get(postion);
        ArrayList<String> path = model.getOptionalList();
        if (path == null) {
            path = new ArrayList<>();
        }
        ImageSelectorUtils.openSelector(this, path, ADD_IMAGE_REQUEST);
    }

    /**
     * Row clicks are told apart from button clicks by type. A row whose key is "location" opens
     * the region picker; select rows show a popup of their options; other rows ignore the click.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof DynimicFormItemView) {
            int index = views.get((DynimicFormItemView) v);
            final EnrollParameter model = listItems.get(index);
            if (TextUtils.equals(model.getKey(), "location")) {
                Intent intent = new Intent(this, SiteSiteActivity.class);
                // The row is stored after starting the picker, which is still in time because the
                // result is only delivered later on the same thread.
                startActivityForResult(intent, 4);
                editView = (DynimicFormItemView) v;
            } else if (TextUtils.equals(model.getFormType(), "select")) {
                // A select field without options does nothing when tapped.
                if (model.getOptionalList() == null) return;
                List<String> optionList = model.getOptionalList();
                PopViewUtils.showPopView(optionList.toArray(new String[optionList.size()]), new PopViewUtils.PopViewOnItemClickListener() {
                    @Override
                    public void onClickItem(String content) {
                        for (DynimicFormItemView itemView : views.keySet()) {
                            if (itemView.equals(v)) {
                                // The chosen option updates both the shown text and the model, so
                                // validation and submit see it without any further event.
                                itemView.getEnrollspinner().setText(content);
                                listItems.get(views.get(v)).setValue(content);
                            }
                        }
                    }
                }, this, v, 120);
            }
        } else {
            switch (v.getId()) {
                case R.id.enroll_return:
                    finish();
                    break;
                // Validation runs first. Only when it passes are the progress dialog shown, the
                // answers cached and the request sent, so an invalid form is never cached.
                case R.id.enroll_comfirmEnroll:
                    if (validate()) {
                        mProgressHUD = ProgressHUD.show(this, "正在上传信息...", true, true, null);
                        saveCacheEnrollInfo();
                        registActionMultible();
                    }
                    break;
            }
        }
    }

    /**
     * Walks the fields in list order, using index as the row position stored in views. It stops
     * with a toast at the first empty non-image field. Along the way it gathers email, mobile,
     * name and card id for ValidateUtils and notes whether the chosen card type is the
     * identity-card option.
     */
    private boolean validate() {
        ArrayList<KVEntry> validateList = new ArrayList<>();
        boolean isIdentifyCardId = false;
        int index = 0;
        for (EnrollParameter model : listItems) {
            String key = model.getKey();
            String value = model.getValue();
            // Text fields are reread from their EditText so the latest typing counts even if focus
            // never left the field.
            if (TextUtils.equals(model.getFormType(), "text")) {
                for (DynimicFormItemView itemView : views.keySet()) {
                    if (views.get(itemView) == index) {
                        value = itemView.getEnrollvalue().getText().toString().trim();
                        model.setValue(value);
                        value = model.getValue();
                    }
                }
            }
            // Image fields may be left empty; every other type needs a value, including radio
            // rows, which get a default first option when built.
            if (TextUtils.isEmpty(value) && !TextUtils.equals(model.getFormType(), "image")) {
                Toast.makeText(this, "请信息填写完整", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.equals(key, "email") ||
                    TextUtils.equals(key, "mobileNum") ||
                    TextUtils.equals(key, "name") ||
                    TextUtils.equals(key, "cardId")) {
                validateList.add(new KVEntry(key, model.getValue()));
            }
            // When the card type equals the identity-card label, ValidateUtils is told to check
            // cardId as that kind of number.
            if (TextUtils.equals(key, "cardType") && TextUtils.equals(value, "身份证")) {
                isIdentifyCardId = true;
            }

            setEnrollUserInfo(model);
            index++;
        }
        // The final answer comes from ValidateUtils, which receives only the collected key/value
        // pairs and the card-type flag.
        return ValidateUtils.validate(this, isIdentifyCardId, validateList.toArray(new KVEntry[0]));
    }

    /**
     * Copies the name, sex and cloth size answers into enrollUserInfoEntry by key; other keys are
     * ignored.
     */
    private void setEnrollUserInfo(EnrollParameter model) {
        String value = model.getValue();
        switch (model.getKey()) {
            case "name":
                enrollUserInfoEntry.setUserName(value);
                break;
            case "sex":
                enrollUserInfoEntry.setSex(value);
                break;
            case "clothSize":
                enrollUserInfoEntry.setClouthSize(value);
            default:
                break;
        }
    }

    /**
     * Results are only handled when the called activity returned RESULT_OK; cancelled picks leave
     * the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_IMAGE_REQUEST:
                    if (data == null) break;
                    // The selector's "select_result" list replaces the field's previous paths
                    // entirely, and the row's thumbnails are reset to match.
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList == null || pathList.size() == 0) break;
                    for (String path : pathList) {
                        Log.i("ImagePathsList", path);
                    }

                    int postion = views.get(editView);
                    EnrollParameter model = listItems.get(postion);

                    model.setOptionalList(pathList);
                    editView.getImages().setData(pathList);
                    break;
                // Builds a LocationEntry from the returned province, city and district. Its string
                // form is shown in the row's spinner text and stored as the field value.
                case LOAD_LOCATION_REQUEST:
                    location = new LocationEntry();
                    location.setProvince(data.getStringExtra("province"));
                    location.setCity(data.getStringExtra("city"));
                    location.setDistrict(data.getStringExtra("district"));
                    if (editView == null) break;
                    ((TextView) (editView.findViewById(R.id.enroll__spinner))).setText(location.toString());
                    model = listItems.get(views.get(editView));
                    model.setValue(location.toString());
                    // Clearing editView keeps a later result from being applied to this row again.
                    editView = null;
                default:
                    break;
            }
        }
    }

    /**
     * Takes a View parameter, as a click handler named in a layout would; it opens the long-text
     * statement screen.
     */
    public void openJoinStatement(View view) {
        Intent intent = new Intent(this, ScrollLongTextAcivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Clears and drops the row map when the activity is destroyed, so the rows are no longer
     * referenced from it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        views.clear();
        views = null;
    }
}
