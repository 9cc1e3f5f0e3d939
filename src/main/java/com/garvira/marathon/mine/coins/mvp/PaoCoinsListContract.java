/*
 * Ties together the coin-records screen. The Model turns a page number into an Observable of
 * parsed responses, the Presenter subscribes to it, and the View receives the totals together with
 * that page's records.
 */
package com.garvira.marathon.mine.coins.mvp;

import com.garvira.marathon.mine.coins.entities.PaoCoinRecordBean;
import com.garvira.marathon.mine.coins.entities.PaoCoinsResponse;
import com.garvira.marathon.mine.coins.entities.PaoSumCoinBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface PaoCoinsListContract {
    interface Model extends IModel {
        Observable<PaoCoinsResponse> loadCoinRecords(int pageNo);
    }

    interface View extends IView {
        void onLoadSumCoins(PaoSumCoinBean sumCoinBean, List<PaoCoinRecordBean> coinRecordBeans);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
