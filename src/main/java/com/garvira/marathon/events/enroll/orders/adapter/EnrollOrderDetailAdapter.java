/*
 * Feeds an AdapterView with one order's detail: row 0 is a header with the order number, payment
 * info and a three-line fee summary, and each later row shows one fee entry. setOrderData stores
 * the detail and the fee list. getCount and getItemViewType map positions onto that data with a
 * header offset of one. getView inflates a row or reuses a recycled one and hands the data to the
 * matching holder. The holders bind their views through ButterKnife and format amounts with two
 * decimals in the China locale.
 */
package com.garvira.marathon.events.enroll.orders.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.orders.entities.EnrollOrderResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情列表adapter
 *
 */

public class EnrollOrderDetailAdapter extends BaseAdapter {
    /**
     * Fee entries in display order, where row i+1 shows entry i. The list starts empty, so an
     * adapter with no data still reports the header row.
     */
    private List<EnrollOrderResponse.EnrollOrderFee> fees = new ArrayList<>();
    /**
     * Order detail shown in the header; it stays null until setOrderData is given a detail.
     */
    private EnrollOrderResponse.EnrollOrderDetail orderDetail;
    /**
     * Created lazily in getView from the parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    /**
     * Maps a list position to a fee by removing the header offset, so position 3 returns
     * fees.get(2). It is only meaningful for positions 1 and above.
     */
    public EnrollOrderResponse.EnrollOrderFee getFee(int position) {
        return fees.get(position - 1);
    }

    /**
     * Returns an empty string rather than null when no detail has been set.
     */
    public String getOrderNo() {
        return orderDetail != null ? orderDetail.orderNo : "";
    }

    /**
     * Replaces the data behind the list. A null fee list keeps the previous list, while detail is
     * always replaced, even by null. Nothing here refreshes the widget, so the caller has to
     * notify it of the change.
     */
    public void setOrderData(EnrollOrderResponse.EnrollOrderDetail detail, List<EnrollOrderResponse
            .EnrollOrderFee> fees) {
        if (fees != null) this.fees = fees;
        this.orderDetail = detail;
    }

