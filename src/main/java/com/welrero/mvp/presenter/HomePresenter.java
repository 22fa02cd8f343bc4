/*
 * Loads the home screen. Balance, income, sign-in state, banner and ad flags go to the view.
 * Unread message count, login day, parent code and a doubled video reward are written into static
 * fields on AppConstants. initData also starts getAllRuningTask, which merges three kinds of
 * in-progress tasks into one list. getOfficialQQ stores a single value in AppConstants, and
 * alertHomeTask forwards a popup bean to the view.
 */
package com.welrero.mvp.presenter;

import android.text.TextUtils;

import com.welrero.application.AppConstants;
import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AllRuningBean;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.model.HomeBean;
import com.welrero.mvp.model.RuningTaskBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.view.HomeView;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        addDisposable(api.getHomeData(getMap()), new BaseObserver<HomeBean>(baseView) {
            @Override
            public void onSuccess(HomeBean bean) {
                baseView.setBalance(bean.balance);
                baseView.setIncomeToday(bean.income_today);
                baseView.setIncomeTotal(bean.coupon_mun);
                baseView.setIsNewUser(bean.is_new);
                baseView.setInviteCode(bean.invite_code);
                baseView.addBanner(bean.banner_down);
                baseView.setAdShow(bean.ad_show);

                baseView.setIsSign(bean.is_clock);

                // The stored unread count is the server total minus the locally saved read count,
                // floored at zero.
                AppConstants.unreadMsgCount = getUnReadMsgNum(bean.all_balance_count);

                AppConstants.loginDay = bean.login_day;
                AppConstants.parentCode = bean.parent_code;

                // A null or empty video_reward leaves extraRuleReward unchanged. Otherwise the
                // value is parsed and doubled; for example, "0.5" becomes 1.0.
                if (!TextUtils.isEmpty(bean.video_reward)){
                    AppConstants.extraRuleReward = Double.parseDouble(bean.video_reward)*2;
                }

                // The content page is switched to only after every field above is applied, and
                // only when isActive() is false.
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
        // Called right after the home request is handed off, not from its callbacks, so it does
        // not wait for the home response.
        getAllRuningTask();
    }

    /**
     * Returns total minus read, never below zero. A total of "12" with a stored "5" read gives 7,
     * and "3" with "5" gives 0. If num itself cannot be parsed, the exception skips the second
     * parse, both stay 0, and the result is 0.
     */
    public int getUnReadMsgNum(String num){
        int all = 0;
        int read = 0;
        try {
            all = Integer.parseInt(num);
            read = Integer.parseInt(UserInfo.getUserInfo().getMsg_num());
        }catch (NumberFormatException e){
            // a parsed total is kept; the read count falls back to 0
            read = 0;
        }
        return all - read > 0 ? all - read : 0;
    }

    public void getOfficialQQ(){
        addDisposable(api.getOfficialQQ(getMap()), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String qq) {
                AppConstants.officialQQ = qq;
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Builds one list in a fixed order: all daily tasks, then screenshot tasks, then game tasks.
     * Each entry is a RuningTaskBean tagged with its type constant. The matching item goes in its
     * own constructor slot and the other two slots are null. A null source list is skipped, so a
     * missing category adds nothing.
     */
    public void getAllRuningTask(){
        addDisposable(api.getAllRuningTask(getMap()), new BaseObserver<AllRuningBean>(baseView) {
            @Override
            public void onSuccess(AllRuningBean bean) {
                List<RuningTaskBean> lists = new ArrayList<>();
                if (bean.runing_list_daily!=null) {
                    for (int i = 0; i < bean.runing_list_daily.size(); i++) {
                        lists.add(new RuningTaskBean(RuningTaskBean.DAILY_TYPE, null, null, bean.runing_list_daily.get(i)));
                    }
                }
                if (bean.runing_data_screen!=null && bean.runing_data_screen.lists!=null) {
                    for (int i = 0; i < bean.runing_data_screen.lists.size(); i++) {
                        lists.add(new RuningTaskBean(RuningTaskBean.SCREENSHOT_TYPE, null, bean.runing_data_screen.lists.get(i), null));
                    }
                }
                if (bean.runing_list_game != null) {
                    for (int i = 0; i < bean.runing_list_game.size(); i++) {
                        lists.add(new RuningTaskBean(RuningTaskBean.GAME_TYPE, bean.runing_list_game.get(i), null, null));
                    }
                }

                baseView.setRuningTask(lists);
            }

            @Override
            public void onError(String message) {
                // On error the task list is left as it was; only hideLoading is called.
                baseView.hideLoading();
            }
        });
    }


    public void alertHomeTask(){
        addDisposable(api.getHomeAlert(getMap()), new BaseObserver<HomeAlertBean>(baseView){
            @Override
            public void onSuccess(HomeAlertBean bean) {
                baseView.showAlertSuccess(bean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
