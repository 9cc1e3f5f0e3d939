/*
 * Base for MVP activities. In onCreate it registers with AppManager, requests window features,
 * inflates getLayoutId(), binds views, builds the presenter and model from the subclass's first
 * and second type arguments, then runs initPresenter and initView. onDestroy detaches the
 * presenter and unregisters the activity.
 */
package com.cyravia.base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cyravia.base.app.AppManager;

/**
 * Activity 基类：布局、ButterKnife 绑定，并按泛型参数创建 Presenter 和 Model
 */
public abstract class BaseActivity<P extends BasePresenter, M extends IModel> extends AppCompatActivity {
    protected P mPresenter;
    protected M mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Window features must be requested before the content view is set.
        initWindow();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Both objects are built before initPresenter runs, because initPresenter attaches
        // mPresenter to mModel; a raw subclass gets null for both.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initWindow();

    protected abstract void initPresenter();

    protected abstract void initView();
}
