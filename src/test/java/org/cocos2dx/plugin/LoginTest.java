/*
 * Robolectric tests that Facebook and VK login results reach the native shadows. A login is
 * started, the activity it launched for a result is checked by class, and a result for it is fed
 * back to AppActivity, whose plugins turn it into calls recorded in NativeSide.calls.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.NativeSide;
import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeSide.Facebook.class, NativeSide.Vkontakte.class})
public class LoginTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(AppActivity.class);
        NativeSide.calls.clear();
    }

    /** Starts a login and returns the activity it started for a result. */
    private ShadowActivity.IntentForResult started(Runnable logIn, Class<?> expected) {
        logIn.run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the login went to the expected SDK activity before its intent is reused for
        // the result.
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void facebookLoginAnswersReachNative() {
        shadowOf(activity).receiveResult(started(PluginFacebook::logIn, FacebookActivity.class).intent, Activity.RESULT_CANCELED, null);
        // An OK result with no data intent reaches native as a failure, not a success.
        shadowOf(activity).receiveResult(started(PluginFacebook::logIn, FacebookActivity.class).intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("fb cancel", "fb failed"), NativeSide.calls);

        // With no current token, queryPicture sends nothing to native, even after the main looper
        // runs.
        AccessToken.setCurrentAccessToken(null);
        PluginFacebook.queryPicture();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fb cancel", "fb failed"), NativeSide.calls);
    }

    @Test
    public void vkTokenFromTheServiceActivityReachesNativeUntilLogOut() {
        ShadowActivity.IntentForResult login = started(PluginVkontakte::logIn, VKServiceActivity.class);
        VKServiceActivity service = Robolectric.buildActivity(VKServiceActivity.class, login.intent).create().get();
        // The token data is URL query text, from which vk-token is taken as the access token.
        service.onActivityResultPublic(login.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("extra-token-data", "access_token=vk-token&user_id=1&expires_in=0"));
        // The service activity's own result code and intent are passed back, so the plugin sees
        // what the SDK returned.
        shadowOf(activity).receiveResult(login.intent, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals(Collections.singletonList("vk success vk-token"), NativeSide.calls);

        PluginVkontakte.logOut();
        assertNull(VKAccessToken.currentToken());
        PluginVkontakte.queryPicture();
        // The list still holds only the login success, so queryPicture after logOut sent nothing.
        assertEquals(1, NativeSide.calls.size());
    }
}
