/*
 * Reads the logged-in session that the login flow saved in the private "session" SharedPreferences
 * file. Every getter rereads the file and returns null for a key that was never stored.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;
import com.eldavik.gmp.zhxy.entity.LoginUserResult;

/**
 * 描述：会话信息，读取登录流程存入 SharedPreferences 的内容；未存时为 null
 */
public class SessionStore {

    /**
     * The keys are public so the writer and this reader use the same names; renaming one makes
     * sessions that are already saved unreadable.
     */
    public static final String PREFS_NAME = "session";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCESS_TOKEN = "accessToken";

    /**
     * 登录用户信息
     */
    public static LoginUserResult getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        // Parses the stored JSON into a new object on every call; an absent key skips parsing and
        // gives null.
        return json == null ? null : JSON.parseObject(json, LoginUserResult.class);
    }

    /**
     * 登录用户的 token（sessionId）
     */
    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    /**
     * 应用 token，登录前的请求使用
     */
    public static String getAccessToken() {
        return prefs().getString(KEY_ACCESS_TOKEN, null);
    }

    /**
     * Needs BaseApplication.onCreate to have run, because the global Context is null before that.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
