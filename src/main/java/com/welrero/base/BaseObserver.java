package com.welrero.base;

import retrofit2.HttpException;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

//将RxJava的Observer进行封装，重写了onError()和onComplete()两个方法，onError()中对ApiException进行统一处理，将处理后的错误信息回调给view的showError()方法；
// 重写了onComplete()方法，该方法是整个请求完成之后回调的方法，将请求完成的消息通知view的showLoading()或者hideLoading()方法，具体表现为是否显示加载进度对话框。BaseView接口中showLoading()和hideLoading()方法一般是实现显示和隐藏当前加载的进度对话框。
public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    protected BaseView view;
    private boolean isShowDialog;

    /**
     * 抽象封装。使用抽象方法。
     *
     * @param baseView
     */
    public BaseObserver(BaseView baseView) {
        // isShowDialog defaults to false, so this form never shows or hides the dialog.
        this.view = baseView;
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    /**
     * 增加通用，也可以看是否重写
     */
    @Override
    protected void onStart() {
        if (view != null && isShowDialog) {
            view.showLoading();
        }
    }

    /**
     * 增加不同的。
     *
     * @param data
     */
    @Override
    public void onNext(T data) {
        // The dialog is hidden on the first item, before onSuccess runs.
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        onSuccess(data);
    }

    /**
     * 统一处理错误
     *
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        ApiException exception;
        //如果不是服务器返回的错误，就是服务器以外的错误
        if (throwable != null) {
            // Server errors go to showError when a view exists, and reach onError(String) once.
            if (throwable instanceof ApiException) {
                exception = (ApiException) throwable;
                if (view != null) {
                    view.showError(new ErrorInfo(exception.getErrorCode(), exception.getErrorMessage()));
                } else {
                    // Without a view, onError(String) runs here alone.
                    onError(exception.getErrorMessage());
                    return;
                }
            } else if (throwable instanceof HttpException) {
                exception = new ApiException("网络似乎出了点问题", throwable, "1002");
            } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                //均视为网络错误
                exception = new ApiException("与母星连接失败", throwable, "1003");
            } else if (throwable instanceof InterruptedIOException) {
                //均视为网络错误
                exception = new ApiException("与母星连接超时", throwable, "1004");
            } else if (throwable instanceof JsonParseException
                    || throwable instanceof JSONException
                    || throwable instanceof ParseException) {
                exception = new ApiException("数据解析失败", throwable, "1001");
            } else {
                exception = new ApiException("操作失败，请重试", throwable, "1005");
            }
        } else {
            exception = new ApiException("操作失败，请重试", throwable, "1005");
        }
        onError(exception.getErrorMessage());
    }

    /**
     * 封装了只要停止事件之后，就处理掉对话框。
     */
    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    public abstract void onError(String message);

    public abstract void onSuccess(T data);
}
