/*
 * Stateless singleton function that builds a new RootViewWithContext from a context and a
 * configuration holder.
 */
package app.onboarding

import android.content.Context
import rootview.RootViewWithContext

internal object RootViewFactory : (Context, RootViewConfigurationHolder) -> RootViewWithContext {
    override fun invoke(context: Context, configurationHolder: RootViewConfigurationHolder): RootViewWithContext =
        RootViewWithContext(context, configurationHolder)
}
