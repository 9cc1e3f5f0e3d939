/*
 * Carries a tapped row's position, an action code and a target class name from the list adapters
 * to EventBus subscribers.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters;

public class ActionEvent<T> {
    public int position;
    public int action;  // 1:提交; 2:添加参赛人; 5:其他费用; 6:其他费用选择框; 7:默认参赛人信息; 8:其他费用角标提示
    public String className;

    public ActionEvent(int position, int action, String className) {
        this.position = position;
        this.action = action;
        this.className = className;
    }
}
