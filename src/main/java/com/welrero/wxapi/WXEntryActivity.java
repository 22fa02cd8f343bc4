/*
 * Routes the intent that started this screen, and any later one, through the SDK's handleIntent
 * with this activity as the handler, so the SDK calls back onReq or onResp. An intent the SDK
 * cannot handle finishes the screen at once. The screen sets no content view. The only data it
 * sends on is the auth code from a successful sign-in, which goes out on the event bus and reaches
 * whatever subscriber listens for that code.
 */
package com.welrero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrero.application.AppConstants;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.utils.EventBusUtil;

/**
 * WeChat's callback screen. A granted sign-in hands its auth code to the sign-in screen as event
 * 1001; every answer closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the signature of the calling app. The API
        // object is kept in a field because onNewIntent hands later intents to the same instance.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, true);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled; without it, getIntent
        // would still return the intent that first created the activity.
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an auth response with ERR_OK carries a usable code. Cancelled, denied or other
        // responses post nothing and fall through to finish.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtil.post(new EventBusBaseBean(1001, ((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
