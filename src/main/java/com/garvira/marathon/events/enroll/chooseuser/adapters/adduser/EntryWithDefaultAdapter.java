/*
 * Renders one card for a race entry with its name, date range, listed fee, the coin discount and
 * the resulting price, plus an optional block with a participant's details. Callers supply data
 * through setEntry and setUserInfo. Neither setter refreshes the list, so a change shows only
 * after the row is bound again. Tapping the participant block posts ActionEvent action code 7 with
 * the holder's adapter position to the default EventBus.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EntryWithDefaultAdapter extends DelegateAdapter.Adapter {

    private boolean enabled = true;
    private MarathonEntryBean entry;
    /**
     * When null, the participant block is hidden. When set, getName must not return null, because
     * its length marks where the text styling changes.
     */
    private EnrollUserInfo userInfo;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        layoutHelper.setMargin(12, 20, 12, 0);
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The adapter always has exactly one row, even before setEntry. Binding with a null entry
        // leaves the inflated layout's texts as they are.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_entry_info, parent, false);
        return new ViewHolder(itemView);
    }

    public EntryWithDefaultAdapter setEntry(MarathonEntryBean entry) {
        this.entry = entry;
        return this;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // With no entry nothing is bound, not even the participant block's visibility.
        if (entry != null) {
            holder.mEntryName.setText(entry.getName());
            holder.mEntryTime.setText(entry.getMatchStartDate() + "-" + entry.getMatchEndDate());
            // The old price shows the fee as the bean returns it, without the two-decimal
            // formatting used for the other amounts.
            holder.mEntryOldPrice.setText("￥" + entry.getFee());

            // Groups thousands and always shows two decimals, rounding half up, using the default
            // locale's symbols. For example, 1234.5 becomes 1,234.50 where the grouping symbol is
            // a comma.
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            // getPaopaoPay is scaled by 0.01, so a value of 1500 shows as a 15.00 discount.
            holder.mPaoPaoCoinPay.setText("你的跑跑币可抵" + decimalFormat.format(entry.getPaopaoPay() * 0.01) + "元");
            // The current price is the fee minus the scaled coin amount. For example, fee 100 and
            // coin value 1500 gives 100 - 15 = 85.00. The result goes negative when the discount
            // exceeds the fee.
            String nowPrice = String.valueOf(decimalFormat.format(entry.getFee() - entry.getPaopaoPay() * 0.01f));
            holder.mEntryNowPrice.setText("￥" + nowPrice);

            // Visibility is set on every bind, so a recycled holder does not keep a block from an
            // earlier bind.
            holder.mUserInfoContainer.setVisibility(userInfo == null ? View.GONE : View.VISIBLE);
            if (userInfo != null) {
                // Line one holds name, sex and mobile separated by spaces, and line two holds the
                // card id. A null value from any getter prints as the text null.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s %s %s\n%s", userInfo.getName(), userInfo.getSex(), userInfo.getMobileNum(), userInfo.getCardId()));
                // The name, from index 0 to its length, gets 12dp dark grey text. The true flag
                // makes the size density-independent.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, userInfo.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, userInfo.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Everything after the name through the end of both lines gets 10dp light grey
                // text. For example, with a two-character name, indices 0 to 2 stay large and
                // index 2 onward is small.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10, true), userInfo.getName().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), userInfo.getName().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.mBottomInfoLine.setText(spannableStringBuilder);
            }
        }
    }

    public void setUserInfo(EnrollUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public EnrollUserInfo getUserInfo() {
        return userInfo;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.event_name)
        TextView mEntryName;
        @Bind(R.id.event_time)
        TextView mEntryTime;
        @Bind(R.id.event_pay)
        TextView mEntryNowPrice;
        @Bind(R.id.event_money)
        TextView mEntryOldPrice;
        @Bind(R.id.event_coin)
        TextView mPaoPaoCoinPay;
        @Bind(R.id.default_user_info_container)
        LinearLayout mUserInfoContainer;
        @Bind(R.id.info_top_line)
        TextView mTopInfoLine;
        @Bind(R.id.info_bottom_line)
        TextView mBottomInfoLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.default_user_info_container)
        public void onClickView(View view) {
            // getAdapterPosition can be -1 (NO_POSITION) if the tap lands while the row's position
            // is pending an update.
            EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 7, EnrollAddPeoplesActivity.class.getName()));
        }
    }
}
