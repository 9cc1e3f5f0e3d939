/*
 * Shows enrollment members as one section of a vlayout DelegateAdapter, one row per EnrollUserInfo
 * in users. A non-null entry fills name, sex, mobile and card id. A null entry is a blank slot
 * that shows a numbered member label instead. The holder does not change users on click; it posts
 * ActionEvents on the default EventBus tagged with EnrollAddPeoplesActivity's class name, so any
 * change to the list comes in through setUsers or the list returned by getUsers.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollAddPeoplesActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UserInfoAdapter extends DelegateAdapter.Adapter<UserInfoAdapter.ViewHolder>
{
    /**
     * Never null: it starts empty and setUsers ignores null, so getItemCount and onBindViewHolder
     * read it without a check.
     */
    private List<EnrollUserInfo> users = new ArrayList<>();

    private int selectedIndex = -1;

    @Override
    public LayoutHelper onCreateLayoutHelper()
    {
        // getItemCount is read when the helper is built, so the helper is given the size of users
        // at that moment.
        return new LinearLayoutHelper(0, getItemCount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.delete_icon)
        ImageView mDeleteIcon;

        @Bind(R.id.name_label)
        TextView mNameLabel;

        @Bind(R.id.sex_label)
        TextView mSexLabel;

        @Bind(R.id.mobile_label)
        TextView mMoblieLabel;

        @Bind(R.id.id_identify_label)
        TextView mIdentifyLabel;

        @Bind(R.id.bottom_divider)
        View mDividerView;

        @Bind(R.id.user_index_label)
        TextView mUserIndexLabel;


        public ViewHolder(View view)
        {
            super(view);
            // Binding in the constructor fills the @Bind fields once per holder, and later
            // bindUser calls reuse them.
            ButterKnife.bind(this, view);
        }

        /**
         * position is the list index. For a blank slot the label shows position + 1, so index 0
         * reads as member 1.
         */
        public void bindUser(EnrollUserInfo userInfo, int position)
        {
            if (userInfo != null)
            {
                // Recycled holders may have shown the other kind of row before, so both branches
                // set the label's visibility and all four text fields.
                mUserIndexLabel.setVisibility(View.GONE);

                mNameLabel.setText(userInfo.getName());
                mSexLabel.setText(userInfo.getSex());
                mMoblieLabel.setText(userInfo.getMobileNum());
                mIdentifyLabel.setText(userInfo.getCardId());

            }
            else
            {
                mUserIndexLabel.setVisibility(View.VISIBLE);
                mNameLabel.setText("");
                mSexLabel.setText("");
                mMoblieLabel.setText("");
                mIdentifyLabel.setText("");
                // Locale.CHINA fixes how %d is formatted, whatever the device locale.
                mUserIndexLabel.setText(String.format(Locale.CHINA, "成员%d", position + 1));
            }
        }


        @OnClick({R.id.root_view, R.id.delete_icon})
        public void onClickView(View view)
        {
            switch (view.getId())
            {
                case R.id.delete_icon: // 删除
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 3, EnrollAddPeoplesActivity.class.getName()));
                    break;

                case R.id.root_view:
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 4, EnrollAddPeoplesActivity.class.getName()));
                    break;

                case R.id.user_index_label:
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 2, EnrollAddPeoplesActivity.class.getName()));
                    break;
            }
        }
    }

    public void setUsers(List<EnrollUserInfo> users)
    {
        // A null argument is ignored and the previous list kept. A non-null list is stored as the
        // same object, and nothing is notified, so rows update only when the caller notifies the
        // adapter.
        if (users != null)
        {
            this.users = users;
        }
    }

    public List<EnrollUserInfo> getUsers()
    {
        return users;
    }

    @Override
    public int getItemCount()
    {
        return users.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // users.get may return null, which bindUser shows as a numbered blank slot.
        holder.bindUser(users.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_info, parent, false));
    }
}
