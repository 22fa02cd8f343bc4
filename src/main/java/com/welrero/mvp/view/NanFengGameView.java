/*
 * Receives a raw OkHttp ResponseBody instead of a parsed bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;

import okhttp3.ResponseBody;

public interface NanFengGameView extends BaseView,Lifecycle{
    void showData(ResponseBody body);
}
