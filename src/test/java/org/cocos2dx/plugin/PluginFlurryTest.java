/*
 * Robolectric test that a Flurry session starts and that events logged from the native wrapper and
 * from the plugin both reach FlurryAgent.logEvent, which a shadow captures in call order.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.FlurryWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PluginFlurryTest.EventRecorder.class)
public class PluginFlurryTest {

    @Implements(FlurryAgent.class)
    public static class EventRecorder {
        /**
         * Shared for the whole run; the single test here expects exactly its two events.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String event) {
            events.add(event);
            // Reports each event as recorded, so callers see success without the real agent.
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }

    @Test
    public void sessionStartsAndEventsReachFlurry() {
        Robolectric.setupActivity(AppActivity.class);
        PluginFlurry.init("api-key", "1.0");
        PluginFlurry.startSession();
        assertTrue(FlurryAgent.isSessionActive());

        // The wrapper's event must land in the same list as the plugin's, ahead of it in call
        // order.
        FlurryWrapper.logEvent("from native");
        PluginFlurry.logEvent("from plugin");
        assertEquals(Arrays.asList("from native", "from plugin"), EventRecorder.events);
    }
}
