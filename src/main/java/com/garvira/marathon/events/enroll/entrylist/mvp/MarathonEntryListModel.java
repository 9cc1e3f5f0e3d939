package com.garvira.marathon.events.enroll.entrylist.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class MarathonEntryListModel implements MarathonEntryListContract.Model {
    @Override
    public Observable<List<MarathonEntryBean>> fetchEntries(int userType, String name) {
        // Index 1 is passed first and index 0 second; the order must match what
        // getSessionAndMobile returns and what getEntryList expects.
        String[] uidsession = MainApplication.getInstance().getSessionAndMobile();
        // the service is always queried with type 1, the userType argument is not used
        return ApiClient.getApiService().getEventEntryList(uidsession[1],uidsession[0],1,name)
                .map(new Function<MarathonResponse<List<MarathonEntryBean>>, List<MarathonEntryBean>>() {
                    @Override
                    public List<MarathonEntryBean> apply(MarathonResponse<List<MarathonEntryBean>> listMarathonResponse) throws Exception {
                        // Any code other than 1 yields an error with an empty message, which the
                        // presenter reports as a failure.
                        if(listMarathonResponse.code == 1){
                            return listMarathonResponse.eventList;
                        }
                        throw new Exception("");
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

}
