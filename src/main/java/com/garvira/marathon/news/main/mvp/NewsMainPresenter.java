/*
 * Loads the news categories and passes them to the view, with two public flags that track
 * progress. loading is set when a request starts and cleared on error or on the first result.
 * loaded becomes true only once a list has actually been handed to an attached view.
 */
package com.garvira.marathon.news.main.mvp;

import com.garvira.marathon.news.main.entities.CatogoryBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class NewsMainPresenter extends NewsMainContract.Presenter {

    /**
     * Both flags are public and written only here; neither is reset when a new load starts, so
     * loaded stays true after a later failed reload.
     */
    public boolean loading = false;
    public boolean loaded = false;

    public NewsMainPresenter(){}

    public void loadCategories(){
        loading = true;
        subscriptions.add(model.loadCategories().subscribeWith(new ContextSubscriber(context){
            @Override
            protected void _onError(String msg) {
                // An error clears loading but neither tells the view nor changes loaded.
                loading = false;
            }

            @Override
            protected void _onNext(Object o) {
                onCategoriesLoaded((List<CatogoryBean>) o);
            }

            protected void onCategoriesLoaded(List<CatogoryBean> catogories){
                loading = false;

                // With no view attached or a null list, loading is cleared but loaded stays false.
                if(view != null && catogories != null) {
                    loaded = true;
                    view.onloadSuccess(catogories);
                }
            }
        }));
    }

}
