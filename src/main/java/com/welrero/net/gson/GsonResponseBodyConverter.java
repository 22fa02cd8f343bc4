/*
 * Reads each response as an envelope with code, message and data. Code "0" yields only data,
 * parsed by the Gson adapter; any other code toasts the message, may log the user out, and throws
 * ApiException. The body is always closed.
 */
package com.welrero.net.gson;

import retrofit2.Converter;

import com.google.gson.TypeAdapter;
import com.welrero.application.MyApplication;
import com.welrero.base.ApiException;
import com.welrero.utils.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson响应实体转换类
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public T parseBody(ResponseBody body) throws IOException {
        String responseString = body.string();
        try {
            JSONObject json = new JSONObject(responseString);
            // getString coerces a numeric code, so both 0 and "0" count as success; a missing code
            // or message raises JSONException, which becomes ApiException with code 1001.
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equals("0")) {
                return adapter.fromJson(json.getString("data"));//只返回data里面的内容
            } else {
                // One fixed message is not toasted, though it still throws.
                if (!message.equals("还有待完成的试玩任务")) {
                    ToastUtils.showShortToast(message);
                }
                if (message.equals("用户未登录") || message.equals("无效的token")) {//处理token无效，退出登录
                    MyApplication.getInstance().logout();
                }
                throw new ApiException(message, code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //解析异常统一用code:1001
            throw new ApiException("数据解析失败", "1001");
        } finally {
            // Runs on success and on every exception path.
            body.close();
        }
    }
}
