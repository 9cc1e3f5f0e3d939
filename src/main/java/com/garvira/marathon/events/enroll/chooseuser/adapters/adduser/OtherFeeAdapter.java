/*
 * Lists the optional extra fees of an enrollment, one row per AdditionalListBean, showing a
 * checked state, the fee name and a fee-times-people text. The list is held by reference, and
 * neither the constructor nor setFeeItems notifies the adapter. Each tap posts an ActionEvent to
 * the default EventBus with the holder's adapter position and a code chosen by the tapped view: 5
 * for the row, 6 for the check box and 8 for the tips icon.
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
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryEnrollDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OtherFeeAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts as an empty list, so a null constructor argument leaves zero rows. setFeeItems
     * assigns its argument without a check.
     */
    private List<EntryEnrollDetailBean.AdditionalListBean> feeItems = new ArrayList<>();

    public OtherFeeAdapter(List<EntryEnrollDetailBean.AdditionalListBean> feeItems) {
        if (feeItems != null) {
            this.feeItems = feeItems;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        layoutHelper.setDividerHeight(15);
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OtherFeeAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OtherFeeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_other_fee, parent, false));
    }

    public void bindViewHolder(OtherFeeAdapter.ViewHolder holder, int position) {
        // The position is local to this adapter, so it indexes feeItems directly. A null entry
        // leaves the recycled row showing whatever it last held.
        EntryEnrollDetailBean.AdditionalListBean feeItem = feeItems.get(position);
        if (feeItem != null) {
            // The check state is set on every bind because holders are reused for other fee items.
            holder.mCheckView.setActivated(feeItem.isSelected);
            holder.mFeeName.setText(feeItem.name);
            // fee is printed as-is, and %d needs selectNum to be an integer type. For example, fee
            // 50 and selectNum 2 gives 50元x2人.
            holder.mFeeValue.setText(String.format(Locale.CHINA, "%s元x%d人", feeItem.fee, feeItem.selectNum));
        }
    }

    public void setFeeItems(List<EntryEnrollDetailBean.AdditionalListBean> feeItems) {
        this.feeItems = feeItems;
    }

    /**
     * Returns the same list the adapter reads, so changes to it change the rows after the next
     * bind.
     */
    public List<EntryEnrollDetailBean.AdditionalListBean> getFeeItems() {
        return feeItems;
    }

    @Override
    public int getItemCount() {
        return feeItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.check_box)
        ImageView mCheckView;
        @Bind(R.id.fee_name)
        TextView mFeeName;
        @Bind(R.id.tips)
        ImageView mTipsView;
        @Bind(R.id.fee_value)
        TextView mFeeValue;
        @Bind(R.id.bottom_divider)
        View mDividerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves three ids. The switch on getId picks the action code, and any other
         * id posts nothing.
         */
        @OnClick({R.id.root_view, R.id.check_box, R.id.tips})
        public void onClickView(View view) {
            switch (view.getId()) {
                case R.id.root_view:
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 5, EnrollAddPeoplesActivity.class.getName()));
                    break;
                case R.id.check_box:
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 6, EnrollAddPeoplesActivity.class.getName()));
                    break;
                case R.id.tips:
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 8, EnrollAddPeoplesActivity.class.getName()));
                    break;
            }
        }
    }
}
