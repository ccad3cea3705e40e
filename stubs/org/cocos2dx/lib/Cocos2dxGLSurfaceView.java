package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's GL view. There is no GL thread here, so a queued event runs
 * at once on the calling thread.
 */
public class Cocos2dxGLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance;

    Cocos2dxGLSurfaceView() {
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
