/*
 * Shows the signed-in user's profile page: nickname, avatar, sex and age, running code, and a
 * level bar animated toward the next level, plus rows that open other screens. onCreate reads the
 * stored user, whose mobile number and session id both requests send. onCreateView binds the
 * views, attaches click handlers and animates the bar, then loadProfile paints the cached profile
 * and refreshes it from the server. Results from the profile editor and the image selector return
 * through onActivityResult, which updates the shared userProfileEntity and, for a new avatar,
 * uploads the file.
 */
package com.garvira.marathon.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvira.marathon.mine.collects.activity.CollectActivity;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.MyPaopaoCoinActivity;
import com.garvira.marathon.PersonalInformationActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.mine.settings.SettingActivity;
import com.garvira.marathon.mine.info.acticity.UserProfileModifyActivity;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.utils.DateConvertUtil;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.ImageSelectorUtils;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.common.view.CircleImageView;
import com.garvira.marathon.view.ProgressHUD;
import com.garvira.marathon.common.view.ProgressViewHelper;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A single onClick serves every clickable row, dispatching on the view id.
 */
public class FragmentMySet extends Fragment implements View.OnClickListener {
    @Bind(R.id.mine_profile_layout)
    RelativeLayout message;
    @Bind(R.id.entry_record_layout)
    RelativeLayout details;
    @Bind(R.id.mine_collect_layout)
    RelativeLayout collect;
    @Bind(R.id.mine_ppb_layout )
    RelativeLayout gold;
    @Bind(R.id.mine_setting_layout )
    RelativeLayout setting ;

    /**
     * A bare View used as a progress bar. Its width, not a progress value, shows the share of
     * experience earned.
     */
    @Bind(R.id.level_bar)
    View levelBarView;

    @Bind(R.id.mine_avarta)
    CircleImageView avartaImageView;
    @Bind(R.id.name_label)
    TextView nickNameTv;
    @Bind(R.id.sex_age_label)
    TextView sexAgeLabel;
    @Bind(R.id.pp_id)
    TextView ppIdLabel;

    @Bind(R.id.user_profile_layout)
    RelativeLayout userProifleLayout;
    @Bind(R.id.get_more_XP)
    TextView getMoreXPTv;

    @Bind(R.id.level_left)
    TextView levelLeftTv;
    @Bind(R.id.level_right)
    TextView levelRightTv;
    @Bind(R.id.level_tips)
    TextView levelTips;
    @Bind(R.id.level_label)
    TextView levelLabel;

    /**
     * Shared by all paths: it is loaded from preferences in onResume and loadProfile, replaced by
     * the server response or the editor result, and may be null when nothing is stored yet.
     */
    private UserProfileEntity userProfileEntity;

    /**
     * Reused by every branch of onClick, so it only ever holds the most recent launch.
     */
    Intent intent;
    /**
     * Read once in onCreate. loadProfile and modifyImage dereference it directly, so a stored user
     * must exist before the view is created.
     */
    private UserEntry userEntry;

    private ProgressHUD mProgressHud;

    /**
     * Passed to the image selector as its request code.
     */
    private final static int UPDATE_AVARTA_REQUEST = 444;
    /**
     * Tags the editor launch so that onActivityResult can tell its result apart.
     */
    private final static int MODIFY_PROFILE_REQUEST = 445;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEntry = SharePerferenceUtils.getUser(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_set, container, false);
        // Must run before initLayout, because setListenser and resetLebelBar use the bound fields,
        // which are null until bound.
        ButterKnife.bind(this, view);
        initLayout();

