/*
 * Relays WeChat's answer to a payment request to the rest of the app. On create, and again on each
 * new intent, the SDK's handleIntent hands the intent to this handler. onResp then broadcasts the
 * answer's errCode within the app and closes the screen.
 */
package com.garvira.marathon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信 SDK 把支付的回应交到这里，以应用内广播 "pay_result"（int "data" = errCode）转给支付页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance and reused by onNewIntent, so handleIntent can only run after
        // onCreate.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest answer when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only answers are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get it; finish follows so the screen does not stay open.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pay_result").putExtra("data", resp.errCode));
        finish();
    }
}
