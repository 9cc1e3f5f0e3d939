/*
 * The content is a vertical layout with a white GridView of entries on top and a dim extra view
 * taking the remaining weight. The grid's adapter reads the data list and the selected index held
 * by the popup. A tapped entry's text goes to the OnSelectListener. The showAsDropDown override
 * turns the full-height marker into a pixel height measured from the anchor.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of text entries under an anchor. Display mode 0 shows one column, mode 1 a grid
 * of four. Below the entries a dimmed extra area fills the rest of the popup; tapping it closes
 * the menu. Unless a height is set, the popup reaches from under its anchor to the screen's foot.
 */
public class ListPopupMenu extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Text colour of the entry at the selected index; every other entry is dark grey.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#e13330");

    private GridView gridView;
    private View extraView;
    /**
     * Inner adapter that reads data and selected from this popup, so both must be set before
     * notifyDataSetChanged is called.
     */
    private ItemAdapter adapter = new ItemAdapter();
    private List<String> data = new ArrayList<>();
    /**
     * -1 matches no position, so no entry is highlighted.
     */
    private int selected = -1;
    private OnSelectListener onSelectListener;

    public ListPopupMenu(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(context);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setNumColumns(1);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Wrap-content height lets the grid take only the space its entries need and leaves the
        // rest to the extra view.
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        extraView = new View(context);
        extraView.setBackgroundColor(0x80000000);
        extraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Zero height with weight 1 makes the dim view fill whatever space the grid leaves.
        content.addView(extraView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT here also marks that no height has been chosen; showAsDropDown checks for
        // this value.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is focusable and outside-touchable, with a background set, so touches outside
        // it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * @param selected index of the entry shown as chosen, -1 for none
     */
    public void setData(List<String> data, int selected) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        this.data = data != null ? data : new ArrayList<String>();
        this.selected = selected;
        adapter.notifyDataSetChanged();
    }

    /**
     * @param mode 0 for a single column, 1 for a four-column grid
     */
    public void setDisplayMode(int mode) {
        // Any mode other than 1 falls back to one column.
        gridView.setNumColumns(mode == 1 ? 4 : 1);
    }

    public void setExtraVisibility(int visibility) {
        extraView.setVisibility(visibility);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Only a show that finds the MATCH_PARENT marker computes a height; later shows keep the
        // height computed the first time.
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Example: screen height 1920, anchor top at 300 and 100 tall, yoff 0 gives 1920 - 300
            // - 100 - 0 = 1520 px, which reaches the bottom of the screen.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight() - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Reports only the entry's text; the popup stays open and the highlighted index is unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(data.get(position));
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are TextViews created below, so the cast holds; only new rows get
            // padding and centring.
            TextView label = (TextView) convertView;
            if (label == null) {
                label = new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                label.setPadding(padding, padding, padding, padding);
                label.setGravity(Gravity.CENTER);
            }
            label.setText(data.get(position));
            // The colour is set on every bind, so a recycled row does not keep a previous
            // highlight.
            label.setTextColor(position == selected ? SELECTED_COLOR : Color.DKGRAY);
            return label;
        }
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }
}
