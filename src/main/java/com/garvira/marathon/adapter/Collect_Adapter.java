/*
 * Binds collected items to rows, with each HashMap supplying an image path, name, module, start
 * date and view count under keys defined as constants on CollectActivity. getView reuses a row
 * when given one and finds its five views by id. It then fills the text fields and loads the image
 * with Glide from a fixed host plus the stored path, showing a placeholder meanwhile.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.CollectActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class Collect_Adapter extends BaseAdapter {
    private Context context; // 运行上下文
    private ArrayList<HashMap<String, String>> listItems; // 信息集合
    private LayoutInflater layoutInflater; // 视图容器
    protected SharedPreferences group_sp;
    public ImageLoader imageLoader;

    public Collect_Adapter(Context context,
                           ArrayList<HashMap<String, String>> data) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listItems = data;
        // Built from the application context, which outlives the activity-level context passed in.
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // Requires the list given to the constructor to be non-null; there is no empty fallback as
        // in AllCommentsAdapter.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 获取list_item布局文件的视图
            convertView = layoutInflater.inflate(R.layout.list_collect_item, null);
        }
        // The ids follow the layout's numbering, not the display order: tv1 is the name, tv2 the
        // view count, tv3 the start date and tv4 the module.
        ImageView img = (ImageView) convertView.findViewById(R.id.img_collect);
        TextView name = (TextView) convertView.findViewById(R.id.tv1_collect);
        TextView module = (TextView) convertView.findViewById(R.id.tv4_collect);
        TextView startDate = (TextView) convertView.findViewById(R.id.tv3_collect);
        TextView hits = (TextView) convertView.findViewById(R.id.tv2_collect);
        HashMap<String, String> map = new HashMap<String, String>();
        map = listItems.get(position);
        String url = map.get(CollectActivity.IMG);
        String imageUrl = "http://app.runclub.example" + url;
        name.setText(map.get(CollectActivity.NAME));
        module.setText(map.get(CollectActivity.MODULE));
        startDate.setText(map.get(CollectActivity.STARTDATE));
        // The count gets a fixed prefix label. A missing value shows as "null" after the label,
        // since concatenation converts null to that text.
        hits.setText("浏览: " + map.get(CollectActivity.HITS));
        Glide.with(context).load(imageUrl).placeholder(R.drawable.default_place_holder).into(img);
        return convertView;
    }

    public final class ListItemView { // 自定义控件集合
        public ImageView imageView;
    }
}
