/*
 * Groups the Dagger qualifier annotations that tell apart bindings of the same type: mostly
 * Strings such as API key, unique id, base URL, app name and preference file names, plus the
 * deployment environment.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

internal class Qualifiers {
    @Qualifier
    annotation class Environment

    @Qualifier
    annotation class ApiKey

    @Qualifier
    annotation class UniqueId

    @Qualifier
    annotation class BaseUrl

    @Qualifier
    annotation class AppName

    @Qualifier
    annotation class CommonSharedPreferences

    @Qualifier
    @MustBeDocumented
    annotation class EncryptedCommonSharedPreferences

    @Qualifier
    @MustBeDocumented
    annotation class EncryptedMASharedPreferences

    @Qualifier
    annotation class MASharedPreferences
}
