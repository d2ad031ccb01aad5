package app.tabbar

import com.allevan.leapmobile.lorroren.tabBar.TabBarFeature

/**
 * The factory that generates an instance of type [TabBarFeature].
 */
object TabBarFactory : () -> TabBarFeature {

    /**
     * The invocation of the factory to resolve an adequate instance which is equivalent to calling
     * it as function.
     */
    override fun invoke(): TabBarFeature {
        // Each invocation builds a new TabBarFeature; no instance is kept here.
        return TabBarFeature()
    }

}
