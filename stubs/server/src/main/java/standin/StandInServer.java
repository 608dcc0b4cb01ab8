/* Stand-in for the app's backend server: a small HTTP server on this machine that answers every path the app calls. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Paths under "api/" are POSTed forms answered {"code","msg","data"}; every other path is a file fetched by GET,
 * the hosts the app names sitting under "/host/" (":" of a port written "_"). All answers come from
 * stubs/server/data.json and what the requests since the start have changed.
 */
public class StandInServer {

    static final int OK = 200, BAD = 400, LOGIN_EXPIRED = 401, NOT_BOUND = 402, NOT_FOUND = 404;

    interface Api {
        JsonElement answer(Request r) throws IOException;
    }

    interface Page {
        void serve(Request r, String rest) throws IOException;
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Api> apis = new HashMap<>();
    /** By path; a key ending in "/" serves every path below it. */
    private final Map<String, Page> pages = new TreeMap<>(Comparator.reverseOrder());
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, Request.Part> uploads = new HashMap<>();
    private final Map<String, String> deviceInvites = new HashMap<>();
    /** userId:taskId:day -> times done. */
    private final Map<String, Integer> tasksDone = new HashMap<>();
    private final JsonArray operations = new JsonArray();
    private final JsonArray orders = new JsonArray();
    private final Random random = new Random();
    private int nextId = 1000;
    private boolean showAds;

    private StandInServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        showAds = data.getAsJsonObject("startPage").get("show").getAsBoolean();
        data.getAsJsonArray("rebellions").forEach(r -> r.getAsJsonObject().add("diggUsers", new JsonArray()));
        sortNewestFirst(data.getAsJsonArray("rebellions"));
        sortNewestFirst(data.getAsJsonArray("news"));

        apis.put("getAuthCode", this::getAuthCode);
        apis.put("lastAuthCode", this::lastAuthCode);
        apis.put("login", this::login);
        apis.put("getUserData", this::getUserData);
        apis.put("getMessageState", this::getMessageState);
        apis.put("addRebellion", this::addRebellion);
        apis.put("getTopiciscloseList", this::getTopiciscloseList);
        apis.put("getTopicList", this::getTopicList);
        apis.put("doUpForDynamics", this::doUpForDynamics);
        apis.put("addAnchorDynamic", this::addAnchorDynamic);
        apis.put("getAnchorDynamics", this::getAnchorDynamics);
        apis.put("delAnchorDynamic", this::delAnchorDynamic);
        apis.put("getLiveRoomDynamics", this::getLiveRoomDynamics);
        apis.put("uploadImages", this::uploadImages);
        apis.put("uploadVideo", this::uploadVideo);
        apis.put("keywordOptionSearchFulltext", this::keywordOptionSearchFulltext);
        apis.put("addGoodsOrder", this::addGoodsOrder);
        apis.put("getAddrList", this::getAddrList);
        apis.put("addAddr", this::addAddr);
        apis.put("checkInvitationCode", this::checkInvitationCode);
        apis.put("sendAccountInvite", this::sendAccountInvite);
        apis.put("addUserOperate", this::addUserOperate);
        apis.put("addInvitation", this::addInvitation);
        apis.put("setStartPageAds", this::setStartPageAds);
        apis.put("getCommentList", this::getCommentList);
        apis.put("addComment", this::addComment);
        apis.put("doUpForNews", this::doUpForNews);
        apis.put("addVote", this::addVote);
        apis.put("getMessageList", this::getMessageList);
        apis.put("getSubscribeList", this::getSubscribeList);
        apis.put("subscribeLive", this::subscribeLive);

        pages.put("sctv/index.json", this::channelList);
        pages.put("sctv/channel/", this::channelNews);
        pages.put("sctv/tv.json", this::tvChannels);
        pages.put("sctv/station/", this::stationNews);
        pages.put("sctv/news/", this::newsPage);
        pages.put("sctv/special/", this::special);
        pages.put("sctv/lookback.json", this::lookBack);
        pages.put("sctv/programme/", this::programme);
        pages.put("sctv/startPage.json", this::startPage);
        pages.put("sctv/version.json", (r, rest) -> json(r, data.get("version")));
        pages.put("files.example_2225/app/StartPage/list.json", this::startPageFiles);
        pages.put("sctv/anchor/", this::anchorPage);
        pages.put("sctv/appConfig.json", this::appConfig);
        pages.put("sctv/cityList.json", this::cityList);
        pages.put("sctv/city/", this::cityPage);
        pages.put("mall.example/shop/store/shop.html", this::mallPage);
        pages.put("mall.example/shop/help/help.html", this::helpPage);
        pages.put("mall-server.example/shop/detail.html", this::goodsPage);
        pages.put("mall-server.example/shop/goods/", this::goodsData);
        pages.put("www.people.com.cn/rss/politics.xml", this::rss);
        pages.put("images.example/", this::file);
        pages.put("video.example/", this::file);
        pages.put("kscgc.welmenia.com/", this::file);
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free one.
     */
    public static StandInServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer s = new StandInServer(server, loadData());
        server.createContext("/", s::handle);
        server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The user operations recorded by api/addUserOperate (likes, reports, ...), for a test to read. */
    public synchronized JsonArray operations() {
        return operations.deepCopy();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("stand-in server on http://127.0.0.1:" + s.getPort() + "/");
    }

