/*
 * Builds a registrant form from the form list passed in the intent, fills it with a cached user's
 * values, validates it and saves it through the presenter. resetViewWithData creates one input
 * view per form item, stored by item key in mApplyViews; onClickEnsure collects their values and
 * checks them, and saveUserSuccess returns the filled info as the activity result. Image items
 * post EventBus events to requestAddImage, which records the item key in mCurrentRequstAddImageKey
 * before opening a picker or a viewer. onActivityResult uses that key to upload or remove images,
 * and onUploadPicSuccess adds an uploaded picture to the matching view.
 */
package com.garvira.marathon.events.enroll.inputinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.ScrollLongTextAcivity;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.ImageSelectorHelper;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.inputinfo.mvp.InputUserInfoContract;
import com.garvira.marathon.events.enroll.inputinfo.mvp.InputUserInfoModel;
import com.garvira.marathon.events.enroll.inputinfo.mvp.InputUserInfoPresenter;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollAddImageView;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollInputView;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollInputViewFactory;
import com.cyravia.base.common.PicturesViewerActivity;
import com.cyravia.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 输入用户信息activity
 */
public class InputUserInfoActivity
        extends BaseActivity<InputUserInfoPresenter, InputUserInfoModel>
        implements CompoundButton.OnCheckedChangeListener, InputUserInfoContract.View {
    /**
     * Intent extra names; KEY_CACHEINFO also carries the saved info back in the result.
     */
    public static final String KEY_FORM_LIST = "form_list";
    public static final String KEY_CACHEINFO = "cache_info";
    public static final String KEY_USE_TYPE = "use_type";
    public static final String KEY_ID = "key_id";
    /**
     * Request codes that let onActivityResult tell a picker result from a viewer result.
     */
    public static final int REQEUST_ADD_IMAGE = 0x02;
    public static final int REQUEST_MODIFY_IMAGE = 0x03;
    /**
     * Compared against ImageEvent.action in requestAddImage.
     */
    public static final int TYPE_DELETE = 0x01;
    public static final int TYPE_ADD = 0x02;

    //用于标示当前是 1：报名  or   3：管理
    //默认为报名
    public static final int USE_ENROLL = 0x01;
    public static final int USE_MANAGE = 0x03;


    @Bind(R.id.root_view)
    LinearLayout mContainerLayout;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.event_join_statement)
    TextView mStateTextView;
    @Bind(R.id.enroll_comfirmEnroll)
    Button mConfirmBtn;
    @Bind(R.id.statement_container)
    LinearLayout mStatementContainer;
    @Bind(R.id.enroll_checkbox)
    CheckBox mEnrollCheckBox;
    //表单项的key -> 对应的输入控件
    private LinkedHashMap<String, EnrollInputView> mApplyViews = new LinkedHashMap<>();

    /**
     * Read from KEY_USE_TYPE in initView, which falls back to USE_ENROLL when the extra is absent.
     */
    public int mUseType = USE_ENROLL;
    //表单列表
    private List<EnrollParamBean> mFormList;
    //当前的修改后的用户信息
    private EnrollUserInfo mUserInfo;
    //用户的唯一id
    private String mPersionId;
    //当前请求添加或查看图片的表单项的key
    public String mCurrentRequstAddImageKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_user_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either extra may be absent: a null form list leaves the form empty, and null user info
        // means a new registrant with blank inputs.
        mFormList = (List<EnrollParamBean>) intent.getSerializableExtra(KEY_FORM_LIST);
        mUserInfo = (EnrollUserInfo) intent.getSerializableExtra(KEY_CACHEINFO);
        mUseType = intent.getIntExtra(KEY_USE_TYPE,USE_ENROLL);
        // The cached user's id chooses the edit title and is sent with saveUserInfo; it stays null
        // for a new registrant.
        if(mUserInfo != null){
            String userId =  mUserInfo.getUserId();
            mPersionId = userId;
        }
        // The listener is attached after the form is built and reacts only to later toggles.
        resetViewWithData();
        mEnrollCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * 以为module的不同而变化不同的View
     */
    private void resetViewWithData(){
        //如果是管理界面
        if(mUseType == USE_MANAGE){
            mTitleView.setText("信息详情");
            mStatementContainer.setVisibility(View.GONE);
            mConfirmBtn.setText("保存");
        }else if(mUseType == USE_ENROLL){
            // A use type other than these two keeps the title and button text from the layout.
            mTitleView.setText(TextUtils.isEmpty(mPersionId) ? "添加报名人信息" : "修改报名人信息");
        }
        if(mFormList != null) {
            // Cleared first so the map holds only the views for this form list.
            mApplyViews.clear();
            EnrollInputViewFactory factory = new EnrollInputViewFactory(this);
            for (int i = 0; i < mFormList.size(); i++) {
                EnrollParamBean formBean = mFormList.get(i);
                // Starts empty, so a new registrant gets blank inputs; with cached info it takes
                // that user's stored value for the item key.
                String propertyvalue = "";
                switch (formBean.getFormType()) {
                    case "text":
                        if (mUserInfo != null) {
                            propertyvalue = mUserInfo.userInfo.get(formBean.getKey());
                        }
                        mApplyViews.put(formBean.getKey(), factory.createEditTextView().setValue(propertyvalue));
                        break;
                    case "image":
                        if (mUserInfo != null) {
                           propertyvalue = mUserInfo.userInfo.get(formBean.getKey());
                        }
                        mApplyViews.put(formBean.getKey(), factory.createAddImageView().setValue(propertyvalue));
                        break;
                    // Select and radio items share the same selection view.
                    case "select":
                    case "radio":
                        if (mUserInfo != null) {
                            propertyvalue = mUserInfo.userInfo.get(formBean.getKey());
                        }
                        mApplyViews.put(formBean.getKey(), factory.createSelectTextView().setValue(propertyvalue));
                        break;
                }
                // Each view is bound to its bean and index and then added to the container, so
                // views appear in form-list order.
                mApplyViews.get(formBean.getKey()).bindData(formBean, i);
                mContainerLayout.addView((View) mApplyViews.get(formBean.getKey()));
            }
        }
    }


    @Override
    protected void initWindow() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQEUST_ADD_IMAGE:
                        List<String> images = data.getStringArrayListExtra("select_result");
                        // Only a single picked path is uploaded, keyed by the item that asked for
                        // it; zero or several paths do nothing.
                        if (images != null && images.size() == 1) {
                            if (mPresenter != null) {
                                mPresenter.uploadPic(mCurrentRequstAddImageKey, images.get(0));
                            }
                        }
                        break;
                    case REQUEST_MODIFY_IMAGE:
                        // The viewer's key_paths list is handed to removeImages on the image view
                        // of the current item.
                        ArrayList<String> datas = data.getStringArrayListExtra("key_paths");
                        if (mApplyViews != null) {
                            if (mApplyViews.containsKey(mCurrentRequstAddImageKey)) {
                                ((EnrollAddImageView) mApplyViews.get(mCurrentRequstAddImageKey)).removeImages(datas);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showLoading(String message) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String message) {

    }

    /**
     * Calls validate on every view without stopping at the first failure, passing the running
     * result along; returns false if any view fails.
     */
    private boolean invalidate() {
        boolean isValid = true;
        Iterator iterator;
        if (mApplyViews != null) {
            iterator = mApplyViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!((EnrollInputView) entry.getValue()).validate(isValid)) {
                    isValid = false;
                }
            }
        }

        return isValid;
    }


    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        finish();
    }

    @OnClick(R.id.enroll_comfirmEnroll)
    public void onClickEnsure() {
        // Nothing is collected or sent unless every input view passes.
        if (invalidate()) {
            if(mUserInfo == null){
                mUserInfo = new EnrollUserInfo();
            }
            // Rebuilt from scratch so stale entries are dropped; each key comes from the view's
            // own pair, not from the map key.
            mUserInfo.userInfo.clear();
            for(Map.Entry<String,EnrollInputView> entry:mApplyViews.entrySet()){
                Pair<String,String> key_value =  entry.getValue().getValue();
                mUserInfo.userInfo.put(key_value.first, key_value.second);
            }
            if(mPresenter != null){
                // An empty map means the presenter accepts the data; for example {phone=false}
                // calls updateStatus(false) on the phone view and nothing is saved.
                Map<String,Boolean> errorResult = mPresenter.validateUserInfo(mUserInfo.userInfo);
                if(errorResult.size() == 0){
                    mPresenter.saveUserInfo(mPersionId, mUserInfo.userInfo);
                }else{
                    Iterator iterator = errorResult.entrySet().iterator();
                    while(iterator.hasNext()){
                        Map.Entry<String,Boolean> entry = (Map.Entry<String,Boolean>)iterator.next();
                        if(!entry.getValue()){
                            EnrollInputView selectEdit = mApplyViews.get(entry.getKey());
                            // Keys reported by the presenter that have no input view are skipped.
                            if(selectEdit != null){
                                selectEdit.updateStatus(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 查看免责声明
     *
     * @param view
     */
    @OnClick(R.id.event_join_statement)
    public void onClickViewStatement(View view) {
        // Shows the stored statement text in a scrolling text screen.
        String state = AppPrefs.getEnrollState(this);
        Intent intent = new Intent(this, ScrollLongTextAcivity.class);
        intent.putExtra("title", "免责声明");
        intent.putExtra("content", state);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Confirming is possible only while the agreement box is checked.
        mConfirmBtn.setEnabled(isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so requestAddImage receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUploadPicSuccess(String key, String uploadFile, String showImage) {
        // The picture is added only to the image view whose key matches and whose bound data is
        // non-null; otherwise nothing changes.
        if (mApplyViews != null) {
            for (Map.Entry<String, EnrollInputView> entry : mApplyViews.entrySet()) {
                if (entry.getValue() instanceof EnrollAddImageView) {
                    if (entry.getValue().getData() != null) {
                        if (TextUtils.equals(entry.getKey(), key)) {
                            ((EnrollAddImageView) entry.getValue()).addImage(uploadFile, showImage);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUpdaloadFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestAddImage(EnrollAddImageView.ImageEvent event) {
        // Events name the screen they came from, so events from other screens are ignored, as is
        // null.
        if (event == null || !TextUtils.equals(event.className, InputUserInfoActivity.class.getName())) {
            return;
        }
        switch (event.action) {
            case TYPE_ADD:
                // The key is stored before leaving so the later activity result can be tied to
                // this item.
                mCurrentRequstAddImageKey = event.key;
                ImageSelectorHelper.startSelector(InputUserInfoActivity.this, REQEUST_ADD_IMAGE);
                break;
            case TYPE_DELETE:
                mCurrentRequstAddImageKey = event.key;
                if (mApplyViews != null) {
                    if (mApplyViews.containsKey(event.key)) {
                    }
                }
                Intent intent = new Intent(this, PicturesViewerActivity.class);
                // The viewer opens with the item's current images, and its result comes back under
                // REQUEST_MODIFY_IMAGE.
                intent.putExtra("key_paths", ((EnrollAddImageView) mApplyViews.get(event.key)).getSource());
                startActivityForResult(intent, REQUEST_MODIFY_IMAGE);
            default:
                break;
        }
    }

    @Override
    public void saveUserSuccess(String key) {
        // An empty key leaves the screen open and unchanged.
        if(!TextUtils.isEmpty(key)){
            mPersionId = key;
            // The returned key also becomes the person id, and the marked info is returned to the
            // caller under KEY_CACHEINFO.
            mUserInfo.userInfo.put("id",key);
            mUserInfo.isInfoEnough = true;
            Intent intent = new Intent();
            intent.putExtra(InputUserInfoActivity.KEY_CACHEINFO,mUserInfo);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void saveFailed(String messager) {
    }
}
