package firebase

/**
 * Each call wraps the provider in a new ConsentAdapter.
 */
internal object FirebaseProviderFactory : (FirebaseProvider) -> ConsentAdapter {
    override fun invoke(p1: FirebaseProvider): ConsentAdapter {
        return ConsentAdapter(p1)
    }
}
