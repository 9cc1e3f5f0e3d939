/*
 * Sends the sign-in request and tells the view only when the reply has code 1 and the view is
 * still attached. Other codes and errors produce no callback. The subscription is kept in
 * mRxManager.
 */
package com.garvira.marathon.find.sign.mvp;

import com.garvira.marathon.events.enrollrecord.entities.EnrollResponse;
import com.cyravia.base.rx.ContextSubscriber;

public class SignInDayPresenter extends SignInDayContract.Presenter {


    public void doSignIn(){
        mRxManager.add(
        mModel.requestSignIn()
        .subscribeWith(new ContextSubscriber(mContext){
            @Override
            protected void _onNext(Object o) {
                handleSignResult((EnrollResponse<Object>) o);
            }
            protected void handleSignResult(EnrollResponse result){
                if(mView!=null){
                    if(result.code==1){
                        mView.onSignSuccess();
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