    @Override
    public int getCount() {
        // One header row plus one row per fee: three fees give a count of 4, and an empty list
        // gives 1.
        return fees == null ? 1 : fees.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getFee(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types: 0 is the header, 1 is a fee row. getViewTypeCount returns 2, so a
        // recycled view is only handed to a row of the same type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The inflater comes from the first parent seen and is cached for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        switch (type) {
            case 0: {
                HeaderViewHolder headerViewHolder;
                // A new header view stores its holder as the tag, so a recycled header view hands
                // back its bound views without another lookup.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_enroll_order_detail_header_type,
                            parent,
                            false);
                    headerViewHolder = new HeaderViewHolder(convertView);
                    convertView.setTag(headerViewHolder);
                } else {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                }
                // Rebinds on every call, because a recycled view still shows whatever it displayed
                // before.
                headerViewHolder.bindDetail(orderDetail);
            }
            break;
            case 1: {
                ItemViewHolder itemViewHolder;
                // The fee is fetched before the view is prepared; position 1 reads the first fee.
                EnrollOrderResponse.EnrollOrderFee fee = getFee(position);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_enroll_order_detail_item_type,
                            parent,
                            false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                itemViewHolder.bindFee(fee);
            }
            break;
        }
        return convertView;
    }

    /**
     * Holds the four views of a fee row; ButterKnife fills the fields from the row's layout in the
     * constructor.
     */
    public static class ItemViewHolder {
        @Bind(R.id.label)
        TextView mLabelView;
        @Bind(R.id.price_num)
        TextView mPriceNumView;
        @Bind(R.id.fee_value)
        TextView mFeeValue;
        @Bind(R.id.right_arrow)
        ImageView mRightArrow;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A null fee, or a type outside 0 to 2, leaves the views untouched, so a recycled row
         * keeps the previous row's content.
         */
        public void bindFee(EnrollOrderResponse.EnrollOrderFee fee) {
            /**
             * 费用明细分三类：
             * 1、报名总费用
             * 2、跑跑附加服务信息
             * 3、跑跑币抵扣的费用
             */
            if (fee != null) {
                mLabelView.setText(fee.name);
                // Types 0 and 1 render the same way: unit price times count, then the product. For
                // example, price 50 with num 2 shows ￥50.00x2 and ￥100.00, with the arrow visible.
                // Type 2 shows the count alone and the price as a negative amount in red with the
                // arrow hidden, so 5.5 with num 550 shows 550 and ￥-5.50.
                switch (fee.type) {
                    case 0:
                        mPriceNumView.setText(String.format(Locale.CHINA, "￥%.2fx%d", fee.price,
                                fee.num));
                        // The row total is computed here as num times price; it is not read from
                        // the response.
                        mFeeValue.setText(String.format(Locale.CHINA, "￥%.2f", fee.num * fee.price));
                        mFeeValue.setTextColor(Color.parseColor("#333333"));
                        mRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mPriceNumView.setText(String.format(Locale.CHINA, "￥%.2fx%d", fee.price,
                                fee.num));
                        mFeeValue.setText(String.format(Locale.CHINA, "￥%.2f", fee.num * fee.price));
                        mFeeValue.setTextColor(Color.parseColor("#333333"));
                        mRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mPriceNumView.setText(String.format(Locale.CHINA, "%d", fee.num));
                        // The minus sign is part of the format, and the model stores the absolute
                        // discount so the sign appears once.
                        mFeeValue.setText(String.format(Locale.CHINA, "￥-%.2f", fee.price));
                        mFeeValue.setTextColor(Color.parseColor("#df2f31"));
                        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                        mRightArrow.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Holds the four views of the header row; ButterKnife fills them in the constructor.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.order_num)
        TextView mOrderNumView;
        @Bind(R.id.pay_status)
        TextView mPayStatusView;
        @Bind(R.id.pay_infos)
        TextView mPayInfos;
        @Bind(R.id.right_value)
        TextView orderFeeValue;


        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindDetail(EnrollOrderResponse.EnrollOrderDetail detail) {
            // A null detail leaves the header views as they were.
            if (detail != null) {
                mOrderNumView.setText(detail.orderNo);
                // The status text is a fixed label; payStatus is not read here.
                mPayStatusView.setText("已支付");
                //付款人|手机号|支付方式
                String personStr = detail.payPerson + "\n";
                String mobileStr = detail.mobilel + "\n";
                String payType = detail.payType;

                String[] globalInfos = new String[]{"付款人:", "手机号:", "支付方式:"};

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Lengths of the six pieces in the order they are appended: label, payer, label,
                // mobile, label, pay type.
                int[] length = new int[]{globalInfos[0].length(), personStr.length(),
                        globalInfos[1].length(),
                        mobileStr.length(), globalInfos[2].length(), payType.length()
                };

                // Running offsets: position[i] is where piece i starts, and position[6] is the
                // total length. With a two-character payer, an 11-digit mobile and a two-character
                // pay type, the lengths 4,3,4,12,5,2 give offsets 0,4,7,11,23,28,30.
                int[] position = new int[7];
                for (int i = 0; i < position.length; i++) {
                    if (i == 0) {
                        position[0] = 0;
                    } else {
                        position[i] = position[i - 1] + length[i - 1];
                    }
                }

                // The concatenation must follow the same order as the length array, or the spans
                // below would color the wrong ranges.
                builder.append(globalInfos[0] + personStr + globalInfos[1] + mobileStr +
                        globalInfos[2] + payType);
                // Labels get the grey span and values get the dark span, each covering exactly its
                // piece between consecutive offsets.
                builder.setSpan(new
                                ForegroundColorSpan(Color.parseColor("#ff9f9f9f")),
                        position[0],
                        position[1],
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),
                        position[1],
                        position[2],
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9f9f9f")),
                        position[2],
                        position[3],
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),
                        position[3],
                        position[4],
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9f9f9f")),
                        position[4],
                        position[5],
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),
                        position[5],
                        position[6],
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                mPayInfos.setText(builder);

                // 原价 / 抵扣 / 实付 三行
                SpannableStringBuilder builderOrderFee = new SpannableStringBuilder();
                // Each fee line is formatted first so that its length gives the span boundaries.
                // For example, 100, 5.5 and 94.5 give ￥100.00\n (8 chars), ￥-5.50\n (7) and ￥94.50
                // (6), so the red discount span covers 8 to 15.
                String originalFee = String.format(Locale.CHINA, "￥%.2f\n", detail.originalFee);
                String discountFee = String.format(Locale.CHINA, "￥-%.2f\n", detail.discountFee);
                String actualPayFee = String.format(Locale.CHINA, "￥%.2f", detail.payFee);
                builderOrderFee.append(originalFee + discountFee + actualPayFee);
                builderOrderFee.setSpan(new
                                ForegroundColorSpan(Color.parseColor("#ff333333")),
                        0,
                        originalFee.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderOrderFee.setSpan(new
                                ForegroundColorSpan(Color.parseColor("#df2f31")),
                        originalFee.length(),
                        originalFee.length() + discountFee.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The last span runs to the builder's length, so it covers the paid amount
                // whatever its width.
                builderOrderFee.setSpan(new
                                ForegroundColorSpan(Color.parseColor("#ff333333")),
                        originalFee.length() + discountFee.length(),
                        builderOrderFee.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                orderFeeValue.setText(builderOrderFee);
            }
        }
    }
}
