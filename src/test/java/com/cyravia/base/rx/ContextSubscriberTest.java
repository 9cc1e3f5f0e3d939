package com.cyravia.base.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyravia.base.bean.BaseResponse;
import com.garvira.marathon.home.entities.MainActionEvent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContextSubscriberTest {
    private MainActionEvent posted;
    private final List<Object> delivered = new ArrayList<>();

    @Subscribe
    public void onMainAction(MainActionEvent event) {
        posted = event;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private ContextSubscriber<Object> subscriber() {
        return new ContextSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void _onNext(Object reply) {
                delivered.add(reply);
            }

            @Override
            protected void _onError(String message) {
                delivered.add(message);
            }
        };
    }

    @Test
    public void replyWithCode412BecomesLogoutEventInsteadOfResult() {
        BaseResponse<String> notSafe = new BaseResponse<>();
        notSafe.code = 412;
        BaseResponse<String> ok = new BaseResponse<>();
        ok.code = 1;
        Observable.<Object>just(notSafe, ok).subscribe(subscriber());
        assertEquals(412, posted.getType());
        assertEquals(Arrays.<Object>asList(ok), delivered);
    }

    @Test
    public void networkFailureGivesNetworkMessage() {
        Observable.error(new SocketTimeoutException()).subscribe(subscriber());
        assertNull(posted);
        assertEquals(Arrays.<Object>asList("网络错误，请检查网络！"), delivered);
    }
}
