package com.dranotix.authenticationsdk.internal.modernaccounts.di

import javax.inject.Scope

/**
 * One instance per Modern Accounts backend subcomponent (host, archtics, mfx).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ModernAccountsScope
