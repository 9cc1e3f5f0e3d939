/*
 * Builds a horizontally scrolling row of tabs, one TabItemWithIndicator per KVEntry, inside an
 * inflated RadioGroup, and reports the chosen tab to an OnTabOnClickDelegate. setData creates the
 * tabs with ids 1..n. The group's checked-change callback turns an id back into an index, moves
 * the underline from the old tab to the new one and scrolls the new tab to the left edge.
 * currentSelected is shared by setData, setCurrentSelected and that callback, and setData must run
 * first so that mDatas and the tabs exist.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.DensityUtils;

import entity.KVEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTitleBarLayout extends HorizontalScrollView implements CompoundButton.OnCheckedChangeListener {
    private RadioGroup contentRadioGroup;
    /**
     * Zero-based index of the underlined tab; setData keeps it unless it falls outside the new
     * list.
     */
    private int currentSelected;
    private List<KVEntry> mDatas;
    private OnTabOnClickDelegate delegate;
    public NewsTitleBarLayout(Context context) {
        this(context,null);
    }

    public NewsTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewsTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.news_titlebar_layout, this);
        contentRadioGroup = (RadioGroup) findViewById(R.id.content_layout);
        contentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setData gives each tab the id i + 1, so for n tabs the ids run 1..n and the
                // modulo by n + 1 leaves them unchanged; with 3 tabs the third has id 3, 3 % 4 =
                // 3, and its index is 3 - 1 = 2.
                checkedId = checkedId % (mDatas.size() + 1);
                Log.e("TAB","His " + checkedId + "被选中了");
                //前一个被选中控件设置为未选中
                TabItemWithIndicator item = (TabItemWithIndicator) group.getChildAt(currentSelected);
                item.setIsSelected(false);
                //将被选中的控件滚动到左侧
                smoothScrollTo(getLeftMargin(checkedId - 1), 0);
                //当前TabItemWithIndicator项被选中
                currentSelected = checkedId - 1;
                TabItemWithIndicator cuItem = (TabItemWithIndicator) group.getChildAt(currentSelected);
                cuItem.setIsSelected(true);

                if (delegate != null) {
                    delegate.onCickItem(currentSelected,mDatas.get(currentSelected));
                }
            }
        });
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    /**
     * Selects a tab by index from code without touching the RadioGroup's checked state; the index
     * must lie within the tabs made by setData.
     */
    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
        //当前TabItemWithIndicator项被选中
        TabItemWithIndicator item = (TabItemWithIndicator) contentRadioGroup.getChildAt(currentSelected);
        item.setIsSelected(true);
        //将被选中的控件滚动到左侧
        smoothScrollTo(getLeftMargin(currentSelected), 0);
        for (int i = 0; i < contentRadioGroup.getChildCount(); i++) {
            if(currentSelected != i) {
                TabItemWithIndicator itemIndi = (TabItemWithIndicator) contentRadioGroup.getChildAt(i);
                itemIndi.setIsSelected(false);
            }
        }

        if (delegate != null) {
            delegate.onCickItem(currentSelected,mDatas.get(currentSelected));
        }
    }

    /**
     * Replaces all tabs with one per entry and returns a map from each key to 0; null or empty
     * input removes the tabs and returns null, leaving mDatas as it was.
     */
    public Map<String, Integer> setData(List<KVEntry> datas) {
        Map<String, Integer> pageMaps = new HashMap<>();
        contentRadioGroup.removeAllViews();
        if (datas == null || datas.size() == 0) {
            pageMaps = null;
            return pageMaps;
        }
        mDatas = datas;
        if (currentSelected >= mDatas.size()) {
            currentSelected = 0;
        }
        //创建item，
        //设置长宽
        int pixel = DensityUtils.dip2px(getContext(), 44);
        int margin = DensityUtils.dip2px(getContext(), 10);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, pixel);
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < mDatas.size(); i++) {
            TabItemWithIndicator item = new TabItemWithIndicator(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(mDatas.get(i).getValue());
            //与当前选中位置相同时，设置item为选中状态
            boolean isSelected = i == currentSelected;
            item.setIsSelected(isSelected);
            //给每个RadioButton设置不同的id，选中回调中由id推算位置
            item.setId(i + 1);
            pageMaps.put(mDatas.get(i).getKey(), 0);//选择其那一页的映射， 默认是0
            contentRadioGroup.addView(item, params);
            item.setOnCheckedChangeListener(this);
            item.setClickable(true);
        }
        //通知当前选中的item被选中
        if (delegate != null) {
            // The delegate is told about the tab shown as selected, which may not be the first.
            delegate.onCickItem(currentSelected,mDatas.get(currentSelected));
        }

        return pageMaps;
    }

    /**
     * Returns the scroll x that puts a tab at the left edge: the widths of all earlier tabs plus
     * 20dp for each of them. For index 2 with widths of 80 and 100 px and 20dp = 40 px, that is 2
     * * 40 + 180 = 260. Widths read as 0 until the tabs have been laid out.
     */
    private int getLeftMargin(int currentSelected) {
        int left;
        if (currentSelected == 0)
            left = 0;
        else {
            int pixel = DensityUtils.dip2px(getContext(), 20);
            left = pixel * currentSelected;
            int width = 0;
            for (int i = 0; i < currentSelected; i++) {
                if (contentRadioGroup.getChildAt(i) == null) {
                    continue;
                }
                width += contentRadioGroup.getChildAt(i).getWidth();
            }
            left += width;
        }
        return left;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public interface OnTabOnClickDelegate {
        void onCickItem(int index,KVEntry kv);
    }

    public void setDelegate(OnTabOnClickDelegate delegate) {
        this.delegate = delegate;
    }
}
