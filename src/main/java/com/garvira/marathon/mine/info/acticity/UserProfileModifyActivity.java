/*
 * Lets the user edit their avatar, nickname, gender and birthday. initView shows the profile
 * passed in under the data extra. A row tap starts an image picker, a text editor screen or a
 * picker dialog, and each chosen value goes to the presenter through saveProfile under the key
 * image, nick, sex or age. On success, onModifySuccess writes the value into the held profile,
 * saves it to preferences and updates the row, and leaving the screen returns the edited profile
 * to the caller.
 */
package com.garvira.marathon.mine.info.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.CommonModifyActivity;
import com.garvira.marathon.common.core.oss.OSSImageProcessTool;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.DatePickerHelper;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.common.utils.GenderUtils;
import com.garvira.marathon.common.utils.ImageSelectorHelper;
import com.garvira.marathon.common.view.SexPickerDialog;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.info.mvp.UserProfileModifyContract;
import com.garvira.marathon.mine.info.mvp.UserProfileModifyModel;
import com.garvira.marathon.mine.info.mvp.UserProfileModifyPresenter;
import com.cyravia.base.mvp.BaseActivity;
import com.cyravia.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

public class UserProfileModifyActivity extends BaseActivity<UserProfileModifyPresenter, UserProfileModifyModel> implements UserProfileModifyContract.View {

    @Bind(R.id.photo_layout)
    RelativeLayout photoLayout;
    @Bind(R.id.nick_name_layout)
    RelativeLayout nickNameLayout;
    @Bind(R.id.sex_layout)
    RelativeLayout sexLayout;
    @Bind(R.id.age_layout)
    RelativeLayout ageLayout;

    @Bind(R.id.photo_image)
    ImageView photoImage;
    @Bind(R.id.nick_name)
    TextView nickNameTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.age_tv)
    TextView ageTv;

    /**
     * These request codes tell the two onActivityResult cases apart, so they must stay distinct.
     */
    private static final int UPDATE_AVARTA_REQUEST = 1;
    private static final int NICK_NAME_MODIFY_REQUEST = 2;

    /**
     * The profile being edited: read from the intent in initView, changed in onModifySuccess and
     * returned in onBackAction.
     */
    private UserProfileEntity mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile_modify;
    }

    @OnClick({R.id.photo_layout, R.id.nick_name_layout, R.id.sex_layout, R.id.age_layout})
    public void onClickModify(View view) {
        switch (view.getId()) {
            case R.id.photo_layout:
                // The avatar is not changed here; the chosen file comes back through
                // onActivityResult with request code 1.
                ImageSelectorHelper.startSelector(this, UPDATE_AVARTA_REQUEST);
                break;
            case R.id.nick_name_layout:
                // Opens the shared text editor prefilled with the nickname currently shown; the
                // new value comes back with request code 2.
                toModifyAction("昵称", "", nickNameTv.getText().toString(), NICK_NAME_MODIFY_REQUEST);
                break;
            case R.id.sex_layout:
                SexPickerDialog sexPicker = new SexPickerDialog(this, "请选择性别", new String[]{"男", "女"}, new SexPickerDialog.SelectListener() {
                    @Override
                    public void onSelected(int position, String gender) {
                        if (mPresenter != null) {
                            // Sends whatever parseGender returns, and onModifySuccess later casts
                            // the value to int, so it must arrive as an Integer.
                            mPresenter.saveProfile("sex", GenderUtils.parseGender(gender));
                        }
                    }
                });
                sexPicker.show();
                break;
            case R.id.age_layout:
                // Nothing opens without a loaded profile, because the picker's starting date comes
                // from it.
                if (mUserInfo != null) {
                    Date date;
                    if (!TextUtils.isEmpty(mUserInfo.getAge())) {
                        // The stored age is a full timestamp; when it is empty the picker starts
                        // at the current date.
                        date = DateUtils.parseDate(mUserInfo.getAge(), "yyyy-MM-dd HH:mm:ss");
                    } else {
                        date = new Date();
                    }
                    DatePickerHelper.showBirthdayPicker(this, date, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Saved in the same timestamp pattern it was parsed with, so the next
                            // time the picker opens it starts at the chosen day.
                            mPresenter.saveProfile("age", DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转修改页面
     *
     * @param title
     * @param commentTip
     * @param content
     */
    private void toModifyAction(String title, String commentTip, String content, int requestCode) {
        Intent intent = new Intent(this, CommonModifyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.putExtra("COMMENT_TIP", commentTip);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this screen as its view together with the model, so the presenter's
        // callbacks below can reach the screen.
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Expects the caller to put a serializable profile under the data key; if the profile is
        // null, every row stays unfilled.
        mUserInfo = (UserProfileEntity) getIntent().getExtras().getSerializable("data");
        if (mUserInfo != null) {
            String image = mUserInfo.getImage();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(this)
                        .load(OSSImageProcessTool.getHeadImg(image))
                        .centerCrop()
                        .into(photoImage);
            }
            nickNameTv.setText(mUserInfo.getNick());
            sexTv.setText(GenderUtils.formatGender(mUserInfo.getSex()));
            // Here the age is read with a date-only pattern and shown as year 年, month 月 and day
            // 日.
            ageTv.setText("" + DateUtils.reformatDate(mUserInfo.getAge(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results with no data are ignored for both request codes.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case NICK_NAME_MODIFY_REQUEST:
                    String nickName = data.getStringExtra("data");
                    if (mPresenter != null) {
                        mPresenter.saveProfile("nick", nickName);
                    }
                    break;
                case UPDATE_AVARTA_REQUEST:
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    // A picture is uploaded only when exactly one was selected; none or several
                    // are ignored.
                    if (paths != null && paths.size() == 1 && mPresenter != null) {
                        mPresenter.uploadAvatar(paths.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Hands back the profile, with every successful edit applied, under the same data key it
     * arrived with, and always reports RESULT_OK.
     */
    public void onBackAction(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mUserInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Routes the back key through onBackAction so the edited profile is returned instead of a
        // plain cancel.
        onBackAction(null);
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtils.show("上传失败!");
    }

    /**
     * Second half of the avatar flow: the uploaded address, not the local path, is what gets saved
     * to the profile.
     */
    @Override
    public void onUploadImgSuccess(String path, String imgAddr) {
        if (mPresenter != null) {
            mPresenter.saveProfile("image", imgAddr);
        }
    }

    @Override
    public void onModifySuccess(String key, Object value) {
        // An empty key or a null value is ignored, leaving the profile and the screen untouched.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // Keys must match the ones passed to saveProfile; an unknown key does nothing.
        switch (key) {
            case "image":
                mUserInfo.setImage((String) value);
                AppPrefs.saveUserProfile(this, mUserInfo);
                Glide.with(this).load((String) value).into(photoImage);
                break;
            case "nick":
                mUserInfo.setNick((String) value);
                AppPrefs.saveUserProfile(this, mUserInfo);
                nickNameTv.setText((String) value);
                break;
            case "age":
                mUserInfo.setAge((String) value);
                AppPrefs.saveUserProfile(this, mUserInfo);
                // The stored value carries a time part, so unlike initView it is reformatted from
                // the full timestamp pattern.
                ageTv.setText(DateUtils.reformatDate((String) value, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                break;
            case "sex":
                int gender = (int) value;
                mUserInfo.setSex(gender);
                AppPrefs.saveUserProfile(this, mUserInfo);
                // A value of 1 is shown as male, and any other number is shown as female.
                sexTv.setText(gender == 1 ? "男" : "女");
                break;
            default:
                break;
        }
    }
}
