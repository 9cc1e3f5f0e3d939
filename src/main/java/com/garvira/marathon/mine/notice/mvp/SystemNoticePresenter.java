/*
 * Presenter for the system notice screen; it adds nothing to BasePresenter.
 */
package com.garvira.marathon.mine.notice.mvp;

public class SystemNoticePresenter extends SystemNoticeContract.Presenter {
}
