/*
 * Shows a bottom-anchored dialog that lists strings under a title and reports the tapped row. The
 * constructor creates the dialog and then binds its list, title and adapter. show opens the dialog
 * only when there is at least one item. A tap calls OnItemSelectedListener with the row's position
 * and text, then dismisses the dialog.
 */
package com.garvira.marathon.common.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从列表中选择一项的对话框
 */
public class ListPickerDialog implements AdapterView.OnItemClickListener {
    private Dialog dialog;
    private TextView titleView;
    private View divider;
    private ListView listView;

    private StringListAdapter adapter;
    private List<String> items = new ArrayList<>();

    private Context context;
    private String title;
    private OnItemSelectedListener listener;

    public ListPickerDialog(Context context, List<String> items, String title, OnItemSelectedListener listener) {
        this.context = context;
        // Keeps the caller's list itself and hands that same list to the adapter, so later changes
        // to it show up once the adapter is notified.
        this.items = items;
        this.title = title;
        this.listener = listener;
        createDialog();
        setupViews();
    }

    private void setupViews() {
        listView = (ListView) ButterKnife.findById(dialog, R.id.list_view);
        titleView = (TextView) ButterKnife.findById(dialog, R.id.title);
        divider = ButterKnife.findById(dialog, R.id.title_divider);

        titleView.setText(title);
        adapter = new StringListAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void createDialog() {
        if (dialog == null) {
            // The dialog is built only once, anchored to the bottom of the screen, and stretched
            // to the full screen width below.
            dialog = new Dialog(context, R.style.activity_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.list_dialog_layout_view);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenWidth(context);
            window.setAttributes(lp);
        }
    }

    public void show() {
        // A null or empty list keeps the dialog hidden, so an empty picker is never shown.
        if (dialog != null && items != null && items.size() > 0) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (listener != null) {
            // The listener runs before dismiss and receives the value from the same list the
            // adapter shows. With a null listener, a tap only closes the dialog.
            listener.onItemSelected(position, items.get(position));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String value);
    }

    public static class StringListAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<>();
        private LayoutInflater inflater;

        public StringListAdapter(List<String> items) {
            this.items = items;
        }

        public String getText(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getText(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is created lazily from the first parent's context, because the adapter
            // is constructed without a context.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so the label lookup happens once per
            // inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list_dialog_select, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) ButterKnife.findById(convertView, R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(getText(position));
            // Both branches set a background because a recycled row may still carry the last-row
            // style. Only the final row gets the rounded-bottom drawable; for example, with 4
            // items that is position 3.
            if (position == getCount() - 1) {
                holder.label.setBackgroundResource(R.drawable.selector_common_white_bottom_radius);
            } else {
                holder.label.setBackgroundResource(R.drawable.selector_common_list_item);
            }
            return convertView;
        }

        static class ViewHolder {
            public TextView label;
        }
    }
}
