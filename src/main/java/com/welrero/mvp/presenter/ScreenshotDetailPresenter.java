/*
 * Drives a screenshot-task detail screen. Each public method fills a parameter map from getMap,
 * sends one api request through addDisposable, and routes the result to a callback on the
 * ScreenshotDetailView. Tasks are addressed either by id or by daily_id, with parallel rob,
 * cancel, submit and install paths for each. The three submit methods call showLoading first and
 * call hideLoading on both success and error. Many error handlers are empty, so for those requests
 * the view only hears of success. No state is held beyond the view and api it gets from
 * BasePresenter.
 */
package com.welrero.mvp.presenter;

import android.text.TextUtils;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AliyunOssBean;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.ScreenshotDetailBean;
import com.welrero.mvp.view.ScreenshotDetailView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotDetailPresenter extends BasePresenter<ScreenshotDetailView> {

    public ScreenshotDetailPresenter(ScreenshotDetailView baseView) {
        super(baseView);
    }

    /**
     * Calls showLoadingPage only when the view is not already active, so a reload while showing leaves
     * the current state; the detail is delivered before showContentPage.
     */
    public void initData(String id) {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        Map<String, String> map = getMap();
        map.put("id", id);
        // On error only showErrorPage is called; showDataDetail is never reached, so the view keeps
        // whatever it showed before.
        addDisposable(api.getScreenshotDetail(map), new BaseObserver<ScreenshotDetailBean>(baseView) {
            @Override
            public void onSuccess(ScreenshotDetailBean data) {
                baseView.showDataDetail(data);
                if (!baseView.isActive())
                    baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }

    /**
     * Claims the task by its id. Success calls showRobSuccess, and failure passes the server
     * message to showRobFaild.
     */
    public void robScreenshotTask(String id) {
        Map<String, String> map = getMap();
        map.put("id", id);
        addDisposable(api.robScreenshotTask(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showRobSuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.showRobFaild(msg);
            }
        });
    }

    /**
     * Same claim keyed by daily_id, but a failure produces no view callback, unlike
     * robScreenshotTask, which reports it through showRobFaild.
     */
    public void robScreenshotTaskbyDailyId(String id) {
        Map<String, String> map = getMap();
        map.put("daily_id", id);
        addDisposable(api.robScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showRobSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Sends only the base map. The AliyunOssBean goes to showAliOssBean, and errors are dropped
     * without a callback.
     */
    public void getAliOss() {
        addDisposable(api.getAliOss(getMap()), new BaseObserver<AliyunOssBean>(baseView) {
            @Override
            public void onSuccess(AliyunOssBean data) {
                baseView.showAliOssBean(data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Sends the proof for task id: imageString under the key image, plus rule_id, optional coupon
     * ids, and the extra answers serialized into one JSON string.
     */
    public void submitScreenshot(String id, String rule_id, List<String> values, List<ScreenshotDetailBean.extra_keys> keys,
                                 String imageString, String user_conpon_id, String coupon_id) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("id", id);
        map.put("image", imageString);
        map.put("rule_id", rule_id);
        // Coupon ids are added only when non-empty. TextUtils.isEmpty treats null and "" alike, so
        // either one leaves the key out of the request.
        if (!TextUtils.isEmpty(user_conpon_id)) {
            map.put("user_coupon_id", user_conpon_id);
        }
        if (!TextUtils.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        // extra_keys is sent only when values has entries. Each value is paired with the entry of
        // keys at the same index, so keys must hold at least values.size() items. For example,
        // keys with key fields "a" and "b" and values ["1","2"] give {"a":"1","b":"2"}; a repeated
        // key keeps the later value.
        if (values != null && values.size() != 0) {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < values.size(); i++) {
                try {
                    jsonObject.put(keys.get(i).key, values.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The whole object goes in as a single string value, because the request map holds
            // only strings.
            map.put("extra_keys", jsonObject.toString());
        }
        // hideLoading runs on both paths, balancing the showLoading called before the map was
        // built.
        addDisposable(api.submitScreenshot(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.uploadSuccess();
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * Completes the task without an image. gold is not sent to the server; it is final so the
     * anonymous observer can hand it back to showTaskSuccess on success.
     */
    public void submitTask(String id, String rule_id, String user_conpon_id, String coupon_id, final String gold) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("id", id);
        map.put("rule_id", rule_id);
        if (!TextUtils.isEmpty(user_conpon_id)) {
            map.put("user_coupon_id", user_conpon_id);
        }
        if (!TextUtils.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        addDisposable(api.submitTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showTaskSuccess(gold);
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * Reports ad_id to isDownTask. Only success reaches the view, through showIsDownSuccess.
     */
    public void isDownTask(String id) {
        Map<String, String> map = getMap();
        map.put("ad_id", id);
        addDisposable(api.isDownTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showIsDownSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Sends the app name and package name. Success calls showSuccess, the same callback that
     * adInstall and openTask use, so the view cannot tell these three requests apart by callback.
     */
    public void appInstall(String name, String packageName) {
        Map<String, String> map = getMap();
        map.put("name", name);  // 应用名
        map.put("package_name", packageName); //包名
        addDisposable(api.appInstall(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Reports ad_id to adInstall. Success calls the shared showSuccess, and errors are ignored.
     */
    public void adInstall(String id) {
        Map<String, String> map = getMap();
        map.put("ad_id", id);
        addDisposable(api.adInstall(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    /**
     * Reports ad_id to openTask. Success calls the shared showSuccess, and errors are ignored.
     */
    public void openTask(String id) {
        Map<String, String> map = getMap();
        map.put("ad_id", id);
        addDisposable(api.openTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Reports ad_id to appHasDownInOther. Success calls showHasDownSuccess, and errors are
     * ignored.
     */
    public void appHasDownInOther(String id) {
        Map<String, String> map = getMap();
        map.put("ad_id", id);
        addDisposable(api.appHasDownInOther(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showHasDownSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * cancel_detail is sent under the key cancel_reason, not cancel_detail.
     */
    public void cancelScreenshotTask(String id, String cancel_type, String cancel_detail) {
        Map<String, String> map = getMap();
        map.put("id", id);
        map.put("cancel_type", cancel_type);
        map.put("cancel_reason", cancel_detail);
        addDisposable(api.cancelScreenshotTask(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showCancelSuccess();
            }

            @Override
            public void onError(String msg) {
                // An error whose message equals exactly this string is handled like success and
                // calls showCancelSuccess. Any other message, or null, produces no view callback.
                if (msg != null && msg.equals("操作失败")) {
                    baseView.showCancelSuccess();
                }
            }
        });
    }

    public void cancelScreenshotTaskbyDailyId(String id) {
        Map<String, String> map = getMap();
        map.put("daily_id", id);
        addDisposable(api.cancelScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showCancelSuccess();
            }

            @Override
            public void onError(String msg) {
                // Same rule as cancelScreenshotTask: only this exact message counts as a
                // successful cancel.
                if (msg != null && msg.equals("操作失败")) {
                    baseView.showCancelSuccess();
                }
            }
        });
    }

    /**
     * Mirrors submitTask but is keyed by daily_id and sends no rule_id. gold is again only handed
     * back to showTaskSuccess.
     */
    public void submitTaskByDailyId(String dailyId, String user_conpon_id, String coupon_id, final String gold) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("daily_id", dailyId);
        if (!TextUtils.isEmpty(user_conpon_id)) {
            map.put("user_coupon_id", user_conpon_id);
        }
        if (!TextUtils.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        addDisposable(api.submitTaskByDailyId(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showTaskSuccess(gold);
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * Reports the install by daily_id. Success calls downloadSuccess, not showSuccess as
     * appInstall does.
     */
    public void appInstallbyDailyId(String dailyId) {
        Map<String, String> map = getMap();
        map.put("daily_id", dailyId);
        addDisposable(api.appInstallByDailyId(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.downloadSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Loads the cancel-type strings and passes the list unchanged to showCancelType. Errors are
     * ignored.
     */
    public void cancelType() {
        addDisposable(api.getCancelType(getMap()), new BaseObserver<List<String>>(baseView) {
            @Override
            public void onSuccess(List<String> data) {
                baseView.showCancelType(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void getDoubleCard(String id) {
        Map<String, String> map = getMap();
        // Fixed paging: page 1 with perPage 1000 asks for up to 1000 cards for ad_id in a single
        // request.
        map.put("page", "1");
        map.put("perPage", "1000");
        map.put("ad_id", id);
        addDisposable(api.getDoubleCard(map), new BaseObserver<DoubleCardBean>(baseView) {
            @Override
            public void onSuccess(DoubleCardBean data) {
                baseView.showDoubleCard(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * These pass-throughs let callers that hold only the presenter toggle the view's loading
     * indicator.
     */
    public void showLoading() {
        baseView.showLoading();
    }

    public void hideLoading() {
        baseView.hideLoading();
    }
}
