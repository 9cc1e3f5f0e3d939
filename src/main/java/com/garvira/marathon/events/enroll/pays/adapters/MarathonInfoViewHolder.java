/*
 * Fills the event header row from one EnrollRecordEntity: event name, formatted start time, entry
 * name, and an entry-fee line whose label and amount use different text sizes.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;

import java.util.Locale;

public class MarathonInfoViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.entry_name)
    TextView mEntryName;

    @Bind(R.id.event_name)
    TextView mEventName;

    @Bind(R.id.enroll_price)
    TextView mPriceView;

    @Bind(R.id.entry_time)
    TextView mEntryTimeView;

    public MarathonInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindEnrollRecord(EnrollRecordEntity record) {
        // A null record changes nothing. A null entry leaves the entry name and price untouched,
        // so a recycled holder keeps the text it showed before in those views.
        if (record != null) {
            mEventName.setText(record.getEventName());
            // The start date is formatted through DateUtils.formatMillis with the pattern
            // yyyy-MM-dd HH:mm.
            mEntryTimeView.setText(DateUtils.formatMillis(record.getMatchStartDate(), "yyyy-MM-dd HH:mm"));
            if (record.getEntry() != null) {
                EnrollRecordEntity.EntryBean entryBean = record.getEntry();
                mEntryName.setText(entryBean.getName());
                final String fee = String.format(Locale.CHINA, "￥%.2f", entryBean.getFee());
                // With a fee of 88.5 the text becomes "报名费:￥88.50". The four-character label gets
                // an 18dp span and the amount a 14dp span, because the true flag of
                // AbsoluteSizeSpan means the size is in dip.
                String h = "报名费:" + fee;
                SpannableStringBuilder builder = new SpannableStringBuilder(h);
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(18, true);
                builder.setSpan(span1, 0, "报名费:".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(14, true);
                // This span runs from the label's length to builder.length(), so the two spans
                // meet without overlapping. The same literal appears in both setSpan calls and the
                // string, and all three must stay identical.
                builder.setSpan(span2, "报名费:".length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mPriceView.setText(builder);
            }
        }
    }
}
