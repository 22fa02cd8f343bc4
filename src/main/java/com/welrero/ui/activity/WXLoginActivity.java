/*
 * WeChat login screen: the login button checks for a SIM card and an installed WeChat, then sends
 * an authorization request through the WeChat SDK. The authorization code comes back as an
 * EventBus message with code 1001, which LoginPresenter exchanges for a token. showLoginSuccess
 * then fills UserInfo and routes either to MainActivity or to phone-number binding. The other two
 * buttons open the service agreement page and a customer-contact dialog.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.application.AppConstants;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.LoginBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.LoginPresenter;
import com.welrero.mvp.view.LoginView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.LogUtil;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.ActivityUtils;

public class WXLoginActivity extends BaseActivity  implements LoginView {
    private IWXAPI wxApi;


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxlogin;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public static void start(Context context){
        // Records a MobclickAgent analytics event before every launch of this screen.
        MobclickAgent.onEvent(context,"WXLoginActivity");
        context.startActivity(new Intent(context,WXLoginActivity.class));
    }

    protected LoginPresenter createLoginPresenter(){
        // Stores the new presenter in the inherited field as well as returning it, so the cast in
        // onEventMessage finds a LoginPresenter.
        presenter=new LoginPresenter(this);
        return (LoginPresenter) presenter;
    }

    @OnClick({R.id.btn_login, R.id.btn_xy, R.id.btn_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if(!ActivityUtils.hasSimCard()){
                    ToastUtils.showShortToast("请插入SIM卡");
                    return;
                }
                sendLoginRequest();
                break;
            case R.id.btn_xy:
                WebviewActivity.start(this, "服务协议", "file:////android_asset/xieyi.html", "normaltype");
                break;
            case R.id.btn_kefu:
                DialogUtils.showContactOfficial(this);
                break;
        }
    }

    private void sendLoginRequest(){
        // The WeChat API object is created on the first login tap and reused after that.
        if(wxApi==null){
            wxApi=WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, true);
        }
        if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showShortToast("您还没有安装微信");
                return;
         }
        SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for profile access, and the state string is sent
                // along with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_welrero";
        LogUtil.debug("onReq:------>start2");
        wxApi.sendReq(req);
    }

    @Override
    protected void onEventMessage(EventBusBaseBean message) {
        // Event 1001 carries the WeChat authorization code as a String; other codes are ignored
        // here.
        if(message.getCode()==1001) {
            String code = (String) message.getData();
            ((LoginPresenter) presenter).getWXToken(code);
        }
    }

    @Override
    public void showLoginSuccess(LoginBean loginBean, String nickName, String headImg, String user_id) {
        UserInfo.getUserInfo(user_id).setAccount(user_id);
        UserInfo.getUserInfo().setUsername(loginBean.username);
        UserInfo.getUserInfo().setToken(loginBean.token);
        UserInfo.getUserInfo().setNickname(nickName);
        UserInfo.getUserInfo().setHeadimg(headImg);
        UserInfo.getUserInfo().setId(loginBean.m_id);
        UserInfo.getUserInfo().setIs_invite_man(loginBean.is_invite_man);
        // Only is_bind_mobile "1" saves the user info and opens MainActivity page 0. Any other
        // value opens BindMobileActivity with user_id, leaves this screen open and does not save
        // the filled-in info here.
        if(loginBean.is_bind_mobile.equals("1")){
            UserInfo.getUserInfo().setUser_id(user_id);
            UserInfo.saveUserInfo();
            MainActivity.startWithPage(this, 0);
            finish();
        }else{
            BindMobileActivity.start(this,user_id);
        }
    }
}
