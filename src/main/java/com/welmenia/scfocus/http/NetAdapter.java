/*
 * Builds every request and hands it to xUtils. The named methods only choose a path and GET or
 * POST. get and post build the RequestParams, and send connects the xUtils prepare, success, error
 * and finish callbacks to an AbsNetCallBack. The reply is parsed in prepare, so onSuc receives a
 * typed result. Errors carry a code taken from NetException or HttpException, and an expired login
 * is handed to the page named by owner. Relative paths are resolved against Constances.BASE_URL.
 */
package com.welmenia.scfocus.http;

import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.ContentImage;
import com.welmenia.scfocus.beans.SingleResult;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接口适配器：所有网络请求经 xUtils 发往 Constances.BASE_URL 下的地址。
 * 以 "api/" 开头的为接口，应答为 {"code":..,"msg":..,"data":..}；其余为服务器上的 json 文件。
 */
public class NetAdapter {

    /**
     * Leaves http and https addresses unchanged. Any other path has one leading slash removed and
     * is appended to BASE_URL, so "/api/login" and "api/login" both become BASE_URL + "api/login".
     */
    static String url(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : Constances.BASE_URL + path.replaceFirst("^/", "");
    }

    /**
     * This method and the other url-only methods below issue a plain GET with no parameters. The
     * path may be relative or an absolute address.
     */
    public <T> void getAdList(String owner, String path, AbsNetCallBack<T> callBack) {
        get(owner, path, callBack);
    }

    public <T> void getVersion(String owner, String path, AbsNetCallBack<T> callBack) {
        get(owner, path, callBack);
    }

