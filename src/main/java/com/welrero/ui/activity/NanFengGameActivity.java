/*
 * Runs an HTML5 game in a WebView and bridges it to native ads, screen orientation and back
 * handling. onCreate locks portrait, then fetches the game URL from the server and loads it. After
 * each page load, a bridge script from assets is injected. The page calls JsBridge.callNative with
 * a callback id, a method name and JSON arguments, and replies go back through dispatchToJs. For
 * playAd, the id is stored and an event reaches onEvent, which shows the ad; watchVideoSuccess or
 * watchVideoFailure then replies.
 */
package com.welrero.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.NanFengCodeBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.view.WatchGameAdVideoView;
import com.welrero.network.ApiService;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.GameBridgeManager;
import com.welrero.utils.LogUtil;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NanFengGameActivity extends AppCompatActivity implements WatchGameAdVideoView {
    private LoadingDialog progressDialog;
    private WebView webView;
    private FrameLayout flContainer;
    private long lastBackTime;
    private String gameOrientation = "0"; // 0:竖屏 1:横屏
    private int originalOrientation; //记录初始屏幕方向
    private boolean inGame = false;
    /**
     * History depth reported by the page. The default of 1 makes the back key offer exit until the
     * page reports more.
     */
    private int historyLength = 1;
    /**
     * Callback id of the latest playAd. A newer playAd overwrites it, so only the last request
     * receives the ad result.
     */
    private String pendingCallbackId;
    /**
     * The most recently created activity. The static showAlert uses it as the dialog context, and
     * onDestroy clears it only if it still points to that activity.
     */
    public static NanFengGameActivity instance;

    public static void start(Context context) {
        Intent intent = new Intent(context, NanFengGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface","JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read after forcing portrait, so originalOrientation is portrait and a setLandscape value
        // other than 1 returns to it.
        originalOrientation = getRequestedOrientation();
        setContentView(R.layout.activity_nan_feng_game);
        // Registration lets onEvent receive ad requests on the main thread; onDestroy unregisters.
        EventBusUtil.register(this);
        instance = this;
        webView = findViewById(R.id.webView);
        flContainer = findViewById(R.id.flContainer);
        initWebView();
        StatusBarUtils.setImmersive(this);
        StatusBarUtils.setFullScreen(this);
        loadGameUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        GameBridgeManager.getInstance().release();
        if (instance == this) {
            instance = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NanFengCodeBean bean) {
        if (null != bean) {
            GameBridgeManager.getInstance().showAd(NanFengGameActivity.this, this, bean.getCode(), gameOrientation, flContainer);
        }
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposes JsBridge to page script under the name gameBridge_core; callNative is the only
        // method the page can call.
        webView.addJavascriptInterface(new JsBridge(), "gameBridge_core");
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load, so each new page gets the bridge script
                // injected again.
                loadJsFromAssets(webView, "WebViewJavascriptBridge-mix.js");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    LogUtil.log(message.message());
                }
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                ToastUtils.showShortToast(message);
                // confirm releases the page's blocked alert call, and returning true skips
                // WebView's own alert dialog.
                result.confirm();
                return true;
            }
        });
    }

    public static void loadJsFromAssets(final WebView webView, String fileName) {
        final String jsContent = readAssetText(webView.getContext(), fileName);
        // If the asset cannot be read, the content is null and the URL becomes javascript:null.
        webView.loadUrl("javascript:" + jsContent);
    }

    /**
     * Returns the asset text with whole-line // comments dropped and the remaining lines joined
     * with no separator, or null on any failure; a script read this way must not depend on line
     * breaks.
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line = null;
            do {
                line = br.readLine();
                //去除备注
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    sb.append(line);
                }
            } while (line != null);
            br.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    //Ignore
                }
            }
        }
        return null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With historyLength of 1 or less, back shows the exit dialog. Otherwise, in a game with
        // history, a first press toasts and a second press within 2000 ms calls the page's
        // h5GoBack and clears inGame. In a game with no history, back only clears inGame. Outside
        // a game, history means h5GoBack and no history means the exit dialog. The key is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (historyLength > 1) {
                if (inGame) {
                    //在游戏中退出游戏
                    if (webView.canGoBack()) {//是否还有上个页面
                        if (System.currentTimeMillis() - lastBackTime > 2000) {
                            Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                            lastBackTime = System.currentTimeMillis();
                        } else {
                            webView.loadUrl("javascript: window.h5GoBack && window.h5GoBack()");
                            inGame = false;
                        }
                    } else {
                        inGame = false;
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.loadUrl("javascript: window.h5GoBack && window.h5GoBack()");
                    } else {
                        showConfirmDialog("确认退出？");
                    }
                }
            } else {
                showConfirmDialog("确认退出？");
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NanFengGameActivity.this)
                .setTitle("提示")
                .setMessage(message);
        builder.setPositiveButton("确定", this::onExitConfirmed)
                .setNegativeButton("取消", NanFengGameActivity::ignoreDialog);
        // Not cancelable, so the dialog closes only through its buttons; the positive button
        // finishes the activity.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    private static void ignoreDialog(DialogInterface dialog, int which) {
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void watchVideoSuccess() {
        // Sends 1000 for success and 1001 for failure to the id stored by playAd. If none is
        // stored, the id is sent as the string "null".
        dispatchToJs(pendingCallbackId, 1000);
    }

    @Override
    public void watchVideoFailure() {
        dispatchToJs(pendingCallbackId, 1001);
    }

    @Override
    public void onDownloadFinished() {

    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, so replies go
     * through runOnUiThread in dispatchToJs.
     */
    class JsBridge {
        @JavascriptInterface
        public void callNative(String callbackId, String methodName, String jsonArgs) {
            // Any exception, such as malformed JSON or a missing argument, ends the call without a
            // reply to the page.
            try {
                JSONArray args = JSON.parseArray(jsonArgs);
                System.out.println("调用本地方法：" + methodName);
                switch (methodName) {
                    case "checkAd": {
                        int adType = TypeUtils.castToInt(args.get(0));
                        // checkAd replies true whatever the ad type.
                        dispatchToJs(callbackId, true);
                    }
                    break;
                    case "playAd": {
                        int playAdType = TypeUtils.castToInt(args.get(0));
                        // No reply is sent here; the answer comes later through watchVideoSuccess
                        // or watchVideoFailure. The ad is requested only while inGame is true;
                        // otherwise only the id is stored.
                        pendingCallbackId = callbackId;
                        LogUtil.log("playAdType:" + playAdType);
                        if (inGame) {
                            EventBusUtil.postNanFengCode(new NanFengCodeBean(playAdType));
                        }
                    }
                    break;
                    case "setLandscape": {
                        Object landscape = args.get(0);
                        // Compares the argument's string form, so both 1 and "1" mean landscape
                        // and any other value restores the original orientation. The same string
                        // is later passed to the ad manager.
                        if ("1".equals(String.valueOf(landscape))) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(originalOrientation);
                        }
                        gameOrientation = String.valueOf(landscape);
                        dispatchToJs(callbackId, "设置屏幕成功");
                    }
                    break;
                    case "setInGame": {
                        int inGameFlag = TypeUtils.castToInt(args.get(0));
                        // Only 1 means in game; any other number clears the flag.
                        inGame = inGameFlag == 1;
                        dispatchToJs(callbackId, "设置游戏状态成功");
                    }
                    break;
                    case "setHistoryLength": {
                        int length = TypeUtils.castToInt(args.get(0));
                        LogUtil.log("length:" + length);
                        // This method sends no reply to the page.
                        historyLength = length;
                    }
                    break;
                    default:
                        showAlert("不支持的接口：" + methodName);
                        break;
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Posts to the UI thread because WebView must be used there and callers include the bridge
     * thread. For example, dispatchToJs("cb1", 1000) loads
     * javascript:gameBridge.dispatchMessageFromNative("cb1", '[1000]').
     */
    void dispatchToJs(final String callbackId, final Object... data) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Single quotes in the JSON are backslash-escaped so they do not end the
                    // single-quoted argument.
                    String js = String.format("%s, '%s'", toJsStringLiteral(callbackId), JSON.toJSONString(data).replace("'", "\\'"));
                    webView.loadUrl("javascript:gameBridge.dispatchMessageFromNative(" + js + ")");
                }
            });
        } catch (Exception e) {
            showAlert(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Makes a JSON string literal, then escapes % so the javascript: URL does not percent-decode
     * it. It also escapes U+2028 and U+2029, which end a line inside a JavaScript string literal.
     */
    private static String toJsStringLiteral(String value) {
        return JSON.toJSONString(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    static void showAlert(String message) {
        showAlertWithResult(message, null);
    }

    /**
     * Builds a non-cancelable alert on the current instance. Pressing ok confirms result when one
     * is given.
     */
    static void showAlertWithResult(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance)
                .setTitle("提示")
                .setMessage(message);
        builder.setPositiveButton("ok", (dialog, which) -> confirmResult(result, dialog, which));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    private static void confirmResult(JsResult result, DialogInterface dialog, int which) {
        if (result != null) {
            result.confirm();
        }
    }

    private void loadGameUrl() {
        // A new Retrofit instance is built for each call, with no converter, so the body is read
        // raw as a ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getBaseUrl())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        Call<ResponseBody> call = apiService.getH5GameNfIndex(getCommonParams());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers this callback on the Android main thread, so loadUrl can run
                // here. Only code "0" loads the URL in data; other codes, parse errors and
                // failures leave the page unloaded.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("code").equals("0")) {
                            String data = jsonObject.getString("data");
                            LogUtil.log(data);
                            webView.loadUrl(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the common query fields: the token, device identifiers, platform, system and app
     * versions, model, network details, installed packages and channel. Each value is read when
     * the method is called, and the timestamp is the current time in milliseconds.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("api_token", UserInfo.getApiToken());
        params.put("meid", AppConstants.getDeviceId());
        params.put("device", AppConstants.getPrimaryId());
        params.put("device2", AppConstants.getSecondaryId());
        params.put("platform", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("system", ActivityUtils.getSystemVersion());
        params.put("version", ActivityUtils.getAppVersion());
        params.put("mobile_model", ActivityUtils.getPhoneModel());
        params.put("ip", ActivityUtils.getIpAddress(MyApplication.getInstance().getAppContext()));
        params.put("wifiname", ActivityUtils.getWifiName());
        params.put("packages", ActivityUtils.getInstalledPackages());
        params.put("channel", ActivityUtils.getChannel());
        return params;
    }
}
