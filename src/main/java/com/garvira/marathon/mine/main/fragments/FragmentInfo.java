/*
 * Shows the signed-in user's profile summary and opens the related screens. On first visibility it
 * renders the cached profile from AppPrefs and then asks the presenter to load a fresh one.
 * showInfo saves that copy and renders it again. Tapping the profile row opens
 * UserProfileModifyActivity with mUserInfo. Tapping the avatar opens an image selector. The chosen
 * file is uploaded through the presenter, and onUploadImgSuccess passes the resulting URL to
 * modifyAvatar. onModifyImgSuccess stores a new avatar URL in the cached profile. mUserInfo is the
 * state shared by rendering, the click handling and both result paths.
 */
package com.garvira.marathon.mine.main.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.core.oss.OSSImageProcessTool;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.utils.ImageSelectorHelper;
import com.garvira.marathon.common.view.CircleImageView;
import com.garvira.marathon.common.view.ProgressViewHelper;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollChooseUserActivity;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.mine.coins.activity.PaoCoinsListActivity;
import com.garvira.marathon.mine.collects.activity.CollectActivity;
import com.garvira.marathon.mine.info.acticity.UserProfileModifyActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.mine.main.mvp.MineInfoContract;
import com.garvira.marathon.mine.main.mvp.MineInfoModel;
import com.garvira.marathon.mine.main.mvp.MineInfoPresenter;
import com.garvira.marathon.mine.settings.SettingActivity;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.fragments.LazyFragment;

import java.util.ArrayList;

public class FragmentInfo  extends LazyFragment<MineInfoPresenter, MineInfoModel> implements View.OnClickListener, MineInfoContract.View
{
    /**
     * Both request codes must stay distinct so onActivityResult can tell the two results apart.
     */
    private static final int MODIFY_PROFILE_REQUEST   = 0x1BD;
    private static final int REQUEST_MODIFY_IMAGE   = 0x1BE;

    @Bind(R.id.mine_profile_layout)
    RelativeLayout    message;
    @Bind(R.id.entry_record_layout)
    RelativeLayout    details;
    @Bind(R.id.mine_collect_layout)
    RelativeLayout    collect;
    @Bind(R.id.mine_ppb_layout)
    RelativeLayout    gold;
    @Bind(R.id.mine_setting_layout)
    RelativeLayout    setting;

    @Bind(R.id.level_bar)
    View levelBarView;

    @Bind(R.id.mine_image)CircleImageView avartaImageView;
    @Bind(R.id.name_label)TextView nickNameTv;
    @Bind(R.id.sex_age_label)TextView sexAgeLabel;
    @Bind(R.id.pp_id)TextView ppIdLabel;
    @Bind(R.id.user_profile_layout)RelativeLayout userProifleLayout;
    @Bind(R.id.get_more_XP) TextView getMoreXPTv;
    @Bind(R.id.level_left)TextView levelLeftTv;
    @Bind(R.id.level_right)TextView levelRightTv;
    @Bind(R.id.level_tips)TextView levelTips;
    @Bind(R.id.level_label)TextView levelLabel;

    /**
     * Reused by every click branch. It holds whichever intent was launched last.
     */
    private Intent intent = null;
    /**
     * Null until onFragmentFirstVisible reads AppPrefs. updateProfile returns early and the
     * profile row shows a toast while it is null.
     */
    private UserProfileEntity mUserInfo;

    /**
     * Animates the level bar's width from 0 to a share of the screen width over 1000 ms.
     * ObjectAnimator drives the "width" property on the ProgressViewHelper that wraps
     * levelBarView.
     */
    private void resetLebelBar(int value, int rightValue)
    {
        DisplayMetrics mDisplayMetrics = getActivity().getResources().getDisplayMetrics();

        int w = 0;
        if(rightValue != 0)
        {
            // Multiplies before dividing because value / rightValue in integer math would be 0
            // whenever value < rightValue. Example: 1080 * 260 / 300 = 936. A rightValue of 0
            // leaves w at 0, so the bar animates to zero width.
            w = mDisplayMetrics.widthPixels * value / rightValue;
        }

        ObjectAnimator animator1 = ObjectAnimator.ofInt(new ProgressViewHelper
                (levelBarView),"width",0, w);
        animator1.setDuration(1000);
        animator1.start();

    }

    /**
     * Every clickable view listed here is routed to onClick, which has a case for each one.
     */
    private void setListenser()
    {
        message.setOnClickListener(this);
        details.setOnClickListener(this);
        collect.setOnClickListener(this);
        gold.setOnClickListener(this);
        setting.setOnClickListener(this);
        avartaImageView.setOnClickListener(this);
        userProifleLayout.setOnClickListener(this);
        getMoreXPTv.setOnClickListener(this);
    }

