package app.onboarding

import android.content.Context
import rootview.RootViewWithContext

/**
 * Creates a new RootViewWithContext per call from context and holder.
 */
internal object RootViewFactory : (Context, RootViewConfigurationHolder) -> RootViewWithContext {
    override fun invoke(p1: Context, p2: RootViewConfigurationHolder): RootViewWithContext =
        RootViewWithContext(p1, p2)
}