    /** stubs/server/data.json from the working directory, else beside the build's class folder. */
    private static JsonObject loadData() throws IOException {
        File file = new File("stubs/server/data.json");
        if (!file.exists()) {
            try {
                File classes = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                file = new File(classes, "../../stubs/server/data.json");
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            if (r.path.startsWith("api/")) {
                Api api = apis.get(r.path.substring(4));
                JsonObject envelope = new JsonObject();
                try {
                    if (api == null) throw new ApiError(NOT_FOUND, "接口不存在");
                    envelope.addProperty("code", OK);
                    envelope.addProperty("msg", "成功");
                    envelope.add("data", api.answer(r));
                } catch (ApiError e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("msg", e.getMessage());
                    envelope.remove("data");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    envelope.addProperty("code", 500);
                    envelope.addProperty("msg", "服务器错误");
                    envelope.remove("data");
                }
                json(r, envelope);
                return;
            }
            for (Map.Entry<String, Page> e : pages.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("/") ? r.path.startsWith(key) : r.path.equals(key)) {
                    e.getValue().serve(r, r.path.substring(key.length()));
                    return;
                }
            }
            notFound(r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- api: login and user

    /** Sends (prints) a six-digit code to the phone and keeps it for api/login. */
    private JsonElement getAuthCode(Request r) {
        String phone = r.param("phoneNumber");
        if (!phone.matches("1\\d{10}")) throw new ApiError(BAD, "手机号码格式错误");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        System.out.println("stand-in server: 验证码 " + phone + " " + code);
        return success();
    }

    /** The code last sent to phoneNumber, for a test or a person in place of the SMS. */
    private JsonElement lastAuthCode(Request r) {
        String code = authCodes.get(r.param("phoneNumber"));
        if (code == null) throw new ApiError(BAD, "未发送验证码");
        JsonObject o = new JsonObject();
        o.addProperty("phoneNumber", r.param("phoneNumber"));
        o.addProperty("authCode", code);
        return o;
    }

    /**
     * Phone login: phoneNumber + the authCode sent. Third-party login (isOpenLogin): the user bound to
     * openType:openId; with none bound, phoneNumber + authCode bind it, else 402.
     */
    private JsonElement login(Request r) {
        JsonObject user;
        if (Boolean.parseBoolean(r.param("isOpenLogin"))) {
            String open = r.param("openType") + ":" + r.param("openId");
            user = find("users", u -> u.has("opens") && u.getAsJsonArray("opens").contains(new JsonPrimitive(open)));
            if (user == null) {
                if (r.param("authCode").isEmpty()) throw new ApiError(NOT_BOUND, "请绑定手机号");
                user = userByCode(r);
                if (!user.has("opens")) user.add("opens", new JsonArray());
                user.getAsJsonArray("opens").add(open);
                if (str(user, "avatar").isEmpty()) user.addProperty("avatar", r.param("openAvatar"));
                if (!r.param("openName").isEmpty()) user.addProperty("nickName", r.param("openName"));
            }
        } else {
            user = userByCode(r);
        }
        user.addProperty("token", new BigInteger(128, random).toString(16));
        return userView(user, "userId", "token", "phoneNumber", "nickName", "avatar", "userType");
    }

    /** Checks and uses up the code sent to phoneNumber; the user of that phone, made new when there is none. */
    private JsonObject userByCode(Request r) {
        String phone = r.param("phoneNumber");
        String code = authCodes.get(phone);
        if (code == null || !code.equals(r.param("authCode"))) throw new ApiError(BAD, "验证码错误");
        authCodes.remove(phone);
        JsonObject user = find("users", u -> phone.equals(str(u, "phoneNumber")));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", "u" + nextId++);
            user.addProperty("phoneNumber", phone);
            user.addProperty("nickName", "用户" + phone.substring(7));
            user.addProperty("userType", 1);
            user.addProperty("integral", data.get("newUserIntegral").getAsInt());
            user.addProperty("inviteCode", Integer.toString(nextId++, 36).toUpperCase(Locale.ROOT) + "XO");
            user.addProperty("unread", 0);
            user.add("addresses", new JsonArray());
            data.getAsJsonArray("users").add(user);
        }
        return user;
    }

    private JsonElement getUserData(Request r) {
        return userView(tokenUser(r.param("token")),
                "userId", "phoneNumber", "nickName", "avatar", "userType", "integral", "inviteCode");
    }

    private JsonElement getMessageState(Request r) {
        JsonObject o = new JsonObject();
        o.add("count", tokenUser(r.param("token")).get("unread"));
        return o;
    }

    private JsonObject tokenUser(String token) {
        JsonObject user = token.isEmpty() ? null : find("users", u -> token.equals(str(u, "token")));
        if (user == null) throw new ApiError(LOGIN_EXPIRED, "登录已失效，请重新登录");
        return user;
    }

    /** The params of a ParamsEditor.getEncryptedParams request, once sign = md5(data + token) and the token hold. */
    private JsonObject signed(Request r) {
        if (!md5(r.param("data") + r.param("token")).equals(r.param("sign"))) throw new ApiError(BAD, "签名错误");
        tokenUser(r.param("token"));
        return new JsonParser().parse(r.param("data")).getAsJsonObject();
    }

    private JsonObject userView(JsonObject user, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, user.get(k));
        o.addProperty("avatar", avatar(user));
        return o;
    }

    private static String avatar(JsonObject user) {
        return user.has("avatar") ? str(user, "avatar") : "{base}images.example/seed/avatar_" + str(user, "userId") + ".png";
    }

    // ---------------------------------------------------------------- api: messages and reservations

    private static JsonArray messages(JsonObject user) {
        if (!user.has("messages")) user.add("messages", new JsonArray());
        return user.getAsJsonArray("messages");
    }

    /** The user's messages, newest (last added) first; reading them clears the unread count. */
    private JsonElement getMessageList(Request r) {
        JsonObject user = tokenUser(r.param("token"));
        user.addProperty("unread", 0);
        JsonArray list = new JsonArray();
        for (int i = messages(user).size() - 1; i >= 0; i--) list.add(messages(user).get(i));
        return list;
    }

    /** The lives the user reserved (subscribes). */
    private JsonElement getSubscribeList(Request r) {
        JsonObject user = tokenUser(r.param("token"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lives")) {
            if (user.has("subscribes") && user.getAsJsonArray("subscribes").contains(e.getAsJsonObject().get("liveId"))) {
                JsonObject o = liveView(e.getAsJsonObject());
                o.addProperty("subscribe", true);
                list.add(o);
            }
        }
        return list;
    }

    /** Reserves (subscribe=true) or cancels the reservation of liveId. */
    private JsonElement subscribeLive(Request r) {
        JsonObject user = tokenUser(r.param("token"));
        JsonPrimitive id = new JsonPrimitive(r.param("liveId"));
        if (find("lives", l -> id.equals(l.get("liveId"))) == null) throw new ApiError(BAD, "直播不存在");
        if (!user.has("subscribes")) user.add("subscribes", new JsonArray());
        JsonArray subscribes = user.getAsJsonArray("subscribes");
        subscribes.remove(id);
        if (Boolean.parseBoolean(r.param("subscribe"))) subscribes.add(id);
        return success();
    }

    // ---------------------------------------------------------------- api: reports (报料), topics, likes, posts

    private JsonElement addRebellion(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        String text = str(d, "contentText"), images = str(d, "contentImages"), video = str(d, "contentVideo");
        if (text.trim().isEmpty() && images.isEmpty() && video.isEmpty()) throw new ApiError(BAD, "内容不能为空");
        JsonObject item = new JsonObject();
        item.addProperty("infoId", "r" + nextId++);
        item.add("userId", user.get("userId"));
        item.add("discloseType", d.get("discloseType"));
        item.addProperty("discloseText", text);
        item.addProperty("topicId", str(d, "topicId"));
        item.addProperty("location", str(d, "location"));
        item.addProperty("pubTime", now());
        item.add("discloseImage", images.startsWith("[") ? new JsonParser().parse(images) : new JsonArray());
        item.addProperty("discloseVideo", video);
        item.addProperty("coverImage", str(d, "coverImage"));
        item.add("diggUsers", new JsonArray());
        data.getAsJsonArray("rebellions").add(item);
        sortNewestFirst(data.getAsJsonArray("rebellions"));
        JsonObject o = new JsonObject();
        o.add("infoId", item.get("infoId"));
        return o;
    }

    /** Reports newest first, page (from 0) of size; isDigg for userId. */
    private JsonElement getTopiciscloseList(Request r) {
        String userId = r.param("userId");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rebellions")) {
            JsonObject item = e.getAsJsonObject(), o = item.deepCopy();
            JsonObject user = find("users", u -> str(item, "userId").equals(str(u, "userId")));
            o.remove("diggUsers");
            o.addProperty("userName", user == null ? "" : str(user, "nickName"));
            o.addProperty("userAvator", user == null ? "" : avatar(user));
            JsonObject topic = find("topics", t -> str(t, "id").equals(str(item, "topicId")));
            o.addProperty("topic", topic == null ? "" : str(topic, "topicContent"));
            o.addProperty("isDigg", !userId.isEmpty() && item.getAsJsonArray("diggUsers").contains(new JsonPrimitive(userId)));
            o.addProperty("countDigg", item.getAsJsonArray("diggUsers").size());
            JsonArray comments = comments(str(item, "infoId"), "4");
            o.addProperty("countComment", comments.size());
            o.add("commentList", comments);
            o.addProperty("baoType", "0");
            list.add(o);
        }
        return page(list, r.intParam("page", 0), r.intParam("size", pageSize()));
    }

    private JsonElement getTopicList(Request r) {
        JsonObject p = page(data.getAsJsonArray("topics"), r.intParam("page", 0), r.intParam("size", pageSize()));
        p.add("topicList", p.remove("list"));
        return p;
    }

    /** Likes or unlikes a report (fType 2) or an anchor post; a new like tells the owner (unread + 1). */
    private JsonElement doUpForDynamics(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        boolean report = "2".equals(str(d, "fType"));
        String id = str(d, "dynamicId");
        JsonObject item = report ? find("rebellions", i -> id.equals(str(i, "infoId")))
                : find("dynamics", i -> id.equals(str(i, "dynamicId")));
        if (item == null) throw new ApiError(BAD, "内容不存在");
        JsonArray digg = item.getAsJsonArray("diggUsers");
        boolean liked = !digg.remove(user.get("userId"));
        if (liked) {
            digg.add(user.get("userId"));
            JsonObject owner = find("users", u -> str(u, "userId").equals(str(item, "userId")));
            if (owner != null && owner != user) {
                owner.addProperty("unread", owner.get("unread").getAsInt() + 1);
                JsonObject m = new JsonObject();
                m.addProperty("title", "点赞");
                m.addProperty("content", str(user, "nickName") + " 赞了你的内容");
                m.addProperty("time", now());
                messages(owner).add(m);
            }
        }
        JsonObject o = success();
        o.addProperty("isDigg", liked);
        o.addProperty("countDigg", digg.size());
        return o;
    }

    private JsonElement addAnchorDynamic(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        JsonObject item = new JsonObject();
        item.addProperty("dynamicId", "d" + nextId++);
        item.add("userId", user.get("userId"));
        item.add("anchorName", user.get("nickName"));
        item.addProperty("anchorAvatar", avatar(user));
        item.addProperty("contentText", str(d, "contentText"));
        item.addProperty("contentVideo", str(d, "contentVideo"));
        JsonElement cover = d.get("videoImage");
        item.addProperty("coverImage", cover != null && cover.isJsonObject() ? str(cover.getAsJsonObject(), "imageUrl") : "");
        JsonElement images = d.get("contentImages");
        item.add("contentImage", images != null && images.isJsonArray() ? images : new JsonArray());
        item.addProperty("pubTime", now());
        item.add("diggUsers", new JsonArray());
        data.getAsJsonArray("dynamics").add(item);
        JsonObject o = success();
        o.add("dynamicId", item.get("dynamicId"));
        return o;
    }

    /**
     * Anchor posts newest first, page (from 0) of size; mine=true: only userId's own. attitudesStatus is userId's like,
     * contentComment the count and the two newest of the post's comments (type 3).
     */
    private JsonElement getAnchorDynamics(Request r) {
        String userId = r.param("userId");
        boolean mine = Boolean.parseBoolean(r.param("mine"));
        sortNewestFirst(data.getAsJsonArray("dynamics"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dynamics")) {
            JsonObject item = e.getAsJsonObject(), o = item.deepCopy();
            if (mine && !userId.equals(str(item, "userId"))) continue;
            JsonArray digg = o.remove("diggUsers").getAsJsonArray();
            o.addProperty("attitudesStatus", !userId.isEmpty() && digg.contains(new JsonPrimitive(userId)));
            o.addProperty("attitudesCount", digg.size());
            o.addProperty("anchorInfoUrl", "{base}sctv/anchor/" + str(item, "userId") + ".html");
            JsonArray comments = comments(str(item, "dynamicId"), "3"), latest = new JsonArray();
            for (int i = 0; i < Math.min(2, comments.size()); i++) latest.add(comments.get(i));
            JsonObject block = new JsonObject();
            block.addProperty("commentCount", comments.size());
            block.add("commentList", latest);
            o.add("contentComment", block);
            list.add(o);
        }
        return page(list, r.intParam("page", 0), r.intParam("size", pageSize()));
    }

    /** Deletes dynamicId, a post of the signed-in user. */
    private JsonElement delAnchorDynamic(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        JsonArray all = data.getAsJsonArray("dynamics");
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (str(item, "dynamicId").equals(str(d, "dynamicId")) && str(item, "userId").equals(str(user, "userId"))) {
                all.remove(i);
                return success();
            }
        }
        throw new ApiError(BAD, "动态不存在");
    }

    /** The text and picture posts of the live whose address is liveUrl, newest first, page (from 0) of size. */
    private JsonElement getLiveRoomDynamics(Request r) {
        JsonObject live = find("lives", l -> str(l, "liveUrl").replace("{base}", r.base).equals(r.param("liveUrl")));
        if (live == null) throw new ApiError(BAD, "直播不存在");
        JsonArray list = live.has("dynamics") ? live.getAsJsonArray("dynamics") : new JsonArray();
        return page(list, r.intParam("page", 0), r.intParam("size", pageSize()));
    }

    // ---------------------------------------------------------------- api: uploads

    /** Keeps each file part; images is [{"imageUrl": url}] with the urls that serve them. */
    private JsonElement uploadImages(Request r) {
        JsonArray images = new JsonArray();
        for (Request.Part part : r.files) {
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", keep(r, "images.example", part));
            images.add(o);
        }
        if (images.size() == 0) throw new ApiError(BAD, "没有上传文件");
        JsonObject o = success();
        o.add("images", images);
        return o;
    }

    private JsonElement uploadVideo(Request r) {
        if (r.files.isEmpty()) throw new ApiError(BAD, "没有上传文件");
        JsonObject o = success();
        o.addProperty("videoUrl", keep(r, "video.example", r.files.get(0)));
        return o;
    }

    private String keep(Request r, String host, Request.Part part) {
        String name = part.fileName;
        String path = host + "/upload/" + nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(path, part);
        return r.base + path;
    }

    // ---------------------------------------------------------------- api: search

    /**
     * keyword in the text of option 1 news, 2 specials (their title or any of their news), 3 lives, 4 anchors, 0 all;
     * page index (from 0) of count.
     */
    private JsonElement keywordOptionSearchFulltext(Request r) {
        String key = r.param("keyword").trim();
        int option = r.intParam("option", 0), index = r.intParam("index", 0), count = r.intParam("count", pageSize());
        JsonObject o = new JsonObject();
        JsonArray news = new JsonArray(), specials = new JsonArray(), lives = new JsonArray(), anchors = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (option <= 1 && matches(key, n, "newsTitle", "newsText")) news.add(newsView(n));
        }
        for (JsonElement e : data.getAsJsonArray("specials")) {
            JsonObject s = e.getAsJsonObject();
            boolean hit = matches(key, s, "topTitle");
            for (JsonElement n : data.getAsJsonArray("news")) {
                hit |= str(s, "specialId").equals(str(n.getAsJsonObject(), "specialId"))
                        && matches(key, n.getAsJsonObject(), "newsTitle", "newsText");
            }
            if ((option == 0 || option == 2) && hit) specials.add(specialView(s));
        }
        for (JsonElement e : data.getAsJsonArray("lives")) {
            if ((option == 0 || option == 3) && matches(key, e.getAsJsonObject(), "liveTitle")) lives.add(liveView(e.getAsJsonObject()));
        }
        for (JsonElement e : data.getAsJsonArray("anchors")) {
            if ((option == 0 || option == 4) && matches(key, e.getAsJsonObject(), "anchorName", "anchorIntro")) {
                anchors.add(anchorView(e.getAsJsonObject()));
            }
        }
        o.add("newsList", page(news, index, count).get("list"));
        o.add("specialList", page(specials, index, count).get("list"));
        o.add("liveList", page(lives, index, count).get("list"));
        o.add("anchorList", page(anchors, index, count).get("list"));
        return o;
    }

