/*
 * Connects VK login and the users API to native game code. init creates one instance, whose
 * constructor registers it with PluginBox, and initializes the SDK. The login started by logIn
 * finishes through PluginBox.onActivityResult reaching onActivityResult here, whose callback
 * reports success, cancel or failure to native methods; queryPicture needs a current token.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.util.Log;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONException;

public class PluginVkontakte extends PluginBase
{
    private static PluginVkontakte _instance;
    private static String TAG = "PluginVkontakte";

    // Native callbacks:
    private static native void nOnLoginSuccess(String token);
    private static native void nOnLoginFailed();
    private static native void nOnLoginCancel();
    private static native void nOnPicture(String url);

    // Initialization:
    public static void init()
    {
        if(_instance != null)
            return;

        _instance = new PluginVkontakte();

        VKSdk.initialize(PluginBox.getApplication());
    }

    // Authentication flow:
    public static void logIn()
    {
        VKSdk.login(PluginBox.getActivity(), "");
    }

    public static void logOut()
    {
        VKSdk.logout();
    }

    // Data:
    public static void queryPicture()
    {
        if (VKAccessToken.currentToken() == null)
        {
            Log.w(TAG, "Login required");
            return;
        }

        VKParameters params = new VKParameters();
        // photo_max_orig is the field later read from the response.
        params.put("fields", "id,first_name,last_name, photo_max_orig");

        VKRequest request = new VKRequest("users.get", params);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                try {
                    // Takes the first entry of the response array and reads its photo_max_orig
                    // URL; parse errors are printed and nOnPicture is skipped.
                    String url = response.json.getJSONArray("response").getJSONObject(0).getString("photo_max_orig");
                    nOnPicture(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VKError error) {
                // Request errors only reach the base listener; no native method is called.
                super.onError(error);
            }
        });
    }

    private PluginVkontakte()
    {
        PluginBox.addListener(this);
    }

    //region Activity events:
    @Override
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whether the VK SDK recognized this result, which PluginBox uses to report it as
        // consumed.
        return VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {

                // A missing result or an empty token string is reported to native code as a
                // cancel, not a failure.
                if (res != null && !res.accessToken.isEmpty())
                {
                    Log.d(TAG, "VK login success");
                    nOnLoginSuccess(res.accessToken);
                }
                else
                {
                    nOnLoginCancel();
                }
            }

            @Override
            public void onError(VKError error) {
                Log.d(TAG, "VK login failed");
                nOnLoginFailed();
            }
        });
    }
    //endregion
}
