/*
 * A no-argument function object that builds a new SimpleController on each call.
 */
package app.factory

import controllers.SimpleController

object SimpleViewFactory : () -> SimpleController {
    override fun invoke(): SimpleController {
        return SimpleController()
    }
}
