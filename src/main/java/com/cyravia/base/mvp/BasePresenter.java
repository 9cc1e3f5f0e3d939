/*
 * Holds one screen's view, model and context, each under two field names, and one
 * CompositeDisposable shared by seven field names. attach and its five aliases fill in view, model
 * and context. detach clears the subscriptions and drops the view but keeps the model and context.
 */
package com.cyravia.base.mvp;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter 基类：持有 View、Model、Context 和本次页面的所有订阅
 */
public abstract class BasePresenter<V extends IView, M extends IModel> {
    protected Context context;
    protected Context mContext;
    protected V view;
    protected V mView;
    protected M model;
    protected M mModel;

    /**
     * One container under every name the presenters use; detach() disposes all subscriptions.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected CompositeDisposable subscriptions = disposables;
    protected CompositeDisposable mDisposables = disposables;
    protected CompositeDisposable mSubscriptions = disposables;
    protected CompositeDisposable rxManager = disposables;
    protected CompositeDisposable mRxManager = disposables;
    protected CompositeDisposable subscriptionManager = disposables;

    public void attach(V view, M model) {
        this.view = this.mView = view;
        this.model = this.mModel = model;
        // An Activity view is its own context. A Fragment view supplies its host activity, which
        // is null while the fragment is detached. Any other view leaves context unchanged.
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
        mContext = context;
    }

    public void attachView(V view, M model) {
        attach(view, model);
    }

    public void attachViewAndModel(V view, M model) {
        attach(view, model);
    }

    public void setViewAndModel(V view, M model) {
        attach(view, model);
    }

    public void bindView(V view, M model) {
        attach(view, model);
    }

    public void init(V view, M model) {
        attach(view, model);
    }

    public void detach() {
        // clear() rather than dispose() leaves the container usable, so subscriptions added after
        // a later attach are still tracked.
        disposables.clear();
        view = mView = null;
    }
}
