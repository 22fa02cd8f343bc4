/*
 * Drives the find screen. initData loads the list for a type through the shared api and observer.
 * checkId checks whether the user may take a task. robScreenshotTaskByDailyId and startDailyTask
 * send daily-task actions. checkId uses its own Retrofit client with raw-body parsing and enqueue
 * instead of addDisposable, and it turns every server answer into a HomeAlertBean for checkResult.
 */
package com.welrero.mvp.presenter;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.FindBean;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.view.FindView;
import com.welrero.network.ApiService;
import com.welrero.utils.ToastUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPresenter extends BasePresenter<FindView> {

    public FindPresenter(FindView baseView) {
        super(baseView);
    }

    public void initData(String type, final boolean isShow) {
        // Two separate loaders apply. The page-level one appears only while the view is not yet
        // active, and the dialog appears only when isShow is true.
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        if (isShow) {
            baseView.showLoading();
        }
        Map<String, String> map = getMap();
        map.put("type", type);
        addDisposable(api.getFindData(map), new BaseObserver<FindBean>(baseView) {
            @Override
            public void onSuccess(FindBean res) {
                baseView.showContentPage();
                baseView.showData(res);
                // The dialog is hidden only when isShow is true, matching the showLoading call
                // above, so a silent refresh never hides a dialog it did not open.
                if (isShow) baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
                // The error page and the server message are both shown, so the user sees why the
                // list failed.
                ToastUtils.showShortToast(msg);
                if (isShow) baseView.hideLoading();
            }
        });
    }


    public void checkId(String id, String type) {
        baseView.showLoading();
        // The client has no converter factory, so the call returns a raw ResponseBody. Retrofit's
        // built-in converters handle that type, and the JSON is parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MyApplication.getInstance().getBaseUrl())
                .build();
        Map<String, String> paramMap = getMap();
        // event is "7" only when type is "7". Any other type sends an empty string, so the key is
        // always present.
        paramMap.put("event", type.equals("7") ? "7" : "");
        paramMap.put("ad_id", id);
        retrofit.create(ApiService.class).checkTaskId(paramMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is hidden first, so every path through onResponse dismisses
                        // it. A non-successful HTTP status then ends with no further feedback.
                        baseView.hideLoading();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jo = new JSONObject(response.body().string());
                                Log.d("retrofit", jo.toString());
                                // The envelope's code is compared as text. "0" means success, and
                                // any other code sends the server's message to the view.
                                if (jo.getString("code").equals("0")) {
                                    String data = jo.getString("data");
                                    // The data value is read as text and sorted by its content.
                                    // For example, text holding an object with both braces is
                                    // parsed by Gson into a HomeAlertBean. The exact text "true"
                                    // becomes a bean with isJump set. Anything else, such as
                                    // "false", becomes a bean carrying a fixed refusal message.
                                    if (data.contains("{") && data.contains("}")) {
                                        HomeAlertBean res = new Gson().fromJson(data, HomeAlertBean.class);
                                        baseView.checkResult(res);
                                    } else if (data.equals("true")) {
                                        // 跳转
                                        HomeAlertBean res = new HomeAlertBean();
                                        res.isJump = true;
                                        baseView.checkResult(res);
                                    } else {
                                        HomeAlertBean homeAlertBean = new HomeAlertBean();
                                        homeAlertBean.message = "不符合该任务条件";
                                        baseView.checkResult(homeAlertBean);
                                    }
                                } else {
                                    String msg = jo.getString("message");
                                    HomeAlertBean homeAlertBean = new HomeAlertBean();
                                    homeAlertBean.message = msg;
                                    // A rejected check still goes through checkResult, so the view
                                    // shows every outcome in one place.
                                    baseView.checkResult(homeAlertBean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not valid JSON, or lacks the code, data or
                                // message keys, ends here with a generic toast, and checkResult is
                                // not called.
                                ToastUtils.showShortToast("请求异常");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("请求异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network-level failures get the same generic toast as parse errors.
                        baseView.hideLoading();
                        ToastUtils.showShortToast("请求异常");
                    }
                });
    }

    public void robScreenshotTaskByDailyId(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id", daily_id);
        addDisposable(api.robScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean bean) {
                // A successful grab reports through getDailyTaskListSuccess, so the view can
                // refresh its list.
                baseView.getDailyTaskListSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void startDailyTask(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id", daily_id);

        // Failure is ignored, so the view only moves on after a confirmed start.
        addDisposable(api.startDailyTask(map), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.startTaskSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
