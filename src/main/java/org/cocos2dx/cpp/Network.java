/*
 * Reports whether an active network exists and is connected, using the game activity's
 * connectivity service.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class Network
{
    public static boolean isConected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if(connectivityManager!=null)
        {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // A missing service or no active network counts as offline.
        return(  ((activeNetworkInfo!=null) && activeNetworkInfo.isConnected()) );
    }
}
