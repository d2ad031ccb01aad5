@file:JvmName("ContainerAccess")

package di

import config.AppConfig
import core.AppUtils

/** The app container set by KibaApplication (core.AppUtils), under the names its callers use. */
fun currentScope(): AppConfig = AppUtils.getApp()

fun dependencyContainer(): AppConfig = AppUtils.getApp()

fun container(): AppConfig = AppUtils.getApp()

fun currentContainer(): AppConfig = AppUtils.getApp()

fun serviceLocator(): AppConfig = AppUtils.getApp()

fun componentContext(): AppConfig = AppUtils.getApp()
