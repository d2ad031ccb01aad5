/*
 * Used as a Choreographer frame callback, it schedules DeferredTask kind 0 for the stored Context
 * on an asynchronous main-looper handler after a randomised delay.
 */
package app.startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class StartupFrameCallback implements Choreographer.FrameCallback {
    public final Context context;

    public StartupFrameCallback(ProfileInstallerInitializer profileInstaller, Context context2) {
        this.context = context2;
    }

    public final void doFrame(long frameTimeNanos) {
        Handler createAsync = Handler.createAsync(Looper.getMainLooper());
        // max is always 1000, so nextInt yields 0 to 999 and the delay runs from 5000 to 5999 ms.
        int max = Math.max(1000, 1);
        int nextInt = new Random().nextInt(max);
        // Runs the deferred task 5 to 6 seconds after the frame.
        createAsync.postDelayed(new DeferredTask(this.context, 0), ((long) nextInt) + 5000);
    }
}
