package app.di

import config.AppConfig
import core.AppUtils

/**
 * The app container set by KibaApplication (core.AppUtils), under the names the reminder screens
 * (`Dependencies.container()`) and the location search (`dependencies()`) use.
 */
object Dependencies {
    @JvmStatic
    fun container(): AppConfig = AppUtils.getApp()
}

fun dependencies(): AppConfig = AppUtils.getApp()
