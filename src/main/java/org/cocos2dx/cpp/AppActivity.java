/*
 * Main game activity. On creation it sets up the plugin layer and shows a full-screen preloader
 * dialog. It then forwards start, stop, resume, pause, destroy, back presses and activity results
 * to PluginBox. The preloader is held in a static field so it outlives a single activity instance.
 * closeSplash dismisses it and clears the field, and onDestroy closes it only when this instance
 * owns it. A launch that is not the task root stops right after base setup.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.dubinagames.debert.R;

import java.security.MessageDigest;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.utils.Util;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.PluginBox;
import org.cocos2dx.plugin.PluginFacebook;
import org.cocos2dx.plugin.PluginPhotoPicker;
import org.cocos2dx.plugin.PluginVkontakte;

public class AppActivity extends Cocos2dxActivity {
	private static String TAG 	= AppActivity.class.getSimpleName();
	
	/**
	 * Flags for an immersive sticky full-screen layout that hides both the status and navigation
	 * bars; they are applied to the preloader's decor view so the splash covers the whole screen.
	 */
	private static int systemUIVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	/**
	 * Static so the preloader outlives one activity instance; null means no preloader is showing.
	 */
	private static Dialog splash	= null;
    
	/**
	 * Dismisses and clears the shared preloader; a second call finds null and does nothing.
	 */
	public static void closeSplash()
	{
		if(splash!=null)
		{
			splash.dismiss();
			splash = null;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
        super.setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);
        
        // A duplicate instance returns here after base setup, so it initializes no plugins and
        // shows no preloader.
        if(!isTaskRoot())	//if attemp to launch double instance of the application
        {
			return;
        }
        
        
        // Plugins are initialized here, before PluginBox gets its first lifecycle forward in
        // onStart.
        PluginBox.onCreate(this);
        PluginFacebook.init();
        PluginVkontakte.init();
        PluginPhotoPicker.init();
        
        
		// A splash that is still open is reused rather than stacked. Its owner closes it on destroy.
		if(splash==null)
		{
			splash = new Dialog(this,R.style.preloader); 
			splash.setOwnerActivity(this);
			splash.setContentView(R.layout.preloader);
			splash.getWindow().getDecorView().setSystemUiVisibility(systemUIVisibility);
			splash.show();
		}
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	PluginBox.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	PluginBox.onStop();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	PluginBox.onResume();

        //hockeyapp stuff
        CrashManager.register(this, Util.getAppIdentifier(this), new CrashManagerListener() {
            // Returning true uploads stored crash reports without asking the user; registration
            // repeats on every resume.
            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }
        });
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	PluginBox.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	PluginBox.onDestroy();
    	// The owner check stops a non-owning instance, such as a duplicate launch, from closing a
    	// preloader that another instance still shows.
    	if(splash!=null && splash.getOwnerActivity()==this)
    	{
    		closeSplash();
    	}
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	PluginBox.onBackPressed();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// PluginBox sees the result first; the base activity gets it only when PluginBox reports
    	// it unhandled.
    	if(!PluginBox.onActivityResult(requestCode, resultCode, data))
    	{
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
    //logs the hash of each signing key
    private void printHashKey() 
    {
		try 
		{
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.dubinagames.debert", PackageManager.GET_SIGNATURES);
			for (Signature signature: packageInfo.signatures) {
				// Each signature's bytes are hashed with SHA and Base64-encoded; DEFAULT flags end
				// the logged text with a line break.
				MessageDigest messageDigest = MessageDigest.getInstance("SHA");
				messageDigest.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
				}
			
		} catch (Exception e) { Log.d(TAG, "KeyHash", e);
			e.printStackTrace();
		}
    }
    
}
