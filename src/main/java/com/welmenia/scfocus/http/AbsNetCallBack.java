/*
 * Turns a raw reply string into a typed result and carries the handlers for it. parse runs on the
 * background thread: it unwraps the code/msg/data envelope and turns any code other than 200 into
 * a NetException. It then parses data with the resolved type and passes the result through
 * doInBackground. NetAdapter.send delivers that result to onSuc, delivers errors to the
 * three-argument onError, and calls onEnd when the request finishes. A 401 first runs
 * whenLoginExpiredBackGround, whose answer decides whether the exception is marked expired.
 */
package com.welmenia.scfocus.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiongbull.jlog.JLog;
import com.welmenia.scfocus.utils.UserManager;

import org.xutils.x;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调。应答为 {"code":..,"msg":..,"data":..} 时取 data，否则整个应答即数据；
 * doInBackground 在后台线程执行，onSuc、onError、onEnd 在主线程执行。
 */
public abstract class AbsNetCallBack<T> {

    public static final int CODE_OK = 200;
    public static final int CODE_LOGIN_EXPIRED = 401;

    /**
     * One Gson instance shared by this class and every subclass for all parsing.
     */
    protected static final Gson GSON = new Gson();

    /**
     * Target type for Gson; it is set by the constructor and widened to a List type by
     * AbsListNetCallback.
     */
    protected Type type;
    /**
     * Caller-defined values carried with the callback; the parsing code here never reads them.
     */
    public Object obj;
    private int stage;

    public AbsNetCallBack(Type type) {
        this(type, null);
    }

    /**
     * Prefers the type argument of the subclass declaration: for new
     * AbsNetCallBack<SingleResult>(X.class){}, the type becomes SingleResult whatever X is. When
     * that argument is a type variable, a wildcard or absent, the type passed in is used.
     */
    public AbsNetCallBack(Type type, Object obj) {
        Type t = getClass().getGenericSuperclass();
        Type declared = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : null;
        this.type = declared instanceof Class || declared instanceof ParameterizedType ? declared : type;
        this.obj = obj;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public abstract void onSuc(T t);

    /**
     * The default only logs the message; subclasses override this form or the three-argument one.
     */
    public void onError(Throwable ex, String errorMsg) {
        JLog.e("AbsNetCallBack", "onError " + errorMsg);
    }

    /**
     * NetAdapter calls this form. code is the server code, the HTTP status or -1, and the default
     * drops it.
     */
    public void onError(Throwable ex, String errorMsg, int code) {
        onError(ex, errorMsg);
    }

    public void onEnd() {
    }

    /**
     * Runs on the background thread on the parsed result before onSuc; the default returns the
     * result unchanged.
     */
    public T doInBackground(T t) {
        return t;
    }

    /**
     * 登录失效时在后台线程调用（清除本地用户），返回 true 表示已处理
     */
    public boolean whenLoginExpiredBackGround() {
        // Clears the stored user and returns false, so by default the NetException is marked
        // expired and the page that sent the request is told.
        UserManager.getInstance().setUser(x.app(), null);
        return false;
    }

    /**
     * 后台线程中解析应答；服务器返回错误码时抛出 NetException
     */
    T parse(String body) {
        // Parses the whole body as JSON; a body that is not JSON throws here.
        JsonElement root = new JsonParser().parse(body);
        JsonElement data = root;
        // Only an object with a code member counts as an envelope. Arrays and other objects are
        // themselves the data, as with the json files on the server.
        if (root.isJsonObject() && root.getAsJsonObject().has("code")) {
            JsonObject envelope = root.getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            if (code != CODE_OK) {
                // expired is true only for a 401 that the hook did not handle. Other failing codes
                // just carry code and msg, and msg is empty when the reply has none.
                boolean expired = code == CODE_LOGIN_EXPIRED && !whenLoginExpiredBackGround();
                throw new NetException(code, envelope.has("msg") ? envelope.get("msg").getAsString() : "", expired);
            }
            // A missing data member gives null, which parseData turns into a null result.
            data = envelope.get("data");
        }
        return doInBackground(parseData(data));
    }

    T parseData(JsonElement data) {
        // Null or JSON null yields null without calling Gson, so onSuc can receive null.
        return data == null || data.isJsonNull() ? null : GSON.<T>fromJson(data, type);
    }

    /**
     * Carries the server code to NetAdapter's error handler, which reads code and expired.
     */
    public static class NetException extends RuntimeException {

        public final int code;
        /**
         * 登录失效且回调未处理，交给发起请求的页面
         */
        public final boolean expired;

        public NetException(int code, String msg, boolean expired) {
            super(msg);
            this.code = code;
            this.expired = expired;
        }
    }
}
