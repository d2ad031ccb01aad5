/*
 * Builds a DefaultRouteSettings on every call and takes no arguments.
 */
package app.factory

import tv.DefaultRouteSettings

object NoArgFactory : () -> DefaultRouteSettings {
    override fun invoke(): DefaultRouteSettings = DefaultRouteSettings()
}
