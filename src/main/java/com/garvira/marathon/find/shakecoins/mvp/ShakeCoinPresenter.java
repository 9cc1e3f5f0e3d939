/*
 * Drives the shake requests for the view. doShake uses a flag so that only one shake request runs
 * at a time, and starts the animation first. On the reply it stops the animation and either
 * reports num and paopaoPay or shows the server message as a toast. loadShakeSum fetches the total
 * with no such guard. Both subscriptions are collected in mRxManager.
 */
package com.garvira.marathon.find.shakecoins.mvp;

import com.garvira.marathon.find.shakecoins.entities.ShakeResponse;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.rx.ContextSubscriber;

public class ShakeCoinPresenter extends ShakeCoinContract.Presenter {

    private boolean requesting=false;

    public void doShake(){
        // A tap while a request is pending, or after the view has detached, does nothing.
        if(mView!=null&&!requesting){
            requesting=true;
            mView.startShakeAnim();
            mRxManager.add(
            mModel.requestShakeCoin()
            .subscribeWith(new ContextSubscriber(mContext){
                @Override
                protected void _onNext(Object o) {
                    handleShakeResult((ShakeResponse) o);
                }
                protected void handleShakeResult(ShakeResponse result){
                    // The flag is cleared on both the reply path and the error path; if either
                    // path left it set, every later shake would be blocked.
                    requesting=false;
                    if(mView!=null){
                        mView.stopShakeAnim();
                        // Only code 1 counts as success: for example, code 1 with num 3 and
                        // paopaoPay 5 calls onShakeLeft(3, 5).
                        if(result.code==1){
                            mView.onShakeLeft(result.num,result.paopaoPay);
                        }else{
                            ToastUtils.showToast(result.msg);
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    requesting=false;
                    if(mView!=null){
                        mView.stopShakeAnim();
                    }
                }
            }));
        }
    }

    public void loadShakeSum() {
        mRxManager.add(
        mModel.requestShakeSum()
        .subscribeWith(new ContextSubscriber(mContext){
            // A failed total request leaves the view unchanged.
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(Object o) {
                handleSumResult((ShakeResponse) o);
            }

            protected void handleSumResult(ShakeResponse result){
                if(mView!=null) {
                    if (result.code == 1) {
                        mView.onShakeSum(result.num);
                    } else {
                        ToastUtils.showToast(result.msg);
                    }
                }
            }
        }));
    }
}
