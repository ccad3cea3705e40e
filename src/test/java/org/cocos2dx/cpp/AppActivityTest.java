/*
 * Robolectric tests of AppActivity's launch: a splash dialog shows when the activity is the task
 * root and stays until closeSplash, the activity is handed to PluginBox, the Facebook SDK is
 * initialised, and resuming installs the crash-report handler with the app id from the string
 * resources.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dubinagames.debert.R;
import com.facebook.FacebookSdk;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.ExceptionHandler;

import org.cocos2dx.plugin.PluginBox;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The splash is static and outlives the activity of an earlier test. */
    @Before
    public void closeEarlierSplash() {
        AppActivity.closeSplash();
    }

    @Test
    public void launchShowsPreloaderUntilClosed() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // setupActivity drives create, start and resume, so by here the splash has been shown and
        // is the latest dialog Robolectric recorded.
        Dialog splash = ShadowDialog.getLatestDialog();

        assertTrue(splash.isShowing());
        assertSame(activity, PluginBox.getActivity());
        assertTrue(FacebookSdk.isInitialized());

        AppActivity.closeSplash();
        assertFalse(splash.isShowing());
    }

    @Test
    public void launchThatIsNotTaskRootShowsNoPreloader() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup so that onCreate already sees an activity that is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumeRegistersCrashReportsWithTheManifestAppId() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        // Reads the crash manager's private static identifier by reflection to check that
        // registration used the resource id.
        assertEquals(activity.getString(R.string.hockeyapp_app_id), ReflectionHelpers.getStaticField(CrashManager.class, "identifier"));
    }
}
