/*
 * This zero-argument factory returns a new InterestsPage on every call.
 */
package app.di2

import com.allevan.leapmobile.lorroren.interests.InterestsPage

internal object InterestsFactory : Function0<InterestsPage> {
    override fun invoke(): InterestsPage = InterestsPage()
}
