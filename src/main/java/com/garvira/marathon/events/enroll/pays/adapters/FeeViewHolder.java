/*
 * Renders one additional-fee row: its name, its quantity, its price and a top spacer shown on one
 * position. A tap on the question icon becomes an ActionEvent posted on the default EventBus. The
 * ExpandControl given to the constructor supplies the header count that picks the spacer row.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.pays.activity.EnrollPayActivity;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FeeViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.top_space)
    Space mTopSpace;

    @Bind(R.id.fee_name)
    TextView mFeeName;

    @Bind(R.id.icon_question)
    ImageView mQuestionView;

    @Bind(R.id.fee_number)
    TextView mFeeNumberView;

    @Bind(R.id.fee_text)
    TextView mFeeValue;

    private ExpandControl listener;

    public FeeViewHolder(View itemView, ExpandControl listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * The spacer shows only when d equals listener.getHeaderCount(). With 3 header rows, d of 3
     * shows it and d of 4 hides it. Both branches set the visibility, so a recycled holder never
     * keeps an old state.
     */
    public void bindAddition(EnrollRecordEntity.AdditionsBean bean,int d){
        if (d == listener.getHeaderCount()){
            mTopSpace.setVisibility(View.VISIBLE);
        }else{
            mTopSpace.setVisibility(View.GONE);
        }
        // Locale.CHINA fixes the number format. A num of 2 shows "X2", and a price of 12.5 shows
        // "￥12.50" with exactly two decimals.
        mFeeNumberView.setText(String.format(Locale.CHINA,"X%d",bean.getNum()));
        mFeeValue.setText(String.format(Locale.CHINA,"￥%.2f",bean.getPrice()));
        mFeeName.setText(bean.getName());
    }

    @OnClick(R.id.icon_question)
    public void onClickView(){
        // The event carries the adapter position, the flag value 1<<8|1<<10, which is
        // 256+1024=1280, and the activity class name. The position is RecyclerView.NO_POSITION
        // when the holder is not currently laid out.
        ActionEvent<String> event = new ActionEvent<>(getAdapterPosition(),1<<8|1<<10, EnrollPayActivity.class.getName());
        EventBus.getDefault().post(event);
    }
}
