/*
 * Feeds a BaseAdapter-backed list with enrolled-user rows. Each row shows the name with the ID
 * number and the sex with the mobile number. getView reuses recycled rows by keeping a ViewHolder
 * in the view's tag. The holder's bind fills the texts and gives only the first row its top
 * spacing. setUsers replaces the backing list but does not refresh the list by itself.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EnrollRecordUserListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<EnrollUserInfoBean> users = new ArrayList<>();

    public EnrollUserInfoBean getUser(int position) {
        return users.get(position);
    }


    /**
     * A null argument keeps the previous list, and notifyDataSetChanged must still be called for a
     * new list to show.
     */
    public void setUsers(List<EnrollUserInfoBean> users) {
        if (users != null) {
            this.users = users;
        }
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row slot, not the user.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        ViewHolder holder;
        // With no view to recycle, the row is inflated and its new holder is stored as the tag;
        // the else branch reads that tag back for reused rows.
        if (view == null) {
            view = inflater.inflate(R.layout.item_enroll_record_user_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.bind(users.get(i), i);

        return view;
    }

    public static class ViewHolder {
        @Bind(R.id.name_card_id)
        TextView mNameCardView;
        @Bind(R.id.sex_mobile)
        TextView mSexMobileView;

        @Bind(R.id.top_space)
        Space mTopSpace;

        @Bind(R.id.top_vidider)
        View mTopDivider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(EnrollUserInfoBean userInfoBean, int position) {
            if (userInfoBean != null) {
                String cardIdStr = "";
                // 18-character ID numbers are shown with their middle part masked
                if (!TextUtils.isEmpty(userInfoBean.cardId) && userInfoBean.cardId.length() == 18) {
                    // Keeps characters 0-5 and 14-17 and masks 6-13.
                    // For example, an 18-character id keeps 6 + 4 chars around eight asterisks.
                    cardIdStr = userInfoBean.cardId.substring(0, 6) + "********" + userInfoBean.cardId.substring(14, 18);
                    // The name and ID are joined with a newline, so the text view shows them on
                    // two lines.
                    cardIdStr = userInfoBean.name + "\n" + cardIdStr;
                } else {
                    // An ID of any other length is shown without masking.
                    cardIdStr = userInfoBean.name + "\n" + userInfoBean.cardId;
                }
                mNameCardView.setText(cardIdStr);
                // The sex and mobile number likewise share one view on two lines.
                mSexMobileView.setText(userInfoBean.sex + "\n" + userInfoBean.mobileNum);
                // Only the first row keeps the top space; other rows use GONE, so the space takes
                // no height.
                mTopSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Later rows use INVISIBLE rather than GONE, which hides the divider but keeps the
                // room it takes.
                mTopDivider.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
