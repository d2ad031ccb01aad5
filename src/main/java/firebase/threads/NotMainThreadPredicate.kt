package firebase.threads

import android.os.Looper

/**
 * Predicates for various threading or thread related scenarios.
 **/
object NotMainThreadPredicate : () -> Boolean {

    override fun invoke(): Boolean {
        // True on every thread except the one owning the main looper.
        return !Looper.getMainLooper().isCurrentThread()
    }
}
