/*
 * Backs a RecyclerView whose row 0 is a TopActionViewHolder header with a select-all checkbox, and
 * whose later rows are UserItemViewHolder entries, one per EnrollUserInfo. mode decides which flag
 * selection uses. In mode 1 it is each user's selected field; in mode 2 it is the Boolean stored
 * under statusKey in the user's otherStatus map. toggleSelectAll and countSelected work on those
 * flags directly. onBindViewHolder shifts positions by one to make room for the header.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.chooseuser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<EnrollUserInfo> users = new ArrayList<>();

    private LayoutInflater inflater;

    private boolean allSelected = false;

    private String statusKey = "";

    // 模式
    private int mode = -1;

    public ChooseUserAdapter(List<EnrollUserInfo> users, String statusKey, int mode)
    {
        // A null list is ignored here and the empty default is kept.
        if (users != null)
        {
            this.users = users;
        }

        this.statusKey = statusKey;

        this.mode = mode;
    }

    public List<EnrollUserInfo> getUsers()
    {
        if (users == null)
        {
            users = new ArrayList<>();
        }

        return users;
    }

    /**
     * mode and statusKey are handed to each holder when it is created, so setMode and setStatusKey
     * reach only holders created afterwards.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setStatusKey(String statusKey)
    {
        this.statusKey = statusKey;
    }

    public void setUsers(List<EnrollUserInfo> users)
    {
        // Unlike the constructor, this stores null as given; getUsers and getItemCount handle a
        // null list.
        this.users = users;
    }

    /**
     * 执行全选操作
     *
     * @return 全选时是否有因信息不全而未选中的人员
     */
    public boolean toggleSelectAll()
    {
        // The flag flips on every call, so calls alternate between selecting all and clearing all.
        // Example: three users with one incomplete, in mode 1. The first call selects two and
        // returns true; the second clears those two and returns false.
        allSelected = !allSelected;

        boolean isContaindNotEnough = false;

        for (EnrollUserInfo user : users)
        {
            if (mode == 1) // 选择模式下
            {
                // Incomplete users keep their current selected value. In modes other than 1 and 2
                // no user changes, but allSelected still flips.
                if (user.isInfoEnough)
                {
                    user.selected = allSelected;
                }
                else
                {
                    // 报名信息不全不可选中
                    isContaindNotEnough = true;
                }
            }
            else if (mode == 2)
            {
                user.otherStatus.put(statusKey, allSelected);
            }
        }

        // This also rebinds the header, so its checkbox shows the new allSelected.
        notifyDataSetChanged();

        return allSelected && isContaindNotEnough;
    }

    public int countSelected()
    {
        int count = 0;

        for (EnrollUserInfo user : users)
        {
            if (mode == 1 && user.selected)
            {
                count++;
            }
            else if (mode == 2 && user.otherStatus.containsKey(statusKey) && user.otherStatus.get(statusKey))
            {
                count++;
            }
        }

        return count;
    }

    @Override
    public int getItemCount()
    {
        // One extra row holds the header, so three users give four rows; with users null only the
        // header exists.
        return users == null ? 1 : users.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (getItemViewType(position))
        {
            case 1: // 全选
                ((TopActionViewHolder) holder).bindCheckedState(allSelected);
                break;

            case 2:
                ((UserItemViewHolder) holder).bindUser(users.get(position - 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (inflater == null)
        {
            // The inflater comes from the first parent's context and is reused for all later rows.
            inflater = LayoutInflater.from(parent.getContext());
        }

        // getItemViewType returns only 1 or 2, so only those two holder types are built.
        return viewType == 1
                ? new TopActionViewHolder(inflater.inflate(R.layout.item_enroll_choose_user_top, parent, false), mode)
                : viewType == 2
                ? new UserItemViewHolder(inflater.inflate(R.layout.item_enroll_choose_user_item, parent, false), statusKey, mode)
                : null;
    }
}
