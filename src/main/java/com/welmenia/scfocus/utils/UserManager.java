/*
 * Singleton that keeps the logged-in user in memory and as JSON in shared preferences. init must
 * run before isLogin, getUser or getToken can report a stored user, since the field starts null.
 * setUser updates memory and storage together.
 */
package com.welmenia.scfocus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.beans.FUsers;

/**
 * 登录用户，以 json 存在本地配置中，重启后仍在
 */
public class UserManager {

    private static final String KEY_USER = "user_json";
    private static UserManager instance;

    private FUsers user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static void init(Context context) {
        String json = (String) SharedPreferencesUtil.getParam(context, KEY_USER, "");
        // An empty stored string means logged out.
        getInstance().user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FUsers.class);
    }

    public static boolean isLoginS() {
        return getInstance().isLogin();
    }

    public boolean isLogin() {
        return user != null;
    }

    public FUsers getUser() {
        return user;
    }

    public String getToken() {
        // null when nobody is logged in.
        return user == null ? null : user.getToken();
    }

    public void setUser(Context context, FUsers user) {
        this.user = user;
        // Passing null logs out and stores an empty string, which init reads back as logged out.
        SharedPreferencesUtil.setParam(context, KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    public void delUserCache(Context context) {
        SharedPreferencesUtil.getSharedPreferenceInstance(context).edit().remove(KEY_USER).apply();
    }
}
