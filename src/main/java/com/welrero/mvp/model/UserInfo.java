/*
 * Keeps the signed-in user's profile in one static UserInfo instance and mirrors it to the private
 * "mpu" SharedPreferences file. getUserInfo loads the instance from that file on first use.
 * saveUserInfo and the per-field save methods write cached fields back, each only when a user id
 * is present, and invalidUserInfo wipes both the file and the instance. Setters touch only memory,
 * so callers set fields first and then call a save method. isLogined, getUserId and getApiToken
 * read through getUserInfo, so any of them can trigger the first load.
 */
package com.welrero.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrero.application.MyApplication;

public class UserInfo {
    String userId; //用户id
    String account; //账户登录id
    String username; //用户信息
    String token;
    String headimg;//头像
    String nickname;//用户昵称
    String dirname;//安装包目录名称
    String invite_code;//邀请码
    String balance;//余额
    String sex;//性别
    String birthday;//出生日期
    String login_day;//上次登录日期
    String msg_num;//未读消息数
    String inviteman;//填写邀请人邀请码
    String f_inviteman;//首条游戏任务的填写邀请人邀请码
    boolean is_first_game;//是否首次游戏任务
    boolean is_first_install;
    String id;
    String is_invite_man;

    /**
     * Shared cached instance: null until a load finds a stored account or setUserInfo sets it, and
     * replaced whole by each load or by invalidUserInfo.
     */
    public static UserInfo userInfo;

    public String getIs_invite_man() {
        return is_invite_man;
    }

