/*
 * Carries one int action type, posted as an EventBus event for the home screen to act on.
 */
package com.garvira.marathon.home.entities;

/**
 * 首页要处理的全局动作（EventBus 事件），412 表示账号不安全，需要重新登录
 */
public class MainActionEvent {
    private int type;

    public MainActionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
