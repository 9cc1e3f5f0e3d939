/*
 * Shows a horizontally scrolling row of tabs built from key-value entries. Each entry becomes a
 * TabItemWithIndicator inside an inflated RadioGroup, with a view id one greater than its index.
 * Checking a tab in the group, or calling setCurrentSelected, moves the selected indicator and
 * scrolls the tab into view. It then reports the position and entry to TabSelectListener.
 * setEntries must run before any tab is checked, because the check handler reads entries.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.KVEntry;
import com.garvira.marathon.common.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTitleBarLayout extends HorizontalScrollView implements CompoundButton.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private List<KVEntry> entries;
    /**
     * Zero-based child position of the selected tab; tab ids are this value plus one, and it
     * survives setEntries unless the new list is too short.
     */
    private int selectedIndex;
    private TabSelectListener tabListener;

    public NewsTitleBarLayout(Context context) {
        this(context, null);
    }

    public NewsTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.news_titlebar_layout, this);
        radioGroup = (RadioGroup) findViewById(R.id.content_layout);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids run from 1 to size, which the modulo leaves unchanged; for example, with 3
                // entries id 2 stays 2 and selects index 1.
                checkedId = checkedId % (entries.size() + 1);
                Log.e("TAB", "His " + checkedId + "被选中了");
                ((TabItemWithIndicator) group.getChildAt(selectedIndex)).setIsSelected(false);
                NewsTitleBarLayout.this.smoothScrollTo(
                        NewsTitleBarLayout.this.getTabOffset(checkedId - 1), 0);
                selectedIndex = checkedId - 1;
                ((TabItemWithIndicator) group.getChildAt(selectedIndex)).setIsSelected(true);
                if (tabListener != null) {
                    tabListener.onCickItem(selectedIndex, entries.get(selectedIndex));
                }
            }
        });
    }

    /**
     * Offset is the sum of the widths of the tabs before position, plus 20dp for each one,
     * matching the 10dp left and right margins. Example: widths 80 and 100 px and 20dp = 40 px
     * gives 180 + 80 = 260 for position 2. Tabs not yet laid out count as width 0.
     */
    private int getTabOffset(int position) {
        int offset = 0;
        if (position == 0) {
            return offset;
        }
        int space = DensityUtils.dp2px(getContext(), 20.0F) * position;
        for (int i = 0; i < position; i++) {
            if (radioGroup.getChildAt(i) != null) {
                offset += radioGroup.getChildAt(i).getWidth();
            }
        }
        return offset + space;
    }

    /**
     * Existing tabs are removed first; null or empty input returns null and leaves the previous
     * entries field as it was.
     */
    public Map<String, Integer> setEntries(List<KVEntry> entries) {
        Map<String, Integer> map = new HashMap<>();
        radioGroup.removeAllViews();
        if (entries == null || entries.size() == 0) {
            return null;
        }
        this.entries = entries;
        // Keeps the current selection across a new list, falling back to the first tab when the
        // index is out of range.
        if (selectedIndex >= this.entries.size()) {
            selectedIndex = 0;
        }

        int radioButtonHeight = DensityUtils.dp2px(getContext(), 44.0F);
        int margin = DensityUtils.dp2px(getContext(), 10.0F);
        // One params object is shared by all tabs: wrap width, 44dp tall, centred, with 10dp side
        // margins.
        RadioGroup.LayoutParams radioButtonLayoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, radioButtonHeight);
        radioButtonLayoutParams.gravity = Gravity.CENTER;
        radioButtonLayoutParams.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < this.entries.size(); i++) {
            TabItemWithIndicator radioButton = new TabItemWithIndicator(getContext());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(this.entries.get(i).getValue());
            radioButton.setIsSelected(i == selectedIndex);
            // The id is the index plus one, which the check handler turns back into an index by
            // subtracting one.
            radioButton.setId(i + 1);
            // Every key maps to 0, and duplicate keys collapse to one map entry.
            map.put(this.entries.get(i).getKey(), 0);
            radioGroup.addView(radioButton, radioButtonLayoutParams);
            radioButton.setOnCheckedChangeListener(this);
            radioButton.setClickable(true);
        }

        // Reports the tab that is shown as selected, which stays selected across a new list.
        if (tabListener != null) {
            tabListener.onCickItem(selectedIndex, this.entries.get(selectedIndex));
        }
        return map;
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    /**
     * Left empty; tab changes are handled by the RadioGroup listener set in the constructor.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * The index must be a valid child and entry position, as nothing here checks it; the listener
     * is notified even if the index is already selected.
     */
    public void setCurrentSelected(int index) {
        this.selectedIndex = index;
        ((TabItemWithIndicator) radioGroup.getChildAt(index)).setIsSelected(true);
        smoothScrollTo(getTabOffset(index), 0);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (index != i) {
                ((TabItemWithIndicator) radioGroup.getChildAt(i)).setIsSelected(false);
            }
        }
        if (tabListener != null) {
            tabListener.onCickItem(index, entries.get(index));
        }
    }

    /**
     * Called with the zero-based tab position and its entry.
     */
    public interface TabSelectListener {
        void onCickItem(int position, KVEntry kvEntry);
    }

    public void setDelegate(TabSelectListener delegate) {
        this.tabListener = delegate;
    }
}
