/*
 * Fetches one page of news for the current user from the API service and maps each response into a
 * NewsListBean. A response code other than 1 is turned into an error on the stream. The result is
 * passed through the shared ioToMain transformer before any caller subscribes.
 */
package com.garvira.marathon.news.main.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.news.main.entities.CarouselEntity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.entities.NewsListBean;
import com.garvira.marathon.news.main.entities.NewsResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class NewsListModel implements NewsListContract.Model{

    public Observable<NewsListBean> loadNewsList(String categoryId , String event , int page){

        // Without a stored profile the request is still sent, with an empty phone and session id.
        UserProfileEntity entity = MainApplication.getInstance().getUserProfile();
        String sessionId = "";
        String phone = "";

        if(entity != null) {
            sessionId = entity.getSessionid();
            phone = entity.getMobile();
        }

        // The service takes phone, session id, category, event and page in that order, and the map
        // function below runs once for each emitted response.
        return ApiClient.getApiService().getArticleNewsList(phone,sessionId,categoryId,event,page)
                .map(new Function<NewsResponse<CarouselEntity,NewsBriefItemEntry>, NewsListBean>(){

                    @Override
                    public NewsListBean apply(
                            NewsResponse<CarouselEntity, NewsBriefItemEntry> newsResponse)
                            throws Exception {
                        // Only code 1 counts as success; any other code yields an error, which the
                        // presenter reports as a failure with an empty message.
                        if(newsResponse.code == 1 ){
                            NewsListBean newsListBean = new NewsListBean();
                            // Carousel items come from dataList and news entries from eventList;
                            // each is assigned as is, so a null list reaches the presenter as
                            // null.
                            newsListBean.tops = newsResponse.dataList;
                            newsListBean.newsList = newsResponse.eventList;

                            return newsListBean;
                        }

                        // This case arrives through the error path, carrying an empty message.
                        throw new Exception("");
                    }
                }).compose(RxTransformers.<NewsListBean>ioToMain());
    }

}
