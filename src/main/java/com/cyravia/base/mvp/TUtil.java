package com.cyravia.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据子类声明的泛型参数创建 Presenter / Model 实例
 */
public class TUtil {

    /**
     * Walks up from the concrete class to the first superclass with concrete type arguments; a raw
     * subclass yields null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Only a plain Class argument is instantiated; a type variable or parameterized
                // argument moves the search to the next superclass.
                if (args.length > i && args[i] instanceof Class) {
                    try {
                        // Needs an accessible no-arg constructor; otherwise the failure surfaces
                        // as IllegalStateException.
                        return ((Class<T>) args[i]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }
}
