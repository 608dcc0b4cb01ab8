/* Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in identity of one platform. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {

    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void signIn(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platform", platformName);
        map.put("userID", userId);
        map.put("nickname", userName);
        map.put("icon", userIcon);
        return map;
    }

    public String exportData() {
        return new JSONObject(toMap()).toString();
    }
}
