// The host's part when the app runs under Robolectric (the device here): it starts the API
// server's stand-in and points the app's base-URL settings at it, grants what the user grants,
// runs the main looper while the app's network calls finish, starts the activities that the app
// asks for as Android would, and stands in for the WeChat app on the device (installed, and
// answering a sign-in request with an auth code and a share with "sent" through the app's
// wxapi.WXEntryActivity).
package com.welrero.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welrero.mvp.model.UserInfo;
import com.welrero.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public final class Host {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static StubServer server;

    /** The WeChat user that the WeChat stand-in signs in; the server keys its users on it. */
    public static String weChatUser = "demo";
    /** What the app shared through the WeChat stand-in, in order. */
    public final List<SendMessageToWX.Req> weChatShares = new ArrayList<>();

    /** What the app asked other apps on the device to do (install a package, open an app), in order. */
    public final List<Intent> otherApps = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The activity that the host last brought to the front (resumed). */
    private Activity resumed;
    /**
     * The device's clock follows real time, so the app's timers and countdowns run; it moves at most
     * MAX_STEP_MS a round, so a slow round does not run a short-lived view's whole life at once.
     */
    private long clock = System.currentTimeMillis();
    private static final long MAX_STEP_MS = 200;

    /**
     * Starts the API server's stand-in once per Robolectric sandbox (this class's statics) and
     * points the app's settings, which are the JVM's, and the ad network's reward callback at this
     * sandbox's one.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                int port = Integer.getInteger("welrero.stubPort", 0);
                server = new StubServer(port, Paths.get(System.getProperty("welrero.stubData", "stubs/server/data.json"))).start();
            } catch (IOException e) {
                throw new IllegalStateException("the API server's stand-in did not start", e);
            }
        }
        System.setProperty("welrero.baseUrl", server.getBaseUrl());
        System.setProperty("welrero.wxBaseUrl", server.getBaseUrl());
        System.setProperty("welrero.adRewardCallback", server.getBaseUrl() + "ad/rewardVerify");
        return server;
    }

    /** The device: the server is up, the permissions the app asks for are granted, WeChat is installed. */
    public Host() {
        server();
        androidRetrofit();
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installWeChat(app);
    }

    /**
     * Retrofit on the device finds the Android platform (by the VM's name), which hands the
     * callbacks of a call the app enqueues itself to the main thread; the JVM's would run them on
     * the network thread.
     */
    private static void androidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The app runs in a new process on each device: nothing of the last one's static state is
     * left, neither its event bus (with the screens subscribed to it) nor its signed-in user, nor
     * ButterKnife's click guard held shut by a click whose re-enabling the last test never ran,
     * nor FileProvider's roots, which lie in the last device's files.
     */
    private static void newProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserInfo.userInfo = null;
    }

    /** Launches the app as the launcher does (ACTION_MAIN, CATEGORY_LAUNCHER). */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        return start(intent);
    }

    /**
     * Starts the activity that an intent names, as Android would, and brings it to the front; a
     * singleTask activity that runs already takes the intent instead.
     */
    public Activity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if (app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<? extends Activity> running : controllers) {
                    if (type.isInstance(running.get()) && !running.get().isFinishing() && !running.get().isDestroyed()) {
                        return bringToFront(running.get(), intent);
                    }
                }
            }
            Activity top = top();
            if (top != null && !top.isFinishing()) {
                controllerOf(top).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            resumed = controller.get();
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no activity " + component, e);
        }
    }

    /** The activities above the running one finish, and it comes back with the intent (onNewIntent). */
    private Activity bringToFront(Activity running, Intent intent) {
        ActivityController<Activity> controller = controllerOf(running);
        if (running == resumed) {
            controller.pause();
        }
        for (int i = controllers.size() - 1; controllers.get(i).get() != running; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).get().finish();
                controllers.get(i).close();
            }
        }
        if (running != resumed) {
            controller.restart();
        }
        controller.newIntent(intent).resume();
        resumed = running;
        return running;
    }

    /** The activity in front: the last started one that is not finishing. */
    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Presses back on the activity in front, as the device's back key does. */
    public void back() {
        Activity top = top();
        if (top != null) {
            top.onBackPressed();
            settle();
        }
    }

    /**
     * Runs the main looper and starts every activity the app asks for (answering WeChat requests)
     * until the condition holds; fails after the timeout.
     */
    public void waitFor(String what, Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not yet: the views or data the condition reads are not there
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " on " + describe(top())
                        + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            pause(20);
        }
    }

    /** Runs the app until it starts nothing more and its network calls have had time to answer. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 800 && System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
            pause(20);
        }
        return top();
    }

    /** One round: due main-looper work, then the activities that were asked for. True if one was. */
    private boolean step() {
        long now = System.currentTimeMillis();
        long advance = Math.min(Math.max(0, now - clock), MAX_STEP_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advance));
        clock += advance;
        boolean started = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started = true;
            String target = next.getComponent() != null ? next.getComponent().getPackageName() : next.getPackage();
            if (WECHAT_PACKAGE.equals(target)) {
                answerWeChat(next);
            } else if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())
                    || app.getPackageName().equals(next.getPackage())
                    || next.resolveActivity(app.getPackageManager()) != null
                    && app.getPackageName().equals(next.resolveActivity(app.getPackageManager()).getPackageName())) {
                start(next);
            } else {
                otherApps.add(next);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get().isFinishing() && controller.get() != resumed && !controller.get().isDestroyed()) {
                controller.close(); // Android destroys a finished activity behind the front one too
            }
        }
        Activity top = top();
        if (top != null && top != resumed) {
            // the activity in front finished: Android destroys it and brings back the one below
            if (resumed != null && !resumed.isDestroyed()) {
                controllerOf(resumed).pause().stop().destroy();
            }
            controllerOf(top).restart().resume();
            resumed = top;
            started = true;
        }
        return started;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return (ActivityController<Activity>) controller;
            }
        }
        throw new IllegalStateException("not started by the host: " + activity);
    }

    /** The user installs an app: its package, with a launcher screen, is on the device from now on. */
    public void installApp(String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addActivityIfNotPresent(main);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
    }

    /** WeChat on the device: installed under its package, signed as the WeChat SDK expects, with a launcher screen. */
    private static void installWeChat(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT_PACKAGE;
        info.signatures = new Signature[]{new Signature(weChatSignature())};
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(WECHAT_PACKAGE, WECHAT_PACKAGE + ".ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private static String weChatSignature() {
        try {
            Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the WeChat SDK has no signature to check against", e);
        }
    }

    /**
     * WeChat's answer to a request: to a sign-in the user agrees, and WeChat sends the app an auth
     * code; a share is sent (kept in weChatShares) and WeChat reports it done.
     */
    private void answerWeChat(Intent request) {
        Bundle extras = request.getExtras();
        String appPackage = request.getStringExtra("_mmessage_appPackage");
        if (extras == null || appPackage == null) {
            return;
        }
        BaseResp resp;
        if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
            weChatShares.add(req);
            resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
        } else {
            SendAuth.Req req = new SendAuth.Req(extras);
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = weChatUser + "." + Long.toHexString(System.nanoTime());
            auth.state = req.state;
            auth.transaction = req.transaction;
            resp = auth;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + appPackage;
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return WECHAT_PACKAGE;
            }
        };
        MMessageActV2.send(weChat, args);
    }

    /** The activity's class and the text a user sees on it. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(no activity)";
        }
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return activity.getClass().getName() + ": " + text.toString().trim();
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim().replace('\n', ' ')).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs Robolectric's native graphics mode). */
    public static void saveScreen(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
