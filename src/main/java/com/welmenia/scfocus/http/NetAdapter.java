package com.welmenia.scfocus.http;

import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.SingleResult;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * 接口适配器：所有网络请求经 xUtils 发往 Constances.BASE_URL 下的地址
 */
public class NetAdapter {

    private static String url(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : Constances.BASE_URL + path;
    }

    public void addUserOperate(String owner, Map<String, ?> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "addUserOperate", params, callBack);
    }

    <T> void get(String owner, String path, AbsNetCallBack<T> callBack) {
        send(HttpMethod.GET, new RequestParams(url(path)), callBack);
    }

    <T> void post(String owner, String path, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        RequestParams rp = new RequestParams(url(path));
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                rp.addBodyParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        send(HttpMethod.POST, rp, callBack);
    }

    <T> void send(HttpMethod method, RequestParams params, final AbsNetCallBack<T> callBack) {
        x.http().request(method, params, new Callback.PrepareCallback<String, T>() {
            @Override
            public T prepare(String rawData) {
                return callBack.parse(rawData);
            }

            @Override
            public void onSuccess(T result) {
                callBack.onSuc(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                int code = ex instanceof AbsNetCallBack.NetException ? ((AbsNetCallBack.NetException) ex).code
                        : ex instanceof HttpException ? ((HttpException) ex).getCode() : -1;
                callBack.onError(ex, ex.getMessage(), code);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBack.onEnd();
            }
        });
    }
}
