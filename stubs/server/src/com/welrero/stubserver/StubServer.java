/*
 * Stand-in for the app's own API server and for WeChat's OAuth API, for runs and tests on this
 * machine (stubs/server, not part of the app). A JDK HttpServer on 127.0.0.1 that answers every
 * com.welrero.network.ApiService call in the envelope that net/gson/GsonResponseBodyConverter reads
 * ({"code":"0","message":...,"data":...}, another code with a message on error), computed from the
 * seed data (stubs/server/data.json) and per-user state kept in memory. It also answers the ad
 * network's reward-video callbacks (ad/rewardVerify?user_id=&extra=), stores the OSS
 * uploads (PUT /<bucket>/<key>) and serves placeholder images (/img/), plain pages (/h5/), the web
 * games (/game/<id>/) and download files (/files/). The SMS stand-in prints each code to the log.
 * Settings (system properties): welrero.stubPort (default 8080, the app's default base URL; 0 = a free port) and
 * welrero.stubData (the seed file, default stubs/server/data.json).
 */
package com.welrero.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {

    /** One endpoint: the signed-in user (null on public ones) and the request's fields to the answer's data. */
    interface Handler {
        Object handle(User u, Map<String, String> p);
    }

    /** A refused request; its message goes back under a non-zero code. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class User {
        String id, token = "", union = "", openid = "", nick = "", head = "", mobile = "", parent = "", tags = "",
                sex = "", birthday = "", alipay = "", alipayName = "", joined = now(), lastSign = "", signStarted = "";
        double balance;
        int streak;
        final List<Map<String, Object>> income = new ArrayList<>(), withdraws = new ArrayList<>(), coupons = new ArrayList<>(),
                cancels = new ArrayList<>();
        final Map<String, Run> runs = new LinkedHashMap<>();
        final Set<String> flags = new HashSet<>();
        final Map<String, Integer> counts = new HashMap<>();

        String inviteCode() {
            return "W" + id;
        }
    }

    /** A task the user holds: a screenshot, game or daily ad, on its current day. */
    static class Run {
        String kind, adId, status, start = "", opened = "", doneDate = "", images = "", extra = "", created = now();
        int day = 1;
        boolean down, batch, redPacket, finished;
        final Set<String> claimed = new HashSet<>();
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("api/checkUpdate", "api/login", "api/getWebGameList",
            "sns/oauth2/access_token", "sns/userinfo", "ad/rewardVerify"));
    static final List<String> TASK_EVENTS = Arrays.asList("6", "7", "24");
    /** The names of the kinds of income (event codes) that the income list shows. */
    static final Map<String, String> EVENT_NAMES = new HashMap<>();
    static {
        String[] names = {"6", "截图任务", "7", "试玩任务", "10", "邀请好友", "18", "签到奖励", "24", "每日任务", "25", "看视频奖励", "27", "签到任务奖励",
                "29", "冲榜奖励", "30", "新手红包", "34", "小游戏排行奖励", "35", "限时任务奖励", "36", "抽奖奖励"};
        for (int i = 0; i < names.length; i += 2) EVENT_NAMES.put(names[i], names[i + 1]);
    }
    static final String BUCKET = "welrero";
    static final long UPLOAD_ROUND_TRIP_MS = 1000;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>(), wxTokens = new HashMap<>();
    final Set<String> wxUsedCodes = new HashSet<>(), settled = new HashSet<>();
    final Map<String, Map<String, Object>> dailyItems = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), lottoCodes = new ArrayList<>();
    /** Each API call answered, as the log prints it ("api/<name> [<uid>] -> <code>", an upload as "PUT <bucket>/<key>"), so tests see what reached the server. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** False while the server is down (tests only): every request gets HTTP 503. */
    public volatile boolean available = true;
    /** Tests only: the most rows a page holds, as a server that caps the page size (0: as many as asked). */
    public static volatile int maxPageSize;
    final Random random = new Random();
    final HttpServer http;
    final String base;
    final Map<String, Object> seed;
    int nextId = 10001, nextCoupon = 1;

    public StubServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", base);
        seed = gson.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        for (Map<String, Object> ad : ads("daily")) {
            int day = 1;
            for (Map<String, Object> item : maps(ad.get("days"))) {
                item.put("ad_id", ad.get("id"));
                item.put("day_no", String.valueOf(day++));
                dailyItems.put(s(item, "daily_id"), item);
            }
        }
        for (Map<String, Object> o : list("others")) {
            User u = new User();
            u.id = s(o, "id");
            u.nick = s(o, "nick");
            u.mobile = s(o, "mobile");
            if (o.containsKey("wechat")) u.union = "u" + hash(s(o, "wechat"));
            u.head = base + "img/head-" + u.id + ".png";
            for (Map<String, Object> r : maps(o.get("income"))) {
                credit(u, num(r.get("amount")), s(r, "event"), s(r, "ad_id"), note(s(r, "event"), s(r, "ad_id")))
                        .put("created_at", LocalDateTime.now().minusMinutes((long) num(r.get("ago"))).format(TIME));
                u.income.get(0).put("detail_no", s(r, "detail_no"));
            }
            u.income.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "created_at")).reversed());
            // the rounds (days ago) the user took a ticket in
            for (Object ago : o.get("lotto") == null ? Collections.emptyList() : (List<?>) o.get("lotto")) {
                String phase = phase(LocalDate.now().minusDays((long) num(ago)));
                lottoCodes.add(map("phase", phase, "code", phase.substring(4) + String.format("%04d", codes(phase, null).size() + 1),
                        "m_id", u.id, "created_at", now()));
            }
            if (o.get("scores") != null)
                ((Map<?, ?>) o.get("scores")).forEach((game, score) -> u.counts.put("score:" + game + ":*", (int) num(score)));
            users.put(u.id, u);
        }
        routes();
        http.createContext("/", this::serve);
    }

    public StubServer start() {
        http.start();
        log("listening on " + base);
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's own URL, e.g. http://127.0.0.1:8080/ (the app's welrero.baseUrl and welrero.wxBaseUrl). */
    public String getBaseUrl() {
        return base;
    }

    /** The SMS stand-in's last code for a phone and purpose ("bind", "withdraw"), as printed in the log; null if none. */
    public String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + ":" + type);
    }

    /** Changes one field of the update answer (data.json's "update"), as a new release would; tests only. */
    public void setUpdate(String field, String value) {
        obj("update").put(field, value);
    }

    /** The review asks the holder of this token to hand a screenshot task's day in again, as a reviewer would; tests only. */
    public void askReupload(String token, String adId) {
        users.get(tokens.get(token)).runs.get(adId).status = "需要重新上传";
    }

    /** Changes one field of the withdraw settings (data.json's "withdraw") and returns the old value; tests only. */
    public Object setWithdraw(String field, Object value) {
        return obj("withdraw").put(field, value);
    }

    /** Changes one field of a task (an ad in data.json's "ads") and returns the old value; tests only. */
    public Object setAd(String id, String field, Object value) {
        return ad(id).put(field, value);
    }

    /** The seed's list of that name (data.json's), live: tests change it as the server's data would change, and put it back. */
    public List<Map<String, Object>> seedList(String key) {
        return list(key);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.getInteger("welrero.stubPort", 8080),
                Paths.get(System.getProperty("welrero.stubData", "stubs/server/data.json"))).start();
    }

    // ---------------------------------------------------------------- the handler table

    void on(String name, Handler h) {
        handlers.put(name.contains("/") ? name : "api/" + name, h);
    }

    void routes() {
        // the ad network's server reports a verified reward video with the slot's user id and media
        // extra; the daily tasks' video (no extra) earns its price
        on("ad/rewardVerify", (u, p) -> {
            User viewer = users.get(p("user_id", p));
            if (viewer == null) throw new Fail("用户不存在");
            viewer.counts.merge("video:" + p("extra", p) + ":" + today(), 1, Integer::sum);
            if (p("extra", p).isEmpty()) credit(viewer, num(seed.get("videoReward")), "25", "0", "看视频奖励");
            return map("isValid", true);
        });
        // WeChat OAuth: the code's text up to its first '.' names the WeChat user; each code trades once.
        on("sns/oauth2/access_token", (u, p) -> {
            // Any non-empty code and appid pass in this stub, and the secret and grant_type fields
            // are never read, unlike WeChat, which refuses a request with a wrong secret. The
            // answer also comes back inside the {"code","message","data"} envelope that api
            // builds, with a failure sent as code "1". WeChat instead sends these fields flat and
            // reports errors as errcode and errmsg.
            String code = p("code", p);
            if (code.isEmpty() || p("appid", p).isEmpty() || !wxUsedCodes.add(code)) throw new Fail("invalid code");
            String who = code.contains(".") ? code.substring(0, code.indexOf('.')) : code, token = uuid();
            // Here the token stays valid for the whole run, whatever expires_in says, unlike
            // WeChat, whose access token lapses after that many seconds. The refresh_token is a
            // random string that nothing here accepts: sns/oauth2/refresh_token has no handler and
            // answers HTTP 404, unlike WeChat, which trades a refresh token for a new access
            // token.
            wxTokens.put(token, who);
            return map("access_token", token, "expires_in", 7200, "refresh_token", uuid(), "openid", "o" + hash(who),
                    "scope", "snsapi_userinfo", "unionid", "u" + hash(who));
        });
        on("sns/userinfo", (u, p) -> {
            String who = wxTokens.get(p("access_token", p));
            // In this stub the nickname is the code's own text and the head image is a placeholder
            // drawn by this server, where WeChat returns the user's real profile. An unknown token
            // gives code "1" in the envelope rather than WeChat's errcode and errmsg.
            if (who == null || !p("openid", p).equals("o" + hash(who))) throw new Fail("invalid access_token");
            return map("openid", "o" + hash(who), "unionid", "u" + hash(who), "nickname", who,
                    "headimgurl", base + "img/head-" + hash(who) + ".png", "sex", 0, "language", "zh_CN", "city", "",
                    "province", "", "country", "CN");
        });

        // sign-in, binding, update
        on("login", (u, p) -> {
            String union = p("union_id", p);
            if (union.isEmpty()) throw new Fail("登录失败");
            User user = users.values().stream().filter(x -> union.equals(x.union)).findFirst().orElse(null);
            if (user == null) {
                user = new User();
                user.id = String.valueOf(nextId++);
                user.union = union;
                for (Object c : (List<?>) seed.get("newUserCoupons")) giveCoupon(user, String.valueOf(c), 1);
                users.put(user.id, user);
            }
            tokens.remove(user.token);
            user.token = uuid();
            tokens.put(user.token, user.id);
            user.openid = p("openid", p);
            user.nick = p("nick_name", p);
            user.head = p("headimg", p);
            return map("m_id", user.id, "token", user.token, "is_bind_mobile", user.mobile.isEmpty() ? "0" : "1",
                    "username", user.mobile, "is_invite_man", inviteMan(user) ? "1" : "0");
        });
        on("checkUpdate", (u, p) -> {
            Map<String, Object> up = new LinkedHashMap<>(obj("update"));
            if (compareVersions(s(up, "version"), p("version", p)) <= 0) up.put("update_type", "0");
            return up;
        });
        on("getUserTags", (u, p) -> seed.get("tags"));
        on("getVerifyCode", (u, p) -> {
            String mobile = p("mobile", p);
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile + ":" + p("type", p), code);
            log("[SMS] to " + mobile + " (" + p("type", p) + "): verification code " + code);
            return true;
        });
        on("bindMobilePhone", (u, p) -> {
            String mobile = p("username", p);
            checkCode(mobile + ":bind", p("code", p));
            if (users.values().stream().anyMatch(x -> x != u && mobile.equals(x.mobile))) throw new Fail("该手机号已被绑定");
            smsCodes.remove(mobile + ":bind");
            u.mobile = mobile;
            u.tags = p("tag_id", p);
            User inviter = users.values().stream().filter(x -> x.inviteCode().equalsIgnoreCase(p("invite_code", p).trim()))
                    .findFirst().orElse(null);
            if (inviter != null && inviter != u && u.parent.isEmpty()) {
                u.parent = inviter.id;
                credit(inviter, num(seed.get("inviteReward")), "10", "0", "邀请好友" + u.nick).put("detail_no", u.id);
            }
            return true;
        });
        on("updateUserInfo", (u, p) -> {
            u.sex = p("sex", p);
            u.birthday = p("birthday", p);
            return true;
        });
        on("submitFeedback", (u, p) -> {
            if (p("desc", p).trim().isEmpty() || p("email", p).trim().isEmpty()) throw new Fail("请填写问题描述和联系方式");
            feedback.add(map("m_id", u.id, "desc", p("desc", p), "email", p("email", p), "created_at", now()));
            log("[feedback] " + u.id + ": " + p("desc", p));
            return true;
        });

        // home, running tasks, dialogs
        on("getHomeData", (u, p) -> {
            Map<String, Object> game = ads("game").get(0);
            List<Map<String, Object>> shown = feed().stream().filter(r -> s(r, "event").equals("7")).limit(5)
                    .map(r -> map("nick_name", r.get("nick_name"), "headimg", r.get("head_img"), "price", r.get("amount")))
                    .collect(Collectors.toList());
            User parent = users.get(u.parent);
            return map("balance", money(u.balance), "income_today", money(sum(u.income, today()::equals, null)),
                    "all_reward", money(sum(u.income, null, null)), "coupon_mun", String.valueOf(usableCoupons(u).size()),
                    "invite_code", u.inviteCode(), "is_clock", signedToday(u) ? "1" : "0", "login_day", today(),
                    "is_new", isNew(u) ? "1" : "0", "parent_code", parent == null ? "" : parent.inviteCode(),
                    "message_num", "0", "all_balance_count", "0", "is_get_new_ad", "0", "video_reward", seed.get("videoReward"),
                    "banner_down", list("banners"), "show_link", map("id", "", "link_name", "", "link", ""),
                    "ad_show", map("id", game.get("id"), "app_name", game.get("app_name"), "app_image", game.get("app_image"),
                            "show_user", shown));
        });
        on("getOfficialQQ", (u, p) -> seed.get("officialQQ"));
        on("getAllRuningTask", (u, p) -> running(u));
        on("getRuningTask", (u, p) -> {
            if (active(u, null).isEmpty()) throw new Fail("内容为空");
            return running(u);
        });
        on("getMainCount", (u, p) -> active(u, null).size());
        on("getHomeAlert", (u, p) -> {
            Run run = active(u, null).stream().filter(r -> !r.kind.equals("game")).findFirst().orElse(null);
            if (run != null) return map("type", run.kind.equals("daily") ? "4" : "3", "message", "", "ad", alertAd(run), "ads", new ArrayList<>());
            // the red-packet promotion once a day until the limited tasks are claimed, else tasks to do
            String type = !u.flags.contains("limited") && !limitedDone(u) && u.flags.add("promo:" + today()) ? "1" : isNew(u) ? "5" : "2";
            return map("type", type, "message", "", "ads", new ArrayList<>());
        });
        on("getHighRewardTask", (u, p) -> homeTask(u, free(u, "screenshot", "game").stream()
                .max(Comparator.comparingDouble(a -> num(a.get("price")))).orElse(null)));
        on("getGameTask", (u, p) -> homeTask(u, first(free(u, "game"))));
        on("getSimpleTask", (u, p) -> homeTask(u, first(free(u, "daily"))));
        on("getDailyTask", (u, p) -> homeTask(u, first(free(u, "daily"))));
        on("getRandomSignTask", (u, p) -> {
            List<Map<String, Object>> multiDay = free(u, "screenshot").stream().filter(a -> maps(a.get("rule")).size() > 1)
                    .collect(Collectors.toList());
            return homeTask(u, multiDay.isEmpty() ? null : multiDay.get(random.nextInt(multiDay.size())));
        });
        on("getDefaultTask", (u, p) -> homeTask(u, first(free(u, "screenshot", "game", "daily"))));
        on("getAlertDailyTaskList", (u, p) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            double price = 0;
            for (Map<String, Object> item : todaysDaily(u, false)) {
                Map<String, Object> ad = ad(s(item, "ad_id"));
                price += num(item.get("price"));
                rows.add(map("id", item.get("daily_id"), "ad_id", ad.get("id"), "daily_id", item.get("daily_id"),
                        "status", dailyStatus(u, item), "is_batch_got", "1",
                        "ad", map("id", ad.get("id"), "app_name", ad.get("app_name"), "app_image", ad.get("app_image")),
                        "ad_daily", map("id", item.get("daily_id"), "price", item.get("price"))));
            }
            boolean got = ads("daily").stream().anyMatch(a -> u.runs.containsKey(s(a, "id")));
            return map("is_get", got ? "1" : "0", "price", money(price), "daily_ad", rows);
        });

        // daily tasks
        on("robScreenshotTaskByDailyId", (u, p) -> robDaily(u, p("daily_id", p), false));
        on("robDailyTaskList", (u, p) -> {
            for (String id : p("daily_ids", p).split(",")) if (!id.trim().isEmpty()) robDaily(u, id.trim(), true);
            return true;
        });
        on("startDailyTask", (u, p) -> {
            Map<String, Object> item = dailyItem(p("daily_id", p));
            Run r = u.runs.get(s(item, "ad_id"));
            if (r == null) r = robDaily(u, s(item, "daily_id"), false) ? u.runs.get(s(item, "ad_id")) : null;
            if (!dailyStatus(u, item).equals("已接受")) throw new Fail("该任务今日不可开始");
            if (r.start.isEmpty()) r.start = now();
            return true;
        });
        on("appInstallByDailyId", (u, p) -> {
            Map<String, Object> item = dailyItem(p("daily_id", p));
            Run r = u.runs.get(s(item, "ad_id"));
            if (r == null || !dailyStatus(u, item).equals("已接受") || r.start.isEmpty()) throw new Fail("请先开始任务");
            long left = (long) num(item.get("play_time")) - since(r.start);
            if (left > 0) throw new Fail("请试玩" + (left / 60 + 1) + "分钟后再来提交");
            r.status = "已完成";
            return true;
        });
        on("submitTaskByDailyId", (u, p) -> {
            rewardDaily(u, p("daily_id", p), p);
            return true;
        });
        on("getDailyTaskReward", (u, p) -> {
            int n = 0;
            for (String id : p("daily_ids", p).split(",")) {
                Map<String, Object> item = dailyItems.get(id.trim());
                if (item != null && dailyStatus(u, item).equals("已完成")) {
                    rewardDaily(u, id.trim(), p);
                    n++;
                }
            }
            if (n == 0) throw new Fail("暂无可领取的奖励");
            return true;
        });
        on("cancelScreenshotTaskByDailyId", (u, p) -> {
            Run r = u.runs.get(s(dailyItem(p("daily_id", p)), "ad_id"));
            if (r == null || r.finished) throw new Fail("任务不存在");
            u.runs.remove(r.adId);
            return true;
        });
        on("getDailyTaskList", (u, p) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            double all = 0;
            int over = 0;
            for (Map<String, Object> item : todaysDaily(u, true)) {
                Map<String, Object> ad = ad(s(item, "ad_id"));
                Run r = u.runs.get(s(ad, "id"));
                String status = dailyStatus(u, item);
                all += num(item.get("price"));
                if (status.equals("已完成") || status.equals("已获得奖励")) over++;
                rows.add(map("daily_id", item.get("daily_id"), "ad_id", ad.get("id"), "app_image", ad.get("app_image"),
                        "app_name", ad.get("app_name"), "android_package", ad.get("android_package"), "rule", ad.get("rule"),
                        "android_url", ad.get("android_url"), "h5_url", ad.get("h5_url"), "price", item.get("price"),
                        "status", status, "daily_log_id", r == null ? "" : r.adId + "-" + r.day,
                        "user_start_at", r == null || !status.equals("已接受") ? "" : r.start,
                        "play_time", String.valueOf((long) Math.ceil(num(item.get("play_time")) / 60))));
            }
            return map("video", String.valueOf(count(u, "video:")), "interactive", String.valueOf(count(u, "link")),
                    "total", String.valueOf(rows.size()), "video_price", seed.get("videoReward"), "interactive_price", "0.00",
                    "over_count", String.valueOf(over), "expired_time", String.valueOf(toMidnight()),
                    "all_price", money(all), "daily", rows);
        });
        on("getMyDailyTaskList", (u, p) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Run r : active(u, "daily")) {
                Map<String, Object> ad = ad(r.adId), item = maps(ad.get("days")).get(r.day - 1);
                rows.add(map("status", dailyStatus(u, item), "sub_name", ad.get("sub_name"), "is_batch_got", r.batch ? "1" : "0",
                        "app_image", ad.get("app_image"), "ad_id", r.adId, "daily_id", item.get("daily_id"),
                        "price", item.get("price"), "app_name", ad.get("app_name"), "day", String.valueOf(r.day)));
            }
            if (rows.isEmpty()) throw new Fail("暂无进行中的每日任务");
            return rows;
        });
        on("getDailyTaskDetail", (u, p) -> {
            Map<String, Object> ad = ad(p("ad_id", p));
            Run r = u.runs.get(s(ad, "id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> item : maps(ad.get("days"))) {
                int day = (int) num(item.get("day_no"));
                total += num(item.get("price"));
                rows.add(map("ad_id", ad.get("id"), "daily_id", item.get("daily_id"), "price", item.get("price"),
                        "status", dailyStatus(u, item), "day_no", item.get("day_no"), "time", "第" + day + "天",
                        "begin_at", LocalDate.parse((r == null ? now() : r.created).substring(0, 10)).plusDays(day - 1) + " 00:00:00",
                        "play_time", item.get("play_time"), "is_batch_got", r != null && r.batch ? "1" : "0"));
            }
            return map("ad", map("app_image", ad.get("app_image"), "app_name", ad.get("app_name"), "sub_name", ad.get("sub_name")),
                    "daily", rows, "total_price", money(total));
        });

        // screenshot tasks
        on("getScreenshotTaskList", (u, p) -> map("task_list", ads("screenshot").stream()
                .map(a -> taskRow(u, a, u.runs.get(s(a, "id")))).collect(Collectors.toList())));
        on("getMyScreenshotList", (u, p) -> {
            List<Map<String, Object>> rows = u.runs.values().stream().filter(r -> r.kind.equals("screenshot"))
                    .map(r -> taskRow(u, ad(r.adId), r)).collect(Collectors.toList());
            Collections.reverse(rows);
            return map("total", String.valueOf(rows.size()), "lists", page(rows, p, "pagesize"));
        });
        on("getScreenshotDetail", (u, p) -> screenshotDetail(u, ad(p("id", p))));
        on("robScreenshotTask", (u, p) -> {
            Map<String, Object> ad = ad(p("id", p));
            if (u.runs.containsKey(s(ad, "id"))) throw new Fail("任务已经领取");
            if (!active(u, "screenshot").isEmpty()) throw new Fail("还有待完成的试玩任务");
            rob(u, ad, false);
            return true;
        });
        on("getAliOss", (u, p) -> map("accesskeyid", "STS.stub" + u.id, "accesskeysecret", uuid(), "securitytoken", uuid(),
                "expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString(),
                "endpoint", base.substring(0, base.length() - 1), "bucket", BUCKET, "domain", base + BUCKET,
                "dirname", "screenshot/" + u.id + "/"));
        on("submitScreenshot", (u, p) -> {
            Run r = holding(u, p("id", p));
            Map<String, Object> ad = ad(r.adId), rule = currentRule(u, r, p("rule_id", p));
            List<String> images = Arrays.stream(p("image", p).split(",")).map(String::trim).filter(x -> !x.isEmpty())
                    .collect(Collectors.toList());
            long need = maps(ad.get("screen_image")).stream().filter(x -> !s(x, "is_need_upload").isEmpty()).count();
            if (images.size() < need) throw new Fail("请上传全部截图");
            for (String image : images)
                if (image.startsWith(base) && !objects.containsKey(image.substring(base.length()))) throw new Fail("截图上传失败，请重新上传");
            Map<String, Object> extra = p("extra_keys", p).isEmpty() ? new HashMap<>()
                    : gson.fromJson(p("extra_keys", p), new TypeToken<Map<String, Object>>() { }.getType());
            for (Map<String, Object> key : maps(ad.get("extra_keys")))
                if (s(extra, s(key, "key")).trim().isEmpty()) throw new Fail("请填写" + s(key, "desc"));
            r.images = String.join(",", images);
            r.extra = gson.toJson(extra);
            approve(u, r, rule, p);
            return true;
        });
        on("submitTask", (u, p) -> {
            Run r = holding(u, p("id", p));
            Map<String, Object> ad = ad(r.adId), rule = currentRule(u, r, p("rule_id", p));
            if (!s(ad, "android_package").isEmpty() && r.opened.isEmpty()) throw new Fail("请先打开应用");
            long left = (long) num(rule.get("play_time")) - since(r.opened.isEmpty() ? r.created : r.opened);
            if (left > 0) throw new Fail("请试玩" + (left / 60 + 1) + "分钟后再来提交");
            approve(u, r, rule, p);
            return true;
        });
        on("getCancelType", (u, p) -> seed.get("cancelTypes"));
        on("cancelScreenshotTask", (u, p) -> {
            Run r = u.runs.get(p("id", p));
            if (r == null || r.finished) throw new Fail("任务不存在");
            u.runs.remove(r.adId);
            u.cancels.add(map("ad_id", r.adId, "cancel_type", p("cancel_type", p), "cancel_reason", p("cancel_reason", p),
                    "created_at", now()));
            return true;
        });
        on("isDownTask", (u, p) -> {
            held(u, p("ad_id", p)).down = true;
            return true;
        });
        on("adInstall", (u, p) -> {
            held(u, p("ad_id", p)).down = true;
            return true;
        });
        on("appInstall", (u, p) -> {
            u.flags.add("pkg:" + p("package_name", p));
            return true;
        });
        on("openTask", (u, p) -> {
            Run r = held(u, p("ad_id", p));
            if (r.opened.isEmpty()) r.opened = now();
            return true;
        });
        on("appHasDownInOther", (u, p) -> {
            Run r = held(u, p("ad_id", p));
            r.finished = true;
            r.status = "失败";
            return true;
        });

        // find tab
        // every reward of the tab's size, newest first (the seed's always among them)
        on("getFindData", (u, p) -> {
            double min = list("findTabs").stream().filter(t -> s(t, "id").equals(p("type", p))).mapToDouble(t -> num(t.get("min_price")))
                    .findFirst().orElse(0);
            List<Map<String, Object>> all = feed(), today = all.stream().filter(r -> s(r, "created_at").startsWith(today()))
                    .collect(Collectors.toList());
            return map("times", String.valueOf(today.size()), "rewards", money(today.stream().mapToDouble(r -> num(r.get("amount"))).sum()),
                    "found_list", list("findTabs"), "list", all.stream().filter(r -> num(r.get("amount")) >= min)
                            .collect(Collectors.toList()));
        });
        on("checkTaskId", (u, p) -> {
            String id = p("ad_id", p);
            Map<String, Object> ad = list("ads").stream().filter(a -> s(a, "id").equals(id)).findFirst().orElse(null);
            if (ad == null) throw new Fail("任务不存在");
            Run r = u.runs.get(id);
            if (s(ad, "kind").equals("screenshot")) {
                Run other = active(u, "screenshot").stream().filter(x -> !x.adId.equals(id)).findFirst().orElse(null);
                if (other != null) return map("type", "3", "message", "还有待完成的试玩任务", "ad", alertAd(other));
                return r == null ? remaining(ad) > 0 : !r.finished;
            }
            return r == null || !r.finished;
        });

        // game tasks and rankings
        on("getGameMenu", (u, p) -> list("gameMenus"));
        on("getGameList", (u, p) -> map("task_list", ads("game").stream()
                .filter(a -> p("hot_category_id", p).isEmpty() || ((List<?>) a.get("menus")).contains(p("hot_category_id", p)))
                .map(a -> gameRow(u, a)).collect(Collectors.toList())));
        on("getMyGameList", (u, p) -> map("runing_list", active(u, "game").stream().map(r -> gameRow(u, ad(r.adId)))
                .collect(Collectors.toList())));
        on("getGameTaskDetail", (u, p) -> gameDetail(u, ad(p("id", p))));
        on("robGameTask", (u, p) -> {
            Map<String, Object> ad = ad(p("id", p));
            if (u.runs.containsKey(s(ad, "id"))) throw new Fail("任务已经领取");
            if (remaining(ad) <= 0) throw new Fail("任务已被抢完");
            rob(u, ad, false);
            return true;
        });
        on("getGameTaskReward", (u, p) -> {
            Run r = held(u, p("id", p));
            Map<String, Object> ad = ad(r.adId);
            Map<String, Object> stage = maps(ad.get("stages")).stream().filter(x -> s(x, "cpl_id").equals(p("cpl_id", p))).findFirst()
                    .orElseThrow(() -> new Fail("任务档位不存在"));
            if (r.claimed.contains(s(stage, "cpl_id"))) throw new Fail("奖励已领取");
            if (!stageDone(r, ad, stage)) throw new Fail("任务未完成");
            double amount = withCoupon(u, num(stage.get("reward")), p) + num(stage.get("wx_reward"));
            credit(u, amount, "7", r.adId, "试玩奖励-" + s(ad, "title") + "-" + s(stage, "demand"));
            r.claimed.add(s(stage, "cpl_id"));
            for (Map<String, Object> tier : maps(ad.get("rank")))
                if (r.claimed.size() == (int) num(tier.get("all_demand")))
                    credit(u, num(tier.get("reward")), "29", r.adId, "冲榜奖励-" + s(ad, "title"));
            if (r.claimed.size() == maps(ad.get("stages")).size()) {
                r.finished = true;
                r.status = "已完成";
            }
            return true;
        });
        on("getDoubleCard", (u, p) -> {
            List<String> stages = maps(ad(p("ad_id", p)).get("stages")).stream().map(x -> s(x, "cpl_id")).collect(Collectors.toList());
            List<Map<String, Object>> cards = cards(u, stages.indexOf(p("cpl_id", p)) + 1);
            return map("total", String.valueOf(cards.size()), "data", page(cards, p, "perPage"));
        });
        on("getDoubleCardList", (u, p) -> {
            List<Map<String, Object>> cards = cards(u, 0).stream()
                    .filter(c -> !p("only_fail", p).equals("1") || s(c, "status").equals("1")).collect(Collectors.toList());
            return map("total", String.valueOf(cards.size()), "data", page(cards, p, "perPage"));
        });
        on("getRushReward", (u, p) -> ads("game").stream().filter(a -> !maps(a.get("rank")).isEmpty())
                .map(a -> map("id", a.get("id"), "title", a.get("title"), "app_image", a.get("app_image"),
                        "all_reward", money(maps(a.get("rank")).stream().mapToDouble(t -> num(t.get("reward"))).sum())))
                .collect(Collectors.toList()));
        on("getGameRank", (u, p) -> gameRank(u, p));

        // web games
        on("getWebGameList", (u, p) -> list("webGames").stream().map(g -> {
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.remove("rewards");
            row.put("id", row.remove("game_id"));
            row.put("game_link", base + "game/" + s(g, "game_id"));
            row.put("all_reward", money(((List<?>) g.get("rewards")).stream().mapToDouble(StubServer::num).sum()));
            return row;
        }).collect(Collectors.toList()));
        on("getWebGameRank", (u, p) -> {
            Map<String, Object> game = webGame(p("game_id", p));
            String day = p("date", p).equals("yesterday") ? LocalDate.now().minusDays(1).toString() : today();
            List<?> rewards = (List<?>) game.get("rewards");
            List<User> ranked = webRanking(s(game, "game_id"), day);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size() && i < 20; i++) {
                User x = ranked.get(i);
                rows.add(map("nick_name", x.nick, "headimg", x.head, "rank", String.valueOf(i + 1),
                        "score", String.valueOf(score(x, s(game, "game_id"), day)), "reward", i < rewards.size() ? rewards.get(i) : "0"));
            }
            int rank = ranked.indexOf(u) + 1;
            String button = day.equals(today()) || rank == 0 || rank > rewards.size() ? "go_to_game"
                    : u.flags.contains("wg:" + s(game, "game_id") + ":" + day) ? "got" : "get";
            return map("game_name", game.get("game_name"), "game_link", base + "game/" + s(game, "game_id"),
                    "rank_role", seed.get("webGameRule"), "time", String.valueOf(toMidnight()), "rank_list", rows,
                    "my_score", map("headimg", u.head, "nick_name", u.nick, "score", String.valueOf(score(u, s(game, "game_id"), day)),
                            "rank", String.valueOf(rank), "all_rank", String.valueOf(rewards.size()), "reward_button", button,
                            "reward", rank > 0 && rank <= rewards.size() ? rewards.get(rank - 1) : "0"));
        });
        on("getRankReward", (u, p) -> {
            Map<String, Object> game = webGame(p("game_id", p));
            String day = LocalDate.now().minusDays(1).toString();
            List<?> rewards = (List<?>) game.get("rewards");
            int rank = webRanking(s(game, "game_id"), day).indexOf(u) + 1;
            if (rank == 0 || rank > rewards.size()) throw new Fail("未上榜，无法领取");
            if (!u.flags.add("wg:" + s(game, "game_id") + ":" + day)) throw new Fail("奖励已领取");
            credit(u, num(rewards.get(rank - 1)), "34", "0", "小游戏排行奖励-" + s(game, "game_name"));
            return map("amount", rewards.get(rank - 1), "rank", String.valueOf(rank));
        });
        on("getH5GameNfIndex", (u, p) -> base + "h5/nf-game?api_token=" + u.token);

        // check-in
        on("getDailySign", (u, p) -> {
            List<Map<String, Object>> days = new ArrayList<>();
            List<?> prices = (List<?>) seed.get("signDays");
            for (int i = 0; i < prices.size(); i++)
                days.add(map("day", String.valueOf(i + 1), "price", prices.get(i), "is_special", signCoupons(i + 1).isEmpty() ? "0" : "1",
                        "coupons", signCoupons(i + 1)));
            List<Map<String, Object>> ext = list("signExt").stream().map(e -> {
                Map<String, Object> row = new LinkedHashMap<>(e);
                row.put("today_count", String.valueOf(tasksToday(u)));
                row.put("today_reward", money(sum(u.income, today()::equals, null)));
                row.put("status", u.flags.contains("ext:" + s(e, "id") + ":" + today()) ? "已领取" : "未领取");
                return row;
            }).collect(Collectors.toList());
            return map("now_day", String.valueOf(signDay(u)), "now_day_reward", prices.get(signDay(u) - 1),
                    "is_check", signedToday(u) ? "1" : "0", "is_new", isNew(u) ? "1" : "0", "is_get_new_ad", "0",
                    "special_day", new ArrayList<>(((Map<?, ?>) seed.get("signCouponDays")).keySet()), "day_list", days,
                    "coupons", new ArrayList<>(), "ext_list", ext);
        });
        on("startSign", (u, p) -> {
            if (signedToday(u)) throw new Fail("今日已签到");
            if (!p("check_day", p).equals(String.valueOf(signDay(u)))) throw new Fail("签到天数不正确");
            u.signStarted = today();
            return signDay(u);
        });
        on("getDailySignDetail", (u, p) -> {
            int day = signDay(u);
            List<Map<String, Object>> first = todaysDaily(u, false).stream().map(item -> {
                Map<String, Object> ad = ad(s(item, "ad_id"));
                return map("id", ad.get("id"), "app_name", ad.get("app_name"), "app_image", ad.get("app_image"),
                        "daily_id", item.get("daily_id"), "status", dailyStatus(u, item));
            }).collect(Collectors.toList());
            List<Map<String, Object>> second = free(u, "game").stream()
                    .map(a -> map("id", a.get("id"), "app_name", a.get("app_name"), "app_image", a.get("app_image")))
                    .collect(Collectors.toList());
            return map("type", "2", "day", String.valueOf(day), "need_video", "1", "interactive_finish_count", String.valueOf(count(u, "video:media_extra")),
                    "today_finish_check_task", String.valueOf(todayEvents(u, "24")),
                    "today_finish_cpl_check_task", String.valueOf(checkStagesToday(u)),
                    "first_ad_finish_count", String.valueOf(todayEvents(u, "24")), "second_ad_finish_count", String.valueOf(tasksToday(u)),
                    "reward_price", ((List<?>) seed.get("signDays")).get(day - 1), "coupons", signCoupons(day),
                    "first_ad_list", first, "second_ad_list", second);
        });
        on("getDailySignReward", (u, p) -> {
            if (!u.signStarted.equals(today())) throw new Fail("请先签到");
            if (checkStagesToday(u) < 1 && todayEvents(u, "24") < 1 && tasksToday(u) < 3) throw new Fail("完成任意一项签到任务即可领取");
            sign(u);
            return true;
        });
        on("getVideoReward", (u, p) -> {
            if (count(u, "video:media_extra") < 1) throw new Fail("请先观看视频");
            sign(u);
            return true;
        });
        on("getSignReward", (u, p) -> {
            Map<String, Object> e = list("signExt").stream().filter(x -> s(x, "id").equals(p("ext_id", p))).findFirst()
                    .orElseThrow(() -> new Fail("任务不存在"));
            boolean reached = num(e.get("finish_count")) == 0 ? sum(u.income, today()::equals, null) >= num(e.get("get_reward"))
                    : tasksToday(u) >= num(e.get("finish_count"));
            if (!reached) throw new Fail("未达到领取条件");
            if (!u.flags.add("ext:" + s(e, "id") + ":" + today())) throw new Fail("今日已领取");
            credit(u, num(e.get("price")), "27", "0", "签到任务奖励");
            return true;
        });
        on("getDailySignInfo", (u, p) -> map("clock_in_day", String.valueOf(u.streak), "clock_day", signedToday(u) ? "1" : "0",
                "need_clock_days", String.valueOf(((List<?>) seed.get("signDays")).size()),
                "amount", money(sum(u.income, null, "18"::equals)), "adv_red_pack_img", new ArrayList<>(),
                "runing_data_screen", active(u, "screenshot").stream().map(r -> taskRow(u, ad(r.adId), r)).collect(Collectors.toList()),
                "runing_list_game", active(u, "game").stream().map(r -> gameRow(u, ad(r.adId))).collect(Collectors.toList())));
        on("doDailySign", (u, p) -> {
            double reward = sign(u);
            return map("clock_in_day", String.valueOf(u.streak), "day_reward", money(reward),
                    "month_reward", money(u.income.stream().filter(r -> s(r, "event").equals("18")
                            && s(r, "created_at").startsWith(today().substring(0, 7))).mapToDouble(r -> num(r.get("amount"))).sum()),
                    "qiandao_url", list("banners"));
        });

        // limited-time, red-packet and new-user tasks
        on("getLimitedTask", (u, p) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String unlock = "";
            for (Map<String, Object> l : list("limited")) {
                Run r = u.runs.get(s(l, "ad_id"));
                String status = r != null && r.finished && !r.status.equals("失败") ? "3" : r != null && !r.finished ? "2"
                        : unlock == null || today().equals(unlock) ? "4" : "1";
                rows.add(map("id", l.get("ad_id"), "status", status, "tip_text",
                        status.equals("3") ? "已完成" : status.equals("2") ? "进行中" : status.equals("4") ? "未开启" : "去完成+" + s(l, "price") + "元"));
                unlock = status.equals("3") ? r.doneDate : null;
            }
            return map("is_all_complete", u.flags.contains("limited") ? "2" : limitedDone(u) ? "1" : "0", "ad", rows);
        });
        on("getLimitedReward", (u, p) -> {
            if (!limitedDone(u)) throw new Fail("请先完成全部限时任务");
            if (!u.flags.add("limited")) throw new Fail("奖励已领取");
            credit(u, num(seed.get("limitedReward")), "35", "0", "限时任务奖励");
            return map("amount", seed.get("limitedReward"));
        });
        on("getBindWXData", (u, p) -> withdrawInfo(u));
        on("getRedPacketTask", (u, p) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : list("redPacket")) rows.add(map("step", st.get("step"), "price", st.get("price"),
                    "need_count", st.get("need_count"), "status", redPacketStatus(u, st)));
            return map("finished_count", String.valueOf(tasksDone(u)), "list", rows);
        });
        on("getTask", (u, p) -> {
            Run r = u.runs.values().stream().filter(x -> x.redPacket && !x.finished).findFirst().orElse(null);
            if (r != null) {
                Map<String, Object> ad = ad(r.adId);
                return map("type", "1", "id", r.adId, "app_name", ad.get("app_name"), "app_image", ad.get("app_image"),
                        "category_id", ad.get("category_id"), "list", new ArrayList<>());
            }
            return map("type", "0", "id", "", "app_name", "", "app_image", "", "category_id", "", "list", free(u, "screenshot", "game")
                    .stream().map(a -> map("id", a.get("id"), "app_name", a.get("app_name"), "app_image", a.get("app_image"),
                            "category_id", a.get("category_id"))).collect(Collectors.toList()));
        });
        on("robTask", (u, p) -> {
            Map<String, Object> ad = ad(p("ad_id", p));
            if (u.runs.containsKey(s(ad, "id"))) throw new Fail("任务已经领取");
            rob(u, ad, false).redPacket = true;
            return true;
        });
        on("cancelTask", (u, p) -> {
            Run r = u.runs.get(p("ad_id", p));
            if (r == null || r.finished) throw new Fail("任务不存在");
            u.runs.remove(r.adId);
            return true;
        });
        on("getReward", (u, p) -> {
            Map<String, Object> st = list("redPacket").stream().filter(x -> s(x, "step").equals(p("step", p))).findFirst()
                    .orElseThrow(() -> new Fail("红包不存在"));
            if (!redPacketStatus(u, st).equals("1")) throw new Fail("还未达到领取条件");
            u.flags.add("rp:" + s(st, "step"));
            credit(u, num(st.get("price")), "30", "0", "新手红包");
            return true;
        });
        on("getNewTaskLinks", (u, p) -> newTaskLinks(u, false));
        on("getNewTaskList", (u, p) -> newTaskLinks(u, true));
        on("browseAd", (u, p) -> {
            u.flags.add("browse:" + p("ad_id", p) + ":" + today());
            return true;
        });
        on("robAd", (u, p) -> {
            if (!u.flags.add("robad:" + p("ad_id", p) + ":" + today())) throw new Fail("已经接过该任务");
            return true;
        });
        on("linkAd", (u, p) -> finishNewTask(u, p("ad_id", p)));
        on("linkAdOther", (u, p) -> finishNewTask(u, p("ad_id", p)));
        on("robLink", (u, p) -> {
            u.flags.add("roblink:" + p("ad_id", p) + ":" + today());
            return true;
        });
        on("finishLink", (u, p) -> {
            if (!u.flags.contains("roblink:" + p("ad_id", p) + ":" + today())) throw new Fail("请先领取任务");
            if (u.flags.add("link:" + p("ad_id", p) + ":" + today())) u.counts.merge("link:" + today(), 1, Integer::sum);
            return true;
        });

        // lottery
        on("getLotto", (u, p) -> {
            settle();
            String phase = phase(LocalDate.now());
            List<String> mine = codes(phase, u);
            Map<String, Object> l = obj("lotto");
            return map("ac_id", phase, "phase", phase, "all_reward", l.get("all_reward"), "reward_count", l.get("reward_count"),
                    "open_reward_time", LocalDate.now().plusDays(1) + " 00:00", "remain_times", String.valueOf(toMidnight()),
                    "status", lottoStatus(mine), "activity_member_count", String.valueOf(members(phase)),
                    "activity_code_count", String.valueOf(codes(phase, null).size()), "code", mine);
        });
        on("getLottoCode", (u, p) -> {
            String phase = phase(LocalDate.now());
            List<String> mine = codes(phase, u);
            if (mine.size() >= 2) return map("msg", "本期奖券已领完", "data", "");
            if (lottoStatus(mine).equals("3") && count(u, "link") == 0) return map("msg", "请先完成互动广告", "data", "");
            String code = phase.substring(4) + String.format("%04d", codes(phase, null).size() + 1);
            lottoCodes.add(map("phase", phase, "code", code, "m_id", u.id, "created_at", now()));
            return map("msg", "1", "data", code);
        });
        on("getInteractiveList", (u, p) -> map("links", list("interactive")));
        on("getPastLotto", (u, p) -> {
            settle();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                LocalDate d = LocalDate.now().minusDays(i);
                String phase = phase(d);
                List<String> mine = codes(phase, u), winners = winners(phase);
                String status = i == 0 ? "正在开奖" : mine.isEmpty() ? "" : mine.stream().anyMatch(winners::contains) ? "已中奖" : "未中奖";
                rows.add(map("id", phase, "phase", phase, "time", d.plusDays(1) + " 00:00", "status", status,
                        "win_count", String.valueOf(winners.size()), "win_all_reward", winners.isEmpty() ? "0.00" : obj("lotto").get("all_reward")));
            }
            return map("total", String.valueOf(rows.size()), "data", page(rows, p, "pagesize"));
        });
        on("getLottoResult", (u, p) -> {
            settle();
            String phase = p("id", p);
            List<String> mine = codes(phase, u), winners = winners(phase);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : winners) {
                User w = users.get(lottoCodes.stream().filter(c -> code.equals(c.get("code"))).map(c -> s(c, "m_id")).findFirst().orElse(""));
                list.add(map("code", code, "member_id", w.id, "nick_name", w.nick, "username", mask(w.mobile), "head_img", w.head));
            }
            return map("phase", phase, "all_reward", obj("lotto").get("all_reward"), "is_reward", mine.stream().anyMatch(winners::contains) ? "1" : "0",
                    "single_reward", winners.isEmpty() ? "0.00" : money(num(obj("lotto").get("all_reward")) / winners.size()),
                    "win_count", String.valueOf(winners.size()), "all_code_count", String.valueOf(codes(phase, null).size()),
                    "all_member_count", String.valueOf(members(phase)), "win_list", list, "my_code", mine);
        });

        // money: balance, income, invites, withdrawals
        on("getMyBalance", (u, p) -> map("balance", money(u.balance), "income_amount", money(sum(u.income, null, null)),
                "is_pay_password", "0", "is_bind_wechat", u.openid.isEmpty() ? "0" : "1",
                "recr_amount", money(u.withdraws.stream().mapToDouble(w -> num(w.get("amount"))).sum())));
        on("getIncomeList", (u, p) -> {
            List<Map<String, Object>> rows = u.income.stream().filter(r -> p("event", p).isEmpty() || s(r, "event").equals(p("event", p)))
                    .collect(Collectors.toList());
            // the rows name their kind of income under "event", as the list shows it
            return map("total", String.valueOf(rows.size()), "lists", page(rows, p, "pagesize").stream().map(r -> {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("event", EVENT_NAMES.getOrDefault(s(r, "event"), "其他收入"));
                return row;
            }).collect(Collectors.toList()));
        });
        on("getWithdrawDetailList", (u, p) -> map("total", String.valueOf(u.withdraws.size()), "lists", page(u.withdraws, p, "pagesize")));
        on("getEarned", (u, p) -> earned(u, p, true));
        on("getEarnedMore", (u, p) -> earned(u, p, false));
        on("getInviteIncome", (u, p) -> map("amount", money(sum(u.income, null, "10"::equals)), "wait_amount", "0.00",
                "dirname", base + "h5/invite?code=" + u.inviteCode(), "invite_code", u.inviteCode(),
                "invite_man", inviteMan(u) ? "1" : "0", "user_total", String.valueOf(invitees(u).size())));
        on("getInviteDetail", (u, p) -> {
            List<Map<String, Object>> rows = invitees(u).stream().map(x -> map("m_id", x.id, "nick_name", x.nick, "headimg", x.head,
                    "username", mask(x.mobile), "created_at", x.joined, "amount", money(u.income.stream()
                            .filter(r -> s(r, "event").equals("10") && x.id.equals(r.get("detail_no"))).mapToDouble(r -> num(r.get("amount"))).sum())))
                    .collect(Collectors.toList());
            return map("total", String.valueOf(rows.size()), "lists", page(rows, p, "pagesize"));
        });
        on("getInviteRecord", (u, p) -> {
            Map<String, List<User>> byDay = invitees(u).stream().collect(Collectors.groupingBy(x -> x.joined.substring(0, 10)));
            List<Map<String, Object>> rows = byDay.keySet().stream().sorted(Comparator.reverseOrder()).map(day -> {
                double amount = sum(u.income, day::equals, "10"::equals);
                return map("created_at", day, "member_total", String.valueOf(byDay.get(day).size()), "amount", money(amount),
                        "avg", money(amount / byDay.get(day).size()));
            }).collect(Collectors.toList());
            return page(rows, p, "pagesize");
        });
        on("getWithdrawInfo", (u, p) -> withdrawInfo(u));
        on("clickWithdrawOne", (u, p) -> map("need_alert", u.flags.contains("one") ? "1" : "0"));
        on("withdrawToWx", (u, p) -> withdraw(u, p, "微信"));
        on("withdrawToAlipay", (u, p) -> {
            withdraw(u, p, "支付宝");
            u.alipay = p("alipay_account", p);
            u.alipayName = p("alipay_name", p);
            return true;
        });
    }

    // ---------------------------------------------------------------- tasks

    List<Map<String, Object>> ads(String kind) {
        return list("ads").stream().filter(a -> s(a, "kind").equals(kind)).collect(Collectors.toList());
    }

    Map<String, Object> ad(String id) {
        return list("ads").stream().filter(a -> s(a, "id").equals(id)).findFirst().orElseThrow(() -> new Fail("任务不存在"));
    }

    Map<String, Object> dailyItem(String id) {
        Map<String, Object> item = dailyItems.get(id);
        if (item == null) throw new Fail("任务不存在");
        return item;
    }

    /** The ads of these kinds that the user holds no task of, in seed order. */
    List<Map<String, Object>> free(User u, String... kinds) {
        return list("ads").stream().filter(a -> Arrays.asList(kinds).contains(s(a, "kind")) && !u.runs.containsKey(s(a, "id"))
                && (!s(a, "kind").equals("screenshot") || remaining(a) > 0)).collect(Collectors.toList());
    }

    List<Run> active(User u, String kind) {
        return u.runs.values().stream().filter(r -> !r.finished && (kind == null || r.kind.equals(kind))).collect(Collectors.toList());
    }

    Run rob(User u, Map<String, Object> ad, boolean batch) {
        if (s(ad, "kind").equals("screenshot") && remaining(ad) <= 0) throw new Fail("任务已被抢完");
        Run r = new Run();
        r.kind = s(ad, "kind");
        r.adId = s(ad, "id");
        r.status = r.kind.equals("daily") ? "已接受" : "进行中";
        r.batch = batch;
        u.runs.put(r.adId, r);
        return r;
    }

    /** The user's unfinished task on this ad. */
    Run held(User u, String adId) {
        Run r = u.runs.get(adId);
        if (r == null || r.finished) throw new Fail("请先领取任务");
        return r;
    }

    /** As held, for a screenshot task that can be handed in now. */
    Run holding(User u, String adId) {
        Run r = held(u, adId);
        if (today().equals(r.doneDate)) throw new Fail("今日已完成，请明天再来");
        if (r.day == 1 && expiresIn(ad(adId), r) <= 0) throw new Fail("任务已过期");
        return r;
    }

    int remaining(Map<String, Object> ad) {
        long taken = users.values().stream().filter(x -> x.runs.containsKey(s(ad, "id"))).count();
        return (int) (num(ad.get("task_count")) - taken);
    }

    long expiresIn(Map<String, Object> ad, Run r) {
        return (long) num(ad.get("install_expire_time")) - since(r.created);
    }

    Map<String, Object> currentRule(User u, Run r, String ruleId) {
        Map<String, Object> rule = maps(ad(r.adId).get("rule")).get(r.day - 1);
        if (!s(rule, "id").equals(ruleId)) throw new Fail("任务步骤不正确");
        return rule;
    }

    /** Credits the day's reward of a screenshot task and moves it on to its next day, or ends it. */
    void approve(User u, Run r, Map<String, Object> rule, Map<String, String> p) {
        Map<String, Object> ad = ad(r.adId);
        credit(u, withCoupon(u, num(rule.get("reward_price")), p), "6", r.adId, "截图任务-" + s(ad, "title") + "-" + s(rule, "time"));
        r.doneDate = today();
        if (r.day < maps(ad.get("rule")).size()) {
            r.day++;
            r.status = "进行中";
        } else {
            r.finished = true;
            r.status = "已完成";
        }
    }

    String ruleStatus(Run r, int day) {
        if (r == null) return day == 1 ? "进行中" : "未开始";
        if (r.status.equals("失败")) return "失败";
        if (day < r.day || r.finished) return "已完成";
        return day > r.day || today().equals(r.doneDate) ? "未开始" : "进行中";
    }

    Map<String, Object> screenshotDetail(User u, Map<String, Object> ad) {
        Run r = u.runs.get(s(ad, "id"));
        boolean daily = s(ad, "kind").equals("daily");
        Map<String, Object> d = new LinkedHashMap<>(ad);
        List<Map<String, Object>> rules = new ArrayList<>();
        if (daily) {
            for (Map<String, Object> item : maps(ad.get("days")))
                rules.add(map("id", item.get("daily_id"), "rule", ad.get("rule"), "reward_price", item.get("price"), "is_sign", "1",
                        "play_time", item.get("play_time"), "time", "第" + s(item, "day_no") + "天", "need_screen", "0",
                        "status", dailyStatus(u, item)));
            d.remove("days");
            d.put("name", ad.get("title"));
            d.put("price", maps(ad.get("days")).get(0).get("price"));
            d.put("screen_image", new ArrayList<>());
            d.put("extra_keys", new ArrayList<>());
            d.put("screen_ad_process", new ArrayList<>());
        } else {
            List<Map<String, Object>> seedRules = maps(ad.get("rule"));
            for (int i = 0; i < seedRules.size(); i++) {
                Map<String, Object> rule = new LinkedHashMap<>(seedRules.get(i));
                rule.put("status", ruleStatus(r, i + 1));
                rule.put("need_screen", s(rule, "is_sign").equals("1") ? "0" : "1");
                rules.add(rule);
            }
        }
        d.put("task_count", String.valueOf(remaining(ad)));
        d.put("rule", rules);
        d.put("day", String.valueOf(r == null ? 1 : r.day));
        d.put("is_rob", r == null ? "1" : "0");
        d.put("is_me_down", r != null && r.down ? "1" : "0");
        d.put("user_start_at", r == null ? "" : r.start.isEmpty() ? r.created : r.start);
        d.put("already_get", String.valueOf(users.values().stream().filter(x -> x.runs.containsKey(s(ad, "id"))).count()));
        d.put("is_over", !daily && r == null && remaining(ad) <= 0 ? "1" : "0");
        d.put("status_label", r == null ? "未领取" : r.status);
        d.put("end_at", LocalDate.now().plusDays(7).toString());
        d.put("is_screen_upload", r != null && !r.images.isEmpty() ? "1" : "0");
        d.put("daily_created_at", r == null ? "" : r.created);
        d.put("image", maps(d.get("screen_ad_process")).stream().map(x -> x.get("image")).collect(Collectors.toList()));
        d.put("alert_msg", "");
        d.put("refused", "");
        d.putIfAbsent("small_program_image", "");
        d.putIfAbsent("is_tel", "0");
        d.putIfAbsent("is_wechat", "0");
        d.putIfAbsent("screen_desc", "");
        d.putIfAbsent("install_expire_time", "3600");
        return d;
    }

    /** A ScreenshotTaskBean row for a screenshot or daily task. */
    Map<String, Object> taskRow(User u, Map<String, Object> ad, Run r) {
        boolean daily = s(ad, "kind").equals("daily");
        Map<String, Object> item = daily ? maps(ad.get("days")).get(r == null ? 0 : r.day - 1) : null;
        String status = daily ? dailyStatus(u, item) : ruleStatus(r, r == null ? 1 : r.day);
        long countdown = r == null || daily || r.day > 1 ? 0 : Math.max(0, expiresIn(ad, r));
        String text = r == null ? "" : r.status.equals("失败") ? "失败" : r.finished ? "已审核"
                : !daily && r.day == 1 && countdown == 0 ? "已过期" : r.status.equals("需要重新上传") ? r.status : status;
        return map("id", ad.get("id"), "ad_id", ad.get("id"), "name", daily ? ad.get("title") : ad.get("name"), "title", ad.get("title"),
                "sub_name", ad.get("sub_name"), "app_image", ad.get("app_image"), "price", daily ? item.get("price") : ad.get("price"),
                "reward", daily ? item.get("price") : ad.get("price"), "day", String.valueOf(r == null ? 1 : r.day),
                "is_rob", r == null ? "1" : "0", "status", status, "status_text", text,
                "is_continue", (daily ? maps(ad.get("days")) : maps(ad.get("rule"))).size() > 1 ? "1" : "0",
                "end_at", LocalDate.now().plusDays(7).toString(), "image", new ArrayList<>(), "task_count", String.valueOf(remaining(ad)),
                "created_at", r == null ? "" : r.created, "refused", "", "md_type", "common", "tags", ad.getOrDefault("tags", new ArrayList<>()),
                "tage_type", "", "is_runing", r != null && !r.finished ? "1" : "0", "countdown", String.valueOf(countdown),
                "is_over", r != null && r.finished ? "1" : "0");
    }

    Map<String, Object> alertAd(Run r) {
        Map<String, Object> ad = ad(r.adId);
        boolean daily = r.kind.equals("daily");
        return map("ad_id", r.adId, "daily_id", daily ? maps(ad.get("days")).get(r.day - 1).get("daily_id") : "",
                "app_name", ad.get("app_name"), "app_image", ad.get("app_image"),
                "play_time", daily ? maps(ad.get("days")).get(r.day - 1).get("play_time") : maps(ad.get("rule")).get(r.day - 1).get("play_time"));
    }

    Map<String, Object> running(User u) {
        return map("runing_list_daily", active(u, "daily").stream().map(r -> taskRow(u, ad(r.adId), r)).collect(Collectors.toList()),
                "runing_list_game", active(u, "game").stream().map(r -> gameRow(u, ad(r.adId))).collect(Collectors.toList()),
                "runing_data_screen", map("lists", active(u, "screenshot").stream().map(r -> taskRow(u, ad(r.adId), r))
                        .collect(Collectors.toList())));
    }

    Map<String, Object> homeTask(User u, Map<String, Object> ad) {
        if (ad == null) throw new Fail("暂无该类型任务");
        String kind = s(ad, "kind");
        Map<String, Object> t = map("id", ad.get("id"), "app_image", ad.get("app_image"), "app_name", ad.get("app_name"),
                "sub_name", ad.get("sub_name"), "sub_name_2", ad.getOrDefault("sub_name_2", ""), "degree", ad.getOrDefault("degree", "0"),
                "first_price", ad.getOrDefault("first_price", ""), "first_price_2", ad.getOrDefault("first_price_2", ""),
                "type", kind.equals("game") ? "2" : "1", "daily_id", "", "price", ad.get("price"), "image", ad.getOrDefault("image", new ArrayList<>()));
        if (!kind.equals("game")) t.put("rule", screenshotDetail(u, ad).get("rule"));
        if (kind.equals("daily")) {
            Map<String, Object> item = maps(ad.get("days")).get(0);
            t.put("daily_id", item.get("daily_id"));
            t.put("price", item.get("price"));
        }
        if (kind.equals("screenshot")) t.put("image", maps(ad.get("screen_ad_process")).stream().map(x -> x.get("image")).collect(Collectors.toList()));
        return t;
    }

    /** The daily task items of today: each daily ad's current day, batch ones or single ones. */
    List<Map<String, Object>> todaysDaily(User u, boolean batch) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> ad : ads("daily")) {
            Run r = u.runs.get(s(ad, "id"));
            if (r != null && (r.finished || r.batch != batch)) continue;
            items.add(maps(ad.get("days")).get(r == null ? 0 : r.day - 1));
        }
        return items;
    }

    String dailyStatus(User u, Map<String, Object> item) {
        Run r = u.runs.get(s(item, "ad_id"));
        int day = (int) num(item.get("day_no"));
        if (r == null) return day == 1 ? "未接受" : "未开始";
        if (day < r.day || r.finished) return "已获得奖励";
        return day > r.day || today().equals(r.doneDate) ? "未开始" : r.status;
    }

    boolean robDaily(User u, String dailyId, boolean batch) {
        Map<String, Object> item = dailyItem(dailyId);
        if (u.runs.containsKey(s(item, "ad_id"))) throw new Fail("已经接过该任务");
        if (!s(item, "day_no").equals("1")) throw new Fail("任务不存在");
        rob(u, ad(s(item, "ad_id")), batch);
        return true;
    }

    void rewardDaily(User u, String dailyId, Map<String, String> p) {
        Map<String, Object> item = dailyItem(dailyId), ad = ad(s(item, "ad_id"));
        if (!dailyStatus(u, item).equals("已完成")) throw new Fail("任务未完成");
        Run r = u.runs.get(s(ad, "id"));
        credit(u, withCoupon(u, num(item.get("price")), p), "24", r.adId, "每日任务-" + s(ad, "title") + "-第" + r.day + "天")
                .put("detail_no", dailyId);
        r.doneDate = today();
        r.start = "";
        r.status = "已接受";
        if (r.day < maps(ad.get("days")).size()) {
            r.day++;
        } else {
            r.finished = true;
            r.status = "已获得奖励";
        }
    }

    Map<String, Object> gameRow(User u, Map<String, Object> ad) {
        Run r = u.runs.get(s(ad, "id"));
        Map<String, Object> row = new LinkedHashMap<>(ad);
        row.keySet().removeAll(Arrays.asList("stages", "rank", "menus", "kind", "image"));
        row.put("is_runing", r != null && !r.finished ? "1" : "0");
        row.put("is_continue", "0");
        row.put("task_count", String.valueOf(remaining(ad)));
        return row;
    }

    boolean stageDone(Run r, Map<String, Object> ad, Map<String, Object> stage) {
        String from = !r.opened.isEmpty() ? r.opened : s(ad, "android_package").isEmpty() ? r.created : "";
        return !from.isEmpty() && since(from) >= num(stage.get("minutes")) * 60;
    }

    Map<String, Object> gameDetail(User u, Map<String, Object> ad) {
        Run r = u.runs.get(s(ad, "id"));
        Map<String, Object> d = new LinkedHashMap<>(ad);
        d.keySet().removeAll(Arrays.asList("stages", "rank", "menus", "kind"));
        List<Map<String, Object>> stages = maps(ad.get("stages")), items = new ArrayList<>();
        for (int i = 0; i < stages.size(); i++) {
            Map<String, Object> st = stages.get(i);
            items.add(map("cpl_id", st.get("cpl_id"), "reward", st.get("reward"), "wx_reward", st.get("wx_reward"), "demand", st.get("demand"),
                    "type", st.get("tab"), "rank", String.valueOf(i + 1), "check_task", st.get("check_task"), "degree", st.get("degree"),
                    "is_complete", r != null && stageDone(r, ad, st) ? "1" : "0", "is_play", r != null && r.claimed.contains(s(st, "cpl_id")) ? "1" : "0",
                    "get_coupons", new ArrayList<>()));
        }
        for (String tab : Arrays.asList("play", "level", "recharge", "times", "extra"))
            d.put(tab + "_task", items.stream().filter(x -> tab.equals(x.get("type"))).collect(Collectors.toList()));
        List<Map<String, Object>> rules = new ArrayList<>(), members = new ArrayList<>();
        for (Map<String, Object> tier : maps(ad.get("rank"))) {
            int need = (int) num(tier.get("all_demand"));
            rules.add(map("all_demand", tier.get("all_demand"), "reward", tier.get("reward"), "data", items.subList(0, Math.min(need, items.size()))));
            members.add(map("all_demand", tier.get("all_demand"), "reward", tier.get("reward"), "data", users.values().stream()
                    .filter(x -> x.runs.containsKey(s(ad, "id")) && x.runs.get(s(ad, "id")).claimed.size() >= need)
                    .map(x -> map("account", x.nick, "created_at", x.runs.get(s(ad, "id")).created, "is_complete", "1")).collect(Collectors.toList())));
        }
        d.put("rank_task", rules);
        d.put("rank_member_info", members);
        d.put("rank", map("text", "完成全部档位即可上榜", "user", users.values().stream().filter(x -> x.runs.containsKey(s(ad, "id"))
                && x.runs.get(s(ad, "id")).claimed.size() == stages.size()).map(x -> x.nick).collect(Collectors.toList())));
        d.put("is_rob", r == null ? "1" : "0");
        d.put("is_me_down", r != null && r.down ? "1" : "0");
        d.put("end_at", ad.get("end_day"));
        d.put("play_times", r == null || r.opened.isEmpty() ? "0" : String.valueOf(since(r.opened) / 60));
        d.put("note", "");
        d.put("account", u.nick);
        d.put("account_data", "");
        d.put("task_count", String.valueOf(remaining(ad)));
        return d;
    }

    Map<String, Object> gameRank(User u, Map<String, String> p) {
        long week = (LocalDate.now().toEpochDay() - 4) / 7, id = p("id", p).isEmpty() ? week : (long) num(p("id", p));
        LocalDate start = LocalDate.ofEpochDay(id * 7 + 4), end = start.plusDays(6);
        Map<User, Double> credit = new HashMap<>();
        for (User x : users.values()) {
            double c = x.income.stream().filter(r -> s(r, "event").equals("7") && s(r, "created_at").compareTo(start.toString()) >= 0
                    && s(r, "created_at").compareTo(end.plusDays(1).toString()) < 0).mapToDouble(r -> num(r.get("amount"))).sum();
            if (c > 0) credit.put(x, c);
        }
        List<User> ranked = credit.keySet().stream().sorted(Comparator.comparing((User x) -> -credit.get(x)).thenComparing(x -> x.id))
                .collect(Collectors.toList());
        List<Map<String, Object>> rewards = list("gameRankRewards"), rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            User x = ranked.get(i);
            String rank = String.valueOf(i + 1);
            List<Map<String, Object>> games = x.runs.values().stream().filter(r -> r.kind.equals("game")).map(r -> {
                Map<String, Object> ad = ad(r.adId);
                return map("price", money(x.income.stream().filter(in -> r.adId.equals(in.get("ad_id")) && s(in, "event").equals("7"))
                        .mapToDouble(in -> num(in.get("amount"))).sum()), "ad", map("id", ad.get("id"), "app_image", ad.get("app_image"),
                        "title", ad.get("title"), "name", ad.get("name"), "status", r.finished ? "2" : "1", "sub_name", ad.get("sub_name"),
                        "extra_keys", new ArrayList<>(), "ad_image", new ArrayList<>()));
            }).collect(Collectors.toList());
            rows.add(map("id", x.id + "-" + id, "game_ranking_id", String.valueOf(id), "mid", x.id,
                    "credit", String.valueOf(Math.round(credit.get(x) * 100)), "rank", rank,
                    "reward", rewards.stream().filter(w -> ((List<?>) w.get("rankings")).contains(rank)).map(w -> w.get("reward")).findFirst().orElse("0"),
                    "created_at", start.toString(), "updated_at", now(), "user_games", games,
                    "member", map("id", x.id, "nick_name", x.nick, "headimg", x.head, "username", mask(x.mobile), "status", "1")));
        }
        int mine = ranked.indexOf(u);
        double above = mine > 0 ? credit.get(ranked.get(mine - 1)) - credit.get(u) : 0;
        int size = 10;
        return map("page", p("page", p).isEmpty() ? "1" : p("page", p), "total", String.valueOf(rows.size()),
                "last_page", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)), "ranking_list", page(rows, p, "pagesize"),
                "perv_id", String.valueOf(id - 1), "next_id", id < week ? String.valueOf(id + 1) : "",
                "start_at", start.toString(), "end_at", end.toString(), "rewards", rewards,
                "my_data", map("rank", String.valueOf(mine + 1), "above", money(above)));
    }

    Map<String, Object> webGame(String id) {
        return list("webGames").stream().filter(g -> s(g, "game_id").equals(id)).findFirst().orElseThrow(() -> new Fail("游戏不存在"));
    }

    int score(User u, String game, String day) {
        return u.counts.getOrDefault("score:" + game + ":" + day, u.counts.getOrDefault("score:" + game + ":*", 0));
    }

    List<User> webRanking(String game, String day) {
        return users.values().stream().filter(x -> score(x, game, day) > 0)
                .sorted(Comparator.comparing((User x) -> -score(x, game, day)).thenComparing(x -> x.id)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- check-in, red packets, lottery

    boolean signedToday(User u) {
        return today().equals(u.lastSign);
    }

    /** Today's place in the seven-day round: continues yesterday's streak, else starts again at 1. */
    int signDay(User u) {
        int days = ((List<?>) seed.get("signDays")).size();
        if (signedToday(u)) return u.streak;
        return LocalDate.now().minusDays(1).toString().equals(u.lastSign) && u.streak < days ? u.streak + 1 : 1;
    }

    List<Map<String, Object>> signCoupons(int day) {
        Object amount = ((Map<?, ?>) seed.get("signCouponDays")).get(String.valueOf(day));
        return amount == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(map("amount", amount,
                "coupon", list("coupons").get(0))));
    }

    /** Credits today's check-in reward once a day and gives the day's cards. */
    double sign(User u) {
        if (signedToday(u)) throw new Fail("今日已签到");
        int day = signDay(u);
        double reward = num(((List<?>) seed.get("signDays")).get(day - 1));
        for (Map<String, Object> c : signCoupons(day)) giveCoupon(u, s(list("coupons").get(0), "id"), (int) num(c.get("amount")));
        u.streak = day;
        u.lastSign = today();
        credit(u, reward, "18", "0", "签到奖励-第" + day + "天");
        return reward;
    }

    long tasksDone(User u) {
        return u.income.stream().filter(r -> TASK_EVENTS.contains(s(r, "event"))).count();
    }

    int tasksToday(User u) {
        return (int) u.income.stream().filter(r -> TASK_EVENTS.contains(s(r, "event")) && s(r, "created_at").startsWith(today())).count();
    }

    int todayEvents(User u, String event) {
        return (int) u.income.stream().filter(r -> event.equals(r.get("event")) && s(r, "created_at").startsWith(today())).count();
    }

    /** Game stages marked as check-in tasks that were claimed today. */
    int checkStagesToday(User u) {
        int n = 0;
        for (Run r : u.runs.values())
            if (r.kind.equals("game"))
                for (Map<String, Object> st : maps(ad(r.adId).get("stages")))
                    if (s(st, "check_task").equals("1") && r.claimed.contains(s(st, "cpl_id")) && u.income.stream().anyMatch(in ->
                            r.adId.equals(in.get("ad_id")) && s(in, "created_at").startsWith(today()) && s(in, "note").endsWith(s(st, "demand"))))
                        n++;
        return n;
    }

    boolean isNew(User u) {
        return list("redPacket").stream().anyMatch(st -> !u.flags.contains("rp:" + s(st, "step")));
    }

    String redPacketStatus(User u, Map<String, Object> st) {
        if (u.flags.contains("rp:" + s(st, "step"))) return "2";
        int i = list("redPacket").indexOf(st);
        boolean previous = i == 0 || u.flags.contains("rp:" + s(list("redPacket").get(i - 1), "step"));
        return previous && tasksDone(u) >= num(st.get("need_count")) ? "1" : "0";
    }

    boolean limitedDone(User u) {
        return list("limited").stream().allMatch(l -> {
            Run r = u.runs.get(s(l, "ad_id"));
            return r != null && r.finished && !r.status.equals("失败");
        });
    }

    Map<String, Object> newTaskLinks(User u, boolean open) {
        List<Map<String, Object>> links = list("newTaskLinks").stream()
                .filter(l -> !open || !u.flags.contains("newtask:" + s(l, "id") + ":" + today())).collect(Collectors.toList());
        long finished = list("newTaskLinks").stream().filter(l -> u.flags.contains("newtask:" + s(l, "id") + ":" + today())).count();
        return map("links", links, "finished", String.valueOf(finished));
    }

    boolean finishNewTask(User u, String id) {
        if (!u.flags.add("newtask:" + id + ":" + today())) throw new Fail("今日已完成");
        return true;
    }

    static String phase(LocalDate d) {
        return d.toString().replace("-", "");
    }

    /** The codes of a round, of one user or (user null) of all. */
    List<String> codes(String phase, User u) {
        return lottoCodes.stream().filter(c -> phase.equals(c.get("phase")) && (u == null || u.id.equals(c.get("m_id"))))
                .map(c -> s(c, "code")).collect(Collectors.toList());
    }

    long members(String phase) {
        return lottoCodes.stream().filter(c -> phase.equals(c.get("phase"))).map(c -> c.get("m_id")).distinct().count();
    }

    String lottoStatus(List<String> mine) {
        return mine.isEmpty() ? "0" : mine.size() == 1 ? (list("interactive").isEmpty() ? "1" : "3") : "2";
    }

    /** A finished round's winning codes: the round's codes ordered by a hash of code and round, the first reward_count. */
    List<String> winners(String phase) {
        if (!phase.matches("\\d{8}") || phase.compareTo(phase(LocalDate.now())) >= 0) return new ArrayList<>();
        return codes(phase, null).stream().sorted(Comparator.comparing(c -> hash(c + phase)))
                .limit((long) num(obj("lotto").get("reward_count"))).collect(Collectors.toList());
    }

    /** Pays the winners of every finished round once. */
    void settle() {
        for (String phase : lottoCodes.stream().map(c -> s(c, "phase")).distinct().collect(Collectors.toList())) {
            List<String> winners = winners(phase);
            if (winners.isEmpty() || !settled.add(phase)) continue;
            double each = num(obj("lotto").get("all_reward")) / winners.size();
            for (Map<String, Object> c : lottoCodes)
                if (winners.contains(s(c, "code"))) credit(users.get(s(c, "m_id")), each, "36", "0", "抽奖奖励-第" + phase + "期");
        }
    }

    // ---------------------------------------------------------------- money and cards

    Map<String, Object> credit(User u, double amount, String event, String adId, String note) {
        u.balance += amount;
        Map<String, Object> r = map("created_at", now(), "amount", money(amount), "note", note, "event", event, "admin_desc", "",
                "ad_id", adId, "detail_no", "", "m_id", u.id);
        u.income.add(0, r);
        return r;
    }

    static String note(String event, String adId) {
        return "奖励-" + event + (adId.equals("0") ? "" : "-" + adId);
    }

    /** The sum of income records whose day and event pass the filters (null: any). */
    static double sum(List<Map<String, Object>> records, Predicate<String> day, Predicate<String> event) {
        return records.stream().filter(r -> (day == null || day.test(s(r, "created_at").substring(0, 10)))
                && (event == null || event.test(s(r, "event")))).mapToDouble(r -> num(r.get("amount"))).sum();
    }

    /** All users' income records, newest first, as the find tab shows them. */
    List<Map<String, Object>> feed() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (User x : users.values())
            for (Map<String, Object> r : x.income) {
                Map<String, Object> ad = list("ads").stream().filter(a -> s(a, "id").equals(s(r, "ad_id"))).findFirst().orElse(new HashMap<>());
                all.add(map("event", r.get("event"), "ad_id", r.get("ad_id"), "detail_no", r.get("detail_no"), "head_img", x.head,
                        "nick_name", x.nick, "created_at", r.get("created_at"), "amount", r.get("amount"),
                        "app_title", ad.getOrDefault("title", r.get("note")), "app_image", ad.getOrDefault("app_image", "")));
            }
        all.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "created_at")).reversed());
        return all;
    }

    Map<String, Object> earned(User u, Map<String, String> p, boolean todayOnly) {
        List<Map<String, Object>> rows = u.income.stream().filter(r -> !todayOnly || s(r, "created_at").startsWith(today())).map(r -> {
            Map<String, Object> ad = list("ads").stream().filter(a -> s(a, "id").equals(s(r, "ad_id"))).findFirst().orElse(new HashMap<>());
            return map("created_at", r.get("created_at"), "note", r.get("note"), "amount", r.get("amount"), "type", (int) num(r.get("event")),
                    "ad_id", (int) num(r.get("ad_id")), "app_image", ad.getOrDefault("app_image", ""));
        }).collect(Collectors.toList());
        return map("total", rows.size(), "data", page(rows, p, "pagesize"));
    }

    List<User> invitees(User u) {
        return users.values().stream().filter(x -> u.id.equals(x.parent)).collect(Collectors.toList());
    }

    boolean inviteMan(User u) {
        return invitees(u).size() >= num(obj("withdraw").get("invite_man_count"));
    }

    void giveCoupon(User u, String couponId, int amount) {
        Map<String, Object> coupon = list("coupons").stream().filter(c -> s(c, "id").equals(couponId)).findFirst().orElseThrow(() -> new Fail("卡券不存在"));
        for (int i = 0; i < amount; i++)
            u.coupons.add(0, map("id", String.valueOf(nextCoupon++), "coupon_id", couponId, "amount", "1", "status", "1", "created_at", now(),
                    "updated_at", now(), "expiry_date", LocalDateTime.now().plusDays((long) num(coupon.get("expire_in_days"))).format(TIME),
                    "payment", "", "note", s(coupon, "name"), "m_id", u.id, "give_coupons", "0", "coupon", coupon));
    }

    /** The user's cards with their state now; can_use says whether one applies to a task's stage (its place from 1). */
    List<Map<String, Object>> cards(User u, int stage) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            if (s(c, "status").equals("1") && s(c, "expiry_date").compareTo(now()) < 0) c.put("status", "3");
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("can_use", s(c, "status").equals("1") && stage >= num(((Map<?, ?>) c.get("coupon")).get("min_level")) ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    List<Map<String, Object>> usableCoupons(User u) {
        return cards(u, 0).stream().filter(c -> s(c, "status").equals("1")).collect(Collectors.toList());
    }

    /** The reward with the card the request names used on it (type 1 adds up to the reward again, type 2 its value). */
    double withCoupon(User u, double amount, Map<String, String> p) {
        String id = p("user_coupon_id", p);
        if (id.isEmpty()) return amount;
        cards(u, 0);
        Map<String, Object> c = u.coupons.stream().filter(x -> id.equals(x.get("id"))).findFirst().orElseThrow(() -> new Fail("卡券不存在"));
        if (!s(c, "status").equals("1")) throw new Fail("卡券不可用");
        c.put("status", "2");
        c.put("updated_at", now());
        Map<?, ?> coupon = (Map<?, ?>) c.get("coupon");
        double value = num(coupon.get("value"));
        return amount + ("1".equals(coupon.get("type")) ? Math.min(value, amount) : value);
    }

    Map<String, Object> giftCoupon(Object gift) {
        Map<?, ?> g = (Map<?, ?>) gift;
        if (g == null) return map("id", "", "amount", "", "status", "1"); // a tier with no gift carries no give_coupons
        Map<String, Object> coupon = list("coupons").stream().filter(c -> s(c, "id").equals(g.get("coupon_id"))).findFirst().orElse(null);
        return map("id", "", "coupon_id", g.get("coupon_id"), "amount", g.get("amount"), "give_coupons", coupon == null ? "0" : "1",
                "status", "1", "can_use", "1", "coupon", coupon, "expiry_date", "", "created_at", "", "updated_at", "", "note", "", "payment", "");
    }

    Map<String, Object> withdrawInfo(User u) {
        Map<String, Object> w = obj("withdraw");
        List<Map<String, Object>> recent = new ArrayList<>();
        for (User x : users.values())
            for (Map<String, Object> r : x.withdraws) recent.add(map("at", r.get("created_at"), "text", x.nick + "成功提现" + s(r, "amount") + "元"));
        recent.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "at")).reversed());
        return map("balance", money(u.balance), "is_bind_wechat", u.openid.isEmpty() ? "0" : "1", "alipay_account", u.alipay,
                "alipay_name", u.alipayName, "news", recent.stream().limit(10).map(r -> r.get("text")).collect(Collectors.toList()),
                "one_times", u.flags.contains("one") ? "1" : "0", "invite_man", inviteMan(u) ? "1" : "0", "mobile", u.mobile,
                "full_name", u.alipayName, "total_num", String.valueOf(tasksDone(u)),
                "need_num", w.get("need_num"), "is_finished_new", isNew(u) ? "0" : "1", "rem_two", String.valueOf(invitees(u).size()),
                "need_rem_num", w.get("need_rem_num"), "withdraw_20", giftCoupon(w.get("coupon20")), "withdraw_50", giftCoupon(w.get("coupon50")));
    }

    Object withdraw(User u, Map<String, String> p, String to) {
        Map<String, Object> w = obj("withdraw");
        String amountText = p("amount", p);
        if (!((List<?>) w.get("tiers")).contains(amountText)) throw new Fail("提现金额不正确");
        double amount = num(amountText);
        checkCode(p("username", p) + ":withdraw", p("code", p));
        if (amount > u.balance + 1e-9) throw new Fail("余额不足");
        if (inviteMan(u) && amount < 50) throw new Fail("邀请达人至少50元起提");
        if (amount == 1) {
            if (u.flags.contains("one")) throw new Fail("一元提现仅限一次");
            if (tasksDone(u) < num(w.get("need_num")) && invitees(u).size() < num(w.get("need_rem_num")))
                throw new Fail("完成" + s(w, "need_num") + "个任务即可一元提现");
            u.flags.add("one");
        }
        smsCodes.remove(p("username", p) + ":withdraw");
        u.balance -= amount;
        u.withdraws.add(0, map("created_at", now(), "amount", money(amount), "note", "提现到" + to, "event", "提现", "admin_desc", "已到账"));
        Map<?, ?> gift = (Map<?, ?>) w.get(amount == 20 ? "coupon20" : amount == 50 ? "coupon50" : "none");
        if (gift != null) giveCoupon(u, String.valueOf(gift.get("coupon_id")), (int) num(gift.get("amount")));
        return true;
    }

    void checkCode(String key, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) throw new Fail("验证码错误");
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange ex) throws IOException {
        try {
            if (!available) {
                send(ex, 503, "service unavailable".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = params(ex);
            Handler h = handlers.get(path);
            if (h != null) {
                api(ex, path, h, p);
            } else if (ex.getRequestMethod().equals("PUT")) {
                // Any PUT to a path with no handler is stored as an object without checking the
                // request's OSS signature or the STS credentials handed out by getAliOss. OSS, by
                // contrast, refuses a request whose signature does not match.
                byte[] body = read(ex.getRequestBody());
                objects.put(path, body);
                calls.add("PUT " + path);
                ex.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", uuid());
                log("[oss] stored " + path + " (" + body.length + " bytes)");
                // answered a network's round trip after the last byte came in, as the service is
                new Thread(() -> {
                    try {
                        Thread.sleep(UPLOAD_ROUND_TRIP_MS);
                        send(ex, 200, new byte[0], "text/plain");
                    } catch (InterruptedException | IOException e) {
                        ex.close();
                    }
                }).start();
            } else if (objects.containsKey(path)) {
                // The type sent back is image/png for a key ending in .png and image/jpeg for any
                // other key, ignoring the Content-Type sent with the upload. OSS instead returns
                // the type it stored with the object.
                send(ex, 200, objects.get(path), path.endsWith(".png") ? "image/png" : "image/jpeg");
            } else if (path.startsWith("img/")) {
                send(ex, 200, png(path), "image/png");
            } else if (path.startsWith("files/")) {
                send(ex, 200, ("stand-in download of " + path).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
            } else if (path.startsWith("game/")) {
                game(ex, path, p);
            } else if (path.startsWith("h5/")) {
                send(ex, 200, html(path.substring(3), "<p>" + path.substring(3) + "</p>"), "text/html; charset=utf-8");
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    void api(HttpExchange ex, String path, Handler h, Map<String, String> p) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        User u = users.get(tokens.get(p("api_token", p)));
        try {
            if (u == null && !PUBLIC.contains(path)) throw new Fail("无效的token");
            Object data = h.handle(u, p);
            out.put("code", "0");
            out.put("message", "请求成功");
            out.put("data", data);
        } catch (Fail f) {
            out.put("code", "1");
            out.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", "500");
            out.put("message", "服务器错误");
        }
        String call = path + (u == null ? "" : " [" + u.id + "]") + " -> " + out.get("code");
        calls.add(call);
        log(call + (out.containsKey("data") ? "" : " " + out.get("message")));
        send(ex, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A web game's page (its link with ?api_token=) and its score report (score?api_token=&score=). */
    void game(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String[] parts = path.split("/");
        Map<String, Object> g = webGame(parts[1]);
        User u = users.get(tokens.get(p("api_token", p)));
        if (parts.length > 2 && parts[2].equals("score")) {
            if (u == null) {
                send(ex, 403, html(s(g, "game_name"), "<p>无效的token</p>"), "text/html; charset=utf-8");
                return;
            }
            int best = u.counts.merge("score:" + parts[1] + ":" + today(), (int) num(p("score", p)), Math::max);
            send(ex, 200, html(s(g, "game_name"), "<p>本局得分 " + (int) num(p("score", p)) + "，今日最高 " + best + "</p>"), "text/html; charset=utf-8");
            return;
        }
        String token = u == null ? "" : u.token;
        send(ex, 200, html(s(g, "game_name"), "<p>得分 <b id='s'>0</b></p><button onclick=\"s.innerText=+s.innerText+10\">得分</button>"
                + "<button onclick=\"location.href='score?api_token=" + token + "&score='+s.innerText\">结束游戏</button>"), "text/html; charset=utf-8");
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain placeholder image, one solid colour from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 + (name.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    static void decode(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- small helpers

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    List<Map<String, Object>> list(String key) {
        return maps(seed.get(key));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String key) {
        return (Map<String, Object>) seed.get(key);
    }

    static String p(String key, Map<String, String> p) {
        return p.getOrDefault(key, "");
    }

    static String s(Map<String, ?> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** One page of a list: "page" from 1, its size under sizeKey (10 when absent). */
    static <T> List<T> page(List<T> all, Map<String, String> p, String sizeKey) {
        int size = (int) Math.max(1, num(p.getOrDefault(sizeKey, "10"))), page = (int) Math.max(1, num(p.getOrDefault("page", "1")));
        if (maxPageSize > 0) size = Math.min(size, maxPageSize);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int count(User u, String what) {
        return u.counts.getOrDefault(what + ":" + today(), 0);
    }

    static String mask(String mobile) {
        return mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static long since(String time) {
        return Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now()).getSeconds();
    }

    static long toMidnight() {
        return Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
