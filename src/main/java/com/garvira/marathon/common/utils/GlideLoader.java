/*
 * Lets the image selector load pictures through Glide, showing the selector's photo placeholder
 * while loading and center-cropping each image into its ImageView.
 */
package com.garvira.marathon.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.yancy.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.imageselector_photo)
                .centerCrop()
                .into(imageView);
    }
}