    private static boolean matches(String key, JsonObject o, String... fields) {
        if (key.isEmpty()) return false;
        for (String f : fields) {
            if (str(o, f).contains(key)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- api: points, orders, addresses, invitations

    /** Pays goodsIntegral x count from the user's points to an address of theirs; integral is what is left. */
    private JsonElement addGoodsOrder(Request r) {
        JsonObject user = tokenUser(r.param("token"));
        String goodsId = r.param("goodsId"), addrId = r.param("addrId");
        JsonObject goods = find("goods", g -> goodsId.equals(str(g, "goodsId")));
        if (goods == null) throw new ApiError(BAD, "商品不存在");
        JsonObject addr = null;
        for (JsonElement a : user.getAsJsonArray("addresses")) {
            if (addrId.equals(str(a.getAsJsonObject(), "addrId"))) addr = a.getAsJsonObject();
        }
        if (addr == null) throw new ApiError(BAD, "请选择收货地址");
        int count = Math.max(1, r.intParam("count", 1));
        int cost = Integer.parseInt(str(goods, "goodsIntegral")) * count;
        int integral = user.get("integral").getAsInt();
        if (integral < cost) throw new ApiError(BAD, "积分不足");
        user.addProperty("integral", integral - cost);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o" + nextId++);
        order.add("userId", user.get("userId"));
        order.addProperty("goodsId", goodsId);
        order.addProperty("count", count);
        order.addProperty("addrId", addrId);
        order.addProperty("integral", cost);
        order.addProperty("time", now());
        orders.add(order);
        JsonObject o = new JsonObject();
        o.add("integral", user.get("integral"));
        return o;
    }

    private JsonElement getAddrList(Request r) {
        return tokenUser(r.param("token")).getAsJsonArray("addresses");
    }

    /** A new address of the user's (name, phone, address); the first one is the default (status 1). */
    private JsonElement addAddr(Request r) {
        JsonArray addresses = tokenUser(r.param("token")).getAsJsonArray("addresses");
        JsonObject a = new JsonObject();
        a.addProperty("addrId", "d" + nextId++);
        a.addProperty("name", r.param("name"));
        a.addProperty("phone", r.param("phone"));
        a.addProperty("address", r.param("address"));
        a.addProperty("status", addresses.size() == 0 ? 1 : 0);
        addresses.add(a);
        return a;
    }

    /** Another user's code, once per user: both gain invitePoints. */
    private JsonElement checkInvitationCode(Request r) {
        JsonObject user = tokenUser(r.param("token"));
        String code = r.param("inviteCode").trim();
        if (user.has("invitedBy")) throw new ApiError(BAD, "已填写过邀请码");
        JsonObject inviter = find("users", u -> code.equalsIgnoreCase(str(u, "inviteCode")));
        if (inviter == null || inviter == user) throw new ApiError(BAD, "邀请码无效");
        user.add("invitedBy", inviter.get("userId"));
        int points = data.get("invitePoints").getAsInt();
        user.addProperty("integral", user.get("integral").getAsInt() + points);
        inviter.addProperty("integral", inviter.get("integral").getAsInt() + points);
        return success();
    }

    /** A promoter's code for a device, once per device. */
    private JsonElement sendAccountInvite(Request r) {
        String code = r.param("inviteCode").trim(), device = r.param("deviceId");
        if (!data.getAsJsonArray("promoterCodes").contains(new JsonPrimitive(code))) throw new ApiError(BAD, "邀请码无效");
        if (device.isEmpty() || deviceInvites.containsKey(device)) throw new ApiError(BAD, "该设备已填写过邀请码");
        deviceInvites.put(device, code);
        return success();
    }

    /** A points task (signed taskId): its points, up to its times a day; success false past them. */
    private JsonElement addInvitation(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        JsonObject task = find("tasks", t -> str(t, "taskId").equals(str(d, "taskId")));
        if (task == null) throw new ApiError(BAD, "任务不存在");
        String key = str(user, "userId") + ":" + str(task, "taskId") + ":" + now().substring(0, 10);
        int done = tasksDone.containsKey(key) ? tasksDone.get(key) : 0;
        JsonObject o = new JsonObject();
        o.addProperty("success", done < task.get("times").getAsInt());
        if (done < task.get("times").getAsInt()) {
            tasksDone.put(key, done + 1);
            user.addProperty("integral", user.get("integral").getAsInt() + task.get("points").getAsInt());
        }
        o.add("integral", user.get("integral"));
        return o;
    }

    private JsonElement addUserOperate(Request r) {
        JsonObject op = GSON.toJsonTree(r.params).getAsJsonObject();
        op.addProperty("time", now());
        operations.add(op);
        return success();
    }

    /** show=false: the start page has no ads (sctv/startPage.json and the files.example list empty). */
    private JsonElement setStartPageAds(Request r) {
        showAds = Boolean.parseBoolean(r.param("show"));
        JsonObject o = success();
        o.addProperty("show", showAds);
        return o;
    }

    // ---------------------------------------------------------------- files: channels and news

    private void channelList(Request r, String rest) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.has("channelUrl")) c.addProperty("channelUrl", "{base}sctv/channel/" + str(c, "channelId") + ".json");
            list.add(c);
        }
        json(r, list);
    }

