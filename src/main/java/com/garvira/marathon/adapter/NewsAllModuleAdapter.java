/*
 * Lists news categories as centred, fixed-height text labels built in code, one per KVEntry, each
 * showing the entry's value. currentItem marks one label as selected: it is drawn white and
 * activated, while all others are black and not activated. Tapping a label reports its position
 * and entry to the optional OnModuleSelectedListener. The caller decides whether to move the
 * selection with setCurrentItem, which redraws the list.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;

import com.garvira.marathon.common.entities.KVEntry;

import java.util.List;

/**
 * Description:资讯所有分类
 */
public class NewsAllModuleAdapter extends BaseAdapter {

    private Context mContext;
    private List<KVEntry> datas;

    private OnModuleSelectedListener onModuleSelectedListener;

    /**
     * Starts at 0, so the first label is highlighted until setCurrentItem is called. A value
     * outside 0 to count-1 highlights none.
     */
    private int currentItem;

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    public NewsAllModuleAdapter(Context mContext, List<KVEntry> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Replaces the list and redraws; a null list shows nothing, because getCount treats it as
     * empty.
     */
    public void setDatas(List<KVEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public KVEntry getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHodler hodler = null;

        if (view == null) {

            // Sizes are given in dp and converted to pixels for the current screen: each label is
            // 30 dp tall with 2 dp of top and bottom padding.
            int itemTopBottomPadding = DensityUtils.dip2px(mContext, 2);
            int itemHeight           = DensityUtils.dip2px(mContext, 30);

            view = new TextView(mContext);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ((TextView) view).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams
                    .MATCH_PARENT, itemHeight));
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setPadding(0, itemTopBottomPadding, 0, itemTopBottomPadding);
            ((TextView) view).setBackgroundResource(R.drawable.selector_label_bg);
            ((TextView) view).setClickable(true);

            hodler = new ViewHodler(((TextView) view));
            view.setTag(hodler);

        } else {
            hodler = (ViewHodler) view.getTag();
        }

        final String content = datas.get(i).getValue();
        hodler.textView.setText(content);
        // The listener is recreated on every bind so it captures the current i. A reused label
        // would otherwise report the row it showed before.
        hodler.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onModuleSelectedListener != null) {
                    onModuleSelectedListener.onSelected(i, datas.get(i));
                }

            }
        });

        // Each branch sets both the colour and the activated state, so a recycled label never
        // keeps the selection look of its previous row.
        if (i == currentItem) {
            hodler.textView.setTextColor(mContext.getResources().getColor(R.color.white));
            hodler.textView.setActivated(true);
        } else {
            hodler.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            hodler.textView.setActivated(false);
        }
        return view;
    }

    public void setOnModuleSelectedListener(OnModuleSelectedListener onModuleSelectedListener) {
        this.onModuleSelectedListener = onModuleSelectedListener;
    }

    static class ViewHodler {
        TextView textView;

        public ViewHodler(TextView textView) {
            this.textView = textView;
        }
    }

    public interface OnModuleSelectedListener {
        void onSelected(int position, KVEntry module);
    }
}
