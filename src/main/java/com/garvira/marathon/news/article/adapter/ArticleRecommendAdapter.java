/*
 * Shows article recommendations in an adapter-backed list, one row per ArticleRecommendBean, with
 * an image, the name, the start date and a hit count. The constructor works out the image size
 * once from the screen width, and getView applies it only when it inflates a new row. Recycled
 * rows reuse their RecommendViewHolder through the view tag. Images are fetched with Glide from
 * the API base URL joined to each bean's image path.
 */
package com.garvira.marathon.news.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleRecommendAdapter extends BaseAdapter {

    /**
     * Never null: the constructor keeps this empty list when given null, so getCount then returns
     * 0.
     */
    private List<ArticleRecommendBean> recommends = new ArrayList<>();
    private Context context;
    private int itemWidth, itemHeight;

    private LayoutInflater inflater;

    public ArticleRecommendAdapter(Context context, List<ArticleRecommendBean> recommends) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // three images per row, minus the horizontal spacing
        itemWidth = (this.context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this.context, 48.0F)) / 3;
        // Height is the width divided by 1.3, truncated; e.g. a 1080 px screen at density 3 loses
        // 144 px, giving width (1080-144)/3 = 312 and height 240.
        itemHeight = (int) ((itemWidth / 1.3));
        if (recommends != null) {
            // The caller's list is stored by reference, so later changes to it show here once the
            // adapter is refreshed.
            this.recommends = recommends;
        }
    }

    public List<ArticleRecommendBean> getRecommends() {
        return recommends;
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleRecommendBean item = recommends.get(position);
        RecommendViewHolder holder;
        // Sizing and view lookups happen only here, because a recycled row keeps its layout params
        // and its tag from the first inflate.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_recommenditem, null);
            holder = new RecommendViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.recommend_img);
            holder.title = (TextView) convertView.findViewById(R.id.recommend_title);
            holder.content = (TextView) convertView.findViewById(R.id.recommend_content);
            holder.count = (TextView) convertView.findViewById(R.id.recommend_count);
            // This cast requires the image's parent in the row layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        holder.title.setText(item.getName());
        holder.content.setText(item.getStartDate());
        holder.count.setText("浏览量" + item.getHits());

        String path = item.getImage();
        String url = Constants.ApiUrls.apiUrl + path;

        // The placeholder shows until the image arrives; Glide replaces any earlier request on a
        // recycled ImageView.
        Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.default_place_holder)
                .into(holder.image);

        return convertView;
    }

    /**
     * Caches the four child views so that reused rows skip findViewById.
     */
    static class RecommendViewHolder{
        ImageView image;
        TextView title, content, count;
    }

}
