// Stand-in for yancy's ImageSelector (not served): the app's way of drawing a thumbnail. It travels
// to the selector screen inside the Intent, hence Serializable.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
