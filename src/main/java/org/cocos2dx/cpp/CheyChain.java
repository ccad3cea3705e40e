/*
 * Supplies a per-install device key. The first call derives a UUID and stores it in private shared
 * preferences, and later calls return the stored string. The UUID is name-based from the Android
 * ID when one is available and is not the excluded constant; otherwise it is random. The read and
 * store run under a class lock, so two threads cannot both generate and save a value.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CheyChain {

    private static String LOG_TAG              = CheyChain.class.getSimpleName() + " (Java)";
    private static String PREFS_DEVICE_ID = "dubinagame_uuid";
    private static String PREFS_FILE      = "dubinagame.data";

    public static String getKey() {
    	
        // Uses the application context from the game activity to reach the preferences file.
        Context context = Cocos2dxHelper.getActivity().getApplicationContext();
	return getCustomDeviceId(context);
    }


    private static String getCustomDeviceId(Context context)
    {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

        synchronized (CheyChain.class)
        {
            // A null default marks the first run, when no key has been stored yet.
            final String storedId = prefs.getString(PREFS_DEVICE_ID, null);

            if (storedId != null)
                return storedId;
            else
            {
                UUID uuid = UUID.randomUUID();

                try
                {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    // A usable Android ID always yields the same version-3 UUID, so the key also
                    // repeats after the preferences are cleared; the random UUID stays as the
                    // fallback.
                    if (androidId != null && !"9774d56d682e549c".equals(androidId))
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new RuntimeException(e);
                }

                // Теперь будет всегда одинаков
                prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();

                // Returns the same string that was just committed, so this call and later calls
                // agree.
                return uuid.toString();
            }
        }
    }
}
