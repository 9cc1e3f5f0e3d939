/*
 * Renders one EnrollUserInfo row for ChooseUserAdapter, with mode choosing the visible controls
 * and the flag behind the select icon. Mode 1 uses selected plus the info and age checks. Mode 2
 * uses the otherStatus entry under statusKey. Mode 3 shows edit, delete and default controls
 * instead. Clicks do not change the user: onClickView posts an ActionEvent on the default EventBus
 * with the adapter position, a code picked by the clicked view, and EnrollChooseUserActivity's
 * class name. The position counts the header, so 1 refers to users.get(0).
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollChooseUserActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择项 viewHolder
 */
public class UserItemViewHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.icon_select)
    ImageView mIconSelectView;

    @Bind(R.id.name_view)
    TextView mNickView;

    @Bind(R.id.sex_view)
    TextView mSexView;

    @Bind(R.id.mobile_view)
    TextView mMobileView;

    @Bind(R.id.id_identify_label)
    TextView mIdentifyView;

    @Bind(R.id.erro_tips_icon)
    ImageView mErroTipsView;

    @Bind(R.id.erro_tips)
    TextView mErroTextView;

    @Bind(R.id.icon_modify)
    ImageView  mModifyIcon;

    @Bind(R.id.icon_delete)
    ImageView  mDeleteIcon;

    @Bind(R.id.icon_select_default)
    ImageView  mDefaultIcon;

    @Bind(R.id.select_default_tips)
    TextView   mDefaultText;

    /**
     * statusKey and mode come from the adapter when the holder is created and stay fixed for it.
     */
    private String statusKey = "";

    // 模式
    private int mode = -1;

    public UserItemViewHolder(View itemView, String statusKey, int mode)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.statusKey = statusKey;
        this.mode = mode;
    }

    public void bindUser(EnrollUserInfo userInfo)
    {
        // A null user leaves the row showing whatever it held before.
        if (userInfo != null)
        {
            if (mode == 1) // 报名成员选择
            {
                // The activated state shows the user's selected flag on the icon.
                mIconSelectView.setActivated(userInfo.selected);

                // 报名信息是否齐全
                mErroTipsView.setVisibility(userInfo.isInfoEnough && userInfo.isAgeValide ? View.GONE : View.VISIBLE);
                // The warning shows unless both checks pass. When both fail, the age message wins:
                // isAgeValide false with isInfoEnough false shows the age text.
                mErroTextView.setVisibility(userInfo.isInfoEnough && userInfo.isAgeValide ? View.GONE : View.VISIBLE);

                if (!userInfo.isAgeValide)
                {
                    mErroTextView.setText("年龄不在要求范围内不能报名");
                }
                else if (!userInfo.isInfoEnough)
                {
                    mErroTextView.setText("报名信息不全，请完善");
                }

                mModifyIcon.setVisibility(View.VISIBLE);
            }
            else if (mode == 2) // 待确认信息的人员
            {
                // A user with no entry under statusKey shows as unselected; the containsKey check
                // comes before get is unboxed.
                mIconSelectView.setActivated(userInfo.otherStatus.containsKey(statusKey) && userInfo.otherStatus.get(statusKey));
                // INVISIBLE keeps the space these views take in the layout, unlike GONE.
                mErroTipsView.setVisibility(View.INVISIBLE);
                mErroTextView.setVisibility(View.INVISIBLE);
                mModifyIcon.setVisibility(View.INVISIBLE);
            }
            else if (mode == 3) // 报名人员信息集合编辑
            {
                // The select icon and warnings are hidden. The edit, delete and default controls
                // are shown, and the default icon's activated state follows isDefault().
                mIconSelectView.setVisibility(View.GONE);
                mErroTextView.setVisibility(View.GONE);
                mErroTipsView.setVisibility(View.GONE);
                mModifyIcon.setVisibility(View.VISIBLE);
                mDeleteIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                mDefaultText.setVisibility(View.VISIBLE);

                mDefaultIcon.setActivated(userInfo.isDefault());
            }

            // Text is read by key from the user's userInfo in every mode.
            mNickView.setText(userInfo.userInfo.get("name"));
            mSexView.setText(userInfo.userInfo.get("sex"));
            mMobileView.setText(userInfo.userInfo.get("mobileNum"));
            mIdentifyView.setText(userInfo.userInfo.get("cardId"));
        }
    }

    @OnClick({R.id.root_view, R.id.icon_select, R.id.icon_delete, R.id.icon_select_default, R.id.select_default_tips})
    public void onClickView(View view)
    {
        // The select icon posts code 1 in any mode. A root click posts code 2 only in modes 1 and
        // 3, so in mode 2 it does nothing.
        switch (view.getId())
        {
            case R.id.icon_select: // 选中去选
                EventBus.getDefault().post(
                        new ActionEvent(
                                getAdapterPosition(),
                                1,
                                EnrollChooseUserActivity.class.getName()));
                break;

            case R.id.root_view: // 编辑
                if (mode == 1 || mode == 3)
                {
                    EventBus.getDefault().post(
                            new ActionEvent(
                                    getAdapterPosition(),
                                    2,
                                    EnrollChooseUserActivity.class.getName()));
                }
                break;

            // The default tip text and its icon share code 5.
            case R.id.select_default_tips: // 勾选成为默认报名人
            case R.id.icon_select_default:
                EventBus.getDefault().post(
                        new ActionEvent(
                                getAdapterPosition(),
                                5,
                                EnrollChooseUserActivity.class.getName()));
                break;

            // The delete icon posts code 6.
            case R.id.icon_delete: // 删除成员
                EventBus.getDefault().post(
                        new ActionEvent(
                                getAdapterPosition(),
                                6,
                                EnrollChooseUserActivity.class.getName()));
                break;
        }
    }
}
