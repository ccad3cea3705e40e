/*
 * Robolectric tests of PluginBox's dispatch: lifecycle and back events reach every registered
 * plugin in the order AppActivity gets them, a Facebook login result is consumed, and a result
 * with an unknown request code is not.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.NativeSide;
import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.Facebook.class)
public class PluginBoxTest {

    /**
     * Records each event name so that the order of arrival can be compared.
     */
    static class Recorder extends PluginBase {
        final List<String> events = new ArrayList<>();
        @Override void onStart() { events.add("start"); }
        @Override void onStop() { events.add("stop"); }
        @Override void onResume() { events.add("resume"); }
        @Override void onPause() { events.add("pause"); }
        @Override void onDestroy() { events.add("destroy"); }
        @Override void onBackPressed() { events.add("back"); }
    }

    @Test
    public void lifecycleReachesEveryPlugin() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        PluginBox.addListener(first);
        PluginBox.addListener(second);
        // PluginBox keeps its listeners in static state, so they are removed in finally to keep
        // them out of later tests even if a step throws.
        try {
            ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
        } finally {
            PluginBox.removeListener(first);
            PluginBox.removeListener(second);
        }
        // PluginBase has no create event, so setup's create, start and resume appear only as start
        // and resume.
        List<String> expected = Arrays.asList("start", "resume", "back", "pause", "stop", "destroy");
        assertEquals(expected, first.events);
        assertEquals(expected, second.events);
    }

    @Test
    public void resultIsConsumedOnlyWhenAPluginKnowsItsRequestCode() {
        Robolectric.setupActivity(AppActivity.class);
        // The Facebook SDK's login request code, which a plugin set up at launch recognises.
        int login = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

        assertTrue(PluginBox.onActivityResult(login, Activity.RESULT_CANCELED, new Intent()));
        // 4711 matches no plugin's request code, so no plugin consumes the result.
        assertFalse(PluginBox.onActivityResult(4711, Activity.RESULT_OK, new Intent()));
    }
}
