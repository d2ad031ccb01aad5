/*
 * Per-thread initial value: a new inactive ThreadState with no frame, recorded in a shared weak
 * map keyed by thread.
 */
package app.runtime;

import java.util.WeakHashMap;

public final class ThreadContextHolder extends ThreadLocal {
   @Override
   public final Object initialValue() {
      MainThread.isMainThread(Thread.currentThread());
      ThreadState state = new ThreadState();
      state.active = false;
      state.frame = null;
      Thread thread = Thread.currentThread();
      WeakHashMap states = TraceContexts.threadStates;
      // WeakHashMap is not thread-safe, so each put locks the map.
      synchronized(states) {
         states.put(thread, state);
      }

      return state;
   }
}
