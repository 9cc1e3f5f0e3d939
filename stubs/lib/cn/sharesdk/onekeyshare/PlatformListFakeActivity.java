// Stand-in for ShareSDK's onekeyshare (not served): holder of the share button listener type.
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {

    /** Told which platforms are checked when the share button is pressed. */
    public interface OnShareButtonClickListener {
        void onClick(View v, List<Object> checkPlatforms);
    }
}
