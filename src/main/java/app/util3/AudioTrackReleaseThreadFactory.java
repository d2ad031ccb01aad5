/*
 * Builds unstarted threads that each run the given task under the same fixed name,
 * ExoPlayer:AudioTrackReleaseThread.
 */
package app.util3;

import java.util.concurrent.ThreadFactory;

public final class AudioTrackReleaseThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
