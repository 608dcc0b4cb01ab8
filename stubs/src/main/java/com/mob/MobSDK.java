/* Stand-in for the Mob SDK core (share and third-party sign-in, not served by any registry): init keeps the context. */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }
}
