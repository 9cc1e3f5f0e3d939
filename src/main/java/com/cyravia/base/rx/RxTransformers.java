/*
 * Provides one transformer that subscribes upstream on the io scheduler and delivers results on
 * the Android main thread. applySchedulers, ioToMain, io_main and transformer return the same
 * behaviour under other names. Each call builds a new transformer.
 */
package com.cyravia.base.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程订阅，在主线程回调
 */
public class RxTransformers {

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work off the main thread; observeOn brings
                // downstream callbacks, such as those of ContextSubscriber, back onto it.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return defaultTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return defaultTransformer();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return defaultTransformer();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return defaultTransformer();
    }
}
