/*
 * Lets the user choose the runners for one race entry, attach optional fee items to them, and
 * submit an enrollment order. The screen is one RecyclerView made of five stacked sub-adapters: an
 * entry card that can offer a default user, the chosen users, an add-user row, the fee items, and
 * a submit row. Row clicks arrive as EventBus ActionEvents and are dispatched by action type,
 * either editing state directly or opening a chooser, editor or web page. Results from the chooser
 * and editor come back through onActivityResult keyed by request code. The presenter holds the
 * selected users and the per-fee assignments, and the adapters are refreshed from it after each
 * change.
 */
package com.garvira.marathon.events.enroll.chooseuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.common.entities.ConfirmDialogEntity;
import com.garvira.marathon.common.fragments.PPConfirmDialogFragment;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.chooseuser.adapters.adduser.AddUserInfoAdapter;
import com.garvira.marathon.events.enroll.chooseuser.adapters.adduser.EntryWithDefaultAdapter;
import com.garvira.marathon.events.enroll.chooseuser.adapters.adduser.OtherFeeAdapter;
import com.garvira.marathon.events.enroll.chooseuser.adapters.adduser.SubmitAdapter;
import com.garvira.marathon.events.enroll.chooseuser.adapters.adduser.UserInfoAdapter;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollOrderResult;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryEnrollDetailBean;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollAddPeopleContract;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollAddPeopleModel;
import com.garvira.marathon.events.enroll.chooseuser.mvp.EnrollAddPeoplePresenter;
import com.garvira.marathon.events.enroll.entrylist.activity.MarathonEntryListActivity;
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.garvira.marathon.events.enroll.inputinfo.activity.InputUserInfoActivity;
import com.garvira.marathon.events.enroll.pays.activity.EnrollPayActivity;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnrollAddPeoplesActivity extends BaseActivity<EnrollAddPeoplePresenter, EnrollAddPeopleModel> implements EnrollAddPeopleContract.View {


    /**
     * Intent extra holding the MarathonEntryBean this screen is opened for; initView reads it and
     * onCreate uses its entry id.
     */
    public static final String KEY_ENTRY_MODEL = "key_entry";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public final static int REQUEST_ADD_ENROLLERS = 1;
    public final static int REQUEST_MODIFY_USERINFO = 2;
    public final static int REQUEST_MODIFY_FEES_USER = 3;
    /**
     * Index of the fee item whose users are being edited; it is set when the chooser is launched
     * and read back when REQUEST_MODIFY_FEES_USER returns.
     */
    private int mToModifyIndex = 0;

    /**
     * Action codes carried in ActionEvent.action; onClickRecyclerView switches on them.
     */
    public final static int TYPE_SUBMIT = 1;
    public final static int TYPE_MODIFY_USER_LIST = 2;
    public final static int TYPE_DELETE_USER = 3;
    public final static int TYPE_MODIFY_SINGLE_USER = 4;
    public final static int TYPE_MODIFY_OTHER_FEE_USERS = 5;
    public final static int TYPE_OTHER_FEE_STATUS_SWITCH = 6;
    public final static int TYPE_ADD_DEFAULT_USER = 7;
    public final static int TYPE_VIEW_QUEASTIONS = 8;

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.title)
    TextView mTitleView;

    private DelegateAdapter mAdapter;
    private MarathonEntryBean mMarathonEntry;
    private EntryWithDefaultAdapter mEntryDefaultAdapter;
    private AddUserInfoAdapter mAddUserInfoAdapter;
    private UserInfoAdapter mUserInfoAdapter;
    private OtherFeeAdapter mOtherFeeAdapter;
    private SubmitAdapter mSubmitAdapter;

    /**
     * Taken from the chooser's "model" result extra, defaulting to true, and sent back to the
     * chooser as "need_load" the next time it opens.
     */
    private boolean mNeedLoadUsers = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_add_peoples;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        ((EnrollAddPeoplePresenter) mPresenter).attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mMarathonEntry = (MarathonEntryBean) getIntent().getSerializableExtra(KEY_ENTRY_MODEL);

        if (mMarathonEntry != null) {
            mTitleView.setText(mMarathonEntry.getEventName());
        }

        // The order of addAdapter calls fixes the on-screen section order, from the entry card
        // down to the submit row.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mAdapter);

        // mMarathonEntry may still be null here if the extra was missing; the title is simply not
        // set in that case.
        mEntryDefaultAdapter = new EntryWithDefaultAdapter().setEntry(mMarathonEntry);

        mAddUserInfoAdapter = new AddUserInfoAdapter();
        mUserInfoAdapter = new UserInfoAdapter();
        mOtherFeeAdapter = new OtherFeeAdapter(null);
        mSubmitAdapter = new SubmitAdapter();

        mAdapter.addAdapter(mEntryDefaultAdapter);
        mAdapter.addAdapter(mUserInfoAdapter);
        mAdapter.addAdapter(mAddUserInfoAdapter);
        mAdapter.addAdapter(mOtherFeeAdapter);
        mAdapter.addAdapter(mSubmitAdapter);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return or one without data leaves every list and fee item unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ADD_ENROLLERS: //返回用户列表
                    // The chooser's list replaces the whole selection; the fee assignments are
                    // then reset through clearCache and every fee row is redrawn so that counts
                    // from the old user set are not shown.
                    List<EnrollUserInfo> users = (List<EnrollUserInfo>) data.getSerializableExtra("data");
                    mNeedLoadUsers = data.getBooleanExtra("model", true);
                    mPresenter.setSelectedUsers(users);
                    mUserInfoAdapter.setUsers(mPresenter.findUsers(null));
                    mUserInfoAdapter.notifyDataSetChanged();

                    mPresenter.clearCache();
                    mOtherFeeAdapter.notifyItemRangeChanged(0, mOtherFeeAdapter.getItemCount());
                    break;
                case REQUEST_MODIFY_USERINFO: //修改报名人信息
                    // The edited runner takes the place of the one with the same user id.
                    EnrollUserInfo modified = (EnrollUserInfo) data.getSerializableExtra(InputUserInfoActivity.KEY_CACHEINFO);
                    // Each entry whose user id matches is overwritten in the list that getUsers
                    // returns; if none matches, nothing changes. The user adapter is then reloaded
                    // from findUsers(null).
                    List<EnrollUserInfo> allUsers = mPresenter.getUsers();
                    for (int i = 0; i < allUsers.size(); i++) {
                        if (TextUtils.equals(allUsers.get(i).getUserId(), modified.getUserId())) {
                            allUsers.set(i, modified);
                        }
                    }
                    mUserInfoAdapter.setUsers(mPresenter.findUsers(null));
                    mUserInfoAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_MODIFY_FEES_USER: //修改费用包用户列表
                    // mToModifyIndex still points at the fee item chosen when the chooser opened.
                    // The presenter saves the returned users under that fee's id, and the count is
                    // read back from it. For example, 2 users back gives selectNum 2 and
                    // isSelected true, while 0 users clears the selection.
                    EntryEnrollDetailBean.AdditionalListBean additionalListBean = mOtherFeeAdapter.getFeeItems().get(mToModifyIndex);
                    List<EnrollUserInfo> selectedUsers = (List<EnrollUserInfo>) data.getSerializableExtra("data");

                    mPresenter.saveUsers(selectedUsers, additionalListBean.id);
                    mUserInfoAdapter.setUsers(mPresenter.findUsers(null));
                    mUserInfoAdapter.notifyDataSetChanged();
                    additionalListBean.selectNum = mPresenter.findUsers(additionalListBean.id).size();
                    additionalListBean.isSelected = additionalListBean.selectNum > 0;
                    mOtherFeeAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick(R.id.back_icon)
    public void onClickBackView(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRecyclerView(ActionEvent event) {
        // Events posted for other screens share this subscriber type, so only events stamped with
        // this class's name are handled.
        if (event == null || !TextUtils.equals(event.className, EnrollAddPeoplesActivity.class.getName())) {
            return;
        }
        final int type = event.action;
        final int viewPosition = event.position;
        switch (type) {
            case TYPE_SUBMIT:
                // Submission needs the loaded entry details, and a user count inside their bounds.
                // With enrollMin 1 and enrollMax 5, counts 0 and 6 show the range message and
                // return, while 3 goes on to enrollUser.
                EntryEnrollDetailBean entry = mPresenter.getEntryDetail();
                if (entry == null) {
                    ToastUtils.show("还未获取到赛事场次信息！！！");
                    return;
                }
                int entryCount = mPresenter.findUsers(null).size();
                if (entryCount < entry.enrollMin || entryCount > entry.enrollMax) {
                    ToastUtils.show(String.format(Locale.CHINA, "报名的人数不能少于%d且不能多于%d", entry.enrollMin, entry.enrollMax));
                    return;
                }
                mPresenter.enrollUser(mMarathonEntry.getEntryId());
                break;
            case TYPE_MODIFY_USER_LIST: {
                // The chooser needs the form parameters, so nothing opens until the presenter has
                // loaded them.
                if (mPresenter.getParams() == null) {
                    ToastUtils.show("还未获取到场次信息,请稍后...");
                    return;
                }
                // Opening the full chooser drops the default-user shortcut card from the entry
                // section.
                if (mEntryDefaultAdapter.getUserInfo() != null) {
                    mEntryDefaultAdapter.setUserInfo(null);
                    mEntryDefaultAdapter.notifyDataSetChanged();
                }

                // use_type 1 opens the chooser to edit the whole user list; the current users go
                // along as the cache, and age bounds are added only when the entry defines them.
                Intent intent = new Intent(this, EnrollChooseUserActivity.class);
                intent.putExtra("enroll_param", (Serializable) mPresenter.getParams());
                intent.putExtra("enroll_cache", (Serializable) mPresenter.getUsers());
                intent.putExtra("use_type", 1);
                Bundle bundle = new Bundle();
                if(mPresenter.getEntryDetail().minAge != null ){
                    bundle.putLong("min_age", mPresenter.getEntryDetail().minAge);
                }
                if(mPresenter.getEntryDetail().maxAge != null){
                    bundle.putLong("max_age", mPresenter.getEntryDetail().maxAge);
                }
                intent.putExtras(bundle);
                intent.putExtra("need_load", mNeedLoadUsers);
                startActivityForResult(intent, REQUEST_ADD_ENROLLERS);
                break;
            }
            case TYPE_MODIFY_SINGLE_USER: {
                // findOffsetPosition turns the position in the combined list into a position
                // inside the sub-adapter that owns the row. For example, if one row sits above the
                // user section, view position 1 becomes index 0 in the user list.
                int adapterPosition = mAdapter.findOffsetPosition(viewPosition);
                EnrollUserInfo userInfo = mUserInfoAdapter.getUsers().get(adapterPosition);
                Intent intent = new Intent(this, InputUserInfoActivity.class);
                // The chosen user goes out as "cache_info", and the edited copy comes back under
                // KEY_CACHEINFO to replace it in onActivityResult.
                intent.putExtra("cache_info", userInfo);
                intent.putExtra("form_list", (Serializable) mPresenter.getParams());
                startActivityForResult(intent, REQUEST_MODIFY_USERINFO);
                break;
            }
            case TYPE_DELETE_USER: {
                // Nothing is removed unless the user confirms; cancelling the dialog does nothing.
                PPConfirmDialogFragment dialogFragment = PPConfirmDialogFragment.getInstance(new ConfirmDialogEntity("取消", "确定", "你确定不给这个人报名吗？", "删除"));
                dialogFragment.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The position is resolved when the user confirms, not when the dialog is
                        // opened.
                        int adapterPosition = mAdapter.findOffsetPosition(viewPosition);
                        EnrollUserInfo userInfo = mUserInfoAdapter.getUsers().get(adapterPosition);
                        // The user is marked unselected and removed from the list the adapter
                        // shows. The fee assignments are then reset because they depended on the
                        // old user set.
                        userInfo.selected = false;
                        mUserInfoAdapter.getUsers().remove(userInfo);
                        mUserInfoAdapter.notifyItemRemoved(adapterPosition);

                        mPresenter.clearCache();
                        mOtherFeeAdapter.notifyItemRangeChanged(0, mOtherFeeAdapter.getItemCount());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "tag");
                break;
            }
            case TYPE_MODIFY_OTHER_FEE_USERS: {
                int adapterPosition = mAdapter.findOffsetPosition(viewPosition);
                // This index is kept so the chooser's result can be applied to the same fee item.
                mToModifyIndex = adapterPosition;
                EntryEnrollDetailBean.AdditionalListBean mAdditionalUsers = mOtherFeeAdapter.getFeeItems().get(adapterPosition);
                if (mAdditionalUsers == null) {
                    break;
                }

                // use_type 2 opens the chooser for a single fee. Only the currently selected users
                // are offered, and fee_id tells it which fee they are for.
                Intent intent = new Intent(this, EnrollChooseUserActivity.class);
                intent.putExtra("enroll_param", (Serializable) mPresenter.getParams());
                intent.putExtra("enroll_cache", (Serializable) mPresenter.findUsers(null));
                intent.putExtra("use_type", 2);
                intent.putExtra("fee_id", mAdditionalUsers.id);
                startActivityForResult(intent, REQUEST_MODIFY_FEES_USER);
                break;
            }
            case TYPE_OTHER_FEE_STATUS_SWITCH: {
                // Fees can only be attached once at least one user is chosen.
                if(mPresenter.getUsers() == null || mPresenter.getUsers().size() == 0){
                    ToastUtils.show("请先选择需要报名的人！！！！");
                    return ;
                }
                int adapterPosition = mAdapter.findOffsetPosition(viewPosition);
                EntryEnrollDetailBean.AdditionalListBean mAdditionalUsers = mOtherFeeAdapter.getFeeItems().get(adapterPosition);
                // Turning a fee on asks the presenter to add its id to the users, then shows the
                // count it reports. Turning it off removes the id, and the count drops to 0.
                mAdditionalUsers.isSelected = !mAdditionalUsers.isSelected;
                if (mAdditionalUsers.isSelected) {
                    mPresenter.updateUser(mAdditionalUsers.id);
                    mAdditionalUsers.selectNum = mPresenter.findUsers(mAdditionalUsers.id).size();
                } else {
                    mPresenter.removeUser(mAdditionalUsers.id);
                    mAdditionalUsers.selectNum = 0;
                }
                mOtherFeeAdapter.notifyDataSetChanged();
                break;
            }
            case TYPE_ADD_DEFAULT_USER:{
                // The default user becomes the only selected user and is inserted as row 0 of the
                // user section, while the entry card stops showing it.
                List<EnrollUserInfo> mUsers = new ArrayList<>();
                EnrollUserInfo userInfo = mEntryDefaultAdapter.getUserInfo();
                userInfo.selected = true;
                mUsers.add(userInfo);
                mEntryDefaultAdapter.setUserInfo(null);
                mEntryDefaultAdapter.notifyDataSetChanged();
                mPresenter.setSelectedUsers(mUsers);
                mUserInfoAdapter.setUsers(mUsers);
                mUserInfoAdapter.notifyItemInserted(0);
                break;
            }
            case TYPE_VIEW_QUEASTIONS:{

                // This shares mToModifyIndex with the fee chooser, but it only opens the fee
                // item's contentUrl in a web page and expects no result.
                int adapterPosition = mAdapter.findOffsetPosition(viewPosition);
                mToModifyIndex = adapterPosition;
                EntryEnrollDetailBean.AdditionalListBean mAdditionalUsers = mOtherFeeAdapter.getFeeItems().get(mToModifyIndex);
                if (mAdditionalUsers == null) {
                    break;
                }
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("URL", mAdditionalUsers.contentUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets row clicks from the adapters reach onClickRecyclerView; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // 加载赛事信息
        if (mPresenter != null) {
            // This uses mMarathonEntry without a null check, so the screen must be opened with
            // KEY_ENTRY_MODEL set.
            mPresenter.loadEntryDetail(1, mMarathonEntry.getEntryId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void onLoadSuccess(EntryEnrollDetailBean entry, List<EnrollParamBean> results, EnrollUserInfo userInfo) {
        // Either part may be absent. Fee rows are filled only when the entry arrives, and the
        // default-user card only when a user is returned.
        if (entry != null) {
            mOtherFeeAdapter.setFeeItems(entry.additionalList);
            mOtherFeeAdapter.notifyDataSetChanged();
        }
        if (userInfo != null) {
            mEntryDefaultAdapter.setUserInfo(userInfo);
            mEntryDefaultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void onEnrollOrderSuccess(EnrollOrderResult result) {
        // After an order is created, the pay screen opens with its trade number. Both the entry
        // list screen and this one are then closed, so going back does not return to them.
        if (result != null) {
            Intent intent = new Intent(this, EnrollPayActivity.class);
            intent.putExtra("order_trade", result.outTradeNo);
            startActivity(intent);
            //关闭场次列表界面
            com.cyravia.base.app.AppManager.getInstance().finishActivity(MarathonEntryListActivity.class);
            finish();
        } else {
            ToastUtils.show("提交订单返回信息错误！");
        }
    }
}
