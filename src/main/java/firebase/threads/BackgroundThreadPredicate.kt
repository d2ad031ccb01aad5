package firebase.threads

/**
 * Predicates for various threading or thread related scenarios.
 **/
object BackgroundThreadPredicate : () -> Boolean {

    override fun invoke(): Boolean {
        // Matches by substring, so any thread name containing this prefix counts.
        return Thread.currentThread().name.contains("Firebase Background Thread #")
    }
}
