/*
 * Runs the response converter on the server's envelope of code, message and data. Code "0" yields
 * the data object as the bean. Other codes throw ApiException and toast the server's message. Code
 * "2" also clears the stored login and starts the sign-in screen. A body that is not the envelope
 * becomes error "1001". Robolectric supplies the main looper, the toast record and the queue of
 * started activities that these side effects land in.
 */
package com.welrero.net.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welrero.base.ApiException;
import com.welrero.mvp.model.LoginBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.WXLoginActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {
    private final GsonResponseBodyConverter<LoginBean> converter =
            new GsonResponseBodyConverter<>(new Gson().getAdapter(LoginBean.class));

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Returns the exception the converter throws, and fail ends the test when none is thrown. The
     * trailing return is never reached at run time but is needed because fail is declared to
     * return normally.
     */
    private ApiException failure(String json) throws Exception {
        try {
            converter.convert(body(json));
        } catch (ApiException e) {
            return e;
        }
        fail("no ApiException for " + json);
        return null;
    }

    @Test
    public void codeZeroGivesTheDataAsTheBean() throws Exception {
        LoginBean bean = converter.convert(body("{\"code\":\"0\",\"message\":\"\",\"data\":{\"token\":\"t9\",\"is_bind_mobile\":\"1\"}}"));
        assertEquals("t9", bean.token);
        assertEquals("1", bean.is_bind_mobile);
    }

    @Test
    public void anotherCodeIsAnApiExceptionWithTheServersMessageShown() throws Exception {
        ApiException e = failure("{\"code\":\"1\",\"message\":\"验证码错误\",\"data\":null}");
        assertEquals("1", e.getErrorCode());
        assertEquals("验证码错误", e.getErrorMessage());
        // The toast is posted to the main looper, so the looper must be idled before the latest
        // toast can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Null here shows that an ordinary error code starts no activity, unlike code "2" in the
        // next test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anInvalidTokenLogsOutToSignIn() throws Exception {
        // Saving a token first makes the user count as logged in, so the assertFalse below shows
        // that the converter itself logged the user out.
        UserInfo.getUserInfo("u1").setToken("old");
        UserInfo.saveUserInfo();
        assertEquals("无效的token", failure("{\"code\":\"2\",\"message\":\"无效的token\"}").getErrorMessage());
        assertFalse(UserInfo.isLogined());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBodyWithoutTheEnvelopeIsParseFailure1001() throws Exception {
        // An HTML error page has no code field, so the converter reports it under its own code
        // "1001" instead of the server's.
        ApiException e = failure("<html>502</html>");
        assertEquals("1001", e.getErrorCode());
        assertEquals("数据解析失败", e.getErrorMessage());
    }
}
