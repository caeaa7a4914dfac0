/*
 * Logs messages through libGDX tagged with the calling class, method and line, read from the
 * current thread's stack trace, and times intervals in milliseconds. startWatch stores the start
 * time in a static field that stopWatch subtracts and logs, so calls must pair in order.
 */
package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Debug {

    public static final boolean DEBUG = true;
    public static final String TAG = "vpoint";
    public static int DEPTH = 2;

    public static void log(Object ob){
        if(DEBUG) {
            // The caller's frame index differs by platform, 3 on Android and 2 elsewhere, and it
            // is reset on every call.
            if (Gdx.app.getType() == Application.ApplicationType.Android){
                DEPTH = 3;
            }
            else DEPTH = 2;
            String s = (ob == null ? "Object is null" : ob.toString());
            String cname = Thread.currentThread().getStackTrace()[DEPTH].getClassName();
            // Keeps the simple class name, e.g. a.b.Foo becomes Foo.
            cname = cname.substring(cname.lastIndexOf(".") +1);
            String mname = Thread.currentThread().getStackTrace()[DEPTH].getMethodName();
            int line = Thread.currentThread().getStackTrace()[DEPTH].getLineNumber();
            Gdx.app.log(TAG,  cname+"."+mname+"():"+line+":"+s);
        }
    }

    static long time;
    public static void startWatch() {
        time = System.currentTimeMillis();
    }
    public static void stopWatch(String message) {
        log(message + ": " + (System.currentTimeMillis() - time));
    }
}
