/*
 * Model for the system notice screen; it adds no members of its own.
 */
package com.garvira.marathon.mine.notice.mvp;

public class SystemNoticeModel implements SystemNoticeContract.Model {
}
