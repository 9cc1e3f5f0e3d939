/*
 * Feeds a RecyclerView with one header row for the coin balance, followed by one row per coin
 * record. Position 0 always maps to the header type and every later position maps to a record at
 * index position minus 1. The activity fills the adapter by mutating the list returned from
 * getRecords and by calling setSumCoin, then calls notifyDataSetChanged itself. Each holder binds
 * its views on construction and formats its bean when bound.
 */
package com.garvira.marathon.mine.coins.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.mine.coins.entities.PaoCoinRecordBean;
import com.garvira.marathon.mine.coins.entities.PaoSumCoinBean;

import java.util.ArrayList;
import java.util.List;

public class PaoCoinsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids route both onCreateViewHolder and onBindViewHolder to the header or the
     * record holder.
     */
    private static final int HEADER_ITEM = 1;
    private static final int CONTENT_ITEM = 2;

    /**
     * The activity adds to and clears this same list through getRecords, so changes show only
     * after it calls a notify method.
     */
    private List<PaoCoinRecordBean> records = new ArrayList<>();
    private LayoutInflater inflater;
    private PaoSumCoinBean sumCoin;

    public List<PaoCoinRecordBean> getRecords() {
        return records;
    }

    public PaoCoinsListAdapter() {
    }


    public void setSumCoin(PaoSumCoinBean sumCoin) {
        this.sumCoin = sumCoin;
    }

    public PaoSumCoinBean getSumCoin() {
        return sumCoin;
    }

    @Override
    public int getItemCount() {
        // One extra slot is always counted for the header, so five records give six items and an
        // empty list still shows the header.
        return records == null ? 1 : records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        }
        return CONTENT_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER_ITEM:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bindSumCoin(sumCoin);
                break;
            case CONTENT_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The record index is shifted by one because the header occupies position 0;
                // position 3 shows records.get(2).
                itemViewHolder.bindRecord(records.get(position - 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case HEADER_ITEM:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.pao_coins_list_header_item, parent, false));
                break;
            case CONTENT_ITEM:
                viewHolder = new ItemViewHolder(inflater.inflate(R.layout.list_my_paopao_coin_item, parent, false));
                break;
        }

        return viewHolder;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.data_text_view)
        TextView dataTextView;

        @Bind(R.id.tips_text_view)
        TextView tipsTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null bean leaves whatever text the view already shows, which matters when a recycled
         * header is bound before any balance has arrived.
         */
        public void bindSumCoin(PaoSumCoinBean bean) {
            if (bean != null) {

                // For a totalPay of 120 the text is the five-character label, then "120", then one
                // trailing character, nine characters in all.
                String text = "可用跑跑币" + bean.totalPay + "个";

                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // The spans use dp sizes. In the 120 example, characters 0–5 are 10dp, characters
                // 5–8 (the number) are 12dp and red, and the last character, 8–9, is 10dp again.
                ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, "可用跑跑币".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssb.setSpan(new AbsoluteSizeSpan(12, true), "可用跑跑币".length(), ssb.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(10, true), ssb.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(0xffff0000), "可用跑跑币".length(), ssb.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                dataTextView.setText(ssb);
            }
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_name)
        TextView mListNameView;
        @Bind(R.id.list_num)
        TextView mPaoCoinNum;
        @Bind(R.id.list_date)
        TextView mDateView;
        @Bind(R.id.list_payFalg)
        TextView payFlagView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindRecord(PaoCoinRecordBean item) {

            if (item != null) {

                mListNameView.setText(item.name);
                mPaoCoinNum.setText(String.valueOf(item.num));
                mDateView.setText(item.date);
                // A pay flag of 0 shows "+", and any other value shows "-".
                payFlagView.setText(item.payFlag == 0 ? "+" : "-");

            }
        }
    }
}
