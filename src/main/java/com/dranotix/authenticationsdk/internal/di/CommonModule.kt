/*
 * Dagger module included by both login-flow components. It binds the local user-details wrapper to
 * its implementation, with one instance per component scope, and supplies two qualified preference
 * file names.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.di.Qualifiers.CommonSharedPreferences
import com.dranotix.authenticationsdk.internal.di.Qualifiers.EncryptedCommonSharedPreferences
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal interface CommonModule {
    @Binds
    @AuthenticationSDKScope
    fun bindslocalUserDetailsWrapper(localUserDetailsWrapper: LocalUserDetailsWrapperImpl): LocalUserDetailsWrapper

    companion object {

        @Provides
        @CommonSharedPreferences
        @JvmName("bindsCommonSharedPreferencesFileName\$authentication_release")
        internal fun bindsCommonSharedPreferencesFileName(): String {
            // Whatever requests this qualifier receives this exact string. Changing it changes the
            // value for every consumer of both components.
            return "GeneralAuthSharedPreferencesTMAuthenticationSDK"
        }

        @Provides
        @EncryptedCommonSharedPreferences
        @JvmName("bindsEncryptedCommonSharedPreferencesFileName\$authentication_release")
        internal fun bindsEncryptedCommonSharedPreferencesFileName(): String {
            return "GeneralAuthPreferencesTMAuthenticationSDK"
        }

    }
}
