package core

import config.AppConfig

/**
 * Holds the app container. KibaApplication sets it in onCreate before anything resolves through
 * it; reading it earlier throws.
 */
object AppUtils {
    @Volatile
    private var app: AppConfig? = null

    @JvmStatic
    fun getApp(): AppConfig = app ?: throw IllegalStateException("The app container has not been set yet")

    @JvmStatic
    fun setApp(value: AppConfig) {
        app = value
    }
}
