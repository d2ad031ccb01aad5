/*
 * Function object that wraps each given FirebaseProvider in a new ConsentAdapter.
 */
package firebase

internal object FirebaseProviderFactory : (FirebaseProvider) -> ConsentAdapter {
    override fun invoke(firebaseProvider: FirebaseProvider): ConsentAdapter {
        return ConsentAdapter(firebaseProvider)
    }
}
