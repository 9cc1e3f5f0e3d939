/*
 * Drives the notice list screen: each method subscribes to the matching NoticeListModel call and,
 * when a result arrives, forwards it to the view if one is still attached. Every subscription is
 * added to the inherited disposables so it can be disposed along with the presenter. Errors are
 * swallowed in empty handlers, so a failed call leaves the view without any callback.
 */
package com.garvira.marathon.mine.notice.mvp;

import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class NoticeListPresenter extends NoticeListContract.Presenter {
    public void deleteAll() {
        // model, view, context and disposables come from BasePresenter.
        disposables.add(model.deleteAll().subscribeWith(new ContextSubscriber<String>(context) {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(String datas) {
                deleteAllSuccess(datas);
            }

            protected void deleteAllSuccess(String data) {
                // The view can be null once detached, so the callback is dropped then.
                if (null != view)
                    view.deleteAllMsgSuccess();
            }
        }));
    }

    public void loadNotices(final int startPage, boolean forceLoad) {
        disposables.add(model.loadNotices(startPage).subscribeWith(new ContextSubscriber<List<NotifyInfoBean>>(context) {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(List<NotifyInfoBean> datas) {
                loadSuccess(datas);
            }

            protected void loadSuccess(List<NotifyInfoBean> data) {
                if (null != view)
                    ((NoticeListContract.View)view).loadSuccess(data);
            }

        }));
    }

    public void markAsRead(final NotifyInfoBean notice) {
        // Unlike the other calls, this subscriber is built with an extra false argument.
        disposables.add(model.markAsRead(notice).subscribeWith(new ContextSubscriber<Object>(context, false) {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(Object datas) {
                // Hands back the same notice object that was passed in, now updated in the
                // database.
                if (null != view)
                    view.onSetReadedSuccess(notice);
            }

        }));
    }

    /**
     * id selects the database row to delete; position is only carried through to the view so it
     * can drop that row from its list.
     */
    public void deleteItem(String id, boolean forceLoad, final int position) {
        disposables.add(model.deleteItem(id).subscribeWith(new ContextSubscriber<String>(context) {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(String datas) {
                deleteItemSuccess(datas);
            }

            protected void deleteItemSuccess(String data) {
                if (null != view)
                    view.deleteItemMsgSuccess(position);
            }
        }));
    }
}
