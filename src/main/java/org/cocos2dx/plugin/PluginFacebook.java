/*
 * Connects Facebook login and the Graph API to native game code. init creates one instance, whose
 * constructor registers it with PluginBox, initializes the SDK and registers a login callback on
 * the shared CallbackManager. The login started by logIn returns through
 * PluginBox.onActivityResult to onActivityResult here, which hands it to the CallbackManager,
 * which dispatches to that callback to report success with the token, cancel or failure.
 * queryPicture needs a logged-in user and reports the URL asynchronously.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class PluginFacebook extends PluginBase
{
    private static PluginFacebook _instance;
    /**
     * Created at class load and shared by the callback registration in init and by
     * onActivityResult; both must use this same instance for results to reach the callback.
     */
    private static CallbackManager callbackManager = CallbackManager.Factory.create();
    private static String TAG = "PluginFacebook";

    // Native callbacks:
    private static native void nOnLoginSuccess(String token);
    private static native void nOnLoginFailed();
    private static native void nOnLoginCancel();
    private static native void nOnPicture(String url);

    // Initialization:
    public static void init()
    {
        // Repeat calls return here, so the SDK is initialized and the login callback registered
        // only once.
        if(_instance != null)
            return;

        _instance = new PluginFacebook();

        FacebookSdk.sdkInitialize(PluginBox.getApplication().getApplicationContext());
        AppEventsLogger.activateApp(PluginBox.getApplication());

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String accessToken = loginResult.getAccessToken().getToken();
                        Log.d(TAG, "FB login success");

                        nOnLoginSuccess(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "FB login cancel");

                        nOnLoginCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "FB login exception", exception);

                        nOnLoginFailed();
                    }
                });
    }

    // Authentication flow:
    public static void logIn()
    {
        // The outcome of this request arrives later through onActivityResult, not as a return
        // value.
        LoginManager.getInstance().logInWithReadPermissions(
                PluginBox.getActivity(),
                Arrays.asList("email", "public_profile", "user_friends"));
    }

    public static void logOut()
    {
        LoginManager.getInstance().logOut();
    }

    // Data:
    public static void queryPicture()
    {
        // Without a current token no request is sent and no native callback fires.
        if (AccessToken.getCurrentAccessToken() == null)
        {
            Log.w(TAG, "Login required");

            return;
        }

        Bundle params = new Bundle();
        params.putString("fields", "picture.type(large)");
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response == null)
                    return;

                try {
                    JSONObject json = response.getJSONObject();
                    // Reads picture.data.url from the response; if the picture field is absent,
                    // nOnPicture is not called, and parsing errors are caught and printed.
                    if (json.has("picture")) {
                        JSONObject picture = json.getJSONObject("picture");
                        JSONObject data = picture.getJSONObject("data");
                        String url = data.getString("url");

                        nOnPicture(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).executeAsync();
    }

    private PluginFacebook()
    {
        PluginBox.addListener(this);
    }

    //region Activity events:
    @Override
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the Facebook SDK handled this result, which makes
        // PluginBox.onActivityResult report it as consumed.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    //endregion
}
