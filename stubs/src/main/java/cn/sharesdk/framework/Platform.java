/* Stand-in for ShareSDK's Platform (not served by any registry): sign-in completes at once with an identity made
   from the platform name, and share completes with onComplete; callbacks come on the main thread. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.welmenia.scfocus.application.Constances;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final int id;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean authValid;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * This is a no-op here. In ShareSDK, passing true stops sign-in from going through the
     * platform's installed client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.signIn(null, null, null);
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /**
     * The params are ignored and no content is sent; onError and onCancel never fire. ShareSDK
     * posts the share and reports failures through onError.
     */
    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void signIn(int action) {
        String key = name.toLowerCase();
        db.signIn(key + "-openid", name + "用户", Constances.host("images.example") + "seed/avatar_" + key + ".png");
        authValid = true;
        complete(action);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, action, action == ACTION_SHARE ? new HashMap<String, Object>() : db.toMap());
                }
            }
        });
    }

    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
