/*
 * Binds comment summaries to rows, with each HashMap giving a nick, count, location, time, content
 * and avatar path. getView reuses an offered row and finds its six views by id. It writes the text
 * fields, then hands the full avatar URL and the CircleImageView to the ImageLoader created in the
 * constructor. Unlike AllCommentsAdapter it has no click handling and no like state.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.ImageLoader;
import com.garvira.marathon.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private ArrayList<HashMap<String, String>> listItems; // 信息集合
    private LayoutInflater layoutInflater; // 视图容器
    public ImageLoader imageLoader;

    public CommentAdapter(Context context,
                          ArrayList<HashMap<String, String>> data) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listItems = data;
        // One loader is created per adapter and shared by every row this adapter binds.
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public int getCount() {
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
            convertView = layoutInflater.inflate(R.layout.list_commentitem, null);
        }
        CircleImageView headImage = (CircleImageView) convertView
                .findViewById(R.id.comment_img);
        TextView comment_nick = (TextView) convertView
                .findViewById(R.id.comment_nick);
        TextView comment_count = (TextView) convertView
                .findViewById(R.id.comment_count);
        TextView comment_location = (TextView) convertView
                .findViewById(R.id.comment_address);
        TextView comment_time = (TextView) convertView
                .findViewById(R.id.comment_time);
        TextView comment_content = (TextView) convertView
                .findViewById(R.id.comment_content);
        // 获取文字
        HashMap<String, String> map = new HashMap<String, String>();
        map = listItems.get(position);

        comment_nick.setText(map.get("nick"));
        // The count is followed by a fixed label, so a count of 3 shows as "3" plus the label; a
        // missing count shows "null" before it.
        comment_count.setText(map.get("count") + "人评论");
        comment_location.setText(map.get("location"));
        comment_time.setText(map.get("time"));
        comment_content.setText(map.get("content"));
        String url = map.get("imageurl");
        // The avatar path is appended to a host plus a "/Running" prefix, the same form
        // AllCommentsAdapter uses for avatars.
        String imageUrl = "http://app.runclub.example/Running" + url;
        /**
         * 获取头像地址
         */
        imageLoader.DisplayImage(imageUrl, headImage);
        return convertView;
    }

    public final class ListItemView { // 自定义控件集合
        public ImageView imageView;
    }
}
