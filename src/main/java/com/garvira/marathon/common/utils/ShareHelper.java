/*
 * Shares a web page to one of five social platforms through ShareSDK. share() picks the platform
 * from the share type. Each private helper copies title, text, image URL and link from the
 * caller's params into fresh web-page params, then calls that platform's share. share() always
 * passes a null listener, so its callers get no callback; the helpers attach a listener only when
 * one is given.
 */
package com.garvira.marathon.common.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.cyravia.base.utils.ToastUtils;

public class ShareHelper {
    /**
     * Builds new params instead of reusing the caller's, so only the web-page type and these four
     * fields reach WeChat.
     */
    private static void shareToWechat(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams wechatParams = new Platform.ShareParams();
        wechatParams.setShareType(Platform.SHARE_WEBPAGE);
        wechatParams.setTitle(shareParams.getTitle());
        wechatParams.setText(shareParams.getText());
        wechatParams.setImageUrl(shareParams.getImageUrl());
        wechatParams.setUrl(shareParams.getUrl());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if(listener != null) {
            wechat.setPlatformActionListener(listener);
        }
        wechat.share(wechatParams);
    }

    /**
     * Share types without a case fall to the default branch and share nothing.
     */
    public static void share(MarathonShareFragment.ShareType type, Platform.ShareParams shareParams) {
        switch (type) {
            case WECHAT_MOMMENTS:
                shareToWechatMoments(shareParams, null);
                break;
            case WECHAT:
                shareToWechat(shareParams, null);
                break;
            case SINA:
                shareToSina(shareParams, null);
                break;
            case QQ:
                shareToQQ(shareParams, null);
                break;
            case QZONE:
                shareToQZone(shareParams, null);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the same fields as shareToWechat, but sends them to the Moments platform instead of
     * chat.
     */
    private static void shareToWechatMoments(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams wechatParams = new Platform.ShareParams();
        wechatParams.setShareType(Platform.SHARE_WEBPAGE);
        wechatParams.setTitle(shareParams.getTitle());
        wechatParams.setText(shareParams.getText());
        wechatParams.setImageUrl(shareParams.getImageUrl());
        wechatParams.setUrl(shareParams.getUrl());

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if(listener != null) {
            wechatMoments.setPlatformActionListener(listener);
        }
        wechatMoments.share(wechatParams);
    }

    /**
     * Weibo takes the link in url, like the WeChat helpers.
     */
    private static void shareToSina(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams sinaParams = new Platform.ShareParams();
        sinaParams.setShareType(Platform.SHARE_WEBPAGE);
        sinaParams.setTitle(shareParams.getTitle());
        sinaParams.setText(shareParams.getText());
        sinaParams.setImageUrl(shareParams.getImageUrl());
        sinaParams.setUrl(shareParams.getUrl());

        Platform sina  = ShareSDK.getPlatform(SinaWeibo.NAME);
        if(listener != null) {
            sina.setPlatformActionListener(listener);
        }
        sina.share(sinaParams);
    }

    private static void shareToQQ(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams qqParams = new Platform.ShareParams();
        qqParams.setShareType(Platform.SHARE_WEBPAGE);
        qqParams.setTitle(shareParams.getTitle());
        qqParams.setText(shareParams.getText());
        qqParams.setImageUrl(shareParams.getImageUrl());
        // QQ takes the link as titleUrl rather than url, so the page address is placed there.
        qqParams.setTitleUrl(shareParams.getUrl());

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if(listener != null) {
            qq.setPlatformActionListener(listener);
        }
        qq.share(qqParams);
    }

    private static void shareToQZone(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams qzoneParams = new Platform.ShareParams();
        qzoneParams.setShareType(Platform.SHARE_WEBPAGE);
        qzoneParams.setTitle(shareParams.getTitle());
        qzoneParams.setText(shareParams.getText());
        qzoneParams.setImageUrl(shareParams.getImageUrl());
        // QZone also takes the link as titleUrl.
        qzoneParams.setTitleUrl(shareParams.getUrl());

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        if(listener != null) {
            qzone.setPlatformActionListener(listener);
        }
        // Shares only when a valid QZone client is present; otherwise the user sees a toast asking
        // to install or update it, and nothing is shared.
        if(qzone.isClientValid()) {
            qzone.share(qzoneParams);
        } else {
            ToastUtils.show("您需安装qq空间客户端,或者更新至最新版本!");
        }

    }


}
