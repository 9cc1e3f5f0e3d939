/*
 * Edits the signed-in user's profile, which is passed in as a UserProfileEntity under the "data"
 * extra. The photo, nickname, sex and birth date rows each change one field. The photo and
 * nickname come back through onActivityResult from the image selector and CommonModifyActivity;
 * sex and date are picked in dialogs on this screen. Every change writes the entity first and then
 * calls updateProfile, which posts only that field plus session credentials and caches the whole
 * entity through SharePerferenceUtils on success. onBackAction returns the edited entity to the
 * caller under "data" with RESULT_OK.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.utils.CommonConvertUtils;
import com.garvira.marathon.utils.DateConvertUtil;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.ImageSelectorUtils;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.ListItemDialog;
import com.garvira.marathon.view.ProgressHUD;
import com.garvira.marathon.view.timepicker.TimeSelector;
import com.loopj.android.http.RequestParams;

import entity.UserProfileEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONObject;

public class UserProfileModifyActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Left package-private so the generated ViewBinder can assign these fields directly.
     */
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
     * Created on the first show and reused afterwards.
     */
    private ProgressHUD mProgressHud = null;

    private TimeSelector mTimeSelector;
    private UserProfileEntity userProfileEntity;


    /**
     * Each request code also serves as the modifyType argument to updateProfile, which uses it to
     * choose the field to send.
     */
    private static final int UPDATE_AVARTA_REQUEST = 1;
    private static final int NICK_NAME_MODIFY_REQUEST = 2;
    private static final int SEX_MODIFY_REQUEST = 3;
    private static final int AGE_MODIFY_REQUEST = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_modify);
        // The launching intent must carry extras with a serializable "data" entry; getExtras()
        // returns null otherwise and this line throws.
        userProfileEntity = (UserProfileEntity) getIntent().getExtras().getSerializable("data");
        // Binding must come before initLayout and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initLayout();
        initData();
    }

    private void initLayout() {
        photoLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);

    }

    private void initData() {
        if (userProfileEntity != null) {
            String photoImg = userProfileEntity.getImage();
            if (!TextUtils.isEmpty(photoImg)) {
                Glide.with(this).load(photoImg).into(photoImage);
            }
            nickNameTv.setText(userProfileEntity.getNick());
            sexTv.setText(CommonConvertUtils.getSex(userProfileEntity.getSex()));
            // The stored age is a yyyy-MM-dd date shown in Chinese form, e.g. "1990-05-01" becomes
            // "1990年05月01日".
            ageTv.setText( "" + DateConvertUtil.covertFormat(userProfileEntity.getAge(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_layout:
                ImageSelectorUtils.openSelectorGetOne(this, UPDATE_AVARTA_REQUEST);
                break;
            case R.id.nick_name_layout:
                // Opens the shared editor prefilled with the current nickname and no tip; the
                // result returns under NICK_NAME_MODIFY_REQUEST.
                toModifyAction("昵称", "", nickNameTv.getText().toString(), NICK_NAME_MODIFY_REQUEST);
                break;
            case R.id.sex_layout:
                final ListItemDialog dialog = new ListItemDialog(this, "请选择性别", new String[]{"男", "女"}, new ListItemDialog.OnSelectDelegate() {
                    @Override
                    public void onSelect(int position, String item) {
                        // The entity is updated before updateProfile so that the request reads the
                        // new sex value.
                        userProfileEntity.setSex(CommonConvertUtils.getSexInt(item));
                        updateProfile(SEX_MODIFY_REQUEST);
                        sexTv.setText(item);
                    }
                });
                dialog.show();
                break;
            case R.id.age_layout:
                // The picker spans 1920-1-1 to now. Its result is shown as a Chinese date and
                // stored with seconds appended before it is sent.
                mTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        ageTv.setText(DateConvertUtil.covertFormat(time, "yyyy-MM-dd hh:mm", "yyyy年MM月dd日"));
                        String age = DateConvertUtil.covertFormat(time, "yyyy-MM-dd hh:mm", "yyyy-MM-dd hh:mm:ss");
                        userProfileEntity.setAge(age);
                        updateProfile(AGE_MODIFY_REQUEST);
                    }
                }, "1920-1-1 00:00", DateConvertUtil.getNow());
                mTimeSelector.show();
                break;
        }
    }

    private void toModifyAction(String title, String commontTips, String content, int reqestCode) {
        // CommonModifyActivity receives its title, current text and tip under these keys and
        // returns the edited text as the "data" extra.
        Intent intent = new Intent(this, CommonModifyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.putExtra("COMMENT_TIP", commontTips);
        startActivityForResult(intent, reqestCode);
    }


    /**
     * Returns the entity as edited locally, whether or not each server update succeeded.
     */
    public void onBackAction(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userProfileEntity);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case UPDATE_AVARTA_REQUEST:
                    // The selector returns paths under "select_result"; a new photo is applied
                    // only when exactly one path comes back.
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() == 1) {
                        Glide.with(this).load(pathList.get(0)).into(photoImage);
                        userProfileEntity.setImage(pathList.get(0));
                    }
                    // Also runs when no single path came back, in which case it sends the image
                    // path the entity already held.
                    updateProfile(UPDATE_AVARTA_REQUEST);
                    break;
                case NICK_NAME_MODIFY_REQUEST:
                    String nickName = data.getStringExtra("data");
                    userProfileEntity.setNick(nickName);
                    nickNameTv.setText(nickName);
                    updateProfile(NICK_NAME_MODIFY_REQUEST);
                    break;
            }
        }
    }


    /**
     * Always sends mobile and sessionid, plus exactly one field chosen by modifyType. Any other
     * type sends only the credentials.
     */
    private void updateProfile(int modifyType) {
        if (userProfileEntity != null) {
            setProgressHudVisible(true);

            RequestParams params = new RequestParams();
            params.put("mobile", mUserEntry.getMobilePhone());
            params.put("sessionid", mUserEntry.getSessionId());
            if (modifyType == UPDATE_AVARTA_REQUEST) {
                try {
                    // RequestParams throws FileNotFoundException for a missing file; the request
                    // then goes out without an image.
                    params.put("image", new File(userProfileEntity.getImage()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (modifyType == NICK_NAME_MODIFY_REQUEST) {
                params.put("nick", userProfileEntity.getNick());
            } else if (modifyType == AGE_MODIFY_REQUEST) {
                params.put("age", userProfileEntity.getAge());
            } else if (modifyType == SEX_MODIFY_REQUEST) {
                params.put("sex", userProfileEntity.getSex());
            }

            HttpTool.postAsynchttp(this, params, "修改资料", "http://app.runner.example/Running/app/mls/personCompelete", new Httpjsonlisntener() {
                @Override
                public void Success(JSONObject response) {
                    // The profile is cached locally only after a non-null response.
                    if (response != null) {
                        setProgressHudVisible(false);
                        SharePerferenceUtils.saveUserProfile(UserProfileModifyActivity.this, userProfileEntity);
                    }
                }

                @Override
                public void onFailed(int status, String resposeString) {
                    setProgressHudVisible(false);
                }
            });
        }
    }

    /**
     * Showing creates the HUD on first use, then shows it; hiding only dismisses a HUD that
     * already exists.
     */
    private void setProgressHudVisible(boolean show) {
        if (show) {
            if (mProgressHud == null) {
                mProgressHud = ProgressHUD.show(this, "", true, true, null);
            }
            mProgressHud.show();
        } else {
            if (mProgressHud != null) {
                mProgressHud.dismiss();
            }
        }
    }
}
