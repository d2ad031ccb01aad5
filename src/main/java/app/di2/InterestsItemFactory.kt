/*
 * This zero-argument factory object returns a newly constructed InterestsPickerFeature each time
 * it is invoked.
 */
package app.di2

import com.allevan.leapmobile.lorroren.interests.InterestsPickerFeature

internal object InterestsItemFactory : Function0<InterestsPickerFeature> {
    override fun invoke(): InterestsPickerFeature {
        return InterestsPickerFeature()
    }
}
