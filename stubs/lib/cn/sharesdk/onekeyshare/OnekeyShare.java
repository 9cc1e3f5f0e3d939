// Stand-in for ShareSDK's onekeyshare (not served): instead of the platform grid it shares on the
// platform set with setPlatform, or else on the first platform not hidden.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    /** The order the platform grid shows them in. */
    private static final String[] PLATFORMS = {
            SinaWeibo.NAME, TencentWeibo.NAME, QZone.NAME, QQ.NAME, Wechat.NAME, WechatMoments.NAME};

    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hiddenPlatforms = new HashSet<String>();
    private String platform;
    private boolean silent;
    private PlatformActionListener callback;
    private PlatformListFakeActivity.OnShareButtonClickListener onShareButtonClickListener;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        // No authorisation takes place, with or without SSO.
    }

    public void addHiddenPlatform(String name) {
        hiddenPlatforms.add(name);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        this.onShareButtonClickListener = listener;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Silent sharing skips the edit page, and with it the share button. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        ShareSDK.initSDK(context);
        Platform target = ShareSDK.getPlatform(platform != null ? platform : firstShownPlatform());
        if (target == null) {
            return;
        }
        // With no edit page, the listener gets a null View and a list holding only the chosen
        // platform, whereas onekeyshare passes the clicked button and the platforms the user
        // checked.
        if (!silent && onShareButtonClickListener != null) {
            List<Object> checkedPlatforms = new ArrayList<Object>();
            checkedPlatforms.add(target);
            onShareButtonClickListener.onClick(null, checkedPlatforms);
        }
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        // The callback is set only now, after the customize callback, and replaces any listener
        // the target had.
        target.setPlatformActionListener(callback);
        target.share(params);
    }

    private String firstShownPlatform() {
        for (String name : PLATFORMS) {
            if (!hiddenPlatforms.contains(name)) {
                return name;
            }
        }
        return null;
    }
}
