/* Stand-in for the Shadow SDK (an outside service that no registry serves): init does nothing. */
package com.ego.shadow;

import android.content.Context;

public class Shadow {

    public static void init(Context context, String appId, Class<?> mainActivity) {
    }
}
