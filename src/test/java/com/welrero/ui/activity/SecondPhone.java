package com.welrero.ui.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrero.launcher.Host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helper: other phones calling the API server's stand-in directly, e.g. friends signing up with an invite code. */
public final class SecondPhone {
    private static int mobiles;

    private SecondPhone() {
    }

    /** The invite code of the user who holds this token, as the server hands it out. */
    static String inviteCodeOf(String token) {
        return post("getInviteIncome", token).getAsJsonObject("data").get("invite_code").getAsString();
    }

    /** That many new users sign in and bind a phone with the invite code. */
    static void friendsJoin(String inviteCode, int count) {
        for (int i = 0; i < count; i++) {
            String who = "friend" + System.nanoTime();
            String token = post("login", "", "union_id", "u" + who, "openid", "o" + who, "nick_name", who, "headimg", "", "type", "1")
                    .getAsJsonObject("data").get("token").getAsString();
            String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000);
            post("getVerifyCode", token, "mobile", mobile, "type", "bind");
            post("bindMobilePhone", token, "username", mobile, "code", Host.server().smsCode(mobile, "bind"),
                    "invite_code", inviteCode, "tag_id", "11");
        }
    }

    /** One form POST to api/<name>; fails unless the server answers code "0". */
    public static JsonObject post(String name, String token, String... fields) {
        try {
            StringBuilder form = new StringBuilder("api_token=").append(URLEncoder.encode(token, "UTF-8"));
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(Host.server().getBaseUrl() + "api/" + name).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            if (!"0".equals(answer.get("code").getAsString())) {
                throw new AssertionError("api/" + name + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError("api/" + name, e);
        }
    }
}
