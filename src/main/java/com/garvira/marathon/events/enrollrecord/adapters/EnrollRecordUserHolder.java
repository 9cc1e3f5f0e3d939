/*
 * Shows one enrolled user in a list of users: name, sex, a masked ID number, mobile number, review
 * status and payment status. It also applies row decoration that depends on the row's position and
 * on whether the list is expanded. The Expandable callback given at construction supplies the
 * total count and the more-users and expanded flags, and it is told to toggle when the more/less
 * menu is tapped. Taps on the row body instead post an ActionEvent on the default EventBus with
 * type 2 and the list activity's class name.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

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
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EnrollRecordUserHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @Bind(R.id.container)
    RelativeLayout mContainerLayout;

    @Bind(R.id.user_name)
    TextView mUserNameView;

    @Bind(R.id.sex_label)
    TextView mSexLabel;

    @Bind(R.id.id_identify_label)
    TextView mIdentifyLabel;

    @Bind(R.id.mobile_label)
    TextView mMobileLabel;

    @Bind(R.id.pay_status)
    TextView mPayStatus;

    @Bind(R.id.record_status)
    TextView mRecordStatus;

    @Bind(R.id.btm_dot_line)
    View mDotLine;

    @Bind(R.id.view_more_menu)
    LinearLayout mMoreMenuContainer;

    @Bind(R.id.text_check_more)
    TextView mViewMoreTextView;

    @Bind(R.id.image_check_more)
    ImageView mCheckMoreIcon;

    @Bind(R.id.root_view)
    LinearLayout mRootView;

    @Bind(R.id.long_dot_line)
    LinearLayout mLongDotLine;

    /**
     * Source of the expand state. bindUserInfo calls it unconditionally, so it must be non-null
     * before any bind; onClick checks it for null.
     */
    private Expandable callback;

    public EnrollRecordUserHolder(View itemView, Expandable callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
    }

    /**
     * 审核状态
     * 0. 审核通过
     * 1. 待审核
     * 2. 审核通过
     * 3. 审核失败
     * 4. 待抽签
     * 5. 已中签
     * 6. 未中签
     */
    public String getCheckStatusText(int state) {
        // Unmatched codes keep the placeholder dashes, and codes 0 and 2 return the same text.
        String text = "－－－";
        switch (state) {
            case 0:
                text = "审核已通过";
                break;
            case 1:
                text = "待审核";
                break;
            case 2:
                text = "审核已通过";
                break;
            case 3:
                text = "审核失败";
                break;
            case 4:
                text = "待抽签";
                break;
            case 5:
                text = "已中签";
                break;
            case 6:
                text = "未中签";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * 支付状态：
     * 0. 未支付
     * 1. 已失效
     * 2. 已支付
     * 10. 已退款
     */
    public String getPayStatusText(int state) {
        // Codes other than 0, 1, 2 and 10, for example 3 or 9, keep the placeholder dashes.
        String text = "－－－";
        switch (state) {
            case 0:
                text = "未支付";
                break;
            case 1:
                text = "已失效";
                break;
            case 2:
                text = "已支付";
                break;
            case 10:
                text = "已退款";
                break;
            default:
                break;
        }
        return text;
    }

    public void bindUserInfo(EnrollUserInfoBean user, int position) {
        Log.e("onBind", position + ":" + getAdapterPosition());
        //最后一个Record显示“查看更多”
        if (callback.hasMoreUsers() == true && callback.isExpanded() == false
                && position == 1) {
            // While collapsed with more users to show, position 1 is treated as the last visible
            // row. It gets the expand menu labelled with the view-more text and the closing
            // background.
            mMoreMenuContainer.setVisibility(View.VISIBLE);
            mViewMoreTextView.setText("查看更多");
            // The icon is deactivated here and activated in the expanded branch, so a state-based
            // drawable can tell the two menu modes apart.
            mCheckMoreIcon.setActivated(false);
            mDotLine.setVisibility(View.VISIBLE);
            // The menu gets its click listener only in the two branches where it is visible.
            mMoreMenuContainer.setOnClickListener(this);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        } else if (callback.hasMoreUsers() == true && callback.isExpanded() == true
                && position == callback.getTotalCount() - 1) {
            // When expanded, the footer moves to the true last row, totalCount - 1; with a total
            // of 5 that is position 4. Both footer branches are tested before position 0, so this
            // order decides which row carries the menu.
            mMoreMenuContainer.setVisibility(View.VISIBLE);
            mViewMoreTextView.setText("收起");
            mCheckMoreIcon.setActivated(true);
            mDotLine.setVisibility(View.VISIBLE);
            mMoreMenuContainer.setOnClickListener(this);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        } else if (position == 0) {
            mMoreMenuContainer.setVisibility(View.GONE);
            //第一个也是唯一一个
            if (callback.getTotalCount() == 1) {
                mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_only_user);
                mDotLine.setVisibility(View.VISIBLE);
            }// 多个先取第一个
            else {
                mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_first);
                mDotLine.setVisibility(View.VISIBLE);
            }
        } else if (callback.getTotalCount() == 2 && position == 1) {
            mMoreMenuContainer.setVisibility(View.GONE);
            mDotLine.setVisibility(View.VISIBLE);
            mContainerLayout.setBackgroundResource(R.drawable.bg_enroll_pay_user_end);
        } else {
            mMoreMenuContainer.setVisibility(View.GONE);
            mDotLine.setVisibility(View.VISIBLE);
            mContainerLayout.setBackgroundResource(R.drawable.white);
        }

        // For a null user the text views keep a recycled row's old values. Only the decoration
        // above and the lines below are updated.
        if (user != null) {
            mUserNameView.setText(user.name);
            mSexLabel.setText(user.sex);
            // Only 18-character IDs are masked: the first 6 and last 4 characters stay, and
            // positions 6 to 13 become 8 asterisks, so 123456789012345678 shows as
            // 123456********5678. Any other length is shown as it is.
            if (!TextUtils.isEmpty(user.cardId) && user.cardId.length() == 18) {
                mIdentifyLabel.setText(String.format(Locale.CHINA, "%s********%s",
                        user.cardId.substring(0, 6), user.cardId.substring(14, 18)));
            } else {
                mIdentifyLabel.setText(user.cardId);
            }
            mMobileLabel.setText(user.mobileNum);
            mRecordStatus.setText(getCheckStatusText(user.check));
            mPayStatus.setText(getPayStatusText(user.orderStatus));
            // orderStatus 2 activates the pay label so a state-based style can mark paid rows.
            // Every other code deactivates it.
            mPayStatus.setActivated(user.orderStatus == 2 ? true : false);
        }

        // The long dotted line sits above a row, so the first row hides it and all later rows show
        // it.
        mLongDotLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The listener is set again on each bind. onClick tells the row body from the menu by the
        // clicked view's id.
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The adapter position is read at click time. Type 2 marks a user-row click, as
            // opposed to type 1 from the entry cell.
            case R.id.root_view:
                //BUS发送点击Click事件
                EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 2,
                        EnrollRecordListActivity.class.getName()));
                break;
            // Toggling only flips the callback's state. This holder does not rebind itself, so any
            // redraw with the new footer placement comes from outside it.
            case R.id.view_more_menu:
                if (callback != null) {
                    callback.toggleExpanded();
                }
                break;
            default:
                break;
        }
    }

}
