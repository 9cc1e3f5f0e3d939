/*
 * Shows a list of enrollee profiles for an event enrollment, in one of three modes chosen by the
 * use type in the launching intent: pick enrollers, toggle users for an extra fee, or manage saved
 * profiles. initView reads the intent extras, passes form params and the age range to the model
 * and the cached selection to the presenter, then fills the adapter from the cache or asks the
 * presenter to load. Row actions arrive as EventBus ActionEvents tagged with this class name.
 * Edits and additions go through InputUserInfoActivity and come back through onActivityResult,
 * while server work reports back through the contract callbacks.
 */
package com.garvira.marathon.events.enroll.chooseuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.ConfirmDialogEntity;
import com.garvira.marathon.common.fragments.PPConfirmDialogFragment;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser.ChooseUserAdapter;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollChooseUserContract;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollChooseUserModel;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollChooseUserPresenter;
import com.garvira.marathon.events.enroll.inputinfo.activity.InputUserInfoActivity;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择下单人
 */
public class EnrollChooseUserActivity
        extends BaseActivity<EnrollChooseUserPresenter, EnrollChooseUserModel>
        implements EnrollChooseUserContract.View{
    public static final String KEY_ENROLL_USER_CACHE="enroll_cache";
    public static final String KEY_ENROLL_PARAM = "enroll_param";
    public static final String KEY_MAX_AGE ="max_age";
    public static final String KEY_MIN_AGE ="min_age";
    public static final String KEY_USE_TYPE="use_type";
    public static final String KEY_FEE_ID="fee_id";
    public static final String KEY_NEED_LOAD ="need_load";
    /**
     * Use types read from KEY_USE_TYPE; each one sets the adapter mode, where the rows come from,
     * the title text and what a selection toggles.
     */
    public static final int USE_TYPE_SELECT_ENROLLERS =1;
    public static final int USE_TYPE_SELECT_OTHER_FEES =2;
    public static final int USE_TYPE_MANAGER_USERS =3;
    /**
     * Request codes for InputUserInfoActivity, used to tell an edited profile from a new one in
     * onActivityResult.
     */
    public static final int REQUEST_MODIFY=1;
    public static final int REQUEST_ADD=2;
    /**
     * Action codes carried in ActionEvent.action. TYPE_SELECT equals USE_TYPE_SELECT_ENROLLERS
     * (both 1), and initView passes TYPE_SELECT as the enroller adapter mode.
     */
    public static final int TYPE_SELECT =1;
    public static final int TYPE_MODIFY =2;
    public static final int TYPE_ALL_SELECT =3;
    public static final int TYPE_ADD=4;
    public static final int TYPE_SET_DEFUALT =5;
    public static final int TYPE_DELETE_USER=6;

    @Bind(R.id.recycle_view) RecyclerView mRecyclerView;
    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.end_choose) TextView mEnsureTextView;

    /**
     * The other methods change the list returned by getUsers() in place and then notify the
     * adapter, so titles and the returned result read from that same list.
     */
    private ChooseUserAdapter mAdapter;


    @Override protected int getLayoutId() {
        return R.layout.layout_choose_users;
    }

    @Override protected void initPresenter() {
        mPresenter.bindView(this, mModel);
    }

    @Override protected void initWindow() {

    }

    @Override protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows are filled by the switch below or later by
        // onLoadDataList.
        mAdapter=new ChooseUserAdapter(new ArrayList<EnrollUserInfo>(),null,-1);
        mRecyclerView.setAdapter(mAdapter);

        List<EnrollParamBean> param= (List<EnrollParamBean>) getIntent().getSerializableExtra(KEY_ENROLL_PARAM);
        List<EnrollUserInfo> cache= (List<EnrollUserInfo>) getIntent().getSerializableExtra(KEY_ENROLL_USER_CACHE);
        // Defaults to -1 when no use type was passed; that matches no case below, so the list
        // stays empty and the title is never set.
        mUseType=getIntent().getIntExtra(KEY_USE_TYPE,-1);
        mOtherFeeId=getIntent().getStringExtra(KEY_FEE_ID);
        mNeedRefresh=getIntent().getBooleanExtra(KEY_NEED_LOAD,false);
        // The model and presenter get the age range, form params and cached selection before the
        // switch, which may start a load.
        loadAgeParam();
        mModel.setParams(param);
        mPresenter.setSelectedUsers(cache);

        switch (mUseType){
            // Manager mode loads profiles from the presenter and hides the confirm button, since
            // nothing is returned to the caller.
            case USE_TYPE_MANAGER_USERS:
               mAdapter.setMode(USE_TYPE_MANAGER_USERS);
                mPresenter.loadUsers();
                mTitleView.setText("个人信息");
                mEnsureTextView.setVisibility(View.GONE);
                break;
            // Fee mode shows only the cached users; each user's choice for this fee is stored in
            // otherStatus under mOtherFeeId.
            case USE_TYPE_SELECT_OTHER_FEES:
                mAdapter.setUsers(cache);
                mAdapter.setMode(USE_TYPE_SELECT_OTHER_FEES);
                mAdapter.setStatusKey(mOtherFeeId);
                mAdapter.notifyDataSetChanged();
                updateTitle();
                break;
            case USE_TYPE_SELECT_ENROLLERS:
                mAdapter.setMode(TYPE_SELECT);
                // Reloads only when the caller set KEY_NEED_LOAD; otherwise the cached list is
                // shown as passed in.
                if (mNeedRefresh&&mPresenter!=null) {
                    mPresenter.loadUsers();
                }else {
                    mAdapter.setUsers(cache);
                    mAdapter.notifyDataSetChanged();
                    updateTitle();
                }
                break;
        }
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so containsKey keeps an absent limit as null
     * instead of 0. For example, passing only max_age=60 gives setBirthRange(null, 60). With no
     * extras at all, setBirthRange is never called.
     */
    private void loadAgeParam() {
        Bundle bundle=getIntent().getExtras();
        Long maxAge=null,minAge=null;
        if (bundle!=null){
            if (bundle.containsKey(KEY_MAX_AGE)){
                maxAge=bundle.getLong(KEY_MAX_AGE);
            }
            if (bundle.containsKey(KEY_MIN_AGE)){
                minAge=bundle.getLong(KEY_MIN_AGE);
            }
            mModel.setBirthRange(minAge,maxAge);
        }
    }
    /**
     * Set once from the intent in initView and read by the event handler and updateTitle.
     */
    private boolean mNeedRefresh=false;
    private String mOtherFeeId="";
    private int mUseType=-1;
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns that carry data are handled; the edited or new profile comes
        // back as the "cache_info" extra.
        if (resultCode==RESULT_OK&&data!=null){
            EnrollUserInfo cacheInfo;
            String userId;
            switch (requestCode){
                case REQUEST_MODIFY:
                    cacheInfo= (EnrollUserInfo) data.getSerializableExtra("cache_info");
                    mModel.validateUser(cacheInfo);
                   // An edited profile replaces the first row with the same user id. A profile
                   // without an id leaves the list and title unchanged, although validateUser has
                   // already run on it.
                   userId= cacheInfo.getUserId();
                    if (!TextUtils.isEmpty(userId)){
                        List<EnrollUserInfo> users=mAdapter.getUsers();
                        for (int i=0;i<users.size();i++){
                            if (TextUtils.equals(users.get(i).getUserId(),userId)){
                                users.set(i,cacheInfo);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        updateTitle();
                    }
                    break;
                case REQUEST_ADD:
                    cacheInfo= (EnrollUserInfo) data.getSerializableExtra("cache_info");
                    mModel.validateUser(cacheInfo);
                    // New profiles go to list index 0. The adapter is notified at position 1, the
                    // same one-place offset the event handlers undo with event.position - 1.
                    mAdapter.getUsers().add(0,cacheInfo);
                    mAdapter.notifyItemInserted(1);
                    updateTitle();
                    break;
            }
        }
    }

    @OnClick({R.id.back_icon,R.id.end_choose})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.back_icon:
                finish();
                break;
            case R.id.end_choose:
                // countSelected blocks finishing with nobody chosen. The result holds the whole
                // list under "data", unselected users included, so the caller must check each
                // user's selection.
                if (mAdapter.countSelected()==0){
                    ToastUtils.show("你还没有选择报名的人！！！");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("data", (Serializable) mAdapter.getUsers());
                    intent.putExtra("model",false);//是否修改模式
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
    /**
     * Shares its name with the click handler but takes an ActionEvent. EventBus delivers it on the
     * main thread, and the className check ignores events meant for other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickView(ActionEvent event){
        if (event!=null&& TextUtils.equals(event.className, EnrollChooseUserActivity.class.getName())){
            EnrollUserInfo selectedUser;
            switch (event.action){
                case TYPE_SELECT:
                    // Rows without enough info cannot be selected. In enroller mode the user's
                    // selected flag flips. Otherwise the flag for mOtherFeeId in otherStatus
                    // flips, and it becomes true when the fee has no entry yet.
                    selectedUser=mAdapter.getUsers().get(event.position-1);
                    if (!selectedUser.isInfoEnough){
                        ToastUtils.show("不能选中，必须先完善或修改信息！！！");
                    }else {
                        if (mUseType==USE_TYPE_SELECT_ENROLLERS){
                            selectedUser.selected=!selectedUser.selected;
                        }else {
                            if (selectedUser.otherStatus.containsKey(mOtherFeeId)){
                                selectedUser.otherStatus.put(mOtherFeeId,!selectedUser.otherStatus.get(mOtherFeeId));
                            }else {
                                selectedUser.otherStatus.put(mOtherFeeId,true);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    updateTitle();
                    break;
                case TYPE_MODIFY:
                    // In manager mode the form may not have been fetched yet. The presenter then
                    // loads it and onLoadDynSuccess opens the editor; otherwise the editor opens
                    // at once with the known form.
                    if (USE_TYPE_MANAGER_USERS==mUseType&&
                        mModel.getParams()==null){//没有获取表单就去获取表单
                        EnrollUserInfo cacheInfo=mAdapter.getUsers().get(event.position - 1);
                        mPresenter.loadDynamicParams(cacheInfo);
                    }else {
                        EnrollUserInfo cacheInfo=mAdapter.getUsers().get(event.position - 1);
                        Intent intent=new Intent(EnrollChooseUserActivity.this, InputUserInfoActivity.class);
                        intent.putExtra("cache_info",cacheInfo);
                        intent.putExtra("form_list", (Serializable) mModel.getParams());
                        intent.putExtra(KEY_USE_TYPE,mUseType);
                        startActivityForResult(intent,REQUEST_MODIFY);
                    }
                    break;
                case TYPE_ALL_SELECT:
                    // toggleSelectAll returns true when some users could not be selected, which
                    // shows the hint.
                    if (mAdapter.toggleSelectAll()){
                        ToastUtils.show("不能选中的必须先完善信息！！！");
                    }
                    updateTitle();
                    break;
                case TYPE_ADD:
                    if (USE_TYPE_MANAGER_USERS==mUseType&&
                            mModel.getParams()==null){
                        mPresenter.loadDynamicParams(null);
                    }else {
                        Intent intent=new Intent(EnrollChooseUserActivity.this, InputUserInfoActivity.class);
                        intent.putExtra("form_list", (Serializable) mModel.getParams());
                        intent.putExtra(KEY_USE_TYPE,mUseType);
                        startActivityForResult(intent,REQUEST_ADD);
                    }
                    break;
                case TYPE_SET_DEFUALT:
                    // The list index goes to the presenter and comes back in onSetDefaultSuccess
                    // to find the row.
                    int position=event.position - 1;
                    EnrollUserInfo user=mAdapter.getUsers().get(position);
                    if (user!=null&&mPresenter!=null){
                        mPresenter.setDefaultUser(user.getUserId(),position);
                    }
                    break;
                case TYPE_DELETE_USER:
                    // The index and user are captured when the dialog opens; deletion starts only
                    // on confirm, and onDeleteSuccess later removes the row at that index.
                    final int deletePosition=event.position - 1;
                    final EnrollUserInfo deleteUser=mAdapter.getUsers().get(deletePosition);
                    PPConfirmDialogFragment dialogFragment= PPConfirmDialogFragment.getInstance(
                            new ConfirmDialogEntity("取消", "确定",
                                    String.format(Locale.CHINA, "确定删除%s信息吗？", deleteUser.getName()),
                                    "删除"));
                    dialogFragment.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (deleteUser!=null&&mPresenter!=null){
                                mPresenter.deleteUser(deleteUser.getUserId(),deletePosition);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(),"tag");
                    break;
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the destroyed activity
        // stops receiving ActionEvents.
        EventBus.getDefault().unregister(this);
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override public void showErrorTip(String msg) {

    }

    @Override public void onLoadDataList(List<EnrollUserInfo> list) {
        // Replaces all rows with the loaded users and refreshes the selected count in the title.
        mAdapter.setUsers(list);
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onLoadDynSuccess(List<EnrollParamBean> params, EnrollUserInfo info) {
        // Null params mean no form was obtained, so no editor opens. A non-null info comes from a
        // modify action and opens the editor for that profile; a null info comes from add. The use
        // type is fixed to manager because loadDynamicParams is called here only in manager mode.
        if (params!=null){
            mModel.setParams(params);
        }

        if (params!=null){
            if (info!=null){
                Intent intent=new Intent(EnrollChooseUserActivity.this, InputUserInfoActivity.class);
                intent.putExtra("cache_info",info);
                intent.putExtra("form_list", (Serializable) mModel.getParams());
                intent.putExtra(KEY_USE_TYPE,USE_TYPE_MANAGER_USERS);
                startActivityForResult(intent,REQUEST_MODIFY);
            }else {
                Intent intent=new Intent(EnrollChooseUserActivity.this, InputUserInfoActivity.class);
                intent.putExtra("form_list", (Serializable) mModel.getParams());
                intent.putExtra(KEY_USE_TYPE, USE_TYPE_MANAGER_USERS);
                startActivityForResult(intent,REQUEST_ADD);
            }
        }
    }

    @Override public void onSetDefaultSuccess(int position) {
        // Writes "1" under isDefault in the userInfo map of each user whose id matches the chosen
        // row, and "0" for all others, so every row with that id is marked default.
        List<EnrollUserInfo> users= mAdapter.getUsers();
        EnrollUserInfo user=users.get(position);
        if (users!=null&&user!=null){
            for (EnrollUserInfo info :users) {
                if (TextUtils.equals(info.getUserId(),user.getUserId())){
                    info.userInfo.put("isDefault","1");
                }else {
                    info.userInfo.put("isDefault","0");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onDeleteSuccess(int position) {
        // Takes the list index that the delete request was made with. The adapter is notified at
        // position + 1 for the same one-place offset, and remove(Object) drops the first element
        // equal to that user.
        EnrollUserInfo deleteUser= mAdapter.getUsers().get(position);
        if (deleteUser!=null){//删除
            mAdapter.getUsers().remove(deleteUser);
            mAdapter.notifyItemRemoved(position+1);
        }
    }

    public void updateTitle() {
       // Both selection modes show the live count: three selected users gives 已选中3人. Manager mode
       // shows a fixed title, and any other use type leaves the title unchanged.
       if (mUseType==USE_TYPE_SELECT_OTHER_FEES||
               mUseType==USE_TYPE_SELECT_ENROLLERS){
           mTitleView.setText(String.format(Locale.CHINA, "已选中%d人", mAdapter.countSelected()));
       }else if (mUseType==USE_TYPE_MANAGER_USERS){
           mTitleView.setText("个人信息");
       }
    }
}