    public <T> void getChannelArray(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    public <T> void getNewsArray(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    public <T> void getNewsDetail(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    /**
     * 评论列表（id、type、capacity、index）；baseUrl 为市州台服务器地址，为空即本服务器
     */
    public <T> void getCommentList(String owner, String baseUrl, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        // An empty baseUrl leaves "api/getCommentList", which is resolved against BASE_URL. An
        // absolute baseUrl ending in a slash sends the call to that server instead.
        post(owner, baseUrl + "api/getCommentList", params, callBack);
    }

    public <T> void addComment(String owner, String baseUrl, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        // Posts the given map as form fields, to baseUrl in the same way as getCommentList.
        post(owner, baseUrl + "api/addComment", encryptedParams, callBack);
    }

    public <T> void doUpForNews(String owner, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        post(owner, "api/doUpForNews", encryptedParams, callBack);
    }

    public <T> void addVote(String owner, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        post(owner, "api/addVote", encryptedParams, callBack);
    }

    public <T> void getServiceConfigData(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    public <T> void getServiceCityList(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    public <T> void getMallStringData(String owner, String url, AbsNetCallBack<T> callBack) {
        get(owner, url, callBack);
    }

    public <T> void getTopicList(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getTopicList", params, callBack);
    }

    public <T> void getTopiciscloseList(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getTopiciscloseList", params, callBack);
    }

    /**
     * Builds its own parameters, sending userId and token as plain form fields in that order.
     */
    public <T> void getAddrList(String owner, String userId, String token, AbsNetCallBack<T> callBack) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", userId);
        pe.put("token", token);
        post(owner, "api/getAddrList", pe.getParams(), callBack);
    }

    /**
     * 只关心成功与否的接口，action 即接口名
     */
    public <T> void postGetSingle(String owner, String action, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        // For example, action "x" posts to BASE_URL + "api/x".
        post(owner, "api/" + action, params, callBack);
    }

    public <T> void postLogin(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/login", params, callBack);
    }

    public <T> void postGetUserData(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getUserData", params, callBack);
    }

    public <T> void postGetMessageState(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getMessageState", params, callBack);
    }

    public <T> void getMessageList(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getMessageList", params, callBack);
    }

    public <T> void getSubscribeList(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getSubscribeList", params, callBack);
    }

    public <T> void postRebellion(String owner, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        post(owner, "api/addRebellion", encryptedParams, callBack);
    }

    public <T> void postAnchor(String owner, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        post(owner, "api/addAnchorDynamic", encryptedParams, callBack);
    }

    /**
     * 主播动态，userId 不为空时只取该用户自己的
     */
    public <T> void getAnchorDynamics(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getAnchorDynamics", params, callBack);
    }

    /**
     * 直播间的图文动态
     */
    public <T> void getLiveRoomDynamics(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/getLiveRoomDynamics", params, callBack);
    }

    public <T> void doUpForDynamics(String owner, Map<String, ?> encryptedParams, AbsNetCallBack<T> callBack) {
        post(owner, "api/doUpForDynamics", encryptedParams, callBack);
    }

    public <T> void keywordOptionSearchFulltext(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/keywordOptionSearchFulltext", params, callBack);
    }

    public <T> void checkInvitationCode(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/checkInvitationCode", params, callBack);
    }

    public <T> void addAddr(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/addAddr", params, callBack);
    }

    public <T> void addGoodsOrder(String owner, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        post(owner, "api/addGoodsOrder", params, callBack);
    }

    /**
     * The callback type is fixed to SingleResult, so the reply is always parsed into the success
     * flag and its extras.
     */
    public void addUserOperate(String owner, Map<String, ?> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "api/addUserOperate", params, callBack);
    }

    /**
     * 上传图片，应答的 images 为各图片的地址
     */
    public <T> void uploadImagePaths(String owner, List<String> paths, AbsNetCallBack<T> callBack) {
        // Multipart form with one file field per path, named file0, file1 and so on in list order;
        // an empty list sends no file fields.
        RequestParams rp = new RequestParams(url("api/uploadImages"));
        rp.setMultipart(true);
        for (int i = 0; i < paths.size(); i++) {
            rp.addBodyParameter("file" + i, new File(paths.get(i)));
        }
        send(owner, HttpMethod.POST, rp, callBack);
    }

    /**
     * 上传动态的图片（imageUrl 为本地路径），应答的 images 依次为各图片的地址
     */
    public <T> void uploadImages(String owner, List<ContentImage> images, AbsNetCallBack<T> callBack) {
        // Collects each image's imageUrl in order and uploads them as file0, file1 and so on.
        List<String> paths = new ArrayList<>();
        for (ContentImage image : images) {
            paths.add(image.getImageUrl());
        }
        uploadImagePaths(owner, paths, callBack);
    }

    /**
     * 上传视频，应答的 videoUrl 为视频地址
     */
    public <T> void uploadVideo(String owner, String path, AbsNetCallBack<T> callBack) {
        // A single multipart field named file.
        RequestParams rp = new RequestParams(url("api/uploadVideo"));
        rp.setMultipart(true);
        rp.addBodyParameter("file", new File(path));
        send(owner, HttpMethod.POST, rp, callBack);
    }

    <T> void get(String owner, String path, AbsNetCallBack<T> callBack) {
        // A GET carries no body parameters.
        send(owner, HttpMethod.GET, new RequestParams(url(path)), callBack);
    }

    <T> void post(String owner, String path, Map<String, ?> params, AbsNetCallBack<T> callBack) {
        // Each entry becomes a form field in the map's iteration order. Null values are sent as
        // empty strings and other values through String.valueOf, so 2 becomes "2". A null map
        // sends no fields.
        RequestParams rp = new RequestParams(url(path));
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                rp.addBodyParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        send(owner, HttpMethod.POST, rp, callBack);
    }

    /**
     * owner 为发起请求的页面名，登录失效时交给该页面的 onUserExpired
     */
    <T> void send(final String owner, HttpMethod method, RequestParams params, final AbsNetCallBack<T> callBack) {
        x.http().request(method, params, new Callback.PrepareCallback<String, T>() {
            @Override
            public T prepare(String rawData) {
                // Parsing and doInBackground run here, before xUtils delivers onSuccess. Any
                // exception thrown here, NetException included, reaches onError instead.
                return callBack.parse(rawData);
            }

            @Override
            public void onSuccess(T result) {
                callBack.onSuc(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // NetException gives the server code and HttpException the HTTP status, such as
                // 404. Any other exception, such as a JSON syntax error from parse, gives -1.
                int code = ex instanceof AbsNetCallBack.NetException ? ((AbsNetCallBack.NetException) ex).code
                        : ex instanceof HttpException ? ((HttpException) ex).getCode() : -1;
                callBack.onError(ex, ex.getMessage(), code);
                // Runs after the callback's onError, so the callback sees the error before the
                // owning page handles the expired login.
                if (ex instanceof AbsNetCallBack.NetException && ((AbsNetCallBack.NetException) ex).expired) {
                    BaseActivity.userExpired(owner);
                }
            }

            // Cancellation calls nothing on the callback here.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onEnd comes after onSuc or onError.
                callBack.onEnd();
            }
        });
    }
}
