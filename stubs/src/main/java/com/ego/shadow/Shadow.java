/* Stand-in for the Shadow SDK (an outside service that no registry serves): it keeps what init is given and does nothing else. */
package com.ego.shadow;

import android.content.Context;

public class Shadow {

    public static void init(Context context, String appId, Class<?> mainActivity) {
    }
}
