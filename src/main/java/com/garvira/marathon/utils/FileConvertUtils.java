/*
 * Wraps each path string in a File, keeping list order.
 */
package com.garvira.marathon.utils;

import java.io.File;
import java.util.List;

public class FileConvertUtils {

    /**
     * 把String路径转成File[]
     */
    public static File[] fileFromArray(List<String> imageList) {
        File[] uploadList = null;
        // Null or empty input yields null rather than an empty array, so callers must check for
        // null before iterating.
        if (imageList != null && imageList.size() != 0) {
            uploadList = new File[imageList.size()];
            for(int i=0; i<imageList.size(); i++) {
                File file = new File(imageList.get(i));
                uploadList[i] = file;
            }
        }
        return uploadList;
    }
}