        // Runs after the initial bar animation. Once data arrives, updateProfile restarts the
        // animation with the real values.
        loadProfile();
        return view;
    }

    private void initLayout() {
        // Initial fill of 260 out of 300. On a 1080 px wide screen this grows the bar to
        // 1080*260/300 = 936 px.
        resetLebelBar(260, 300);
        setListenser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the field, so the editor opened later gets the latest stored profile. The
        // views are not repainted here.
        userProfileEntity = SharePerferenceUtils.getUserProfile(getActivity());
    }

    private void setListenser() {
        message.setOnClickListener(this);
        details.setOnClickListener(this);
        collect.setOnClickListener(this);
        gold.setOnClickListener(this);
        setting.setOnClickListener(this);
        avartaImageView.setOnClickListener(this);
        userProifleLayout.setOnClickListener(this);
        getMoreXPTv.setOnClickListener(this);
    }

    /**
     * Multiplies before dividing so that integer division keeps precision. For example, with a
     * screen 720 px wide, 150 out of 400 gives 720*150/400 = 270 px, whereas computing 150/400
     * first would give 0.
     */
    private void resetLebelBar(int hasValue, int needSumValue) {
        DisplayMetrics metrics = this.getActivity().getResources().
                getDisplayMetrics();
        int dispalyWidth  = 0;
        // A zero total leaves the width at 0, so the bar animates from 0 to 0 instead of dividing
        // by zero.
        if(needSumValue != 0){
            dispalyWidth = metrics.widthPixels* hasValue/needSumValue;
        }

        // ObjectAnimator drives the property named width on the wrapper, which therefore needs a
        // setWidth(int) setter. Each call resizes the bar from 0 up to the target over 1000 ms.
        ProgressViewHelper viewWrapper = new ProgressViewHelper(levelBarView);
        ObjectAnimator oa =  ObjectAnimator.ofInt(viewWrapper, "width", 0,dispalyWidth);
        oa.setDuration(1000);
        oa.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mine_avarta:
                ImageSelectorUtils.openSelectorGetOne(this,UPDATE_AVARTA_REQUEST);
                break;
            case R.id.user_profile_layout:
                intent = new Intent(getActivity(), UserProfileModifyActivity.class);
                // Ensures the editor always receives a profile, even before any has been loaded or
                // stored.
                if(userProfileEntity == null)
                    userProfileEntity = new  UserProfileEntity();
                Bundle bundle = new Bundle();
                // The editor's result is read back under the same key, data, in onActivityResult.
                bundle.putSerializable("data", userProfileEntity);
                intent.putExtras(bundle);
                startActivityForResult(intent, MODIFY_PROFILE_REQUEST);
                break;
            case R.id.get_more_XP:
                intent = new Intent(getActivity(),CommonWebViewActivity.class);
                // The shared web view screen takes its title and page from these two extras.
                intent.putExtra("TITLE", "获取更多经验");
                intent.putExtra("URL", "http://app.marathon.example/Running/marathon/exp");
                startActivity(intent);
                break;
            case R.id.mine_profile_layout:
                intent = new Intent(getActivity(),PersonalInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.entry_record_layout:
                intent = new Intent(getActivity(),EnrollRecordListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collect_layout:
                intent = new Intent(getActivity(),CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ppb_layout:
                intent = new Intent(getActivity(),MyPaopaoCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_layout:
                intent = new Intent(getActivity(),SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves the profile and views untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case MODIFY_PROFILE_REQUEST:
                    // The editor's result is expected to carry extras, since getExtras is used
                    // without a null check.
                    userProfileEntity = (UserProfileEntity) data.getExtras().getSerializable
                            ("data");
                    updateProfile();
                    break;
                // result of the image selector
                case 1002:
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra
                                ("select_result");
                        if(pathList!= null){
                            // Only a selection of exactly one path is applied. An empty list or
                            // several paths are ignored.
                            if( pathList.size()==1){
                                String path = pathList.get(0);
                                if(!TextUtils.isEmpty(path)){
                                    if(userProfileEntity == null)
                                        userProfileEntity = new UserProfileEntity();
                                    // The new avatar is saved locally and shown before the upload
                                    // starts, so it appears even if modifyImage later fails.
                                    userProfileEntity.setImage(path);
                                    SharePerferenceUtils.saveUserProfile(getActivity(),
                                            userProfileEntity);
                                    Glide.with(this).load(path).into(avartaImageView);
                                    modifyImage(path);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Paints whatever is cached straight away, then asks the server. The server answer overwrites
     * the field and repaints the views.
     */
    private void loadProfile() {

        userProfileEntity = SharePerferenceUtils.getUserProfile(getActivity());
        if(userProfileEntity != null){
            updateProfile();
        }

        RequestParams params = new RequestParams();
        // The user's mobile number and session id identify the request on the server.
        params.put("mobile", userEntry.getMobilePhone());
        params.put("sessionid", userEntry.getSessionId());

        HttpTool.postAsynchttp(getActivity(), params, "获取资料",
                "http://app.marathon.example/Running/app/mls/personInfo", new Httpjsonlisntener() {
                    @Override
                    public void Success(JSONObject response) {
                        // A null response falls back to the cached profile instead of clearing it.
                        if (response == null) {
                            userProfileEntity = SharePerferenceUtils.getUserProfile(getActivity());
                        } else {
                            // Gson maps the response's JSON keys onto the fields of
                            // UserProfileEntity.
                            userProfileEntity = new Gson().fromJson(response.toString(),
                                    UserProfileEntity.class);
                        }
                        // The callback can arrive after the fragment has left its activity.
                        // updateProfile needs the activity for resources and storage, so it is
                        // skipped in that case.
                        if(getActivity()!= null)
                            updateProfile();
                    }

                    @Override
                    public void onFailed(int status, String resposeString) {
                        // On failure the cached profile is shown again, so the screen keeps its
                        // last known data.
                        userProfileEntity = SharePerferenceUtils.getUserProfile(getActivity());
                        if(getActivity()!= null)
                            updateProfile();
                    }
                }
        );
    }

    /**
     * Does nothing while the profile is null. For example, with Lv 5, a total of 260 and 300
     * needed for the next level, it shows Lv5 and Lv6, sets the tip to a gap of 40, and animates
     * the bar to 260/300 of the screen width.
     */
    private void updateProfile() {
        if (userProfileEntity != null) {
            nickNameTv.setText(userProfileEntity.getNick());
            String imageUrl = userProfileEntity.getImage();
            if (!TextUtils.isEmpty(imageUrl) && avartaImageView != null && getActivity()!= null) {
                Glide.with(this).load(imageUrl).into(avartaImageView);
            }
            Context context = getActivity();
            // Sex 0 gets the woman icon and sex 1 the man icon. Any other value keeps whatever
            // icon the label already had.
            if (userProfileEntity.getSex() == 0 && context != null) {
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.person_woman_icon);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or the icon is not shown.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                sexAgeLabel.setCompoundDrawables(drawable, null, null, null);
            } else if (userProfileEntity.getSex() == 1 &&
                    context != null) {
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.person_man);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                sexAgeLabel.setCompoundDrawables(drawable, null, null, null);
            }
            // getAge is given the stored value together with the date pattern yyyy-MM-dd, and the
            // result is shown as text.
            sexAgeLabel.setText("" + DateConvertUtil.getAge(userProfileEntity.getAge(), "yyyy-MM-dd"));
            ppIdLabel.setText("跑跑号:"+userProfileEntity.getRunningCode());

            levelLeftTv.setText("Lv"+userProfileEntity.getLv());
            levelRightTv.setText("Lv"+(userProfileEntity.getLv()+1));
            int nowJifen =  userProfileEntity.getTotalJifen();
            int nextJifen=  userProfileEntity.getNextLvJifen();
            resetLebelBar(nowJifen, nextJifen);
            // Shows the remaining experience as the next-level total minus the current total. It
            // is negative if the current total already exceeds the target.
            levelTips.setText("还差"+(nextJifen - nowJifen)+"经验");
            levelLabel.setText("Lv"+userProfileEntity.getLv());
            // Writes the shown profile back, so later reads from preferences in onResume or
            // loadProfile see the server's data.
            SharePerferenceUtils.saveUserProfile(getActivity(),
                    userProfileEntity);
        }
    }

    /**
     * Uploads the chosen avatar file along with the user's mobile number and session id. An empty
     * path sends nothing and shows no progress dialog.
     */
    private void modifyImage(String url){
        if(!TextUtils.isEmpty(url)){
            setProgressHudVisible(true);

            RequestParams params = new RequestParams();
            params.put("mobile", userEntry.getMobilePhone());
            params.put("sessionid", userEntry.getSessionId());
            try {
                params.put("image",new File(url));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            HttpTool.postAsynchttp(getActivity(), params, "修改头像",
                    "http://app.marathon.example/Running/app/mls/personCompelete", new Httpjsonlisntener() {
                        @Override
                        public void Success(JSONObject response) {
                            // The progress dialog is hidden on both success and failure, so it
                            // never stays on screen after a reply.
                            setProgressHudVisible(false);
                        }
                        @Override
                        public void onFailed(int status, String resposeString) {
                            setProgressHudVisible(false);
                        }
                    }
            );
        }
    }

    /**
     * The dialog is created on first use and reused afterwards. Hiding it before one exists does
     * nothing.
     */
    private void setProgressHudVisible(boolean show) {
        if (show) {
            if (mProgressHud == null)
                mProgressHud = ProgressHUD.show(getActivity(), "", true,
                        false, null);
            mProgressHud.show();
        } else {
            if (mProgressHud != null)
                mProgressHud.dismiss();
        }
    }

}
