/*
 * Callbacks every view offers its presenter: turn a loading indicator on or off, and show an error
 * message.
 */
package com.cyravia.base.mvp;

/**
 * 所有 View 的公共接口
 */
public interface IView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
