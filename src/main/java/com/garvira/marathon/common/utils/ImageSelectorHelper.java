/*
 * Opens the image selector from an activity or fragment with a shared red-titled, camera-enabled
 * configuration. Single-picture calls build a config limited to one image, with cropping and an
 * empty preselection. The multi-picture call passes the caller's current selection and limit, and
 * does not crop. The requestCode is placed in the config so the caller can recognize the returned
 * result.
 */
package com.garvira.marathon.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.garvira.marathon.R;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;

public class ImageSelectorHelper {

    /**
     * In the single-image config, a fresh empty path list means nothing starts preselected, and
     * crop() enables cropping of the one picked image.
     */
    private static ImageConfig buildConfig(Context context, int requestCode) {
        Resources resources = context.getResources();
        return new ImageConfig.Builder(
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(resources.getColor(R.color.enroll_red))
                // 标题的背景颜色
                .titleBgColor(resources.getColor(R.color.enroll_red))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                // 设置图片选择数量
                .mutiSelectMaxSize(1)
                .crop()
                        // 已选择的图片路径
                .pathList(new ArrayList<String>())
                        // 保存的文件夹
                .filePath("/ImageSelector/Pictures")
                        // 显示相机
                .showCamera()
                        // 请求码
                .requestCode(requestCode)
                .build();
    }

    /**
     * selected is handed to the builder as the initially chosen paths, and maxSize sets the
     * selection limit in place of the fixed 1 used above.
     */
    private static ImageConfig buildConfig(Context context, ArrayList<String> selected, int requestCode, int maxSize) {
        Resources resources = context.getResources();
        return new ImageConfig.Builder(
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(resources.getColor(R.color.enroll_red))
                // 标题的背景颜色
                .titleBgColor(resources.getColor(R.color.enroll_red))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                // 设置图片选择数量
                .mutiSelectMaxSize(maxSize)
                        // 已选择的图片路径
                .pathList(selected)
                        // 保存的文件夹
                .filePath("/ImageSelector/Pictures")
                        // 显示相机
                .showCamera()
                        // 请求码
                .requestCode(requestCode)
                .build();
    }

    // 启动图片选择器获取单张图片
    public static void startSelector(Activity activity, int requestCode) {
        ImageSelector.open(activity,
                     buildConfig(activity, requestCode));

    }

    // 启动图片选择器获取多张图片
    public static void startSelector(Activity activity, ArrayList<String> selected, int requestCode, int maxSize) {
        ImageSelector.open(activity,
                     buildConfig(activity, selected, requestCode, maxSize));
    }

    // 启动图片选择器获取单张图片
    public static void startSelector(Fragment fragment, int requestCode) {
        // fragment.getContext() is non-null only while the fragment is attached, so this must be
        // called after attachment.
        ImageSelector.open(fragment,
                buildConfig(fragment.getContext(), requestCode));

    }
}
