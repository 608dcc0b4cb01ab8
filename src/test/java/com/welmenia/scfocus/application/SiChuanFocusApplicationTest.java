/*
 * Checks three things about the application. Robolectric creates the application class named in
 * the manifest, and xUtils holds that same object. The application's count field also follows
 * activity visibility: it reads 1 once a MainActivity has been created and started, and 0 again
 * after stop.
 */
package com.welmenia.scfocus.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmenia.scfocus.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class SiChuanFocusApplicationTest {

    @Test
    public void applicationFromManifestStartsAndCountsVisibleActivities() {
        SiChuanFocusApplication app = (SiChuanFocusApplication) RuntimeEnvironment.getApplication();
        assertTrue(x.app() instanceof SiChuanFocusApplication);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // create().start() makes one activity visible, so the count is expected to go from 0 to 1.
        assertEquals(1, app.count);
        controller.stop();
        assertEquals(0, app.count);
    }
}
