/*
 * Declares consent handling: initialize from a configuration holder, show the consent UI for an
 * activity, and supply the consent script as a string.
 */
package onetrust

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import content.recipe.ConfigurationHolder

interface ConsentManager {
    fun init(
        context: Context,
        configurationHolder: ConfigurationHolder<*>
    )

    fun showConsentUi(activity: AppCompatActivity?): Unit?

    fun getConsentJs(): String

    companion object
}
