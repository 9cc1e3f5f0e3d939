/*
 * Holds app-wide static state: stacks of activities and fragments, screen size fields, a shared
 * thread pool reference and its sizing constants. The helpers find, finish or remove stack entries
 * by comparing simple class names. Because of this, every instance of the same class is affected
 * at once. onCreate stores the running instance, which getInstance returns from then on.
 */
package com.garvira.marathon.app;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class MyApplication extends Application{
    public static Stack<Activity> activities = new Stack<Activity>();
    public static Stack<Fragment> fragments = new Stack<Fragment>();
    public static int screenH;
    public static int screenW;
    private static MyApplication instance;
    /**
     * Once onCreate has run, this returns the object the system created. Before that, it builds a
     * separate object with new.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
    // 线程池基本容量
    public static final int CORE_POOL_SIZE = 1;
    // 线程池基本存活时间
    public static final int KEEP_ALIVE = 10;
    // 线程池最大容量
    public static final int MAXIMUM_POOL_SIZE = 4;
    // 任务队列
    public static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(
            MAXIMUM_POOL_SIZE);
    /**
     * It stays null until a caller assigns it, which is why cancelTask checks it first.
     */
    public static ThreadPoolExecutor executor;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void cancelTask() {
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones. The field is not reset,
            // so the same executor refuses new tasks afterwards.
            executor.shutdownNow();
        }
    }
    /**
    *
    * 功 能:   判断是否运行该activity
    * 参 数:   @param activity
    * 返 回:   boolean
    */
    public static boolean isRunActivity(Activity activity){
        boolean flag = false;
        if (activity != null){
            for (Activity act : activities) {
                // Matching by simple name means any open instance of the same class counts, and so
                // does a same-named class from another package.
                if (act.getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     *
     * 功 能:  清除活动列表。
     * 参 数:
     * 返 回:   void
     */
    public static void clearActivities() {
        for (Activity act : activities) {
            act.finish();
        }
        activities.clear();
    }
    /**
     *
     * 功 能:   将activity从列表中删除并销毁
     * 参 数:   @param activity
     * 返 回:   void
     */
    public static void clearActivity(Activity activity){
        if (activity != null){
            // An explicit iterator lets matches be removed during the loop. Every match is
            // finished and removed, not just the first.
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity act = iterator.next();
                if (act.getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                    act.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     *
     * 功 能:    清除fragment及列表
     * 参 数:   @param fragment
     * 参 数:   @param ft
     * 返 回:   void
     */
    public static void clearFragment(Fragment fragment,FragmentTransaction ft) {
        if (fragment != null){
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment frag = iterator.next();
                if (frag.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    // ft.remove only records the removal; the fragment leaves the screen only when
                    // the caller commits ft.
                    ft.remove(frag);
                    iterator.remove();
                }
            }
        }
    }
    /**
     *
     * 功 能:    清除列表内所有fragment和列表
     * 参 数:   @param ft
     * 返 回:   void
     */
    public static void clearFragments(FragmentTransaction ft) {
        // These removals also take effect only once ft is committed, but the stack is emptied
        // right away.
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        fragments.clear();
    }
}
