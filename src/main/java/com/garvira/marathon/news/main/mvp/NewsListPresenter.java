/*
 * Asks the model for one page of news and delivers it to the view. Each entry's pipe-separated
 * image field is split into a list before the view sees it. Both callbacks check that a view is
 * still attached, and a null page is reported as a failure with an empty message.
 */
package com.garvira.marathon.news.main.mvp;

import android.text.TextUtils;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.entities.NewsListBean;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends NewsListContract.Presenter {

    /**
     * Returns a new list on each call, so the caller may keep or change it freely.
     */
    private List<String> splitImageUrls(String imgeUrls){
        List<String> urls = new ArrayList<>();

        // The field is a pipe-separated list, so "a.jpg||b.jpg" gives [a.jpg, b.jpg] with the
        // empty piece dropped. A null argument gives an empty list.
        if(imgeUrls == null){
            return urls;
        }
        // The pipe is escaped because split takes a regular expression; an unescaped pipe would
        // split between every character.
        String[] urlArray = imgeUrls.split("\\|");
        for(String url : urlArray){
            if(!TextUtils.isEmpty(url)){
                urls.add(url);
            }
        }

        return urls;
    }

        public void loadNewsList(String categoryId , String event , int page){
        // The subscription is kept in the presenter's subscriptions list, together with any others
        // it has started.
        subscriptions.add(model.loadNewsList(categoryId , event , page).subscribeWith(new ContextSubscriber(context){

            @Override
            protected void _onError(String msg) {
                // Errors are dropped if no view is attached at that moment.
                if(view != null){
                    view.onDataLoadFailed(msg);
                }
            }

            @Override
            protected void _onNext(Object o) {
                onNewsListLoaded((NewsListBean)o);
            }

            protected void onNewsListLoaded(NewsListBean newsPage){
                if(view != null){
                    if(newsPage != null){
                        if(newsPage.newsList != null){
                            for(NewsBriefItemEntry entry : newsPage.newsList){
                                // Any existing images list on an entry is replaced with the
                                // freshly split one.
                                entry.images = splitImageUrls(entry.image);
                            }
                        }

                        // The tops list goes to the view even when it is null; only newsList is
                        // checked before the image split.
                        view.onDataLoadSuccess(newsPage.tops,newsPage.newsList);
                    }else{
                        // A null page is reported the same way as a model error with an empty
                        // message.
                        view.onDataLoadFailed("");
                    }
                }
            }
        }));
    }

}
