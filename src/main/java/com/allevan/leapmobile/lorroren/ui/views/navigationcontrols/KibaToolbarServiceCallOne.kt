package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import container.api.ArgsBundle
import bridge.CoroutineBridge
import config.AppConfig
import app.image.ConcreteImageService as ImageLoader

/**
 * Deferred lookup of the ImageLoader from the component context for the given qualifier.
 */
class KibaToolbarServiceCallOne(
    private val componentContext: AppConfig,
    private val qualifier: Any,
    private val params: Array<out Any?>
) : () -> Any? {
    override fun invoke(): Any? {
        val type = ImageLoader::class
        // The captured parameters are cut to zero length, so the bundle is always empty.
        val parameters = ArgsBundle(*params.copyOf(0))
        // The raw result is unwrapped by CoroutineBridge before it is returned.
        return CoroutineBridge.unwrap(
            componentContext.get(type,
                qualifier,
                parameters
            )
        )
    }

}
