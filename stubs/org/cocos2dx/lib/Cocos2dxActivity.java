package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not part of this project. It only makes
 * the activity known to Cocos2dxHelper and creates the GL view stand-in; nothing is rendered.
 */
public class Cocos2dxActivity extends Activity {

    /** The engine hides or shows the navigation bar here; the stand-in draws no UI of its own. */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        new Cocos2dxGLSurfaceView();
    }
}
