package com.dranotix.authenticationsdk.internal.di

import javax.inject.Scope

/**
 * One instance per SDK graph (one graph per API key).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AuthenticationSDKScope
