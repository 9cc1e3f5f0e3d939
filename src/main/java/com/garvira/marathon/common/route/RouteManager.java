package com.garvira.marathon.common.route;

import android.text.TextUtils;
import android.util.Log;

import com.cyravia.base.utils.ToastUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouteManager {

    private static final String TAG = RouteManager.class.getSimpleName();

    /**
     * Passing this flag to open starts the activity without NEW_TASK and CLEAR_TOP; any other
     * value adds both flags.
     */
    public static final int MODE_ROOT = 1;


    private static Map<String, String> routeClassNames = new ConcurrentHashMap<>();
    private static Map<String, BaseRoute> routeInstances = new ConcurrentHashMap<>();

    private RouteManager() {
        registerRoutes();
    }

    private static RouteManager instance = null;

    /**
     * The lock ensures that only one instance is built, even when the first calls arrive from
     * several threads at once.
     */
    public static RouteManager getInstance() {
        synchronized (RouteManager.class) {
            if (instance == null) {
                instance = new RouteManager();
            }
        }
        return instance;
    }

    /**
     * Returns the cached route for the path if there is one. Otherwise it looks up the class name,
     * loads the class and creates it with its no-argument constructor. An empty or unregistered
     * path shows a toast and returns null, and a reflection failure is printed and also gives
     * null.
     */
    private BaseRoute createRoute(String pathName) {
        if (null == routeClassNames) {
            routeClassNames = new ConcurrentHashMap<>();
        }
        if (null == routeInstances) {
            routeInstances = new ConcurrentHashMap<>();
        }
        if (TextUtils.isEmpty(pathName) || (!routeClassNames.containsKey(pathName))) {
            ToastUtils.show("该版本无法处理，请更新到最新版本！");
            return null;
        }
        if (routeInstances.containsKey(pathName)) {
            return routeInstances.get(pathName);
        }
        // 获取路由类的路径
        String clsName = routeClassNames.get(pathName);
        if (TextUtils.isEmpty(clsName)) {
            // 没有匹配到对应的路由类
            return null;
        }
        Class<?> cls;
        try {
            cls = Class.forName(clsName);
            BaseRoute route = null;
            try {
                route = (BaseRoute) cls.newInstance();
                // currentPath is set only when a new instance is created, not when a cached
                // instance is returned.
                BaseRoute.currentPath = pathName;
                routeInstances.put(pathName, route);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            return route;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseRoute route(String message) {
        if (TextUtils.isEmpty(message)) {
            // 传入消息参数为空
            return null;
        }
        //检查消息是否正确
        if (!message.startsWith("marathon://garvira.com/")) {
            Log.e(TAG, "消息参数有误，检测PathName为空");
            return null;
        }
        if (message.length() <= "marathon://garvira.com/".length()) {
            // 传入消息参数为空
            Log.e(TAG, "消息参数有误，检测PathName为空");
            return null;
        }

        String pathName;
        String params = "";

        // 获取pathName
        message = message.substring("marathon://garvira.com/".length());
        // Only the first "?" splits the message, so any later "?" stays inside params.
        int paramsIndex = message.indexOf("?");
        if (paramsIndex >= 0) {
            // 有参数
            pathName = message.substring(0, paramsIndex);
            params = message.substring(paramsIndex + 1);
        } else {
            //无参数
            pathName = message;
        }
        if (TextUtils.isEmpty(pathName)) {
            Log.e(TAG, "消息参数有误，未获取到PathName");
            return null;
        }
        // 创建路由对象实例
        BaseRoute route = createRoute(pathName);
        // Empty params are not applied, so a cached route keeps the params from its previous call
        // on the same path.
        if (route != null && params.length() > 0) {
            route.setParams(params);
        }
        return route;
    }

    /**
     * @Description 此方法主要负责用来将路由路径跟路由类进行关联的。
     */
    public void registerRoutes() {
        if (null == routeClassNames) {
            routeClassNames = new ConcurrentHashMap<>();
        }
        if (null == routeInstances) {
            routeInstances = new ConcurrentHashMap<>();
        }
        routeClassNames.clear();
        routeInstances.clear();
        // 路由注册，需要在这里将自定义的path及路由类进行绑定
        routeClassNames.put(ArticleRoute.routeKey, ArticleRoute.class.getName());
        routeClassNames.put(EventDetailRoute.routeKey, EventDetailRoute.class.getName());
        routeClassNames.put(LoginRoute.routeKey, LoginRoute.class.getName());
        // Registered under a literal key; SystemMessageRoute's open is empty, and that screen is
        // opened through openSystemNotice instead.
        routeClassNames.put("systemMessage", SystemMessageRoute.class.getName());
    }

}
