/*
 * Turns ViewPager visibility hints into two callbacks: onFragmentFirstVisible once per fragment
 * instance, and onFragmentVisibleChange on each show and hide. setUserVisibleHint handles changes
 * once the view exists. onViewCreated delivers a hint that arrived before the view. onDestroyView
 * clears rootView, so later hints wait for the next view.
 */
package com.cyravia.base.fragments;

import android.os.Bundle;
import android.view.View;

import com.cyravia.base.mvp.BaseFragment;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;

/**
 * 懒加载 Fragment：首次对用户可见时回调 onFragmentFirstVisible，之后每次可见性变化回调
 * onFragmentVisibleChange（用于 ViewPager 中的页面）
 */
public abstract class LazyFragment<P extends BasePresenter, M extends IModel> extends BaseFragment<P, M> {
    /**
     * This flag is never set back to true, not even when the view is recreated, so the
     * first-visible callback runs at most once per instance.
     */
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the change is only remembered; onViewCreated delivers it.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    protected abstract void onFragmentFirstVisible();

    protected abstract void onFragmentVisibleChange(boolean isVisible);
}
