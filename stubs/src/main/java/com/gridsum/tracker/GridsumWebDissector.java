/* Stand-in for the Gridsum analytics tracker (not served by any registry): it accepts the calls and records nothing. */
package com.gridsum.tracker;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Pair;

import java.util.List;

public class GridsumWebDissector {

    private static final GridsumWebDissector INSTANCE = new GridsumWebDissector();

    public static GridsumWebDissector getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
    }

    public void enableActivityTracking(Application application) {
    }

    public void enableDebug(boolean debug) {
    }

    public void trackEvent(Context context, String pageName, String category, String action, int value,
                           List<Pair<String, String>> mapping) {
    }

    public void trackEvent(Fragment fragment, String pageName, String category, String action, int value,
                           List<Pair<String, String>> mapping) {
    }
}
