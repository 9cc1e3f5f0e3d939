/*
 * Opens the ImageSelector picker from an Activity or a Fragment with a shared red-and-white title
 * style, GlideLoader for thumbnails, camera enabled and photos stored under
 * /ImageSelector/Pictures. The multi-select openers allow up to nine images and pre-mark the
 * caller's pathList. The single-image openers allow one image, turn on cropping and always start
 * from an empty selection. Each public opener builds its config through a private builder and then
 * calls ImageSelector.open with the same host it was given.
 */
package com.garvira.marathon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.garvira.marathon.common.utils.GlideLoader;
import com.garvira.marathon.R;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;

public class ImageSelectorUtils {

    /**
     * Equals 3. Callers can pass it as requestCode and match it when the picker result comes back.
     */
    public final static int ADD_IMAGE_REQUEST = 0x3;

    /**
     * 打开imageSelector
     */
    public static void openSelector(Activity activity, ArrayList<String> pathList, int requestCode) {
        ImageConfig imageConfig = getImageConfig(activity, pathList, requestCode);
        // 启动
        ImageSelector.open(activity, imageConfig);
    }

    /**
     * 打开ImageSelector
     */
    public static void openSelector(Fragment fragment, ArrayList<String> pathList, int requestCode) {
        // Resources come from the hosting activity, so the fragment must be attached. A detached
        // fragment has a null activity and getResources fails.
        ImageConfig imageConfig = getImageConfig(fragment.getActivity(), pathList, requestCode);
        // 启动
        ImageSelector.open(fragment, imageConfig);
    }

    private static ImageConfig getImageConfig(Context context, ArrayList<String> pathList, int requestCode) {
        Resources resources = context.getResources();
        // The toolbar and title background use enroll_red, and the title and submit text use
        // white. Both builders keep these values in step.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(resources.getColor(R.color.enroll_red))
                .titleBgColor(resources.getColor(R.color.enroll_red))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                // 多选数量
                .mutiSelectMaxSize(9)
                // 已选择的图片路径
                .pathList(pathList)
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/Pictures")
                // 开启拍照功能
                .showCamera()
                .requestCode(requestCode)
                .build();
        return imageConfig;
    }

    /**
     * 获取单张图片
     */
    public static void openSelectorGetOne(Activity activity, int requestCode) {
        ImageConfig imageConfig = getSingleImageConfig(activity, requestCode);
        // 启动
        ImageSelector.open(activity, imageConfig);
    }

    /**
     * 获取单张图片
     */
    public static void openSelectorGetOne(Fragment fragment, int requestCode) {
        ImageConfig imageConfig = getSingleImageConfig(fragment.getActivity(), requestCode);
        // 启动
        ImageSelector.open(fragment ,imageConfig);
    }

    private static ImageConfig getSingleImageConfig(Context context, int requestCode) {
        Resources resources = context.getResources();
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(resources.getColor(R.color.enroll_red))
                .titleBgColor(resources.getColor(R.color.enroll_red))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                // 只选一张
                .mutiSelectMaxSize(1)
                // 开启裁剪
                .crop()
                .pathList(new ArrayList<String>())
                .filePath("/ImageSelector/Pictures")
                // 开启拍照功能
                .showCamera()
                .requestCode(requestCode)
                .build();
        return imageConfig;
    }
}
