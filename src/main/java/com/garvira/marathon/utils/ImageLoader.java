package com.garvira.marathon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a remote image into an ImageView (Glide caches it in memory and on disk).
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView) {
        // Glide ties the load to this context's lifecycle and stops it when that lifecycle ends.
        Glide.with(context).load(url).into(imageView);
    }
}
