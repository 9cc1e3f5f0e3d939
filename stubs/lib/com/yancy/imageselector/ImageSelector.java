// Stand-in for yancy's ImageSelector (not served): opens the selector screen for a result under the
// config's request code; the result Intent holds the chosen paths under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(ImageSelectorActivity.createIntent(activity, config), config.requestCode);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        fragment.startActivityForResult(ImageSelectorActivity.createIntent(fragment.getActivity(), config),
                config.requestCode);
    }
}
