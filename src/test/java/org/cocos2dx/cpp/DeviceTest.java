/*
 * Robolectric tests of the device helpers in org.cocos2dx.cpp: CheyChain's stored key, Guid's ids
 * and Network's connectivity check. Each test launches AppActivity first and reaches the
 * preferences, secure settings and connectivity service through it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    @Test
    public void keyIsStoredAndStaysTheSame() {
        String key = CheyChain.getKey();

        assertEquals(key, CheyChain.getKey());
        // The key is kept in the preferences file dubinagame.data under dubinagame_uuid, so later
        // calls return the stored value.
        assertEquals(key, activity.getSharedPreferences("dubinagame.data", 0).getString("dubinagame_uuid", null));
    }

    @Test
    public void keyIsNamedAfterAndroidIdUnlessExcluded() {
        ContentResolver resolver = activity.getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // With a usable ANDROID_ID, the key is the name-based UUID of its UTF-8 bytes.
        assertEquals(UUID.nameUUIDFromBytes("0123456789abcdef".getBytes(StandardCharsets.UTF_8)).toString(), CheyChain.getKey());

        // Clearing the stored key makes the next getKey derive a key again instead of returning
        // the stored one.
        activity.getSharedPreferences("dubinagame.data", 0).edit().clear().commit();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // With this ANDROID_ID the key is not named after it but is a random version-4 UUID.
        assertEquals(4, UUID.fromString(CheyChain.getKey()).version());
    }

    @Test
    public void guidIsANewUuidEachTime() {
        String id = Guid.create();

        // Round-tripping through UUID.fromString checks that the text is a UUID in canonical form.
        assertEquals(id, UUID.fromString(id).toString());
        assertNotEquals(id, Guid.create());
    }

    @Test
    public void connectedOnlyWithAConnectedActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Network.isConected());

        // A null active network counts as not connected.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Network.isConected());
    }
}
