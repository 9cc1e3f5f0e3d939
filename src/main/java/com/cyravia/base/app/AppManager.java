/*
 * Keeps a stack of open activities. BaseActivity pushes each activity in onCreate and removes it
 * in onDestroy. The finish methods close tracked activities by exact class or all at once. The
 * single instance is created on the first getInstance() call, under the class lock.
 */
package com.cyravia.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理（BaseActivity 创建时入栈，销毁时出栈）
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // The loop walks a copy of the stack, so the stack can change while activities are
        // finishing; subclasses of cls are not matched.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
