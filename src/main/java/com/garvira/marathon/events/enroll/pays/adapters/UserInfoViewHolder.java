/*
 * Renders one enrolled user's card: name, sex, mobile and an identity number masked when it is 18
 * characters long. The row's background, dot line and "more" control depend on its 1-based count
 * and on the shared ExpandControl's user count and expanded flag. Tapping the control toggles that
 * flag through the listener.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;

public class UserInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.user_name)
    TextView mUserNameView;

    @Bind(R.id.sex_label)
    TextView mSexLabel;

    @Bind(R.id.container)
    RelativeLayout mContainerLayout;

    @Bind(R.id.id_identify_label)
    TextView mIdentifyLabel;

    @Bind(R.id.mobile_label)
    TextView mMobileLabel;

    @Bind(R.id.btm_dot_line)
    View mDotLine;

    @Bind(R.id.view_more_menu)
    LinearLayout mMoreMenuContainer;

    @Bind(R.id.text_check_more)
    TextView mViewMoreTextView;

    @Bind(R.id.image_check_more)
    ImageView mCheckMoreIcon;

    /**
     * This shared state is read on every bind and is the only target of onClick.
     */
    private ExpandControl listener;

    public UserInfoViewHolder(View itemView, ExpandControl listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * count is the 1-based position of the user. Count 1 is treated as the first user, and a count
     * equal to getUserCount() as the last.
     */
    public void bindUser(EnrollRecordEntity.UserBean userBean, int count){
        mUserNameView.setText("Index："+count);
        Log.e("onBind",count+":"+getAdapterPosition());
        // The branch order matters. The two menu branches need more than 2 users, so 2 users fall
        // through to the later cases. With 4 users collapsed, row 2 gets the "查看更多" control and
        // the end background.
        if (listener.getUserCount() > 2 && !listener.isExpanded() && count == 2){//index == 2
            mMoreMenuContainer.setVisibility(View.VISIBLE);
            mViewMoreTextView.setText("查看更多");
            mCheckMoreIcon.setActivated(false);
            mDotLine.setVisibility(View.GONE);
            mMoreMenuContainer.setOnClickListener(this);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        }else if (listener.getUserCount() > 2 && listener.isExpanded() && count == listener.getUserCount()){//最后一个
            mMoreMenuContainer.setVisibility(View.VISIBLE);
            mViewMoreTextView.setText("收起");
            mCheckMoreIcon.setActivated(true);
            mDotLine.setVisibility(View.GONE);
            mMoreMenuContainer.setOnClickListener(this);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        }
        else if (count == 1) {
            mMoreMenuContainer.setVisibility(View.GONE);
            if (listener.getUserCount() == 1) {
                mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_only_user);
                mDotLine.setVisibility(View.GONE);
            } else {
                mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_first);
                mDotLine.setVisibility(View.VISIBLE);
            }
        } else if (listener.getUserCount() == 2 && count ==2) {
            mMoreMenuContainer.setVisibility(View.GONE);
            mDotLine.setVisibility(View.GONE);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        } else {
            mMoreMenuContainer.setVisibility(View.GONE);
            mDotLine.setVisibility(View.VISIBLE);
            mContainerLayout.setBackgroundResource(R.drawable.white);
        }
        mMobileLabel.setText(userBean.getMobileNum());
        mUserNameView.setText(userBean.getName());
        mSexLabel.setText(userBean.getSex());
        // An 18-character id keeps its first six characters and the characters at indexes 13 to
        // 17, with eight asterisks between them. Any other value, including an empty one, is shown
        // unchanged.
        if (!TextUtils.isEmpty(userBean.getCardId()) && userBean.getCardId().length() == 18) {
            mIdentifyLabel.setText(userBean.getCardId().substring(0, 6) + "********" + userBean.getCardId().substring(13, 18));
        } else {
            mIdentifyLabel.setText(userBean.getCardId());
        }
    }

    @Override
    public void onClick(View v) {
        // The null check means a holder built without a listener ignores taps on the control.
        if (listener != null){
            listener.toggleExpanded();
        }
    }
}
