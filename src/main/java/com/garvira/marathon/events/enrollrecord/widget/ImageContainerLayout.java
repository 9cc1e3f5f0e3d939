/*
 * Shows a row of square thumbnails under a label, loaded from image URLs inside a flow layout.
 * Each constructor inflates a fixed layout into this view and binds its children. After that,
 * setDatas splits a comma-separated string and passes each entry to addImage. addImage adds one
 * clickable, Glide-loaded ImageView for each distinct non-empty key. Its size and spacing come
 * from dp values.
 */
package com.garvira.marathon.events.enrollrecord.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.FlowLayout;

import java.util.HashMap;
import java.util.Map;

public class ImageContainerLayout extends FlowLayout implements View.OnClickListener {

    @Bind(R.id.form_label)
    TextView mFormLabel;
    @Bind(R.id.up_divider)
    View mUpDivider;
    @Bind(R.id.down_divider)
    View mDownDivider;
    @Bind(R.id.add_image_container)
    FlowLayout mAddImageContainer;
    private int imageSize = 56;
    private int imageSpacing = 12;

    //key为图片url
    private Map<String, String> imageUrlMap = new HashMap<>();
    private View rootView;


    public ImageContainerLayout(Context context) {
        super(context);
        inflateView(context);
    }

    public ImageContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public ImageContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public void inflateView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // bound fields point into it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_enroll_img_display_type, this);
        ButterKnife.bind(this, rootView);
        imageSize = DensityUtils.dip2px(context, 60.0F);
        imageSpacing = DensityUtils.dip2px(context, 12.0F);
    }

    /**
     * 添加图片的方法
     */
    public void addImage(String target, String url) {
        // A null or empty target, or one already in imageUrlMap, adds nothing, so adding the same
        // target twice shows one image.
        if (!TextUtils.isEmpty(target) && !imageUrlMap.containsKey(target)) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(imageSize, imageSize);
            lp.setMargins(0, imageSpacing, imageSpacing, 0);
            imageView.setClickable(true);
            imageView.setOnClickListener(this);
            mAddImageContainer.addView(imageView, lp);
            Glide.with(getContext()).load(target).centerCrop().into(imageView);
            imageUrlMap.put(target, url);
        }
    }

    public void setDatas(String datas) {
        if (!TextUtils.isEmpty(datas)) {
            // For example, "a.jpg,,b.jpg,a.jpg" gives four entries. addImage skips the empty one
            // and the repeat, which leaves two images. Each entry is used both as the load target
            // and as the stored URL.
            String[] imgs = datas.split(",");
            for (String str : imgs) {
                addImage(str, str);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }
}