    /** sctv/channel/ID.json?page=N&size=S: the channel's news newest first, {list, pageAll, ...}. */
    private void channelNews(Request r, String rest) throws IOException {
        String id = rest.replace(".json", "");
        if (find("channels", c -> id.equals(str(c, "channelId"))) == null
                && find("tvChannels", c -> id.equals(str(c, "channelId"))) == null) {
            notFound(r);
            return;
        }
        json(r, newsPage(r, "channelId", id));
    }

    /** The TV column's channels, each with its cover, live stream and programme list. */
    private void tvChannels(Request r, String rest) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tvChannels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("channelUrl", "{base}sctv/channel/" + str(c, "channelId") + ".json");
            c.addProperty("channelImage", "{base}images.example/seed/tv" + str(c, "channelId") + ".png");
            list.add(c);
        }
        json(r, list);
    }

    /** sctv/station/CODE.json: a city station's news (by the location's city code), {list, pageAll, ...}; CODE.xml: that page as RSS. */
    private void stationNews(Request r, String rest) throws IOException {
        if (rest.endsWith(".xml")) {
            rss(r, newsPage(r, "stationId", rest.replace(".xml", "")).getAsJsonArray("list"));
            return;
        }
        json(r, newsPage(r, "stationId", rest.replace(".json", "")));
    }

    private JsonObject newsPage(Request r, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (value.equals(str(e.getAsJsonObject(), key))) list.add(newsView(e.getAsJsonObject()));
        }
        return page(list, r.intParam("page", 0), r.intParam("size", pageSize()));
    }

    private JsonObject newsView(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("newsText");
        if (!o.has("newsUrl")) o.addProperty("newsUrl", "{base}sctv/news/" + str(n, "newsId") + ".json");
        if (!o.has("newsImage")) o.addProperty("newsImage", "{base}images.example/seed/" + str(n, "newsId") + ".png");
        return o;
    }

    private void newsPage(Request r, String rest) throws IOException {
        String id = rest.replaceAll("\\.(json|html)$", "");
        JsonObject n = find("news", x -> id.equals(str(x, "newsId")));
        if (n == null) {
            notFound(r);
            return;
        }
        if (rest.endsWith(".json")) {
            json(r, newsDetail(r, n));
            return;
        }
        html(r, str(n, "newsTitle"), "<p>" + esc(str(n, "pubTime")) + "</p><img src=\"" + str(newsView(n), "newsImage")
                + "\" width=\"100%\"><p>" + esc(str(n, "newsText")) + "</p>");
    }

    /**
     * sctv/special/ID.json?page=N: its news with topTitle, topImage, specialId, sharedUrl and its sub-specials (parentId ID,
     * as newsType 4 items); ID.html to share.
     */
    private void special(Request r, String rest) throws IOException {
        String id = rest.replaceAll("\\.(json|html)$", "");
        JsonObject s = find("specials", x -> id.equals(str(x, "specialId")));
        if (s == null) {
            notFound(r);
        } else if (rest.endsWith(".html")) {
            StringBuilder b = new StringBuilder();
            for (JsonElement n : newsPage(r, "specialId", id).getAsJsonArray("list")) {
                b.append("<p><a href=\"").append(str(n.getAsJsonObject(), "newsUrl")).append("\">")
                        .append(esc(str(n.getAsJsonObject(), "newsTitle"))).append("</a></p>");
            }
            html(r, str(s, "topTitle"), b.toString());
        } else {
            JsonObject p = newsPage(r, "specialId", id);
            JsonObject view = specialView(s);
            for (String k : view.keySet()) p.add(k, view.get(k));
            JsonArray subs = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("specials")) {
                if (!id.equals(str(e.getAsJsonObject(), "parentId"))) continue;
                subs.add(specialView(e.getAsJsonObject()));
            }
            p.add("subSpecialList", subs);
            json(r, p);
        }
    }

    /** A special as a topic NewsItem (newsType 4, newsId, newsTitle, newsImage, newsUrl its data) with its own fields. */
    private JsonObject specialView(JsonObject s) {
        JsonObject o = s.deepCopy();
        String id = str(s, "specialId");
        o.addProperty("topImage", "{base}kscgc.welmenia.com/seed/" + id + ".png");
        o.addProperty("specialUrl", "{base}sctv/special/" + id + ".json");
        o.addProperty("sharedUrl", "{base}sctv/special/" + id + ".html");
        o.addProperty("newsType", 4);
        return asNews(o, id, str(s, "topTitle"), str(o, "topImage"), str(o, "specialUrl"));
    }

    private JsonObject liveView(JsonObject l) {
        String id = str(l, "liveId"), image = "{base}images.example/seed/" + id + ".png";
        JsonObject o = asNews(l.deepCopy(), id, str(l, "liveTitle"), image, str(l, "liveUrl"));
        o.addProperty("liveImage", image);
        return o;
    }

    private JsonObject anchorView(JsonObject a) {
        String id = str(a, "anchorId"), image = "{base}images.example/seed/" + id + ".png";
        JsonObject o = asNews(a.deepCopy(), id, str(a, "anchorName"), image, "{base}sctv/anchor/" + id + ".html");
        o.addProperty("anchorAvatar", image);
        return o;
    }

    /** sctv/anchor/ID.html: the anchor's page, its name and intro. */
    private void anchorPage(Request r, String rest) throws IOException {
        String id = rest.replace(".html", "");
        JsonObject a = find("anchors", x -> id.equals(str(x, "anchorId")));
        if (a == null) {
            notFound(r);
        } else {
            html(r, str(a, "anchorName"), "<p>" + esc(str(a, "anchorIntro")) + "</p>");
        }
    }

    private static JsonObject asNews(JsonObject o, String id, String title, String image, String url) {
        o.addProperty("newsId", id);
        o.addProperty("newsTitle", title);
        o.addProperty("newsImage", image);
        o.addProperty("newsUrl", url);
        return o;
    }

    /** The programmes with their episode count, newest episode and the url of their episodes. */
    private void lookBack(Request r, String rest) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String id = str(p, "programId");
            JsonArray episodes = newsPage(r, "programId", id).getAsJsonArray("list");
            int total = 0;
            for (JsonElement n : data.getAsJsonArray("news")) total += id.equals(str(n.getAsJsonObject(), "programId")) ? 1 : 0;
            p.addProperty("programTotal", String.valueOf(total));
            p.addProperty("programImage", "{base}images.example/seed/" + id + ".png");
            p.addProperty("contentUrl", "{base}sctv/programme/" + id + ".json");
            if (total > 0) {
                JsonObject newest = episodes.get(0).getAsJsonObject();
                p.add("programme", newest);
                p.addProperty("updateInfo", String.valueOf(total));
            }
            list.add(p);
        }
        json(r, list);
    }

    private void programme(Request r, String rest) throws IOException {
        json(r, newsPage(r, "programId", rest.replace(".json", "")));
    }

    // ---------------------------------------------------------------- files: start page, services, mall, help, rss

    private void startPage(Request r, String rest) throws IOException {
        JsonObject sp = data.getAsJsonObject("startPage");
        JsonArray images = new JsonArray();
        for (JsonElement e : sp.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject(), img = new JsonObject(), url = new JsonObject();
            img.addProperty("imageUrl", "{base}images.example/seed/" + str(ad, "image") + ".png");
            url.addProperty("newsUrl", "{base}sctv/news/" + str(ad, "newsId") + ".json");
            JsonArray urls = new JsonArray();
            urls.add(url);
            img.add("newsUrlList", urls);
            images.add(img);
        }
        JsonObject item = new JsonObject();
        item.add("imageList", images);
        item.add("showTime", sp.get("showTime"));
        JsonArray channel = new JsonArray();
        if (showAds) channel.add(item);
        JsonObject o = new JsonObject();
        o.add("channel", channel);
        json(r, o);
    }

    /** The same ads as the start page's list of image pages (newsType 10, images joined by ";"). */
    private void startPageFiles(Request r, String rest) throws IOException {
        JsonObject sp = data.getAsJsonObject("startPage");
        JsonArray newsList = new JsonArray();
        StringBuilder images = new StringBuilder();
        for (JsonElement e : sp.getAsJsonArray("ads")) {
            images.append(images.length() == 0 ? "" : ";").append("{base}images.example/seed/")
                    .append(str(e.getAsJsonObject(), "image")).append(".png");
        }
        if (showAds) {
            JsonObject page = new JsonObject();
            page.addProperty("newsUrl", "{base}sctv/news/" + str(sp.getAsJsonArray("ads").get(0).getAsJsonObject(), "newsId") + ".json");
            page.addProperty("newsImageName", "start");
            page.addProperty("newsImage", images.toString());
            page.addProperty("showTimeLength", str(sp, "showTime"));
            page.addProperty("newsType", "10");
            newsList.add(page);
        }
        JsonObject d = new JsonObject(), o = new JsonObject();
        d.add("newsList", newsList);
        o.addProperty("rs", "ok");
        o.add("data", d);
        json(r, o);
    }

    private void appConfig(Request r, String rest) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("url", "{base}sctv/cityList.json");
        json(r, o);
    }

    private void cityList(Request r, String rest) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = new JsonObject();
            c.add("cityId", e.getAsJsonObject().get("cityId"));
            c.add("cityName", e.getAsJsonObject().get("cityName"));
            c.addProperty("cityH5Url", "{base}sctv/city/" + str(e.getAsJsonObject(), "cityId") + ".html");
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("listInfo", list);
        json(r, o);
    }

    /**
     * ID.html: the city's services (otherUrl to ID/N.html, the service's page), goods (detailJson: ptype 0 each, then
     * two goods pages of ptype 1 and 2) and more goods (checkmore), each a call of window.bridge.callRouter.
     */
    private void cityPage(Request r, String rest) throws IOException {
        String id = rest.replaceAll("(/\\d+)?\\.html$", "");
        JsonObject c = find("cities", x -> id.equals(str(x, "cityId")));
        JsonArray services = c == null ? new JsonArray() : c.getAsJsonArray("services");
        int n = rest.contains("/") ? Integer.parseInt(rest.replaceAll(".*/(\\d+)\\.html$", "$1")) : -1;
        if (c == null || n >= services.size()) {
            notFound(r);
        } else if (n >= 0) {
            html(r, services.get(n).getAsString(), "<p>" + esc(str(c, "cityName")) + "</p>");
        } else {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < services.size(); i++) {
                JsonObject d = new JsonObject();
                d.addProperty("url", "{base}sctv/city/" + id + "/" + i + ".html");
                b.append(bridgeLink("otherUrl", d, services.get(i).getAsString()));
            }
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject(), d = new JsonObject();
                d.addProperty("url", "/shop/detail.html");
                d.addProperty("json", "/shop/goods/" + str(g, "goodsId") + ".json");
                d.addProperty("ptype", "0");
                b.append(bridgeLink("detailJson", d, str(g, "goodsName") + " " + str(g, "goodsIntegral") + "积分"));
            }
            for (int p = 1; p <= 2; p++) { // goods shown as web pages: ptype 1 in TYFOH5Activity, 2 in H5NormalActivity
                JsonObject g = data.getAsJsonArray("goods").get(p).getAsJsonObject(), d = new JsonObject();
                d.addProperty("url", "{base}mall-server.example/shop/detail.html?gjson=/shop/goods/" + str(g, "goodsId") + ".json");
                d.addProperty("ptype", String.valueOf(p));
                b.append(bridgeLink("detailJson", d, str(g, "goodsName") + "（网页）"));
            }
            b.append(bridgeLink("checkmore", new JsonObject(), "更多商品"));
            html(r, str(c, "cityName") + "服务", b.toString());
        }
    }

    private static String bridgeLink(String method, JsonObject data, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("method", method);
        msg.add("data", data);
        return "<p><a href=\"#\" onclick='window.bridge.callRouter(" + esc(GSON.toJson(GSON.toJson(msg)))
                + ", \"\"); return false;'>" + esc(text) + "</a></p>";
    }

    /** The goods; a tap sends the app the detail page and data url through window.bridge.callRouter. */
    private void mallPage(Request r, String rest) throws IOException {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), msg = new JsonObject(), d = new JsonObject();
            d.addProperty("url", "/shop/detail.html");
            d.addProperty("json", "/shop/goods/" + str(g, "goodsId") + ".json");
            d.addProperty("ptype", "2");
            msg.addProperty("method", "detailJson");
            msg.add("data", d);
            b.append("<p><a href=\"#\" onclick='window.bridge.callRouter(").append(esc(GSON.toJson(GSON.toJson(msg))))
                    .append(", \"\"); return false;'>").append(esc(str(g, "goodsName"))).append("</a> ")
                    .append(esc(str(g, "goodsIntegral"))).append("积分</p>");
        }
        html(r, "积分商城", b.toString());
    }

    private void helpPage(Request r, String rest) throws IOException {
        JsonObject help = data.getAsJsonObject("help");
        StringBuilder b = new StringBuilder();
        for (JsonElement e : help.getAsJsonArray("items")) {
            b.append("<h3>").append(esc(str(e.getAsJsonObject(), "q"))).append("</h3><p>")
                    .append(esc(str(e.getAsJsonObject(), "a"))).append("</p>");
        }
        html(r, str(help, "title"), b.toString());
    }

    /** detail.html?gjson=<data url>: the goods that the data url names. */
    private void goodsPage(Request r, String rest) throws IOException {
        String json = r.param("gjson");
        String id = json.substring(json.lastIndexOf('/') + 1).replace(".json", "");
        JsonObject g = find("goods", x -> id.equals(str(x, "goodsId")));
        if (g == null) {
            notFound(r);
            return;
        }
        html(r, str(g, "goodsName"), "<img src=\"" + str(goodsView(g), "goodsIcon") + "\" width=\"100%\"><p>￥"
                + esc(str(g, "goodsPrice")) + "</p><p>" + esc(str(g, "goodsIntegral")) + "积分</p>");
    }

    private void goodsData(Request r, String rest) throws IOException {
        String id = rest.replace(".json", "");
        JsonObject g = find("goods", x -> id.equals(str(x, "goodsId")));
        if (g == null) {
            notFound(r);
            return;
        }
        JsonObject o = new JsonObject();
        o.add("data", goodsView(g));
        json(r, o);
    }

    private JsonObject goodsView(JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonArray icons = new JsonArray();
        icons.add("{base}images.example/seed/" + str(g, "goodsId") + ".png");
        o.add("goodsIcon", icons);
        return o;
    }

    /** RSS 2.0 of the news (those of no special type), newest first. */
    private void rss(Request r, String rest) throws IOException {
        JsonArray news = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (!e.getAsJsonObject().has("newsType")) news.add(e);
        }
        rss(r, news);
    }

    private void rss(Request r, JsonArray news) throws IOException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                .append(esc(str(data, "rssTitle"))).append("</title><link>{base}</link><description>")
                .append(esc(str(data, "rssTitle"))).append("</description>");
        for (JsonElement e : news) {
            JsonObject n = e.getAsJsonObject();
            String date;
            try {
                date = out.format(in.parse(str(n, "pubTime")));
            } catch (ParseException ex) {
                date = str(n, "pubTime");
            }
            b.append("<item><title>").append(esc(str(n, "newsTitle"))).append("</title><link>")
                    .append(str(newsView(n), "newsUrl")).append("</link><description>").append(esc(str(n, "newsText")))
                    .append("</description><pubDate>").append(date).append("</pubDate></item>");
        }
        r.sendText(OK, "application/rss+xml", b.append("</channel></rss>").toString());
    }

    /** An uploaded file; below seed/, a plain picture whose colour comes from its name. */
    private void file(Request r, String rest) throws IOException {
        Request.Part part = uploads.get(r.path);
        if (part != null) {
            r.send(OK, part.type, part.body);
        } else if (rest.startsWith("seed/") && rest.endsWith(".png")) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 160, 90);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            r.send(OK, "image/png", bytes.toByteArray());
        } else {
            notFound(r);
        }
    }

    // ---------------------------------------------------------------- news detail, comments, likes and votes

    /** The news (sctv/news/ID.json) with its body, source, clicks (counted here), likes, vote and related news. */
    private JsonObject newsDetail(Request r, JsonObject n) {
        JsonObject o = newsView(n);
        String id = str(n, "newsId");
        n.addProperty("clickCount", n.has("clickCount") ? n.get("clickCount").getAsInt() + 1 : 1);
        if (!n.has("diggUsers")) n.add("diggUsers", new JsonArray());
        o.add("clickCount", n.get("clickCount"));
        o.addProperty("countDigg", n.getAsJsonArray("diggUsers").size());
        o.addProperty("isDigg", n.getAsJsonArray("diggUsers").contains(new JsonPrimitive(r.param("userId"))));
        o.remove("diggUsers");
        o.remove("vote");
        if (n.has("vote")) {
            o.add("voteTitle", n.getAsJsonObject("vote").get("voteTitle"));
            o.add("voteList", voteView(n.getAsJsonObject("vote")));
        }
        o.addProperty("newsSource", n.has("newsSource") ? str(n, "newsSource") : "四川观察");
        o.addProperty("newsContent", "<p>" + esc(str(n, "newsText")) + "</p>");
        o.addProperty("newsShareUrl", "{base}sctv/news/" + id + ".html");
        o.addProperty("newsEditor", "责任编辑：" + (n.has("editor") ? str(n, "editor") : "四川观察"));
        JsonArray relate = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject x = e.getAsJsonObject();
            if (relate.size() < 3 && x != n && !x.has("newsType") && str(x, "channelId").equals(str(n, "channelId"))) relate.add(newsView(x));
        }
        o.add("relateList", relate);
        return o;
    }

    /** Comments on id (of type) newest first, page index (from 0) of capacity: {list, total, pageAll}. */
    private JsonElement getCommentList(Request r) {
        return page(comments(r.param("id"), r.param("type")), r.intParam("index", 0), r.intParam("capacity", pageSize()));
    }

    /** The comments of type on id, newest first. */
    private JsonArray comments(String id, String type) {
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonArray("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (id.equals(str(c, "id")) && type.equals(str(c, "type"))) list.add(commentView(c));
        }
        return list;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject user = find("users", u -> str(c, "userId").equals(str(u, "userId")));
        o.addProperty("nickName", user == null ? "" : str(user, "nickName"));
        o.addProperty("avatar", user == null ? "" : avatar(user));
        JsonObject to = find("comments", x -> str(x, "commentId").equals(str(c, "answerToCommentId")));
        JsonObject toUser = to == null ? null : find("users", u -> str(to, "userId").equals(str(u, "userId")));
        o.addProperty("answerTo", toUser == null ? "" : str(toUser, "nickName"));
        return o;
    }

    /** A comment (or, with answerToCommentId, a reply) by the signed-in user; commentCount is id's count after it. */
    private JsonElement addComment(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        String text = str(d, "comment").trim(), id = str(d, "id"), type = str(d, "type");
        if (text.isEmpty() || id.isEmpty()) throw new ApiError(BAD, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", "c" + nextId++);
        c.addProperty("id", id);
        c.addProperty("type", type);
        c.add("userId", user.get("userId"));
        c.addProperty("comment", text);
        c.addProperty("commentTime", now());
        c.addProperty("answerToCommentId", str(d, "answerToCommentId"));
        data.getAsJsonArray("comments").add(c);
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            count += id.equals(str(e.getAsJsonObject(), "id")) && type.equals(str(e.getAsJsonObject(), "type")) ? 1 : 0;
        }
        JsonObject o = success();
        o.addProperty("commentCount", count);
        return o;
    }

    /** Likes or unlikes the news newsId. */
    private JsonElement doUpForNews(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        JsonObject n = find("news", x -> str(d, "newsId").equals(str(x, "newsId")));
        if (n == null) throw new ApiError(BAD, "内容不存在");
        if (!n.has("diggUsers")) n.add("diggUsers", new JsonArray());
        JsonArray digg = n.getAsJsonArray("diggUsers");
        boolean liked = !digg.remove(user.get("userId"));
        if (liked) digg.add(user.get("userId"));
        JsonObject o = success();
        o.addProperty("isDigg", liked);
        o.addProperty("countDigg", digg.size());
        return o;
    }

    /** One vote per user for an option (optionId = its index) of the news' vote; the options with their counts. */
    private JsonElement addVote(Request r) {
        JsonObject d = signed(r);
        JsonObject user = tokenUser(r.param("token"));
        JsonObject n = find("news", x -> str(d, "newsId").equals(str(x, "newsId")));
        if (n == null || !n.has("vote")) throw new ApiError(BAD, "投票不存在");
        JsonObject vote = n.getAsJsonObject("vote");
        if (!vote.has("voters")) vote.add("voters", new JsonObject());
        JsonObject voters = vote.getAsJsonObject("voters");
        int option = Integer.parseInt(str(d, "optionId"));
        if (option < 0 || option >= vote.getAsJsonArray("options").size()) throw new ApiError(BAD, "选项不存在");
        if (voters.has(str(user, "userId"))) throw new ApiError(BAD, "您已投过票");
        voters.addProperty(str(user, "userId"), option);
        return voteView(vote);
    }

    private static JsonArray voteView(JsonObject vote) {
        JsonArray options = new JsonArray();
        JsonObject voters = vote.has("voters") ? vote.getAsJsonObject("voters") : new JsonObject();
        for (int i = 0; i < vote.getAsJsonArray("options").size(); i++) {
            JsonObject o = new JsonObject();
            int count = 0;
            for (String k : voters.keySet()) count += voters.get(k).getAsInt() == i ? 1 : 0;
            o.addProperty("optionId", String.valueOf(i));
            o.addProperty("optionName", vote.getAsJsonArray("options").get(i).getAsString());
            o.addProperty("count", count);
            options.add(o);
        }
        return options;
    }

    // ---------------------------------------------------------------- helpers

    private interface Test {
        boolean of(JsonObject o);
    }

    private JsonObject find(String list, Test test) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (test.of(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    /** {list: the page-th (from 0) run of size, pageAll, pageNo, total}. */
    private static JsonObject page(JsonArray all, int page, int size) {
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < Math.min(all.size(), (page + 1) * size); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageAll", (all.size() + size - 1) / size);
        o.addProperty("pageNo", page);
        o.addProperty("total", all.size());
        return o;
    }

    private int pageSize() {
        return data.get("pageSize").getAsInt();
    }

    private static void sortNewestFirst(JsonArray list) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort((a, b) -> str(b.getAsJsonObject(), "pubTime").compareTo(str(a.getAsJsonObject(), "pubTime")));
        while (list.size() > 0) list.remove(0);
        items.forEach(list::add);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static void json(Request r, JsonElement body) throws IOException {
        r.sendText(OK, "application/json", GSON.toJson(body));
    }

    private static void html(Request r, String title, String body) throws IOException {
        r.sendText(OK, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title)
                + "</h2>" + body + "</body></html>");
    }

    private static void notFound(Request r) throws IOException {
        r.sendText(NOT_FOUND, "text/plain", "not found: " + r.path);
    }
}
