package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.facebook.FacebookSdk;

import org.cocos2dx.plugin.PluginBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchShowsPreloaderUntilClosed() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        Dialog splash = ShadowDialog.getLatestDialog();

        assertTrue(splash.isShowing());
        assertSame(activity, PluginBox.getActivity());
        assertTrue(FacebookSdk.isInitialized());

        AppActivity.closeSplash();
        assertFalse(splash.isShowing());
    }

    @Test
    public void launchThatIsNotTaskRootShowsNoPreloader() {
        AppActivity.closeSplash();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
