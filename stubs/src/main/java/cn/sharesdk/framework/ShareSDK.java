/* Stand-in for ShareSDK's entry point (not served by any registry): hands out one stand-in Platform per name. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name, PLATFORMS.size() + 1);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
