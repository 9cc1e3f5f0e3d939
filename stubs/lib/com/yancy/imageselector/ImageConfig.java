// Stand-in for yancy's ImageSelector (not served): what the selector screen offers and returns.
package com.yancy.imageselector;

import android.graphics.Color;

import java.util.ArrayList;

public class ImageConfig {

    final ImageLoader loader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int maxSize;
    final ArrayList<String> pathList;
    final String filePath;
    final int requestCode;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        filePath = builder.filePath;
        requestCode = builder.requestCode;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor = Color.BLACK;
        private int titleBgColor = Color.BLACK;
        private int titleSubmitTextColor = Color.WHITE;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<String>();
        private String filePath = "/ImageSelector/Pictures";
        private int requestCode;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        /** The selector screen has no title text. */
        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The picked image is returned as it is: there is no crop step. */
        public Builder crop() {
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /** Folder under external storage whose pictures are offered, besides the Pictures folder. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** The selector screen has no camera item. */
        public Builder showCamera() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
