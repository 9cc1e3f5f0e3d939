/*
 * Header row of ChooseUserAdapter. It shows the select-all checkbox and the add-user entry, and
 * mode decides which of them are visible. Any change to the checkbox posts an ActionEvent with
 * code 3, and a click on add-user posts code 4. Both events go on the default EventBus, tagged
 * with EnrollChooseUserActivity's class name.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollChooseUserActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 全选操作
 */
public class TopActionViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener
{
    @Bind(R.id.choose_all_checkbox)
    CheckBox mChooseAllBox;

    @Bind(R.id.add_user)
    RelativeLayout mAddUserContainer;

    @Bind(R.id.btm_space)
    Space       mBtmSpace;

    // 模式
    private int mode = -1;

    public TopActionViewHolder(View itemView, int mode)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.mode = mode;
    }

    public void bindCheckedState(boolean isSelectAll)
    {
        // isSelectAll is the adapter's allSelected flag, so after notifyDataSetChanged the box
        // mirrors it.
        mChooseAllBox.setChecked(isSelectAll);
        mChooseAllBox.setOnCheckedChangeListener(this);

        // Mode 3 hides the checkbox and shows the bottom space, leaving the add-user container as
        // inflated. Modes other than 1, 2 and 3 change no visibility.
        if (mode == 1) // 人员选择
        {
            mAddUserContainer.setVisibility(View.VISIBLE);
        }
        else if (mode == 2) // 人员确认
        {
            mAddUserContainer.setVisibility(View.GONE);
        }
        else if (mode == 3) // 人员编辑
        {
            mChooseAllBox.setVisibility(View.GONE);
            mBtmSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Posts on each checked-state change in either direction. isChecked is not part of the
        // event.
        EventBus.getDefault().post(
                new ActionEvent(
                        getAdapterPosition(),
                        3,
                        EnrollChooseUserActivity.class.getName()));
    }

    @OnClick(R.id.add_user)
    public void onClickView(View view)
    {
        // As the header, this holder normally reports adapter position 0.
        EventBus.getDefault().post(
                new ActionEvent(
                        getAdapterPosition(),
                        4,
                        EnrollChooseUserActivity.class.getName()));
    }
}