    private void updateProfile()
    {
        if(mUserInfo == null) return;

        nickNameTv.setText(mUserInfo.getNick());
        // The avatar is requested as a square crop of 72 dp converted to pixels for this screen.
        int px = DensityUtils.dpToPx(getActivity(), 72);
        String url = mUserInfo.getImage();
        // A null or empty URL skips the load, so the avatar view keeps whatever it showed before.
        if(!TextUtils.isEmpty(url))
        {
            String newUrl = OSSImageProcessTool.getSquareImg(px, url);
            Glide.with(getActivity()).load(newUrl).into(avartaImageView);
        }
        Context ctx = getActivity();
        // Sex 0 and 1 each pick an icon. Any other value leaves the label's current drawable
        // unchanged.
        if(mUserInfo.getSex() == 0 && ctx != null)
        {
            Drawable drawable = ctx.getResources().getDrawable(R.drawable.person_woman_icon);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sexAgeLabel.setCompoundDrawables(drawable, null, null, null);
        }
        else if(mUserInfo.getSex() == 1 && ctx != null)
        {
            Drawable drawable = ctx.getResources().getDrawable(R.drawable.person_man);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sexAgeLabel.setCompoundDrawables(drawable, null, null, null);
        }

        // Appending an empty string makes the argument a String. setText then treats it as text
        // rather than as a resource id.
        sexAgeLabel.setText(DateUtils.yearsSince(mUserInfo.getAge(), "yyyy-MM-dd")+"");
        ppIdLabel.setText("跑跑号:" + mUserInfo.getRunningCode());

        levelLeftTv.setText("Lv" + mUserInfo.getLv());
        levelRightTv.setText("Lv" + (mUserInfo.getLv()+1));
        int totalJifen = mUserInfo.getTotalJifen();
        int nextLvJifen = mUserInfo.getNextLvJifen();
        // Draws the bar at totalJifen / nextLvJifen of the screen width.
        resetLebelBar(totalJifen, nextLvJifen);
        // Shows the points still needed. Example: totalJifen 150 and nextLvJifen 300 gives 150.
        levelTips.setText("还差" + (nextLvJifen - totalJifen) + "经验");
        levelLabel.setText("Lv"+mUserInfo.getLv());
    }

    @Override
    protected void initPresenter()
    {
        // Connects this view and the model to the presenter before any presenter call is made.
        mPresenter.attach(this, mModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_set;
    }

    @Override
    protected void initView() {
        // Draws the bar at 260/300 of the screen width, e.g. 936 px on a 1080 px screen, until
        // updateProfile redraws it from profile data.
        resetLebelBar(260, 300);
        setListenser();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b)
    {

    }

    @Override
    protected void onFragmentFirstVisible()
    {
        // The cached profile renders immediately. The presenter's load later replaces it through
        // showInfo.
        mUserInfo = AppPrefs.getUserProfile(getActivity());
        updateProfile();
        if(mPresenter != null)
        {
            mPresenter.loadUserProfile();
        }
    }

    @Override
    public void onModifyImgSuccess(String newUrl)
    {
        // An empty URL changes nothing. When mUserInfo is null the image still loads, but nothing
        // is saved.
        if(!TextUtils.isEmpty(newUrl))
        {
            if(mUserInfo != null)
            {
                mUserInfo.setImage(newUrl);
                // Saving keeps the cached copy in step, so the next first-visible load shows the
                // new avatar.
                AppPrefs.saveUserProfile(getActivity(), mUserInfo);
            }
            Glide.with(this).load(newUrl).into(avartaImageView);
        }
    }

    @Override
    public void showInfo(UserProfileEntity info)
    {
        mUserInfo = info;
        // Saved before rendering, so AppPrefs holds the copy that is on screen.
        AppPrefs.saveUserProfile(getActivity(), mUserInfo);
        updateProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case MODIFY_PROFILE_REQUEST :
                    // Replaces mUserInfo with the entity the modify screen returns under "data".
                    // This branch renders it but does not write it to AppPrefs.
                    mUserInfo = (UserProfileEntity) data.getExtras().getSerializable("data");
                    updateProfile();
                    break;
                case REQUEST_MODIFY_IMAGE :
                    if(data != null)
                    {
                        ArrayList<String> resultImages = data.getStringArrayListExtra("select_result");
                        // Uploads only when exactly one path comes back. An empty or multi-image
                        // selection is ignored.
                        if(resultImages != null && resultImages.size() == 1 && mPresenter != null)
                        {
                            mPresenter.uploadAvatar(resultImages.get(0));
                            Log.e("img", resultImages.get(0));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.user_profile_layout:
                // Without a loaded profile there is nothing to edit, so a toast is shown and no
                // screen is opened.
                if (mUserInfo == null)
                {
                    ToastUtils.show("还未获取到个人信息！");
                    return;
                }
                intent = new Intent(getActivity(), UserProfileModifyActivity.class);
                Bundle bundle = new Bundle();
                // Uses the same "data" key that the MODIFY_PROFILE_REQUEST branch of
                // onActivityResult reads back.
                bundle.putSerializable("data", mUserInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, MODIFY_PROFILE_REQUEST );
                break;
            case R.id.mine_image:
                // Passes this fragment and REQUEST_MODIFY_IMAGE. onActivityResult reads the chosen
                // paths from the "select_result" list.
                ImageSelectorHelper.startSelector(this, REQUEST_MODIFY_IMAGE);
                break;
            case R.id.get_more_XP:
                intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TITLE", "获取更多经验");
                // The page address is Constants.HTML_BASE_URL followed by the experience path.
                intent.putExtra("URL", Constants.HTML_BASE_URL + "/marathon/exp");
                startActivity(intent);
                break;
            case R.id.mine_profile_layout:
                intent = new Intent(getActivity(), EnrollChooseUserActivity.class);
                intent.putExtra("use_type", 3);
                startActivity(intent);
                break;
            case R.id.entry_record_layout://------------------------------------------------------------------报名记录页面
                intent = new Intent(getActivity(), EnrollRecordListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collect_layout:
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ppb_layout:
                intent = new Intent(getActivity(), PaoCoinsListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_layout:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onUploadFailed(String msg)
    {

    }

    @Override
    public void onUploadImgSuccess(String imgPath, String url)
    {
        // The local imgPath is not used here. Only the uploaded URL goes on to the presenter's
        // modifyAvatar.
        if(mPresenter != null)
        {
            Log.e("ssssssss", url);
            mPresenter.modifyAvatar(url);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }
}