    public void setIs_invite_man(String is_invite_man) {
        this.is_invite_man = is_invite_man;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_first_install() {
        return is_first_install;
    }

    public void setIs_first_install(boolean is_first_install) {
        this.is_first_install = is_first_install;
    }

    public String getF_inviteman() {
        return f_inviteman;
    }

    public void setF_inviteman(String f_inviteman) {
        this.f_inviteman = f_inviteman;
    }

    public boolean isIs_first_game() {
        return is_first_game;
    }

    public void setIs_first_game(boolean is_first_game) {
        this.is_first_game = is_first_game;
    }

    public String getInviteman() {
        return inviteman;
    }

    public void setInviteman(String inviteman) {
        this.inviteman = inviteman;
    }

    public String getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(String msg_num) {
        this.msg_num = msg_num;
    }

    public String getLogin_day() {
        return login_day;
    }

    public void setLogin_day(String login_day) {
        this.login_day = login_day;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }



    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setDirname(String dirname) {
        this.dirname = dirname;
    }

    public String getDirname() {
        return dirname;
    }

    public String getUsername() {

        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Every read and write in this class goes to this same "mpu" file, opened from the application
     * context.
     */
    public static SharedPreferences getUserInfoSharedPreferences() {
        return MyApplication.getInstance().getAppContext().getSharedPreferences("mpu", Context.MODE_PRIVATE);
    }

    public static UserInfo getUserInfo() {
        // Loads only while nothing is cached; if the file has no account, nothing is cached, null
        // is returned and the next call tries again. Exceptions from loading are printed and
        // swallowed, and null is returned.
        if (userInfo == null) {
            try {
                initUserInfoLocal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    public static UserInfo getUserInfo(String account) {
        // Always rebuilds and replaces any cached instance, using the given account instead of the
        // stored one without checking it for empty.
        initUserInfoLocal(account);
        return userInfo;
    }

    private static void initUserInfoLocal(String account){
        // Reads the same keys as the no-argument loader except login_day, which stays null;
        // balance defaults to null here rather than "0".
        UserInfo userInfo = new UserInfo();

        SharedPreferences sp = getUserInfoSharedPreferences();
            userInfo.account = account; //用户名
            userInfo.userId = sp.getString("userId", null); //用户id
            userInfo.token = sp.getString("token", null);
            userInfo.username = sp.getString("username", null); //账号
            userInfo.headimg = sp.getString("headimg", null); //头像
            userInfo.nickname = sp.getString("nickname", null); //用户昵称
            userInfo.dirname = sp.getString("dirname", null);
            userInfo.invite_code = sp.getString("invite_code", null);
            userInfo.balance = sp.getString("balance", null);
            userInfo.sex = sp.getString("sex", null);
            userInfo.birthday = sp.getString("birthday", null);
            userInfo.msg_num = sp.getString("msg_num", "0");
            userInfo.inviteman = sp.getString("inviteman", "0");
            userInfo.is_first_game = sp.getBoolean("is_first_game", true);
            userInfo.f_inviteman = sp.getString("f_inviteman", null);
            userInfo.is_first_install = sp.getBoolean("is_first_install", true);
            userInfo.id = sp.getString("id", null); //用户id
            userInfo.is_invite_man = sp.getString("is_invite_man", null);
            UserInfo.userInfo = userInfo;

    }

    //重置
    public static void invalidUserInfo() {
        // Leaves an empty instance rather than null, so getUserInfo will not reload from the file;
        // with userId null, isLogined reports false until new data is set.
        userInfo = new UserInfo();
        // commit writes synchronously, so the file is empty before this method returns.
        MyApplication.getInstance().getAppContext().getSharedPreferences("mpu", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void initUserInfoLocal() {
        UserInfo userInfo = new UserInfo();

        SharedPreferences sp = getUserInfoSharedPreferences();
        userInfo.account = sp.getString("account", null); //用户名
        // With no stored account the method returns before assigning, leaving the static field as
        // it was.
        if (userInfo.account == null || TextUtils.isEmpty(userInfo.account)) {
            return;
        }
        userInfo.login_day = sp.getString("login_day", null);
        userInfo.userId = sp.getString("userId", null); //用户id
        userInfo.token = sp.getString("token", null);
        userInfo.headimg = sp.getString("headimg", null);
        userInfo.nickname = sp.getString("nickname", null);
        userInfo.username = sp.getString("username", null); //账号
        userInfo.dirname = sp.getString("dirname", null);
        userInfo.invite_code = sp.getString("invite_code", null);
        // Missing keys fall back to defaults: balance, msg_num and inviteman to "0", both
        // first-time flags to true, and the rest to null.
        userInfo.balance = sp.getString("balance",  "0");
        userInfo.sex = sp.getString("sex", null);
        userInfo.birthday = sp.getString("birthday", null);
        userInfo.msg_num = sp.getString("msg_num", "0");
        userInfo.inviteman = sp.getString("inviteman", "0");
        userInfo.is_first_game = sp.getBoolean("is_first_game", true);
        userInfo.f_inviteman = sp.getString("f_inviteman", null);
        userInfo.is_first_install = sp.getBoolean("is_first_install", true);
        userInfo.id = sp.getString("id", null); //用户id
        userInfo.is_invite_man = sp.getString("is_invite_man", null);
        UserInfo.userInfo = userInfo;

    }


    /**
     * Private, so instances come only from the loaders and invalidUserInfo.
     */
    private UserInfo() {
    }

    // 保存用户信息到本地
    public static void saveUserInfo() {
        // Skipped when no user id is present, so nothing is written before a login sets userId.
        if (!isLogined()) {
            return;
        }
        // Writes every field, account included, in one editor, so the next no-argument load finds
        // an account and accepts the rest; commit blocks until written and its result is ignored.
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("account", userInfo.account); //用户名
        editor.putString("username", userInfo.username);//账号
        editor.putString("userId", userInfo.userId); //userId
        editor.putString("token", userInfo.token);
        editor.putString("headimg", userInfo.headimg);
        editor.putString("nickname", userInfo.nickname);
        editor.putString("dirname", userInfo.dirname);
        editor.putString("invite_code", userInfo.invite_code);
        editor.putString("balance", userInfo.balance);
        editor.putString("sex", userInfo.sex);
        editor.putString("birthday", userInfo.birthday);
        editor.putString("login_day", userInfo.login_day);
        editor.putString("msg_num", userInfo.msg_num);
        editor.putString("inviteman", userInfo.inviteman);
        editor.putBoolean("is_first_game", userInfo.is_first_game);
        editor.putString("f_inviteman", userInfo.f_inviteman);
        editor.putBoolean("is_first_install", userInfo.is_first_install);
        editor.putString("id", userInfo.id);
        editor.putString("is_invite_man", userInfo.is_invite_man);
        editor.commit();
    }

    public static boolean isLogined() {
        // Logged in means a non-empty user id; account and token are not checked.
        return !TextUtils.isEmpty(getUserId());
    }

    public static String getUserId() {
        // getUserInfo may load from the file here, and the static field is read afterwards.
        if (getUserInfo() != null){
            return userInfo.getUser_id();
        }
        return null;
    }

    public static String getApiToken() {
        if(getUserInfo()!=null){
        // Returns "" rather than null when there is no instance or no token, so callers can use
        // the result directly.
        return userInfo.getToken() != null ? userInfo.getToken() : "";
         }
        return "";
    }

    /**
     * msg_num, inviteman and login_day are written to "mpu", where initUserInfoLocal reads them.
     */
    public static void saveMsgNum(){
        if (!isLogined()) {
            return ;
        }
        // Writes only the cached msg_num and takes no value, so set it on the instance first;
        // saveLoginDay, saveDirname, saveFirstGame and saveInviteCode work the same way.
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("msg_num",  userInfo.msg_num); //消息数
        editor.commit();
    }

    public static void saveInviteMan(String inviteman){
        if (!isLogined()) {
            return ;
        }
        // Unlike saveMsgNum, this stores the argument in the cached instance before writing, so
        // memory and file match.
        userInfo.inviteman = inviteman;
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("inviteman",  userInfo.inviteman); //填写邀请人邀请码
        editor.commit();
    }

    public static void saveLoginDay(){
        if (!isLogined()) {
            return ;
        }
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("login_day",  userInfo.login_day); //最后登录日期
        editor.commit();
    }

    public static void saveDirname(){
        if (!isLogined()) {
            return ;
        }
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("dirname",  userInfo.dirname); //安装包目录名称
        editor.commit();
    }
    public static void saveFirstGame(){
        if (!isLogined()) {
            return ;
        }
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putBoolean("is_first_game",  userInfo.is_first_game); //是否第一次参与游戏
        editor.commit();
    }

    public static void saveInviteCode(){
        if (!isLogined()) {
            return ;
        }
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("invite_code",  userInfo.invite_code); //邀请码
        editor.commit();
    }

    public static void saveBalance(String balance){
        if (!isLogined()) {
            return ;
        }
        // As in saveInviteMan, the argument goes into the cached instance first and then to the
        // file; nothing is written when not logged in.
        userInfo.balance = balance;
        SharedPreferences.Editor editor = getUserInfoSharedPreferences().edit()
                .putString("balance",  userInfo.balance); //账户余额
        editor.commit();
    }

    /**
     * Reads userId, the value stored under "userId", not the separate id field.
     */
    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // Replaces the cached instance only; nothing reaches the file until a save method runs.
        UserInfo.userInfo = userInfo;
    }
    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
